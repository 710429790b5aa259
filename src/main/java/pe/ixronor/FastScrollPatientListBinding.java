/*
 * Declares the view handles for a refreshable patient list with a fast scroller: the list view,
 * its swipe-to-refresh wrapper, the scroller, and the nested binding of an included loading/empty
 * layout. A concrete subclass locates these in the inflated layout and passes them to the
 * constructor, which stores each one in a final field.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.FastScroller;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;

import pe.solrovan.AbstractEmptyViewBinding;

abstract public class FastScrollPatientListBinding extends ViewDataBinding {

    protected FastScrollPatientListBinding(final Object component, View view, int vc, FastScroller fastscroller, AbstractEmptyViewBinding loadingEmptyView, PinnedHeaderRecycleView patientListView, SwipeRefreshLayout swipeRefreshContainer) {
        super(component, view, vc);
        // The lowercase parameter fastscroller is stored in the camel-case field fastScroller.
        this.fastScroller = fastscroller;
        this.loadingEmptyView = loadingEmptyView;
        this.patientListView = patientListView;
        this.swipeRefreshContainer = swipeRefreshContainer;
    }

    @NonNull
    public final FastScroller fastScroller;

    /**
     * This is a nested binding rather than a View, so its own bindings have to be invalidated and
     * executed along with this one.
     */
    @NonNull
    public final AbstractEmptyViewBinding loadingEmptyView;

    @NonNull
    public final PinnedHeaderRecycleView patientListView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshContainer;
}
