/*
 * Abstract binding for an order-details editing screen. It keeps final references to 36 views,
 * including buttons, switches, chip selectors, detail rows, text inputs, a recycler, a scroll
 * view, a toolbar and a view switcher. It also holds four bindable variables: a fragment, an
 * AlertDisplay, a FormularyStatus and a view model. The constructor forwards the root and local
 * field count to ViewDataBinding and stores each view, and the four abstract setters leave to
 * subclasses how each variable is handled.
 */
package pe.ixronor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.addorders.EditNewOrderDetailsFragment;
import com.norsatix.peandroid.ui.addorders.OrderAlertDetailView;
import com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.uicomponent.ChipSelectionItemView;
import com.norsatix.peandroid.ui.uicomponent.MultiLineDisplayItemView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView;
import pe.syderen.AlertDisplay;
import pe.syderen.FormularyStatus;

/**
 * The view fields are public and final, so callers reach the views directly once the binding
 * exists, and none can be reassigned after construction.
 */
public abstract class OrderDetailsBinding extends ViewDataBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final OrderAlertDetailView alertDetailView;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final PccTextView titleText;
    @NonNull
    public final PccTextView subtitleText;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final PccTextView valueText;
    @NonNull
    public final SwitchCompat enableSwitch;
    @NonNull
    public final SingleLineTextInputView nameInput;
    @NonNull
    public final ChipSelectionItemView chipSelector;
    @NonNull
    public final PccTextView dateText;
    @NonNull
    public final PccTextView amountText;
    @NonNull
    public final PccTextView frequencyText;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final SwitchCompat reminderSwitch;
    @NonNull
    public final PccTextView noteText;
    @NonNull
    public final MultiLineDisplayItemView startDetailView;
    @NonNull
    public final MultiLineDisplayItemView endDetailView;
    @NonNull
    public final MultiLineDisplayItemView routeDetailView;
    @NonNull
    public final MultiLineDisplayItemView doseDetailView;
    @NonNull
    public final SingleLineTextInputView instructionsInput;
    @NonNull
    public final MultiLineDisplayItemView prnDetailView;
    @NonNull
    public final ChipSelectionItemView scheduleChipSelector;
    @NonNull
    public final PatientInfoSummaryView patientSummaryView;
    @NonNull
    public final SingleLineTextInputView reasonInput;
    @NonNull
    public final ImageView warningIcon;
    @NonNull
    public final ChipSelectionItemView categoryChipSelector;
    @NonNull
    public final RecyclerView itemsRecycler;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final PccTextView footerText;
    @NonNull
    public final SingleLineTextInputView commentInput;
    @NonNull
    public final ViewSwitcher viewSwitcher;
    /**
     * The bindable variables are protected, so subclass binding code can read them; each has one
     * matching abstract setter below.
     */
    @Bindable
    protected EditNewOrderDetailsFragment mFragment;
    /**
     * mOrderItem holds an AlertDisplay and mAlertItem holds a FormularyStatus. setOrderItem and
     * setAlertItem take those same types, so each setter must stay paired with its field's type.
     */
    @Bindable
    protected AlertDisplay mOrderItem;
    @Bindable
    protected FormularyStatus mAlertItem;
    @Bindable
    protected EditNewOrderDetailsViewModel mViewModel;

    /**
     * The parameters are positional and many share a type: eight are PccTextView, five
     * MultiLineDisplayItemView, four SingleLineTextInputView and three ImageView. A subclass that
     * passes two same-typed views in swapped order still compiles but binds data to the wrong
     * view.
     */
    protected OrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , RelativeLayout contentLayout
        , OrderAlertDetailView alertDetailView
        , LinearLayout detailsLayout
        , ImageView statusIcon
        , PccTextView titleText
        , PccTextView subtitleText
        , ImageView expandIcon
        , Button secondaryButton
        , PccTextView valueText
        , SwitchCompat enableSwitch
        , SingleLineTextInputView nameInput
        , ChipSelectionItemView chipSelector
        , PccTextView dateText
        , PccTextView amountText
        , PccTextView frequencyText
        , LinearLayout optionsLayout
        , SwitchCompat reminderSwitch
        , PccTextView noteText
        , MultiLineDisplayItemView startDetailView
        , MultiLineDisplayItemView endDetailView
        , MultiLineDisplayItemView routeDetailView
        , MultiLineDisplayItemView doseDetailView
        , SingleLineTextInputView instructionsInput
        , MultiLineDisplayItemView prnDetailView
        , ChipSelectionItemView scheduleChipSelector
        , PatientInfoSummaryView patientSummaryView
        , SingleLineTextInputView reasonInput
        , ImageView warningIcon
        , ChipSelectionItemView categoryChipSelector
        , RecyclerView itemsRecycler
        , NestedScrollView scrollView
        , PccToolbar toolbar
        , PccTextView footerText
        , SingleLineTextInputView commentInput
        , ViewSwitcher viewSwitcher
        ) {
        // The local field count tells ViewDataBinding how many observed fields the subclass
        // tracks, and it is forwarded unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.alertDetailView = alertDetailView;
        this.detailsLayout = detailsLayout;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.expandIcon = expandIcon;
        this.secondaryButton = secondaryButton;
        this.valueText = valueText;
        this.enableSwitch = enableSwitch;
        this.nameInput = nameInput;
        this.chipSelector = chipSelector;
        this.dateText = dateText;
        this.amountText = amountText;
        this.frequencyText = frequencyText;
        this.optionsLayout = optionsLayout;
        this.reminderSwitch = reminderSwitch;
        this.noteText = noteText;
        this.startDetailView = startDetailView;
        this.endDetailView = endDetailView;
        this.routeDetailView = routeDetailView;
        this.doseDetailView = doseDetailView;
        this.instructionsInput = instructionsInput;
        this.prnDetailView = prnDetailView;
        this.scheduleChipSelector = scheduleChipSelector;
        this.patientSummaryView = patientSummaryView;
        this.reasonInput = reasonInput;
        this.warningIcon = warningIcon;
        this.categoryChipSelector = categoryChipSelector;
        this.itemsRecycler = itemsRecycler;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.footerText = footerText;
        this.commentInput = commentInput;
        this.viewSwitcher = viewSwitcher;
    }
    /**
     * These are declared abstract so code that holds only this type can set all four variables
     * without knowing which concrete binding was inflated.
     */
    public abstract void setFragment(@Nullable EditNewOrderDetailsFragment Fragment);
    public abstract void setOrderItem(@Nullable AlertDisplay OrderItem);
    public abstract void setAlertItem(@Nullable FormularyStatus AlertItem);
    public abstract void setViewModel(@Nullable EditNewOrderDetailsViewModel ViewModel);
}
