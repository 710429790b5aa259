/*
 * Hosts the bottom navigation bar and routes each bar tap to a screen, a menu or a dialog. A tap
 * goes through onBottomItemSelected to selectItem: conversations, sign and more go straight to
 * openSection, and every other id goes through handleItemSelection, which asks for confirmation
 * first when work is pending. openSection either starts a PERootActivity for patients or feeds, or
 * opens the sign menu, the conversations launcher or the more menu. The sign menu is run by a
 * ViewStateListener chosen once in setupBottomBar, either a bottom sheet or a floating action
 * menu, and both call back into onSignMenuItemSelected. Sign-review results arrive as event-bus
 * events, are kept in signReview and drive the badge dots, while selectedItemId and
 * launchingFromMenu decide which bar item is shown as selected after menus close or the activity
 * resumes.
 */
package com.norsatix.peandroid.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.dashboard.DashboardApi;
import com.norsatix.peandroid.ui.feed.FeedListFragment;
import com.norsatix.peandroid.ui.feedback.FeedbackWorkflow;
import com.norsatix.peandroid.ui.feedsettings.FeedSettingsFragment;
import com.norsatix.peandroid.ui.mypatients.MyPatientsFragment;
import com.norsatix.peandroid.ui.pharmacyrequests.PharmacyRequestsResidentListFragment;
import com.norsatix.peandroid.ui.review.ReviewPatientListFragment;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroFragment;
import com.norsatix.peandroid.ui.uicomponent.MenuItemView;

import org.greenrobot.eventbus.ThreadMode;

import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import pe.torranor.SessionState;
import pe.solrovan.UniqueKeys;
import pe.ixronor.BottomBarBinding;
import org.greenrobot.eventbus.Subscribe;
import pe.events.SignOrderReviewEvent;
import pe.mitavel.base.ViewStateListener;
import pe.mitavel.base.WeakValueHolder;
import pe.zenberix.OrderPermissions;
import pe.rentalix.SecureConversationLauncher;
import pe.ui.KeyboardVisibilityListener;
import pe.calnovan.ViewUtils;

/**
 * Receives AttachListener callbacks from every PEBaseFragment added through replaceFragment, and
 * onAttachChanged uses them to toggle the secondary pane's empty-state label.
 */
public class PEBottomBarActivity extends PEBaseActivity implements PEBaseFragment.AttachListener {
    private BottomBarBinding binding;

    /**
     * The bar item last recorded by openSection (patients or feeds) or by setSelectedItem;
     * restoreSelectedItem reselects it after a menu is closed or cancelled.
     */
    private int selectedItemId;
    /**
     * Set when a sign-menu choice launches a screen and cleared in onResume; while it is set,
     * restoreSelectedItem leaves the bar selection alone.
     */
    private boolean launchingFromMenu;

    /**
     * Last successful sign-review response for this receiver. It stays null until one arrives, and
     * while it is null every has*Badge method returns false.
     */
    private DashboardApi.DashboardSignReview.Response signReview;


    /**
     * Assigned in setupBottomBar to a SheetMenuController or a FloatingMenuController; openSection
     * and onPause dereference it, so setupBottomBar must run first.
     */
    private ViewStateListener bottomMenuController;
    /**
     * Both controllers share this listener, so a sign-menu choice in either mode ends in
     * onSignMenuItemSelected.
     */
    private final ViewStateListener.IdPredicate menuItemListener = this::onSignMenuItemSelected;

    /**
     * Kept in a field so onDestroy removes the same instance that setupBottomBar added.
     */
    private KeyboardVisibilityListener orientationListener = null;

    public boolean canReviewOrders() {
        return SessionState.getInstance().hasPermission();
    }

    public boolean canViewPharmacyRequests() {
        // Returns false, so buildSignMenu removes the pharmacy entry and pharmacy badges never
        // light the sign dot in onEventDashboardSignReview.
        return false;
    }

    public boolean canLanmeTro() {
        return SessionState.getInstance().isReadyFlag();
    }

