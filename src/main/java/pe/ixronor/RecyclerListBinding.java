/*
 * Declares the handles for a refreshable list screen: a RecyclerView inside a swipe-to-refresh
 * layout and the nested binding of an included loading view. Each is stored once by the
 * constructor from what a concrete subclass passes.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pe.solrovan.AbstractEmptyViewBinding;

abstract public class RecyclerListBinding extends ViewDataBinding {

    protected RecyclerListBinding(final Object component, View view, int vc, RecyclerView recyclerView, AbstractEmptyViewBinding loadingView, SwipeRefreshLayout swipeRefresh) {
        super(component, view, vc);
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is a nested binding rather than a View; its views are reached through its own fields.
     */
    @NonNull
    public final AbstractEmptyViewBinding loadingView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
}
