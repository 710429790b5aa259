/*
 * Lets the user search medications and order templates for a resident and hands the choice back to
 * a target fragment. Text typed into the search view is debounced by SearchRunnable, which asks
 * MedicationSearchViewModel to search. The view model's live data then feeds two
 * HighlightListAdapters through submitList, which trims each list unless it is expanded and
 * updates the empty or loading status. Inputs travel partly in the argument Bundle and partly
 * through the host activity's per-fragment value store, which also receives the chosen medication
 * or template before a result is posted. A picked template is first fetched asynchronously and
 * only returned when the view model reports no registration alert.
 */
package com.norsatix.peandroid.ui.addorders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.medication.model.Medication;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.OrderTemplate;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import pe.solrovan.UniqueKeys;
import pe.ixronor.PatientChartBinding2;
import pe.syderen.MedicationItem;
import pe.syderen.MedicationSearchViewModel;
import pe.syderen.OrderTemplateItem;
import pe.selveto.SetViewModelFactory;
import pe.h3.OrderDraft;
import androidx.recyclerview.widget.DividerItemDecoration;
import pe.text.StringUtils;
import pe.synorio.HighlightListAdapter;
import pe.calnovan.CollectionUtils;
import pe.calnovan.ViewUtils;
import org.greenrobot.eventbus.Subscribe;

public class SearchMedicationFragment extends PEBaseFragment {

    /**
     * Debounced search task: the one shared instance is reposted on every text change, so only the
     * last query typed within the delay is searched. It reads the enclosing fragment's binding and
     * viewModel when it runs.
     */
    class SearchRunnable implements Runnable {

        private String query;

        SearchRunnable() {
            query = "";
        }

        private void scrollToTop() {
            binding.scrollPane.smoothScrollTo(0, 0);
        }

        public String getQuery() {
            return query;
        }

        @Override
        public void run() {
            // Three or more characters start a search, e.g. "asp" searches while "as" clears the
            // results. The query was already trimmed, so surrounding spaces don't count toward the
            // length.
            if (query.length() > 2) {
                // The pane is scrolled back to the top 50 ms later so the new results are seen
                // from their first entry.
                binding.scrollPane.postDelayed(() -> scrollToTop(), 50);
                viewModel.searchMedications(query);
            } else {
                viewModel.clear();
                updateEmptyState();
            }
        }
    }

    private final SearchRunnable searchRunnable = new SearchRunnable();

    private MedicationSearchViewModel viewModel;
    private PatientChartBinding2 binding;

    private HighlightListAdapter<MedicationItem> medicationAdapter;
    private HighlightListAdapter<OrderTemplateItem> templateAdapter;

    /**
     * True only while the latest touch event on a list or the scroll pane was a move;
     * onScrollChanged uses it to tell finger drags from scrolls started in code, such as
     * scrollToTop.
     */
    private boolean touching;

    private void onBackClick(View v) {
        hostActivity.onBackPressed();
    }

    /**
     * The resident and the set of ids go through the host activity's per-fragment value store,
     * while order type and search text go into the argument Bundle. initViewModel reads both back.
     * The parent becomes the target fragment that receives the result under requestCode.
     */
    public static SearchMedicationFragment newInstance(
            PEBaseActivity hostActivity,
            Fragment parent,
            int requestCode,
            int orderType,
            Resident client,
            Set<Integer> ignorePharmacyIds,
            String searchText) {

        SearchMedicationFragment fragment = new SearchMedicationFragment();

        fragment.setTargetFragment(parent, requestCode);

        hostActivity.setFragmentValue(fragment, UniqueKeys.Extras.RESIDENT, client);
        hostActivity.setFragmentValue(fragment, UniqueKeys.Extras.SELECTED_IDS, ignorePharmacyIds);

        Bundle args = new Bundle();
        args.putInt(UniqueKeys.ORDER_TYPE, orderType);
        args.putString(UniqueKeys.SEARCH_TEXT, searchText);
        fragment.setArguments(args);

        return fragment;
    }

