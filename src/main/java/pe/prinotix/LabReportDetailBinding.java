/*
 * Abstract base for the lab report detail screen's binding. It holds final references to the
 * toolbar, the title, subtitle, footer and error texts, the item list, the patient summary, the
 * refresh layout and an included loading or empty view binding, all handed in by a subclass
 * constructor. Two bindable values, the lab report and a loading flag, are declared here and set
 * through abstract setters that subclasses implement.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.api.result.model.LabReportDetail;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.solrovan.AbstractEmptyViewBinding;

public abstract class LabReportDetailBinding extends ViewDataBinding {
    @NonNull
    public final PccTextView titleView;
    @NonNull
    public final PccTextView subtitleView;
    @NonNull
    public final RecyclerView itemList;
    /**
     * Filled from the constructor's emptyView argument, under a different name than the parameter.
     */
    @NonNull
    public final AbstractEmptyViewBinding loadingEmptyView;
    @NonNull
    public final PatientInfoSummaryView patientInfoSummary;
    @NonNull
    public final PccTextView footerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final PccTextView errorView;
    /**
     * Both bindable values are protected so the implementing subclass can read them when it
     * rebinds; they stay null or false until their setters run.
     */
    @Bindable
    protected LabReportDetail mLabReport;
    @Bindable
    protected boolean mLoading;

    protected LabReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     PccTextView titleView, PccTextView subtitleView, RecyclerView itemList,
                                     AbstractEmptyViewBinding emptyView, PatientInfoSummaryView patientInfoSummary, PccTextView footerView,
                                     SwipeRefreshLayout refreshLayout, PccToolbar toolbar, PccTextView errorView) {
        // The local field count tells the base class how many observable fields the subclass will
        // watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.itemList = itemList;
        this.loadingEmptyView = emptyView;
        this.patientInfoSummary = patientInfoSummary;
        this.footerView = footerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.errorView = errorView;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setLabReport(@Nullable LabReportDetail labReport);
}
