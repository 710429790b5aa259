/*
 * Shows one progress note as a list of its sections and lets the user start a follow-up note.
 * onCreate builds a NoteDetailViewModel from the resident, note, note type and follow-up flag in
 * the arguments. onCreateView inflates the layout, binds the model, creates the list adapter and
 * only then observes the sections LiveData, which pushes each new list into that adapter. An
 * ADD_FOLLOW_UP action opens AddNoteFragment in a new PEContainerActivity.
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

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteSection;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteTypeForMobile;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NoteDetailViewModel;

import java.util.List;

import pe.solrovan.UniqueKeys;
import pe.ixronor.NoteDetailBinding;
import pe.mitavel.base.FilterableListAdapter;
import pe.velrolin.factory.NoteDetailViewModelFactory;

public class NoteDetailFragment extends PEBaseFragment {
    private NoteDetailViewModel viewModel;
    private NoteDetailBinding binding;
    /**
     * Created in setupRecyclerView and fed by updateSections; it must exist before the sections
     * observer is attached.
     */
    private FilterableListAdapter<ProgressNoteSection> adapter;

    private void bindViewModel() {
        binding.setViewModel(viewModel);
    }

    private void observeViewModel() {
        viewModel.getSections().observe(getViewLifecycleOwner(), this::updateSections);
        viewModel.getViewActions().observe(getViewLifecycleOwner(), this::handleAction);
    }

    private void setupToolbar() {
        binding.toolbar2
                .setup(hostActivity, false, null, canNavigateBack(), null)
                .setNavigationOnClickListener(this::onNavigateBack);
    }

    private void updateSections(List<ProgressNoteSection> progressNoteSections) {
        adapter.setItems(progressNoteSections);
    }

    private void handleAction(NoteDetailViewModel.ViewActions viewActions) {
        // Only ADD_FOLLOW_UP is handled; the new note starts with the viewed note's type and is
        // tied to this note by passing its id as the encounter id.
        if (viewActions == NoteDetailViewModel.ViewActions.ADD_FOLLOW_UP) {
            openAddNote(viewModel.getResident(), viewModel.getNoteType(), viewModel.getProgressNote().getId());
        }
    }

    @SuppressWarnings({"UnusedParameters", "unused"})
    private void onNavigateBack(View view) {
        hostActivity.onBackPressed();
    }

    /**
     * NotesTabFragment passes its read-only flag as addFollowUp. The resident, note and note type
     * are stored as Serializable values and read back in readArguments.
     */
    public static NoteDetailFragment newInstance(Resident resident, ProgressNote progressNote, ProgressNoteTypeForMobile noteType, Boolean addFollowUp) {

        NoteDetailFragment fragment = new NoteDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(UniqueKeys.RESIDENT, resident);
        args.putSerializable(UniqueKeys.PROGRESS_NOTE, progressNote);
        args.putSerializable(UniqueKeys.NOTE_TYPE, noteType);
        args.putBoolean(UniqueKeys.ADD_FOLLOW_UP, addFollowUp);
        fragment.setArguments(args);
        return fragment;
    }

    private void openAddNote(Resident resident, ProgressNoteTypeForMobile noteType, Integer encounterId) {
        // Launches with request code 101, the same code NotesTabFragment uses when it opens its
        // note editor.
        hostActivity.openActivityForResult(hostActivity, PEContainerActivity.class, AddNoteFragment.class, AddNoteFragment.createBundle(resident, noteType, encounterId), 101);
    }

    private void setupRecyclerView() {
        // setHasFixedSize(false) lets the list's size change as its items change, and turning off
        // nested scrolling makes it scroll with its parent instead of on its own.
        adapter = new FilterableListAdapter<>(getContext(), R.layout.list_item_note_detail);
        binding.notesList.setHasFixedSize(false);
        binding.notesList.setNestedScrollingEnabled(false);
        binding.notesList.setAdapter(adapter);
        binding.notesList.setLayoutManager(new LinearLayoutManager(hostActivity));
    }

    @Override
    public String getScreenName() {
        return "Note Detail";
    }

    /**
     * Values missing from the arguments stay null and addFollowUp defaults to false; the factory
     * is used only when this fragment has no NoteDetailViewModel yet.
     */
    public void readArguments() {
        Resident resident = null;
        ProgressNote progressNote = null;
        ProgressNoteTypeForMobile noteType = null;
        boolean addFollowUp = false;
        if (getArguments() != null) {
            resident = (Resident) getArguments().get(UniqueKeys.RESIDENT);
            progressNote = (ProgressNote) getArguments().get(UniqueKeys.PROGRESS_NOTE);
            noteType = (ProgressNoteTypeForMobile) getArguments().get(UniqueKeys.NOTE_TYPE);
            addFollowUp = getArguments().getBoolean(UniqueKeys.ADD_FOLLOW_UP, false);
        }
        NoteDetailViewModelFactory factory = new NoteDetailViewModelFactory(resident, progressNote, noteType, addFollowUp);
        viewModel = new ViewModelProvider(this, factory).get(NoteDetailViewModel.class);
        viewModel.subscribeToBus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_note_detail, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupToolbar();
        bindViewModel();
        // setupRecyclerView has to run before observeViewModel, because the sections observer
        // calls adapter.setItems and LiveData may deliver a stored list as soon as it is observed.
        setupRecyclerView();
        observeViewModel();
        return binding.getRoot();
    }

    /**
     * When this screen has nothing to go back to, the host activity is finished and true is
     * returned; otherwise it returns false.
     */
    @Override
    public boolean isScrollRestoreReady() {
        if (!canNavigateBack()) {
            hostActivity.finish();
            return true;
        }
        return false;
    }
}
