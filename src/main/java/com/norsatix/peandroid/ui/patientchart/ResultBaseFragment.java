/*
 * Abstract base for result screens that reads the resident and a standalone flag from its
 * arguments. In standalone mode the toolbar is set up through ViewUtils with the pager adapter,
 * and child fragments are pushed onto that adapter. Otherwise the fragment sets up the toolbar
 * itself, and the host activity replaces fragments. onCreate must run before setupToolbar or
 * showFragment, since both branch on standalone.
 */
package com.norsatix.peandroid.ui.patientchart;

import android.os.Bundle;
import android.view.View;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.PEContainerActivity;

import pe.solrovan.UniqueKeys;
import pe.calnovan.ViewUtils;

public abstract class ResultBaseFragment extends PEBaseFragment {
    protected Resident resident;
    protected boolean standalone = false;

    private void onBackClicked(View view) {
        hostActivity.onBackPressed();
    }

    protected abstract String getToolbarTitle();

    protected void setupToolbar(PccToolbar toolbar) {
        if (standalone) {
            ViewUtils.setupToolbar(hostActivity, this, pagerAdapter, toolbar, getToolbarTitle(), true);
        } else {
            // The navigation icon is shown when this fragment can navigate back
            // or runs within a container activity
            boolean navigationIconEnabled = canNavigateBack() || hostActivity instanceof PEContainerActivity;
            // Outside a detail pane the icon is a left arrow, and in a detail pane it is a clear
            // icon; when navigation is disabled, null is passed instead of any icon.
            int navigationIcon = !isDetailPane() ? R.drawable.ic_left_arrow_white : R.drawable.ic_clear_white_24dp;
            toolbar.setup(hostActivity, false, null, navigationIconEnabled, navigationIconEnabled ? navigationIcon : null).
                    setNavigationOnClickListener(this::onBackClicked);
            ViewUtils.setToolbarTitle(toolbar, getToolbarTitle());
        }
    }

    protected void showFragment(PEBaseFragment fragment) {
        if (standalone) {
            fragment.setPagerAdapter(pagerAdapter);
            pagerAdapter.pushFragment(fragment);
        } else {
            hostActivity.replaceFragment(fragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resident = (Resident) getArguments().get(UniqueKeys.RESIDENT);
            standalone = getArguments().getBoolean(UniqueKeys.STANDALONE);
        }
        // If the arguments carried no resident, the host activity's fragment extra is tried
        // instead.
        if (resident == null) {
            resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT_EXTRA);
        }
    }

    @Override
    public boolean isScrollRestoreReady() {
        // With nothing to go back to, the host activity is finished and true is returned;
        // otherwise the method returns false.
        if (!canNavigateBack()) {
            hostActivity.finish();
            return true;
        }
        return false;
    }

}
