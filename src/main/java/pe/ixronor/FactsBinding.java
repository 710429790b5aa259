/*
 * Declares the view references and the bound view model for a scrollable facts layout. It holds
 * twelve FactInfoItemView rows, an error text, a content layout inside a frame, a scroll view
 * inside a pull-to-refresh container, and the binding of an included loading/empty layout. A
 * concrete class resolves each reference from the mapped layout and implements setItem to fill the
 * rows from a NorvaTroViewModel. Every reference is final and marked @NonNull, so it is fixed once
 * the constructor returns.
 */
package pe.ixronor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.patientchart.fact.FactInfoItemView;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.norvatro.NorvaTroViewModel;

public abstract class FactsBinding extends ViewDataBinding {

    @NonNull
    public final FactInfoItemView primaryFact;
    @NonNull
    public final FactInfoItemView secondaryFact;
    @NonNull
    public final FactInfoItemView tertiaryFact;
    @NonNull
    public final FactInfoItemView quaternaryFact;
    @NonNull
    public final FactInfoItemView quinaryFact;
    @NonNull
    public final PccTextView errorMessage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * This is the included layout's own binding, not a view, so its views are reached through that
     * binding's fields.
     */
    @NonNull
    public final AbstractEmptyViewBinding loadingEmptyView;
    @NonNull
    public final FactInfoItemView factSeventh;
    @NonNull
    public final FactInfoItemView factEighth;
    @NonNull
    public final FactInfoItemView factNinth;
    @NonNull
    public final FactInfoItemView factTenth;
    @NonNull
    public final FactInfoItemView factEleventh;
    @NonNull
    public final FactInfoItemView factTwelfth;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final FactInfoItemView factLast;
    @Bindable
    protected NorvaTroViewModel mItem;

    /**
     * Takes the views in field order, which need not match slot order in the mapped layout; the
     * caller does the casting. _localFieldCount tells ViewDataBinding how many observable fields
     * to track.
     */
    protected FactsBinding(Object _bindingComponent, View _root, int _localFieldCount, FactInfoItemView primaryFact, FactInfoItemView secondaryFact, FactInfoItemView tertiaryFact, FactInfoItemView quaternaryFact, FactInfoItemView quinaryFact, PccTextView errorMessage, LinearLayout contentLayout, FrameLayout frameContainer, AbstractEmptyViewBinding loadingEmptyView, FactInfoItemView factSeventh, FactInfoItemView factEighth, FactInfoItemView factNinth, FactInfoItemView factTenth, FactInfoItemView factEleventh, FactInfoItemView factTwelfth, NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh, FactInfoItemView factLast) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryFact = primaryFact;
        this.secondaryFact = secondaryFact;
        this.tertiaryFact = tertiaryFact;
        this.quaternaryFact = quaternaryFact;
        this.quinaryFact = quinaryFact;
        this.errorMessage = errorMessage;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.loadingEmptyView = loadingEmptyView;
        this.factSeventh = factSeventh;
        this.factEighth = factEighth;
        this.factNinth = factNinth;
        this.factTenth = factTenth;
        this.factEleventh = factEleventh;
        this.factTwelfth = factTwelfth;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.factLast = factLast;
    }

    public abstract void setItem(@Nullable NorvaTroViewModel item);

}
