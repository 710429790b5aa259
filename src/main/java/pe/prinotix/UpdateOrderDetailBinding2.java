/*
 * Binds the order action detail screen. Three variables, the view mode, the
 * UpdateOrderDetailFragment and the OrderAction, are stored by their setters, and each setter sets
 * one bit in dirtyBits and requests a rebind. executeBindings takes and clears the bits under the
 * lock. It then tests combined masks, so it recomputes only the views that each changed input
 * affects. The action's reason is an observable object registered at local field 0, so its own
 * changes set bit 1 through onFieldChange. Clicks on three views come back through onItemClick,
 * where the position decides which fragment method runs.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.twowaybinding.ObservableObject;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.OrderAction;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.uicomponent.MultiLineTextInput;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineTextInput;
import com.norsatix.peandroid.ui.updateorders.UpdateOrderDetailFragment;

import pe.jalnenor.TextBindingAdapter;
import pe.dalrolor.PositionClickListener;
import pe.calnovan.ViewBindingAdapters;

/**
 * Implements ItemClickCallback so that the PositionClickListener instances built with this binding
 * as their callback send clicks to onItemClick.
 */
public class UpdateOrderDetailBinding2 extends UpdateOrderDetailBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    @NonNull
    private final LinearLayout layoutTop;
    @NonNull
    private final LinearLayout layoutMiddle;
    @NonNull
    private final LinearLayout layoutHold;
    @NonNull
    private final PccTextView labelView;
    /**
     * Each listener gets a fixed position in the constructor: date is 3, duration is 1 and reason
     * is 2. onItemClick maps these to the end date picker, save and the start date picker.
     */
    @Nullable
    private final View.OnClickListener dateClickListener;
    @Nullable
    private final View.OnClickListener durationClickListener;
    @Nullable
    private final View.OnClickListener reasonClickListener;
    /**
     * Bits: 1 means the reason changed, 2 the view mode, 4 the fragment, 8 the order action, and
     * 16 a full invalidation. Bits 32 and 64 are set only on the local copy in executeBindings, to
     * record whether the action is a hold.
     */
    private long dirtyBits;

    public UpdateOrderDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 15-slot array, indices 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewIds));
    }

    private UpdateOrderDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable-field slot, which updateRegistration(0, reason) uses.
        super(bindingComponent, root, 1, (MultiLineTextInput) bindings[7], (PccTextView) bindings[1], (SwitchCompat) bindings[13], (SingleLineDisplayItemView) bindings[6], (SingleLineTextInput) bindings[5], (RecyclerView) bindings[14], (PatientInfoSummaryView) bindings[12], (SingleLineDisplayItemView) bindings[3], (PccToolbar) bindings[9], (RelativeLayout) bindings[10], (PccTextView) bindings[11]);
        this.dirtyBits = -1L;
        this.noteInput.setTag(null);
        this.titleText.setTag(null);
        this.secondItemDisplay.setTag(null);
        this.singleLineInput.setTag(null);
        this.layoutTop = (LinearLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.layoutMiddle = (LinearLayout) bindings[2];
        this.layoutMiddle.setTag(null);
        this.layoutHold = (LinearLayout) bindings[4];
        this.layoutHold.setTag(null);
        this.labelView = (PccTextView) bindings[8];
        this.labelView.setTag(null);
        this.itemDisplay.setTag(null);
        this.setRootTag(root);
        // The three listeners are created once here and reused on every binding pass.
        this.dateClickListener = new PositionClickListener(this, 3);
        this.durationClickListener = new PositionClickListener(this, 1);
        this.reasonClickListener = new PositionClickListener(this, 2);
        // Replaces the -1 with 16. Every mask tested in executeBindings includes bit 16, so the
        // first pass recomputes all views.
        this.invalidateAll();
    }

    /**
     * Field id 0 means the whole ObservableObject changed. Only then is bit 1 set and true
     * returned, so a rebind follows and mask 25 runs bindText again. Other field ids report no
     * change.
     */
    private boolean onReasonChanged(ObservableObject<String> reason, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyBits |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Position 1 saves. Position 2 opens the start date picker, but only in view mode 1.
        // Position 3 opens the end date picker. Each does nothing when no fragment is set, and
        // other positions are ignored.
        switch (position) {
            case 1: {
                UpdateOrderDetailFragment fragment = this.updateFragment;
                if (fragment != null) {
                    fragment.onSaveClicked();
                }
                break;
            }
            case 2: {
                int viewMode = this.viewMode;
                UpdateOrderDetailFragment fragment = this.updateFragment;
                if (viewMode == 1 && fragment != null) {
                    fragment.showStartDatePicker();
                }
                break;
            }
            case 3: {
                UpdateOrderDetailFragment fragment = this.updateFragment;
                if (fragment != null) {
                    fragment.showEndDatePicker();
                }
                break;
            }
        }

    }

    @Override
    public void setOrderAction(@Nullable OrderAction orderAction) {
        this.orderAction = orderAction;
        synchronized (this) {
            // Bit 8 feeds masks 24, 25, 28 and 29. A new action therefore refreshes the titles,
            // values, enabled states, the hold layout and the reason registration.
            this.dirtyBits |= 8L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setUpdateFragment(@Nullable UpdateOrderDetailFragment updateFragment) {
        this.updateFragment = updateFragment;
        synchronized (this) {
            // Bit 4 feeds masks 20 and 28, which cover end-date visibility and the hold layout.
            this.dirtyBits |= 4L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        synchronized (this) {
            // Bit 2 feeds only mask 18, which covers labelView and the icon on itemDisplay.
            this.dirtyBits |= 2L;
        }

        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyBitsLocal;
        synchronized (this) {
            dirtyBitsLocal = this.dirtyBits;
            this.dirtyBits = 0L;
        }

        int viewMode = this.viewMode;
        UpdateOrderDetailFragment updateFragment = this.updateFragment;
        OrderAction orderAction = this.orderAction;
        boolean startDateSet = false;
        boolean labelVisible;
        boolean iconVisible;
        // Mask 18 is 16 plus 2. View mode 2 shows labelView and view mode 1 shows the icon. Any
        // other mode, for example 0, sets both to false.
        if ((dirtyBitsLocal & 18L) != 0L) {
            labelVisible = viewMode == 2;
            if (viewMode == 1) {
                iconVisible = true;
            } else {
                iconVisible = false;
            }
        } else {
            iconVisible = false;
            labelVisible = false;
        }

        boolean updateFragmentIsEndDateRequired;
        // isEndDateRequired is asked only when the fragment changed or everything is invalid, and
        // only when a fragment exists. Otherwise the end-date row and the duration input both get
        // false.
        if ((dirtyBitsLocal & 20L) != 0L && updateFragment != null) {
            updateFragmentIsEndDateRequired = updateFragment.isEndDateRequired();
        } else {
            updateFragmentIsEndDateRequired = false;
        }

        String durationInDaysText;
        String endDateForDisplay;
        String reasonTitle;
        String endTitle;
        String durationTitle;
        String startTitle;
        boolean orderActionIsHold;
        ObservableObject<String> reason;
        String startDateForDisplay;
        String reasonForDisplay;
        // Mask 29 combines every bit that can change values derived from the action: 16, 8, 4 and
        // 1. The inner masks then narrow this to the parts that each bit affects.
        if ((dirtyBitsLocal & 29L) != 0L) {
            if ((dirtyBitsLocal & 24L) != 0L) {
                String startDate;
                String fullActionForDisplay;
                Integer durationInDays;
                if (orderAction != null) {
                    endDateForDisplay = orderAction.getEndDateForDisplay();
                    startDate = orderAction.getStartDate();
                    fullActionForDisplay = orderAction.getFullActionForDisplay();
                    startDateForDisplay = orderAction.getStartDateForDisplay();
                    durationInDays = orderAction.getDurationInDays();
                    reasonForDisplay = orderAction.getReasonForDisplay();
                } else {
                    endDateForDisplay = null;
                    startDate = null;
                    fullActionForDisplay = null;
                    startDateForDisplay = null;
                    durationInDays = null;
                    reasonForDisplay = null;
                }

                // All four input rows below are enabled only when the action has a raw start date.
                // A null action or a null start date disables them.
                if (startDate != null) {
                    startDateSet = true;
                } else {
                    startDateSet = false;
                }

                // Each title fills its own resource with fullActionForDisplay. A durationInDays of
                // 14 becomes the text "14", and a null stays null.
                reasonTitle = this.noteInput.getResources().getString(R.string.order_action_reason, fullActionForDisplay);
                startTitle = this.itemDisplay.getResources().getString(R.string.order_action_start, fullActionForDisplay);
                endTitle = this.secondItemDisplay.getResources().getString(R.string.order_action_end, fullActionForDisplay);
                durationTitle = this.singleLineInput.getResources().getString(R.string.order_action_duration_days, fullActionForDisplay);
                if (durationInDays != null) {
                    durationInDaysText = durationInDays.toString();
                } else {
                    durationInDaysText = null;
                }
            } else {
                startDateSet = false;
                startTitle = null;
                durationTitle = null;
                endTitle = null;
                reasonTitle = null;
                endDateForDisplay = null;
                durationInDaysText = null;
                startDateForDisplay = null;
                reasonForDisplay = null;
            }

            // Mask 28 records a hold in bit 64 and a non-hold in bit 32. Only bit 64 leads to the
            // isHoldAllowed query below.
            long holdCheckBits = dirtyBitsLocal & 28L;
            if (holdCheckBits != 0L) {
                if (orderAction != null) {
                    orderActionIsHold = orderAction.isHold();
                } else {
                    orderActionIsHold = false;
                }

                if (holdCheckBits != 0L) {
                    if (orderActionIsHold) {
                        dirtyBitsLocal |= 64L;
                    } else {
                        dirtyBitsLocal |= 32L;
                    }
                }
            } else {
                orderActionIsHold = false;
            }

            if ((dirtyBitsLocal & 25L) != 0L) {
                if (orderAction != null) {
                    reason = orderAction.getReason();
                } else {
                    reason = null;
                }

                // Moves the field-0 registration to the current reason object, so later changes to
                // that object arrive at onFieldChange with local id 0.
                this.updateRegistration(0, reason);
            } else {
                reason = null;
            }
        } else {
            orderActionIsHold = false;
            startTitle = null;
            durationTitle = null;
            reason = null;
            endTitle = null;
            reasonTitle = null;
            endDateForDisplay = null;
            durationInDaysText = null;
            startDateForDisplay = null;
            reasonForDisplay = null;
        }

        // A hold counts as not allowed when no fragment is set or when the fragment's
        // isHoldAllowed returns false.
        boolean holdNotAllowed = (dirtyBitsLocal & 64L) != 0L ? !(updateFragment != null ? updateFragment.isHoldAllowed() : false) : false;
        long holdBits = dirtyBitsLocal & 28L;
        // The flag for layoutHold is true only for a hold action that is not allowed. Example:
        // hold with isHoldAllowed true gives false, while hold with no fragment gives true.
        boolean holdLayoutVisible = holdBits != 0L ? orderActionIsHold ? holdNotAllowed : false : false;
        if ((dirtyBitsLocal & 24L) != 0L) {
            this.noteInput.setEnabled(startDateSet);
            this.noteInput.setItemTitle(reasonTitle);
            this.noteInput.setItemValue(reasonForDisplay);
            this.secondItemDisplay.setEnabled(startDateSet);
            this.secondItemDisplay.setItemTitle(endTitle);
            this.secondItemDisplay.setItemValue(endDateForDisplay);
            this.singleLineInput.setEnabled(startDateSet);
            this.singleLineInput.setItemTitle(durationTitle);
            this.singleLineInput.setItemValue(durationInDaysText);
            this.itemDisplay.setEnabled(startDateSet);
            this.itemDisplay.setItemTitle(startTitle);
            this.itemDisplay.setItemValue(startDateForDisplay);
        }

        if ((dirtyBitsLocal & 25L) != 0L) {
            // Runs after setItemValue above, so when both blocks run, the bindText call on the
            // reason object comes last.
            TextBindingAdapter.bindText(this.noteInput, reason, null);
        }

        // Only bit 16 reaches this block. The three listeners are therefore passed with their
        // views only on a full invalidation, not on each variable change.
        if ((dirtyBitsLocal & 16L) != 0L) {
            com.appdynamics.eumagent.runtime.b.x(this.titleText, this.durationClickListener);
            com.appdynamics.eumagent.runtime.b.x(this.secondItemDisplay, this.dateClickListener);
            com.appdynamics.eumagent.runtime.b.x(this.itemDisplay, this.reasonClickListener);
        }

        if ((dirtyBitsLocal & 20L) != 0L) {
            // The end date row and the duration input both follow isEndDateRequired.
            ViewBindingAdapters.setVisibilityFlag(this.secondItemDisplay, updateFragmentIsEndDateRequired);
            ViewBindingAdapters.setVisibilityFlag(this.singleLineInput, updateFragmentIsEndDateRequired);
        }

        if (holdBits != 0L) {
            ViewBindingAdapters.setVisibilityFlag(this.layoutHold, holdLayoutVisible);
        }

        if ((dirtyBitsLocal & 18L) != 0L) {
            ViewBindingAdapters.setVisibilityFlag(this.labelView, labelVisible);
            this.itemDisplay.setIconVisible(iconVisible);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyBits != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask with the full-invalidation bit. Bits 32 and 64 are rebuilt
            // inside executeBindings on each pass.
            this.dirtyBits = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the reason, is registered. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return this.onReasonChanged((ObservableObject<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 26, 8 and 1 match the property ids that the setters notify. Any other id returns
        // false.
        if (26 == variableId) {
            this.setViewMode((Integer) variable);
        } else if (8 == variableId) {
            this.setUpdateFragment((UpdateOrderDetailFragment) variable);
        } else if (1 == variableId) {
            this.setOrderAction((OrderAction) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        // Maps the toolbar, its layout and title, the patient summary, the duration switch and the
        // order list to slots 9 to 14, which the constructor passes to the superclass.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.toolbar_actionbar, 9);
        sViewIds.put(R.id.toolbar_layout, 10);
        sViewIds.put(R.id.toolbar_title, 11);
        sViewIds.put(R.id.patient_chart_summary_info, 12);
        sViewIds.put(R.id.duration_switch, 13);
        sViewIds.put(R.id.order_list_view, 14);
    }
}
