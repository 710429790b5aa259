/*
 * Hosts two pages, the results list and the reports list, under tabs, with a toolbar spinner that
 * picks an abnormal-level filter. The chosen spinner position is kept in filterLevel and sent as a
 * Bundle only to the currently selected page, and only if that page implements BundleCallback.
 * Switching tabs sends the level again, so the page that comes into view picks up a filter chosen
 * while it was hidden. Pages are created once per fragment instance and attached again to each
 * newly inflated view.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;
import com.norsatix.peandroid.ui.uicomponent.PluggableFragmentPagerAdapter;

import pe.melsatia.BundleCallback;
import pe.solrovan.UniqueKeys;
import pe.ixronor.LabResultTabBinding;
import pe.mitavel.base.FilterSpinnerAdapter;
import pe.dorreria.FilterStateKey;

/**
 * tab container for lab results.
 * allows filtering across the tabs.
 */

public class LabTabFragment extends ResultBaseFragment {
    private LabResultTabBinding binding;
    private PluggableFragmentPagerAdapter pagerAdapter6;
    /**
     * The pager index of the current tab. It is updated on tab selection and read by
     * dispatchFilter.
     */
    private int selectedTab = 0;
    /**
     * The spinner position. Analytics labels 0 as all results and anything else as abnormal only.
     * It is restored to the spinner when the view is recreated.
     */
    private int filterLevel = 0;

    private void setupTabs() {
        // Pages are built once, so a recreated view reuses the same child fragments instead of
        // adding duplicates.
        if (pagerAdapter6 == null) {
            pagerAdapter6 = new PluggableFragmentPagerAdapter(getChildFragmentManager());
            pagerAdapter6.addFragment(LabResultListFragment.newInstance(hostActivity, resident, true), getString(R.string.results_tab_title));
            pagerAdapter6.addFragment(LabReportListFragment.newInstance(hostActivity, resident, true), getString(R.string.reports_tab_title));
        }


        binding.labResultTabContainer.setAdapter(pagerAdapter6);
        binding.labResultTab.setupWithViewPager(binding.labResultTabContainer);

        binding.labResultTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                // The newly selected page may have missed earlier spinner changes, so the current
                // level is sent again. The keyboard is also hidden on every tab switch.
                dispatchFilter(filterLevel);
                hideKeyboard();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.patientChartSummaryInfo.bind(hostActivity, resident);
    }

    private void setupFilterSpinner() {
        setupToolbar(binding.toolbarActionbar);
        // The spinner position indexes this array, and that index is the level sent to the pages.
        // LabResultListFragment treats 1 as abnormal-or-critical.
        String[] levels = getResources().getStringArray(R.array.lab_result_abnormal_level_spinner_filter);
        FilterSpinnerAdapter filterSpinnerAdapter = new FilterSpinnerAdapter(hostActivity, levels, getString(R.string.laboratory_page_title), standalone);
        binding.toolbarFilter.setAdapter(filterSpinnerAdapter);
        // The selection listener is attached only in onViewCreated, after this line runs.
        binding.toolbarFilter.setSelection(filterLevel);
    }


    /**
     * Registers the resident on the activity and stores only the chart-mode flag in the arguments.
     */
    public static LabTabFragment newInstance(PEBaseActivity peBaseActivity, Resident resident, boolean fromChartMode) {
        LabTabFragment fragment = new LabTabFragment();
        Bundle args = new Bundle();

        peBaseActivity.setFragmentValue(fragment,
                UniqueKeys.PrimaryKeys.RESIDENT,
                resident);
        args.putBoolean(UniqueKeys.FROM_CHART_MODULE, fromChartMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    /**
     * For example, with selectedTab 1 and level 1, the reports page receives a Bundle mapping
     * FilterStateKey's class name to 1, provided it implements BundleCallback. Otherwise nothing
     * is sent.
     */
    private void dispatchFilter(int level) {
        Fragment fragment = pagerAdapter6.getItem(selectedTab);

        if (fragment instanceof BundleCallback) {
            BundleCallback receiver = (BundleCallback) fragment;
            Bundle args = new Bundle();
            args.putInt(FilterStateKey.class.getName(), level);
            receiver.onBundleReceived(args);
        }
    }

    @Override
    public String getScreenName() {
        return "Laboratory Report List";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lab_tab, container, false);
        setupFilterSpinner();
        setupTabs();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each selection stores the level, sends it to the current page and logs an analytics
        // event.
        binding.toolbarFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterLevel = position;
                dispatchFilter(filterLevel);
                PEApplication.getInstance().getApiClient().trackEvent("Laboratory", "Filter",
                        filterLevel == 0 ? "All Result" : "Abnormal Only", null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
