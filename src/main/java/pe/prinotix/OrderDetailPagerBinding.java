/*
 * Declares the binding contract for an order detail pager screen, holding the pager, navigation
 * buttons, title, toolbar and patient summary views plus three bindable inputs whose abstract
 * setters a concrete binding implements to refresh those views.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.order.OrderDetailPagerFragment;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.uicomponent.CustomViewPager;

public abstract class OrderDetailPagerBinding extends ViewDataBinding {
    @Bindable
    protected OrderDetailPagerFragment mFragment;
    @Bindable
    protected int mPageCount;
    @Bindable
    protected int mCurrentPage;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final CustomViewPager ordersPager;
    @NonNull
    public final PatientInfoSummaryView patientInfoSummary;
    @NonNull
    public final Button strikeoutButton;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final PccTextView titleText;

    /**
     * The view references arrive already resolved and are stored in final fields, so they stay
     * fixed for the binding's lifetime; _localFieldCount tells the base class how many observable
     * fields to track.
     */
    protected OrderDetailPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView previousButton
        , ImageView nextButton
        , CustomViewPager ordersPager
        , PatientInfoSummaryView patientInfoSummary
        , Button strikeoutButton
        , PccToolbar toolbar
        , RelativeLayout toolbarLayout
        , PccTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.ordersPager = ordersPager;
        this.patientInfoSummary = patientInfoSummary;
        this.strikeoutButton = strikeoutButton;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.titleText = titleText;
    }
    /**
     * OrderDetailPagerBindingImpl implements each setter by storing the value, setting a dirty bit
     * and requesting a rebind.
     */
    public abstract void setFragment(@Nullable OrderDetailPagerFragment fragment);
    public abstract void setPageCount(int pageCount);
    public abstract void setCurrentPage(int currentPage);
}
