/*
 * Declares the base binding for a titled list screen. It holds the root, the header and title, the
 * RecyclerView, and separate status and empty containers with their texts. A paged feed item
 * serves as its single bindable variable.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import pe.zalvovel.PagedFeedItem;

public abstract class ListContainerBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final PccTextView titleText;
    @NonNull
    public final RelativeLayout headerContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout statusContainer;
    @NonNull
    public final PccTextView statusText;
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final PccTextView emptyText;

    /**
     * Left null until a subclass setter stores a value; nothing here reads it.
     */
    @Bindable
    protected PagedFeedItem viewModel;

    protected ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RelativeLayout rootLayout, PccTextView titleText,
                                   RelativeLayout headerContainer, RecyclerView recyclerView,
                                   LinearLayout statusContainer, PccTextView statusText,
                                   LinearLayout emptyContainer, PccTextView emptyText) {
        // The local field count comes from the subclass and tells the base class how many
        // observables it may watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.headerContainer = headerContainer;
        this.recyclerView = recyclerView;
        this.statusContainer = statusContainer;
        this.statusText = statusText;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
    }
}
