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

/**
 * View holder for the default value screen, bound to a DefaultValueViewModel. It exposes thirteen
 * views, all final and marked non-null.
 */
public abstract class DefaultValueBinding extends ViewDataBinding {

    @Bindable
    protected DefaultValueViewModel viewModel;
    // views

    @NonNull
    public final SingleLineTextInput valueInput;

    @NonNull
    public final SingleLineDisplayItemView pharmacyItem;

    @NonNull
    public final SingleLineDisplayItemView refillsItem;

    @NonNull
    public final NoticeMessageView noticeMessage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView headerText;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView summaryPrimary;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView summarySecondary;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView summaryTertiary;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView labelText;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView helperText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final PccToolbar toolbar;

    /**
     * The argument order must match the field list exactly. Several neighbouring parameters share
     * a type (two SingleLineDisplayItemView, six PccTextView), so a swap still compiles but wires
     * the wrong view.
     */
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
        super(bindingComponent, root, localFieldCount);
        this.valueInput = valueInput;
        this.pharmacyItem = pharmacyItem;
        this.refillsItem = refillsItem;
        this.noticeMessage = noticeMessage;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.summaryPrimary = summaryPrimary;
        this.summarySecondary = summarySecondary;
        this.summaryTertiary = summaryTertiary;
        this.labelText = labelText;
        this.helperText = helperText;
        this.iconView = iconView;
        this.toolbar = toolbar;
    }


    /**
     * Accepts null, so implementations must handle the view model being cleared.
     */
    public abstract void setViewModel(@Nullable DefaultValueViewModel ViewModel);
}
