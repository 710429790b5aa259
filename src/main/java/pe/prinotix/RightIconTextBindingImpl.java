/*
 * Shows an OrderTemplateItem's template name in a label view. setItem stores the item in mItem and
 * marks it dirty, and executeBindings copies getTemplateName into labelView. The constructor fills
 * the icon, label and container fields of IconLabelBinding from a three-slot view array. A
 * dirty-flag long, guarded by synchronizing on this, links the setter, invalidateAll and the
 * binding pass.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pe.syderen.OrderTemplateItem;

import sdk.pendo.io.R;

public class RightIconTextBindingImpl extends IconLabelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon has an id entry; slot 2 is cast to the ImageView passed first to the
        // superclass.
        sViewsWithIds.put(R.id.right_icon, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with the item bit it falls inside mask
                // 0x3.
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
        // 9 is the item's variable id; any other id returns false, and a value of the wrong type
        // throws on the cast.
        if (9 == variableId) {
            setItem((pe.syderen.OrderTemplateItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable OrderTemplateItem Item) {
        this.mItem = Item;
        // Set under the lock executeBindings uses to take and clear the flags, so an item set
        // during a pass causes one more pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTemplateName = null;
        pe.syderen.OrderTemplateItem item = mItem;

        // 0x3 covers a new item and a full refresh. A null item leaves itemTemplateName null, and
        // labelView is given that null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.templateName
                    itemTemplateName = item.getTemplateName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, itemTemplateName);
        }
    }
        public RightIconTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RightIconTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slots 0 and 1 are the container and the label, whose tags are
        // cleared next.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.labelView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