    private void showStatus(int currentStatus, CharSequence info) {
        ViewUtils.updateVisibilityWithExtra(
                currentStatus,
                binding.scrollPane,
                binding.sidebarView.scrollView,
                binding.sidebarView.loadingSpinner,
                binding.sidebarView.messageText,
                info,
                binding.scrollContent);
    }

    /**
     * When showAll is false the list is cut to the view model's minimum suggestion count. subList
     * returns a view backed by the original list, not a copy. After the adapter gets the items,
     * checkEmptyState decides between the result and empty displays.
     */
    private <T> void submitList(List<T> list,
                                boolean showAll,
                                HighlightListAdapter<T> adapter) {
        List<T> filtered;
        if (showAll) {
            filtered = list;
        } else {
            // Example: 10 items with a minimum of 3 keeps the first 3; 2 items keeps both, because
            // min caps the end index at the list size.
            filtered = list.subList(0,
                    Math.min(list.size(), viewModel.getMinSuggestionCount()));
        }
        adapter.setItems(filtered);
        // The adapter receives the current debounced query along with the items.
        adapter.setSearchText(searchRunnable.getQuery());
        checkEmptyState();
    }

    /**
     * Reads the search view's own untrimmed text, not the runnable's trimmed query. The no-results
     * message appears only for three or more characters with no search pending; otherwise status 3
     * is shown with no message.
     */
    private void updateEmptyState() {
        CharSequence query = StringUtils.nullToEmpty(binding.searchView.getQuery().toString());
        CharSequence info = null;
        if (query.length() >= 3) {
            if (!viewModel.isSearchPending()) {
                info = getString(R.string.no_results_found);
            }
        }
        showStatus(3, info);
    }

    /**
     * Medications count as empty whenever search is disabled, even if drug suggestions exist. Only
     * when both templates and medications are empty does the empty display appear; otherwise
     * status 2 is shown.
     */
    private void checkEmptyState() {
        boolean noOrders = CollectionUtils.isCollectionEmpty(
                viewModel.getTemplateSuggestions().getValue());
        boolean noMedications = !viewModel.isSearchEnabled() ||
                CollectionUtils.isCollectionEmpty(viewModel.getDrugSuggestions().getValue());
        if (noOrders && noMedications) {
            updateEmptyState();
        } else {
            showStatus(2, null);
        }
    }

    private void showPharmacyDefault() {
        CharSequence label = ViewUtils.buildLabeledText(
                getString(R.string.default_value_pharmacy), viewModel.getPharmacyInfo().getPharmacyDescription());
        binding.headerView.pharmacyInfoText.setText(label);
    }

