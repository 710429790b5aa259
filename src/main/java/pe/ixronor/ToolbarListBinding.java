/*
 * Declares the base binding for a screen with a toolbar over a RecyclerView. It exposes the two
 * views, and has no bindable variables.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccToolbar;

public abstract class ToolbarListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final PccToolbar toolbar;

    /**
     * The local field count is passed through from the subclass; the two views must be non-null.
     */
    protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 RecyclerView recyclerView, PccToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
