/*
 * Declares the order detail tab binding, with one fixed public reference per bound view and two
 * bindable variables: the hosting fragment and the order view model. The protected constructor
 * receives the views once. OrderDetailTabBindingImpl calls it after resolving the views from the
 * inflated layout, and the fields are never reassigned. Callers pass data in through setFragment
 * and setOrderItem, and the subclass decides which views change in response and when.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.order.OrderDetailTabFragment;
import com.norsatix.peandroid.ui.uicomponent.TitleDetailView;
import pe.telneno.OrderViewModel;

/**
 * Binding for the order detail tab layout.
 */
public abstract class OrderDetailTabBinding extends ViewDataBinding {
    // Alert banner, shown when alerts were triggered
    @NonNull public final RelativeLayout rootLayout;
    // Triggered alert count text
    @NonNull public final PccTextView alertText;

    // Quantity
    @NonNull public final TitleDetailView quantityRow;
    // Category, hidden when discharge is enabled
    @NonNull public final TitleDetailView categoryRow;
    // Confirmed by / created by
    @NonNull public final TitleDetailView confirmedByRow;
    // Confirmed date / created date
    @NonNull public final TitleDetailView confirmedDateRow;
    // Description
    @NonNull public final PccTextView descriptionText;
    // Directions
    @NonNull public final PccTextView directionsText;
    // Interactions
    @NonNull public final TitleDetailView interactionRow;
    // Drug allergy warning container
    @NonNull public final LinearLayout allergyContainer;
    // Drug interaction warning container
    @NonNull public final LinearLayout interactionContainer;
    // Overdose alert container
    @NonNull public final LinearLayout overdoseContainer;
    // Medication
    @NonNull public final TitleDetailView drugRow;
    // Expand icon
    @NonNull public final ImageView drugImage;
    // Alert details
    @NonNull public final TitleDetailView alertRow;
    // Shown for discharge orders
    @NonNull public final TitleDetailView dischargeRow;
    // Nurse/pharmacy notes
    @NonNull public final TitleDetailView nursePharmNotesRow;
    // Order type
    @NonNull public final TitleDetailView orderTypeRow;
    // Order detail content container
    @NonNull public final LinearLayout notesContainer;
    // Order detail info container
    @NonNull public final LinearLayout quantityContainer;
    /**
     * Container for administrative-order warnings. OrderDetailTabBindingImpl shows it only when
     * the order has administrative orders and the view model is not in admin mode.
     */
    @NonNull public final LinearLayout warningContainer;
    // Order history list
    @NonNull public final RecyclerView orderHistoryList;
    // Schedule
    @NonNull public final TitleDetailView scheduleRow;
    // Dosage
    @NonNull public final TitleDetailView dosageRow;
    // Frequency
    @NonNull public final TitleDetailView frequencyRow;
    // Route
    @NonNull public final TitleDetailView routeRow;
    // Start date
    @NonNull public final TitleDetailView startDateRow;
    // End date
    @NonNull public final TitleDetailView endDateRow;
    // Scrollview wrapper
    @NonNull public final NestedScrollView scrollView;
    // Priority
    @NonNull public final TitleDetailView priorityRow;
    // Status
    @NonNull public final TitleDetailView statusRow;
    // Stop
    @NonNull public final TitleDetailView stopRow;
    /**
     * Hosting fragment variable. OrderDetailTabBindingImpl only stores it, and no binding step
     * reads it.
     */
    @Bindable
    protected OrderDetailTabFragment fragment;
    /**
     * Order view model whose getters, together with the order it wraps, supply the texts and
     * visibility flags that OrderDetailTabBindingImpl.executeBindings writes to the views.
     */
    @Bindable
    protected OrderViewModel orderItem;

    /**
     * Takes each view already cast to its type. Arguments are matched by position, and most share
     * the TitleDetailView type, so a view passed in the wrong slot lands in the wrong field with
     * no error.
     */
    protected OrderDetailTabBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        RelativeLayout rootLayout,
        PccTextView alertText,
        TitleDetailView quantityRow,
        TitleDetailView categoryRow,
        TitleDetailView confirmedByRow,
        TitleDetailView confirmedDateRow,
        PccTextView descriptionText,
        PccTextView directionsText,
        TitleDetailView interactionRow,
        LinearLayout allergyContainer,
        LinearLayout interactionContainer,
        LinearLayout overdoseContainer,
        TitleDetailView drugRow,
        ImageView drugImage,
        TitleDetailView alertRow,
        TitleDetailView dischargeRow,
        TitleDetailView nursePharmNotesRow,
        TitleDetailView orderTypeRow,
        LinearLayout notesContainer,
        LinearLayout quantityContainer,
        LinearLayout warningContainer,
        RecyclerView orderHistoryList,
        TitleDetailView scheduleRow,
        TitleDetailView dosageRow,
        TitleDetailView frequencyRow,
        TitleDetailView routeRow,
        TitleDetailView startDateRow,
        TitleDetailView endDateRow,
        NestedScrollView scrollView,
        TitleDetailView priorityRow,
        TitleDetailView statusRow,
        TitleDetailView stopRow
                                ) {
        // The superclass keeps the binding component, the root view and the count of observed
        // local fields. OrderDetailTabBindingImpl passes zero, so no field is observed for
        // changes.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned exactly once here, so these view references stay fixed for the
        // life of the binding.
        this.rootLayout = rootLayout;
        this.alertText = alertText;
        this.quantityRow = quantityRow;
        this.categoryRow = categoryRow;
        this.confirmedByRow = confirmedByRow;
        this.confirmedDateRow = confirmedDateRow;
        this.descriptionText = descriptionText;
        this.directionsText = directionsText;
        this.interactionRow = interactionRow;
        this.allergyContainer = allergyContainer;
        this.interactionContainer = interactionContainer;
        this.overdoseContainer = overdoseContainer;
        this.drugRow = drugRow;
        this.drugImage = drugImage;
        this.alertRow = alertRow;
        this.dischargeRow = dischargeRow;
        this.nursePharmNotesRow = nursePharmNotesRow;
        this.orderTypeRow = orderTypeRow;
        this.notesContainer = notesContainer;
        this.quantityContainer = quantityContainer;
        this.warningContainer = warningContainer;
        this.orderHistoryList = orderHistoryList;
        this.scheduleRow = scheduleRow;
        this.dosageRow = dosageRow;
        this.frequencyRow = frequencyRow;
        this.routeRow = routeRow;
        this.startDateRow = startDateRow;
        this.endDateRow = endDateRow;
        this.scrollView = scrollView;
        this.priorityRow = priorityRow;
        this.statusRow = statusRow;
        this.stopRow = stopRow;
    }

    /**
     * OrderDetailTabBindingImpl implements this as a plain store that schedules no rebind.
     */
    public abstract void setFragment(@Nullable OrderDetailTabFragment fragment);

    /**
     * Null is accepted. OrderDetailTabBindingImpl then binds false and null defaults, so every row
     * with a visibility flag is hidden and the alert banner is hidden because the count is zero.
     */
    public abstract void setOrderItem(@Nullable pe.telneno.OrderViewModel orderItem);

}
