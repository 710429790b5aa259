/*
 * Holds three ItemTitleValueView rows, itemOne, itemTwo and itemThree, and the @Bindable
 * TransferOutFeedItem itemModel that a subclass binds into them.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView;
import pe.zalvovel.TransferOutFeedItem;

public abstract class TitleValueItemsBinding extends ViewDataBinding {
@NonNull
    public final ItemTitleValueView itemOne;
    @NonNull
    public final ItemTitleValueView itemTwo;
    @NonNull
    public final ItemTitleValueView itemThree;
    @Bindable
    protected TransferOutFeedItem itemModel;
    /**
     * The three rows share one type and are assigned by position, so their order at the call site
     * decides which field each view lands in.
     */
    protected TitleValueItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemTitleValueView itemOne
        , ItemTitleValueView itemTwo
        , ItemTitleValueView itemThree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
    }
}