    /**
     * Builds a fresh Menu on each call. The PopupMenu has no anchor and serves only to inflate
     * pe_sign_menu; each entry is then either removed when its permission check fails or given its
     * grey icon, badged when the matching has*Badge method is true.
     */
    private Menu buildSignMenu() {
        final PopupMenu menu = new PopupMenu(this, null);
        final Menu signMenu = menu.getMenu();
        menu.getMenuInflater().inflate(R.menu.pe_sign_menu, signMenu);

        setupSignMenuItem(signMenu, R.id.sign_menu_sign_orders, canLanmeTro(), R.drawable.ic_sign_orders_grey,
            hasSignBadge());

        setupSignMenuItem(signMenu, R.id.sign_menu_order_reviews, canReviewOrders(), R.drawable.ic_order_reviews_grey,
            hasOrderReviewBadge());

        setupSignMenuItem(signMenu, R.id.sign_menu_pharmacy_requests, canViewPharmacyRequests(),
            R.drawable.ic_pharmacy_request_grey, hasPharmacyBadge());

        return signMenu;
    }

    /**
     * Opens the section at once when no work is pending. Otherwise it asks first: confirming opens
     * the section, and cancelling reselects the previous bar item.
     */
    private void handleItemSelection(int id) {
        if (pendingWorkMessages.isEmpty()) {
            openSection(id);
        } else {
            confirmUnsavedWork((dialog, which) -> onConfirmSwitch(id, dialog, which), this::onCancelSwitch);
        }
    }

    /**
     * Sets each bar item's enabled state from the session, and disables any id not listed.
     * Example: bb_sign is enabled only when mobile order signature is enabled everywhere and the
     * session has either the ready flag or review permission.
     */
    private void updateItemEnabledStates() {
        final SessionState sessionState = SessionState.getInstance();
        for (MenuItemView item : binding.bottomBar.getItems()) {
            switch (item.getId()) {
                case R.id.bb_patients:
                    item.setEnabled(sessionState.isEnabledByConfig());
                    break;
                case R.id.bb_feeds:
                case R.id.bb_more:
                    item.setEnabled(true);
                    break;
                case R.id.bb_sign:
                    item.setEnabled(OrderPermissions.isMobileOrderSignatureEnabledEverywhere()
                        && (sessionState.isReadyFlag() || canReviewOrders()));
                    break;
                case R.id.bb_conversations:
                    item.setEnabled(sessionState.isFeatureActive());
                    break;
                default:
                    item.setEnabled(false);
                    break;
            }
        }
    }

    private Drawable getMenuIcon(@DrawableRes int drawableId, boolean hasBadge) {
        // A badged icon comes from ViewUtils.getBadgeDrawable with R.color.critical; otherwise the
        // plain drawable is used.
        return hasBadge ? ViewUtils.getBadgeDrawable(this, drawableId, R.color.critical, 2) : ContextCompat.getDrawable(this, drawableId);
    }

    private void setupBottomBar() {
        // assign click handlers
        binding.bottomBar.setOnNavigationItemSelectedListener(this::onBottomItemSelected);

        orientationListener = this::setBottomBarVisible;

        initOverlay(binding.getRoot());
        // Only a horizontal bar is registered with the overlay, which then shows and hides it
        // through setBottomBarVisible.
        if (binding.bottomBar.getOrientation() == LinearLayout.HORIZONTAL) {
            addOverlayItem(orientationListener);
        }

        refreshState();

        // This resource flag picks the sign-menu controller, once, for the life of the activity.
        if (getResources().getBoolean(R.bool.sub_menu_bottom_sheet_mode)) {
            setupBottomSheetMode();
        } else {
            setupFloatingMenuMode();
        }
    }

    private void setupBottomSheetMode() {
        final SheetMenuController sheetMenuController = new SheetMenuController();
        sheetMenuController.setMenu(buildSignMenu());
        sheetMenuController.setListener(menuItemListener);
        bottomMenuController = sheetMenuController;
        // The sheet takes the floating menu's place, so nothing of that menu shows.
        if (binding.navigationView != null) {
            binding.navigationView.fabMenu.hideMenuButton(false);
        }
    }

