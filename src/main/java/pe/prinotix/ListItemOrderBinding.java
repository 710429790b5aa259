/*
 * Concrete data binding for a single order row. It maps seven views, with no includes or id-mapped
 * views, and fills them from an OrderViewModel. executeBindings reads the model, its Order and
 * that order's Resident, builds labeled and formatted strings from string resources, and sets text
 * and visibility on the row's views. Dirty bits come only from setViewModel (0x1) and
 * invalidateAll (0x2), and no fields are observed.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.resident.model.Resident;
import pe.telneno.OrderViewModel;
import pe.text.StringUtils;
import pe.calnovan.ViewBindingAdapters;
import pe.calnovan.ViewUtils;

public class ListItemOrderBinding extends OrderViewBinding {
	/**
	 * Both maps are null: mapBindings then fills the seven slots only from the views' binding
	 * tags.
	 */
	@Nullable
	private static final IncludedLayouts INCLUDES = null;

	@Nullable
	private static final SparseIntArray VIEW_IDS = null;

	private long mDirtyFlags;

	public ListItemOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
	}

	/**
	 * Receives the seven-slot array from the public constructor.
	 */
	private ListItemOrderBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// A local field count of 0 means nothing is observed, which matches onFieldChange.
		// bindings[0] is the root LinearLayout.
		super(bindingComponent, root, 0
				, (PccTextView) bindings[2]
				, (PccTextView) bindings[5]
				, (LinearLayout) bindings[0]
				, (PccTextView) bindings[3]
				, (PccTextView) bindings[4]
				, (PccTextView) bindings[1]
				, (PccTextView) bindings[6]
				);
		// All bits stay set until invalidateAll below replaces them with 0x2.
		this.mDirtyFlags = -1L;
		this.descriptionText.setTag(null);
		this.directionsText.setTag(null);
		this.container.setTag(null);
		this.signButton.setTag(null);
		this.orderedByText.setTag(null);
		this.startDateText.setTag(null);
		this.providerText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigned rather than ORed; 0x2 falls inside the 0x3 mask, so the next pass rebuilds
			// every row value.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 39 is accepted, the same id setViewModel reports through
		// notifyPropertyChanged; any other id returns false.
		if (39 == variableId) {
			setViewModel((OrderViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * The model is stored in the base field named order. 0x1 also lies inside the 0x3 mask.
	 */
	public void setViewModel(@Nullable OrderViewModel ViewModel) {
		this.order = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(39);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		OrderViewModel ViewModel = this.order;
		boolean directionsVisible = false;
		String description = null;
		boolean hasQuantityOrRefills;
		CharSequence startDateLabel;
		CharSequence orderedByLabel;
		String directions;
		String quantityAndRefillsText;
		String nameWithId;
		// A null model, or a model whose getOrder() returns null, leaves the order-derived strings
		// null; the two labeled texts are still built, with a null value.
		if ((dirtyFlags & 0x3L) != 0) {
			String startDate;
			String orderedBy;
			Order order;
			if (ViewModel != null) {
				// read ViewModel.quantityAndRefillsText()
				quantityAndRefillsText = ViewModel.quantityAndRefillsText();
				// read ViewModel.startDateText()
				startDate = ViewModel.startDateText();
				// read ViewModel.orderedBy()
				orderedBy = ViewModel.orderedBy();
				// read ViewModel.getOrder()
				order = ViewModel.getOrder();
				// read ViewModel.hasQuantityOrRefills()
				hasQuantityOrRefills = ViewModel.hasQuantityOrRefills();
			}
			else {
				hasQuantityOrRefills = false;
				quantityAndRefillsText = null;
				startDate = null;
				orderedBy = null;
				order = null;
			}
			// Each label pairs a resource string with its value through
			// ViewUtils.buildLabeledText. startDateLabel is later set on orderedByText and
			// orderedByLabel on signButton.
			startDateLabel = ViewUtils.buildLabeledText(this.orderedByText.getResources().getString(R.string.order_start_date), startDate);
			orderedByLabel = ViewUtils.buildLabeledText(this.signButton.getResources().getString(R.string.order_by), orderedBy);
			String orderDescription;
			Resident resident;
			// The resident is reached only through the order, so a null order also leaves the name
			// and client id null.
			if (order != null) {
				orderDescription = order.getDescription();
				directions = order.getDirections();
				resident = order.getResident();
			}
			else {
				resident = null;
				orderDescription = null;
				directions = null;
			}
			// The directions view's visibility flag is the negation of
			// StringUtils.isBlank(directions), which also receives null directions.
			boolean directionsBlank = StringUtils.isBlank(directions);
			String clientIdNumber;
			String fullName = null;
			if (resident != null) {
				clientIdNumber = resident.getClientIdNumber();
				fullName = resident.getFormattedFullName();
			}
			else {
				clientIdNumber = null;
			}
			directionsVisible = !directionsBlank;
			// The resident's formatted full name and client id are formatted into
			// name_with_id_in_bracket; with no resident, both arguments are null. The result is
			// set on startDateText.
			nameWithId = this.startDateText.getResources().getString(R.string.name_with_id_in_bracket, fullName, clientIdNumber);
			description = orderDescription;
		}
		else {
			hasQuantityOrRefills = false;
			nameWithId = null;
			startDateLabel = null;
			orderedByLabel = null;
			quantityAndRefillsText = null;
			directions = null;
		}
		// Uses the same mask as above, so every value computed there is written in one pass;
		// hasQuantityOrRefills sets the visibility flag of providerText.
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.descriptionText, description);
			TextViewBindingAdapter.setText(this.directionsText, directions);
			ViewBindingAdapters.setVisibilityFlag(this.directionsText, directionsVisible);
			TextViewBindingAdapter.setText(this.signButton, orderedByLabel);
			TextViewBindingAdapter.setText(this.orderedByText, startDateLabel);
			TextViewBindingAdapter.setText(this.startDateText, nameWithId);
			TextViewBindingAdapter.setText(this.providerText, quantityAndRefillsText);
			ViewBindingAdapters.setVisibilityFlag(this.providerText, hasQuantityOrRefills);
		}
	}

	/**
	 * With no observed fields, no field change ever triggers a rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
