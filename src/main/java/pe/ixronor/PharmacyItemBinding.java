/*
 * Declares the views of a pharmacy row and three bindable values: the Pharmacy and the two flags
 * mBadgeVisible and mDetailsHidden. No setters or binding logic are declared here, and the class
 * only keeps the nine views handed to its constructor.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.order.model.Pharmacy;

public abstract class PharmacyItemBinding extends ViewDataBinding {

    @Bindable
    protected Pharmacy mPharmacy;
    /**
     * Primitive booleans, so they default to false and can never hold null.
     */
    @Bindable
    protected boolean mBadgeVisible;
    @Bindable
    protected boolean mDetailsHidden;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PccTextView titleView;
    @NonNull
    public final PccTextView subtitleView;
    @NonNull
    public final PccTextView valueView;
    @NonNull
    public final PccTextView labelView;
    @NonNull
    public final PccTextView noteView;
    @NonNull
    public final PccTextView statusView;
    @NonNull
    public final ImageView badgeView;

    /**
     * Arguments are stored in the fields of the same names, in declaration order; index goes to
     * ViewDataBinding as its observed-field count.
     */
    protected PharmacyItemBinding(Object dataBindingComponent, View root, int index, ImageView iconView, LinearLayout container, PccTextView titleView, PccTextView subtitleView, PccTextView valueView, PccTextView labelView, PccTextView noteView, PccTextView statusView, ImageView badgeView) {
        super(dataBindingComponent, root, index);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.noteView = noteView;
        this.statusView = statusView;
        this.badgeView = badgeView;
    }
}
