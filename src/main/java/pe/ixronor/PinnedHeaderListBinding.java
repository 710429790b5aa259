/*
 * Holds a pinned-header list view together with the binding of an included loading view, both
 * passed in by a concrete subclass.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import pe.solrovan.AbstractEmptyViewBinding;

public abstract class PinnedHeaderListBinding extends ViewDataBinding {
    @NonNull
    public final PinnedHeaderRecycleView pinnedHeaderList;
    /**
     * This is a whole binding, not a view, so the included layout's own views and bindings are
     * reached through it.
     */
    @NonNull
    public final AbstractEmptyViewBinding loadingView;

    protected PinnedHeaderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView pinnedHeaderList
        , pe.solrovan.AbstractEmptyViewBinding loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinnedHeaderList = pinnedHeaderList;
        this.loadingView = loadingView;
    }
}
