/*
 * Gives typed, final references to every view of the pharmacy search screen, together with the
 * @Bindable searchViewModel. Those views are the search and filter fields, the selected pharmacy's
 * name, address, phone and fax, a second set of result fields with a status text, the cancel and
 * search buttons, and the toolbar. A subclass passes every view into the constructor and
 * implements setViewModel, which is what makes the model reach the views.
 */
package pe.ixronor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccEditText;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.addorders.viewmodel.SearchPharmacyViewModel;

public abstract class SearchPharmacyBinding extends ViewDataBinding  {

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button searchButton;

    @NonNull
    public final LinearLayout pharmacyLayout;

    @NonNull
    public final PccTextView pharmacyNameText;

    @NonNull
    public final PccTextView pharmacyAddressText;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final ImageView phoneIcon;

    @NonNull
    public final PccTextView phoneText;

    @NonNull
    public final PccTextView faxText;

    @NonNull
    public final PccEditText searchEditText;

    @NonNull
    public final LinearLayout resultsLayout;

    @NonNull
    public final PccTextView resultNameText;

    @NonNull
    public final PccTextView resultAddressText;

    @NonNull
    public final LinearLayout resultPhoneLayout;

    @NonNull
    public final PccTextView resultPhoneText;

    @NonNull
    public final PccTextView resultFaxText;

    @NonNull
    public final LinearLayout resultFaxLayout;

    @NonNull
    public final PccTextView resultStatusText;

    @NonNull
    public final PccEditText filterEditText;

    @NonNull
    public final PccToolbar toolbar;

    /**
     * Protected so that a subclass's setViewModel can store the model here before binding it.
     */
    @Bindable
    protected SearchPharmacyViewModel searchViewModel;

    /**
     * Twenty views are assigned by position. Several share a type, such as the PccTextViews and
     * the LinearLayouts, so swapping two of them at a call site compiles but fills the wrong
     * fields.
     */
    protected SearchPharmacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Button cancelButton,
                                    Button searchButton,
                                    LinearLayout pharmacyLayout,
                                    PccTextView pharmacyNameText,
                                    PccTextView pharmacyAddressText,
                                    LinearLayout phoneLayout,
                                    ImageView phoneIcon,
                                    PccTextView phoneText,
                                    PccTextView faxText,
                                    PccEditText searchEditText,
                                    LinearLayout resultsLayout,
                                    PccTextView resultNameText,
                                    PccTextView resultAddressText,
                                    LinearLayout resultPhoneLayout,
                                    PccTextView resultPhoneText,
                                    PccTextView resultFaxText,
                                    LinearLayout resultFaxLayout,
                                    PccTextView resultStatusText,
                                    PccEditText filterEditText,
                                    PccToolbar toolbar) {
        // _localFieldCount sizes the base class's table of observed fields for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.searchButton = searchButton;
        this.pharmacyLayout = pharmacyLayout;
        this.pharmacyNameText = pharmacyNameText;
        this.pharmacyAddressText = pharmacyAddressText;
        this.phoneLayout = phoneLayout;
        this.phoneIcon = phoneIcon;
        this.phoneText = phoneText;
        this.faxText = faxText;
        this.searchEditText = searchEditText;
        this.resultsLayout = resultsLayout;
        this.resultNameText = resultNameText;
        this.resultAddressText = resultAddressText;
        this.resultPhoneLayout = resultPhoneLayout;
        this.resultPhoneText = resultPhoneText;
        this.resultFaxText = resultFaxText;
        this.resultFaxLayout = resultFaxLayout;
        this.resultStatusText = resultStatusText;
        this.filterEditText = filterEditText;
        this.toolbar = toolbar;
    }

    /**
     * The parameter is named viewModel, but subclasses are expected to store it in
     * searchViewModel.
     */
    public abstract void setViewModel(@Nullable SearchPharmacyViewModel viewModel);
}
