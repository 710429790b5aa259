/*
 * Exposes one saved progress note for display. Its sections, type description, date and resident
 * name come straight from the note and resident given to the constructor. subscribeToBus clears
 * the pending action to NONE and publishes the note's sections, so it must run before the sections
 * are observed. requestAddFollowUp posts ADD_FOLLOW_UP for the screen to handle.
 */
package com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteSection;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteTypeForMobile;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.util.List;

public class NoteDetailViewModel extends AddOrderBaseViewModel {

    private final MutableLiveData<List<ProgressNoteSection>> sections = new MutableLiveData<>();
    private final MutableLiveData<ViewActions> viewActions = new MutableLiveData<>();
    private final Resident resident;
    private final ProgressNote progressNote;
    private final ProgressNoteTypeForMobile noteType;
    private final boolean readOnly;

    public NoteDetailViewModel(Resident resident, ProgressNote progressNote, ProgressNoteTypeForMobile noteType, boolean readOnly) {
        this.resident = resident;
        this.progressNote = progressNote;
        this.noteType = noteType;
        this.readOnly = readOnly;
    }

    @Override
    public void subscribeToBus() {
        super.subscribeToBus();
        viewActions.setValue(ViewActions.NONE);
        // progressNote must be non-null here, since the constructor stores it as given.
        sections.setValue(progressNote.getSections());
    }

    public void requestAddFollowUp() {
        viewActions.postValue(ViewActions.ADD_FOLLOW_UP);
    }

    public boolean canAddFollowUp() {
        // readOnly overrides the note's own follow-up flag.
        return !readOnly && progressNote.isCanAddFollowUp();
    }

    public String getEffectiveDate() {
        // Returns the note's date string as stored, without parsing it.
        return progressNote.getEffectiveDate();
    }

    public ProgressNote getProgressNote() {
        return progressNote;
    }

    public ProgressNoteTypeForMobile getNoteType() {
        return noteType;
    }

    public String getNoteTypeDescription() {
        return progressNote.getPnTypeDesc();
    }

    public Resident getResident() {
        return resident;
    }

    public String getResidentName() {
        return resident.getFormattedFullName();
    }

    public MutableLiveData<List<ProgressNoteSection>> getSections() {
        return sections;
    }

    public MutableLiveData<ViewActions> getViewActions() {
        return viewActions;
    }

    public enum ViewActions {
        NONE,
        ADD_FOLLOW_UP
    }
}