    /**
     * Touch and scroll listeners work together: the touch listener records drags, and the scroll
     * listener hides the keyboard only during them.
     */
    private void attachScrollListeners(View view) {
        view.setOnTouchListener((v, event) -> onTouch(v, event));
        view.setOnScrollChangeListener(
                (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void setupAdapters() {
        medicationAdapter = new HighlightListAdapter<>(getContext(), R.layout.list_item_medication);
        medicationAdapter.setHighlightedPositions(Collections.singletonList(R.id.controlled_substance));
        medicationAdapter.setItemClickListener((view, pos) -> onMedicationItemClick(view, pos));

        templateAdapter = new HighlightListAdapter<>(getContext(), R.layout.list_item_order_template);
        templateAdapter.setHighlightedPositions(Collections.singletonList(R.id.controlled_substance));
        templateAdapter.setItemClickListener((view, pos) -> onTemplateItemClick(view, pos));
    }

    /**
     * Needs the adapters from setupAdapters, since it attaches them to the two lists.
     */
    private void setupSearchView() {
        TextView textView = binding.searchView.findViewById(R.id.search_src_text);
        ViewUtils.decorateTextView(textView);

        binding.searchView.setIconified(false);
        binding.searchView.findViewById(R.id.search_close_btn).setEnabled(false);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Stores the trimmed query, cancels any pending run and schedules a new one 400 ms
                // later, so typing "aspirin" quickly triggers a single search.
                searchRunnable.query = StringUtils.nullToEmpty(query).trim();
                binding.searchView.removeCallbacks(searchRunnable);
                binding.searchView.postDelayed(searchRunnable, 400);
                return false;
            }
        });
        // setQuery with submit true also fires onQueryTextChange, so a search text handed in
        // through the arguments starts the same debounced search.
        if (StringUtils.hasText(viewModel.getSearchText())) {
            binding.searchView.setQuery(viewModel.getSearchText(), true);
        }

        binding.summaryView.setResident(viewModel.getResident());

        com.appdynamics.eumagent.runtime.b.x(binding.headerView.defaultValueInfo,
                v -> onDefaultValueClick(v));

        // recyclerList shows the medications and allergyList shows the order templates; both lists
        // and the scroll pane get the drag and keyboard listeners.
        binding.recyclerList.setAdapter(medicationAdapter);
        binding.recyclerList.addItemDecoration(new DividerItemDecoration(hostActivity, LinearLayoutManager.VERTICAL));
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(hostActivity));
        attachScrollListeners(binding.recyclerList);

        binding.allergyList.setAdapter(templateAdapter);
        binding.allergyList.addItemDecoration(new DividerItemDecoration(hostActivity, LinearLayoutManager.VERTICAL));
        binding.allergyList.setLayoutManager(new LinearLayoutManager(hostActivity));
        attachScrollListeners(binding.allergyList);

        attachScrollListeners(binding.scrollPane);

