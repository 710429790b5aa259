/*
 * Abstract base that holds the eight views of an order detail layout and a bindable
 * OrderItemViewModel for a subclass to bind. Its constructor only stores the views and passes the
 * binding component, root and local field count to ViewDataBinding.
 */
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
    public final LinearLayout markOrderLayout;

    @NonNull
    public final Button markOrderRtsBtn;

    @NonNull
    public final PccTextView primaryTextTxt;

    @NonNull
    public final PccTextView secondaryTextTxt;

    @NonNull
    public final PccTextView tertiaryTextTxt;

    @NonNull
    public final PccTextView terticalTextTxt;

    /**
     * Protected and without a setter in this class, so assigning it and requesting a rebind is
     * left to subclasses.
     */
    @Bindable
    protected OrderItemViewModel mOrderViewModel;

    /**
     * Arguments are stored in order under other names: contentLayout becomes markOrderLayout,
     * actionButton becomes markOrderRtsBtn, and primaryText, secondaryText, tertiaryText and
     * detailText become the four text fields ending in Txt. No argument is checked here.
     */
    protected DetailLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount, PccTextView titleText, PccTextView subtitleText, LinearLayout contentLayout, Button actionButton, PccTextView primaryText, PccTextView secondaryText, PccTextView tertiaryText, PccTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.markOrderLayout = contentLayout;
        this.markOrderRtsBtn = actionButton;
        this.primaryTextTxt = primaryText;
        this.secondaryTextTxt = secondaryText;
        this.tertiaryTextTxt = tertiaryText;
        this.terticalTextTxt = detailText;
    }

}
