/*
 * Abstract base for an order list row binding. It holds final references to the selection check
 * box, the narcotic, warning and status icons, the row's layout and nine text views, all passed in
 * by a subclass constructor. The only bindable value is an OrderViewModel item, which
 * OrderItemBindingImpl in this package sets and reads to fill these views.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.telneno.OrderViewModel;

public abstract class OrderItemBinding3 extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox selectedCheckBox;
    @NonNull
    public final PccTextView titleView;
    @NonNull
    public final ImageView narcoticIcon;
    @NonNull
    public final PccTextView descriptionView;
    @NonNull
    public final PccTextView directionsView;
    @NonNull
    public final PccTextView headerView;
    @NonNull
    public final ImageView warningIcon;
    /**
     * The row's outer LinearLayout; OrderItemBindingImpl passes its root slot here.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final PccTextView subtitleView;
    @NonNull
    public final PccTextView quantityView;
    @NonNull
    public final PccTextView timeView;
    /**
     * OrderItemBindingImpl finds this icon by id and never writes to it during binding.
     */
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final PccTextView scheduleView;
    @NonNull
    public final PccTextView noteView;
    /**
     * Null until the subclass's setItem runs; every view value in a rebind is derived from it.
     */
    @Bindable
    protected OrderViewModel item;

    protected OrderItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatCheckBox selectedCheckBox, PccTextView titleView, ImageView narcoticIcon,
                                PccTextView descriptionView, PccTextView directionsView, PccTextView headerView,
                                ImageView warningIcon, LinearLayout rootLayout, PccTextView subtitleView,
                                PccTextView quantityView, PccTextView timeView, ImageView statusIcon,
                                PccTextView scheduleView, PccTextView noteView) {
        // Views are stored in parameter order, which the subclass must match when it casts its
        // binding slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedCheckBox = selectedCheckBox;
        this.titleView = titleView;
        this.narcoticIcon = narcoticIcon;
        this.descriptionView = descriptionView;
        this.directionsView = directionsView;
        this.headerView = headerView;
        this.warningIcon = warningIcon;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.quantityView = quantityView;
        this.timeView = timeView;
        this.statusIcon = statusIcon;
        this.scheduleView = scheduleView;
        this.noteView = noteView;
    }
}
