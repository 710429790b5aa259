/*
 * Custom header view that inflates a data-bound layout with a resident's name, facility and small
 * photo, and lets XML attributes or setters toggle the avatar and facility rows. bind stores the
 * resident and registers a callback that requests the resident's detail by client id and, when the
 * network was available, opens the patient chart as a detail pane. The resident field is shared
 * state: setResident fills it, and both the detail request and configuration changes read it.
 */
package com.norsatix.peandroid.ui.patientchart;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEContainerActivity;

import pe.valdatia.ResidentHeaderBinding;
import pe.mitavel.base.StatusRequestHandler;

/**
 * Shows resident photo, name and facility.
 */
public class PatientInfoSummaryView extends LinearLayout {

    private ResidentHeaderBinding binding;
    private Resident resident;

    public PatientInfoSummaryView(Context context) {
        super(context);
        init(context, null);
    }

    public PatientInfoSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PatientInfoSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);

        binding = DataBindingUtil.inflate(inflater, R.layout.patient_info_summary_view, this, true);

        // Without an attribute set, as from the one-argument constructor, the avatar stays hidden
        // and the facility is shown; with attributes, each one not given defaults to visible.
        boolean isAvatarVisible = false;
        boolean isFacilityVisible = true;
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.PatientInfoSummaryView, 0, 0);

            try {
                // Attributes are read by position in the styleable array, so indexes 0 and 5
                // depend on the order of R.styleable.PatientInfoSummaryView.
                isAvatarVisible = a.getBoolean(0,
                        true /*defaultValue*/);
                isFacilityVisible = a.getBoolean(5,
                        true /*defaultValue*/);

            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                a.recycle();
            }
        }

        setAvatarVisible(isAvatarVisible);
        setFacilityVisible(isFacilityVisible);
    }

    private static void navigateToPatientChart(PEBaseActivity activity,
                                               ResidentApi.ResidentDetail.Response response,
                                               boolean networkAvailable) {

        // When the callback reports no network, nothing is opened and no message is shown here.
        if (networkAvailable) {
            // Inside a container activity the chart replaces the current fragment; from any other
            // activity a new container activity is opened with the chart fragment's class and its
            // arguments, both built with isDetailPane true.
            if (activity instanceof PEContainerActivity) {
                activity.replaceFragment(PatientChartFragment.newInstance(response.getResident(), /*isDetailPane*/ true));
            } else {
                Class containerActivityClass = PEContainerActivity.class;
                Class fragmentClass = PatientChartFragment.class;
                Bundle fragmentArguments = PatientChartFragment.createArguments(response.getResident(), true /*isDetailPane*/);
                activity.openActivity(activity, containerActivityClass, fragmentClass, fragmentArguments);
            }
        }
    }

    /**
     * Fetches the detail by the current resident's client id before navigating, so bind
     * must have set a resident first.
     */
    private void loadResidentDetail(final PEBaseActivity activity, View currentFocus) {
        // The client id is read when this runs, not when bind was called, so a later setResident
        // changes which resident is requested.
        StatusRequestHandler handler = new StatusRequestHandler<ResidentApi.ResidentDetail.Response>(
                null, new ResidentApi.ResidentDetail.ResidentDetailBuilder(
                resident.getClientId()).build(), (response, networkAvailable) -> {

            navigateToPatientChart(activity, response, networkAvailable);
        });
        handler.execute();
    }

    /**
     * Shows the given resident; the given activity is used to open the
     * resident's patient chart from this view.
     */

    public void bind(final PEBaseActivity activity, Resident resident) {
        setResident(resident);
        // The lambda captures the activity given to this bind call and loads the detail for
        // whichever resident is stored when it runs.
        com.appdynamics.eumagent.runtime.b.x(this, view -> loadResidentDetail(activity, view));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the name is set again after a configuration change; the facility and photo keep
        // what setResident set, and nothing happens before a resident is set.
        if (resident != null) {
            binding.patientName.setText(resident.getFormattedFullName());
        }
    }

    public void setAvatarVisible(boolean visible) {
        binding.residentAvatar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFacilityVisible(boolean visible) {
        binding.facilityName.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setResident(Resident resident) {
        // A null resident is ignored, leaving the previous resident and its texts in place, so the
        // field can go from null to a resident but never back to null.
        if(resident == null) return;
        this.resident = resident;
        binding.patientName.setText(this.resident.getFormattedFullName());
        binding.facilityName.setText(this.resident.getFacilityName());
        binding.residentAvatar.setUrl(this.resident.getSmallPhotoUrl());
    }
}
