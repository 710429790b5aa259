/*
 * Lets a user review and edit a new clinical order before it is queued: its schedules, quantity
 * unit, route of administration, pharmacy, medication source, refills and notes. The resident,
 * order, queue and configuration are passed through the host activity's value store by newInstance
 * and read back in initViewModel to build the view model, while only the mode travels in the
 * argument Bundle. Once the view is inflated, observers copy view model state into the binding,
 * chip selectors and schedule list, and user actions either call view model setters directly or
 * open a child screen with a request code. onActivityResult matches that code and hands the
 * returned value back to the view model. When the view model emits ADD_ORDER_TO_QUEUE, the edited
 * order is stored for the target fragment and an OK result is posted.
 */
package com.norsatix.peandroid.ui.addorders;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.InputFieldEnums;
import com.norsatix.peandroid.api.order.model.MedSource;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;
import com.norsatix.peandroid.api.order.model.OrdersConfiguration;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.order.model.ScheduleTemplate;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;
import com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListDialog;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListFragment;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickableNumber;
import com.norsatix.peandroid.util.BasePickListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.threeten.bp.ZoneId;

import pe.solrovan.UniqueKeys;
import pe.ixronor.OrderDetailsBinding;
import pe.syderen.AlertDisplay;
import pe.syderen.FormularyStatus;
import pe.syderen.ScheduleEntry;
import pe.selveto.EditNewOrderDetailsViewModelFactory;
import pe.mitavel.base.DecimalInputFilter;
import pe.mitavel.base.FilterableListAdapter;
import pe.elvodex.SwipeBackgroundCallback;
import pe.calnovan.ViewUtils;

/**
 * hostActivity, used throughout, is not declared here and comes from PEBaseFragment.
 */
public class EditNewOrderDetailsFragment extends PEBaseFragment {

    /**
     * Assigned in onCreateView, so every method that touches views must run after inflation.
     */
    private OrderDetailsBinding binding;
    /**
     * Holds ScheduleEntry wrappers that onSchedulesLoaded rebuilds, and click and swipe positions
     * index into its current items.
     */
    private FilterableListAdapter<ScheduleEntry> adapter;
    private EditNewOrderDetailsViewModel viewModel;
    /**
     * Kept as a field so onSchedulesLoaded can switch swiping on or off whenever the schedule list
     * changes.
     */
    private SwipeBackgroundCallback swipeCallback;

