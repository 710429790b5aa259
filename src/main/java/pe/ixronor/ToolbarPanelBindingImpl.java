/*
 * Shows an AttestationViewModel as two visibility-gated containers and two text views.
 * setDetailState and invalidateAll set a dirty bit and request a rebind; executeBindings snapshots
 * and clears the bits under the lock, reads two strings and two flags from the model and writes
 * them, so a null model yields null text and false flags on all four views.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import pe.syderen.AttestationViewModel;

public class ToolbarPanelBindingImpl extends ToolbarPanelBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // toolbar_actionbar and toolbar_title are found by id into slots 5 and 6, which become
        // toolbar and toolbarTitle; slots 0 to 4 come from the layout's bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Slots 2 and 4; the base class has no field for them, so only this class can reach them.
     */
    @NonNull
    private final com.norsatix.android.ui.uicomponent.PccTextView nonControlledAttestationText;
    @NonNull
    private final com.norsatix.android.ui.uicomponent.PccTextView controlledAttestationText;

    public ToolbarPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolbarPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes actionBarContainer and slot 1 contentContainer; the order must match the
        // base constructor.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[5]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
            );
        // Tags of slots 0 to 4 are reset; toolbar and toolbarTitle keep theirs.
        this.actionBarContainer.setTag(null);
        this.contentContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nonControlledAttestationText = (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2];
        this.nonControlledAttestationText.setTag(null);
        this.controlledAttestationText = (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4];
        this.controlledAttestationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 39 is the only id accepted; others return false and leave the model unchanged.
        if (39 == variableId) {
            setDetailState((pe.syderen.AttestationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailState(@Nullable AttestationViewModel DetailState) {
        // Stores the model, ORs bit 0 so a pending 0x2 survives, notifies id 39 and requests a
        // rebind.
        this.detailState = DetailState;
        synchronized(this) {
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
        // Snapshot and clear under the lock, so a setter called during the pass leaves a fresh bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String controlled = null;
        boolean controlledVisibility = false;
        java.lang.String nonControlled = null;
        pe.syderen.AttestationViewModel detailState = this.detailState;
        boolean nonControlledVisibility = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // Values are taken from the model as they are, with no emptiness check on the
                // strings.
                if (detailState != null) {
                    // read detailState.nonControlledAttestation
                    controlled = detailState.getNonControlledAttestation();
                    // read detailState.controlledAttestation
                    nonControlled = detailState.getControlledAttestation();
                    // read detailState.hasControlledSubstances()
                    controlledVisibility = detailState.hasControlledSubstances();
                    // read detailState.hasNonControlledSubstances()
                    nonControlledVisibility = detailState.hasNonControlledSubstances();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // actionBarContainer follows hasControlledSubstances() and contentContainer follows
            // hasNonControlledSubstances().
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.actionBarContainer, controlledVisibility);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.contentContainer, nonControlledVisibility);
            // Trace values by getter: the local named controlled holds
            // getNonControlledAttestation() and goes to nonControlledAttestationText, while
            // nonControlled holds getControlledAttestation() and goes to
            // controlledAttestationText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonControlledAttestationText, controlled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.controlledAttestationText, nonControlled);
        }
    }
    // dirty flags: bit 0 = detailState changed, bit 1 = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
