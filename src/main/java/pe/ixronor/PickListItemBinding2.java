/*
 * Declares the views of a selectable pick-list row (an icon, the row container and a name text)
 * together with the bindable PickListAcceptable that supplies the name and selected state. The
 * constructor stores each view handle passed in by a concrete subclass.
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

abstract public class PickListItemBinding2 extends ViewDataBinding {

    /**
     * The variable for this binding
     */
    @Bindable
    protected PickListAcceptable mPickListAcceptable;

    protected PickListItemBinding2(final Object component, View view, int vc, ImageView icon, LinearLayout listItemContainer, PccTextView nameView) {
        super(component, view, vc);
        this.icon = icon;
        this.listItemContainer = listItemContainer;
        this.nameView = nameView;
    }

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout listItemContainer;

    @NonNull
    public final PccTextView nameView;
}
