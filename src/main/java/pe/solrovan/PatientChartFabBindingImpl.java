/*
 * Shows or hides the patient chart action buttons from four checks on the view model and forwards
 * button clicks back to it. Two dirty bits drive the work: 0x1 is set by setViewModel and 0x2 by
 * invalidateAll. executeBindings snapshots and clears them under the lock, recomputes visibility
 * when either bit is set, and runs the listener block only on a full rebind. Each listener is a
 * PositionClickListener carrying a callback id, and onItemClick maps that id to a view model
 * request; it does nothing while no view model is bound.
 */
package pe.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.fab.FloatingActionButton;
import com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu;
import com.norsatix.peandroid.ui.patientchart.viewmodel.PatientChartViewModel;
import pe.dalrolor.PositionClickListener;

public class PatientChartFabBindingImpl extends PatientChartFabBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1;
    /**
     * The three listeners are built once in the constructor and reused on every full rebind.
     */
    @Nullable
    private final View.OnClickListener menuCallback;
    @Nullable
    private final View.OnClickListener noteCallback;
    @Nullable
    private final View.OnClickListener orderCallback;

    public PatientChartFabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers five view slots, 0 to 4, from the inflated tree, and the private
        // constructor below casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PatientChartFabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 4 to primaryFab, 0 to fabMenu, 3 to fabSecond, 1 to fabThird and 2 to
        // fabFourth, following the superclass parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[4]
            , (FloatingActionMenu) bindings[0]
            , (FloatingActionButton) bindings[3]
            , (FloatingActionButton) bindings[1]
            , (FloatingActionButton) bindings[2]
            );
        this.primaryFab.setTag(null);
        this.fabMenu.setTag(null);
        this.fabSecond.setTag(null);
        this.fabThird.setTag(null);
        this.fabFourth.setTag(null);

        setRootTag(root);
        // The listeners are created after the super call because each takes this binding as its
        // callback. The ids 1 to 3 are what onItemClick switches on.
        this.menuCallback = new PositionClickListener(this, 3);
        this.noteCallback = new PositionClickListener(this, 1);
        this.orderCallback = new PositionClickListener(this, 2);
        // This is the last step, so the first pass already finds the listeners built and handles
        // both visibility and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies both the 0x3 visibility mask and the 0x2 listener mask, so a
                // full rebind touches every bound property.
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
            // Only variable id 39 is handled, the same id setViewModel reports to
            // notifyPropertyChanged. Other ids return false, so the caller knows nothing was set.
            if (39 == variableId) {
                setViewModel((PatientChartViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PatientChartViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1 only, so the next pass refreshes visibility but skips the listener
            // block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so that a setViewModel arriving during this pass sets
        // a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero defaults are applied only under the 0x3 mask, and in that case the block
        // below always overwrites them first.
        int viewModelAddOrderEnabledVisibility = 0;
        int viewModelCanReviewDischargeVisibility = 0;
        PatientChartViewModel viewModel = this.viewModel;
        int viewModelAddToOrderSetEnabledVisibility = 0;
        int viewModelRequestDoctorReviewEnabledVisibility = 0;
        long viewModelDirty = dirtyFlags & 0x3L;

        if (viewModelDirty != 0) {
                boolean viewModelRequestDoctorReviewEnabled;
                boolean viewModelCanReviewDischarge;
                boolean viewModelAddToOrderSetEnabled;
                boolean viewModelAddOrderEnabled;

                // A null view model counts as every check being false, so all four buttons become
                // GONE.
                if (viewModel != null) {
                    viewModelRequestDoctorReviewEnabled = viewModel.canRequestDoctorReview();
                    viewModelCanReviewDischarge = viewModel.canReviewDischargeOrders();
                    viewModelAddToOrderSetEnabled = viewModel.canAddOrderSet();
                    viewModelAddOrderEnabled = viewModel.canShowAddOrder();
                } else {
                    viewModelAddOrderEnabled = false;
                    viewModelCanReviewDischarge = false;
                    viewModelAddToOrderSetEnabled = false;
                    viewModelRequestDoctorReviewEnabled = false;
                }

                if (viewModelDirty != 0) {
                    if(viewModelRequestDoctorReviewEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelCanReviewDischarge) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelAddToOrderSetEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelAddOrderEnabled) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // enabled buttons are INVISIBLE, disabled ones GONE
                viewModelCanReviewDischargeVisibility = ((viewModelCanReviewDischarge) ? (View.INVISIBLE) : (View.GONE));
                viewModelAddToOrderSetEnabledVisibility = ((viewModelAddToOrderSetEnabled) ? (View.INVISIBLE) : (View.GONE));
                viewModelRequestDoctorReviewEnabledVisibility = ((viewModelRequestDoctorReviewEnabled) ? (View.INVISIBLE) : (View.GONE));
                viewModelAddOrderEnabledVisibility = ((viewModelAddOrderEnabled) ? (View.INVISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a model where only canShowAddOrder is true leaves primaryFab INVISIBLE and
            // fabSecond, fabThird and fabFourth GONE.
            this.primaryFab.setVisibility(viewModelAddOrderEnabledVisibility);
            this.fabSecond.setVisibility(viewModelAddToOrderSetEnabledVisibility);
            this.fabThird.setVisibility(viewModelRequestDoctorReviewEnabledVisibility);
            this.fabFourth.setVisibility(viewModelCanReviewDischargeVisibility);
        }
        // Runs only on a full rebind after invalidateAll. setViewModel alone never reaches it, so
        // the three buttons and their listeners go through this call once per invalidation rather
        // than on every model change. primaryFab is not handled here.
        if ((dirtyFlags & 0x2L) != 0) {
            com.appdynamics.eumagent.runtime.b.x(this.fabSecond, this.menuCallback);
            com.appdynamics.eumagent.runtime.b.x(this.fabThird, this.noteCallback);
            com.appdynamics.eumagent.runtime.b.x(this.fabFourth, this.orderCallback);
        }
    }

    // callback ids: 1 fabThird, 2 fabFourth, 3 fabSecond
    @Override
    public final void onItemClick(int callbackId, View view) {
        // Each branch rereads the field at click time, so the model bound at that moment receives
        // the request, and a cleared model turns the click into a no-op. Ids outside 1 to 3 have
        // no effect.
        if (callbackId == 1) {
            PatientChartViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.requestSign();
            }
        } else if (callbackId == 2) {
            PatientChartViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.requestUpdateOrder();
            }
        } else if (callbackId == 3) {
            PatientChartViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.requestReview();
            }
        }
    }
}
