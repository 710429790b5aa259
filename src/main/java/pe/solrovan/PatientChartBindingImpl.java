/*
 * Connects a PatientChartViewModel to three action buttons under a FloatingActionMenu.
 * setViewModel and invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings
 * then swaps the flags out under the object's lock, reads the model's three permission checks and
 * sets each button to INVISIBLE or GONE. On a full rebind it also passes each button along with a
 * PositionClickListener, and onItemClick maps the listener's index to one of the model's request
 * methods.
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

public class PatientChartBindingImpl extends PatientChartBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public PatientChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields four view slots, one for each cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PatientChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: fabMenu is bindings[0], fabThird bindings[1], fabFirst bindings[2] and
        // fabSecond bindings[3], so the field names do not follow slot order.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[2]
            , (FloatingActionButton) bindings[3]
            , (FloatingActionButton) bindings[1]
            , (FloatingActionMenu) bindings[0]
            );
        this.fabFirst.setTag(null);
        this.fabSecond.setTag(null);
        this.fabThird.setTag(null);
        this.fabMenu.setTag(null);
        setRootTag(root);
        // Each listener is built with this binding and an index that matches a case in
        // onItemClick: 1 calls requestCopyDischargeOrder, 2 calls requestAddDischargeOrder and 3
        // calls requestAddOrder.
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Sets bit 0x2, so the first bind both passes these listeners with the buttons and sets
        // the visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so a pending 0x1 is replaced; nothing is lost,
                // because 0x2 also passes the 0x3 test that recomputes the visibilities.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setViewModel or invalidateAll call until executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 39 is handled, the same id setViewModel passes to notifyPropertyChanged; any
        // other id changes nothing and returns false.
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
        // Null is accepted: the next bind then marks all three buttons GONE, and onItemClick
        // ignores clicks.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so that a pending full-rebind bit 0x2 survives.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setViewModel call that arrives
            // mid-bind leaves its bit set for the following pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCanAddMedicationOrder = false;
        boolean viewModelCanReviewOrders = false;
        boolean viewModelCanLanmeTro = false;
        int viewModelCanAddMedicationOrderVisibility = 0;
        int viewModelCanReviewOrdersVisibility = 0;
        int viewModelCanLanmeTroVisibility = 0;
        PatientChartViewModel viewModel = mViewModel;

        // Bit 0x1 (model set) or bit 0x2 (full rebind) recomputes the three permission checks;
        // with a null model all three stay false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelCanAddMedicationOrder = viewModel.canAddMedicationOrder();
                    viewModelCanReviewOrders = viewModel.canReviewOrders();
                    viewModelCanLanmeTro = viewModel.canLanmeTro();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCanAddMedicationOrder) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCanReviewOrders) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCanLanmeTro) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                    // Menu buttons stay invisible until the menu opens, or are gone when not allowed
                    viewModelCanAddMedicationOrderVisibility = viewModelCanAddMedicationOrder ? View.INVISIBLE : View.GONE;
                    viewModelCanReviewOrdersVisibility = viewModelCanReviewOrders ? View.INVISIBLE : View.GONE;
                    viewModelCanLanmeTroVisibility = viewModelCanLanmeTro ? View.INVISIBLE : View.GONE;
        }

        // Only a full rebind reaches this block, so setViewModel alone never passes the listeners
        // again; fabFirst goes with index 2, fabSecond with 3 and fabThird with 1.
        if ((dirtyFlags & 0x2L) != 0) {
            com.appdynamics.eumagent.runtime.b.x(this.fabFirst, mCallback2);
            com.appdynamics.eumagent.runtime.b.x(this.fabSecond, mCallback3);
            com.appdynamics.eumagent.runtime.b.x(this.fabThird, mCallback1);
        }
        // Runs under the same test as the computation above, so each button gets INVISIBLE or GONE
        // and never VISIBLE (0), the initial value of the locals.
        if ((dirtyFlags & 0x3L) != 0) {
            // fabFirst follows canAddMedicationOrder, fabSecond follows canReviewOrders and
            // fabThird follows canLanmeTro.
            this.fabFirst.setVisibility(viewModelCanAddMedicationOrderVisibility);
            this.fabSecond.setVisibility(viewModelCanReviewOrdersVisibility);
            this.fabThird.setVisibility(viewModelCanLanmeTroVisibility);
        }
    }

    @Override
    public final void onItemClick(int positionIndex, View view) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        PatientChartViewModel viewModel1 = mViewModel;

        // The model is read once into viewModel1; when it is null, or the index is outside 1 to 3,
        // the click does nothing.
        switch(positionIndex) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel1.requestCopyDischargeOrder();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel1.requestAddDischargeOrder();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel1.requestAddOrder();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1L viewModel changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
