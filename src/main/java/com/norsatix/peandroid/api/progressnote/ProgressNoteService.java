package com.norsatix.peandroid.api.progressnote;

import pe.e8.b;
import pe.g8.f;
import pe.g8.o;
import pe.g8.s;
import pe.g8.t;

/**
 * Every path takes clientId. Each {name} in a path pairs with the parameter annotated with that
 * same name.
 */
public interface ProgressNoteService {

    @f("service/pract/residents/{clientId}/myprogressnotes")
    b<ProgressNoteApi.MyProgressNotes.Response> fetchMyProgressNotes(@s("clientId") Integer clientId);

    @f("service/pract/residents/{clientId}/progressnotes/type/mobile")
    b<ProgressNoteApi.ProgressNotesByTypeMobile.Response> fetchProgressNotesByTypeMobile(@s("clientId") Integer clientId);

    /**
     * Create and update share this body type; AddProgressNote chooses between them by its id.
     */
    @o("service/pract/residents/{clientId}/progressnotes/add")
    b<ProgressNoteApi.AddProgressNote.Response> addProgressNote(@s("clientId") Integer clientId,
                                                @pe.g8.a ProgressNoteApi.AddProgressNote body);

    @f("service/pract/residents/{clientId}/notes/{pnId}/progressnotedetails")
    b<ProgressNoteApi.ProgressNoteDetails.Response> fetchProgressNoteDetails(@s("clientId") Integer clientId,
                                                             @s("pnId") int pnId);

    /**
     * The parameter is named source, but ProgressNotes passes its mrn here.
     */
    @f("service/pract/residents/{clientId}/progressnotes")
    b<ProgressNoteApi.ProgressNotes.Response> fetchProgressNotes(@s("clientId") Integer clientId,
                                                 @t("source") String source);

    @f("service/pract/residents/{clientId}/mydraftprogressnotes")
    b<ProgressNoteApi.DraftNotes.Response> fetchDraftNotes(@s("clientId") Integer clientId);

    /**
     * queryCriteria goes out under the effectiveDate name. ActiveProgressNotes fills it with the
     * cursor from the previous page.
     */
    @f("service/pract/residents/{clientId}/activeprogressnotes")
    b<ProgressNoteApi.ActiveProgressNotes.Response> fetchActiveProgressNotes(@s("clientId") Integer clientId,
                                                             @t("source") String source,
                                                             @t("effectiveDate") String queryCriteria,
                                                             @t("numberOfRecords") Integer recordsToReturn);

    /**
     * progressNoteId is an int, so callers must supply a non-null id. AddProgressNote only calls
     * this with a positive one.
     */
    @o("service/pract/residents/{clientId}/progressnotes/{progressNoteId}")
    b<ProgressNoteApi.AddProgressNote.Response> updateProgressNote(@s("clientId") Integer clientId,
                                                   @s("progressNoteId") int progressNoteId,
                                                   @pe.g8.a ProgressNoteApi.AddProgressNote body);

    /**
     * queryCriteria goes out under effectiveDate, as in fetchActiveProgressNotes.
     */
    @f("service/pract/residents/{clientId}/progressnotes/type")
    b<ProgressNoteApi.ProgressNotesByType.Response> fetchProgressNotesByType(@s("clientId") Integer clientId, @t("progressNoteTypeId")
            Integer progressNoteTypeId, @t("effectiveDate") String queryCriteria);
}
