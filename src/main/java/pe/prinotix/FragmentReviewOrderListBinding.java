/*
 * Declares the abstract data-binding base for the review-order list layout. It exposes the
 * layout's views as public final fields, plus an included loading view binding: loading and list
 * containers, a pinned-header order list, a patient summary view, review-date text and edit icon,
 * an action button, swipe-to-refresh and toolbar parts. Two bindable variables, a
 * ReviewOrderListFragment and a Resident, are declared here and set through abstract setters.
 * FragmentReviewOrderListBindingImpl in this package supplies the views and implements both
 * setters.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.review.ReviewOrderListFragment;
import pe.solrovan.AbstractEmptyViewBinding;

public abstract class FragmentReviewOrderListBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout loadingContainer;

	@NonNull
	public final ImageView editReviewDateIcon;

	@NonNull
	public final AbstractEmptyViewBinding loadingEmptyView;

	@NonNull
	public final LinearLayout orderListContainer;

	@NonNull
	public final PinnedHeaderRecycleView ordersList;

	@NonNull
	public final PatientInfoSummaryView patientChartSummaryInfo;

	@NonNull
	public final LinearLayout reviewDetailsContainer;

	@NonNull
	public final PccTextView nextReviewDateText;

	@NonNull
	public final PccTextView subtitleText;

	@NonNull
	public final Button actionButton;

	@NonNull
	public final SwipeRefreshLayout swipeRefresh;

	@NonNull
	public final PccToolbar toolbar;

	@NonNull
	public final LinearLayout toolbarLayout;

	@NonNull
	public final PccTextView toolbarTitle;

	/**
	 * In the implementation, the fragment both supplies view state (selection flags, labels,
	 * resident date) and receives click actions.
	 */
	@Bindable
	protected ReviewOrderListFragment fragment;

    /**
     * Read together with the fragment's resident date to pick the review-date color and decide
     * whether that date can be changed.
     */
    @Bindable
	protected Resident resident;

	/**
	 * Each view is assigned once. FragmentReviewOrderListBindingImpl passes them cast from its
	 * mapped binding array, with a local field count of 1 for the observed loading view.
	 */
	protected FragmentReviewOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout loadingContainer
		, ImageView editReviewDateIcon
		, AbstractEmptyViewBinding loadingEmptyView
		, LinearLayout orderListContainer
		, PinnedHeaderRecycleView ordersList
		, PatientInfoSummaryView patientChartSummaryInfo
		, LinearLayout reviewDetailsContainer
		, PccTextView nextReviewDateText
		, PccTextView subtitleText
		, Button actionButton
		, SwipeRefreshLayout swipeRefresh
		, PccToolbar toolbar
		, LinearLayout toolbarLayout
		, PccTextView toolbarTitle
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.loadingContainer = loadingContainer;
		this.editReviewDateIcon = editReviewDateIcon;
		this.loadingEmptyView = loadingEmptyView;
		this.orderListContainer = orderListContainer;
		this.ordersList = ordersList;
		this.patientChartSummaryInfo = patientChartSummaryInfo;
		this.reviewDetailsContainer = reviewDetailsContainer;
		this.nextReviewDateText = nextReviewDateText;
		this.subtitleText = subtitleText;
		this.actionButton = actionButton;
		this.swipeRefresh = swipeRefresh;
		this.toolbar = toolbar;
		this.toolbarLayout = toolbarLayout;
		this.toolbarTitle = toolbarTitle;
	}

	/**
	 * In the implementation this stores the fragment and sets dirty bit 0x2; with null, every
	 * fragment-derived value falls back to false or null.
	 */
	public abstract void setFragment(@Nullable ReviewOrderListFragment fragment);

    /**
     * In the implementation this stores the resident and sets dirty bit 0x4; with null, the color
     * is 0 and the date texts see a null date.
     */
    public abstract void setResident(@Nullable Resident resident);
}
