/*
 * Shows an IndexEntry's text in a name view inside a container layout that also holds an avatar
 * image. setModel, or setVariable with id 18, stores the entry, sets bit 0x1 and schedules a
 * rebind. executeBindings then reads getText and writes the result to the name view. The image is
 * handed to the base class but never written here. No fields are observed, so only a new model or
 * a full invalidate causes a pass.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import pe.obremex.IndexEntry;

/**
 * Binds the text of an IndexEntry into the name view of a section header with a horizontal bar.
 * The image is only looked up.
 */
public class ItemInfoIconBinding extends AvatarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // avatar_view is located by its id into slot 2, while the root and the name view are found
        // by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_view, 2);
    }
    /**
     * Bits follow the flag mapping at the end of the class: 0x1 model, 0x2 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ItemInfoIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the name and 2 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemInfoIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (PccTextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the binding tags of the two views that were located by tag.
        this.nameView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first pass sets the name text to null
        // until a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other variable id is refused with false.
        if (18 == variableId) {
            setModel((IndexEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable IndexEntry Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means a setModel call during the
            // pass sets 0x1 again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndexEntry model = this.mModel;
        java.lang.String modelText = null;

        // Mask 0x3 covers both the model bit and the full-invalidate bit. A null model leaves
        // modelText null, and that null is still written to the view.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    modelText = model.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, modelText);
        }
    }

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
