/*
 * Declares the view handles of a strike-out order screen, fourteen in all: ten text views, a
 * thumbnail image, a patient summary view, an orders RecyclerView and a toolbar. It also holds a
 * bindable StrikeOutOrderViewModel that subclasses set through the abstract setStrikeOutViewModel.
 * The constructor stores the views in parameter order, which a concrete subclass must match.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.lanmetro.viewmodel.StrikeOutOrderViewModel;

abstract public class StrikeOutOrderBinding extends ViewDataBinding {

    /**
     * Ten parameters share one text view type, so only their position decides which field each one
     * fills.
     */
    protected StrikeOutOrderBinding(final Object component, View view, int vc, PccTextView titleText, ImageView thumbnail, PccTextView nameText, PccTextView dateText, PccTextView statusText, PccTextView typeText, PatientInfoSummaryView patientInfoSummary, PccTextView reasonText, PccTextView notesText, PccTextView signerText, PccTextView orderText, RecyclerView ordersList, PccToolbar toolbar, PccTextView emptyText) {
        super(component, view, vc);
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.nameText = nameText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.typeText = typeText;
        this.patientInfoSummary = patientInfoSummary;
        this.reasonText = reasonText;
        this.notesText = notesText;
        this.signerText = signerText;
        this.orderText = orderText;
        this.ordersList = ordersList;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    @NonNull
    public final PccTextView titleText;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final PccTextView nameText;

    @NonNull
    public final PccTextView dateText;

    @NonNull
    public final PccTextView statusText;

    @NonNull
    public final PccTextView typeText;

    @NonNull
    public final PatientInfoSummaryView patientInfoSummary;

    @NonNull
    public final PccTextView reasonText;

    @NonNull
    public final PccTextView notesText;

    @NonNull
    public final PccTextView signerText;

    @NonNull
    public final PccTextView orderText;

    @NonNull
    public final RecyclerView ordersList;

    @NonNull
    public final PccToolbar toolbar;

    @NonNull
    public final PccTextView emptyText;

    /**
     * Holds whatever the subclass setter last stored, which may be null.
     */
    @Bindable
    protected StrikeOutOrderViewModel strikeOutViewModel;

    /**
     * The parameter may be null; how the views react to that is up to the implementation.
     */
    public abstract void setStrikeOutViewModel(@Nullable StrikeOutOrderViewModel StrikeOutViewModel);
}
