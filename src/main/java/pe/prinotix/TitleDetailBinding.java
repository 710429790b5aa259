/*
 * Declares a binding base for a title-and-detail layout, holding one bindable OrderViewModel and
 * final references to four TitleDetailView items plus two label/value text pairs and their
 * containers. The constructor passes the component, root and field count to ViewDataBinding and
 * then stores each view it receives.
 */
package pe.prinotix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.uicomponent.TitleDetailView;

import pe.telneno.OrderViewModel;

public abstract class TitleDetailBinding extends ViewDataBinding {
    @Bindable
    protected OrderViewModel detailModel;
    @NonNull
    public final TitleDetailView firstDetail;
    @NonNull
    public final TitleDetailView secondDetail;
    @NonNull
    public final TitleDetailView thirdDetail;
    @NonNull
    public final TitleDetailView fourthDetail;
    @NonNull
    public final PccTextView firstLabel;
    @NonNull
    public final PccTextView secondLabel;
    @NonNull
    public final LinearLayout firstContainer;
    @NonNull
    public final LinearLayout secondContainer;
    @NonNull
    public final PccTextView firstValue;
    @NonNull
    public final PccTextView secondValue;

    /**
     * Several parameters share a type and are assigned by position, so a swapped argument would
     * still compile but would bind the wrong view; callers must keep this exact order.
     */
    protected TitleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleDetailView firstDetail
        , TitleDetailView secondDetail
        , TitleDetailView thirdDetail
        , TitleDetailView fourthDetail
        , PccTextView firstLabel
        , PccTextView secondLabel
        , LinearLayout firstContainer
        , LinearLayout secondContainer
        , PccTextView firstValue
        , PccTextView secondValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstDetail = firstDetail;
        this.secondDetail = secondDetail;
        this.thirdDetail = thirdDetail;
        this.fourthDetail = fourthDetail;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
