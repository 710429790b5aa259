/*
 * Concrete data binding for the review-order list layout: it resolves the layout's views into the
 * base fields and turns the bound ReviewOrderListFragment and Resident into view state. The
 * setters and the included loading view set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, derives values only for the
 * groups whose bits are set, applies them, and then runs the included binding. Two
 * PositionClickListener instances are built with this binding as their ItemClickCallback, and
 * onItemClick maps their ids to fragment actions.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.base.Strings;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.review.ReviewOrderListFragment;
import pe.dalrolor.PositionClickListener;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.calnovan.ViewBindingAdapters;

import java.util.Date;

public class FragmentReviewOrderListBindingImpl extends FragmentReviewOrderListBinding implements PositionClickListener.ItemClickCallback {
	@Nullable
	private static final IncludedLayouts INCLUDES;

	@Nullable
	private static final SparseIntArray VIEW_IDS;

	/**
	 * Click callbacks created once in the constructor; mCallback5 carries id 2 and mCallback6 id
	 * 1.
	 */
	@Nullable
	private final android.view.View.OnClickListener mCallback5;

	@Nullable
	private final android.view.View.OnClickListener mCallback6;

	static {
		// Sized 16 like the mapBindings call. Slot 6, the mboundView6 FrameLayout, includes
		// loading_empty_view, whose binding is stored at index 8.
		INCLUDES = new IncludedLayouts(16);
		INCLUDES.setIncludes(6, new String[] {"loading_empty_view"}, new int[] {8}, new int[] {R.layout.loading_empty_view});
		// Views found by resource id fill indices 9 to 15, which the private constructor casts to
		// the toolbar parts, list container, swipe container and order list.
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.toolbar_actionbar, 9);
		VIEW_IDS.put(R.id.toolbar_layout, 10);
		VIEW_IDS.put(R.id.toolbar_title, 11);
		VIEW_IDS.put(R.id.patient_chart_summary_info, 12);
		VIEW_IDS.put(R.id.order_list_container, 13);
		VIEW_IDS.put(R.id.swipe_refresh_container, 14);
		VIEW_IDS.put(R.id.orders_list, 15);
	}

	/**
	 * Bits: 0x1 loading view changed, 0x2 fragment set, 0x4 resident set, 0x8 full refresh; 0x10
	 * and 0x20 are added only inside executeBindings. Masks combine them: 0xe = fragment, resident
	 * or refresh; 0xa = fragment or refresh; 0xc = resident or refresh.
	 */
	private long mDirtyFlags;

	@NonNull
	private final LinearLayout mboundView0;

	@NonNull
	private final FrameLayout mboundView6;

	/**
	 * mapBindings fills a 16-slot array from tagged views, the include at slot 6 and VIEW_IDS, and
	 * hands it to the private constructor.
	 */
	public FragmentReviewOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
	}

	private FragmentReviewOrderListBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// A local field count of 1 reserves slot 0 for the observed loading view, which
		// onFieldChange handles.
		super(bindingComponent, root, 1
				, (LinearLayout) bindings[3]
				, (ImageView) bindings[5]
				, (AbstractEmptyViewBinding) bindings[8]
				, (LinearLayout) bindings[13]
				, (PinnedHeaderRecycleView) bindings[15]
				, (PatientInfoSummaryView) bindings[12]
				, (LinearLayout) bindings[2]
				, (PccTextView) bindings[4]
				, (PccTextView) bindings[1]
				, (Button) bindings[7]
				, (SwipeRefreshLayout) bindings[14]
				, (PccToolbar) bindings[9]
				, (LinearLayout) bindings[10]
				, (PccTextView) bindings[11]
				);
		// All bits stay set until invalidateAll, called last, replaces them with 0x8.
		this.mDirtyFlags = -1L;
		this.loadingContainer.setTag(null);
		this.editReviewDateIcon.setTag(null);
		// Registers the included binding as a child, so invalidation, lifecycle owner and
		// execution are forwarded to it below.
		this.setContainedBinding(this.loadingEmptyView);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView6 = (FrameLayout) bindings[6];
		this.mboundView6.setTag(null);
		this.reviewDetailsContainer.setTag(null);
		this.nextReviewDateText.setTag(null);
		this.subtitleText.setTag(null);
		this.actionButton.setTag(null);
		setRootTag(root);
		// listeners
		mCallback5 = new PositionClickListener(this, 2);
		mCallback6 = new PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs: any pending bits are replaced by 0x8, and every mask tested
			// in executeBindings includes 0x8, so the next pass recomputes everything.
			mDirtyFlags = 0x8L;
		}
		loadingEmptyView.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Work still pending in the included loading view also counts as pending here.
		if (loadingEmptyView.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only ids 8 and 33 are accepted, the same ids the setters report through
		// notifyPropertyChanged; any other id returns false.
		if (8 == variableId) {
			setFragment((ReviewOrderListFragment) variable);
		}
		else if (33 == variableId) {
			setResident((Resident) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setFragment(@Nullable ReviewOrderListFragment Fragment) {
		this.fragment = Fragment;
		synchronized(this) {
			// 0x2 falls inside the 0xe and 0xa masks, so a new fragment refreshes both the shared
			// values and the fragment-only view block.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}
	@Override
	public void setResident(@Nullable Resident Resident) {
		this.resident = Resident;
		synchronized(this) {
			// 0x4 falls inside 0xe and 0xc, which cover the date color and icon and the
			// next-review text, but not the selection views.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(33);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passes the owner on so the included layout observes with the same lifecycle.
		loadingEmptyView.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Bits are copied and cleared under the lock, so a setter call made during this pass
		// leaves its bit for the next pass instead of losing it.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ReviewOrderListFragment fragment = this.fragment;
		Resident resident = this.resident;
		int reviewDateColor;
		boolean canSelectAll;
		String nextReviewDate;
		boolean nextReviewDateEmpty;
		boolean canChangeReviewDate;
		boolean canSignSelected;
		boolean hasResidentDate;
		boolean canSelectOrders;
		String selectAllLabel;
		boolean allOrdersSelected;
		boolean multiReview;
		// The review-date icon and color depend on both objects, so either change recomputes them;
		// with a null fragment the resident still receives a null date.
		if ((dirtyFlags & 0xeL) != 0) {
			Date residentDate;
			if (fragment != null) {
				// read fragment.getResidentDate()
				residentDate = fragment.getResidentDate();
			}
			else {
				residentDate = null;
			}
			if (resident != null) {
				// read resident.canChangeReviewDate(fragment.getResidentDate())
				canChangeReviewDate = resident.canChangeReviewDate(residentDate);
				// read resident.getReviewDateColor(fragment.getResidentDate())
				reviewDateColor = resident.getReviewDateColor(residentDate);
			}
			else {
				reviewDateColor = 0;
				canChangeReviewDate = false;
			}
			// Fragment-only values. On a resident-only change (0x4) they fall to defaults, but the
			// view block that uses them is skipped as well, so those views keep their last state.
			if ((dirtyFlags & 0xaL) != 0) {
				Date selectedResidentDate;
				if (fragment != null) {
					canSignSelected = fragment.canSignSelected();
					selectedResidentDate = fragment.getResidentDate();
					canSelectOrders = fragment.canSelectOrders();
					selectAllLabel = fragment.selectAllLabel();
					allOrdersSelected = fragment.allOrdersSelected();
					multiReview = fragment.isMultiReview();
					canSelectAll = fragment.canSelectAll();
				}
				else {
					selectedResidentDate = null;
					selectAllLabel = null;
					canSelectAll = false;
					canSignSelected = false;
					canSelectOrders = false;
					allOrdersSelected = false;
					multiReview = false;
				}
				// read (fragment.getResidentDate()) != (null)
				hasResidentDate = selectedResidentDate != null;
			}
			else {
				selectAllLabel = null;
				canSelectAll = false;
				canSignSelected = false;
				hasResidentDate = false;
				canSelectOrders = false;
				allOrdersSelected = false;
				multiReview = false;
			}
			// Example: getNextReviewDate() returning null or "" makes isNullOrEmpty true and sets
			// 0x20, which selects the not-specified string; a non-empty string sets 0x10, and that
			// string is formatted into order_review_due.
			long residentFlags = dirtyFlags & 0xcL;
			if (residentFlags != 0) {
				if (resident != null) {
					// read resident.getNextReviewDate()
					nextReviewDate = resident.getNextReviewDate();
				}
				else {
					nextReviewDate = null;
				}
				// read Strings.isNullOrEmpty(resident.getNextReviewDate())
				nextReviewDateEmpty = Strings.isNullOrEmpty(nextReviewDate);
				if (residentFlags != 0) {
					if (nextReviewDateEmpty) {
						dirtyFlags |= 0x20L;
					}
					else {
						dirtyFlags |= 0x10L;
					}
				}
			}
			else {
				nextReviewDate = null;
				nextReviewDateEmpty = false;
			}
		}
		else {
			nextReviewDate = null;
			selectAllLabel = null;
			canSelectAll = false;
			canSignSelected = false;
			hasResidentDate = false;
			reviewDateColor = 0;
			nextReviewDateEmpty = false;
			canChangeReviewDate = false;
			canSelectOrders = false;
			allOrdersSelected = false;
			multiReview = false;
		}
		// Built only when 0x10 was set above, so the resource is formatted with a non-empty date.
		String reviewDueText = (dirtyFlags & 0x10L) != 0
				? this.nextReviewDateText.getResources().getString(R.string.order_review_due, nextReviewDate)
				: null;
		long nextReviewFlags = dirtyFlags & 0xcL;
		// Stays null when neither the resident bit nor the refresh bit is set; the setText further
		// down is then skipped.
		String nextReviewText = nextReviewFlags != 0
				? (nextReviewDateEmpty ? this.nextReviewDateText.getResources().getString(R.string.next_review_not_specified) : reviewDueText)
				: null;
		// Only invalidateAll sets 0x8, so these two calls with the click callbacks run on the
		// first bind and after full refreshes, not on fragment or resident changes.
		if ((dirtyFlags & 0x8L) != 0) {
			com.appdynamics.eumagent.runtime.b.x(this.loadingContainer, mCallback6);
			com.appdynamics.eumagent.runtime.b.x(this.actionButton, mCallback5);
		}
		// Uses the fragment-only values: a resident date shows loadingContainer, a multi-review
		// shows the details container, and canSelectAll enables subtitleText, whose text is
		// selectAllLabel and whose visibility follows canSignSelected.
		if ((dirtyFlags & 0xaL) != 0) {
			ViewBindingAdapters.setVisibilityFlag(this.loadingContainer, hasResidentDate);
			ViewBindingAdapters.setVisibilityFlag(this.reviewDetailsContainer, multiReview);
			this.subtitleText.setEnabled(canSelectAll);
			TextViewBindingAdapter.setText(this.subtitleText, selectAllLabel);
			ViewBindingAdapters.setVisibilityFlag(this.subtitleText, canSignSelected);
			this.actionButton.setEnabled(allOrdersSelected);
			ViewBindingAdapters.setVisibilityFlag(this.actionButton, canSelectOrders);
		}
		if ((dirtyFlags & 0xeL) != 0) {
			ViewBindingAdapters.setVisibilityFlag(this.editReviewDateIcon, canChangeReviewDate);
			this.nextReviewDateText.setTextColor(reviewDateColor);
		}
		if (nextReviewFlags != 0) {
			TextViewBindingAdapter.setText(this.nextReviewDateText, nextReviewText);
		}
		// Runs on every pass so the included loading view applies its own pending changes in the
		// same cycle.
		executeBindingsOn(loadingEmptyView);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onLoadingEmptyChanged((AbstractEmptyViewBinding) object, fieldId);
			}
		}
		return false;
	}
	/**
	 * Only fieldId 0 sets 0x1 and returns true, which makes ViewDataBinding request a rebind;
	 * other ids are ignored.
	 */
	private boolean onLoadingEmptyChanged(AbstractEmptyViewBinding LoadingEmpty, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * The fragment is read at click time, so a later setFragment takes effect without rebuilding
	 * the listeners; with a null fragment the click does nothing.
	 */
	@Override
	public final void onItemClick(int position, View view) {
		switch(position) {
			case 1: {
				ReviewOrderListFragment fragment = this.fragment;
				// fragment != null
				boolean fragmentNull = (fragment) != (null);
				if (fragmentNull) {
					fragment.openSignReview();
				}
				break;
			}
			case 2: {
				ReviewOrderListFragment fragment = this.fragment;
				// fragment != null
				boolean fragmentNull = (fragment) != (null);
				if (fragmentNull) {
					fragment.openSignSelected();
				}
				break;
			}
		}
	}
}
