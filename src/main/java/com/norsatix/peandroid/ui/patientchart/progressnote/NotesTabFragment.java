/*
 * Lists a resident's progress notes with paging, pull-to-refresh, text search and an All Notes, My
 * Notes and Drafts filter. onCreate builds a NotesTabViewModel from the arguments, or takes the
 * resident from the host's fragment extra. onCreateView builds the search view, then the paginated
 * adapter, then the observers. Each notes list from the view model gets a fresh SearchableFilter
 * on the adapter, and filter results come back through onSearchResults and onFiltered into
 * showNotes. Tapping a note opens a draft in AddNoteFragment for editing and any other note in
 * NoteDetailFragment.
 */
package com.norsatix.peandroid.ui.patientchart.progressnote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteTypeForMobile;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;
import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NotesTabViewModel;

import java.util.List;

import pe.solrovan.UniqueKeys;
import pe.ralmeno.SearchableFilter;
import pe.mitavel.base.ChildAttachable;
import pe.mitavel.base.ChildPagerHost;
import pe.mitavel.base.PageLoader;
import pe.mitavel.base.PaginatedAdapter;
import pe.mitavel.base.SpacingItemDecoration;
import pe.text.StringUtils;
import pe.prinotix.NotesTabBinding;
import pe.velrolin.factory.NotesTabViewModelFactory;
import pe.calnovan.CollectionUtils;
import pe.calnovan.ViewUtils;

public class NotesTabFragment extends ResultBaseFragment implements SearchableFilter.FilterListener<ProgressNote>, ChildPagerHost, ChildAttachable {
    private NotesTabViewModel viewModel;
    private PaginatedAdapter<ProgressNote> adapter;
    private NotesTabBinding binding;
    private PccSearchViewControl searchView;

    /**
     * Dims the search view to 40 percent while loading. State 1 is shown only when the load was
     * not started by pull-to-refresh, which already shows its own spinner; when loading ends that
     * spinner is stopped.
     */
    private void setLoading(boolean isLoading) {
        searchView.setAlpha(isLoading ? 0.4f : 1f);

        SwipeRefreshLayout refresh = binding.swipeRefreshLayout;
        if (isLoading && !(refresh.isRefreshing())) {
            showState(1, null);
        } else if (!isLoading) {
            refresh.setRefreshing(false);
        }
    }

    private void updateFilterTabs(NotesTypeFilter filter) {
        // Bolds the text view that matches the filter and resets the other two to a null typeface;
        // NONE leaves all three unbolded.
        binding.titleText.setTypeface(filter == NotesTypeFilter.ALL_NOTES ? ViewUtils.getFont(R.font.roboto_bold) : null);
        binding.countText.setTypeface(filter == NotesTypeFilter.MY_NOTES ? ViewUtils.getFont(R.font.roboto_bold) : null);
        binding.subtitleText.setTypeface(filter == NotesTypeFilter.DRAFTS ? ViewUtils.getFont(R.font.roboto_bold) : null);
    }

    private void showNotes(List<ProgressNote> filteredItems, CharSequence emptyMessage) {
        adapter.setItems(filteredItems);
        // State 3 shows the given message for an empty list, and state 2 shows the list with the
        // message cleared to null.
        if (filteredItems.isEmpty()) {
            showState(3, emptyMessage);
        } else {
            emptyMessage = null;
            showState(2, emptyMessage);
        }
    }

    private void onNotesLoaded(List<ProgressNote> notes) {
        // Each load replaces the filter with one over the new notes. If the search box holds text,
        // setting it again re-runs the query through the listener in setupViews, so the new list
        // is shown filtered rather than in full.
        adapter.setFilter(new SearchableFilter<>(notes, this::onSearchResults, true));
        if (StringUtils.isNotBlank(searchView.getSearchText().trim())) {
            searchView.setSearchText(searchView.getSearchText());
        } else {
            showNotes(notes, getString(R.string.no_progress_notes_to_display));
        }
    }

    private void applyFilter(NotesTypeFilter filter) {
        // Only restyles the tabs and collapses the search view; the list itself is not filtered
        // here.
        updateFilterTabs(filter);
        searchView.clearFocus();
        searchView.setIconified(true);
    }

