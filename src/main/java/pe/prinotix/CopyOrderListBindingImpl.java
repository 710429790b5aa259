/*
 * Binds the copy-order list screen's views to a CopyOrderListViewModel and turns clicks back into
 * view-model calls. A change sets a bit in mDirtyFlags and requests a rebind. The changes are
 * setting the view model, an emission of its viewState LiveData, or a change reported by either
 * included binding. executeBindings later takes and clears those bits and updates only the views
 * each bit covers. Two PositionClickListener objects report clicks through onItemClick with source
 * ids 1 and 2, which call toggleSelectAll or onCopyClicked. The two included layouts are contained
 * bindings, so invalidation, pending checks, lifecycle owner and execution are passed on to them.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.addorders.viewmodel.CopyOrderListViewModel;
import com.norsatix.peandroid.ui.uicomponent.NoticeMessageView;
import pe.syderen.PharmacyDisplay;
import pe.dalrolor.PositionClickListener;
import pe.solrovan.AbstractEmptyViewBinding;

public class CopyOrderListBindingImpl extends FragmentCopyOrderListBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen view slots in all: layout slot 2 holds the list_item_default_value include at
        // slot 5, and slot 3 holds the loading_empty_view include at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, new String[]{"list_item_default_value"}, new int[]{5},
                new int[]{R.layout.list_item_default_value});
        sIncludes.setIncludes(3, new String[]{"loading_empty_view"}, new int[]{6},
                new int[]{R.layout.loading_empty_view});
        // Views reached only by id, mapped to slots 7 to 12; slots 0 to 4 are found through their
        // tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 7);
        sViewsWithIds.put(R.id.toolbar_filter, 8);
        sViewsWithIds.put(R.id.select_previous_pharmacy_header, 9);
        sViewsWithIds.put(R.id.notice_dose, 10);
        sViewsWithIds.put(R.id.swipe_refresh_container, 11);
        sViewsWithIds.put(R.id.order_list_view, 12);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // state variable
    private long mDirtyFlags = -1L;

    public CopyOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CopyOrderListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three local fields match the three ids handled by onFieldChange; each cast picks one
        // slot from the bindings array, so the arguments must follow the base constructor's
        // parameter order.
        super(bindingComponent, view, 3
                // views
                , (Button) bindings[4]

                , (MedicationDetailBindingBase) bindings[5]

                , (AbstractEmptyViewBinding) bindings[6]

                , (PccTextView) bindings[1]

                , (NoticeMessageView) bindings[10]

                , (RecyclerView) bindings[12]

                , (PccTextView) bindings[9]

                , (SwipeRefreshLayout) bindings[11]

                , (PccToolbar) bindings[7]

                , (Spinner) bindings[8]
        );
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView2 = ((LinearLayout) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((FrameLayout) bindings[3]);
        this.mboundView3.setTag(null);

        this.copyButton.setTag(null);
        // Registering the includes as contained bindings is what lets invalidateAll,
        // hasPendingBindings and executeBindings reach them.
        setContainedBinding(this.emptyStateLoading);
        setContainedBinding(this.loadingEmptyView);
        this.messageText.setTag(null);

        setRootTag(view);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        // The second argument is the source id handed back to onItemClick: 1 for the select-all
        // text, 2 for the copy button.
        mCallback1 = new PositionClickListener(this, 1);
        // invalidate
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 marks a full rebind; it is in both update masks, so every view is
            // refreshed, and it is the only bit that runs the two listener calls.
            mDirtyFlags = 16L;
        }

        // Included bindings are invalidated as well; otherwise their views would keep stale values
        // after a full rebind.
        emptyStateLoading.invalidateAll();
        loadingEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyStateLoading.hasPendingBindings()) {
            return true;
        }
        if (loadingEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 39 is handled, by setViewModel; any other id changes nothing and
        // returns false so the caller can tell it was not applied.
        if (39 == variableId) {
            setViewModel((CopyOrderListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CopyOrderListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read labels, selection flags and viewState; a null
            // view model is allowed and resets them to null or false.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyStateLoading.setLifecycleOwner(lifecycleOwner);
        loadingEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading binding, 1 the viewState LiveData registered in
        // executeBindings, and 2 the default value binding; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingBinding((AbstractEmptyViewBinding) object, fieldId);
            case 1:
                return onChangeLoadState((MutableLiveData<PharmacyDisplay>) object, fieldId);
            case 2:
                return onChangeDefaultValueBinding((MedicationDetailBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingBinding(AbstractEmptyViewBinding LoadingBinding, int fieldId) {
        // Only field id 0 counts; bit 0x1 is in neither update mask, so it only keeps
        // hasPendingBindings true until the next pass clears it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeLoadState(MutableLiveData<PharmacyDisplay> LoadState, int fieldId) {
        // Runs when the observed viewState emits; bit 0x2 reruns only the viewState read and the
        // setItem call.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeDefaultValueBinding(MedicationDetailBindingBase DefaultValueBinding, int fieldId) {
        // Like 0x1, bit 0x4 only marks a pending pass; the includes are executed at the end of
        // every pass anyway.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving while views are updated sets
        // fresh bits for the following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectAllLabel = null;
        java.lang.String viewModelButtonTitle = null;
        LiveData<PharmacyDisplay> viewModelViewState = null;
        CopyOrderListViewModel viewModel = this.viewModel;
        PharmacyDisplay viewModelViewStateGetValue = null;
        boolean viewModelHasSelection = false;
        boolean viewModelHasSelectedOrders = false;

        // 0x1a covers full rebind, new view model and viewState emission. Example: after
        // setViewModel alone the flags are 0x8, so 0x8 & 0x1a and 0x8 & 0x18 are nonzero and every
        // view-model value is read, while 0x8 & 0x10 is zero and the listener calls are skipped.
        if ((dirtyFlags & 0x1aL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read viewModel.selectAllLabel
                    viewModelSelectAllLabel = viewModel.getSelectAllLabel();
                    // read viewModel.hasSelection()
                    viewModelHasSelection = viewModel.hasSelection();
                    // read viewModel.hasSelectedOrders()
                    viewModelHasSelectedOrders = viewModel.hasSelectedOrders();
                    // read viewModel.buttonTitle
                    viewModelButtonTitle = viewModel.getButtonTitle();
                }
            }


            if (viewModel != null) {
                // read viewModel.viewState
                viewModelViewState = viewModel.getViewState();
            }
            // Registering slot 1 with whatever was read, null included, keeps the observed
            // LiveData tied to the current view model so its emissions reach onChangeLoadState.
            updateLiveDataRegistration(1, viewModelViewState);


            if (viewModelViewState != null) {
                // read viewModel.viewState.getValue()
                viewModelViewStateGetValue = viewModelViewState.getValue();
            }
        }
        // Example: an emission alone gives flags 0x2, and 0x2 & 0x18 is zero, so the button and
        // label keep their values.
        if ((dirtyFlags & 0x18L) != 0) {

            this.copyButton.setEnabled(viewModelHasSelectedOrders);
            TextViewBindingAdapter.setText(this.copyButton, viewModelButtonTitle);
            this.messageText.setEnabled(viewModelHasSelection);
            TextViewBindingAdapter.setText(this.messageText, viewModelSelectAllLabel);
        }
        // Bit 0x10 comes only from invalidateAll, which the constructor calls, so this runs on the
        // first pass and later full rebinds, not on each view-model change.
        if ((dirtyFlags & 0x10L) != 0) {

            com.appdynamics.eumagent.runtime.b.x(this.copyButton, mCallback2);
            com.appdynamics.eumagent.runtime.b.x(this.messageText, mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives null when there is no view model or viewState holds no value yet.
            this.emptyStateLoading.setItem(viewModelViewStateGetValue);
        }
        // Included bindings run on every pass, whatever bits were set, which is how changes
        // flagged by 0x1 or 0x4 reach their views.
        ViewDataBinding.executeBindingsOn(emptyStateLoading);
        ViewDataBinding.executeBindingsOn(loadingEmptyView);
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(final int sourceId,
                                  final android.view.View callbackArg_0) {
        CopyOrderListViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = false;


        // Source 2 comes from mCallback2 and source 1 from mCallback1; any other id does nothing.
        switch (sourceId) {
            case 2: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                // Clicks before a view model is set, or after it is set to null, are ignored.
                if (viewModelNotNull) {


                    viewModel.onCopyClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.toggleSelectAll();
                }
                break;
            }
        }
    }
}
