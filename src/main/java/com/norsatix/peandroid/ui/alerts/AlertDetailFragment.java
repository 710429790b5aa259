/*
 * Shows the details of one practitioner alert passed in the fragment arguments. onCreate builds
 * the AlertDetailViewModel through a factory and subscribes it to the bus. onCreateView then
 * inflates the layout, binds the view model, sets up the toolbar and observes loading, errors,
 * resident and view actions. A POPULATE_ALERT_VIEW action triggers populateAlerts, which fills the
 * container from the view model's alert details.
 */
package com.norsatix.peandroid.ui.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.alert.BaseAlertDetail;
import com.norsatix.peandroid.api.alerts.model.alert.PractAlertVO;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.alerts.viewmodel.AlertDetailViewModel;

import pe.zaltania.AlertDetailViewModelFactory;
import pe.common.Constants;
import pe.ixronor.AlertDetailBinding2;
import pe.calnovan.PeStrings;

public class AlertDetailFragment extends PEBaseFragment
{

  private AlertDetailBinding2 binding;
  private AlertDetailViewModel viewModel;

  private void bindViewModel()
  {
    binding.setViewModel(viewModel);
  }

  private void observeViewModel()
  {
    viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
    viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this::onErrorChanged);
    viewModel.getViewActionLiveData().observe(getViewLifecycleOwner(), this::onActionChanged);
    viewModel.getResidentLiveData().observe(getViewLifecycleOwner(), this::onResidentChanged);
  }

  private void setupToolbar()
  {
    // The back arrow appears when the fragment can navigate back or is hosted in a
    // PEContainerActivity; its click is routed to the host's onBackPressed.
    final boolean showBackButton = (canNavigateBack() || hostActivity instanceof PEContainerActivity);

    binding.toolbarActionbar
        .setup(hostActivity, false, null, showBackButton, null)
        .setNavigationOnClickListener(this::onNavigate);
  }


  private void initViewModel()
  {
    PractAlertVO alert = null;
    if(getArguments() != null)
    {
      // Reads the alert stored by createArguments under the same key; without arguments, the
      // factory gets null.
      alert = (PractAlertVO) getArguments().getSerializable(Constants.EXTRA_ALERT);
    }

    AlertDetailViewModelFactory factory = new AlertDetailViewModelFactory(alert);
    // The provider returns the existing view model across configuration changes, so subscribeToBus
    // may run on an already registered instance, which its isRegistered check tolerates.
    viewModel = new ViewModelProvider(this, factory).get(AlertDetailViewModel.class);
    viewModel.subscribeToBus();
  }

  //LIVE DATA CALLBACK REGION

  private void onLoadingChanged(final Boolean aBoolean)
  {
    // A null value counts as not loading and hides the host's progress.
    if(null != aBoolean && aBoolean)
    {
      hostActivity.showProgress();
    }
    else
    {
      hostActivity.hideProgress();
    }
  }

  private void onErrorChanged(final PccStatusResponse pccStatusResponse)
  {
    // The base view model starts errorResponse as null, so that first value shows no toast.
    if(null != pccStatusResponse)
    {
      hostActivity.showErrorToast(pccStatusResponse);
    }
  }

  private void onActionChanged(final AlertDetailViewModel.ViewActions action)
  {
    if(action != AlertDetailViewModel.ViewActions.NONE)
    {
      switch(action)
      {
        case POPULATE_ALERT_VIEW:
          populateAlerts();
          break;

        case NONE:
        default:
          break;
      }
    }
  }

  private void onResidentChanged(final Resident resident)
  {
    binding.patientChartSummaryInfo.bind(hostActivity, resident);
  }

  private void onNavigate(final View view)
  {
    hostActivity.onBackPressed();
  }

  //END LIVE DATA CALLBACK REGION

  public static Bundle createArguments(final PractAlertVO alert)
  {
    final Bundle bundle = new Bundle();

    bundle.putSerializable(Constants.EXTRA_ALERT, alert);

    return bundle;
  }

  /**
   * dynamically populate alerts from `viewModel.getAlertDetails`
   */
  private void populateAlerts()
  {
    if(!isFragmentAlive())
    {
      return;
    }

    final ViewGroup container = binding.alertDetailContainer;

    // With no details, the container is left untouched, so any views added earlier stay in place.
    if(!PeStrings.isListEmpty(viewModel.getAlertDetails()))
    {
      container.removeAllViews();

      for(BaseAlertDetail alert : viewModel.getAlertDetails())
      {
        Integer layoutId = null;
        // Only the parent alert's type decides the layout, so every detail gets the same result;
        // for any type other than "CIC", nothing is inflated and the cleared container stays
        // empty.
        if("CIC".equals(viewModel.getAlert().getAlertType()))
        {
          layoutId = R.layout.fragment_high_risk_alert_detail;
        }

        if(layoutId != null)
        {

          // Each detail gets its own binding, inflated without attaching and then added
          // explicitly, so the container holds one view per detail.
          final ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, container, false);

          binding.setVariable(4, alert);
          container.addView(binding.getRoot());
        }
      }
    }
  }

  @Override
  public String getScreenName()
  {
    return "Alert Detail";
  }

  @Override
  public void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initViewModel();
  }

  @Override
  public @Nullable View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
  {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alert_detail, container, false);
    binding.setLifecycleOwner(getViewLifecycleOwner());

    bindViewModel();
    setupToolbar();
    observeViewModel();

    return binding.getRoot();
  }
}
