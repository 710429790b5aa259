/*
 * A bottom-bar screen that fills its main container with a fragment named in the intent.
 * launchFromIntent builds that class and sets the secondary pane's width from
 * EXTRA_HIDE_SECONDARY_PANE. It passes all the extras as the fragment's arguments and pushes it,
 * on fresh creation and on each new intent. The hide flag is saved and applied again across
 * recreation.
 */
package com.norsatix.peandroid.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norsatix.android.common.PccLog;

import pe.solrovan.UniqueKeys;
import pe.quarevex.FragmentNavigator;

public class PERootActivity extends PEBottomBarActivity {

    protected void launchFromIntent(Intent intent) {
        @SuppressWarnings("unchecked")
        final Class<Fragment> fragmentClass = (Class<Fragment>)intent.getSerializableExtra(FragmentNavigator
                .getExtraFragmentClassKey());

        if (fragmentClass != null) {
            try {
                Fragment fragment = fragmentClass.getConstructor().newInstance();

                // Non-null here, since the fragment class was read from these same extras.
                final Bundle extras = intent.getExtras();
                // pass down pane switching state when launching from another Root activity
                setSecondaryPaneWeight(extras.getBoolean(UniqueKeys.EXTRA_HIDE_SECONDARY_PANE, false));
                fragment.setArguments(extras);
                pushFragment(fragment, 3);
            } catch (Exception e) {
                PccLog.error("cannot launch main fragment", e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.onCreate has already set up the layout and the bottom bar.
        if (savedInstanceState != null) {
            // don't re-create layout and fragment if there is saved state. the saved state will
            // restore the fragment we need
            return;
        }

        launchFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // super.onNewIntent runs first, requesting the sign review again and reselecting the bar
        // item.
        launchFromIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        setSecondaryPaneWeight(savedInstanceState.getBoolean(UniqueKeys.EXTRA_HIDE_SECONDARY_PANE, false));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // store pane switching state
        final Bundle existingExtras = getIntent().getExtras();
        if (existingExtras != null) {
            // Copied from the launching intent, defaulting to false; onRestoreInstanceState
            // applies it again.
            outState.putBoolean(UniqueKeys.EXTRA_HIDE_SECONDARY_PANE, existingExtras.getBoolean(UniqueKeys.EXTRA_HIDE_SECONDARY_PANE, false));
        }
    }
}