    private void setupFloatingMenuMode() {
        final FloatingMenuController floatingMenuController = new FloatingMenuController();
        // Anchors the floating menu to the bb_sign item view. If either view is null, attachMenu
        // returns false and keeps no menu.
        floatingMenuController.attachMenu(binding.bottomBar.getItemView(R.id.bb_sign), binding.navigationView.fabMenu);
        floatingMenuController.setListener(menuItemListener);
        bottomMenuController = floatingMenuController;
    }

    public boolean hasPharmacyBadge() {
        // True when any renewal, change or PA request is pending; false before the first response.
        return signReview != null
            && (signReview.getHasRenewalRequests() || signReview.getHasChangeRequests() || signReview.getHasPARequests());
    }

    public boolean hasOrderReviewBadge() {
        return signReview != null && (signReview.getCompleteOrderReview() || signReview.getOneReview());
    }

    public boolean hasSignBadge() {
        return signReview != null && (signReview.getOneSignature() || signReview.getSignOrder());
    }

    private void onConfirmSwitch(int id, DialogInterface dialog, int which) {
        openSection(id);
    }

    private void onCancelSwitch(DialogInterface dialog, int which) {
        restoreSelectedItem();
    }

    /**
     * Always reports the tap as handled.
     */
    private boolean onBottomItemSelected(MenuItemView item) {
        selectItem(item.getId());
        return true;
    }

    /**
     * Overlay callback that setupBottomBar registers for horizontal bars only.
     */
    private void setBottomBarVisible(boolean visible) {
        ViewUtils.startFadeAnimation(binding.bottomBar, !visible, 200);
    }

    /**
     * The sheet ids and the ids used by openOrderReviews, openLanmeTro and openPharmacyRequests
     * lead to the same screens. An unknown id clears the flag and returns false.
     */
    private boolean onSignMenuItemSelected(int id) {
        // store flag to indicate that a menu item was selected so we should not re-select the bb_sign menu item
        launchingFromMenu = true;

        // Example: openOrderReviews calls selectItem(R.id.order_reviews), which passes through
        // handleItemSelection and the default branch of openSection to the controller's
        // isSelectedId. That closes the menu and calls this method, which opens the review list
        // with EXTRA_LIST_MODE set to 1.
        final Bundle extras = new Bundle();
        switch (id) {
            case R.id.order_reviews:
            case R.id.sign_menu_order_reviews:
                extras.putInt(UniqueKeys.EXTRA_LIST_MODE, 1);
                openActivityForResult(this, PEContainerActivity.class, ReviewPatientListFragment.class, extras, null);
                break;
            case R.id.sign_orders:
            case R.id.sign_menu_sign_orders:
                openActivityForResult(this, PEContainerActivity.class, LanmeTroFragment.class, null, null);
                break;
            case R.id.pharmacy_requests:
            case R.id.sign_menu_pharmacy_requests:
                openActivityForResult(this, PEContainerActivity.class,
                    PharmacyRequestsResidentListFragment.class,
                    null, null);
                break;
            default:
                launchingFromMenu = false;
                return false;
        }

        return true;
    }

    private void onMoreMenuItemSelected(MenuItem item) {
        // Ids not listed here do nothing.
        switch (item.getItemId()) {
            case R.id.more_option_logout:
                resetState();
                break;
            case R.id.more_option_settings:
                openActivityForResult(this, PEContainerActivity.class, FeedSettingsFragment.class, null, null);
                break;
            case R.id.more_option_feedback:
                showFeedbackWorkflow(FeedbackWorkflow.GENERAL);
                break;
        }
    }

    /**
     * Conversations, sign and more skip the unsaved-work check. Every other id, including the
     * sign-menu ids, goes through handleItemSelection.
     */
    private void selectItem(int id) {
        switch (id) {
            case R.id.bb_conversations:
            case R.id.bb_sign:
            case R.id.bb_more:
                openSection(id);
                break;
            default:
                handleItemSelection(id);
                break;
        }
    }

    private void showMoreMenu() {
        new BottomSheetBuilder(this)
            .setMode(0)
            .setMenu(R.menu.pe_more_option)
            .setItemClickListener(this::onMoreMenuItemSelected)
            .createDialog()
            .show();
    }

