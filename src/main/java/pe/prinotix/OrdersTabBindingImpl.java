/*
 * Keeps the orders tab's views in step with an OrdersTabViewModel through dirty bits.
 * setOrdersViewModel, changes to the view model's pdmpEnabled and lastViewedText LiveData, and
 * changes in the included loading layout each set a bit under the object's lock and ask for a
 * rebind. executeBindings then takes and clears all bits at once and refreshes only the views
 * those bits touch. A tap on the PDMP row reaches onItemClick through a PositionClickListener
 * built once in the constructor.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.patientchart.order.viewmodel.OrdersTabViewModel;

import pe.calnovan.ViewBindingAdapters;
import pe.dalrolor.PositionClickListener;
import pe.solrovan.AbstractEmptyViewBinding;

/**
 * Binds the PDMP row of the orders tab: it is shown only when PDMP is enabled, shows the last
 * viewed text and asks the view model for the PDMP url when tapped. The list, search and filter are
 * driven by the fragment.
 */
public class OrdersTabBindingImpl extends OrdersTabBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The loading_empty_view layout is included under the root and lands in slot 3 of the
        // 11-slot bindings array, which the constructor passes on as includedState.
        sIncludes.setIncludes(0, new String[] {"loading_empty_view"}, new int[] {3}, new int[] {R.layout.loading_empty_view});
        sViewsWithIds = new SparseIntArray();
        // Each id is mapped to the slot the constructor casts it from; for example, order_list
        // goes to slot 10, the PinnedHeaderRecycleView.
        sViewsWithIds.put(R.id.search_control, 4);
        sViewsWithIds.put(R.id.filter_spinner, 5);
        sViewsWithIds.put(R.id.search_icon, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.empty_text, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.order_list, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: 0x1 includedState, 0x2 pdmpEnabled, 0x4 lastViewedText, 0x8 ordersViewModel,
     * 0x10 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public OrdersTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OrdersTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed field slots, matching cases 0 to 2 of onFieldChange.
        super(bindingComponent, root, 3
            , (AbstractEmptyViewBinding) bindings[3]
            , (android.widget.Spinner) bindings[5]
            , (com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.search.PccSearchViewControl) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            );
        this.emptyContainer.setTag(null);
        this.countText.setTag(null);
        setContainedBinding(this.includedState);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The source id 1 comes back as sourceId in onItemClick, which ignores it because this is
        // the only callback.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit is set, yet both masks in executeBindings include
                // 0x10, so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        includedState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as well, so a caller waiting for bindings
        // also waits for the loading view.
        if (includedState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 39 is the only one accepted, and it is the same id setOrdersViewModel
        // notifies; any other id returns false, so the caller knows this layout has no such
        // variable.
        if (39 == variableId) {
            setOrdersViewModel((OrdersTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrdersViewModel(@Nullable OrdersTabViewModel OrdersViewModel) {
        this.ordersViewModel = OrdersViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both masks of executeBindings, so a new view model makes both
            // LiveData fields be read and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included layout, and slots 1 and 2 are the LiveData registered in
        // executeBindings; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedState((AbstractEmptyViewBinding) object, fieldId);
            case 1 :
                return onChangeOrdersViewModelPdmpEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeOrdersViewModelLastViewedText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedState(AbstractEmptyViewBinding IncludedState, int fieldId) {
        // Only field id 0, a change of the whole object, marks the layout dirty; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrdersViewModelPdmpEnabled(MutableLiveData<Boolean> OrdersViewModelPdmpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrdersViewModelLastViewedText(MutableLiveData<String> OrdersViewModelLastViewedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a change during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrdersTabViewModel ordersViewModel = this.ordersViewModel;
        MutableLiveData<Boolean> ordersViewModelPdmpEnabled = null;
        MutableLiveData<String> ordersViewModelLastViewedText = null;
        boolean safeUnboxOrdersViewModelPdmpEnabledGetValue = false;
        String ordersViewModelLastViewedTextGetValue = null;

        // 0x1a is 0x2, 0x8 and 0x10. For example, setOrdersViewModel leaves 0x8, and 0x8 & 0x1a is
        // non-zero, so visibility is recomputed.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (ordersViewModel != null) {
                    // read ordersViewModel.pdmpEnabled
                    ordersViewModelPdmpEnabled = ordersViewModel.getPdmpEnabled();
                }
                // Registering a null LiveData drops the observer of the previous one, so an old
                // view model no longer triggers rebinds.
                updateLiveDataRegistration(1, ordersViewModelPdmpEnabled);

                if (ordersViewModelPdmpEnabled != null) {
                    // safeUnbox gives false for a null value, so the row counts as disabled until
                    // the view model sets one.
                    safeUnboxOrdersViewModelPdmpEnabledGetValue = ViewDataBinding.safeUnbox(ordersViewModelPdmpEnabled.getValue());
                }
        }
        // 0x1c is 0x4, 0x8 and 0x10, so a change only to pdmpEnabled leaves the text untouched.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (ordersViewModel != null) {
                    // read ordersViewModel.lastViewedText
                    ordersViewModelLastViewedText = ordersViewModel.getLastViewedText();
                }
                updateLiveDataRegistration(2, ordersViewModelLastViewedText);

                if (ordersViewModelLastViewedText != null) {
                    ordersViewModelLastViewedTextGetValue = ordersViewModelLastViewedText.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.emptyContainer, safeUnboxOrdersViewModelPdmpEnabledGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener never changes, so it is set only on a full invalidate.
            this.emptyContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With no view model or no value, the text is set to null.
            TextViewBindingAdapter.setText(this.countText, ordersViewModelLastViewedTextGetValue);
        }
        // The included layout is bound in the same pass, whatever bits were set.
        executeBindingsOn(includedState);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // A tap before a view model is set does nothing.
        OrdersTabViewModel ordersViewModel = this.ordersViewModel;
        if (ordersViewModel != null) {
            ordersViewModel.requestPdmpUrl();
        }
    }
    /* flag mapping
        flag 0 (0x1L): includedState
        flag 1 (0x2L): ordersViewModel.pdmpEnabled
        flag 2 (0x4L): ordersViewModel.lastViewedText
        flag 3 (0x8L): ordersViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