    private void setupViews() {
        binding.setViewModel(viewModel);
        searchView = binding.searchView;
        // The view model keeps the search view's iconified state across view recreation, and
        // onDestroyView writes it back.
        searchView.setIconified(viewModel.isVisible());
        searchView.setQueryTextChangeListener(new PccSearchViewControl.QueryTextChangeListener() {
            @Override
            public void onQueryChanged(String query) {
                // A null query is ignored; any other text, an empty string included, is run
                // through the adapter's filter.
                if (query != null) {
                    adapter.getFilter().filter(query);
                }
            }

            @Override
            public void onSearchCommitted(String query) {
                // Committing a search only records an analytics event, because the list is already
                // filtered as the text changes.
                PEApplication.getInstance().getApiClient().trackEvent("Search", "Progress Notes Detail", null, null);
            }
        });
        binding.notesList.addItemDecoration(new SpacingItemDecoration(getResources().getDimension(R.dimen.nested_card_view_default_margin), true));
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.darkPrimaryColorIcon, R.color.primaryColor, R.color.lightPrimaryColor);
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshNotes);
    }

    private void initViewModel() {
        boolean addFollowUp = false;
        Resident resident = null;
        // A resident missing from the arguments is taken from the host's fragment extra instead,
        // and addFollowUp defaults to false.
        if (getArguments() != null) {
            addFollowUp = getArguments().getBoolean(UniqueKeys.ADD_FOLLOW_UP, false);
            resident = (Resident) getArguments().get(UniqueKeys.RESIDENT);
        }
        if (resident == null) {
            resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.FragmentExtras.RESIDENT);
        }

        NotesTabViewModelFactory factory = new NotesTabViewModelFactory(resident, addFollowUp);
        viewModel = new ViewModelProvider(this, factory).get(NotesTabViewModel.class);
        viewModel.subscribeToBus();
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    private void refreshNotes() {
        // true marks a pull-to-refresh load; the page loader in setupAdapter calls loadNotes with
        // false for the next page.
        viewModel.loadNotes(true);
    }


    @Override
    public int getChildContainerId() {
        return R.id.notes_root_container;
    }

    private void showError(PccStatusResponse response) {
        // The response's details are not shown; any error displays the generic message in state 3.
        showState(3, getString(R.string.unable_to_retrieve_info_error_msg));
    }

    private void handleAction(NotesTabViewModel.ViewActions viewActions) {
        if (viewActions == NotesTabViewModel.ViewActions.CLEAR_NOTE_DETAIL) {
            // CLEAR_NOTE_DETAIL pops every fragment the host holds.
            hostActivity.popAllFragments();
        }
    }

    private void onFilterChanged(NotesTypeFilter filter) {
        // The analytics event uses the filter's label, which is null for NONE.
        applyFilter(filter);
        PEApplication.getInstance().getApiClient().trackEvent(
                "Notes",
                filter.getLabel(),
                null, null);
    }

    private static void onBooleanChanged(Boolean loaded) {
    }

    private void onItemClick(View view, int position) {
        //If refresh is getting called don't allow item click
        if (binding.swipeRefreshLayout.isRefreshing()) {
            return;
        }
        searchView.clearFocus();
        ProgressNote note = adapter.getItem(position);
        // A null note or one without sections is ignored. The current filter value, not the note
        // itself, picks the target: under Drafts the note opens in the editor, otherwise in the
        // detail view.
        if (note != null && !CollectionUtils.isCollectionEmpty(note.getSections())) {
            if (viewModel.getFilter().getValue() == NotesTypeFilter.DRAFTS) {
                openNoteEditor(note);
            } else {
                openNoteDetail(note);
            }
        }
    }

    private void onSearchResults(List<ProgressNote> filteredItems) {
        // Skipped once the fragment is no longer alive, so a late filter result does not touch the
        // views. Blank search text gives the no-notes message, and any other text gives the
        // no-match message.
        if (isFragmentAlive()) {
            showNotes(filteredItems, getString(StringUtils.isBlank(searchView.getSearchText().trim()) ? R.string.no_progress_notes_to_display : R.string.no_notes_found));
        }
    }

    public static NotesTabFragment newInstance(Resident resident, Boolean isCareEventBased, Boolean addFollowUp) {
        NotesTabFragment fragment = new NotesTabFragment();
        Bundle args = new Bundle();
        args.putSerializable(UniqueKeys.RESIDENT, resident);
        args.putBoolean(UniqueKeys.CARE_EVENT_BASED, isCareEventBased);
        args.putBoolean(UniqueKeys.ADD_FOLLOW_UP, addFollowUp);
        fragment.setArguments(args);
        return fragment;
    }

    private void openNoteEditor(ProgressNote note) {
        // The draft's sections are copied onto its note type before launching, and the draft's
        // pnId goes in as the care event id with no encounter id; request code 101 matches
        // NoteDetailFragment's follow-up launch.
        ProgressNoteTypeForMobile noteType = viewModel.findNoteType(note);
        noteType.setSections(note.getSections());
        hostActivity.openActivityForResult(hostActivity, PEContainerActivity.class, AddNoteFragment.class, AddNoteFragment.createEditBundle(viewModel.getResident(), noteType, null, note, note.getPnId()), 101);
    }

    private void openNoteDetail(ProgressNote progressNote) {
        // isReadOnly is passed as NoteDetailFragment's addFollowUp argument.
        hostActivity.replaceFragment(NoteDetailFragment.newInstance(viewModel.getResident(), progressNote, viewModel.findNoteType(progressNote), viewModel.isReadOnly()), 1);
    }

    private void setupAdapter() {
        adapter = new PaginatedAdapter<>(getContext(), R.layout.list_item_note);
        adapter.setItemClickListener(this::onItemClick);
        // Paging is left to the view model: loadMore asks it for the next page, and hasMore
        // reports whether it expects more pages.
        adapter.setLoader(new PageLoader() {
            @Override
            public void loadMore() {
                viewModel.loadNotes(false);
            }

            @Override
            public boolean hasMore() {
                return viewModel.isMorePagesAvailable();
            }
        });
        binding.notesList.setAdapter(adapter);
        binding.notesList.setLayoutManager(new LinearLayoutManager(hostActivity));
    }

    private void showState(int state, CharSequence msg) {
        ViewUtils.updateVisibilityFromViews(state, binding.notesList, binding.loadingEmptyBinding, msg);
    }

    @Override
    public String getScreenName() {
        return "Progress Notes List";
    }

    @Override
    public void attachChild(ChildAttachable child) {
        // Attaching a child clears the list's selection by setting it to -1; before onCreateView
        // the adapter is still null and nothing happens.
        if (adapter != null) {
            adapter.setSelectedItem(-1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notes_tab, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupViews();
        // setupViews, then setupAdapter, then observeViewModel: the observers call into searchView
        // and adapter, which must already exist when LiveData delivers stored values.
        setupAdapter();
        observeViewModel();
        return binding.getRoot();
    }

    public void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this::showError);
        // Resetting to NONE first keeps an earlier CLEAR_NOTE_DETAIL from being redelivered to the
        // new view's observer and popping fragments again.
        viewModel.getViewActions().setValue(NotesTabViewModel.ViewActions.NONE);
        viewModel.getViewActions().observe(getViewLifecycleOwner(), this::handleAction);
        viewModel.getFilter().observe(getViewLifecycleOwner(), this::onFilterChanged);
        viewModel.getLoaded().observe(getViewLifecycleOwner(), NotesTabFragment::onBooleanChanged);
        viewModel.getNotes().observe(getViewLifecycleOwner(), this::onNotesLoaded);
    }

    /**
     * Uses the same empty-message choice as onSearchResults, for results delivered through the
     * FilterListener interface.
     */
    @Override
    public void onFiltered(List<ProgressNote> afterFilter) {
        if (isFragmentAlive()) {
            showNotes(afterFilter, getString(StringUtils.isBlank(searchView.getSearchText().trim()) ? R.string.no_progress_notes_to_display : R.string.no_notes_found));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves whether the search view is iconified so setupViews can restore it when the view is
        // recreated.
        viewModel.setVisible(searchView.isIconified());
    }
}
