/*
 * Pushes a NewClinicalOrderDetailViewModel into the order detail views. setOrderDetail and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind; executeBindings later
 * snapshots and clears those bits under the instance lock, reads each getter and flag from the
 * model once, and then writes text, item values and visibility flags. With a single variable
 * either dirty bit causes every bound view to be rewritten, and a null model yields null text and
 * false flags throughout.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import pe.syderen.NewClinicalOrderDetailViewModel;

public class OrderDetailBindingImpl extends OrderDetailBinding{

    /**
     * No included layouts, so mapBindings is given null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array: toolbar_actionbar goes to slot 13, which
        // the private constructor casts to PccToolbar and stores as toolbar; the other four ids
        // fill slots 14 to 17 the same way.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.order_detail_info_container, 15);
        sViewsWithIds.put(R.id.status, 16);
        sViewsWithIds.put(R.id.category, 17);
    }
    /**
     * Slot 0, the root LinearLayout; the base class has no field for it, so only this class holds
     * it.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public OrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the array mapBindings fills, covering indexes 0 to 17 used below; a
        // cast of any index at or past 18 would be out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private OrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order, for example bindings[17]
        // becomes categoryDetail and bindings[1] becomes emailDetail.
        super(bindingComponent, root, 0
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[17]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[8]
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[6]
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[11]
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[9]
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[10]
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[4]
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[5]
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[7]
            , (com.norsatix.peandroid.ui.uicomponent.TitleDetailView) bindings[16]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[13]
            );
        // Slots 0 to 12 are the views written in executeBindings and have their tags reset to null
        // after mapping; views from slots 13 to 17 keep their tags.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.orderDateDetail.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusDetail.setTag(null);
        this.orderNumberDetail.setTag(null);
        this.patientDetail.setTag(null);
        this.facilityDetail.setTag(null);
        this.providerDetail.setTag(null);
        this.locationDetail.setTag(null);
        this.phoneDetail.setTag(null);
        this.emailDetail.setTag(null);
        this.dueDetail.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so the first pass sees every view assigned; it replaces the all-ones initial
        // value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bit 0, which changes nothing
                // because executeBindings tests both bits through the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // Views are updated later by executeBindings, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word counts as pending; it returns to zero only inside
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the only id this binding accepts; any other id returns false and leaves the stored
        // model untouched.
        if (39 == variableId) {
            setOrderDetail((pe.syderen.NewClinicalOrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderDetail(@Nullable NewClinicalOrderDetailViewModel OrderDetail) {
        this.orderDetail = OrderDetail;
        synchronized(this) {
            // ORs bit 0 so a pending full rebind bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Setting the same model again still notifies id 39, marks the binding dirty and rewrites
        // every view on the next pass.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can dirty
        // this binding.
        return false;
    }

    /**
     * Writes only the views from slots 1 to 12; categoryDetail, notesDetail, containerLayout,
     * scrollView and toolbar are never written here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot then clear under the lock: a setter that runs while views are being written
        // sets a fresh bit, so hasPendingBindings turns true again and a later pass picks up the
        // new model.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderDetailProviderName = null;
        java.lang.String description = null;
        java.lang.String orderDetailPharmacyDetail2 = null;
        // Read once into a local so every getter below is called on the same model even if
        // setOrderDetail replaces the field mid-pass.
        pe.syderen.NewClinicalOrderDetailViewModel orderDetail = this.orderDetail;
        java.lang.String orderDetailMedSourceDescription = null;
        java.lang.String orderDetailResidentDate = null;
        java.lang.String orderDetailRefillsText = null;
        boolean orderDetailHasMedicationSource = false;
        java.lang.String endDate = null;
        boolean orderDetailNeedsRefills = false;
        java.lang.String refillsDetail = null;
        java.lang.String orderDetailNursePharmNotes = null;
        java.lang.String startDate = null;
        boolean quantityTextVisibility = false;
        java.lang.String directions = null;
        boolean startDateVisibility = false;
        boolean orderDetailHasNursePharmacistNotes = false;
        boolean orderDetailIsDischarge = false;
        boolean directionsVisibility = false;
        java.lang.String orderDetailQuantityText = null;
        boolean endDateVisibility = false;

        // Either bit 0 (model set) or bit 1 (full rebind) passes the 0x3 mask, and both lead to
        // the same full read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null orderDetail leaves every string null and every has/needs/is flag false.
                if (orderDetail != null) {
                    // read orderDetail.providerName
                    orderDetailProviderName = orderDetail.getProviderName();
                    // read orderDetail.endDate
                    endDate = orderDetail.getEndDate();
                    // read orderDetail.startDateText
                    startDate = orderDetail.getStartDateText();
                    // read orderDetail.directions
                    directions = orderDetail.getDirections();
                    // read orderDetail.hasMedicationSource()
                    orderDetailHasMedicationSource = orderDetail.hasMedicationSource();
                    // read orderDetail.needsRefills()
                    orderDetailNeedsRefills = orderDetail.needsRefills();
                    // read orderDetail.refillsText
                    refillsDetail = orderDetail.getRefillsText();
                    // read orderDetail.pharmacyDetail2
                    orderDetailPharmacyDetail2 = orderDetail.getPharmacyDetail2();
                    // read orderDetail.medSourceDescription
                    orderDetailMedSourceDescription = orderDetail.getMedSourceDescription();
                    // read orderDetail.residentDate
                    orderDetailResidentDate = orderDetail.getResidentDate();
                    // read orderDetail.nursePharmNotes
                    orderDetailNursePharmNotes = orderDetail.getNursePharmNotes();
                    // read orderDetail.description
                    description = orderDetail.getDescription();
                    // read orderDetail.quantityText
                    orderDetailQuantityText = orderDetail.getQuantityText();
                    // read orderDetail.hasNursePharmacistNotes()
                    orderDetailHasNursePharmacistNotes = orderDetail.hasNursePharmacistNotes();
                    // read orderDetail.refillsText
                    orderDetailRefillsText = orderDetail.getRefillsText();
                    // read orderDetail.isDischarge()
                    orderDetailIsDischarge = orderDetail.isDischarge();
                }

                // read !StringUtils.isEmpty(orderDetail.endDate)
                endDateVisibility = !pe.text.StringUtils.isEmpty(endDate);
                // read !StringUtils.isEmpty(orderDetail.startDateText)
                startDateVisibility = !pe.text.StringUtils.isEmpty(startDate);
                // read !StringUtils.isEmpty(orderDetail.directions)
                directionsVisibility = !pe.text.StringUtils.isEmpty(directions);
                // read !StringUtils.isEmpty(orderDetail.quantityText)
                quantityTextVisibility = !pe.text.StringUtils.isEmpty(orderDetailQuantityText);
        }
        // Each flag is the negated StringUtils.isEmpty, so a row shows when its text is not empty.
        if ((dirtyFlags & 0x3L) != 0) {

            // titleText shows getDescription() and gets no visibility flag, so its visibility is
            // whatever the layout gives it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, directions);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.subtitleText, directionsVisibility);
            // orderDateDetail shows getEndDate() when that string is not empty.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.orderDateDetail, endDateVisibility);
            this.orderDateDetail.setItemValue(endDate);
            // statusDetail's flag comes from hasMedicationSource() rather than from its text, so a
            // true flag shows the row even if getMedSourceDescription() is empty.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.statusDetail, orderDetailHasMedicationSource);
            this.statusDetail.setItemValue(orderDetailMedSourceDescription);
            // orderNumberDetail and patientDetail get getResidentDate() and getProviderName() but
            // no visibility flag.
            this.orderNumberDetail.setItemValue(orderDetailResidentDate);
            this.patientDetail.setItemValue(orderDetailProviderName);
            // facilityDetail is gated by isDischarge() and shows getPharmacyDetail2().
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.facilityDetail, orderDetailIsDischarge);
            this.facilityDetail.setItemValue(orderDetailPharmacyDetail2);
            // providerDetail is gated by hasNursePharmacistNotes() and shows getNursePharmNotes().
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.providerDetail, orderDetailHasNursePharmacistNotes);
            this.providerDetail.setItemValue(orderDetailNursePharmNotes);
            // locationDetail shows getQuantityText(), and its flag is derived from that same
            // string.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.locationDetail, quantityTextVisibility);
            this.locationDetail.setItemValue(orderDetailQuantityText);
            // phoneDetail shows getRefillsText() under the needsRefills() flag.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.phoneDetail, orderDetailNeedsRefills);
            this.phoneDetail.setItemValue(refillsDetail);
            // emailDetail also gets getRefillsText(), read a second time into its own local, and
            // has no visibility flag, so it carries the same text as phoneDetail whatever
            // needsRefills() returns.
            this.emailDetail.setItemValue(orderDetailRefillsText);
            // dueDetail shows getStartDateText() when that string is not empty.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.dueDetail, startDateVisibility);
            this.dueDetail.setItemValue(startDate);
        }
    }
    // dirty flags: bit 0 = orderDetail changed, bit 1 = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
