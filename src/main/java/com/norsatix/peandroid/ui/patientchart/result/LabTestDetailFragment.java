/*
 * Shows one lab test result: the resident summary, the result value with its units, a
 * reference-range note and an attachment entry. newInstance registers the resident and the result
 * detail on the host activity, and onCreate reads the detail back. onCreateView binds the detail,
 * using "-" when the result or the range is blank. Clicking the attachment at position 0 opens the
 * result's file in a container activity.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.model.LabReportDetail;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;

import pe.solrovan.UniqueKeys;
import pe.prinotix.ResultInfoDetailBinding;
import pe.text.StringUtils;
import pe.attachment.AttachmentViewModel;

/**
 * show lab test detail.
 */

public class LabTestDetailFragment extends ResultBaseFragment implements AttachmentViewModel {
    /**
     * Read from the host activity in onCreate and dereferenced in bindViews, so it must have been
     * registered, as newInstance does.
     */
    private LabReportDetail detail;
    private ResultInfoDetailBinding binding;



    /**
     * The resident and the detail go to the activity's fragment values, and only the chart-module
     * flag goes into the arguments.
     */
    public static LabTestDetailFragment newInstance(PEBaseActivity peBaseActivity, Resident resident, LabReportDetail detail, boolean fromChartModule) {
        LabTestDetailFragment fragment = new LabTestDetailFragment();

        peBaseActivity.setFragmentValue(fragment,
                UniqueKeys.PrimaryKeys.RESIDENT,
                resident);

        peBaseActivity.setFragmentValue(fragment,
                UniqueKeys.PrimaryKeys.LAB_REPORT_DETAIL, detail);

        Bundle bundle = new Bundle();
        bundle.putBoolean(UniqueKeys.FROM_CHART_MODULE, fromChartModule);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.test_details);
    }

    @Override
    public String getScreenName() {
        return "Laboratory Result Detail";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detail = (LabReportDetail) hostActivity
                .getFragmentExtra(this,
                        UniqueKeys.PrimaryKeys.LAB_REPORT_DETAIL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lab_test_detail, container, false);
        setupToolbar(binding.toolbar);
        bindViews();
        return binding.getRoot();
    }

    private void bindViews() {
        binding.summaryView.bind(hostActivity, resident);
        // For example, a blank range with units "mg/dL" passes "-" and "mg/dL" to ref_range_desc.
        String refRange = StringUtils.isBlank(detail.getRefRange()) ? "-"
                : detail.getRefRange();
        binding.noteText.setText(getString(R.string.ref_range_desc,
                refRange,
                StringUtils.nullToEmpty(detail.getUnits())));

        String defaultResult = StringUtils.isBlank(detail.getResult()) ? "-"
                : detail.getResult();
        // Here units that are blank, even whitespace only, become "". The note above keeps such
        // units, because nullToEmpty replaces only null.
        binding.resultItem.setItemTitle(getString(R.string.lab_report_result_format,
                defaultResult,
                StringUtils.isBlank(detail.getUnits()) ? "" : detail.getUnits()
        ));
        binding.setResident(resident);
        binding.setLabReport(detail);
        // The fragment itself is the binding's attachment handler, so clicks in the layout arrive
        // at onAttachmentClick.
        binding.setPatientState(this);
    }

    @Override
    public void onAttachmentClick(int position) {
        // Only position 0 opens anything. It uses the resident's client id and the result's file
        // id as text.
        if (position == 0) {
            Bundle bundle = ResultAttachmentFragment.createFileArgs(resident.getClientId(), detail.getFileId().toString());
            hostActivity.openFragment(this, PEContainerActivity.class, ResultAttachmentFragment.class, bundle, 0);
        }
    }
}
