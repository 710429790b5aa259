/*
 * Declares the view references and the bindable view-model field for a layout with an amount
 * input, two summary rows, a notice, a pharmacy details block, an icon and a toolbar. A concrete
 * subclass passes each inflated view to the constructor, which stores it in a final public field,
 * and implements setViewModel. Parameters are matched to fields by position, not by name: for
 * example, the argument called headerText lands in addressText and pharmacyItem in
 * summarySecondaryView.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.addorders.viewmodel.DefaultValueViewModel;
import com.norsatix.peandroid.ui.uicomponent.NoticeMessageView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineTextInput;

public abstract class DefaultValueBinding extends ViewDataBinding {

    /**
     * Left for the subclass to assign; marked bindable so a change to it can be announced by its
     * property id.
     */
    @Bindable
    protected DefaultValueViewModel mViewModel;
    // views

    @NonNull
    public final SingleLineTextInput amountInput;

    @NonNull
    public final SingleLineDisplayItemView summarySecondaryView;

    @NonNull
    public final SingleLineDisplayItemView summaryTertiaryView;

    @NonNull
    public final NoticeMessageView noticeView;

    @NonNull
    public final LinearLayout pharmacyLayout;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView addressText;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView stateZipText;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView descriptionText;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView phoneText;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView epcsText;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView pharmacyTypeText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final PccToolbar toolbar;

    protected DefaultValueBinding(Object bindingComponent, View root, int localFieldCount
            , SingleLineTextInput valueInput
            , SingleLineDisplayItemView pharmacyItem
            , SingleLineDisplayItemView refillsItem
            , NoticeMessageView noticeMessage
            , LinearLayout contentLayout
            , com.norsatix.android.ui.uicomponent.PccTextView headerText
            , com.norsatix.android.ui.uicomponent.PccTextView summaryPrimary
            , com.norsatix.android.ui.uicomponent.PccTextView summarySecondary
            , com.norsatix.android.ui.uicomponent.PccTextView summaryTertiary
            , com.norsatix.android.ui.uicomponent.PccTextView labelText
            , com.norsatix.android.ui.uicomponent.PccTextView helperText
            , ImageView iconView
            , PccToolbar toolbar
    ) {
        // localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
        // subclass can watch.
        super(bindingComponent, root, localFieldCount);
        // The assignments follow parameter order; swapping two arguments of the same type in a
        // subclass call would put views in the wrong fields without any compile error.
        this.amountInput = valueInput;
        this.summarySecondaryView = pharmacyItem;
        this.summaryTertiaryView = refillsItem;
        this.noticeView = noticeMessage;
        this.pharmacyLayout = contentLayout;
        this.addressText = headerText;
        this.stateZipText = summaryPrimary;
        this.descriptionText = summarySecondary;
        this.phoneText = summaryTertiary;
        this.epcsText = labelText;
        this.pharmacyTypeText = helperText;
        this.iconView = iconView;
        this.toolbar = toolbar;
    }


    /**
     * The parameter is nullable, so an implementation has to handle a missing view model.
     */
    public abstract void setViewModel(@Nullable DefaultValueViewModel ViewModel);
}
