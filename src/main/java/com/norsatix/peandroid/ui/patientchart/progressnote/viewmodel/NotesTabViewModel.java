/*
 * Loads and pages a resident's progress notes under one of three filters: all notes, drafts or the
 * user's own notes. subscribeToBus resets the state, sets the filter (NONE without note privilege)
 * and first requests the note types; once they arrive, loadNotes(true) requests notes for the
 * current filter. A response is accepted only if it matches both the current filter and this
 * session. handleNotesResponse sorts the notes, annotates them with their type and follow-up
 * permission, then replaces or appends the list. loadingNotes keeps requests from overlapping, and
 * only the all-notes feed pages, using the nextPageQuery and hasMore from its response.
 */
package com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.api.progressnote.ProgressNoteApi;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteTypeForMobile;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;
import com.norsatix.peandroid.ui.patientchart.progressnote.NotesTypeFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import pe.events.NoteUpdatedEvent;
import pe.zenberix.OrderPermissions;
import pe.calnovan.PeStrings;

public class NotesTabViewModel extends AddOrderBaseViewModel {

    private final Resident resident;
    /**
     * Set by each accepted loadNotes call. It tells handleNotesResponse whether to replace the
     * list or append to it.
     */
    private boolean refreshing;
    /**
     * Blocks a second loadNotes while one is in flight. handleNotesResponse or a filter change
     * clears it.
     */
    private boolean loadingNotes;
    /**
     * Only stored and read back in this class.
     */
    private boolean visible;
    private boolean hasMore;
    private String nextPageQuery;
    /**
     * Replaced by the note types response. prepareNotes and findNoteType look types up in it.
     */
    private List<ProgressNoteTypeForMobile> noteTypes = new ArrayList<>();

    private final boolean readOnly;
    private final MutableLiveData<List<ProgressNote>> notes = new MutableLiveData<>();
    private final MutableLiveData<NotesTypeFilter> filter = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    private final MutableLiveData<ViewActions> viewActions = new MutableLiveData<>();

    public NotesTabViewModel(Resident resident, boolean readOnly) {
        this.resident = resident;
        this.readOnly = readOnly;
    }

    private void loadDraftNotes() {
        new ProgressNoteApi.DraftNotes(resident.getId())
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    private void loadMyNotes() {
        ProgressNoteApi.MyProgressNotes r = new ProgressNoteApi.MyProgressNotes(resident.getId());
        r.setTargetReceiverId(getSessionId()).postRequestAsync();
    }

    private void loadNotesByType() {
        // Loading is turned off again when the note types response arrives.
        getLoading().postValue(true);
        ProgressNoteApi.ProgressNotesByTypeMobile req = new ProgressNoteApi.ProgressNotesByTypeMobile(resident.getId());
        req.setTargetReceiverId(getSessionId()).postRequestAsync();
    }

    private void setFilter(NotesTypeFilter f) {
        NotesTypeFilter oldFilter = filter.getValue();
        if (oldFilter != f) {
            filter.setValue(f);
            loaded.setValue(false);
            // A load still in flight is for the old filter, whose response is ignored.
            loadingNotes = false;
            loadNotes(true);
        }
    }

    /**
     * Follow-up is allowed only when the list is not read-only and the privilege level holds at
     * the resident's facility.
     */
    private void prepareNotes(List<ProgressNote> notes) {
        for (ProgressNote pn : notes) {
            pn.setupStructuredType(noteTypes);
            pn.setupCanAddFollowUp(!readOnly && isFollowUpAllowed());
        }
    }

    private boolean isNoteListEnabled() {
        return OrderPermissions.hasProgressNotePrivilege(resident.getFacId());
    }

    private boolean isFollowUpAllowed() {
        return OrderPermissions.hasProgressNotePrivilegeLevel(resident.getFacId());
    }

    /**
     * Responses for another session are ignored before any state changes. Example: with 50 notes
     * shown and refreshing false, a page of 30 is sorted on its own and appended, giving 80;
     * earlier pages are not re-sorted with it. A failure empties the list and posts the error, and
     * loaded is posted true either way.
     */
    private void handleNotesResponse(PccStatusResponse r, List<ProgressNote> data) {
        if (!r.isTargetReceiverId(getSessionId())) {
            return;
        }

        getLoading().postValue(false);
        loadingNotes = false;

        if (r.isSuccess()) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.sort(ProgressNote.EffectiveDateOrder.effectiveDateComparator);
            prepareNotes(data);
            // A refresh replaces the list, a further page is appended to it
            if (refreshing) {
                notes.postValue(data);
            } else {
                // A further page is appended to a copy of the current list, as the list shown may
                // still be read on the main thread.
                List<ProgressNote> all = new ArrayList<>(notes.getValue());
                all.addAll(data);
                notes.postValue(all);
            }
        } else {
            clearNotes();
            getErrorResponse().postValue(r);
        }
        loaded.postValue(true);
    }

    private static void markAsAllNotes(ProgressNote p) {
        p.setAllNotes(true);
    }

    private void clearNotes() {
        notes.postValue(new ArrayList<>());
    }

    private void resetPaging() {
        nextPageQuery = null;
        hasMore = false;
    }

    private void loadActiveNotes() {
        String source;
        // The source is null when practitioner encounters are enabled for the facility and a fixed
        // value otherwise. After resetPaging, a null nextPageQuery asks for the first page, and
        // each page holds up to 50 notes.
        boolean enablePractitionerEncounters = OrderPermissions.isPractitionerEncounterEnabled(resident.getFacId());
        if (enablePractitionerEncounters) {
            source = null;
        } else {
            source = "PCC";
        }

        ProgressNoteApi.ActiveProgressNotes req = new ProgressNoteApi.ActiveProgressNotes(resident.getId(), source, nextPageQuery, 50);
        req.setTargetReceiverId(getSessionId()).postRequestAsync();
    }

