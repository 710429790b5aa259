/*
 * Holds the views of a list item layout (a text label, a linear container and an icon) plus a
 * bindable MedicationItem that a concrete subclass reads when it binds. The constructor passes the
 * root view and observed-field count to ViewDataBinding, then stores each view it is given.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

abstract public class ContainerItemBinding extends ViewDataBinding {

    protected ContainerItemBinding(final Object component, View view, int vc, PccTextView labelText, LinearLayout container, ImageView iconView) {
        super(component, view, vc);
        this.labelText = labelText;
        this.container = container;
        this.iconView = iconView;
    }

    @NonNull
    public final PccTextView labelText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView iconView;

    /**
     * No setter is declared here, so assigning this field is left to a subclass.
     */
    @Bindable
    protected pe.syderen.MedicationItem containerViewModel;
}
