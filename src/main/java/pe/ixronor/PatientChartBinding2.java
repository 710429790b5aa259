/*
 * Declares the views of a chart screen and two bindable models, a MedicationSearchViewModel and a
 * PharmacyDisplay, leaving their setters abstract for a subclass. The constructor only stores what
 * it receives: eighteen references, two of which are nested binding objects rather than views.
 */
package pe.ixronor;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.syderen.MedicationSearchViewModel;
import pe.syderen.PharmacyDisplay;
import pe.prinotix.MedicationDetailBindingBase;
import pe.solrovan.AbstractEmptyViewBinding;

public abstract class PatientChartBinding2 extends ViewDataBinding {

    /**
     * setPatientInfo is the declared setter that takes this field's type, although its name
     * differs.
     */
    @Bindable
    protected MedicationSearchViewModel viewModel;
    /**
     * setChartSummary is the declared setter that takes this field's type.
     */
    @Bindable
    protected PharmacyDisplay pharmacyDisplay;
    /**
     * headerView and sidebarView are binding objects rather than views, so their own views and
     * variables are reached through them.
     */
    @NonNull
    public final MedicationDetailBindingBase headerView;
    @NonNull
    public final AbstractEmptyViewBinding sidebarView;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final RelativeLayout drugsContainer;
    @NonNull
    public final PccTextView drugsExpandedView;
    @NonNull
    public final PccTextView drugsToggleButton;
    @NonNull
    public final PccTextView dobView;
    @NonNull
    public final PatientInfoSummaryView summaryView;
    @NonNull
    public final NestedScrollView scrollPane;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final PccTextView emptyText;
    @NonNull
    public final RelativeLayout templatesContainer;
    @NonNull
    public final RecyclerView allergyList;
    @NonNull
    public final PccTextView templatesToggleButton;
    @NonNull
    public final PccTextView medicationList;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final PccTextView listTitleView;

    /**
     * Arguments are matched to fields by position, not by name: emptyLayout becomes
     * drugsContainer, nameView drugsExpandedView, ageView drugsToggleButton, bannerLayout
     * templatesContainer, problemList templatesToggleButton and titleText listTitleView.
     */
    protected PatientChartBinding2(Object dataBindingComponent, View root, int index, MedicationDetailBindingBase headerView, AbstractEmptyViewBinding sidebarView, NestedScrollView scrollContent, RecyclerView recyclerList, RelativeLayout emptyLayout, PccTextView nameView, PccTextView ageView, PccTextView dobView, PatientInfoSummaryView summaryView, NestedScrollView scrollPane, SearchView searchView, PccTextView emptyText, RelativeLayout bannerLayout, RecyclerView allergyList, PccTextView problemList, PccTextView medicationList, PccToolbar toolbar, PccTextView titleText) {
        super(dataBindingComponent, root, index);
        this.headerView = headerView;
        this.sidebarView = sidebarView;
        this.scrollContent = scrollContent;
        this.recyclerList = recyclerList;
        this.drugsContainer = emptyLayout;
        this.drugsExpandedView = nameView;
        this.drugsToggleButton = ageView;
        this.dobView = dobView;
        this.summaryView = summaryView;
        this.scrollPane = scrollPane;
        this.searchView = searchView;
        this.emptyText = emptyText;
        this.templatesContainer = bannerLayout;
        this.allergyList = allergyList;
        this.templatesToggleButton = problemList;
        this.medicationList = medicationList;
        this.toolbar = toolbar;
        this.listTitleView = titleText;
    }

    public abstract void setPatientInfo(@Nullable MedicationSearchViewModel patientInfo);
    public abstract void setChartSummary(@Nullable PharmacyDisplay chartSummary);
}
