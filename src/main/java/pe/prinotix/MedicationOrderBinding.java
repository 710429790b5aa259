/*
 * Binds one medication order row. setOrderItem stores an order view model, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings snapshots and clears those
 * bits, then reads texts and flags from the view model and its Order. It formats several strings
 * from resources and pushes text, checked state and visibility into the row's views, which are
 * inherited from OptionItemBinding. A null view model or a null Order leaves every derived flag
 * false.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.order.model.Order;
import pe.telneno.OrderViewModel;
import pe.text.StringUtils;
import pe.calnovan.ViewBindingAdapters;

import sdk.pendo.io.R;

/**
 * This class will be responsible of binding data with the medication order layout view.
 */
public class MedicationOrderBinding extends OptionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only right_icon is looked up by id, into slot 10. Slots 0 to 9 come from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.right_icon, 10);
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public MedicationOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MedicationOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[1], (ImageView) bindings[2], (PccTextView) bindings[5], (PccTextView) bindings[6], (LinearLayout) bindings[0], (PccTextView) bindings[8], (PccTextView) bindings[9], (PccTextView) bindings[4], (PccTextView) bindings[7], (ImageView) bindings[10], (PccTextView) bindings[3]);
        this.checkBox.setTag(null);
        this.iconView.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.rowLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        // Clears the tags that mapBindings used to find the views. The view in slot 10 is found by
        // id, is not touched here and is not bound to data.
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public void setOrderItem(@Nullable OrderViewModel orderViewModel) {
        this.mOrderItem = orderViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to setOrderItem.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderViewModel orderItem = mOrderItem;
        int checkboxVisible = 0;
        boolean dosageVisibility = false;
        boolean noteToPharmacyVisibility = false;
        boolean alterMedVisibility = false;
        boolean quantityVisibility = false;
        String alterMedText = null;
        String orderStartDate = null;
        String quantityText = null;
        String statusText = null;
        boolean orderIsNarcotic = false;
        boolean orderChecked = false;
        String noteToPharmacyText = null;
        String orderDescription = null;
        String orderDosage = null;

        // The mask 0x3 covers the order-item bit 0x1 and the invalidate bit 0x2, so either a new
        // item or a full invalidation recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {
            CharSequence alterMedSource = null;
            Order order = null;
            if (orderItem != null) {
                quantityText = orderItem.quantityAndRefillsText();
                alterMedSource = orderItem.alterMedSourceText();
                statusText = orderItem.localStatus();
                // The Order is read from the view model, so a null view model also leaves order
                // null and skips the block below.
                order = orderItem.getOrder();
                quantityVisibility = orderItem.hasQuantityOrRefills();
                alterMedVisibility = orderItem.isPharmacyMedSource();
            }
            // Formatted even without an order item. firstText is hidden in that case because
            // alterMedVisibility stays false.
            alterMedText = this.firstText.getResources().getString(com.norsatix.peandroid.R.string.medication_source, alterMedSource);
            String nursePharmNotes = null;
            boolean activeOrOnHold = false;
            String startDate = null;
            if (order != null) {
                nursePharmNotes = order.getNursePharmNotes();
                orderChecked = order.isSelected();
                orderDescription = order.getDescription();
                orderIsNarcotic = order.isNarcotic();
                activeOrOnHold = order.isActiveOrOnHold();
                orderDosage = order.getDirections();
                startDate = order.getStartDate();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (activeOrOnHold) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            boolean notesBlank = StringUtils.isBlank(nursePharmNotes);
            // Formatted whatever the notes hold; secondText's visibility is decided separately,
            // from StringUtils.isBlank on the same notes.
            noteToPharmacyText = this.secondText.getResources().getString(com.norsatix.peandroid.R.string.notes_to_pharmacy, nursePharmNotes);
            // INVISIBLE rather than GONE keeps the checkbox's space in the row. For example, an
            // order that is neither active nor on hold gets a hidden checkbox that still takes up
            // space.
            checkboxVisible = activeOrOnHold ? View.VISIBLE : View.INVISIBLE;
            String formattedStartDate = StringUtils.formatDate(startDate);
            // dosageVisibility below tests the trimmed directions, not the raw ones.
            orderDescription = (orderDescription != null ? orderDescription.trim() : null);
            orderDosage = (orderDosage != null ? orderDosage.trim() : null);
            noteToPharmacyVisibility = !notesBlank;
            // thirdText gets no visibility binding here, so its start date text is always set,
            // even when there is no order.
            orderStartDate = this.thirdText.getResources().getString(com.norsatix.peandroid.R.string.order_start_date_format, formattedStartDate);
            dosageVisibility = !StringUtils.isBlank(orderDosage);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The checked state is taken from Order.isSelected on every rebind, and is false when
            // there is no order.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, orderChecked);
            this.checkBox.setVisibility(checkboxVisible);
            // The icon view is shown only for narcotic orders.
            ViewBindingAdapters.setVisibilityFlag(this.iconView, orderIsNarcotic);
            TextViewBindingAdapter.setText(this.labelText, orderDescription);
            TextViewBindingAdapter.setText(this.valueText, orderDosage);
            ViewBindingAdapters.setVisibilityFlag(this.valueText, dosageVisibility);
            TextViewBindingAdapter.setText(this.firstText, alterMedText);
            ViewBindingAdapters.setVisibilityFlag(this.firstText, alterMedVisibility);
            TextViewBindingAdapter.setText(this.secondText, noteToPharmacyText);
            ViewBindingAdapters.setVisibilityFlag(this.secondText, noteToPharmacyVisibility);
            TextViewBindingAdapter.setText(this.thirdText, orderStartDate);
            // quantityText comes from quantityAndRefillsText, and fourthText is shown only when
            // hasQuantityOrRefills is true.
            TextViewBindingAdapter.setText(this.fourthText, quantityText);
            ViewBindingAdapters.setVisibilityFlag(this.fourthText, quantityVisibility);
            // statusText gets no visibility binding; with no view model it is set to null.
            TextViewBindingAdapter.setText(this.statusText, statusText);
        }
    }

    /**
     * Any dirty bit means a rebind is still due; this row has no child bindings to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked, since the constructor passes 0 as the local field count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (39 == variableId) {
            setOrderItem((OrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
