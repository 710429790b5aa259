/*
 * Binds an order alert detail layout that has no variables and no observed fields. Its work is to
 * locate views: mapBindings fills seven slots, the constructor hands six of them to the base
 * class, and the FrameLayout in slot 1 is kept privately. Its dirty flag exists only so that
 * hasPendingBindings and executeBindings follow the usual cycle. Each pass just clears the flag.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class OrderAlertDetailBindingImpl extends OrderAlertDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids fill slots 2 to 6. Slot 0, the root ViewSwitcher, and slot 1 are found by
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_detail_tab, 2);
        sViewsWithIds.put(R.id.order_detail_tab_page_container, 3);
        sViewsWithIds.put(R.id.alert_detail_container, 4);
        sViewsWithIds.put(R.id.close_detail_btn, 5);
        sViewsWithIds.put(R.id.alert_detail, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public OrderAlertDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must cover the highest slot index used, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderAlertDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed. The ViewSwitcher in slot 0 is the root
        // view.
        super(bindingComponent, root, 0
            , (com.norsatix.peandroid.ui.addorders.OrderAlertDetailView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.norsatix.peandroid.ui.uicomponent.CustomViewPager) bindings[3]
            , (android.widget.ViewSwitcher) bindings[0]
            );
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.viewSwitcher.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Its only effect is to make hasPendingBindings return true
                // until the next pass.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a pass only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
