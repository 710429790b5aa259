/*
 * Binds a banner row made of a notice icon, a message text and an expand icon to the fields of its
 * IconRowBinding base. The constructor finds the views through mapBindings, hands them to the base
 * and calls invalidateAll. The layout declares no variables, so each later binding pass only
 * clears the dirty flag.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;

public class NoticeBannerBinding extends IconRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slot numbers in the array that mapBindings fills. Slot 0 is the root layout
        // and slots 1 to 3 are these views, so mapBindings is given a size of 4.
        sViewsWithIds.put(R.id.notice_icon, 1);
        sViewsWithIds.put(R.id.notice_message, 2);
        sViewsWithIds.put(R.id.expand_icon, 3);
    }

    public NoticeBannerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private NoticeBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the expand icon (slot 3) before the notice icon (slot 1), so the argument
        // order differs from the slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[1], (PccTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
