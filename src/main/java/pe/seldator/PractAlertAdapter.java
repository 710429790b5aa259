/*
 * Shows alerts as a paged list in which each row has a shared header plus an optional detail area
 * chosen by alert category. getDataViewType picks a view type from the category, and
 * createDataViewHolder inflates the matching detail layout into the header. Each bind turns the
 * alert into a feed item. Action buttons, hidden card actions and nested-list taps all dispatch
 * through an ActionHandlerRegistry. Reviewable actions refresh their row when the handler answers,
 * and analytics events found in action bundles are reported.
 */
package pe.seldator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.b;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.ui.feed.model.AnalyticsEvent;
import com.norsatix.peandroid.ui.feed.model.FeedActionType;
import com.norsatix.peandroid.ui.feed.model.FeedCategory;

import java.util.ArrayList;

import pe.solrovan.UniqueKeys;
import pe.ixronor.AbstractResidentHeaderBinding;
import pe.ixronor.ListContainerBinding;
import pe.zalvovel.FeedItem;
import pe.zalvovel.FeedItemFactory;
import pe.zalvovel.PagedFeedItem;
import pe.mitavel.base.FilterableListAdapter;
import pe.mitavel.base.PageLoader;
import pe.mitavel.base.PaginatedAdapter;
import pe.calnovan.ViewUtils;

public class PractAlertAdapter extends PaginatedAdapter<PractAlert> {
    /**
     * Starts empty, so every dispatch does nothing until setActionHandlers supplies handlers.
     */
    private ActionHandlerRegistry<PractAlert, Bundle> actionHandlers = new ActionHandlerRegistry<>();

    public class AlertHolder extends FilterableListAdapter<PractAlert>.ItemViewHolder {
        FeedItem content;
        ViewDataBinding detailBinding;

        AlertHolder(ViewDataBinding binding, ViewDataBinding detailBinding) {
            super(binding);
            this.detailBinding = detailBinding;
        }

        /**
         * The alert's type code selects a feed category, and the factory builds the matching feed
         * item for it.
         */
        private FeedItem createContent(PractAlert alert) {
            FeedCategory feedCategory = FeedCategory.fromCode(alert.getAlertType());
            return FeedItemFactory.create(feedCategory, alert);
        }

        @Override
        public void bind(PractAlert item) {
            // A new feed item is built on every bind and set on both the header and the detail
            // binding before delegating, so a recycled holder gets the current alert's content.
            content = createContent(item);
            // 39 is the data binding variable id of the feed content
            binding.setVariable(39, content);
            if(detailBinding != null) {
                detailBinding.setVariable(39, content);
            }

            super.bind(item);
        }
    }

