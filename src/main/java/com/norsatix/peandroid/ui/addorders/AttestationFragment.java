/*
 * Shows an attestation screen for one AttestationParam. newInstance stores the param as a
 * Serializable argument; onCreate reads it back, or uses null when there are no arguments, and
 * hands it to a factory that builds the fragment-scoped view model. onCreateView inflates the
 * layout, ties the binding to the view lifecycle, binds the view model and wires the toolbar's
 * back navigation.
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
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.addorders.model.AttestationParam;

import pe.syderen.AttestationViewModel;
import pe.solrovan.UniqueKeys;
import pe.ixronor.ToolbarPanelBinding;
import pe.selveto.AttestationViewModelFactory;

public class AttestationFragment extends PEBaseFragment {

    private ToolbarPanelBinding binding;
    private AttestationViewModel viewModel;

    private void bindViewModel() {
        binding.setDetailState(viewModel);
    }

    private void setupToolbar() {
        binding.toolbar.setup(this.hostActivity, false, null, true, null)
                .setNavigationOnClickListener(this::onNavigationClick);
    }

    private void initViewModel() {
        Bundle arguments = getArguments();
        // A missing arguments bundle gives a null param, which is still passed to the factory.
        AttestationParam param =
                arguments != null ? (AttestationParam) arguments.getSerializable(
                        UniqueKeys.ATTESTATION_PARAM)
                        : null;

        AttestationViewModelFactory factory = new AttestationViewModelFactory(param);
        viewModel = new ViewModelProvider(this, factory).get(AttestationViewModel.class);
    }

    private void onNavigationClick(View v) {
        hostActivity.onBackPressed();
    }

    public static AttestationFragment newInstance(AttestationParam param) {
        AttestationFragment fragment = new AttestationFragment();

        Bundle arg = new Bundle();
        arg.putSerializable(UniqueKeys.ATTESTATION_PARAM, param);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created here, before onCreateView binds it.
        initViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater
                , R.layout.fragment_attestation
                , container
                , false);
        // Ties the binding to the view's lifecycle so LiveData values in the layout update only
        // while the view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindViewModel();
        setupToolbar();
        return binding.getRoot();
    }
}
