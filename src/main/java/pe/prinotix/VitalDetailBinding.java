/*
 * Holds fixed references to the vital detail screen's views and the bindable Vital. The views
 * cover the toolbar, patient summary, title and identity texts, the vitals list, and an included
 * loading-state binding. All references are set once through the protected constructor, and data
 * arrives only through setVital.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.api.resident.model.Vital;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import pe.solrovan.AbstractEmptyViewBinding;

/**
 * Binding for the vital detail layout.
 */
public abstract class VitalDetailBinding extends ViewDataBinding {
    @NonNull public final PccTextView titleText;
    // Included empty state layout
    @NonNull public final AbstractEmptyViewBinding loadingState;
    // Patient summary
    @NonNull public final PatientInfoSummaryView summaryView;
    // Toolbar
    @NonNull public final PccToolbar toolbar;
    @NonNull public final PccTextView nameText;
    @NonNull public final PccTextView mrnText;
    // Recycler view for vital list
    @NonNull public final RecyclerView vitalsList;
    /**
     * Vital shown by the layout, set through setVital.
     */
    @Bindable
    protected Vital vital;

    /**
     * loadingState is a nested binding for an included layout rather than a view.
     */
    protected VitalDetailBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        PccTextView titleText,
        AbstractEmptyViewBinding loadingState,
        PatientInfoSummaryView summaryView,
        PccToolbar toolbar,
        PccTextView nameText,
        PccTextView mrnText,
        RecyclerView vitalsList
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.loadingState = loadingState;
        this.summaryView = summaryView;
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.mrnText = mrnText;
        this.vitalsList = vitalsList;
    }

    /**
     * Accepts null; the stored value feeds the layout's bindings.
     */
    public abstract void setVital(@Nullable Vital vital);

}
