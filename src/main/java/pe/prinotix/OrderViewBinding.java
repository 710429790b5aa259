/*
 * Holds seven non-null view references fixed at construction, plus a bindable OrderViewModel field
 * for subclasses to fill and read while binding. It only stores what a concrete subclass's
 * constructor passes in.
 */
package pe.prinotix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.norsatix.android.ui.uicomponent.PccTextView;

public abstract class OrderViewBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final PccTextView descriptionText;

    @NonNull
    public final PccTextView directionsText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final PccTextView signButton;

    @NonNull
    public final PccTextView orderedByText;

    @NonNull
    public final PccTextView startDateText;

    @NonNull
    public final PccTextView providerText;


    // variables
    @Bindable
    protected pe.telneno.OrderViewModel order;

    /**
     * Subclasses must pass the views in this parameter order, which differs from the field order:
     * container comes third and providerText last. Six parameters are PccTextView, so swapping two
     * of them still compiles.
     */
    protected OrderViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PccTextView descriptionText
        , PccTextView directionsText
        , LinearLayout container
        , PccTextView signButton
        , PccTextView orderedByText
        , PccTextView startDateText
        , PccTextView providerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.directionsText = directionsText;
        this.container = container;
        this.signButton = signButton;
        this.orderedByText = orderedByText;
        this.startDateText = startDateText;
        this.providerText = providerText;
    }
}
