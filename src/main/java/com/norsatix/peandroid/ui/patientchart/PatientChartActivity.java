/*
 * Hosts a patient chart and, on first creation only, can stack a second fragment whose class
 * arrives in the launching intent. The chart fragment is pushed first. The secondary fragment is
 * then built through its no-argument constructor and given the intent extras. When the activity is
 * recreated from saved state, nothing is pushed, and the fragment manager restores the existing
 * fragments.
 */
package com.norsatix.peandroid.ui.patientchart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.norsatix.android.common.PccLog;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBottomBarActivity;

import pe.solrovan.UniqueKeys;

public class PatientChartActivity extends PEBottomBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here keeps a second chart fragment from being pushed on top of the ones
        // already restored after a configuration change or process restart.
        if (savedInstanceState != null) {
            return;
        }
        launchSecondaryFragment(getIntent());
    }

    private void launchSecondaryFragment(Intent intent) {
        Resident resident = (Resident) intent.getSerializableExtra(UniqueKeys.PrimaryKeys.RESIDENT);
        // The class is also stored in the chart fragment's arguments; when it is null, only the
        // chart is shown.
        Class<Fragment> secondaryFragmentClass = (Class<Fragment>) intent.getSerializableExtra(UniqueKeys.SECONDARY_FRAGMENT);

        // fromHomeTab is false here, so the chart's view model is built with its read-only flag
        // off.
        Fragment fragment = PatientChartFragment.newInstance(resident, false);
        fragment.getArguments().putSerializable(UniqueKeys.SECONDARY_FRAGMENT, secondaryFragmentClass);

        pushFragment(fragment, 2);

        // launch secondary fragment
        if (secondaryFragmentClass != null) {
            try {
                // Reflection needs a public no-argument constructor; any exception here or in the
                // steps below is caught and logged, and only the chart stays on screen.
                Fragment secondaryFragment = secondaryFragmentClass.getConstructor().newInstance();
                Bundle intentExtras = getIntent().getExtras();

                // The secondary fragment is shown only when the extras contain STACK_TAG or the
                // two-pane flag. An empty or missing tag skips restoreFragment but still replaces.
                if (intentExtras != null && (intentExtras.containsKey(UniqueKeys.STACK_TAG)
                        || intentExtras.getBoolean(UniqueKeys.twoPaneModeKey))) {
                    String stackTag = intentExtras.getString(UniqueKeys.STACK_TAG);
                    if (!TextUtils.isEmpty(stackTag)) {
                        restoreFragment(secondaryFragment, stackTag);
                    }

                    setFragmentArguments(secondaryFragment, intentExtras);
                    secondaryFragment.setArguments(intentExtras);
                    replaceFragment(secondaryFragment, 1);
                }
            } catch (Exception e) {
                PccLog.error("cannot launch secondary fragment", e);
            }
        }
    }
}
