/*
 * Binds an Order to the order history screen and hosts a nested loading or empty view binding.
 * setOrder sets bit 0x2, invalidateAll sets bit 0x4 and cascades to the nested binding, and a
 * change reported by the nested binding sets bit 0x1. executeBindings clears the mask under the
 * lock and rewrites the description and directions texts only when 0x2 or 0x4 is set. It then
 * executes the nested binding on every pass. hasPendingBindings and setLifecycleOwner also reach
 * into the nested binding, so both bindings stay in step.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.norsatix.peandroid.api.order.model.Order;

import pe.solrovan.AbstractEmptyViewBinding;

public class OrderHistoryBindingImpl extends OrderHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven binding slots: slot 3 holds an include of loading_empty_view whose binding goes
        // into slot 6, and four views found by id take slots 7 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3, new String[]{"loading_empty_view"}, new int[]{6}, new int[]{R.layout.loading_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 7);
        sViewsWithIds.put(R.id.child_fragment_title, 8);
        sViewsWithIds.put(R.id.history_info_container, 9);
        sViewsWithIds.put(R.id.order_admin_history_list, 10);
    }

    @NonNull
    private final LinearLayout mboundView5;
    private long mDirtyFlags = -1L;

    public OrderHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OrderHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the nested loading binding, which
        // setContainedBinding below registers. Slots are passed in the order the base constructor
        // expects, with slot 0 as the root frame.
        super(bindingComponent, root, 1,
                (PccTextView) bindings[8], (PccTextView) bindings[1], (PccTextView) bindings[2], (LinearLayout) bindings[9], (AbstractEmptyViewBinding) bindings[6], (RecyclerView) bindings[10], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (FrameLayout) bindings[0], (PccToolbar) bindings[7]
        );
        this.descriptionView.setTag(null);
        this.directionsView.setTag(null);
        setContainedBinding(this.loadingEmptyView);
        // Slot 5 has no field in the base class, so it is kept here only to clear its tag.
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.listContainer.setTag(null);
        this.footerContainer.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding keeps its own flags, so it is asked separately.
        if (loadingEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false.
        if (23 == variableId) {
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrder(@Nullable Order Order) {
        this.order = Order;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x6 mask in executeBindings, so a full invalidation rewrites
            // both texts.
            mDirtyFlags = 0x4L;
        }
        loadingEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested loading binding; any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return onLoadingViewChanged((AbstractEmptyViewBinding) object, fieldId);
            }
        }
        return false;
    }

    // field id 0 means the whole included binding changed
    private boolean onLoadingViewChanged(AbstractEmptyViewBinding LoadingView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 lies outside the 0x6 mask, so such a change only re-executes the
                    // nested binding and leaves the text views alone; for example 0x1 & 0x6 = 0.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * @see androidx.databinding.ViewDataBinding#executeBindings()
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Order order = this.order;
        String orderDescription = null;
        String orderDirections = null;

        if ((dirtyFlags & 0x6L) != 0) {


            if (order != null) {
                // read order.description
                orderDescription = order.getDescription();
                // read order.directions
                orderDirections = order.getDirections();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, orderDescription);
            TextViewBindingAdapter.setText(this.directionsView, orderDirections);
        }
        // Runs outside the mask check, so the nested binding is executed on every pass, whatever
        // bits were set.
        executeBindingsOn(loadingEmptyView);
    }
}
