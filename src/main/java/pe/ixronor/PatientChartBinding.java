/*
 * Declares the typed view references for a patient chart layout: a tab layout, a pager, a summary
 * view, an action button, a toolbar, a title and an avatar. It also declares a
 * DiagnosticReportItem view-model slot. The constructor only passes the root and binding component
 * to ViewDataBinding and stores the seven views. Storing the model and refreshing the views is
 * left to the abstract setViewModel.
 */
package pe.ixronor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import pe.ixmelio.DiagnosticReportItem;

public abstract class PatientChartBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final PatientInfoSummaryView summaryView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final PccTextView titleView;
    @NonNull
    public final ImageView avatarView;


    /**
     * Starts null because nothing in this class assigns it. A concrete setViewModel has to store
     * it here.
     */
    @Bindable
    protected DiagnosticReportItem mViewModel;

    protected PatientChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TabLayout tabLayout, ViewPager pager, PatientInfoSummaryView summaryView,
                                  Button actionButton, PccToolbar toolbar, PccTextView titleView,
                                  ImageView avatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.summaryView = summaryView;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.avatarView = avatarView;
    }

    /**
     * Abstract, so each concrete binding decides how the model is stored and rebound. A null model
     * is allowed.
     */
    public abstract void setViewModel(@Nullable DiagnosticReportItem viewModel);

}
