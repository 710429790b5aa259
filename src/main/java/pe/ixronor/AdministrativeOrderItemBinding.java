/*
 * Fills the seven views of an administrative order row from one AdministrativeOrder. setOrder, or
 * setVariable with id 9, stores the order, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2, and the constructor uses it for the first full bind. executeBindings takes and
 * clears the dirty bits under the object's lock, reads the order's strings and builds display
 * texts from string resources. It then writes texts and visibility flags in one batch. Bits above
 * 0x2 are added only to a local copy, to record which branch of each choice was taken, and are
 * never stored back.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.common.base.Strings;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.AdministrativeOrder;
import pe.calnovan.ViewBindingAdapters;

public class AdministrativeOrderItemBinding extends AdministrativeOrderBinding {

    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports work even before the
     * constructor's invalidateAll runs. Bit 0x1 means the order changed and bit 0x2 means
     * everything must be rebound.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null: there are no included layouts and no views found only by id, so
     * mapBindings locates all seven views through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public AdministrativeOrderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 sizes the bindings array, and the private constructor casts slots 0 to 6 to fixed
        // view types, so the layout's tags must line up with those positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AdministrativeOrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Slots map as 5
        // confirmed-by, 6 created-by, 0 status container, 4 ordered-by, 3 reason, 2 date range and
        // 1 status.
        super(bindingComponent, root, 0
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
        );
        // mapBindings has already located the views through their binding tags, so those tags are
        // cleared here.
        this.confirmedByView.setTag(null);
        this.createdByView.setTag(null);
        this.statusContainer.setTag(null);
        this.orderedByView.setTag(null);
        this.reasonView.setTag(null);
        this.dateRangeView.setTag(null);
        this.statusView.setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // Schedules the first bind with every view treated as dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 on its own already passes every 0x3 test in
            // executeBindings, so any earlier bits add nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled, and other ids return false without touching state. With id 9, a
        // value that is not an AdministrativeOrder makes the cast throw ClassCastException.
        if (9 == variableId) {
            setOrder((AdministrativeOrder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the order, ORs in bit 0x1 under the lock, notifies listeners of property 9, then
     * requests a rebind. A null order is accepted: the four labelled lines are then hidden and the
     * date range text is null.
     */
    public void setOrder(@Nullable AdministrativeOrder order) {
        this.mOrder = order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setOrder that arrives during this
        // pass sets fresh bits and triggers another pass instead of being swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field order
        AdministrativeOrder order = this.mOrder;
        // field order.inEffectiveDate
        java.lang.String orderInEffectiveDate = null;
        // field created-by text
        java.lang.String viewModelCreatedByText = null;
        // field order.confirmedBy is empty
        boolean confirmedByEmpty = false;
        // field ordered-by text
        java.lang.String viewModelOrderedByText = null;
        // field order.orderVerified equals "Y"
        boolean viewModelIsVerified = false;
        // field confirmed-by text
        java.lang.String viewModelConfirmedByText = null;
        // field reason text
        java.lang.String viewModelReasonFormat = null;
        // field viewModel.hasEffectiveDate
        boolean viewModelHasEffectiveDate = false;
        // field viewModel.showProvider
        boolean viewModelShowProvider = false;
        // field viewModel.showConfirmedBy
        boolean viewModelShowConfirmedBy = false;
        // field viewModel.showReason
        boolean viewModelShowReason = false;
        // field viewModel.showOrderedBy
        boolean viewModelShowOrderedBy = false;

        // Runs when bit 0x1 (order set) or bit 0x2 (invalidateAll) is present; with neither, every
        // value stays at its default and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String orderCreatedBy = null;
                java.lang.String orderCreatedDate = null;
                java.lang.String orderConfirmedBy = null;
                java.lang.String orderOrderedBy = null;
                java.lang.String orderVerified = null;
                java.lang.String orderConfirmedDate = null;
                java.lang.String orderNotes = null;

                // A null order leaves every read string null, and the emptiness checks below then
                // treat each field as absent.
                if (order != null) {
                    // read order.inEffectiveDate
                    orderInEffectiveDate = order.getInEffectiveDate();
                    // read order.createdBy
                    orderCreatedBy = order.getCreatedBy();
                    // read order.createdDate
                    orderCreatedDate = order.getCreatedDate();
                    // read order.confirmedBy
                    orderConfirmedBy = order.getConfirmedBy();
                    // read order.orderedBy
                    orderOrderedBy = order.getOrderedBy();
                    // read order.orderVerified
                    orderVerified = order.getOrderVerified();
                    // read order.confirmedDate
                    orderConfirmedDate = order.getConfirmedDate();
                    // read order.notes
                    orderNotes = order.getNotes();
                }


                // isNullOrEmpty treats null and "" alike, so a blank-but-present field hides its
                // line just as a missing one does.
                boolean inEffectiveDateEmpty = Strings.isNullOrEmpty(orderInEffectiveDate);
                boolean createdByEmpty = Strings.isNullOrEmpty(orderCreatedBy);
                // read context.getString(R.string.admin_created_by_date_format, order.createdBy, order.createdDate)
                viewModelCreatedByText = createdByView.getResources().getString(R.string.admin_created_by_date_format, orderCreatedBy, orderCreatedDate);
                // This flag is overwritten after this block to become the created-by visibility,
                // so past that point it is no longer a pure emptiness test.
                confirmedByEmpty = Strings.isNullOrEmpty(orderConfirmedBy);
                // read context.getString(R.string.admin_ordered_by_date_format, order.orderedBy, order.createdDate)
                viewModelOrderedByText = orderedByView.getResources().getString(R.string.admin_ordered_by_date_format, orderOrderedBy, orderCreatedDate);
                // Only the exact string "Y" counts as verified; "y", null or any other value takes
                // the pending branch.
                viewModelIsVerified = "Y".equals(orderVerified);
                // read context.getString(R.string.admin_confirmed_by_date_format, order.confirmedBy, order.confirmedDate)
                viewModelConfirmedByText = confirmedByView.getResources().getString(R.string.admin_confirmed_by_date_format, orderConfirmedBy, orderConfirmedDate);
                // read context.getString(R.string.admin_reason_format, order.notes)
                viewModelReasonFormat = reasonView.getResources().getString(R.string.admin_reason_format, orderNotes);
                boolean notesEmpty = Strings.isNullOrEmpty(orderNotes);
            // Records verified as bit 0x8 and pending as bit 0x4 in the local copy, which selects
            // whether the pending-prefixed status string is built further down.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsVerified) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Each show flag is the negation of an emptiness test. For example, notes "late"
                // give notesEmpty false, so the reason line is shown.
                viewModelHasEffectiveDate = !inEffectiveDateEmpty;
                viewModelShowProvider = !createdByEmpty;
                viewModelShowConfirmedBy = !confirmedByEmpty;
                viewModelShowReason = !notesEmpty;
                viewModelShowOrderedBy = !Strings.isNullOrEmpty(orderOrderedBy);
            // Bit 0x20 marks an in-effective date that is present and 0x10 marks one that is
            // absent; this decides whether the combined date label is built.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasEffectiveDate) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Bit 0x80 records that a creator is present and 0x40 that none is, again only in the
            // local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowProvider) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // the created-by line is shown only when there is a creator and no confirmer
        if ((dirtyFlags & 0x3L) == 0 || !viewModelShowProvider) {
            // Example: createdBy "A" with confirmedBy null leaves the flag true, so the created-by
            // line shows. With confirmedBy "B" it is false, and only the confirmed-by line shows.
            // With createdBy empty it is forced to false.
            confirmedByEmpty = false;
        }

        // field order.statusForDisplay
        java.lang.String viewModelStatusForDisplay = null;
        // field viewModel.pendingStatus
        java.lang.String viewModelPendingStatus = null;
        // 0xc matches either status bit. Because every full pass sets one of them, the status is
        // read whenever the order or invalidateAll triggered this pass.
        if ((dirtyFlags & 0xcL) != 0) {

                if (order != null) {
                    // read order.statusForDisplay
                    viewModelStatusForDisplay = order.getStatusForDisplay();
                }

                // Only the pending case builds the prefixed string; a verified order shows
                // getStatusForDisplay unchanged.
                if ((dirtyFlags & 0x4L) != 0) {
                    // read context.getString(R.string.order_status_pending_prefix, order.statusForDisplay)
                    viewModelPendingStatus = statusView.getResources().getString(R.string.order_status_pending_prefix, viewModelStatusForDisplay);
                }
        }

        // field order.effectiveDate
        java.lang.String viewModelOrderDates = null;
        // field viewModel.orderLabel
        java.lang.String viewModelOrderLabel = null;
        // 0x30 matches either date bit, so the effective date is read on every full pass.
        if ((dirtyFlags & 0x30L) != 0) {

                if (order != null) {
                    // read order.effectiveDate
                    viewModelOrderDates = order.getEffectiveDate();
                }

                // With an in-effective date, start and end are combined through the date-range
                // format; otherwise the bare effective date is used.
                if ((dirtyFlags & 0x20L) != 0) {
                    // read context.getString(R.string.order_start_end_date_format, order.effectiveDate, order.inEffectiveDate)
                    viewModelOrderLabel = dateRangeView.getResources().getString(R.string.order_start_end_date_format, viewModelOrderDates, orderInEffectiveDate);
                }
        }

        // field viewModel.isVerified ? viewModel.statusForDisplay : viewModel.pendingStatus
        java.lang.String viewModelIsVerifiedViewModelStatusForDisplayViewModelPendingStatus = null;
        // field viewModel.hasEffectiveDate ? viewModel.orderLabel : viewModel.orderDates
        java.lang.String viewModelHasEffectiveDateViewModelOrderLabelViewModelOrderDates = null;
        // Picks the final status and date texts from the branch bits computed above.
        if ((dirtyFlags & 0x3L) != 0) {
            viewModelIsVerifiedViewModelStatusForDisplayViewModelPendingStatus = viewModelIsVerified ? viewModelStatusForDisplay : viewModelPendingStatus;
            viewModelHasEffectiveDateViewModelOrderLabelViewModelOrderDates = viewModelHasEffectiveDate ? viewModelOrderLabel : viewModelOrderDates;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All view writes happen together after every value is computed, so each view reflects
            // a single snapshot of the order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmedByView, viewModelConfirmedByText);
            ViewBindingAdapters.setVisibilityFlag(this.confirmedByView, viewModelShowConfirmedBy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdByView, viewModelCreatedByText);
            // Uses the reworked flag, which is true only when a creator exists and no confirmer
            // does.
            ViewBindingAdapters.setVisibilityFlag(this.createdByView, confirmedByEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderedByView, viewModelOrderedByText);
            ViewBindingAdapters.setVisibilityFlag(this.orderedByView, viewModelShowOrderedBy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonView, viewModelReasonFormat);
            ViewBindingAdapters.setVisibilityFlag(this.reasonView, viewModelShowReason);

            // Receives either the combined start–end label or just the effective date, depending
            // on whether an in-effective date exists.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateRangeView, viewModelHasEffectiveDateViewModelOrderLabelViewModelOrderDates);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelIsVerifiedViewModelStatusForDisplayViewModelPendingStatus);
        }
    }
}
