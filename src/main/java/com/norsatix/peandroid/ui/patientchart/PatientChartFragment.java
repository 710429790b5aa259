/*
 * Shows one resident's chart as four tabs (facts, orders, results, notes) in a pager, with a
 * shared toolbar and floating action menus. onCreate builds the view model from the arguments,
 * then onCreateView sets up the toolbar, the tabs and the LiveData observers in that order. The
 * view model drives navigation: actions posted to getActions open the update, review, sign,
 * add-order or note screens and are then reset to NONE. Menu state is coordinated by a
 * FabMenuManager, an EventBus handler for opened menus, and a keyboard visibility listener added
 * in onResume and removed in onPause.
 */
package com.norsatix.peandroid.ui.patientchart;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.addorders.AddOrderListFragment;
import com.norsatix.peandroid.ui.patientchart.fact.FactsTabFragment;
import com.norsatix.peandroid.ui.patientchart.order.OrdersTabFragment;
import com.norsatix.peandroid.ui.patientchart.progressnote.AddNoteFragment;
import com.norsatix.peandroid.ui.patientchart.progressnote.NotesTabFragment;
import com.norsatix.peandroid.ui.patientchart.result.ResultsTabFragment;
import com.norsatix.peandroid.ui.patientchart.viewmodel.PatientChartViewModel;
import com.norsatix.peandroid.ui.review.ReviewOrderListFragment;
import com.norsatix.peandroid.ui.lanmetro.PatientOrdersListFragment;
import com.norsatix.peandroid.ui.updateorders.UpdateOrderListFragment;

import org.greenrobot.eventbus.ThreadMode;

import pe.mitavel.base.ChildAttachable;
import pe.mitavel.base.WeakValueHolder;
import pe.torranor.SessionState;
import pe.solrovan.UniqueKeys;
import pe.prinotix.PatientChartBinding;
import org.greenrobot.eventbus.Subscribe;
import pe.fab.FabMenuManager;
import pe.fab.FabMenuTabListener;
import pe.h3.OrderDraft;
import pe.result.ResultAlertsAdapter;
import pe.rentalix.SecureConversationLauncher;
import pe.ui.KeyboardVisibilityListener;
import pe.calnovan.ViewUtils;
import pe.dorreria.PatientChartViewModelFactory;

public class PatientChartFragment extends PEBaseFragment implements TabLayout.OnTabSelectedListener {

    /**
     * Created once in setupTabs and kept when the view is recreated, so the four tab fragments are
     * added only on the first onCreateView.
     */
    private PatientChartTabAdapter tabAdapter;
    private PatientChartViewModel viewModel;
    private PatientChartBinding binding;
    /**
     * Created in onCreate; onResume, onConfigurationChanged and the tab setup all use it.
     */
    private FabMenuManager menuManager;

    /**
     * Kept as a single field instance so the object passed to addOverlayItem in onResume is the
     * same one removed in onPause.
     */
    private final KeyboardVisibilityListener visibilityListener = visible -> {
        PatientChartFragment.this.onToolbarVisibilityChanged(visible);
    };

    @Override
    public String getScreenName() {
        return "Patient Chart";
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tells the menu manager about the new layout once the framework has applied the
        // configuration change.
        menuManager.onLayoutChanged();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        // Reads the resident and the read-only flag from the arguments; when there are no
        // arguments, it backs out with onBackPressed instead.
        initViewModel();

        menuManager = new FabMenuManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_patient_chart, container, false);
        // The view lifecycle owner lets bound LiveData expressions update only while this view
        // exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setupToolbar();

