/*
 * Abstract data binding for a patient orders list screen. It keeps final references to the
 * toolbar, spinner, summary view, two lists, refresh layout, empty and status texts, button and
 * footer, plus the binding of an included layout. The bindable fragment field is set only through
 * the abstract setFragment, which a concrete subclass implements.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.lanmetro.PatientOrdersListFragment;

import pe.solrovan.AbstractEmptyViewBinding;

public abstract class PatientOrdersListBinding extends ViewDataBinding {

    @Bindable
    protected PatientOrdersListFragment fragment;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AbstractEmptyViewBinding toolbarInclude;
    @NonNull
    public final PccTextView emptyText;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final PinnedHeaderRecycleView orderList;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final PatientInfoSummaryView summary;
    @NonNull
    public final PccTextView statusText;
    @NonNull
    public final Button button;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final RelativeLayout footer;

    /**
     * The subclass supplies every view in the parameter order shown. toolbarInclude is the binding
     * object of an included layout, not a plain view.
     */
    protected PatientOrdersListBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, AbstractEmptyViewBinding toolbarInclude, PccTextView emptyText, RelativeLayout content, PinnedHeaderRecycleView orderList, LinearLayout header, RecyclerView recycler, PatientInfoSummaryView summary, PccTextView statusText, Button button, SwipeRefreshLayout refreshLayout, PccToolbar toolbar, Spinner spinner, RelativeLayout footer) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.toolbarInclude = toolbarInclude;
        this.emptyText = emptyText;
        this.content = content;
        this.orderList = orderList;
        this.header = header;
        this.recycler = recycler;
        this.summary = summary;
        this.statusText = statusText;
        this.button = button;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.spinner = spinner;
        this.footer = footer;
    }

    /**
     * The parameter accepts null. How the value is stored and bound is left to the concrete
     * subclass.
     */
    public abstract void setFragment(@Nullable PatientOrdersListFragment Fragment);
}
