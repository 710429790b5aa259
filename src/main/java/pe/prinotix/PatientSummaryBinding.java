/*
 * Abstract data binding for a patient summary screen. It keeps final references to the toolbar,
 * the title and status texts, the summary view, the refresh layout, the list and the binding of an
 * included layout, and it has no bindable variables.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.solrovan.AbstractEmptyViewBinding;

public abstract class PatientSummaryBinding extends ViewDataBinding {

    @NonNull
    public final PccTextView title;
    @NonNull
    public final AbstractEmptyViewBinding toolbarInclude;
    @NonNull
    public final PatientInfoSummaryView summary;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final PccTextView statusText;
    @NonNull
    public final RecyclerView recycler;

    /**
     * A subclass passes in views it has already found. localFieldCount goes to ViewDataBinding
     * unchanged, and nothing else is set up here.
     */
    protected PatientSummaryBinding(Object bindingComponent, View root, int localFieldCount, PccTextView title, AbstractEmptyViewBinding toolbarInclude, PatientInfoSummaryView summary, SwipeRefreshLayout refreshLayout, PccToolbar toolbar, PccTextView statusText, RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.toolbarInclude = toolbarInclude;
        this.summary = summary;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.statusText = statusText;
        this.recycler = recycler;
    }
}
