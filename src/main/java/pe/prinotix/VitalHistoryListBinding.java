/*
 * Keeps the vital history header in step with one Vital through dirty bits. setVital and changes
 * in the included loading layout set bits under the object's lock and ask for a rebind.
 * executeBindings takes and clears the bits in one step, rewrites the three texts only when the
 * vital bit or the full-invalidate bit is set, and then binds the loading layout.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Vital;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.solrovan.AbstractEmptyViewBinding;

/**
 * Binds the newest vital of a history list to the header texts: its description, its display
 * title and its date. The list and the loading state are driven by the fragment.
 */
public class VitalHistoryListBinding extends VitalDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the included loading state changed, 0x2 the vital and 0x4 a full invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // loading_empty_view is included at slot 1 of the 8 slots, which the constructor casts to
        // the loadingState binding.
        sIncludes.setIncludes(0, new String[] {"loading_empty_view"}, new int[] {1}, new int[] {R.layout.loading_empty_view});
        sViewsWithIds = new SparseIntArray();
        // The toolbar, summary view and list take slots 5 to 7; slots 2 to 4 hold the three texts,
        // which are not in this map.
        sViewsWithIds.put(R.id.toolbar_actionbar, 5);
        sViewsWithIds.put(R.id.patient_chart_summary_info, 6);
        sViewsWithIds.put(R.id.vital_history_list, 7);
    }

    public VitalHistoryListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private VitalHistoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field slot, slot 0 in onFieldChange, which belongs to the
        // loading layout.
        super(bindingComponent, root, 1, (PccTextView) bindings[2], (AbstractEmptyViewBinding) bindings[1], (PatientInfoSummaryView) bindings[6], (PccToolbar) bindings[5], (PccTextView) bindings[3], (PccTextView) bindings[4], (RecyclerView) bindings[7]);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        this.mrnText.setTag(null);
        setContainedBinding(this.loadingState);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This replaces the initial all-ones bits with the full-invalidate bit and schedules the
        // first pass, which writes the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.loadingState.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 42 is the only variable id accepted and the one setVital notifies; any other id returns
        // false.
        if (42 == variableId) {
            this.setVital((Vital) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVital(@Nullable Vital Vital) {
        this.vital = Vital;
        synchronized (this) {
            // Bit 2 is set under the same lock executeBindings takes when it reads and clears the
            // bits.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeLoadingState((AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(AbstractEmptyViewBinding LoadingState, int fieldId) {
        // Only field id 0, a change of the whole included binding, sets bit 1; other ids return
        // false and ask for no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing while still holding the lock means a setVital during this pass sets a new
            // bit and is bound on the next pass, not lost.
            this.mDirtyFlags = 0L;
        }
        String vitalVitalDescription = null;
        String vitalVitalTitleForDisplay = null;
        String vitalDateString = null;
        Vital vital = this.vital;

        // 6 is 0x2 plus 0x4. A change only in the loading layout gives 1 & 6 = 0, so the texts are
        // left alone.
        if ((dirtyFlags & 6L) != 0L) {
            // A null vital clears all three texts.
            if (vital != null) {
                vitalVitalDescription = vital.getVitalDescription();
                vitalVitalTitleForDisplay = vital.getVitalTitleForDisplay();
                vitalDateString = vital.getDateString();
            }
            // titleText shows the description, nameText the display title and mrnText the date.
            TextViewBindingAdapter.setText(this.titleText, vitalVitalDescription);
            TextViewBindingAdapter.setText(this.nameText, vitalVitalTitleForDisplay);
            TextViewBindingAdapter.setText(this.mrnText, vitalDateString);
        }
        // The loading layout is bound on every pass, whatever bits were set.
        executeBindingsOn(this.loadingState);
    }
}
