/*
 * Holds the state for creating or editing a progress note for one resident: the chosen note type,
 * one live text per section, the effective date and the nursing communication flag. It posts
 * ViewActions for the screen to act on. Edit mode means setProgressNote received a non-null note.
 * subscribeToBus reads that note's sections and date, so setProgressNote must be called first.
 * Changing the note type reloads the sections, and text edits feed hasChanges and SET_UNSAVED_MSG.
 * saveNote copies the live texts into the sections and sends AddProgressNote asynchronously; the
 * matching response ends loading and posts NOTE_CREATED or an error.
 */
package com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.AuthenticationRequest;
import com.norsatix.peandroid.api.progressnote.ProgressNoteApi;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteSection;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteTypeForMobile;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import pe.analytics.AnalyticsTracker;
import pe.mitavel.base.AuthenticationResult;
import org.greenrobot.eventbus.Subscribe;
import pe.zenberix.OrderPermissions;
import pe.text.StringUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

public class AddNoteViewModel extends AddOrderBaseViewModel {

    private final Resident resident;
    private final AnalyticsTracker features;
    private ProgressNoteTypeForMobile noteType;
    private ProgressNote progressNote;
    private List<ProgressNoteSection> sections = new ArrayList<>();
    private String noteTypeDescription;
    private Integer encounterId;
    private Integer careEventId;
    private Date effectiveDate;

    /**
     * Maps each section id to its live text and is rebuilt by loadSections. hasUnsavedEdits and
     * applySectionTexts assume every section in sections has an entry here.
     */
    private final Map<String, MutableLiveData<String>> sectionTexts = new HashMap<>();
    private final MutableLiveData<Boolean> nursingCommunicationFlag = new MutableLiveData<>();
    private final MutableLiveData<String> dateText = new MutableLiveData<>();
    /**
     * loadSections replaces this with a new instance, so a caller holding an earlier instance sees
     * only changes to the earlier sections.
     */
    private MediatorLiveData<Boolean> hasChanges = new MediatorLiveData<>();
    private final MutableLiveData<ViewActions> viewActions = new MutableLiveData<>();

    public AddNoteViewModel(Resident resident, AnalyticsTracker features) {
        this.resident = resident;
        this.features = features;
    }

