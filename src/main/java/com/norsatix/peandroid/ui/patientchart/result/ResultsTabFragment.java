/*
 * Summary tab for one resident's result alerts, with three items that open vitals, lab or
 * radiology lists. onStart redraws the last cached response and then requests fresh alerts; a
 * pull-to-refresh repeats the request. The response comes back on the main thread and is matched
 * by a receiver id made from the resident id. Success caches the response and hides the header
 * text, while failure clears the cache and shows it. Clicks open a child list only for a category
 * that has data, highlight the tapped item, and attachChild clears the highlight.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.ResultApi;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;

import org.greenrobot.eventbus.ThreadMode;

import pe.result.ResultAlertsAdapter;
import pe.prinotix.ResultDetailBinding;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.mitavel.base.ChildAttachable;
import pe.mitavel.base.ChildPagerHost;
import pe.text.StringUtils;

public class ResultsTabFragment extends PEBaseFragment implements View.OnClickListener, ChildPagerHost, ChildAttachable {

   /**
    * Null before the first successful response or after a failure; while null, onClick ignores
    * every tap.
    */
   private ResultApi.ResultAlerts.Response alertsResponse;
   private Resident resident;
   private ResultAlertsAdapter resultsAdapter;
   private ResultDetailBinding binding;

   /**
    * The target id is the hashCode of "resultAlerts" plus the resident id, e.g. resident 42 gives
    * "resultAlerts42".hashCode(). onEventResultAlert rebuilds the same expression, so the two must
    * stay identical.
    */
   private void fetchResultAlerts() {
      new ResultApi.ResultAlerts(resident.getId())
            .setTargetReceiverId(("resultAlerts" + resident.getId()).hashCode())
            .postRequestAsync();
   }

   private void setupViews() {
      resultsAdapter = new ResultAlertsAdapter(PEApplication.getInstance());
      binding.setResultSummary(resultsAdapter);
      binding.thirdItemView.setOnClickListener(this);
      binding.firstItemView.setOnClickListener(this);
      binding.secondItemView.setOnClickListener(this);
      binding.refreshLayout.setColorSchemeResources(R.color.darkPrimaryColorIcon, R.color.primaryColor, R.color.lightPrimaryColor);
      // A refresh gesture sends the same request. The spinner is stopped in onEventResultAlert for
      // both success and failure.
      binding.refreshLayout.setOnRefreshListener(this::fetchResultAlerts);
   }

   public static ResultsTabFragment createInstance(Resident resident) {
      ResultsTabFragment fragment = new ResultsTabFragment();
      Bundle args = new Bundle();
      args.putSerializable(UniqueKeys.residentKey, resident);
      fragment.setArguments(args);
      return fragment;
   }

   /**
    * Compares each item's view id with selectedId; passing -1 matches none of them, so every item
    * turns white.
    */
   private void highlightSelectedItem(@IdRes int selectedId) {
      // Returns early because the parent can call this through attachChild before the view has
      // been created or after it has been destroyed.
      if (binding == null) return;
      final View[] itemViews = new View[]{
            binding.thirdItemView,
            binding.firstItemView,
            binding.secondItemView
      };
      final int highlightColor = ContextCompat.getColor(hostActivity, R.color.default_selected_item_background);
      final int normalColor = ContextCompat.getColor(hostActivity, R.color.white);
      for (View itemView : itemViews) {
         itemView.setBackgroundColor(itemView.getId() == selectedId ? highlightColor : normalColor);
      }
   }

   @Override
   public void attachChild(ChildAttachable child) {
      highlightSelectedItem(-1);
   }

   @Override
   public int getChildContainerId() {
      return R.id.result_tab_container;
   }

   @Override
   public void onClick(View view) {
      final ResultBaseFragment fragment;
      if (alertsResponse == null) return;
      int viewId = view.getId();
      // Vitals and lab open only when their alert count is non-zero, and radiology only when a
      // latest reported date string exists. Otherwise the tap is ignored and the highlight does
      // not change.
      if (viewId == R.id.vitals_result && alertsResponse.getVitalAlert() != 0) {
         fragment = VitalResultListFragment.newInstance(hostActivity, resident, false);
      } else if (viewId == R.id.lab_result && alertsResponse.getLabAlert() != 0) {
         fragment = LabTabFragment.newInstance(hostActivity, resident, false);
      } else if (viewId == R.id.radio_result && StringUtils.isNotEmpty(alertsResponse.getRadiologyLatestReportedDateStr())) {
         fragment = RadiologyResultListFragment.newInstance(hostActivity, resident, false);
      } else {
         fragment = null;
      }
      if (fragment != null) {
         highlightSelectedItem(view.getId());
         hostActivity.replaceFragment(fragment, 1);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getFragmentContext().setEnabled(true);
      if (getArguments() != null) {
         resident = (Resident) getArguments().get(UniqueKeys.residentKey);
      }
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_results_tab, container, false);
      setupViews();
      return binding.getRoot();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventResultAlert(ResultApi.ResultAlerts.Response response) {
      // Responses built for another resident or another requester produce a different hash and are
      // ignored.
      if (!response.isTargetReceiverId(("resultAlerts" + resident.getId()).hashCode())) return;
      if (response.isSuccess()) {
         alertsResponse = response;
         binding.headerText.setVisibility(View.GONE);
      } else {
         alertsResponse = null;
         binding.headerText.setVisibility(View.VISIBLE);
      }
      updateAlerts(alertsResponse);
      binding.refreshLayout.setRefreshing(false);
   }

   public void updateAlerts(ResultApi.ResultAlerts.Response response) {
      if (getView() == null) return;
      // Without a response the summary adapter is unbound as well, so the bound layout falls back
      // to its empty state.
      binding.setResultSummary(response == null ? null : resultsAdapter);
      binding.setResultAlerts(response);
      binding.setResident(resident);
      // The scroll view is shown only when there is no response and the header is hidden. After a
      // failure the header is visible, so it stays GONE, and after a success the response is
      // non-null, so it is GONE too.
      binding.tabView.scrollView.setVisibility((response == null && binding.headerText.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE);
   }

   @Override
   public void onStart() {
      // The cached data is drawn first so a returning user sees the previous summary until the new
      // request answers.
      super.onStart();
      updateAlerts(alertsResponse);
      fetchResultAlerts();
   }
}