    /**
     * Puts the bar item id into extras so that refreshState in the new PERootActivity selects it.
     * The no-animation flag and overridePendingTransition(0, 0) make the switch show no
     * transition.
     */
    private void launchRootActivity(Class<?> fragmentClass, Bundle extras, @IdRes int id) {
        extras.putInt(UniqueKeys.EXTRA_BOTTOM_BAR_ITEM, id);
        openActivityForResult(this, PERootActivity.class, fragmentClass, extras, Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(0, 0);
    }

    /**
     * Only patients and feeds record selectedItemId and launch a root activity, with the secondary
     * pane hidden. The other branches return after opening a menu or a launcher, which leaves the
     * recorded item in place so it can be restored; any unknown id is handed to the sign-menu
     * controller.
     */
    private void openSection(@IdRes int id) {
        final Bundle extras = new Bundle();
        Class fragmentClass;
        switch (id) {
            case R.id.bb_patients:
                fragmentClass = MyPatientsFragment.class;
                selectedItemId = id;
                extras.putBoolean(UniqueKeys.EXTRA_HIDE_SECONDARY_PANE, true);
                break;
            case R.id.bb_feeds:
                selectedItemId = id;
                fragmentClass = FeedListFragment.class;
                extras.putBoolean(UniqueKeys.EXTRA_HIDE_SECONDARY_PANE, true);
                break;
            case R.id.bb_sign:
                bottomMenuController.setSearchEnabled(true);
                return;
            case R.id.bb_conversations:
                new SecureConversationLauncher(this).startSecureConversations(null);
                return;
            case R.id.bb_more:
                showMoreMenu();
                return;
            default:
                // Both controllers close their menu here and forward the id to menuItemListener;
                // the boolean result is dropped.
                bottomMenuController.isSelectedId(id);
                return;
        }

        launchRootActivity(fragmentClass, extras, id);
    }

    /**
     * Does nothing unless the session has the ready flag or review permission. In floating mode
     * each fab gets its own category badge. In sheet mode a rebuilt menu is swapped in, and it
     * shows once the sheet's dialog is dropped and built again.
     */
    private void updateSignBadges(boolean hasBadge) {
        if (SessionState.getInstance().isReadyFlag() || SessionState.getInstance().hasPermission()) {
            binding.bottomBar.getItemView(R.id.bb_sign).setBadgeDot(hasBadge);
            // update fab dot
            if (bottomMenuController instanceof FloatingMenuController && binding.navigationView != null) {
                binding.navigationView.fabOne.setShowBadge(hasOrderReviewBadge());
                binding.navigationView.fabThree.setShowBadge(hasSignBadge());
                binding.navigationView.fabTwo.setShowBadge(hasPharmacyBadge());
            } else if (bottomMenuController instanceof SheetMenuController) {
                ((SheetMenuController)bottomMenuController).setMenu(buildSignMenu());
            }
        }
    }

    private void setupSignMenuItem(Menu menu, @IdRes int menuItem, boolean show, @DrawableRes int icon, boolean hasBadge) {
        MenuItem item = menu.findItem(menuItem);
        // Ids missing from the inflated menu are skipped.
        if (item == null) {
            return;
        }

        if (show) {
            item.setIcon(getMenuIcon(icon, hasBadge));
        } else {
            menu.removeItem(item.getItemId());
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, int containerId) {
        super.replaceFragment(fragment, containerId);

        // Registers this activity so that onAttachChanged hears when the fragment attaches or
        // detaches.
        if (fragment instanceof PEBaseFragment) {
            ((PEBaseFragment)fragment).setAttachListener(this);
        }
    }

    public void setEmptyStateVisible(boolean visible) {
        TextView badgeLabel = binding.badgeLabel;
        // The binding field is null when the current layout has no such view.
        if (badgeLabel != null) {
            badgeLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public String getEmptyMessage() {
        return getString(R.string.default_empty_screen_message);
    }

    /**
     * Enables the items first, then selects the intent's item (bb_feeds when the intent has none),
     * then binds this activity to the layout.
     */
    public void refreshState() {
        updateItemEnabledStates();

        final Intent intent = getIntent();
        int defaultItem = intent.getIntExtra(UniqueKeys.EXTRA_BOTTOM_BAR_ITEM, R.id.bb_feeds);
        setSelectedItem(defaultItem);
        binding.setActivity(this);
    }

    public void openOrderReviews() {
        selectItem(R.id.order_reviews);
    }

    public void openPharmacyRequests() {
        selectItem(R.id.pharmacy_requests);
    }

    public void openLanmeTro() {
        selectItem(R.id.sign_orders);
    }

    @Override
    public void onAttachChanged(Fragment fragment, boolean attachedToPane) {
        // Only the secondary container counts: the empty-state label shows while its fragment is
        // not attached to the pane.
        if (fragment.getId() == getSecondaryContainerId()) {
            setEmptyStateVisible(!attachedToPane);
        }
    }

    public void restoreSelectedItem() {
        if (launchingFromMenu) {
            return;
        }

        binding.bottomBar.setItemSelected(selectedItemId);
    }

    public void setSelectedItem(int id) {
        selectedItemId = id;
        binding.bottomBar.setItemSelected(id);
    }

    /**
     * Sent asynchronously and tagged with this receiver id; the answer comes back through
     * onEventDashboardSignReview.
     */
    public void requestDashboardSignReview() {
        new DashboardApi.DashboardSignReview()
            .setTargetReceiverId(getContextProvider().getReceiverId())
            .postRequestAsync();
    }

    public void setSecondaryPaneWeight(boolean fullWidth) {
        final View pane = findViewById(R.id.secondary_pane);
        if (pane != null) {
            final LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) pane.getLayoutParams());
            // Example: fullWidth true sets the secondary pane's weight to 0, and false sets it to
            // the two_pane_secondary_ratio integer.
            layoutParams.weight = fullWidth ? 0 : getResources().getInteger(R.integer.two_pane_secondary_ratio);
            pane.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.home_container;
    }

    @Override
    protected int getSecondaryContainerId() {
        return R.id.detail_container;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Suppresses the transition animation unless this is the root of the task.
        if (!isTaskRoot()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bottom_bar);
        getContextProvider().setEnabled(true);
        // Reads binding, so it must follow setContentView.
        setupBottomBar();
    }

    @Override
    protected void onDestroy() {
        removeOverlayItem(orientationListener);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDashboardSignReview(final DashboardApi.DashboardSignReview.Response response) {
        // EventBus delivers every post to all subscribers of this type, so responses tagged for
        // another receiver are ignored.
        if (!response.isTargetReceiverId(getContextProvider().getReceiverId())) {
            return;
        }

        if (response.isSuccess()) {
            signReview = response;
            // The dot shows only when some category both has a badge and is permitted. Example: a
            // review badge without canReviewOrders counts for nothing, but a sign badge with
            // canLanmeTro turns the dot on; pharmacy never counts because canViewPharmacyRequests
            // is false.
            updateSignBadges((hasOrderReviewBadge() && canReviewOrders())
                        || (hasSignBadge() && canLanmeTro())
                        || (hasPharmacyBadge() && canViewPharmacyRequests()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSignOrderReview(final SignOrderReviewEvent eventSignOrderReview) {
        requestDashboardSignReview();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestDashboardSignReview();
        // -1 means the intent names no item, and the previous selection is kept.
        final int id = intent.getIntExtra(UniqueKeys.EXTRA_BOTTOM_BAR_ITEM, -1);
        // if no id is specified in the intent, we used the previous selected item id
        setSelectedItem(id == -1 ? selectedItemId : id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the sign menu when leaving; the sheet controller also drops its dialog.
        bottomMenuController.setSearchVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before restoreSelectedItem runs, so returning from a sign-menu screen reselects
        // the previous bar item.
        launchingFromMenu = false;
        restoreSelectedItem();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the badges each time the activity starts.
        requestDashboardSignReview();
    }

    /**
     * Shows the sign menu as a floating action menu anchored to the bb_sign item.
     */
    class FloatingMenuController implements ViewStateListener {
        com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu menu;
        ViewStateListener.IdPredicate listener;

        @Override
        public void setSearchVisible(boolean visible) {
            menu.close(visible);
        }

        @Override
        public void setSearchEnabled(boolean enabled) {
            // Posts a WeakValueHolder of the menu to the context provider, then opens the menu,
            // passing the enabled flag through.
            getContextProvider().post(new WeakValueHolder(menu));
            menu.open(enabled);
        }

        @Override
        public boolean isSelectedId(int id) {
            // Closes the menu, posts its holder, then forwards the id to the listener, or returns
            // false when there is no listener.
            menu.close(true);
            getContextProvider().post(new WeakValueHolder(menu));
            if (listener != null) {
                return listener.test(id);
            }
            return false;
        }

        /**
         * Closing the menu by any route reselects the previous bar item, unless a menu choice has
         * set launchingFromMenu.
         */
        private void onMenuToggled(boolean active) {
            if (!active) {
                restoreSelectedItem();
            }
        }

        public boolean attachMenu(View anchor, com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu menu) {
            if (anchor == null || menu == null) {
                return false;
            }

            this.menu = menu;
            menu.setAnchorView(anchor);
            menu.setOnMenuToggleListener(this::onMenuToggled);
            return true;
        }

        public void setListener(ViewStateListener.IdPredicate listener) {
            this.listener = listener;
        }
    }

    /**
     * Shows the sign menu as a bottom-sheet dialog that is built lazily from menu. A chosen id is
     * held in selectedId until the dialog is dismissed, so the screen opens only after the sheet
     * is gone.
     */
    class SheetMenuController implements ViewStateListener {
        /*package*/Menu menu;
        /*package*/BottomSheetMenuDialog dialog;
        @IdRes
        /*package*/Integer selectedId = -1;
        /*package*/ViewStateListener.IdPredicate listener;

        private BottomSheetMenuDialog buildDialog() {
            final BottomSheetMenuDialog dialog = new BottomSheetBuilder(PEBottomBarActivity.this)
                .setMode(0)
                .setMenu(menu)
                .setItemClickListener(this::onItemSelected)
                .createDialog();

            dialog.setOnCancelListener(this::onDialogCancel);
            dialog.setOnDismissListener(this::onDialogDismiss);
            return dialog;
        }

        private void onItemSelected(MenuItem item) {
            selectedId = item.getItemId();
        }

        private void onDialogCancel(DialogInterface dialogInterface) {
            restoreSelectedItem();
        }

        private void onDialogDismiss(DialogInterface dialogInterface) {
            // A choice re-enters selectItem, which ends in isSelectedId; there setSearchVisible
            // drops the dialog before onSignMenuItemSelected runs.
            if (selectedId != -1) {
                selectItem(selectedId);
            } else {
                // Dropped as selectItem did, so the next show builds the sheet from the current menu.
                dialog = null;
            }
            // Reset so that the next showing starts with no choice.
            selectedId = -1;
        }

        @Override
        public void setSearchVisible(boolean visible) {
            // Dismisses and drops the dialog whatever visible is, so the next showing builds it
            // again from the current menu.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        @Override
        public void setSearchEnabled(boolean enabled) {
            // Skips the call while the sheet is already showing, so it is never shown twice.
            if (dialog == null || !dialog.isShowing()) {
                showSheet(enabled);
            }
        }

        @Override
        public boolean isSelectedId(int id) {
            setSearchVisible(true);
            if (listener != null) {
                return listener.test(id);
            }

            return false;
        }

        /**
         * Only replaces the menu; an existing dialog keeps the old menu until the dialog is
         * dropped. Always returns true.
         */
        public boolean setMenu(Menu menu) {
            this.menu = menu;
            return true;
        }

        public void setListener(ViewStateListener.IdPredicate listener) {
            this.listener = listener;
        }

        public void showSheet(boolean isSearchActive) {
            // Reuses the existing dialog or builds a new one, then posts a WeakValueHolder of it
            // to the context provider before showing it.
            if (dialog == null) {
                dialog = buildDialog();
            }

            getContextProvider().post(new WeakValueHolder(dialog));
            dialog.show();
        }
    }
}
