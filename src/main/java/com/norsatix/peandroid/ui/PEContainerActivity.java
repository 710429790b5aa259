/*
 * Shows one fragment, named by class in the intent, in the activity_popup layout. On first
 * creation it builds that class through its no-argument constructor, gives it the intent extras
 * plus EXTRA_IN_CONTAINER and pushes it. After recreation it only sets up the layout again and
 * leaves saved state to bring the fragment back.
 */
package com.norsatix.peandroid.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norsatix.android.common.PccLog;
import com.norsatix.peandroid.R;

import pe.solrovan.UniqueKeys;
import pe.quarevex.FragmentNavigator;

public class PEContainerActivity extends PEBaseActivity {

    @Override
    protected int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; a missing bundle becomes an empty one so the puts below
        // work.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }

        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            initOverlay(DataBindingUtil.setContentView(this, R.layout.activity_popup).getRoot());
            setFinishOnTouchOutside(false);
            // don't re-create the fragment if there is saved state. the saved state will
            // restore the fragment we need
            return;
        }


        final Class<Fragment> fragmentClass = (Class<Fragment>)getIntent().getSerializableExtra(FragmentNavigator.getExtraFragmentClassKey());
        initOverlay(DataBindingUtil.setContentView(this, R.layout.activity_popup).getRoot());

        if (fragmentClass != null) {
            try {
                // Any failure here, such as a class without a public no-argument constructor, is
                // logged and leaves the container empty.
                final Fragment fragment = fragmentClass.getConstructor().newInstance();
                extras.putBoolean(UniqueKeys.EXTRA_IN_CONTAINER, true);
                final String tag = extras.getString(UniqueKeys.EXTRA_FRAGMENT_TAG);
                // A non-empty EXTRA_FRAGMENT_TAG is passed to restoreFragment along with the new
                // fragment.
                if (!TextUtils.isEmpty(tag)) {
                    restoreFragment(fragment, tag);
                }

                setFragmentArguments(fragment, extras);
                fragment.setArguments(extras);
                pushFragment(fragment, 2);
            } catch (Exception e) {
                PccLog.error("cannot launch main fragment", e);
            }
        }

        // Keeps the popup open when the user touches outside it; the saved-state path sets the
        // same.
        setFinishOnTouchOutside(false);
    }

    @Override
    protected boolean isLegacyNavigation() {
        return true;
    }
}
