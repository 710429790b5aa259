/*
 * Shows a paged list of alert cards for all patients, or for one patient when a patient id
 * argument is non-zero. A row of category filters above the list comes from the feed settings.
 * onStart either loads the settings first or reuses categories cached in SessionState, and then
 * calls fetchFeeds. fetchFeeds posts a 30-item query tagged with a fresh requestId, and
 * onEventGetFeeds appends the matching page, advances offset and stores the newest item's time in
 * AppPreferences. A NewFeedCountTracker checks for newer items after each first-page fetch and
 * then every five minutes, and a floating button announces the count. Pull-to-refresh, the button
 * and category clicks all reload from offset 0 with the saved time cleared.
 */
package com.norsatix.peandroid.ui.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.AlertApi;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.api.setting.FeedSettingsApi;
import com.norsatix.peandroid.api.setting.model.FeedSettingItem;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.feed.model.FeedCategoryItem;
import com.norsatix.peandroid.ui.patientchart.result.ReviewReportHandler;
import com.norsatix.peandroid.ui.patientchart.result.ReviewReportParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pe.seldator.ActionHandlerRegistry;
import pe.seldator.AlertActionHandler;
import pe.seldator.FeedCategoryAdapter;
import pe.seldator.PractAlertAdapter;
import pe.ixronor.ListScreenBinding;
import pe.torranor.SessionState;
import org.greenrobot.eventbus.Subscribe;
import pe.solrovan.UniqueKeys;
import pe.mitavel.base.PageLoader;
import pe.mitavel.base.SpacingItemDecoration;
import pe.preferences.AppPreferences;
import pe.solrino.SequenceGenerator;
import pe.state.ListStateStore;
import pe.calnovan.DateUtils;

/**
 * Fragment to render the list of feed items for all patients or for a single patient,
 * with actions on the feeds.
 */
public class FeedListFragment extends PEBaseFragment {
    /**
     * Holds the card actions, which onCreate fills through AlertActionHandler.registerActions and
     * setupAdapters passes to the card adapter.
     */
    private final ActionHandlerRegistry<PractAlert, Bundle> feedPager = new ActionHandlerRegistry<>();

    /**
     * Zero means all patients. Any other value is added to the query and changes the screen name.
     */
    private int patientId = 0;
    /**
     * Index of the next page to request. It is reset to 0 on reload and set to the reply's offset
     * plus limit after each success, so a reply with offset 0 and limit 30 moves it to 30.
     */
    private int offset = 0;
    /**
     * Stays true while the last page had items, so paging stops only after one request returns an
     * empty page.
     */
    private boolean hasMore = false;
    /**
     * Set while a feed request is pending, so loadMore does not post a second page request. Any
     * matching reply clears it.
     */
    private boolean loading = false;

    private FeedCategoryList feedFilter;
    private NewFeedCountTracker newItemsTracker;

    private ListScreenBinding binding;
    private PractAlertAdapter cardAdapter;
    private FeedCategoryAdapter categoryAdapter;

    /**
     * Pages accumulate here, and this list is what the card adapter is given.
     */
    private final List<PractAlert> alerts = new ArrayList<>();
    /**
     * Becomes true after the first feed reply. updateCategories waits on this flag through
     * whenReady.
     */
    private final ListStateStore feedsLoadedState = new ListStateStore().put("feedsLoaded", false).whenPersistent(true);
    /**
     * The runnables are kept as fields because removeCallbacks only cancels the same instance that
     * was posted.
     */
    private final Runnable showFabRunnable = this::showFab;
    private final Runnable refreshRunnable = this::refreshNewCount;
    /**
     * Replaced on every fetch, so replies to earlier, superseded requests fail the id check in
     * onEventGetFeeds.
     */
    private Integer requestId = SequenceGenerator.getInstance().next();

    @Override
    public String getScreenName() {
        return patientId == 0 ? "Patient Notifications Stream" : "Patient Feed - Individual Patient";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        if (getArguments() != null) {
            patientId = getArguments().getInt(UniqueKeys.PATIENT_ID_KEY, 0);
        }
        AlertActionHandler.registerActions(hostActivity, feedPager);
        feedFilter = new FeedCategoryList();
    }

    /**
     * Enables or disables scrolling of the app bar content.
     *
     * @param hasVisibleItems true if want to make app bar scrollable otherwise not scrollable.
     */
    private void setAppBarScrollable(boolean hasVisibleItems) {
        // A flag value of 0 clears all scroll flags, which keeps the content layout fixed while
        // the list is empty.
        int flags = hasVisibleItems ? 21 : 0;
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        params.setScrollFlags(flags);
        binding.contentLayout.setLayoutParams(params);
    }