        binding.setPatientInfo(viewModel);
    }

    /**
     * Observers use the view lifecycle owner, so they are dropped when the view is destroyed and
     * registered again on the next onCreateView.
     */
    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(),
                isLoading -> onLoadingChanged(isLoading));

        viewModel.getErrorResponse().observe(getViewLifecycleOwner(),
                errorResponse -> onStatusResponse(errorResponse));

        viewModel.getSelectedPharmacyLiveData().observe(getViewLifecycleOwner(),
                defaultValue -> onDefaultValueChanged(defaultValue));

        viewModel.getTemplateSuggestions().observe(getViewLifecycleOwner(),
                templates -> onOrderTemplatesChanged(templates));

        viewModel.getDrugSuggestions().observe(getViewLifecycleOwner(),
                medications -> onMedicationsChanged(medications));

        viewModel.getTemplatesExpanded().observe(getViewLifecycleOwner(),
                showAllTemplates -> onTemplateFlagChanged(showAllTemplates));

        viewModel.getDrugsExpanded().observe(getViewLifecycleOwner(),
                showAllMedications -> onMedicationFlagChanged(showAllMedications));
    }

    /**
     * An empty selected id set shows a clear icon, otherwise a back arrow; both icons call
     * onBackClick.
     */
    private void setupToolbar() {
        boolean isNew = viewModel.getSelectedIds().isEmpty();
        binding.toolbar.setup(hostActivity,
                false, null, true,
                isNew ? R.drawable.ic_clear_white_24dp : R.drawable.ic_left_arrow_white)
                .setNavigationOnClickListener(view -> onBackClick(view));
    }

    /**
     * Reads back what newInstance stored; a missing search text becomes an empty string. It then
     * clears any medication or template left on the target fragment, so isScrollRestoreReady only
     * sees a choice made during this visit.
     */
    private void initViewModel() {
        Resident client = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.Extras.RESIDENT);
        HashSet ignorePharmacyIds = (HashSet) hostActivity.getFragmentExtra(this, UniqueKeys.Extras.SELECTED_IDS);
        Bundle args = getArguments();
        int orderType = args.getInt(UniqueKeys.ORDER_TYPE);
        String searchText = StringUtils.nullToEmpty(
                args.getString(UniqueKeys.SEARCH_TEXT));

        SetViewModelFactory factory = new SetViewModelFactory(client, ignorePharmacyIds,
                orderType, searchText);
        // ViewModelProvider keeps the view model scoped to this fragment; the factory is used only
        // when no instance exists yet.
        viewModel = new ViewModelProvider(this, factory).get(MedicationSearchViewModel.class);

        // Cleanup old data
        hostActivity.setFragmentValue(getTargetFragment(), UniqueKeys.Extras.ORDER_TEMPLATE, null);
        hostActivity.setFragmentValue(getTargetFragment(), UniqueKeys.Extras.MEDICATION, null);
    }

    private void onScrollChanged(View view, int x, int y, int oldx, int oldy) {
        if (touching) {
            hideKeyboard();
        }
    }

    /**
     * Always returns false, so the view still handles the event itself.
     */
    private boolean onTouch(View view, MotionEvent event) {
        view.performClick();
        touching = (event.getAction() == MotionEvent.ACTION_MOVE);
        return false;
    }

    private void onDefaultValueClick(View view) {
        openDefaultValue();
    }

    /**
     * A null value counts as not loading.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading == null || !isLoading) {
            hostActivity.hideProgress();
        } else {
            hostActivity.showProgress();
        }
    }

    private void onStatusResponse(PccStatusResponse errorResponse) {
        if (errorResponse != null) {
            hostActivity.showErrorToast(errorResponse);
        }
    }

    private void onDefaultValueChanged(OrderDraft defaultValue) {
        binding.setChartSummary(viewModel.getPharmacyInfo());
        showPharmacyDefault();
    }

    /**
     * Each list callback reads the matching expanded flag, and each flag callback reads the
     * matching list, so a change to either side resubmits the pair.
     */
    private void onOrderTemplatesChanged(List<OrderTemplateItem> templates) {
        submitList(templates, viewModel.getTemplatesExpanded().getValue(), templateAdapter);
    }

    private void onMedicationsChanged(List<MedicationItem> medications) {
        submitList(medications, viewModel.getDrugsExpanded().getValue(), medicationAdapter);
    }

    private void onTemplateFlagChanged(Boolean showAllTemplates) {
        submitList(viewModel.getTemplateSuggestions().getValue(),
                showAllTemplates, templateAdapter);
    }

    private void onMedicationFlagChanged(Boolean showAllMedications) {
        submitList(viewModel.getDrugSuggestions().getValue(),
                showAllMedications, medicationAdapter);
    }

    public void onMedicationItemClick(View parent, int position) {
        Medication medication = medicationAdapter.getItem(position).getMedication();
        returnMedication(medication);
    }

    @Override
    public String getScreenName() {
        return "Order Template List";
    }

    /**
     * A template whose id is already in the selected ids only gets an alert dialog; any other
     * template is fetched from the server before it can be returned.
     */
    public void onTemplateItemClick(View parent, int position) {
        OrderTemplateItem orderTemplateItem = templateAdapter.getItem(position);
        Integer orderTemplateId = orderTemplateItem.getTemplateId();
        if (viewModel.getSelectedIds().contains(orderTemplateId)) {
            //Already added
            AlertDialog dialog = hostActivity.createAlertDialog(hostActivity,
                    null,
                    hostActivity.getResources().getString(
                            R.string.medication_search_list_already_added_msg),
                    getString(R.string.ok), null, null, null);
            dialog.show();
        } else {
            requestTemplateDetails(viewModel.getResident().getClientId(), orderTemplateId);
        }
    }

    /**
     * Shows progress and posts the request tagged with this fragment's receiver id;
     * onEventOrderTemplateDetails picks up the response and hides the progress.
     */
    public void requestTemplateDetails(int clientId, int orderTemplateId) {
        hostActivity.showProgress();
        new OrderApi.OrderTemplateDetails(clientId, orderTemplateId)
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    /**
     * Stores the medication on the target fragment and posts RESULT_OK with the current search
     * text, so the caller can reopen the search with the same query.
     */
    public void returnMedication(Medication medication) {
        binding.searchView.clearFocus();
        hostActivity.setFragmentValue(getTargetFragment(), UniqueKeys.Extras.MEDICATION, medication);
        Intent resultData = new Intent();
        resultData.putExtra(UniqueKeys.SEARCH_TEXT, viewModel.getSearchText());
        postResult(Activity.RESULT_OK, resultData);
    }

    public void returnOrderTemplate(OrderTemplate orderTemplate) {
        binding.searchView.clearFocus();
        hostActivity.setFragmentValue(getTargetFragment(), UniqueKeys.Extras.ORDER_TEMPLATE,
                orderTemplate);
        Intent resultData = new Intent();
        resultData.putExtra(UniqueKeys.SEARCH_TEXT, viewModel.getSearchText());
        postResult(Activity.RESULT_OK, resultData);
    }

    /**
     * Opens the default value screen with request code 1, the code onActivityResult checks; the
     * current pharmacy is wrapped in an OrderDraft.
     */
    public void openDefaultValue() {
        hostActivity.replaceFragment(
                DefaultValueFragment.newInstance(hostActivity,
                        this,
                        1,
                        viewModel.getResident(),
                        new OrderDraft(viewModel.getSelectedPharmacy()),
                        viewModel.getPharmacies()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen draft comes back through the host activity's value store, not through the
        // Intent, and is passed to the view model.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            OrderDraft draft = (OrderDraft) hostActivity.getFragmentExtra(this, UniqueKeys.Extras.DEFAULT_VALUE);
            viewModel.selectPharmacy(draft);
        }
    }

    /**
     * initViewModel runs here, before onCreateView, so the view model exists when the view setup
     * methods use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getFragmentContext().setEnabled(true);
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: the toolbar reads the view model, the adapters must exist
        // before setupSearchView attaches them, and observers are registered last.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_medication, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setupToolbar();
        setupAdapters();
        setupSearchView();
        observeViewModel();

        return binding.getRoot();
    }

    /**
     * Runs on the main thread. On success, the template is returned only when the view model gives
     * an empty registration alert; a non-empty alert is shown in a dialog and the template is not
     * returned. A failed request shows the network error dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrderTemplateDetails(OrderApi.OrderTemplateDetails.Response event) {
        // Ignore responses meant for another receiver
        if (!event.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        hostActivity.hideProgress();
        AlertDialog dialog;
        if (event.isSuccess()) {
            OrderTemplate orderTemplate = event.getOrderTemplate();
            String alert = viewModel.getRegistrationAlert(orderTemplate);
            if (alert.isEmpty()) {
                returnOrderTemplate(orderTemplate);
                return;
            }
            dialog = hostActivity.createAlertDialog(hostActivity, null, alert,
                    getString(R.string.ok), null, null, null);
        } else {
            dialog = hostActivity.createAlertDialog(hostActivity, null,
                    getString(R.string.sign_order_network_error), getString(R.string.ok), null, null, null);
        }
        dialog.show();
    }

    /**
     * A cancel result is posted when neither a template nor a medication was stored on the target
     * fragment, then the superclass decides readiness.
     */
    @Override
    public boolean isScrollRestoreReady() {
        // Cancel the result when nothing was picked
        if (hostActivity.getFragmentExtra(getTargetFragment(), UniqueKeys.Extras.ORDER_TEMPLATE) == null
                && hostActivity.getFragmentExtra(getTargetFragment(), UniqueKeys.Extras.MEDICATION) == null) {
            returnResult(Activity.RESULT_CANCELED, null);
        }
        return super.isScrollRestoreReady();
    }
}
