/*
 * Abstract binding base that keeps final references to a title text view and a LinearLayout
 * container, plus a bindable IndexEntry model that subclasses work with.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import pe.obremex.IndexEntry;

public abstract class ItemBindingBase extends ViewDataBinding {

    @NonNull
    public final PccTextView titleText;
    @NonNull
    public final LinearLayout container;
    /**
     * This class declares no setter, so only subclass code assigns itemModel.
     */
    @Bindable
    protected IndexEntry itemModel;

    protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , PccTextView titleText
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
    }
}
