/*
 * Holds the icon, container and title views of a pick-list layout, plus a bindable
 * PickListAcceptable slot. The constructor passes the root to ViewDataBinding and stores the three
 * views.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

public abstract class PickListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PccTextView titleView;

    /**
     * Starts null because the constructor never assigns it. Any binding of the pick list depends
     * on a subclass filling it.
     */
    @Bindable
    protected PickListAcceptable pickList;

    protected PickListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView iconView, LinearLayout container, PccTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
    }
}
