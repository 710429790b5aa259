/*
 * Shows a read-only view of a new order being entered, for one resident. newInstance stores the
 * resident and the order on the host activity, and onCreate reads them back under the same keys.
 * onCreate also looks up the medical professional for the resident's facility in the session
 * state, and from these three values it builds the detail view model through a factory.
 * onCreateView then inflates the layout, sets the toolbar from the view model's title and binds
 * the view model to the layout, so the view model must exist before the view is created.
 */
package com.norsatix.peandroid.ui.addorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import pe.solrovan.UniqueKeys;
import pe.selveto.NewOrderViewModelFactory;
import pe.syderen.NewClinicalOrderDetailViewModel;
import pe.torranor.SessionState;
import pe.ixronor.OrderDetailBinding;

/**
 * A detail view for order entry - not designed to be saved or edited.
 */
public class NewOrderDetailFragment extends PEBaseFragment {
    /**
     * Created in onCreate, which runs before onCreateView, so it is ready when setupToolbar and
     * bindViewModel read it.
     */
    private NewClinicalOrderDetailViewModel viewModel;

    private OrderDetailBinding binding;

    @Override
    public String getScreenName() {
        return "Order Detail";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: both values must have been stored on the host under these keys, as
        // newInstance does; the resident is dereferenced just below, so it must not be null.
        final Resident resident = hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        final NewClinicalOrder newOrder = hostActivity.getFragmentExtra(this,
                UniqueKeys.PrimaryKeys.NEW_ORDER);

        // The professional is chosen by the resident's facility id.
        final MedicalProfessional professional = SessionState.getInstance()
                .findProfessional(resident.getFacId());

        final NewOrderViewModelFactory viewModelFactory = new NewOrderViewModelFactory(professional,
                resident,
                newOrder);
        // Scoped to this fragment: the provider builds through the factory only when no instance
        // is held yet for this owner, and returns the existing one otherwise.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(NewClinicalOrderDetailViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_order_detail, container, false);
        // Needed so LiveData values bound in the layout update with the view lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // The toolbar title is read once here, so a later change to the view model's title does
        // not reach the toolbar.
        setupToolbar();
        bindViewModel();
        return binding.getRoot();
    }

    private void bindViewModel() {
        binding.setOrderDetail(viewModel);
    }

    private void setupToolbar() {
        binding.toolbar
                .setup(hostActivity, true, viewModel.getTitle(), true, null)
                .setNavigationOnClickListener(this::onNavigateBackClicked);
    }

    private void onNavigateBackClicked(View view) {
        hostActivity.onBackPressed();
    }

    /**
     * Passes its data through the host activity rather than an arguments bundle, and sets no
     * target fragment because this screen returns no result.
     */
    public static NewOrderDetailFragment newInstance(PEBaseActivity hostActivity,
                                                     Resident resident,
                                                     NewClinicalOrder newOrder) {
        NewOrderDetailFragment fragment = new NewOrderDetailFragment();
        hostActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        hostActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.NEW_ORDER, newOrder);
        return fragment;
    }
}
