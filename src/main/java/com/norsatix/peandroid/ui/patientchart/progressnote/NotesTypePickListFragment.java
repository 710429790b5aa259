/*
 * Lets the user pick a progress note type from a tab pager: a hot list tab and an others tab, or
 * only the others tab when the view model has no hot items. onCreate builds the view model from
 * the resident and preselected type in the arguments, then creates the pager adapter. onCreateView
 * binds the layout and starts observing loading, errors and the loaded flag. The pager is attached
 * only when loaded turns true, because the adapter's page count and pages depend on the view
 * model's lists. isScrollRestoreReady hands the current tab's selection back to the target
 * fragment given to newInstance.
 */
package com.norsatix.peandroid.ui.patientchart.progressnote;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteTypeForMobile;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListFragment;

import java.util.List;

import pe.solrovan.UniqueKeys;
import pe.ixronor.TabPagerBinding;
import pe.velrolin.factory.NoteTypeViewModelFactory;
import pe.calnovan.ViewUtils;
import pe.velrolin.ProgressNoteTypeViewModel;

public class NotesTypePickListFragment extends PEBaseFragment {

    private ProgressNoteTypeViewModel viewModel;
    private TabPagerBinding binding;
    private SectionsPagerAdapter pagerAdapter;

    /**
     * Yields 1 only when no hot item is selected but a regular item is. A hot selection and no
     * selection both open the first tab.
     */
    private int getInitialTabIndex() {
        if (viewModel.hasSelectedHotItem()) {
            return 0;
        } else if (viewModel.hasSelectedRegularItem()) {
            return 1;
        } else {
            return 0;
        }
    }

    private void bindViewModel() {
        binding.setTabModel(viewModel);
    }

    private void observeViewModel() {
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // while the view model lives on.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoading);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this::handleStatusResponse);
        viewModel.getLoaded().observe(getViewLifecycleOwner(), this::handleDataLoaded);
    }

