/*
 * Shows one diagnostic report in a two-page tab pager (results and detail) under a resident
 * summary header. onCreate reads the resident from the host activity's fragment extras and, when
 * arguments exist, requests the report by id asynchronously. The response arrives through an
 * EventBus subscriber on the main thread and is matched to this fragment's receiver id. On success
 * the report is wrapped in a controller that becomes the binding's view model and is handed to
 * every pager page that implements Consumer. The controller's actions open the attachment screen
 * or change the review status, and a successful review change refetches the report.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.diagnosticreports.DiagnosticReportApi;
import com.norsatix.peandroid.api.diagnosticreports.model.DiagnosticReport;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.uicomponent.PluggableFragmentPagerAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pe.torranor.FragmentStateStore;
import pe.solrovan.UniqueKeys;
import pe.ixronor.PatientChartBinding;
import pe.mitavel.base.Consumer;
import pe.ixmelio.DiagnosticReportItem;

public class LabReportTabFragment extends PEBaseFragment {
    private PatientChartBinding binding;
    private Resident resident;
    private PluggableFragmentPagerAdapter pagerAdapter5;
    private DiagnosticReport report;
    private DiagnosticReportItem reportController;

    /**
     * Builds the view model for the given report and the current resident. Its callbacks close
     * over this fragment, so they act on whatever report and host activity the fragment holds when
     * they fire.
     */
    private DiagnosticReportItem createReportController(DiagnosticReport report) {
        return new DiagnosticReportItem(resident, report, new DiagnosticReportItem.ReportActions() {
            private void handleReviewResult(boolean success) {
                if (success) {
                    // Refetches using the fragment's report field, while onToggleReview uses the
                    // captured parameter; the two match whenever the controller was built from the
                    // field. The new response then rebuilds the controller.
                    fetchReport(LabReportTabFragment.this.report.getReportId());
                } else {
                    hostActivity.showLongToast(getString(R.string.error_general));
                }

            }

            @Override
            public void onAccept() {
                openAttachment();
            }

            @Override
            public void onToggleReview(boolean reviewed) {
                // The handler reports only success or failure back to handleReviewResult. A
                // failure shows a general error toast and leaves the displayed report unchanged.
                new ReviewReportHandler(LabReportTabFragment.this.hostActivity)
                        .setListener(success -> handleReviewResult(success))
                        .updateReviewStatus(report.getReportId(), reviewed, ReviewReportHandler.From.REPORT);
            }


        });
    }

    /**
     * The progress indicator shown here is hidden in onEventGetDiagnosticReports on either
     * outcome, but only for a response tagged with this fragment's receiver id.
     */
    private void fetchReport(String id) {
        hostActivity.showProgress();
        new DiagnosticReportApi.GetDiagnosticReport(id)
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    private void setupTabs() {
        // After a view is recreated, a report already received is bound again here, so the header
        // does not stay empty until the next fetch.
        if (report != null) {
            reportController = createReportController(report);
            binding.setViewModel(reportController);
        }

        // Pages are created once per fragment instance and reused when the view is recreated, so
        // the pager never gets duplicate pages.
        if (pagerAdapter5 == null) {
            pagerAdapter5 = new PluggableFragmentPagerAdapter(getChildFragmentManager());
            pagerAdapter5.addFragment(LabReportResultsFragment.newInstance(hostActivity, resident), getString(R.string.lab_report_tab_report_title));
            pagerAdapter5.addFragment(LabReportDetailFragment.newInstance(), getString(R.string.lab_report_tab_detail_title));
        }

        binding.summaryView.bind(hostActivity, resident);
        binding.pager.setAdapter(pagerAdapter5);
        binding.tabLayout.setupWithViewPager(binding.pager);
        // The listener is attached to the freshly inflated tab layout each time the view is built.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = pagerAdapter5.getItem(tab.getPosition());
                // The analytics label comes from the page's type, not from its position.
                PEApplication.getInstance().getApiClient().trackEvent("Laboratory", "Switch Report Screen",
                        fragment instanceof LabReportResultsFragment ? "Report Result" : "Report Detail",
                        null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public String getScreenName() {
        return "";
    }


    private void setupToolbar() {
        binding.toolbar.setup(hostActivity,
                false, null,
                true, null)
                .setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        hostActivity.onBackPressed();
    }

    /**
     * The resident goes into the shared FragmentStateStore under a freshly generated key rather
     * than into the Bundle. Only that key, the report id and the chart-module flag travel in the
     * arguments.
     */
    public static Bundle createArguments(Resident resident, String diagnosticReportId, boolean fromChartModule) {

        Bundle arguments = new Bundle();
        String key = FragmentStateStore.getInstance().generateKey();

        FragmentStateStore.getInstance().putPending(key,
                UniqueKeys.PrimaryKeys.RESIDENT,
                resident);

        arguments.putString(UniqueKeys.DIAGNOSTIC_REPORT_ID, diagnosticReportId);
        arguments.putBoolean(UniqueKeys.FROM_CHART_MODULE, fromChartModule);
        arguments.putString(UniqueKeys.STATE_STORE_KEY, key);
        return arguments;
    }


    /**
     * Registers the resident on the activity and puts only the report id in the arguments. The
     * chart-module flag is not set on this path.
     */
    public static LabReportTabFragment newInstance(PEBaseActivity peBaseActivity, Resident resident, String diagnosticReportId) {

        LabReportTabFragment fragment = new LabReportTabFragment();
        Bundle args = new Bundle();

        peBaseActivity.setFragmentValue(fragment,
                UniqueKeys.PrimaryKeys.RESIDENT,
                resident);

        args.putString(UniqueKeys.DIAGNOSTIC_REPORT_ID, diagnosticReportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);

        resident = (Resident) hostActivity
                .getFragmentExtra(this,
                        UniqueKeys.PrimaryKeys.RESIDENT);


        // Without arguments no request is made, so the view never gets a view model.
        if (getArguments() != null) {
            String id = getArguments().getString(UniqueKeys.DIAGNOSTIC_REPORT_ID);
            fetchReport(id);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lab_report_tab, container, false);
        setupToolbar();
        setupTabs();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetDiagnosticReports(DiagnosticReportApi.GetDiagnosticReport.ResponseAdapter event) {

        // Responses aimed at other receivers are ignored, so requests from other screens cannot
        // change this one.
        if (!event.isTargetReceiverId(getFragmentContext().getReceiverId())) return;
        hostActivity.hideProgress();
        if (event.isSuccess()) {
            report = event.getResponse();
            reportController = createReportController(report);
            binding.setViewModel(reportController);

            dispatchReport(report);
        } else {
            hostActivity.showErrorToast(event);
        }
    }

    /**
     * Pages that do not implement Consumer are skipped. Each Consumer page receives the same
     * report instance.
     */
    private void dispatchReport(DiagnosticReport report) {
        for (int i = 0; i < pagerAdapter5.getCount(); i++) {
            Fragment fragment = pagerAdapter5.getItem(i);
            if (fragment instanceof Consumer) {
                Consumer reportConsumer = (Consumer) fragment;
                reportConsumer.accept(report);
            }
        }
    }

    /**
     * Uses the id of the report currently held in the field. Request code 0 is passed to the
     * container activity.
     */
    private void openAttachment() {
        PEApplication.getInstance().getApiClient().trackEvent("Laboratory", "View Attachment from Detail", null, null);
        Bundle bundle = ResultAttachmentFragment.createDiagnosticReportArgs(report.getReportId());
        hostActivity.openFragment(this, PEContainerActivity.class, ResultAttachmentFragment.class, bundle, 0);
    }
}