    /**
     * Null counts as empty on both sides, so a stored null and a live empty string do not count as
     * an edit.
     */
    private boolean hasUnsavedEdits() {
        for (ProgressNoteSection section : sections) {
            if (!StringUtils.nullToEmpty(section.getNoteText()).equals(StringUtils.nullToEmpty(sectionTexts.get(section.getSectionId()).getValue()))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasText(MutableLiveData<String> v) {
        return StringUtils.isNotEmpty(v.getValue());
    }

    /**
     * hasChanges reports whether any section has text at all, not whether anything differs. Only a
     * real difference from the stored section text posts SET_UNSAVED_MSG.
     */
    private void onSectionChanged(String s) {
        hasChanges.postValue(hasAnyText());
        if (hasUnsavedEdits()) {
            viewActions.postValue(ViewActions.SET_UNSAVED_MSG);
        }
    }

    /**
     * Writes the live texts into the section objects, and those are the list saveNote sends.
     */
    private void applySectionTexts() {
        for (ProgressNoteSection section : sections) {
            String t = sectionTexts.get(section.getSectionId()).getValue();
            section.setNoteText(t);
        }
    }

    /**
     * A stored date that fails to parse falls back to the server date. effectiveDate is still null
     * on this first call, so setEffectiveDate posts no unsaved message.
     */
    private void initDate() {
        Date d;
        if (isEditMode()) {
            try {
                d = DateUtils.getMonthDayYearShortTimeFormat().parse(progressNote.getEffectiveDate());
            } catch (Exception ignored) {
                d = DateUtils.getServerDate();
            }
        } else {
            d = resident.getResidentDate();
        }
        setEffectiveDate(d);
    }

    /**
     * A null list leaves sectionTexts empty and keeps the current hasChanges. Each text gets its
     * value before it becomes a source, so its first dispatch carries the stored text, which
     * hasUnsavedEdits sees as unchanged.
     */
    private void loadSections(List<ProgressNoteSection> s) {
        sectionTexts.clear();
        sections = s;

        if (sections != null) {
            hasChanges = new MediatorLiveData<>();
            hasChanges.setValue(false);

            for (ProgressNoteSection section : sections) {
                MutableLiveData<String> text = new MutableLiveData<>();
                text.setValue(section.getNoteText());
                hasChanges.addSource(text, this::onSectionChanged);
                sectionTexts.put(section.getSectionId(), text);
            }
        }
    }

    private boolean hasAnyText() {
        return sectionTexts.values().stream().anyMatch(AddNoteViewModel::hasText);
    }

    public boolean isEditMode() {
        return progressNote != null;
    }

    public MutableLiveData<Boolean> getNursingCommunicationFlag() {
        return nursingCommunicationFlag;
    }

    public void saveDraft() {
        // Drafts are sent with all-null credentials.
        saveNote(new AuthenticationResult(null, null, null), true);
    }

    public void requestAuthentication() {
        viewActions.postValue(ViewActions.OPEN_AUTHENTICATE_DIALOG);
    }

    public void requestDateSelection() {
        viewActions.postValue(ViewActions.SELECT_DATE);
    }

    public void requestNoteTypeSelection() {
        viewActions.postValue(ViewActions.SELECT_NOTE_TYPE);
    }

    public void setCareEventId(Integer careEventId) {
        this.careEventId = careEventId;
    }

    public void setProgressNote(ProgressNote progressNote) {
        if (progressNote != null) {
            this.progressNote = PeStrings.deepCopy(progressNote);
        }
    }

    public void setEffectiveDate(Date effectiveDate) {
        // Null and unchanged dates are ignored. Only a change from an already set date counts as
        // an unsaved edit, so the initial date from initDate posts nothing.
        if (effectiveDate != null && !effectiveDate.equals(this.effectiveDate)) {
            if (this.effectiveDate != null) {
                viewActions.postValue(ViewActions.SET_UNSAVED_MSG);
            }
            this.effectiveDate = effectiveDate;
            this.dateText.postValue(DateUtils.getMonthDayYearShortTimeFormat().format(effectiveDate));
        }
    }

    public void setEncounterId(Integer encounterId) {
        this.encounterId = encounterId;
    }

    public void setNoteType(ProgressNoteTypeForMobile noteType) {
        // Types are compared by id, so a different object with the same id changes nothing.
        // Switching from a set type posts SET_UNSAVED_MSG and reloads the sections, which drops
        // the live texts typed for the old type.
        if (noteType != null && (this.noteType == null || !noteType.isIdEqual(this.noteType.getId()))) {
            if (this.noteType != null) {
                viewActions.postValue(ViewActions.SET_UNSAVED_MSG);
            }
            this.noteType = PeStrings.deepCopy(noteType);
            noteTypeDescription = StringUtils.nullToEmpty(this.noteType.getTypeDescription());
            loadSections(this.noteType.getSections());
        }
    }

    @Override
    public void subscribeToBus() {
        super.subscribeToBus();
        // The flag is true only for a note whose value is exactly "Y". New notes start with it
        // false.
        nursingCommunicationFlag.setValue(progressNote != null && "Y".equals(progressNote.getMdNursingCommunicationFlag()));
        hasChanges.setValue(false);

        if (isEditMode()) {
            noteTypeDescription = progressNote.getPnTypeDesc();
            loadSections(progressNote.getSections());
        }

        initDate();
    }

    /**
     * noteType and effectiveDate must both be set, or building the request throws. Loading stays
     * true until onEventAddProgressNote arrives.
     */
    public void saveNote(AuthenticationResult authCredentials, boolean isDraft) {
        applySectionTexts();
        getLoading().postValue(true);

        String nursingComm = ViewUtils.isTrue(nursingCommunicationFlag.getValue()) ? "Y" : "N";
        // The date is sent as day-month-year, while dateText shows month-day-year. Username and
        // password come from the credentials, and the physician credentials come from the
        // resident.
        ProgressNoteApi.AddProgressNote req = new ProgressNoteApi.AddProgressNote(
                resident.getClientId(),
                encounterId,
                careEventId,
                noteType.getPnTypeId(),
                DateUtils.getDayMonthYearTimeFormat().format(effectiveDate),
                nursingComm,
                sections,
                isDraft,
                new AuthenticationRequest(authCredentials.getUsername(), resident.getPhysicianCredentials(), authCredentials.getPassword()));

        req.setTargetReceiverId(getSessionId()).postRequestAsync();
        String actionName = isDraft ? "Save Draft" : "Create Note";
        PEApplication.getInstance().getApiClient().trackEvent("Notes", actionName, null, null);
    }

    public boolean canSignNote() {
        // Signing needs both draft permission and the progress note privilege level at the
        // resident's facility.
        return OrderPermissions.canDraftProgressNote(resident.getFacId()) && isNoteSigningEnabled();
    }

    public boolean isNoteSigningEnabled() {
        return OrderPermissions.hasProgressNotePrivilegeLevel(resident.getFacId());
    }

    public boolean isNewNote() {
        return !isEditMode();
    }

    public boolean isDictationEnabled() {
        // Reads a feature flag for the resident's facility.
        return features.isEnabled("cc_pe_android_dictation_port-794", resident.getFacId());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAddProgressNote(ProgressNoteApi.AddProgressNote.Response res) {
        // ASYNC subscribers run on a background thread, so results are posted rather than set.
        // Responses tagged with another session id are dropped.
        if (!res.isTargetReceiverId(getSessionId())) {
            return;
        }
        getLoading().postValue(false);
        if (res.isSuccess()) {
            viewActions.postValue(ViewActions.NOTE_CREATED);
        } else {
            getErrorResponse().postValue(res);
        }
    }

    public MediatorLiveData<Boolean> getHasChanges() {
        return hasChanges;
    }

    public MutableLiveData<String> getDateText() {
        return dateText;
    }

    public Map<String, MutableLiveData<String>> getSectionTexts() {
        return sectionTexts;
    }

    public ProgressNoteTypeForMobile getNoteType() {
        return noteType;
    }

    public String getNoteTypeDescription() {
        return noteTypeDescription;
    }

    public Resident getResident() {
        return resident;
    }

    public Date getResidentDate() {
        return resident.getResidentDate();
    }

    public List<ProgressNoteSection> getSections() {
        return sections;
    }

    public String getTitle() {
        // Edit mode shows an empty title.
        return isEditMode() ? PEApplication.getInstance().getString(R.string.empty_string) : PEApplication.getInstance().getString(R.string.add_progress_note_page_title);
    }

    public MutableLiveData<ViewActions> getViewActions() {
        return viewActions;
    }

    public enum ViewActions {
        NONE,
        SELECT_NOTE_TYPE,
        SELECT_DATE,
        OPEN_AUTHENTICATE_DIALOG,
        NOTE_CREATED,
        SET_UNSAVED_MSG
    }

}