    public PractAlertAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
        items = new ArrayList<>();
    }

    private void addActionButton(LinearLayout layout, CharSequence label, View.OnClickListener listener) {
        // Inflated with the row as parent, to get its layout params, but not attached; it is added
        // explicitly just below.
        TextView view = (TextView) inflater2.inflate(R.layout.view_feed_action_button, layout, false);
        view.setText(label);
        b.x(view, listener);
        layout.addView(view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Zero width with weight 1 splits the row evenly, so three buttons each take a third.
        params.weight = 1;
        params.width = 0;
    }

    private void bindActions(FeedItem content, AbstractResidentHeaderBinding headerBinding, int position) {
        ViewUtils.setBackgroundTint(headerBinding.bannerText, content.getBannerColor());

        if(actionHandlers != null) {
            // Removes buttons left over from the alert this recycled header showed before.
            headerBinding.headerContainer.removeAllViews();
        
            for(int i = 0; i < content.getActions().size(); i++) {
                final FeedActionType actionType = content.getActionTypeAt(i);
                // A final copy of i, because the lambda cannot capture the loop variable.
                final int index = i;
                View.OnClickListener listener = v -> onActionClicked(actionType, content, index, position, v);

                // A hidden action gets no button; instead its listener is handed to b.x along with
                // the whole card.
                if(content.isActionHidden(i)) {
                    b.x(headerBinding.card, listener);
                }
                else {
                    addActionButton(headerBinding.headerContainer, content.getActionLabel(i), listener);
                }
            }
        }
    }

    private void bindContentList(PagedFeedItem content, ListContainerBinding listBinding) {
        // A layout id of 0 means the item has no nested list, so the detail area is not bound.
        if(content.getLayoutId() != 0) {
            ViewUtils.setBackgroundTint(listBinding.statusContainer, content.getCategoryColor());
            b.x(listBinding.statusContainer, v -> this.onNetworkFileClick(content, v));
            
            ViewUtils.setBackgroundTint(listBinding.emptyContainer, content.getCategoryColor());
            b.x(listBinding.emptyContainer, v -> this.onNetworkImageClick(content, v));

            // A new nested adapter is built on every bind. Its items bind only after
            // setupNestedList attaches it, and by then setListView has already given it the list
            // it resizes.
            NestedFeedAdapter rvAdapter = new NestedFeedAdapter(context, content.getLayoutId());
            rvAdapter.setItems(content.getItems());
            rvAdapter.setLoadMoreEnabled(false);
            rvAdapter.setFooterLayoutRes(R.layout.list_more);
            rvAdapter.setListView(listBinding.recyclerView);
            rvAdapter.setItemClickListener((view, position) -> onContentActionClicked(content, view, position));

            if(content.hasOverflowItems()) {
                // The loader is set only when there are overflow items. Loading more dispatches
                // the content's action with the bundle for index -1 and no result callback.
                rvAdapter.setLoader(new PageLoader() {
                    @Override
                    public void loadMore() {
                        actionHandlers.dispatch(content.getActionType(), content.getAlert(), content.getItemBundle(-1), null);
                        trackAnalytics(content.getItemBundle(-1));
                    }

                    @Override
                    public boolean hasMore() {
                        return content.hasOverflowItems();
                    }
                });
            }

            setupNestedList(listBinding.recyclerView, rvAdapter);
        }            
    }

    private void setupNestedList(RecyclerView recyclerView, RecyclerView.Adapter rvAdapter) {
        // Resets any fixed height a NestedFeedAdapter set while this recycled list showed another
        // alert.
        recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        ViewUtils.addSpacingDecoration(recyclerView, context.getResources().getDimension(R.dimen.nested_card_view_default_margin), false);

        // The fling listener must be cleared first, because attaching a snap helper to a list that
        // already has one, as happens on a rebind, throws IllegalStateException.
        recyclerView.setOnFlingListener(null);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(rvAdapter);
    }

    /**
     * The success flag is not consulted. Only reviewable action types redraw the row, using the
     * position captured when the buttons were bound.
     */
    private void onActionResult(FeedActionType actionType, int position, boolean success) {
        if (actionType.isReviewable()) {
            notifyItemChanged(position);
        }
    }

    private void onActionClicked(FeedActionType actionType, FeedItem content, int actionIndex, int position, View view) {
        actionHandlers.dispatch(actionType, content.getAlert(), content.getActionBundle(actionIndex), success -> {onActionResult(actionType, position, success); });
        trackAnalytics(content.getActionBundle(actionIndex));
    }

    private void onNetworkFileClick(PagedFeedItem content, View v) {
        Bundle data = new Bundle();
        data.putString(UniqueKeys.networkFileKey, content.getFileId2());
        actionHandlers.dispatch(FeedActionType.VIEW_NETWORK_FILE, content.getAlert(), data, null);
    }

    private void onNetworkImageClick(PagedFeedItem content, View v) {
        Bundle data = new Bundle();
        data.putString(UniqueKeys.networkImageKey, content.getImageLinkUrl2());
        actionHandlers.dispatch(FeedActionType.VIEW_NETWORK_IMAGE, content.getAlert(), data, null);
    }

    private void onContentActionResult(PagedFeedItem content, int position, boolean success) {
        // Here position indexes the nested list, so the outer row is found by looking up the
        // alert. If the alert is no longer in items, indexOf gives -1 and nothing is refreshed.
        int row = items.indexOf(content.getAlert());
        if (content.getActionType().isReviewable() && row >= 0) {
            notifyItemChanged(row);
        }
    }

    private void onContentActionClicked(PagedFeedItem content, View view, int position) {
        actionHandlers.dispatch(content.getActionType(), content.getAlert(), content.getItemBundle(position), success -> {onContentActionResult(content, position, success); });
        trackAnalytics(content.getItemBundle(position));
    }

    private void trackAnalytics(Bundle data) {
        // Reports only when the bundle carries an AnalyticsEvent under the analytics key; a null
        // bundle is ignored.
        if(data != null && data.getSerializable(UniqueKeys.analyticsEventKey) != null) {
            ((AnalyticsEvent) data.getSerializable(UniqueKeys.analyticsEventKey)).report(PEApplication.getInstance().getApiClient());
        }
    }

    public void setActionHandlers(ActionHandlerRegistry handlers) {
        // Passing null restores an empty registry, so actionHandlers never becomes null.
        actionHandlers = (handlers == null) ? new ActionHandlerRegistry<>() : handlers;
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {
        // Both casts rely on the holder coming from createDataViewHolder below, which returns an
        // AlertHolder built around a header binding.
        AlertHolder alertHolder = (AlertHolder) holder;
        AbstractResidentHeaderBinding headerBinding = (AbstractResidentHeaderBinding) alertHolder.binding;
        
        bindActions(alertHolder.content, headerBinding, position);
    
        // Only paged feed items carry a nested list. Their detail binding is expected to be the
        // content-list binding inflated for view types 1 to 3.
        if(alertHolder.content instanceof PagedFeedItem) {
            bindContentList((PagedFeedItem) alertHolder.content, (ListContainerBinding) alertHolder.detailBinding);
        }        
    }

    @Override
    public int getDataViewType(int position) {
        PractAlert alert = items.get(position);
        switch(FeedCategory.fromCode(alert.getAlertType())) {
            case VITAL:
                // A vital with more than one previous value gets the graph type 7, so two past
                // readings give 7 and one gives 6.
                return (alert.getPreviousVitals().size() > 1) ? 7 : 6;
            case CIC:
            case CICGRP:
                return 1;
            case LAB:
                return 2;
            case RAD:
                return 3;
            case NEW_PATIENT:
                return 4;
            case TRANSFER_OUT:
                return 5;
            // Unmatched categories get type 8, which has no detail layout, so its holder's detail
            // binding stays null.
            default:
                return 8;
        }
    }

    @Override
    protected ItemViewHolder createDataViewHolder(ViewDataBinding binding, int viewType) {
        AbstractResidentHeaderBinding headerBinding = (AbstractResidentHeaderBinding) binding;
        ViewDataBinding itemDetailBinding = null;
        int res = 0;

        switch(viewType) {
            case 6:
                res = R.layout.view_feed_vital_single_value;
                break;

            case 7:
                res = R.layout.view_feed_vital_graph;
                break;

            case 1:
            case 2:
            case 3:
                res = R.layout.view_feed_content_list;
                break;

            case 4:
                res = R.layout.view_feed_new_patient;
                break;

            case 5:
                res = R.layout.view_feed_transfer_out;
                break;
        }

        if(res != 0) {
            // Inflated without attaching so that the binding is returned, then added to the
            // header's detail container explicitly.
            itemDetailBinding = DataBindingUtil.inflate(inflater2, res, headerBinding.detailContainer, false);
            headerBinding.detailContainer.addView(itemDetailBinding.getRoot());
        }
        
        return new AlertHolder(binding, itemDetailBinding);        
    }
}
