/*
 * Binds the orders-list screen to a PatientOrdersListFragment. setVariable id 8, or setFragment
 * directly, stores the fragment, sets dirty bit 2 and requests a rebind. executeBindings reads
 * mode, selection, label and refresh state from the fragment and sets visibility flags, enabled
 * states and texts on the list, recycler, summary, status text and button. It then drives the
 * included loading view held in toolbarInclude. Clicks reach onItemClick through two
 * PositionClickListener instances with source ids 1 and 2, which call back into the fragment.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.lanmetro.PatientOrdersListFragment;

import pe.dalrolor.PositionClickListener;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.calnovan.ViewBindingAdapters;

public class PatientOrdersListFragmentBinding extends PatientOrdersListBinding implements PositionClickListener.ItemClickCallback {
    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray SPARSE_INT_ARRAY;
    private final LinearLayout rootLayout;
    private final FrameLayout loadingContainer;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    /**
     * Dirty bits: 1 means the include changed, 2 means the fragment was set, 4 means a full
     * rebind; mask 6 covers the fragment-driven views.
     */
    private long mDirtyFlags;

    public PatientOrdersListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDED_LAYOUTS, SPARSE_INT_ARRAY));
    }

    private PatientOrdersListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of the sixteen slots, 8 holds the include and 9 to 15 are looked up by id through
        // SPARSE_INT_ARRAY.
        super(bindingComponent, root, 1, (ImageView)bindings[4], (AbstractEmptyViewBinding)bindings[8], (PccTextView)bindings[15], (RelativeLayout)bindings[14], (PinnedHeaderRecycleView)bindings[6], (LinearLayout)bindings[12], (RecyclerView)bindings[5], (PatientInfoSummaryView)bindings[2], (PccTextView)bindings[1], (Button)bindings[7], (SwipeRefreshLayout)bindings[13], (PccToolbar)bindings[9], (Spinner)bindings[11], (RelativeLayout)bindings[10]);
        this.mDirtyFlags = -1L;
        this.icon.setTag((Object)null);
        this.setContainedBinding(this.toolbarInclude);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.loadingContainer = (FrameLayout)bindings[3];
        this.loadingContainer.setTag((Object)null);
        this.orderList.setTag((Object)null);
        this.recycler.setTag((Object)null);
        this.summary.setTag((Object)null);
        this.statusText.setTag((Object)null);
        this.button.setTag((Object)null);
        this.setRootTag(root);
        // Source ids 1 and 2 are matched in onItemClick and must stay in step with
        // it.
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
        // The listeners are assigned before invalidateAll, so the full rebind it requests passes
        // non-null listeners.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces all flags with bit 4, which both the listener step and the mask-6 step
            // test.
            this.mDirtyFlags = 4L;
        }

        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // Pending if any own bit is set or the include has work.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only id 8 is accepted; any other id returns false and leaves the fragment unchanged.
        if (8 == variableId) {
            this.setFragment((PatientOrdersListFragment)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setFragment(@Nullable PatientOrdersListFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // Bit 2 alone refreshes the fragment-driven views but skips the listener step, which
            // is guarded by bit 4.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onLoadingStateChanged((AbstractEmptyViewBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onLoadingStateChanged(AbstractEmptyViewBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                // Bit 1 lies outside mask 6, so a change in the include only re-runs
                // executeBindingsOn(toolbarInclude).
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * The include shares this binding's lifecycle owner.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        boolean signEnabled = false;
        boolean oneSignatureMode = false;
        boolean showOrderList = false;
        boolean notOneSignatureMode = false;
        boolean hasSelection = false;
        boolean canRefresh = false;
        String signButtonText = null;
        synchronized(this) {
            // The bits are read and cleared together under the lock; a fragment set mid-pass
            // raises a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PatientOrdersListFragment currentFragment = this.fragment;
        String selectAllLabel = null;
        if ((dirtyFlags & 6L) != 0L) {
            // With no fragment every value stays false or null: orderList gets false, recycler and
            // summary get true, and the button is disabled.
            if (currentFragment != null) {
                signEnabled = currentFragment.isSignEnabled();
                oneSignatureMode = currentFragment.isOneSignatureMode();
                showOrderList = currentFragment.isOneSignatureMode();
                selectAllLabel = currentFragment.getSelectAllLabel();
                hasSelection = currentFragment.hasSelection();
                signButtonText = currentFragment.getSignButtonText();
                canRefresh = currentFragment.canRefresh();
            }

            // oneSignatureMode and showOrderList hold the same fragment value. notOneSignatureMode
            // is taken first, then oneSignatureMode is set from showOrderList, so orderList always
            // receives the opposite flag to recycler and summary.
            notOneSignatureMode = !oneSignatureMode;
            oneSignatureMode = showOrderList;
        }

        // Click listeners are attached only on a full rebind.
        if ((dirtyFlags & 4L) != 0L) {
            com.appdynamics.eumagent.runtime.b.x(this.icon, this.clickListener1);
            com.appdynamics.eumagent.runtime.b.x(this.button, this.clickListener2);
        }

        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingAdapters.setVisibilityFlag(this.orderList, oneSignatureMode);
            ViewBindingAdapters.setVisibilityFlag(this.recycler, notOneSignatureMode);
            ViewBindingAdapters.setVisibilityFlag(this.summary, notOneSignatureMode);
            this.statusText.setEnabled(canRefresh);
            TextViewBindingAdapter.setText(this.statusText, selectAllLabel);
            ViewBindingAdapters.setVisibilityFlag(this.statusText, signEnabled);
            this.button.setEnabled(hasSelection);
            TextViewBindingAdapter.setText(this.button, signButtonText);
        }

        // Runs on every pass, including one started only by bit 1.
        executeBindingsOn(this.toolbarInclude);
    }

    /**
     * Source 1 comes from clickListener1, paired with icon in executeBindings, and scrolls the
     * fragment to the top. Source 2 comes from clickListener2, paired with button, and calls
     * lanmeTro. A null fragment makes either a no-op, and any other id does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasFragment = false;
        PatientOrdersListFragment currentFragment;
        switch(sourceId) {
            case 1:
                currentFragment = this.fragment;
                hasFragment = currentFragment != null;
                if (hasFragment) {
                    currentFragment.scrollToTop();
                }
                break;
            case 2:
                currentFragment = this.fragment;
                hasFragment = currentFragment != null;
                if (hasFragment) {
                    currentFragment.lanmeTro();
                }
        }

    }

    static {
        INCLUDED_LAYOUTS = new IncludedLayouts(16);
        // loadingContainer at slot 3 hosts loading_empty_view, whose binding fills slot 8.
        INCLUDED_LAYOUTS.setIncludes(3, new String[]{"loading_empty_view"}, new int[]{8}, new int[]{R.layout.loading_empty_view});
        SPARSE_INT_ARRAY = new SparseIntArray();
        SPARSE_INT_ARRAY.put(R.id.toolbar_actionbar, 9);
        SPARSE_INT_ARRAY.put(R.id.toolbar_layout, 10);
        SPARSE_INT_ARRAY.put(R.id.toolbar_filter, 11);
        SPARSE_INT_ARRAY.put(R.id.order_list_container, 12);
        SPARSE_INT_ARRAY.put(R.id.swipe_refresh_container, 13);
        SPARSE_INT_ARRAY.put(R.id.max_order_msg_container, 14);
        SPARSE_INT_ARRAY.put(R.id.max_order_msg, 15);
    }
}
