/*
 * Keeps references to a list row's icon, container and three text views, plus the schedule entry
 * the row displays; a subclass finds the views and passes them through the protected constructor.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import pe.syderen.ScheduleEntry;

public abstract class IconItemBinding extends ViewDataBinding {
    @NonNull
    public final PccTextView primaryText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PccTextView secondaryText;
    @NonNull
    public final PccTextView tertiaryText;
    /**
     * The schedule entry shown by the row; this class declares no setter, so storing it and
     * triggering a rebind are left to subclasses.
     */
    @Bindable
    protected ScheduleEntry mScheduleItem;

    protected IconItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PccTextView primaryText, ImageView icon, LinearLayout container,
        PccTextView secondaryText, PccTextView tertiaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.icon = icon;
        this.container = container;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
