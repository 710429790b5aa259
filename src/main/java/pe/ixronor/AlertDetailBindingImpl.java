/*
 * Wires the alert detail layout to its base binding. Static tables map view ids and an included
 * loading/empty layout to slots in the array that mapBindings fills, and the constructor casts
 * those slots into the base fields. One long of dirty flags, guarded by the object's monitor,
 * records pending work: invalidateAll and onFieldChange set it, and executeBindings clears it. The
 * included binding is registered as a contained binding, and invalidation, pending checks, the
 * lifecycle owner and execution are all passed on to it. No view value is computed from the view
 * model here.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.peandroid.R;

public class AlertDetailBindingImpl extends AlertDetailBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all. The view in slot 1 holds an include whose loading_empty_view layout
        // is bound into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"loading_empty_view"},
            new int[] {2},
            new int[] {R.layout.loading_empty_view});
        // Views found by id go to fixed slots 3 to 7. The private constructor's casts must use the
        // same numbers, so changing only one side breaks the casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.parent_container, 5);
        sViewsWithIds.put(R.id.patient_chart_summary_info, 6);
        sViewsWithIds.put(R.id.alert_detail_container, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    // dirty flags
    private long mDirtyFlags = -1L;

    public AlertDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the eight-slot array that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AlertDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Field 0 is the included binding, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (pe.solrovan.AbstractEmptyViewBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView) bindings[6]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
            );
        // Makes this binding the include's container, so rebind requests and execution link the
        // two.
        setContainedBinding(this.loadingEmptyView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers left on the views; the root then gets its
        // own tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. 0x4 is nonzero, so hasPendingBindings
                // reports true until the next executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own flags, so it must be invalidated separately.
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
        if (loadingEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 39 is accepted; any other id returns false and changes nothing.
        if (39 == variableId) {
            setViewModel((com.norsatix.peandroid.ui.alerts.viewmodel.AlertDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norsatix.peandroid.ui.alerts.viewmodel.AlertDetailViewModel viewModel) {
        // Stores the model only: no flag is set, no rebind is requested, and executeBindings reads
        // nothing from it.
        this.viewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingEmptyView((pe.solrovan.AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingEmptyView(pe.solrovan.AbstractEmptyViewBinding LoadingEmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field id 0 from the include sets bit 0x1 and returns true, which asks for a
                    // rebind. Any other field id returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All flags are cleared first. Then only the include is executed, because no view here
            // takes a bound value.
            mDirtyFlags = 0;
        }
        // execute dependency
        executeBindingsOn(loadingEmptyView);
    }

}