    public void loadNotes(boolean refresh) {
        // Does nothing without the list privilege or while a load is in flight. A further page
        // needs hasMore, and only the all-notes response sets it, so drafts and my notes never
        // page. filter must already hold a value, as subscribeToBus sets, or the switch throws.
        if (isNoteListEnabled() && !loadingNotes) {
            if (refresh) {
                resetPaging();
                viewActions.postValue(ViewActions.CLEAR_NOTE_DETAIL);
                getLoading().postValue(true);
            } else {
                if (!hasMore) {
                    return;
                }
            }

            refreshing = refresh;
            loadingNotes = true;

            // Any filter other than MY_NOTES and DRAFTS, NONE included, requests the all-notes
            // feed.
            switch (filter.getValue()) {
                case MY_NOTES:
                    loadMyNotes();
                    break;
                case DRAFTS:
                    loadDraftNotes();
                    break;
                case ALL_NOTES:
                default:
                    loadActiveNotes();
                    break;
            }

        }
    }


    public void showAllNotes() {
        setFilter(NotesTypeFilter.ALL_NOTES);
    }

    public void showDrafts() {
        setFilter(NotesTypeFilter.DRAFTS);
    }

    public void showMyNotes() {
        setFilter(NotesTypeFilter.MY_NOTES);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void subscribeToBus() {
        // Resets paging and the guards so a new subscription starts clean. clearNotes gives the
        // append path a list to copy. Notes are not requested here; the note types response
        // triggers the first refresh.
        super.subscribeToBus();
        nextPageQuery = null;
        hasMore = false;
        loadingNotes = false;
        refreshing = false;
        visible = true;

        clearNotes();
        filter.setValue(isNoteListEnabled() ? NotesTypeFilter.ALL_NOTES : NotesTypeFilter.NONE);
        viewActions.setValue(ViewActions.NONE);
        loaded.setValue(false);
        loadNotesByType();
    }

    public boolean isNoteCreationEnabled() {
        return OrderPermissions.canDraftProgressNote(resident.getFacId());
    }

    public MutableLiveData<Boolean> getLoaded() {
        return loaded;
    }

    public MutableLiveData<List<ProgressNote>> getNotes() {
        return notes;
    }

    public ProgressNoteTypeForMobile findNoteType(ProgressNote note) {
        // When a note's type id is not among the loaded types, a minimal type is built from the
        // note's own id and description.
        ProgressNoteTypeForMobile noteType = ProgressNoteTypeForMobile.findPNType(note.getPnTypeId(), noteTypes);
        if (noteType == null) {
            noteType = new ProgressNoteTypeForMobile();
            noteType.setPnTypeId(note.getPnTypeId());
            noteType.setTypeDescription(note.getPnTypeDesc());
        }
        return PeStrings.deepCopy(noteType);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventActiveProgressNotes(ProgressNoteApi.ActiveProgressNotes.Response res) {
        // Each list response is dropped unless it matches the current filter, so a late answer for
        // an old filter cannot overwrite the list. The session check follows in
        // handleNotesResponse.
        if (filter.getValue() != NotesTypeFilter.ALL_NOTES) {
            return;
        }

        List<ProgressNote> data = res.getClientProgressNotes();
        if (data != null) {
            // Marks every note in the page as coming from the all-notes feed.
            data.stream().forEach(NotesTabViewModel::markAsAllNotes);
        }
        hasMore = res.hasMore();
        nextPageQuery = res.getNextPageQueryString();
        handleNotesResponse(res, data);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventDraftProgressNotes(ProgressNoteApi.DraftNotes.Response res) {
        if (filter.getValue() != NotesTypeFilter.DRAFTS) {
            return;
        }

        handleNotesResponse(res, res.getClientProgressNotes());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMyProgressNotes(ProgressNoteApi.MyProgressNotes.Response res) {
        if (filter.getValue() != NotesTypeFilter.MY_NOTES) {
            return;
        }

        handleNotesResponse(res, res.getClientProgressNotes());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventNoteUpdated(NoteUpdatedEvent event) {
        // Any note update triggers a full refresh, which is skipped if a load is already in
        // flight.
        loadNotes(true);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventProgressNotesByTypeMobile(ProgressNoteApi.ProgressNotesByTypeMobile.Response res) {
        if (!res.isTargetReceiverId(getSessionId())) {
            return;
        }
        getLoading().postValue(false);

        // On success the types are stored and the first notes refresh starts, which posts loading
        // again. On failure loaded is posted, so the screen stops waiting for notes that were
        // never requested.
        if (res.isSuccess()) {
            noteTypes = res.getProgressNoteTypes();
            loadNotes(true);
        } else {
            clearNotes();
            getErrorResponse().postValue(res);
            loaded.postValue(true);
        }
    }

    public Resident getResident() {
        return resident;
    }

    public MutableLiveData<NotesTypeFilter> getFilter() {
        return filter;
    }

    public MutableLiveData<ViewActions> getViewActions() {
        return viewActions;
    }

    public boolean isMorePagesAvailable() {
        return hasMore;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public enum ViewActions {
        NONE,
        CLEAR_NOTE_DETAIL,
        PAGING
    }
}
