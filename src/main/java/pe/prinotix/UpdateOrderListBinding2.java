/*
 * Binds the update-order list screen to an UpdateOrderListFragment and a selection count, and
 * routes seven action views back to that fragment. Each setter marks its own bit in mDirtyFlags
 * and requests a rebind. executeBindings then reads enabled states, texts and the custom-filter
 * flag from the fragment, turns the count into three visibility flags, attaches click listeners on
 * a full invalidation, and finally runs the included loading/empty binding. Clicks reach
 * onItemClick with the listener's number, which selects one fragment action. Changes in the
 * included binding come back through onFieldChange and set their own bit.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.updateorders.UpdateOrderListFragment;
import pe.dalrolor.PositionClickListener;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.calnovan.ViewBindingAdapters;

public class UpdateOrderListBinding2 extends UpdateOrderListBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 21 mapped views. The include table puts loading_empty_view inside the FrameLayout at
        // index 2, and its binding lands at index 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);

        sIncludes.setIncludes(2, new String[]{"loading_empty_view"}, new int[]{13}, new int[]{R.layout.loading_empty_view});

        // Views at indices 14 to 20 are located by id instead of by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 14);
        sViewsWithIds.put(R.id.toolbar_layout, 15);
        sViewsWithIds.put(R.id.patient_chart_summary_info, 16);
        sViewsWithIds.put(R.id.order_filter, 17);
        sViewsWithIds.put(R.id.swipe_refresh_container, 18);
        sViewsWithIds.put(R.id.orders_list, 19);
        sViewsWithIds.put(sdk.pendo.io.R.id.action_bar, 20);
    }
    @NonNull
    private final LinearLayout mboundview0;
    @NonNull
    private final FrameLayout mboundview2;
    @NonNull
    private final LinearLayout mboundview5;
    /**
     * Seven click listeners. Each is a PositionClickListener built with a distinct number from 1
     * to 7, which onItemClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Bits: 0x1 means the included binding changed, 0x2 the fragment was set, 0x4 the count was
     * set, and 0x8 a full invalidation. The -1 start value is overwritten by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public UpdateOrderListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private UpdateOrderListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the included binding at local field id 0, whose
        // changes onFieldChange handles.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[20], (PccTextView) bindings[11], (PccTextView) bindings[8], (Button) bindings[9], (PccTextView) bindings[12], (PccTextView) bindings[7], (AbstractEmptyViewBinding) bindings[13], (LinearLayout) bindings[4], (Spinner) bindings[17], (PinnedHeaderRecycleView) bindings[19], (PatientInfoSummaryView) bindings[16], (LinearLayout) bindings[10], (PccTextView) bindings[6], (Button) bindings[3], (SwipeRefreshLayout) bindings[18], (PccToolbar) bindings[14], (RelativeLayout) bindings[15], (PccTextView) bindings[1]);
        headerText.setTag(null);
        subHeaderText.setTag(null);
        filterButton.setTag(null);
        statusText.setTag(null);
        dateText.setTag(null);
        // The included loading/empty binding is registered as contained, so it is treated as part
        // of this binding.
        setContainedBinding(includedBinding);
        mboundview0 = (LinearLayout) bindings[0];
        mboundview0.setTag(null);
        mboundview2 = (FrameLayout) bindings[2];
        mboundview2.setTag(null);
        mboundview5 = (LinearLayout) bindings[5];
        mboundview5.setTag(null);
        spinnerContainer.setTag(null);
        emptyContainer.setTag(null);
        emptyText.setTag(null);
        retryButton.setTag(null);
        footerText.setTag(null);
        setRootTag(root);
        // The listeners are created after every view is assigned and before invalidateAll, so the
        // first pass can attach them.
        mCallback6 = new PositionClickListener(this, 6);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int localFieldId, View sourceView) {
        UpdateOrderListFragment userControllerUpdateOrderList;

        switch (localFieldId) {
            case 6: {
                // The fragment is read at click time, not when the listener was built, so a later
                // setUpdateOrderList redirects every listener without reattaching it.
                userControllerUpdateOrderList = mUpdateOrderList;

                boolean updateOrderListJavaLangObjectNull21 = (userControllerUpdateOrderList) != (null);
                if (updateOrderListJavaLangObjectNull21) {
                    userControllerUpdateOrderList.clearSelection(false);
                }
                break;
            }
            case 3: {
                userControllerUpdateOrderList = mUpdateOrderList;

                boolean updateOrderListJavaLangObjectNull41 = (userControllerUpdateOrderList) != (null);
                if (updateOrderListJavaLangObjectNull41) {
                    userControllerUpdateOrderList.holdOrders();
                }
                break;
            }
            case 1: {
                userControllerUpdateOrderList = mUpdateOrderList;

                boolean updateOrderListJavaLangObjectNull11 = (userControllerUpdateOrderList) != (null);
                if (updateOrderListJavaLangObjectNull11) {
                    userControllerUpdateOrderList.signUpdateOrders();
                }
                break;
            }
            case 4: {
                userControllerUpdateOrderList = mUpdateOrderList;

                boolean updateOrderListJavaLangObjectNull61 = (userControllerUpdateOrderList) != (null);
                if (updateOrderListJavaLangObjectNull61) {
                    userControllerUpdateOrderList.discontinueOrders();
                }
                break;
            }
            case 7: {
                userControllerUpdateOrderList = mUpdateOrderList;

                boolean updateOrderListJavaLangObjectNull71 = (userControllerUpdateOrderList) != (null);
                if (updateOrderListJavaLangObjectNull71) {
                    userControllerUpdateOrderList.editSelectedOrder();
                }
                break;
            }
            case 5: {
                userControllerUpdateOrderList = mUpdateOrderList;

                boolean updateOrderListJavaLangObjectNull51 = (userControllerUpdateOrderList) != (null);
                if (updateOrderListJavaLangObjectNull51) {
                    userControllerUpdateOrderList.discontinueOrders();
                }
                break;
            }
            case 2: {
                userControllerUpdateOrderList = mUpdateOrderList;

                boolean updateOrderListJavaLangObjectNull31 = (userControllerUpdateOrderList) != (null);
                if (updateOrderListJavaLangObjectNull31) {
                    userControllerUpdateOrderList.signResumeOrders();
                }
                break;
            }
        }
    }

    /**
     * Only field id 0 marks bit 0x1 and returns true. Any other field id returns false, so no
     * rebind is scheduled for it.
     */
    private boolean onChangeLoadingViewModel(AbstractEmptyViewBinding loadingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUpdateOrderList(@Nullable UpdateOrderListFragment updateOrderList) {
        this.mUpdateOrderList = updateOrderList;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSelectedCount(int selectedCount) {
        this.mSelectedCount = selectedCount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fragment and count are read once, so the whole pass uses one consistent pair.
        UpdateOrderListFragment updateOrderList = mUpdateOrderList;
        int selectedCount = mSelectedCount;
        // 0xa combines 0x2 and 0x8, so fragment values are recomputed when the fragment changes or
        // on a full invalidation.
        long updateOrderListDirty = 0xaL & dirtyFlags;
        boolean countIsOne = true;
        boolean hasSelectedItems;
        String titleText;
        boolean canDiscontinueSelection;
        boolean canResumeSelection;
        boolean isCustomFilter;
        boolean canSign;
        boolean canHoldSelection;
        boolean showActionGroup;
        boolean isSingleActionSelected;
        String signButtonText;
        if (updateOrderListDirty != 0L) {
            boolean customFilter;
            // With a null fragment every flag is false and both strings are null. Every action
            // view is then disabled and the button and footer texts are set to null.
            if (updateOrderList != null) {
                hasSelectedItems = updateOrderList.hasSelectedItems();
                titleText = updateOrderList.titleText();
                isSingleActionSelected = updateOrderList.isSingleActionSelected();
                customFilter = updateOrderList.isCustomFilter();
                canHoldSelection = updateOrderList.canEditSelection();
                canResumeSelection = updateOrderList.canResumeSelection();
                isCustomFilter = updateOrderList.isCustomFilter();
                canSign = updateOrderList.canSign();
                signButtonText = updateOrderList.signButtonText();
                canDiscontinueSelection = updateOrderList.canSign();
            } else {
                titleText = null;
                signButtonText = null;
                canDiscontinueSelection = false;
                hasSelectedItems = false;
                isSingleActionSelected = false;
                customFilter = false;
                canHoldSelection = false;
                canResumeSelection = false;
                isCustomFilter = false;
                canSign = false;
            }
            // filterButton's visibility flag uses isCustomFilter directly, while the action group
            // in mboundview5 gets its negation, so the two receive opposite flags.
            showActionGroup = !customFilter;
        } else {
            titleText = null;
            signButtonText = null;
            canDiscontinueSelection = false;
            hasSelectedItems = false;
            canResumeSelection = false;
            isSingleActionSelected = false;
            showActionGroup = false;
            canHoldSelection = false;
            isCustomFilter = false;
            canSign = false;
        }
        // 0xc combines 0x4 and 0x8. Example: a selectedCount of 2 gives countIsTwo true and the
        // other two false, while a count of 0 or 4 leaves all three false.
        long selectedCountDirty = dirtyFlags & 0xcL;
        boolean countIsThree;
        boolean countIsTwo;
        if (selectedCountDirty != 0L) {
            countIsThree = selectedCount == 3;
            countIsTwo = selectedCount == 2;
            // countIsOne starts true and is cleared for any other count, and also on the else path
            // when the count is not dirty.
            if (selectedCount != 1) {
                countIsOne = false;
            }
        } else {
            countIsThree = false;
            countIsTwo = false;
            countIsOne = false;
        }
        // Only a full invalidation (bit 0x8) attaches the listeners. Because they read the
        // fragment at click time, they never need reattaching when the fragment changes.
        if ((dirtyFlags & 0x8L) != 0L) {
            com.appdynamics.eumagent.runtime.b.x(this.headerText, mCallback6);
            com.appdynamics.eumagent.runtime.b.x(this.subHeaderText, mCallback4);
            com.appdynamics.eumagent.runtime.b.x(this.filterButton, mCallback5);
            com.appdynamics.eumagent.runtime.b.x(this.statusText, mCallback7);
            com.appdynamics.eumagent.runtime.b.x(this.dateText, mCallback3);
            com.appdynamics.eumagent.runtime.b.x(this.emptyText, mCallback2);
            com.appdynamics.eumagent.runtime.b.x(this.retryButton, mCallback1);
        }
        // Each action view's enabled state follows one fragment query, and retryButton also takes
        // its label from signButtonText.
        if (updateOrderListDirty != 0L) {
            this.subHeaderText.setEnabled(canDiscontinueSelection);
            this.filterButton.setEnabled(hasSelectedItems);
            ViewBindingAdapters.setVisibilityFlag(this.filterButton, isCustomFilter);
            this.statusText.setEnabled(isSingleActionSelected);
            this.dateText.setEnabled(canHoldSelection);
            ViewBindingAdapters.setVisibilityFlag(this.mboundview5, showActionGroup);
            this.emptyText.setEnabled(canResumeSelection);
            this.retryButton.setEnabled(canSign);
            TextViewBindingAdapter.setText(this.retryButton, signButtonText);
            TextViewBindingAdapter.setText(this.footerText, titleText);
        }
        if (selectedCountDirty != 0L) {
            // the count decides which of the three panels is visible
            ViewBindingAdapters.setVisibilityFlag(this.spinnerContainer, countIsTwo);
            ViewBindingAdapters.setVisibilityFlag(this.emptyContainer, countIsThree);
            // retryButton thus gets its enabled state from the fragment but its visibility flag
            // from the count.
            ViewBindingAdapters.setVisibilityFlag(this.retryButton, countIsOne);
        }
        // Runs on every pass, including a pass triggered only by bit 0x1, which none of the masks
        // above test.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unapplied changes in the included binding also count as pending, since executeBindings
        // applies them.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x8, which both masks contain. One pass then recomputes fragment and count
            // state and reattaches the listeners, and the included binding is invalidated too.
            mDirtyFlags = 0x8L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included loading/empty binding; changes on any other id are
        // ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeLoadingViewModel((AbstractEmptyViewBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as this screen.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 8 sets the fragment and id 35 sets the count. The count is unboxed from Integer, so
        // it must be non-null. Any other id returns false.
        if (8 == variableId) {
            setUpdateOrderList((UpdateOrderListFragment) variable);
        } else if (35 == variableId) {
            setSelectedCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
