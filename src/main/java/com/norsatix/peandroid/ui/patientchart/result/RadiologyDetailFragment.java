/*
 * Shows one radiology report for a resident. The report arrives through the host activity's
 * per-fragment value store and is read back in onCreate. In onCreateView it is bound into the
 * data-binding layout together with the resident and the chart summary header. The fragment is its
 * own attachment view model, so attachment taps in the layout come back to onAttachmentClick,
 * which builds arguments for ResultAttachmentFragment and opens it in a container activity.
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
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;

import pe.valdatia.RadiologyReportBinding;
import pe.torranor.FragmentStateStore;
import pe.solrovan.UniqueKeys;
import pe.attachment.AttachmentViewModel;

public class RadiologyDetailFragment extends ResultBaseFragment implements AttachmentViewModel {
    private RadiologyReportBinding binding;
    private RadiologyReportDetail radiologyDetail;

    /**
     * Must run after inflation in onCreateView and after onCreate has read radiologyDetail;
     * otherwise the layout is bound to a null report.
     */
    private void setupViews() {
        binding.patientChartSummary.bind(hostActivity, resident);
        binding.setResident(resident);
        binding.setReportDetail(radiologyDetail);
        binding.setViewModel(this);
    }

    /**
     * Stores the resident and the report with the host under this fragment's keys rather than in
     * the Bundle. onCreate reads the report back through getFragmentExtra, so the same host must
     * later serve this fragment. Only the standalone flag travels in the arguments.
     */
    public static RadiologyDetailFragment newInstance(PEBaseActivity host, Resident resident, RadiologyReportDetail
            radiologyDetail, boolean standalone) {
        RadiologyDetailFragment fragment = new RadiologyDetailFragment();
        host.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        host.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RADIOLOGY_DETAIL, radiologyDetail);
        Bundle args = new Bundle();
        args.putBoolean(UniqueKeys.STANDALONE, standalone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used instead of newInstance when the fragment is built elsewhere. The resident and report
     * are parked as pending entries in FragmentStateStore under a freshly generated key, and that
     * key goes into the arguments together with the standalone flag.
     */
    public static Bundle createArguments(Resident resident, RadiologyReportDetail radiologyDetail, boolean standalone) {
        Bundle args = new Bundle();
        String stateKey = FragmentStateStore.getInstance().generateKey();
        FragmentStateStore.getInstance().putPending(stateKey, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        FragmentStateStore.getInstance().putPending(stateKey, UniqueKeys.PrimaryKeys.RADIOLOGY_DETAIL, radiologyDetail);
        args.putBoolean(UniqueKeys.STANDALONE, standalone);
        args.putString(UniqueKeys.STATE_KEY, stateKey);
        return args;
    }

    @Override
    public String getScreenName() {
        return "Radiology Result Detail";
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.test_details);
    }

    /**
     * Position 0 opens the report's file by file id and position 1 opens its image by link URL,
     * both under the resident's client id; any other position returns without navigating.
     */
    @Override
    public void onAttachmentClick(int position) {
        Bundle args;
        switch (position) {
            case 0:
                args = ResultAttachmentFragment.createFileArgs(resident.getClientId(), radiologyDetail.getFileId());
                break;
            case 1:
                args = ResultAttachmentFragment.createImageArgs(resident.getClientId(), radiologyDetail.getImageLinkUrl());
                break;
            default:
                return;
        }
        hostActivity.openFragment(this, PEContainerActivity.class, ResultAttachmentFragment.class, args, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        radiologyDetail = (RadiologyReportDetail) hostActivity.getFragmentExtra(this,
                UniqueKeys.PrimaryKeys.RADIOLOGY_DETAIL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radiology_result_details, container,
                false);
        setupToolbar(binding.toolbar);
        setupViews();
        return binding.getRoot();
    }
}
