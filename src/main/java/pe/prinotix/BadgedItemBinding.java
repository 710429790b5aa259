/*
 * Binds a layout with a LinearLayout root and five views found by id to ResultIconsBinding, and
 * has no bindable variables of its own. The public constructor maps the view tree into a six-slot
 * array. The private constructor hands those slots to the superclass and schedules a first pass.
 * Each rebind pass only clears the dirty flag, so the views keep whatever values other code gives
 * them.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class BadgedItemBinding extends ResultIconsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id's number here is the array slot its view lands in; slot 0 is the root, and the
        // title id comes from a different package's R class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemIcon, 1);
        sViewsWithIds.put(R.id.badgeText, 2);
        sViewsWithIds.put(R.id.badgeIcon, 3);
        sViewsWithIds.put(R.id.badgeDot, 4);
        sViewsWithIds.put(sdk.pendo.io.R.id.title, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BadgedItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids registered above at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BadgedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, and the slots reach the superclass in its parameter order
        // (4, 3, 2, 1, 5), not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag after mapping means the tag that located the view does not stay
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run by this point, so this replaces the all-ones start
        // value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any id and any value, stores nothing, and always reports true; there is no
        // variable field here to store it in.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags so that hasPendingBindings reports false afterwards; no view
            // is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
