package pe.ixronor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.syderen.OrderItemViewModel;

public abstract class DetailLayoutBinding2 extends ViewDataBinding {

    @NonNull
    public final PccTextView titleText;

    @NonNull
    public final PccTextView subtitleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final PccTextView primaryText;

    @NonNull
    public final PccTextView secondaryText;

    @NonNull
    public final PccTextView tertiaryText;

    @NonNull
    public final PccTextView detailText;

    @Bindable
    protected OrderItemViewModel viewModel;

    /**
     * Views are stored in parameter order, so a subclass must pass each view in the matching
     * position.
     */
    protected DetailLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount, PccTextView titleText, PccTextView subtitleText, LinearLayout contentLayout, Button actionButton, PccTextView primaryText, PccTextView secondaryText, PccTextView tertiaryText, PccTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.detailText = detailText;
    }

}
