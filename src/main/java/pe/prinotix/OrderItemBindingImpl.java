/*
 * Fills one order row from an OrderViewModel. setItem stores the item and sets bit 0x1, and
 * invalidateAll sets bit 0x2. When either bit is present, executeBindings reads the view model's
 * formatted texts and flags plus the underlying Order and its Resident. It then writes the text,
 * checked state and visibility of each of the row's views. The check box and warning icon depend
 * on whether the order has a resident and whether it is narcotic, chosen through extra bits set on
 * a local copy of the mask. mDirtyFlags is the only state the setters and the binding pass share,
 * and it is guarded by the object's lock.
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
import com.norsatix.peandroid.api.resident.model.Resident;

import pe.telneno.OrderViewModel;
import pe.text.StringUtils;
import pe.calnovan.ViewBindingAdapters;

import sdk.pendo.io.R;

public class OrderItemBindingImpl extends OrderItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The status icon is the only view found by id alone; its id comes from the imported
        // resource class and it takes the last of the 14 slots.
        sViewsWithIds.put(R.id.right_icon, 13);
    }

    private long mDirtyFlags = -1L;

    public OrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: slot 0 is the root layout, slots 1 to 12 are the tagged views and slot
        // 13 is the status icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private OrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not slot order; for example
        // slot 4 becomes titleView and slot 3 becomes scheduleView.
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[1], (PccTextView) bindings[4], (ImageView) bindings[2], (PccTextView) bindings[6], (PccTextView) bindings[7], (PccTextView) bindings[11], (ImageView) bindings[12], (LinearLayout) bindings[0], (PccTextView) bindings[5], (PccTextView) bindings[10], (PccTextView) bindings[8], (ImageView) bindings[13], (PccTextView) bindings[3], (PccTextView) bindings[9]);
        this.selectedCheckBox.setTag(null);
        this.titleView.setTag(null);
        this.narcoticIcon.setTag(null);
        this.descriptionView.setTag(null);
        this.directionsView.setTag(null);
        this.headerView.setTag(null);
        this.warningIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.quantityView.setTag(null);
        this.timeView.setTag(null);
        // statusIcon is skipped because it was found by id rather than by tag.
        this.scheduleView.setTag(null);
        this.noteView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 39 is accepted; any other id returns false.
        if (39 == variableId) {
            setItem((OrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable OrderViewModel Item) {
        this.item = Item;
        synchronized (this) {
            // OR-ing keeps a pending 0x2; both bits pass the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask with 0x2; the constructor calls this last so the first pass fills
        // every view.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * @see androidx.databinding.ViewDataBinding#executeBindings()
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared atomically, so a setItem arriving during this pass
            // schedules a new one.
            mDirtyFlags = 0;
        }

        Order itemOrder = null;
        // Locals start at null, false or 0; these are the values the views get when the item,
        // order or resident is missing.
        Resident itemOrderResident = null;
        OrderViewModel item = this.item;
        boolean orderViewModelHasQuantityUnit = false;
        boolean orderViewModelHasDispenseInterval = false;
        String orderViewModelDispensingIntervalInfo = null;
        String orderViewModelFormattedStartDate = null;
        String orderViewModelQuantityAndRefillsText = null;
        String orderViewModelStatusText = null;
        String orderViewModelDispensingQuantityInfo = null;
        String orderViewModelCommunicationTextFalse = null;
        boolean orderViewModelHasAuthorizedQuantity = false;
        String orderViewModelAuthorizedQuantityInfo = null;
        boolean orderViewModelHasQuantityOrRefills = false;
        boolean itemOrderSelected = false;
        String itemOrderDescription = null;
        boolean itemOrderNarcotic = false;
        String itemOrderDirections = null;
        boolean itemOrderDirectionsVisible = false;
        boolean itemOrderResidentNotNull = false;
        boolean itemOrderResidentNull = false;
        boolean residentOrderNarcotic = false;
        int badgeVisibility = 0;
        boolean warningIconVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves every view-model value at its default and itemOrder null, so the
            // order block below is skipped too.
            if (item != null) {
                orderViewModelHasQuantityUnit = item.hasQuantityUnit();
                orderViewModelHasDispenseInterval = item.hasDispenseInterval();
                orderViewModelDispensingIntervalInfo = item.dispensingIntervalInfo();
                orderViewModelFormattedStartDate = item.formattedStartDate();
                orderViewModelQuantityAndRefillsText = item.quantityAndRefillsText();
                orderViewModelStatusText = item.statusText();
                orderViewModelDispensingQuantityInfo = item.dispensingQuantityInfo();
                orderViewModelCommunicationTextFalse = item.communicationText(false);
                orderViewModelHasAuthorizedQuantity = item.hasAuthorizedQuantity();
                orderViewModelAuthorizedQuantityInfo = item.authorizedQuantityInfo();
                itemOrder = item.getOrder();
                orderViewModelHasQuantityOrRefills = item.hasQuantityOrRefills();
            }


            if (itemOrder != null) {
                // read item.order.selected
                itemOrderSelected = itemOrder.isSelected();
                // read item.order.description
                itemOrderDescription = itemOrder.getDescription();
                // read item.order.narcotic
                itemOrderNarcotic = itemOrder.isNarcotic();
                // read item.order.directions
                itemOrderDirections = itemOrder.getDirections();
                // read item.order.resident
                itemOrderResident = itemOrder.getResident();
            }
                // The values derived here are computed even when the order is null, using the null
                // defaults declared above.
                boolean itemOrderDirectionsEmpty = StringUtils.isEmpty(itemOrderDirections);

                // read (item.order.resident) != (null)
                itemOrderResidentNotNull = (itemOrderResident) != (null);
                // read (item.order.resident) == (null)
                itemOrderResidentNull = (itemOrderResident) == (null);
                // Bit 0x80 records a present resident and is read back below to decide whether the
                // narcotic flag matters for the warning icon.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (itemOrderResidentNotNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Bit 0x10 marks a present resident and gates the check box visibility block; bit
                // 0x20 marks an absent one.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemOrderResidentNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                itemOrderDirectionsVisible = !itemOrderDirectionsEmpty;
        }

        // Narcotic counts for the warning icon only when a resident is present; without one this
        // is false whatever the order says.
        residentOrderNarcotic = (dirtyFlags & 0x80L) != 0 && itemOrder != null ? itemOrder.isNarcotic() : false;
        // Runs only for an order with a resident. A narcotic order hides the check box with
        // INVISIBLE, which keeps its layout space; otherwise the check box is VISIBLE.
        if ((dirtyFlags & 0x10L) != 0) {

                boolean itemOrderNarcotic1 = false;
                if (itemOrder != null) {
                    // read item.order.narcotic
                    itemOrderNarcotic1 = itemOrder.isNarcotic();
                }

                if((dirtyFlags & 0x10L) != 0) {
                    if(itemOrderNarcotic1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read item.order.narcotic ? View.INVISIBLE : View.VISIBLE
                    badgeVisibility = itemOrderNarcotic1 ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                    // without a resident the check box is always visible
                    if (itemOrderResidentNull) {
                        badgeVisibility = View.VISIBLE;
                    }
                    // Example: with a resident present and narcotic true, badgeVisibility is
                    // INVISIBLE and warningIconVisible is true. With no resident they are VISIBLE
                    // and false, even for a narcotic order.
                    warningIconVisible = itemOrderResidentNotNull ? residentOrderNarcotic : false;
        } else {
            badgeVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All views are written together so the row never mixes values from two items. The
            // narcotic icon follows the order's own narcotic flag, even when there is no resident.
            CompoundButtonBindingAdapter.setChecked(this.selectedCheckBox, itemOrderSelected);
            this.selectedCheckBox.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.titleView, orderViewModelCommunicationTextFalse);
            ViewBindingAdapters.setVisibilityFlag(this.narcoticIcon, itemOrderNarcotic);
            TextViewBindingAdapter.setText(this.descriptionView, itemOrderDescription);
            TextViewBindingAdapter.setText(this.directionsView, itemOrderDirections);
            // Text and visibility are both set: the text may be null while the view is hidden by
            // the empty check above.
            ViewBindingAdapters.setVisibilityFlag(this.directionsView, itemOrderDirectionsVisible);
            // Each visibility and text pair comes from matching view model calls; for example
            // header visibility comes from hasDispenseInterval and its text from
            // dispensingIntervalInfo.
            ViewBindingAdapters.setVisibilityFlag(this.headerView, orderViewModelHasDispenseInterval);
            TextViewBindingAdapter.setText(this.headerView, orderViewModelDispensingIntervalInfo);
            ViewBindingAdapters.setVisibilityFlag(this.warningIcon, warningIconVisible);
            TextViewBindingAdapter.setText(this.subtitleView, orderViewModelFormattedStartDate);
            ViewBindingAdapters.setVisibilityFlag(this.quantityView, orderViewModelHasQuantityUnit);
            TextViewBindingAdapter.setText(this.quantityView, orderViewModelDispensingQuantityInfo);
            TextViewBindingAdapter.setText(this.timeView, orderViewModelQuantityAndRefillsText);
            ViewBindingAdapters.setVisibilityFlag(this.timeView, orderViewModelHasQuantityOrRefills);
            TextViewBindingAdapter.setText(this.scheduleView, orderViewModelStatusText);
            ViewBindingAdapters.setVisibilityFlag(this.noteView, orderViewModelHasAuthorizedQuantity);
            TextViewBindingAdapter.setText(this.noteView, orderViewModelAuthorizedQuantityInfo);
        }
    }
}
