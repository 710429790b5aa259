/*
 * Declares the fourteen view handles of a profile detail layout (twelve single-line display items
 * plus a title text and a value text) and a bindable LabReportDisplay that a concrete subclass
 * binds through setProfileViewModel. The constructor takes the views in a fixed order and stores
 * each in a final field, so a subclass must pass them in that same order.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;

abstract public class ProfileDetailBinding extends ViewDataBinding {

    /**
     * Parameter positions map directly to fields. Swapping two arguments of the same type still
     * compiles but binds each field to the other view.
     */
    protected ProfileDetailBinding(final Object component, View view, int vc, SingleLineDisplayItemView primaryItem, SingleLineDisplayItemView secondaryItem, SingleLineDisplayItemView tertiaryItem, PccTextView titleText, SingleLineDisplayItemView itemFour, SingleLineDisplayItemView itemFive, SingleLineDisplayItemView itemSix, PccTextView valueText, SingleLineDisplayItemView itemEight, SingleLineDisplayItemView itemNine, SingleLineDisplayItemView itemTen, SingleLineDisplayItemView itemEleven, SingleLineDisplayItemView itemTwelve, SingleLineDisplayItemView itemThirteen) {
        super(component, view, vc);
        this.primaryItem = primaryItem;
        this.secondaryItem = secondaryItem;
        this.tertiaryItem = tertiaryItem;
        this.titleText = titleText;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.valueText = valueText;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
        this.itemTen = itemTen;
        this.itemEleven = itemEleven;
        this.itemTwelve = itemTwelve;
        this.itemThirteen = itemThirteen;
    }

    @NonNull
    public final SingleLineDisplayItemView primaryItem;

    @NonNull
    public final SingleLineDisplayItemView secondaryItem;

    @NonNull
    public final SingleLineDisplayItemView tertiaryItem;

    @NonNull
    public final PccTextView titleText;

    @NonNull
    public final SingleLineDisplayItemView itemFour;

    @NonNull
    public final SingleLineDisplayItemView itemFive;

    @NonNull
    public final SingleLineDisplayItemView itemSix;

    @NonNull
    public final PccTextView valueText;

    @NonNull
    public final SingleLineDisplayItemView itemEight;

    @NonNull
    public final SingleLineDisplayItemView itemNine;

    @NonNull
    public final SingleLineDisplayItemView itemTen;

    @NonNull
    public final SingleLineDisplayItemView itemEleven;

    @NonNull
    public final SingleLineDisplayItemView itemTwelve;

    @NonNull
    public final SingleLineDisplayItemView itemThirteen;

    /**
     * Only a subclass stores into this field; this class never reads it.
     */
    @Bindable
    protected pe.ixmelio.LabReportDisplay profileViewModel;

    /**
     * Subclasses decide how a new model, which may be null, updates the views.
     */
    public abstract void setProfileViewModel(@Nullable pe.ixmelio.LabReportDisplay ProfileViewModel);
}