    private void setupToolbar() {
        binding.toolbar
                .setup(hostActivity, false, null, true, null)
                .setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Missing arguments leave both the resident and the selected type null, and the factory
     * receives them that way. A ViewModelProvider scoped to this fragment returns the view model
     * already stored for it, if there is one.
     */
    private void initViewModel() {
        Bundle b = getArguments();
        Resident resident = null;
        ProgressNoteTypeForMobile selectedType = null;

        if (b != null) {
            resident = (Resident) b.getSerializable(UniqueKeys.KEY_RESIDENT);
            selectedType = (ProgressNoteTypeForMobile) b.getSerializable(UniqueKeys.KEY_NOTE_TYPE);
        }

        NoteTypeViewModelFactory factory = new NoteTypeViewModelFactory(resident, selectedType);
        viewModel = new ViewModelProvider(this, factory).get(ProgressNoteTypeViewModel.class);
        viewModel.subscribeToBus();
    }

    private void handleLoading(Boolean loading) {
        if (ViewUtils.isTrue(loading)) {
            hostActivity.showProgress();
        } else {
            hostActivity.hideProgress();
        }
    }

    private void handleStatusResponse(PccStatusResponse status) {
        if (status != null) {
            hostActivity.showErrorDialog(status);
        }
    }

    private void handleDataLoaded(Boolean isDataLoaded) {
        if (ViewUtils.isTrue(isDataLoaded)) {
            setupPager();
        }
    }

    private void onNavigationClick(View v) {
        hostActivity.onBackPressed();
    }

    /**
     * returnResult later uses the target fragment and request code to deliver the picked type.
     */
    public static NotesTypePickListFragment newInstance(Fragment targetFragment, int requestCode, Resident resident, ProgressNoteTypeForMobile selectedType) {
        NotesTypePickListFragment fragment = new NotesTypePickListFragment();

        Bundle args = new Bundle();
        args.putSerializable(UniqueKeys.KEY_RESIDENT, resident);
        args.putSerializable(UniqueKeys.KEY_NOTE_TYPE, selectedType);
        fragment.setArguments(args);
        fragment.setTargetFragment(targetFragment, requestCode);
        return fragment;
    }

    private void setupPager() {
        binding.viewPager.setAdapter(pagerAdapter);
        // Setting the offscreen limit to the page count keeps every page attached, so neither pick
        // list is destroyed while swiping.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(getInitialTabIndex());
        // getItem may have built pages before this point, holding whatever lists the view model
        // had then. setItems refreshes them with the loaded lists and the current selection. A
        // null field means the page is not built yet, and getItem will build it from current data.
        if (pagerAdapter.hotlistFragment != null) {
            pagerAdapter.hotlistFragment.setItems(viewModel.getHotItems(), viewModel.getSelectedType());
        }
        if (pagerAdapter.othersFragment != null) {
            pagerAdapter.othersFragment.setItems(viewModel.getRegularItems(), viewModel.getSelectedType());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        // The child fragment manager makes the pick lists children of this fragment. The adapter
        // reads the view model on every call, so initViewModel must run first.
        pagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notes_type_picklist, container, false);
        // Data binding needs a lifecycle owner to follow the LiveData used in the layout.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setupToolbar();
        bindViewModel();
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public boolean isScrollRestoreReady() {
        // getItem returns the cached fragment for the position, so this reads the list the user is
        // looking at. Result code -1 is Activity.RESULT_OK. With no selection nothing is returned,
        // and only the base result is passed on.
        PickListFragment fragment = (PickListFragment) pagerAdapter.getItem(binding.viewPager.getCurrentItem());
        ProgressNoteTypeForMobile selectedItem = (ProgressNoteTypeForMobile) fragment.getSelectedItem();
        fragment.isScrollRestoreReady();

        // Hand the picked note type back to the target fragment
        if (selectedItem != null) {
            Intent intent = new Intent();
            intent.putExtra(UniqueKeys.KEY_SELECTED_NOTE_TYPE, selectedItem);
            this.returnResult(-1, intent);
        }
        return super.isScrollRestoreReady();
    }

    /**
     * Each page fragment is cached in a field, so repeated getItem calls reuse it.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private PickListFragment<ProgressNoteTypeForMobile, Integer> hotlistFragment;
        private PickListFragment<ProgressNoteTypeForMobile, Integer> othersFragment;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private PickListFragment<ProgressNoteTypeForMobile, Integer> createPickListFragment(List<ProgressNoteTypeForMobile> items, ProgressNoteTypeForMobile selected) {
            // Each list is filled with the given items, marked with the preselected type and
            // rendered with list_item_picklist as its row layout.
            return PickListFragment.newInstanceWithPreselected(null, 1, items, selected, R.layout.list_item_picklist, null).setReturnOnSelect(true);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the hot list only when hot items exist. Every other case gets the
            // others list.
            if (viewModel.hasHotItems() && position == 0) {
                if (hotlistFragment == null) {
                    hotlistFragment = createPickListFragment(viewModel.getHotItems(), viewModel.getSelectedType());
                }
                return hotlistFragment;
            }
            if (othersFragment == null) {
                othersFragment = createPickListFragment(viewModel.getRegularItems(), viewModel.getSelectedType());
            }
            return othersFragment;
        }

        // With a single tab the "others" page always keeps id 1
        @Override
        public long getItemId(int position) {
            // With two tabs the id equals the position, so others has id 1 in both layouts.
            // FragmentPagerAdapter tags its fragments by this id, so a stable id lets it find the
            // same others fragment again.
            return viewModel.hasHotItems() ? position : 1L;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (viewModel.hasHotItems() && position == 0) {
                return getString(R.string.progress_note_type_hotlist);
            }
            return getString(R.string.progress_note_type_others);
        }

        @Override
        public int getCount() {
            return viewModel.hasHotItems() ? 2 : 1;
        }
    }

}