    /**
     * Example: an item time of 10,000 with a stored time of 5,000 saves max(11,000, 5,000) =
     * 11,000, while a stored time of 20,000 is kept as it is.
     */
    private void saveLastFeedTime(long timestamp) {
        // never move the saved time backward
        timestamp = Math.max(timestamp + 1000, AppPreferences.getInstance().getLastFeedTime());
        // clear the time when there is no data
        AppPreferences.getInstance().setLastFeedTime(alerts.isEmpty() ? 0L : timestamp);
    }

    /**
     * Example: 120 gives the over-100 text, 75 gives the over-50 text, and 7 gives the plural text
     * with 7. Exactly 100 falls to the over-50 text, and exactly 50 falls to the plural.
     */
    private String getNewNotificationMessage(int count) {
        if (count > 100) return PEApplication.getInstance().getString(R.string.feed_new_notification_over_100);
        if (count > 50) return PEApplication.getInstance().getString(R.string.feed_new_notification_over_50);
        return PEApplication.getInstance().getResources().getQuantityString(R.plurals.feed_new_notification, count, count);
    }

    /**
     * Returns the saved feed time, formatted with dots removed, only when the stored feed date is
     * today and a time is saved. Otherwise it stamps today as the feed date and returns null.
     * fetchFeeds passes the result as the query's end date, so after a reset that cleared the time
     * the query has no end date.
     */
    private String getLastUpdateText() {
        Date lastUpdatedDate = new Date(AppPreferences.getInstance().getFeedDate());
        long lastUpdateTime = AppPreferences.getInstance().getLastFeedTime();
        if (DateUtils.isSameDay(new Date(), lastUpdatedDate) && lastUpdateTime != 0) {
            return DateUtils.getEasternTimeFormat().format(new Date(lastUpdateTime)).replace(".", "");
        } else {
            AppPreferences.getInstance().setFeedDate(new Date().getTime());
            return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before the adapters and views are set up, since both use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed_list, container, false);
        // The adapters are built first because setupViews attaches them to the lists.
        setupAdapters();
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        // refresh layout
        binding.refreshLayout.setColorSchemeResources(
                R.color.darkPrimaryColorIcon,
                R.color.primaryColor,
                R.color.lightPrimaryColor);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        // card list view
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listView.addItemDecoration(new SpacingItemDecoration(getResources().getDimension(R.dimen.card_view_default_margin), true));
        binding.listView.setAdapter(cardAdapter);
        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                ExtendedFloatingActionButton fab = binding.fab;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fab.extend(); // show label when not scrolling
                } else {
                    fab.shrink(); // hide label during scrolling
                }
            }
        });

        // The app bar stays fixed until a reply with items arrives.
        setAppBarScrollable(false);

        // feed category
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(categoryAdapter);

        // feed fab
        binding.fab.hide();
        binding.fab.setOnClickListener(this::onFabClick);

        // The tracker reports through onNewCountChanged and reads the same filter object as the
        // queries.
        newItemsTracker = new NewFeedCountTracker(feedFilter, this::onNewCountChanged);
    }

    private void setupAdapters() {
        cardAdapter = new PractAlertAdapter(getContext(), R.layout.view_feed_card);
        cardAdapter.setActionHandlers(feedPager);
        cardAdapter.setLoader(new PageLoader() {
            @Override
            public void loadMore() {
                // A page load keeps the current list and requests from the current offset, then
                // appends the reply.
                if (!loading) fetchFeeds(true, false, false);
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }
        });

        categoryAdapter = new FeedCategoryAdapter(feedFilter.getItems(), R.layout.list_item_feed_category, hostActivity);
        categoryAdapter.setItemClickListener(this::onCategoryClick);
    }

    private void onRefresh() {
        // Passing resetTimestamp clears the saved feed time, which forces a full reload from
        // offset 0.
        fetchFeeds(false, true, true);
    }

    private void onFabClick(View v) {
        fetchFeeds(false, true, true);
    }

    /**
     * An invalid or non-positive count hides the button and cancels any pending show. Otherwise
     * the label is set and the button shows 3 seconds later. Either way the next five-minute check
     * is scheduled, so each count result keeps the polling going.
     */
    private void onNewCountChanged(boolean isValid, int count) {
        if (!isValid || count <= 0) {
            binding.fab.removeCallbacks(showFabRunnable);
            binding.fab.hide();
        } else {
            binding.fab.setText(getNewNotificationMessage(count));
            binding.fab.postDelayed(showFabRunnable, 3000);
        }
        scheduleRefresh();
    }

    private void onCategoryClick(View view, int position) {
        toggleCategory(position);
        // A category change reloads from scratch with the saved time cleared.
        fetchFeeds(false, true, true);
    }

    private void refreshNewCount() {
        // The count comes back through onNewCountChanged, which schedules the next run.
        newItemsTracker.fetchFeedsForDate(AppPreferences.getInstance().getLastFeedTime());
    }

    private void showFab() {
        binding.fab.show();
        binding.fab.extend();
    }

    private void scrollToTop() {
        // Scrolls the horizontal category row so that the selected category is in view.
        binding.recyclerView.smoothScrollToPosition(feedFilter.getSelectedIndex());
    }

    private void scheduleRefresh() {
        binding.fab.removeCallbacks(refreshRunnable);
        // 1000 * 60 * 5 = 300,000 ms. Removing the callback first leaves only one pending refresh.
        binding.fab.postDelayed(refreshRunnable, 1000 * 60 * 5L);
    }

    private void fetchFeedSettings() {
        // The categories are emptied and the app bar is hidden until onEventGetFeedSettings
        // handles the reply matched by the fragment's receiver id.
        feedFilter.clear();
        categoryAdapter.setItems(feedFilter.getItems());
        hostActivity.showProgress();
        binding.appBar.setVisibility(View.INVISIBLE);
        new FeedSettingsApi.GetFeedsSetting().setTargetReceiverId(getFragmentContext().getReceiverId()).postRequestAsync();
    }

    /**
     * pageLoad appends the next page, reload drops the list and restarts at offset 0, and
     * resetTimestamp also clears the saved feed time and implies reload.
     */
    private void fetchFeeds(final boolean pageLoad, boolean reload, boolean resetTimestamp) {
        if (resetTimestamp) {
            AppPreferences.getInstance().setLastFeedTime(0);
            reload = true;
        }
        if (reload) {
            alerts.clear();
            cardAdapter.setItems(alerts);
            offset = 0; // need to fetch from start
        }
        // Example: onStart calls with all three flags false, so already loaded cards are shown
        // again without a new request.
        if (!pageLoad && !alerts.isEmpty()) {
            showFeedList(alerts, PEApplication.getInstance().getResources().getString(R.string.feed_empty_msg));
            return;
        }
        if (!pageLoad && !binding.refreshLayout.isRefreshing()) {
            // just show loading, we will update new count next
            showState(ViewState.LOADING);
        }
        if (offset == 0) {
            // reset new counter, and get new count again
            binding.fab.removeCallbacks(showFabRunnable);
            binding.fab.hide();
            newItemsTracker.fetchFeedsForDate(AppPreferences.getInstance().getLastFeedTime());
        }

        // Cleared by onEventGetFeeds when the reply arrives.
        loading = true;
        requestId = SequenceGenerator.getInstance().next();
        AlertApi.GetFeeds.FeedQuery query = new AlertApi.GetFeeds.FeedQuery(feedFilter.getItems())
                .withShowClearedAlerts(true)
                .withAllLabResults(true)
                .withEndDate(getLastUpdateText())
                .withLimit(30) // limit = fetch 30 items only
                .withOffset(offset);
        // The patient filter is added only for a single-patient feed.
        if (patientId != 0) query.withPatientId(patientId);
        query.build().setTargetReceiverId(requestId).postRequestAsync();
    }

    // view states of the feed list
    private interface ViewState {
        int LOADING = 1;
        int CONTENT = 2;
        int EMPTY = 3;
    }

    // methods to switch / update the feed view state and message, etc.
    private void showState(int state) {
        showStateWithMessage(state, null);
    }

    /**
     * LOADING shows the spinner and EMPTY shows the message, both inside the empty container. Any
     * other state, such as CONTENT, hides that container so that the list is visible.
     */
    private void showStateWithMessage(int status, CharSequence errorMessage) {
        if (status == ViewState.LOADING) {
            binding.emptyBinding.scrollContainer.setVisibility(View.VISIBLE);
            binding.emptyBinding.progressBar.setVisibility(View.VISIBLE);
            binding.emptyBinding.contentLayout.setVisibility(View.GONE);
        } else if (status == ViewState.EMPTY) {
            binding.emptyBinding.scrollContainer.setVisibility(View.VISIBLE);
            binding.emptyBinding.progressBar.setVisibility(View.GONE);
            binding.emptyBinding.contentLayout.setVisibility(View.VISIBLE);
            binding.emptyBinding.titleView.setText(errorMessage);
        } else {
            binding.emptyBinding.scrollContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter shadows the field. An empty list switches to the EMPTY state with the given
     * message.
     */
    private void showFeedList(List<PractAlert> alerts, CharSequence emptyMessage) {
        cardAdapter.setItems(alerts);
        if (alerts.isEmpty()) {
            showStateWithMessage(ViewState.EMPTY, emptyMessage);
        } else {
            showState(ViewState.CONTENT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetFeedSettings(FeedSettingsApi.GetFeedsSetting.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        hostActivity.hideProgress();
        binding.appBar.setVisibility(View.VISIBLE);
        // Caching the categories in SessionState lets the next onStart skip this request. The feed
        // then reloads while keeping the saved time.
        if (response.isSuccess()) {
            List<FeedSettingItem> feedSettings = response.getSupportedSettings();
            feedFilter.populateFromSettings(feedSettings);
            SessionState.getInstance().setFeedCategories(feedFilter.getItems());
            updateCategories();
            fetchFeeds(false, true, false);
        } else {
            showStateWithMessage(ViewState.EMPTY, getString(R.string.unable_to_retrieve_info_error_msg));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetFeeds(AlertApi.GetFeeds.Response response) {
        if (!response.isTargetReceiverId(requestId)) return; // ignore if request id did not match
        loading = false;
        if (response.isSuccess()) {
            // Example: a reply with offset 30 and limit 30 sets the next offset to 60.
            offset = response.getOffset() + response.getLimit();
            hasMore = !response.getPractAlertList().isEmpty();
            alerts.addAll(response.getPractAlertList());
            // Only the first page updates the saved time.
            if (response.getOffset() == 0 && !alerts.isEmpty()) {
                // remember the time of the newest item
                saveLastFeedTime(alerts.get(0).getAlertEffectiveDate());
            }
            // A different empty message is used when feedFilter.getLastIndex() is 0.
            String emptyMessage = PEApplication.getInstance().getResources().getString(
                    feedFilter.getLastIndex() == 0 ? R.string.feed_category_none_selected : R.string.feed_empty_msg);
            showFeedList(alerts, emptyMessage);
            setAppBarScrollable(!alerts.isEmpty());
        } else {
            showStateWithMessage(ViewState.EMPTY, getString(R.string.unable_to_retrieve_info_error_msg));
        }
        // The refresh indicator stops after success or failure.
        binding.refreshLayout.setRefreshing(false);
        feedsLoadedState.put("feedsLoaded", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReviewStatus(ReviewReportParams params) {
        // Events raised by the feed itself are skipped. Otherwise only the first card with the
        // same report id is updated and redrawn.
        if (params.getFrom() == ReviewReportHandler.From.FEED) return;

        for (int i = 0; i < cardAdapter.getItems().size(); i++) {
            PractAlert item = cardAdapter.getItems().get(i);
            if (params.getReportId().equals(item.getReportId())) {
                item.setReviewed(params.getReviewed());
                cardAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Shows the current categories and the selected category count.
     */
    private void updateCategories() {
        categoryAdapter.setItems(feedFilter.getItems());
        updateCategoryCount(feedFilter.selectPrimaryCategory());
        feedsLoadedState.whenReady(this::scrollToTop);
        // The content layout is hidden when getLastIndex() is below 1.
        binding.contentLayout.setVisibility(feedFilter.getLastIndex() < 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Updates title text showing number of selected categories.
     */
    private void updateCategoryCount(int count) {
        if (count == 0) { // no item selected
            binding.titleView.setText(hostActivity.getResources().getString(R.string.feed_category_all_item_selected));
        } else {
            binding.titleView.setText(hostActivity.getResources().getQuantityString(R.plurals.feed_category_item_count, count, count));
        }
    }

    /**
     * The count shown comes from selectPrimaryCategory. A secondary selection scrolls the category
     * row back to its start.
     */
    private void toggleCategory(int position) {
        feedFilter.selectItemAt(position);
        categoryAdapter.setItems(feedFilter.getItems());
        updateCategoryCount(feedFilter.selectPrimaryCategory());
        if (feedFilter.isSecondarySelected()) {
            binding.recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        List<FeedCategoryItem> categories = SessionState.getInstance().getFeedCategories();
        // An empty cache means the settings are fetched first, and onEventGetFeedSettings then
        // starts the feed. Otherwise cached categories are applied and any loaded cards are
        // reused.
        if (categories.isEmpty()) {
            fetchFeedSettings();
        } else {
            feedFilter.setItems(categories, patientId != 0);
            updateCategories();
            fetchFeeds(false, false, false);
        }
        // Each start schedules the five-minute check, and onStop cancels it.
        scheduleRefresh();
    }

    @Override
    public void onStop() {
        // Cancelling here stops the count check from running while the fragment is stopped.
        binding.fab.removeCallbacks(refreshRunnable);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Each view makes its own tracker (setupViews), so each releases its own.
        newItemsTracker.release();
        super.onDestroyView();
    }

}
