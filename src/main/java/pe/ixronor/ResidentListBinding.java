/*
 * Declares the base binding for the resident list screen. It exposes the included loading view as
 * a nested binding, a pinned-header list, a swipe-refresh container and a toolbar. Subclasses must
 * supply the setter for the bindable view model.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.residents.ResidentListViewModel;

public abstract class ResidentListBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout, not a plain view; its pending work is driven by the
     * subclass.
     */
    @NonNull
    public final AbstractEmptyViewBinding loadingInclude;
    @NonNull
    public final PinnedHeaderRecycleView residentList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final PccToolbar toolbar;

    @Bindable
    protected ResidentListViewModel mViewModel;

    protected ResidentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AbstractEmptyViewBinding loadingInclude,
                                  PinnedHeaderRecycleView residentList,
                                  SwipeRefreshLayout swipeRefresh, PccToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingInclude = loadingInclude;
        this.residentList = residentList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    /**
     * Implementations decide whether setting the model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable ResidentListViewModel ViewModel);
}