        // setupTabs reads viewModel, so onCreate must already have built it.
        setupTabs();

        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        hostActivity.removeOverlayItem(visibilityListener);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFabMenuOpen(WeakValueHolder weakValueHolder) {
        FloatingActionMenu openedFabMenu = menuManager.getActiveMenu();
        //close any active fab when other fab opened
        if (!weakValueHolder.get().equals(openedFabMenu)) {
            menuManager.closeActiveMenu(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any menu left open before the pause, then starts listening for keyboard
        // visibility again.
        menuManager.closeActiveMenu(false);
        hostActivity.addOverlayItem(visibilityListener);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only tabs with a custom view have a tab_title to mark as selected.
        View custom = tab.getCustomView();
        if (custom != null) {
            ((TextView) custom.findViewById(R.id.tab_title)).setSelected(true);
        }

        // Only index 2 calls loadResultAlerts, and it does so on every selection; the other tabs
        // load nothing here.
        if (tab.getPosition() == 2) {   // Results Tab
            viewModel.loadResultAlerts();
        }

        hostActivity.hideKeyboard();

        // A fragment that implements ChildAttachable is passed to its own attachChild, and then
        // the host pops all of its pushed fragments.
        Fragment fragment = tabAdapter.getItem(tab.getPosition());
        if (fragment instanceof ChildAttachable) {
            ((ChildAttachable) fragment).attachChild((ChildAttachable) fragment);
        }
        hostActivity.popAllFragments();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View custom = tab.getCustomView();
        if (custom != null) {
            ((TextView) custom.findViewById(R.id.tab_title)).setSelected(false);
        }
    }

    /**
     * Index 2 is the Results tab, added third in setupTabs. The badge color comes from
     * ResultAlertsAdapter for the alert count, and the third argument is true only for more than
     * one alert: 1 gives false, 3 gives true.
     */
    private void updateTabBadge(int alerts) {
        TabLayout.Tab tab = binding.tabs.getTabAt(2);
        if (tab != null) {
            int color = ResultAlertsAdapter.getBadgeColor(alerts, hostActivity);
            tabAdapter.setBadge(tab, color, alerts > 1);
        }
    }

    private void showNotRegisteredError() {
        // Shown when canEprescribe is false; the dialog has only an OK button.
        hostActivity.createAlertDialog(hostActivity, null,
                getString(R.string.mp_not_registered), getString(R.string.ok),
                null, null, null).show();
    }

    private void setupTabs() {
        binding.setViewModel(viewModel);
        binding.toolbarContent.patientChartHeader.setResident(viewModel.getResident());

        // The null check keeps the first adapter and its fragments when the view is recreated, so
        // the tab order stays facts 0, orders 1, results 2, notes 3.
        if (tabAdapter == null) {
            tabAdapter = new PatientChartTabAdapter(getChildFragmentManager());
            tabAdapter.addFragment(FactsTabFragment.newInstance(viewModel.getResident().getId()), getString(R.string.fact_tab_title));
            tabAdapter.addFragment(OrdersTabFragment.newInstance(viewModel.getResident()), getString(R.string.orders_tab_title));
            tabAdapter.addFragment(ResultsTabFragment.createInstance(viewModel.getResident()), getString(R.string.results_tab_title));
            tabAdapter.addFragment(NotesTabFragment.newInstance(viewModel.getResident(), true, viewModel.isReadOnly()), getString(R.string.notes_tab_title));
        }

        // The pager gets its adapter before setupWithViewPager so that the tabs are created from
        // its pages; tabAdapter.setupTabs then puts badge_tab_view on those tabs.
        binding.pager.setAdapter(tabAdapter);
        binding.tabs.setupWithViewPager(binding.pager);
        binding.tabs.addOnTabSelectedListener(this);

        tabAdapter.setupTabs(binding.tabs, R.layout.badge_tab_view);

        setupToolbarButton(binding.toolbarContent.menuConversation);

        // A second listener passes tab selection changes to the menu manager, which uses the
        // registrations below.
        binding.tabs.addOnTabSelectedListener(new FabMenuTabListener(menuManager));

        // register sub menus for each tab
        menuManager.registerMenu(0, viewModel.canShowOrderActions() ?
                binding.chartAlerts.fabMenu : null);
        // A null menu leaves a tab without one: tabs 0 to 2 share the chartAlerts menu when order
        // actions are allowed, and tab 3 uses chartSummary when adding orders for the facility is
        // allowed.
        menuManager.registerMenu(1, viewModel.canShowOrderActions() ?
                binding.chartAlerts.fabMenu : null);
        menuManager.registerMenu(2, viewModel.canShowOrderActions() ?
                binding.chartAlerts.fabMenu : null);
        menuManager.registerMenu(3, viewModel.canAddOrderForFacility() ?
                binding.chartSummary.fabMenu : null);
        // Closes every registered menu right after registration, so none starts open.
        menuManager.closeAll(false);

        // Opening the header menu posts it through getFragmentContext as a WeakValueHolder, the
        // type onReceiveFabMenuOpen receives; the header menu is also attached as a sub menu of
        // the alerts menu.
        binding.chartHeader.fabMenu.setOnMenuToggleListener(
                this::onMenuToggled);
        binding.chartSummary.fabMenu.setOnMenuButtonClickListener(
                this::onAddNoteClicked);
        binding.chartAlerts.fabMenu.setSubFloatingActionMenu(binding.chartHeader.fabMenu, true);
    }

    private void setupToolbarButton(View view) {
        view.setSelected(true);
        // The conversation button is enabled only when the session can access the module for the
        // resident's facility; it is marked selected either way.
        view.setEnabled(SessionState.getInstance().canAccessModule(viewModel.getResident().getFacId()));
        com.appdynamics.eumagent.runtime.b.x(view, this::onPrintClicked);
    }

    private void observeViewModel() {
        // Each observer is tied to the view lifecycle, so the callbacks stop when the view is
        // destroyed and are added again on the next onCreateView.
        viewModel.getAlerts().observe(getViewLifecycleOwner(), this::updateTabBadge);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this::showStatusError);
        viewModel.getActions().observe(getViewLifecycleOwner(), this::handleViewAction);
    }

    private void setupToolbar() {
        // Setup Toolbar
        boolean showClose = hostActivity instanceof PEContainerActivity && isDetailPane();
        Integer closeIcon = showClose ? R.drawable.ic_clear_white_24dp : null;
        binding.toolbarContent.toolbarActionbar.setup(hostActivity, false, null, true, closeIcon)
                .setNavigationOnClickListener(this::onNavigationClick);
    }

    private void initViewModel() {
        // Init view model.
        if (getArguments() != null) {
            Resident resident = (Resident) getArguments().get(UniqueKeys.ARG_RESIDENT);
            // FROM_HOME_TAB becomes the view model's read-only flag and defaults to false.
            boolean isReadOnly = getArguments().getBoolean(UniqueKeys.FROM_HOME_TAB, false);
            PatientChartViewModelFactory factory = new PatientChartViewModelFactory(resident, isReadOnly);
            // Scoped to this fragment, so the same view model is returned across configuration
            // changes.
            viewModel = new ViewModelProvider(this, factory).get(PatientChartViewModel.class);
        } else {
            hostActivity.onBackPressed();
        }
    }

    private void onMenuToggled(boolean opened) {
        if (opened) {
            // Only opening posts an event; closing does nothing here.
            getFragmentContext().post(new WeakValueHolder(binding.chartHeader.fabMenu));
        }
    }

    private void onAddNoteClicked(View view) {
        openAddNote();
    }

    private void onPrintClicked(View view) {
        SecureConversationLauncher launcher = new SecureConversationLauncher(hostActivity);
        launcher.startSecureConversations(viewModel.getResident());
    }

    private void onLoadingChanged(Boolean isLoading) {
        // A null value counts as not loading, so the progress is hidden.
        if (isLoading != null && isLoading) {
            hostActivity.showProgress();
        } else {
            hostActivity.hideProgress();
        }
    }

    private void onErrorDismissed(DialogInterface dialog, int which) {
        // Any button on the error dialog leaves the screen through a back press.
        hostActivity.onBackPressed();
    }

    private void showStatusError(PccStatusResponse error) {
        // A null value shows nothing.
        if (error != null) {
            hostActivity.showErrorWithListener(error, this::onErrorDismissed);
        }
    }

    private void handleViewAction(PatientChartViewModel.ViewActions action) {
        // NONE returns early so the reset below does not post NONE again; every other action,
        // handled or not, is reset so that LiveData does not hand it again to an observer added
        // later.
        if (action == PatientChartViewModel.ViewActions.NONE) {
            return;
        } else if (action == PatientChartViewModel.ViewActions.ORDER_UPDATE) {
            openUpdateOrders();
        } else if (action == PatientChartViewModel.ViewActions.ORDER_REVIEW) {
            openReviewOrders();
        } else if (action == PatientChartViewModel.ViewActions.ORDER_SIGN) {
            openLanmeTro();
        } else if (action == PatientChartViewModel.ViewActions.ORDER_ADD_ORDER) {
            // The two add actions differ only in the entry point: 1 for ORDER_ADD_ORDER, 2 for
            // ORDER_ADD_DISCHARGE_ORDER.
            openAddOrders(1);
        } else if (action == PatientChartViewModel.ViewActions.ORDER_ADD_DISCHARGE_ORDER) {
            openAddOrders(2);
        } else if (action == PatientChartViewModel.ViewActions.ORDER_COPY_DISCHARGE_ORDER) {
            openCopyDischargeOrders();
        } else if (action == PatientChartViewModel.ViewActions.ADD_NOTE) {
            openAddNote();
        }
        viewModel.getActions().postValue(PatientChartViewModel.ViewActions.NONE);
    }

    private void onNavigationClick(View v) {
        // Inside its own PatientChartActivity the whole activity finishes; anywhere else the click
        // acts as a back press.
        if (hostActivity instanceof PatientChartActivity) {
            hostActivity.finish();
        } else {
            hostActivity.onBackPressed();
        }
    }

    private void onToolbarVisibilityChanged(boolean visible) {
        // Menus and the toolbar fade follow the reverse of visible: false shows the menus and
        // passes true to the fade, while true hides the menus and passes false.
        if (!visible) {
            menuManager.showMenus(true);
        } else {
            menuManager.hideMenus(false);
        }

        // Searches the pager's page views, so a toolbar is found only when a tab page contains
        // toolbar_actionbar; otherwise no fade runs.
        View toolbar = binding.pager.findViewById(R.id.toolbar_actionbar);
        if (toolbar != null) {
            ViewUtils.startFadeAnimation(toolbar, !visible, 200);
        }
    }

    /**
     * The keys match those that initViewModel reads back.
     */
    public static Bundle createArguments(Resident resident, boolean fromHomeTab) {
        Bundle args = new Bundle();
        args.putSerializable(UniqueKeys.ARG_RESIDENT, resident);
        args.putBoolean(UniqueKeys.FROM_HOME_TAB, fromHomeTab);
        return args;
    }

    public static PatientChartFragment newInstance(Resident resident, boolean fromHomeTab) {
        PatientChartFragment fragment = new PatientChartFragment();
        fragment.setArguments(createArguments(resident, fromHomeTab));
        return fragment;
    }

    /**
     * Each open method first closes the active menu before it moves to another screen.
     */
    public void openUpdateOrders() {
        menuManager.closeActiveMenu(false);
        hostActivity.openFragment(this, PEContainerActivity.class,
                UpdateOrderListFragment.class, UpdateOrderListFragment.newInstance(viewModel.getResident()),
                2);
    }

    public void openAddNote() {
        menuManager.closeActiveMenu(false);
        // Unlike the other actions, this starts an activity for a result, with request code 101.
        hostActivity.openActivityForResult(hostActivity, PEContainerActivity.class,
                AddNoteFragment.class, AddNoteFragment.createBundle(viewModel.getResident(), null, null),
                101);
    }

    public void openCopyDischargeOrders() {
        menuManager.closeActiveMenu(false);
        if (viewModel.canEprescribe()) {
            // The shared draft is reset before a new add-order screen opens, so earlier selections
            // do not carry over.
            OrderDraft.getInstance().reset();
            // Copying discharge orders passes 2 for all three leading arguments, where
            // openAddOrders passes 1, its entry point, and 2.
            hostActivity.openFragment(this, PEContainerActivity.class, AddOrderListFragment.class,
                    AddOrderListFragment.createArgsWithResident(2, 2, 2, viewModel.getResident()),
                    3);
        } else {
            showNotRegisteredError();
        }
    }

    public void openAddOrders(int entryPoint) {
        menuManager.closeActiveMenu(false);
        if (viewModel.canEprescribe()) {
            OrderDraft.getInstance().reset();
            hostActivity.openFragment(this, PEContainerActivity.class, AddOrderListFragment.class,
                    AddOrderListFragment.createArgsWithResident(1, entryPoint, 2, viewModel.getResident()),
                    3);
        } else {
            showNotRegisteredError();
        }

    }

    public void openReviewOrders() {
        menuManager.closeActiveMenu(false);
        hostActivity.openFragment(this, PEContainerActivity.class,
                ReviewOrderListFragment.class,
                ReviewOrderListFragment.createArguments(0, viewModel.getResident()),
                1);
    }

    public void openLanmeTro() {
        menuManager.closeActiveMenu(false);
        // Like the add methods, this needs e-prescribing; the resident is wrapped in a one-element
        // array for the argument builder.
        if (viewModel.canEprescribe()) {
            hostActivity.openFragment(this, PEContainerActivity.class,
                    PatientOrdersListFragment.class,
                    PatientOrdersListFragment.buildArgumentsWithResidents(false, null, false, null, new Resident[]{viewModel.getResident()}),
                    4);
        } else {
            showNotRegisteredError();
        }
    }
}
