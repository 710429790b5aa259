/*
 * Shows the details of one vital's pain-AD values. newInstance stores the vital with the host
 * activity, onCreate reads it back, and onCreateView binds it to the layout and sets a title built
 * from the vital's value.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Vital;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;

import pe.prinotix.VitalResultBinding;
import pe.solrovan.UniqueKeys;

/**
 * it shows the details of a vital's painAds values
 */
public class VitalPainADDetailFragment extends ResultBaseFragment {

    private Vital vital;
    private VitalResultBinding binding;

    private void bindVital() {
        binding.setVital(vital);
        // A non-null painAds list selects the "with pain-AD" format. The history list opens this
        // screen only for non-empty painAds, so that path always uses the first format.
        int resId = vital.getPainAds() != null ? R.string.pain_value_w_painads_format : R.string.pain_value_wo_painads_format;
        // The vital's value is the only argument passed to the chosen format string.
        binding.resultItem.setItemTitle(this.getString(resId, vital.getValue()));
    }

    public static VitalPainADDetailFragment newInstance(PEBaseActivity activity, Vital vital, boolean res) {
        VitalPainADDetailFragment fragment = new VitalPainADDetailFragment();
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.VITAL, vital);
        Bundle args = new Bundle();
        args.putBoolean(UniqueKeys.STANDALONE, res);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "Vital Detail";
    }

    @Override
    protected String getToolbarTitle() {
        return this.getString(R.string.vital_details);
    }

    // region Lifecycle/state handlers
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindVital dereferences this field, so the vital must be stored with setFragmentValue
        // before onCreate runs, as newInstance does.
        this.vital = (Vital) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.VITAL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vital_painad_detail, container, false);
        setupToolbar(binding.toolbar);
        bindVital();
        return binding.getRoot();
    }
    // endregion
}
