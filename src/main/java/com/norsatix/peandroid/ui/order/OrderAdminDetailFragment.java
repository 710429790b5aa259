/*
 * Shows one admin history entry of an order, together with the progress note it points to and that
 * note's linked notes. The entry arrives through the host activity's fragment values, and a list
 * position arrives through the arguments in onCreate. onCreateView binds the entry and an
 * initially empty note list. onStart asks ProgressNoteApi for the note details only while no note
 * is held, and the event handler fills the binding and list from the first returned note. The
 * section layout stays visible from the request until a matching response arrives.
 */
package com.norsatix.peandroid.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.progressnote.ProgressNoteApi;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import com.norsatix.peandroid.api.resident.model.AdminHistory;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.ResidentHistoryBinding;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.mitavel.base.FilterableListAdapter;
import pe.h4.ProgressNoteAdapter;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

/**
 * This fragment shows all details of a history change of an existing order
 *
 */
public class OrderAdminDetailFragment extends PEBaseFragment {

    private ProgressNote progressNote;
    /**
     * Starts as an empty list so the adapter built in setupViews has something to hold before any
     * response; a successful response replaces it with the loaded note's linked list.
     */
    private List<ProgressNote> linkedNotes = new ArrayList<>();
    private FilterableListAdapter<ProgressNote> adapter;
    private AdminHistory history;
    private int position;

    private ResidentHistoryBinding binding;

    private void setupViews() {
        adapter = new ProgressNoteAdapter(linkedNotes, getContext());
        binding.historyList.setHasFixedSize(false);
        binding.historyList.setNestedScrollingEnabled(false);
        binding.historyList.setAdapter(adapter);
        binding.historyList.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.setAdminHistory(history);
        // On the first pass progressNote is null and only the history is bound. When the view is
        // recreated after a successful load, the held note and its linked notes are bound again
        // here without a new request.
        if (progressNote != null) {
            binding.setProgressNote(progressNote);
            if (!PeStrings.isListEmpty(linkedNotes)) {
                adapter.setItems(linkedNotes);
            }
        }
    }

    private void setupToolbar() {
        String title = getString(R.string.admin_details_title);
        ViewUtils.setupToolbar(hostActivity, this, pagerAdapter, binding.toolbar, title, true);
    }

    /**
     * The history object goes through setFragmentValue rather than the Bundle, while the index
     * goes into the arguments under CLIENT_ID and comes back as position in onCreate.
     */
    public static OrderAdminDetailFragment newInstance(PEBaseActivity hostActivity, AdminHistory history, int index) {
        final OrderAdminDetailFragment adminDetailsFragment = new OrderAdminDetailFragment();
        hostActivity.setFragmentValue(adminDetailsFragment, UniqueKeys.PrimaryKeys.ADMIN_HISTORY, history);
        final Bundle args = new Bundle();
        args.putInt(UniqueKeys.CLIENT_ID, index);
        adminDetailsFragment.setArguments(args);
        return adminDetailsFragment;
    }

    private void requestDetails() {
        binding.sectionLayout.setVisibility(View.VISIBLE);
        new ProgressNoteApi.ProgressNoteDetails(position, history.getPnId())
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        history = (AdminHistory) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ADMIN_HISTORY);
        // Defaults to 0 when the argument is absent.
        position = getArguments().getInt(UniqueKeys.CLIENT_ID, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_admin_detail, container, false);
        setupToolbar();
        setupViews();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProgressNoteDetails(ProgressNoteApi.ProgressNoteDetails.Response response) {
        // Other screens may post this response type on the bus, so only the screen whose receiver
        // id was attached to the request reacts.
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        binding.sectionLayout.setVisibility(View.GONE);
        // A success with a null or empty note list takes the same path as a failure. Only the
        // first note in the list is used.
        if (response.isSuccess() && !PeStrings.isListEmpty(response.getClientProgressNotes())) {
            progressNote = response.getClientProgressNotes().get(0);
            binding.setProgressNote(progressNote);
            linkedNotes = progressNote.getLinkedProgressNotes();
            if (!PeStrings.isListEmpty(linkedNotes)) {
                adapter.setItems(linkedNotes);
            }
        } else {
            linkedNotes.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (progressNote == null) {
            requestDetails();
        }
    }
}