    /**
     * Must run before setupViews, which passes this adapter to the recycler; otherwise the
     * recycler would get a null adapter.
     */
    private void setupScheduleList() {
        // Setup the items list
        adapter = new FilterableListAdapter<>(hostActivity, R.layout.list_item_new_schedule);
        adapter.setItemClickListener(this::onScheduleClicked);
        // A swipe passes the row index and direction to showDeleteScheduleDialog instead of
        // deleting at once.
        swipeCallback = new SwipeBackgroundCallback(this::showDeleteScheduleDialog)
                .setRightText(PEApplication.getInstance().getString(R.string.delete));
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.itemsRecycler);
    }

    private void setupViews() {
        binding.setFragment(this);
        binding.patientSummaryView.bind(hostActivity, viewModel.getResident());
        binding.viewSwitcher.setMeasureAllChildren(false);
        binding.instructionsInput.setIconClickListener(this::onQuantityInfoClicked);
        binding.scheduleChipSelector.setButtonClickListener(this::onUnitIconClicked);
        binding.scheduleChipSelector.setSelectChangeListener(this::onUnitSelectionChanged);
        binding.chipSelector.setButtonClickListener(this::onUnitButtonClicked);
        binding.chipSelector.setSelectChangeListener(this::onUnitListSelectionChanged);
        binding.categoryChipSelector.setButtonClickListener(this::onRouteButtonClicked);
        binding.categoryChipSelector.setSelectChangeListener(this::onRouteSelectionChanged);
        binding.itemsRecycler.setHasFixedSize(false);
        binding.itemsRecycler.setNestedScrollingEnabled(false);
        binding.itemsRecycler.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.itemsRecycler.setAdapter(adapter);
        binding.instructionsInput.setFilter(new DecimalInputFilter(6, 3));
        binding.reasonInput.setFilter(new DecimalInputFilter(6, 3));
        binding.commentInput.setFilter(new DecimalInputFilter(6, 3));
    }

    private void observeViewModel() {
        viewModel.getLoading()
                .observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getSchedules()
                .observe(getViewLifecycleOwner(), this::onSchedulesLoaded);
        viewModel.getAlertsLoaded()
                .observe(getViewLifecycleOwner(), this::onAlertUpdated);
        viewModel.getFormulariesLoaded()
                .observe(getViewLifecycleOwner(), this::onInfoUpdated);
        // LiveData hands its latest value to a new observer, so it is reset to NONE first;
        // otherwise an action left over from an earlier view, such as ADD_ORDER_TO_QUEUE, would
        // run again when the view is recreated.
        viewModel.getViewActions()
                .setValue(EditNewOrderDetailsViewModel.ViewActions.NONE);
        viewModel.getViewActions()
                .observe(getViewLifecycleOwner(), this::onViewAction);
        // Cleared for the same reason, so an old message dialog is not shown again;
        // showDialogMessage ignores null.
        viewModel.getMessage()
                .setValue(null);
        viewModel.getMessage()
                .observe(getViewLifecycleOwner(), this::showDialogMessage);
        // The error value itself is unused and any change only rebuilds the pharmacy title, whose
        // text depends on isControlledPharmacy.
        viewModel.getPharmacyError()
                .observe(getViewLifecycleOwner(), this::onTitleChanged);
        viewModel.getMedicationSource()
                .observe(getViewLifecycleOwner(), this::onMedSourceChanged);
        viewModel.getQuantityUomItems()
                .observe(getViewLifecycleOwner(), this::onUnitOptionsLoaded);
        viewModel.getQuantityUom()
                .observe(getViewLifecycleOwner(), this::onUnitChanged);
        viewModel.getRouteOfAdminItems()
                .observe(getViewLifecycleOwner(), this::onRouteOptionsLoaded);
        viewModel.getRouteOfAdmin()
                .observe(getViewLifecycleOwner(), this::onRouteSelected);
    }

    private void setupToolbar() {
        binding.toolbar.setup(hostActivity, false, null, true, null)
                .setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void initViewModel() {
        // These objects are read from the host activity's store under the same keys newInstance
        // wrote them to, not from the Bundle.
        Resident resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        NewClinicalOrder order = (NewClinicalOrder) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.NEW_ORDER);
        List<NewClinicalOrder> queue = (List<NewClinicalOrder>) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDER_QUEUE);
        OrdersConfiguration configuration = (OrdersConfiguration) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDERS_CONFIGURATION);
        // The mode falls back to 2 when the arguments hold no MODE entry.
        int mode = getArguments().getInt(UniqueKeys.MODE, 2);
        EditNewOrderDetailsViewModelFactory factory = new EditNewOrderDetailsViewModelFactory(mode, queue, order, resident, configuration);
        // Scoped to this fragment, so the same view model is returned after the view is recreated
        // and the factory is used only when none exists yet.
        viewModel = new ViewModelProvider(this, factory).get(EditNewOrderDetailsViewModel.class);
    }

    /**
     * Opens the editor for the tapped row's existing schedule, and the edited schedule comes back
     * under request code 5.
     */
    private void onScheduleClicked(View view, int position) {
        ScheduleEntry entry = adapter.getItem(position);
        openScheduleEditor(viewModel.getResident(), viewModel.getOrder(), entry.getSchedule(), viewModel.getOrdersConfiguration());
    }

    /**
     * The index is the one captured when the row was swiped, so it refers to the adapter contents
     * at that moment.
     */
    private void onDeleteScheduleConfirmed(final int index, DialogInterface dialog, int result) {
        viewModel.removeSchedule(adapter.getItem(index).getSchedule());
    }

    /**
     * Re-emits the order's active schedules so onSchedulesLoaded rebuilds the list and the swiped
     * row is back in it.
     */
    private void onDeleteScheduleCancelled(DialogInterface dialog, int result) {
        viewModel.getSchedules().postValue(viewModel.getOrder().getActiveSchedules());
    }

    private void showDeleteScheduleDialog(final int index, int direction) {
        Dialog dialogInterface = hostActivity.createAlertDialog(
                hostActivity,
                null,
                getString(R.string.delete_schedule_msg),
                getString(R.string.yes),
                getString(R.string.no),
                (dialog, result) -> this.onDeleteScheduleConfirmed(index, dialog, result),
                (dialog, result) -> onDeleteScheduleCancelled(dialog, result)
        );
        // Not cancelable, so the dialog can only close through yes or no, and one of the two
        // callbacks always runs.
        dialogInterface.setCancelable(false);
        dialogInterface.show();
    }

    private void onQuantityInfoClicked(View view) {
        showQuantityInfo();
    }

    private void onUnitIconClicked(View view) {
        showUnitOfMeasurePicker();
    }

    /**
     * Only the first selected item is used, and its id is cast to Integer, so the listener expects
     * a non-empty list of integer ids.
     */
    private void onUnitSelectionChanged(List<PickListAcceptable<?>> item) {
        viewModel.setQuantityUom((Integer) item.get(0).getId());
    }

    private void onUnitButtonClicked(View view) {
        showUnitOfMeasurePicker();
    }

    /**
     * Both unit selectors feed the same setter, and onUnitChanged then mirrors the selection back
     * into both of them.
     */
    private void onUnitListSelectionChanged(List<PickListAcceptable<?>> item) {
        viewModel.setQuantityUom((Integer) item.get(0).getId());
    }

    private void onRouteButtonClicked(View view) {
        showRouteOfAdminPicker();
    }

    private void onRouteSelectionChanged(List<PickListAcceptable<?>> item) {
        // Uses the first selected item only, with the same Integer id cast as the unit selectors.
        viewModel.selectRouteOfAdmin((Integer) item.get(0).getId());
    }

    private void onLoadingChanged(Boolean isLoading) {
        if (ViewUtils.isTrue(isLoading)) {
            hostActivity.showProgress();
        } else {
            hostActivity.hideProgress();
        }
    }

    /**
     * Wraps each schedule with a 1-based number in list order; for example, three schedules get 1,
     * 2 and 3.
     */
    private void onSchedulesLoaded(List<NewClinicalOrderSchedule> schedules) {
        List<ScheduleEntry> newList = new ArrayList<>();
        int counter = 1;
        for (NewClinicalOrderSchedule schedule : schedules) {
            newList.add(new ScheduleEntry(viewModel.getOrder(), schedule, counter++));
        }
        // Swipe-to-delete is allowed when more than one schedule exists or the view model is in
        // new-order mode; with a single schedule outside that mode, the last one cannot be swiped
        // away.
        swipeCallback.setSwipeEnabled(newList.size() > 1 || viewModel.isNewOrderMode());
        adapter.setItems(newList);
    }

    private void onRouteOptionsLoaded(List<BasePickListItem> items) {
        // Items are copied into a new list before being handed to the selector.
        binding.categoryChipSelector.setItems(new ArrayList<>(items));
    }

    private void onRouteSelected(BasePickListItem model) {
        binding.categoryChipSelector.setSelectedItems(Collections.singletonList(model));
    }

    private void onAlertUpdated(Boolean alertUpdated) {
        if (ViewUtils.isTrue(alertUpdated)) {
            // Alert times use the resident's zone and fall back to the device default zone when no
            // resident is set.
            ZoneId timezone = viewModel.getResident() != null ? viewModel.getResident().getZoneId() : ZoneId.systemDefault();
            binding.alertDetailView.setAlertInfo(viewModel.getOrder().getAlertInfo(), timezone);
            binding.setOrderItem(viewModel.getAlertInfoModel());
        }
    }

    private void onInfoUpdated(Boolean infoUpdated) {
        if (ViewUtils.isTrue(infoUpdated)) {
            binding.setAlertItem(viewModel.getOrderSummaryModel());
        }
    }

    /**
     * Any other action, including NONE, is ignored.
     */
    private void onViewAction(EditNewOrderDetailsViewModel.ViewActions action) {
        if (action == EditNewOrderDetailsViewModel.ViewActions.ADD_ORDER_TO_QUEUE) {
            onOrderAddedToQueue();
        } else if (action == EditNewOrderDetailsViewModel.ViewActions.SELECT_SCHEDULE_TEMPLATE) {
            showScheduleTemplatePicker();
        }
    }

    private void showDialogMessage(AddOrderBaseViewModel.ViewMessage value) {
        if (value != null) {
            hostActivity.createAlertDialog(hostActivity,
                    value.getTitle(), value.getText(),
                    getString(R.string.ok), null, null, null)
                    .show();
        }
    }

    private void onTitleChanged(Boolean titleChanged) {
        binding.doseDetailView.setItemTitle(buildPharmacyTitle());
    }

    /**
     * Rebinding the whole view model makes the layout re-evaluate every expression that depends on
     * the medication source.
     */
    private void onMedSourceChanged(MedSource source) {
        binding.setViewModel(viewModel);
    }

    private void onUnitOptionsLoaded(List<BasePickListItem> uomOptions) {
        binding.scheduleChipSelector.setItems(new ArrayList<>(uomOptions));
        binding.chipSelector.setItems(new ArrayList<>(uomOptions));
    }

    private void onUnitChanged(BasePickListItem unit) {
        binding.scheduleChipSelector.setSelectedItems(Collections.singletonList(unit));
        binding.chipSelector.setSelectedItems(Collections.singletonList(unit));
    }

    private void onNavigationClicked(View view) {
        hostActivity.onBackPressed();
    }

    /**
     * Opens the pharmacy notes input screen.
     */
    public void openPharmacyNotes() {
        // Request code 2 returns through onActivityResult, where the note text is read from the
        // activity store.
        hostActivity.replaceFragment(NoteInputFragment.newInstance(
                this,
                2,
                viewModel.getNursePharmNotes(),
                getString(R.string.edit_new_order_details_pharmacy_notes),
                InputFieldEnums.PHARMACY_NOTE.getMaxLength()));
    }

    /**
     * For a controlled pharmacy, the title is built by ViewUtils.highlightText from the non-EPCS
     * title and the EPCS warning, using the critical color and a 0.8 relative size; otherwise it
     * is the plain pharmacy title.
     */
    public SpannableStringBuilder buildPharmacyTitle() {
        if (viewModel.isControlledPharmacy()) {
            return ViewUtils.highlightText(
                    PEApplication.getInstance().getString(R.string.edit_order_pharmacy_non_epcs),
                    PEApplication.getInstance().getString(R.string.edit_order_pharmacy_epcs_warn),
                    R.color.critical,
                    new RelativeSizeSpan(0.8f));
        }
        return new SpannableStringBuilder(PEApplication.getInstance().getString(R.string.edit_order_pharmacy));
    }

    /**
     * @return The screen name
     */
    @Override
    public String getScreenName() {
        return "Edit New Order";
    }

    /**
     * An empty result is ignored, and only the first item's id is applied.
     */
    private void onMedSourceSelected(List<BasePickListItem> result) {
        if (!result.isEmpty()) {
            viewModel.setMedicationSourceId(result.get(0).getId());
        }
    }

    /**
     * An empty result leaves the refill count unchanged.
     */
    private void onRefillsSelected(List<PickableNumber> result) {
        if (!result.isEmpty()) {
            viewModel.setRefills(result.get(0).getId());
        }
    }

    /**
     * The template code becomes the pick-list id so onScheduleTemplateSelected can turn it back
     * into a template with ScheduleTemplate.fromCode.
     */
    private static BasePickListItem toPickListItem(ScheduleTemplate template) {
        return new BasePickListItem(template.getCode(), template.getLabel());
    }

    /**
     * No editor opens when the view model returns null for the chosen template.
     */
    private void onScheduleTemplateSelected(List<BasePickListItem> result) {
        if (!result.isEmpty()) {
            int code = result.get(0).getId();
            NewClinicalOrderSchedule newSchedule = viewModel.createScheduleFromTemplate(ScheduleTemplate.fromCode(code));
            if (newSchedule != null) {
                openScheduleEditor(viewModel.getResident(), viewModel.getOrder(), newSchedule, viewModel.getOrdersConfiguration());
            }
        }
    }

    /**
     * Create a new fragment instance
     */
    public static EditNewOrderDetailsFragment newInstance(
            PEBaseActivity activity,
            Fragment targetFragment, int targetRequestCode, int mode,
            Resident resident, List<NewClinicalOrder> queue, NewClinicalOrder newOrder,
            OrdersConfiguration ordersConfiguration) {

        EditNewOrderDetailsFragment fragment = new EditNewOrderDetailsFragment();
        // Results from this screen go to the target fragment under the given request code.
        fragment.setTargetFragment(targetFragment, targetRequestCode);

        // The large objects go into the host activity's store keyed by this fragment, and
        // initViewModel reads them back by the same keys.
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.NEW_ORDER, newOrder);
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.ORDER_QUEUE, queue);
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.ORDERS_CONFIGURATION, ordersConfiguration);

        Bundle args = new Bundle();
        args.putInt(UniqueKeys.MODE, mode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Called from onStart, so the binding gets the current alert and formulary models again
     * whenever the screen comes back from a child screen.
     */
    private void bindViewModel() {
        AlertDisplay alertModel = viewModel.getAlertInfoModel();
        FormularyStatus summaryModel = viewModel.getOrderSummaryModel();
        binding.alertDetailView.setViewModel(alertModel);
        binding.setOrderItem(alertModel);
        binding.setAlertItem(summaryModel);
        binding.setViewModel(viewModel);
    }

    public void openScheduleEditor(
            Resident resident,
            NewClinicalOrder newOrder, NewClinicalOrderSchedule schedule, OrdersConfiguration ordersConfiguration) {
        // Request code 5 brings the edited schedule back in the result intent, where it is passed
        // to saveSchedule.
        hostActivity.replaceFragment(EditNewOrderScheduleFragment.newInstance(
                hostActivity, this, 5,
                viewModel.getMode(),
                resident,
                newOrder,
                schedule,
                ordersConfiguration
        ));
    }

    public void openPharmacySelector() {
        // Request code 0, and the chosen pharmacy comes back through the activity store under the
        // PHARMACY key, not the intent.
        hostActivity.replaceFragment(SelectPharmacyFragment.newInstance(
                hostActivity,
                this,
                0,
                viewModel.getResident().getClientId(),
                viewModel.getPharmacy(),
                null
        ));
    }

    /**
     * Shows the route of administration picker dialog.
     */
    public void showRouteOfAdminPicker() {
        // Search is turned on only above ten entries; for example, eleven routes get a search
        // field and ten do not.
        List<? extends BasePickListItem> pickList = BasePickListItem.toPickList(viewModel.getOrdersConfiguration().getRouteOfAdminMap(), true);
        List<BasePickListItem> items = new ArrayList<>(pickList);

        // The current route is preselected, and the pick returns at once under request code 1.
        hostActivity.replaceFragment(PickListFragment.newInstanceWithPreselected(
                this, 1,
                items, viewModel.getRouteOfAdmin().getValue(),
                R.layout.list_item_picklist,
                getString(R.string.edit_new_order_details_route_of_admin)
        ).setReturnOnSelect(true)
                .setSearchEnabled(pickList.size() > 10));
    }

    /**
     * Shows the UOM picker.
     */
    public void showUnitOfMeasurePicker() {
        // Uses the view model's unit map, and the result returns under request code 3 with the
        // same more-than-ten rule for search.
        List<? extends BasePickListItem> pickList = BasePickListItem.toPickList(viewModel.getUomMap(), true);
        List<BasePickListItem> items = new ArrayList<>(pickList);

        hostActivity.replaceFragment(PickListFragment.newInstanceWithPreselected(
                this, 3,
                items, viewModel.getQuantityUom().getValue(),
                R.layout.list_item_picklist,
                getString(R.string.edit_order_unit_of_measure)
        ).setReturnOnSelect(true)
                .setSearchEnabled(pickList.size() > 10));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK, such as a cancelled child screen, leave the view model untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // The route picker returns its choice as a serializable intent extra, and a
                    // null choice is skipped.
                    BasePickListItem selected = (BasePickListItem) data.getSerializableExtra("extra_selected_item");
                    if (selected != null) {
                        viewModel.selectRouteOfAdmin(selected.getId());
                    }
                    break;
                }

                case 3: {
                    //noinspection ConstantConditions
                    BasePickListItem selected = (BasePickListItem) data.getSerializableExtra("extra_selected_item");
                    // Both the item and its id must be non-null before the unit is set.
                    if (selected != null && selected.getId() != null) {
                        viewModel.setQuantityUom(selected.getId());
                    }
                    break;
                }

                case 4: {
                    // The note screen writes its text to the activity store, and it is passed on
                    // even when null.
                    String text = (String) hostActivity.getFragmentExtra(this, UniqueKeys.NOTE_TEXT);
                    viewModel.setNurseInstructions(text);
                    break;
                }
                case 2: {
                    String text = (String) hostActivity.getFragmentExtra(this, UniqueKeys.NOTE_TEXT);
                    viewModel.setNursePharmNotes(text);
                    break;
                }

                case 0: {
                    // A null pharmacy leaves the current one in place.
                    Pharmacy selected = (Pharmacy) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.PHARMACY);
                    if (selected != null) {
                        viewModel.setPharmacy(selected);
                    }
                    break;
                }
                case 5: {
                    // The schedule editor returns the schedule in the intent, and it is passed to
                    // saveSchedule without a null check.
                    NewClinicalOrderSchedule schedule = (NewClinicalOrderSchedule) data.getSerializableExtra(UniqueKeys.PrimaryKeys.SCHEDULE);
                    viewModel.saveSchedule(schedule);
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasUnsavedChanges(true);
        // The view model exists before onCreateView, which relies on it for binding and observers.
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_new_order_details, container, false);
        // Ties the binding's LiveData expressions to the view's lifecycle rather than the
        // fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Observers are attached last so their first delivered values land on fully wired views
        // and adapter.
        setupScheduleList();
        setupViews();
        setupToolbar();
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public int getScrollViewId() {
        return R.id.scroll_view;
    }

    /**
     * Handles the back action: leaves the details view first, then checks for unsaved changes.
     */
    @Override
    public boolean isScrollRestoreReady() {
        // While the details layout is showing, back switches the view without animation and
        // consumes the event.
        if (isShowingDetails()) {
            showNextView(false);
            return true;
        }

        // When no save is in progress, onCloseRequested decides whether to warn; during a save,
        // the unsaved-work mark is cleared.
        if (viewModel.isSaving() == false) {
            onCloseRequested();
        } else {
            clearUnsavedWork();
        }
        return super.isScrollRestoreReady();
    }

    @Override
    public void onStart() {
        super.onStart();

        bindViewModel();
    }

    @Override
    public void onStop() {
        super.onStop();

        hideKeyboard();
    }

    public void showNextView(boolean explode) {
        // The expanding switch also marks the alert as seen on both the working order and the
        // original order, so the two agree on that flag.
        if (explode) {
            binding.viewSwitcher.setInAnimation(hostActivity, R.anim.expand);
            binding.viewSwitcher.showNext();
            viewModel.getOrder().setAlertSeen(true);
            viewModel.getOriginalOrder().setAlertSeen(true);
            hideKeyboard();
        } else {
            // A null in-animation makes the switch back immediate.
            binding.viewSwitcher.setInAnimation(null);
            binding.viewSwitcher.showNext();
        }
    }

    /**
     * Displays the medication source types to select
     */
    public void showMedSourcePicker() {
        // The medication source map is passed through MedSource.buildDisplayMap before it becomes
        // pick-list items.
        List<BasePickListItem> items = new ArrayList<>(BasePickListItem.toPickList(
                MedSource.buildDisplayMap(viewModel.getOrdersConfiguration().getMedicationSourceMap()),
                false
        ));

        // The current source is preselected by its code, so getMedicationSource must already hold
        // a value here.
        new PickListDialog<>(hostActivity, items, this::onMedSourceSelected)
                .setSelectedItem(BasePickListItem.findById(items, viewModel.getMedicationSource().getValue().getCode()))
                .setTitleRes(R.string.edit_new_order_details_permanent_medication_source)
                .setSelectImmediately(true)
                .show();
    }

    /**
     * Action handler for the info icon next to the quantity unit spinner.
     */
    public void showQuantityInfo() {
        hostActivity.createAlertDialog(hostActivity,
                PEApplication.getInstance().getString(R.string.edit_order_quantity_info_title),
                PEApplication.getInstance().getString(R.string.edit_order_quantity_info_msg),
                getString(R.string.ok), null, null, null).show();
    }

    /**
     * Displays a list of refill values to select
     */
    public void showRefillsPicker() {
        // Choices come from PickableNumber.range, from 0 up to the order's max refill count.
        PickListDialog<PickableNumber, Integer> refillsPicker = new PickListDialog<>(hostActivity,
                PickableNumber.range(0, viewModel.getOrder().getMaxRefills()),
                this::onRefillsSelected);

        // The current refill count is wrapped in a PickableNumber so the dialog can mark it as
        // selected.
        refillsPicker.setSelectedItem(new PickableNumber(viewModel.getRefills().getValue()))
                .setTitleRes(R.string.select_refills_title)
                .setSelectImmediately(true)
                .show();
    }

    /**
     * Displays a list of schedule template presets
     */
    public void showScheduleTemplatePicker() {
        // Each default template becomes an item whose id is its code.
        List<BasePickListItem> items = ScheduleTemplate.getDefaultTemplates().stream()
                .map(EditNewOrderDetailsFragment::toPickListItem)
                .collect(Collectors.toList());

        PickListDialog<BasePickListItem, Integer> dosage = new PickListDialog<>(hostActivity, items, this::onScheduleTemplateSelected);
        dosage.setTitleRes(R.string.edit_new_order_details_add_schedule)
                .setSelectImmediately(true)
                .show();
    }

    private boolean isShowingDetails() {
        // Compares view identity, so it is true only while the details layout is the switcher's
        // current child.
        return binding.detailsLayout == binding.viewSwitcher.getCurrentView();
    }

    public void onSaveRequested() {
        // Any result comes back through viewActions, and ADD_ORDER_TO_QUEUE leads to
        // onOrderAddedToQueue.
        viewModel.submitOrder();
    }

    private void onCloseRequested() {
        if (viewModel.isOrderChanged()) {
            // An order already in the queue gets the general unsaved warning, and a not-yet-added
            // order gets the unsaved-order message.
            String message = getString(viewModel.getOrder().isAdded()
                    ? R.string.unsaved_warning_dialog_text
                    : R.string.unsaved_order_msg);
            markUnsavedWork(message);
        } else {
            // With nothing changed, the screen returns CANCELED and drops its unsaved-work mark.
            returnResult(Activity.RESULT_CANCELED, null);
            clearUnsavedWork();
        }
    }

    private void onOrderAddedToQueue() {
        // The edited order is put in the activity store for the target fragment under NEW_ORDER
        // before the OK result is posted, so the target reads it from there and not from the
        // intent.
        hostActivity.setFragmentValue(getTargetFragment(), UniqueKeys.PrimaryKeys.NEW_ORDER, viewModel.getOrder());
        postResult(Activity.RESULT_OK, null);
    }

    /**
     * Shows a screen to input nursing instructions.
     */
    public void openNursingInstructions() {
        // Request code 4 returns through onActivityResult, which reads the note text from the
        // activity store and sets the nursing instructions.
        hostActivity.replaceFragment(NoteInputFragment.newInstance(
                this,
                4,
                viewModel.getNurseInstructions(),
                getString(R.string.edit_order_nursing_instructions),
                InputFieldEnums.NURSE_INSTRUCTION.getMaxLength()
        ));
    }
}
