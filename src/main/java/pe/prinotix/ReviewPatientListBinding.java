/*
 * Declares the views and bindable view model of a review patient list screen. The views are an
 * included loading view, a header text, a pinned-header recycler, an action button, a swipe
 * refresh container, a toolbar, a filter spinner and a content layout. The concrete binding passes
 * them to the constructor, which stores each in a final public field in parameter order. It also
 * implements setViewModel to attach a ReviewPatientListViewModel.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.ui.review.viewmodel.ReviewPatientListViewModel;
import pe.solrovan.AbstractEmptyViewBinding;

public abstract class ReviewPatientListBinding extends ViewDataBinding {

    @Bindable
    protected ReviewPatientListViewModel mViewModel;
    // views

    @NonNull
    public final AbstractEmptyViewBinding loadingView;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView headerText;

    @NonNull
    public final PinnedHeaderRecycleView recyclerView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final PccToolbar toolbar;

    @NonNull
    public final Spinner filterSpinner;

    @NonNull
    public final LinearLayout contentLayout;

    protected ReviewPatientListBinding(Object bindingComponent, View root, int localFieldCount
            , AbstractEmptyViewBinding loadingView
            , com.norsatix.android.ui.uicomponent.PccTextView headerText
            , PinnedHeaderRecycleView recyclerView
            , Button actionButton
            , SwipeRefreshLayout refreshLayout
            , PccToolbar toolbar
            , Spinner filterSpinner
            , LinearLayout contentLayout
    ) {
        // loadingView is a binding object for an included layout, not a View, so its own views are
        // reached through it.
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.headerText = headerText;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.filterSpinner = filterSpinner;
        this.contentLayout = contentLayout;
    }


    /**
     * The parameter is nullable, so an implementation must accept a missing view model.
     */
    public abstract void setViewModel(@Nullable ReviewPatientListViewModel ViewModel);
}
