/*
 * Retrofit interface declaring the progress-note endpoints. Each is a path under
 * service/pract/residents/{clientId} and returns a call typed to one of the nested Response
 * classes in ProgressNoteApi. Reads use GET with query parameters, while add and update both POST
 * an AddProgressNote as the JSON body.
 */
package com.norsatix.peandroid.api.progressnote;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProgressNoteService {

    /**
     * Retrofit rejects a null Path value, so every method here needs a non-null clientId.
     */
    @GET("service/pract/residents/{clientId}/myprogressnotes")
    Call<ProgressNoteApi.MyProgressNotes.Response> fetchMyProgressNotes(@Path("clientId") Integer clientId);

    @GET("service/pract/residents/{clientId}/progressnotes/type/mobile")
    Call<ProgressNoteApi.ProgressNotesByTypeMobile.Response> fetchProgressNotesByTypeMobile(@Path("clientId") Integer clientId);

    /**
     * Creates a new note. updateProgressNote takes the same body type and differs only in its URL.
     */
    @POST("service/pract/residents/{clientId}/progressnotes/add")
    Call<ProgressNoteApi.AddProgressNote.Response> addProgressNote(@Path("clientId") Integer clientId,
                                                @Body ProgressNoteApi.AddProgressNote body);

    @GET("service/pract/residents/{clientId}/notes/{pnId}/progressnotedetails")
    Call<ProgressNoteApi.ProgressNoteDetails.Response> fetchProgressNoteDetails(@Path("clientId") Integer clientId,
                                                             @Path("pnId") int pnId);

    /**
     * Retrofit drops a Query parameter whose value is null, so a null source produces a request
     * with no source parameter.
     */
    @GET("service/pract/residents/{clientId}/progressnotes")
    Call<ProgressNoteApi.ProgressNotes.Response> fetchProgressNotes(@Path("clientId") Integer clientId,
                                                 @Query("source") String source);

    @GET("service/pract/residents/{clientId}/mydraftprogressnotes")
    Call<ProgressNoteApi.DraftNotes.Response> fetchDraftNotes(@Path("clientId") Integer clientId);

    /**
     * The Java parameter queryCriteria maps to the effectiveDate query key, and numberOfRecords
     * sets the page size.
     */
    @GET("service/pract/residents/{clientId}/activeprogressnotes")
    Call<ProgressNoteApi.ActiveProgressNotes.Response> fetchActiveProgressNotes(@Path("clientId") Integer clientId,
                                                             @Query("source") String source,
                                                             @Query("effectiveDate") String queryCriteria,
                                                             @Query("numberOfRecords") Integer recordsToReturn);

    /**
     * The update path ends in the note id where the add path ends in "add".
     */
    @POST("service/pract/residents/{clientId}/progressnotes/{progressNoteId}")
    Call<ProgressNoteApi.AddProgressNote.Response> updateProgressNote(@Path("clientId") Integer clientId,
                                                   @Path("progressNoteId") int progressNoteId,
                                                   @Body ProgressNoteApi.AddProgressNote body);

    /**
     * effectiveDate is sent alongside the type id; either may be null, and a null value is then
     * left out.
     */
    @GET("service/pract/residents/{clientId}/progressnotes/type")
    Call<ProgressNoteApi.ProgressNotesByType.Response> fetchProgressNotesByType(@Path("clientId") Integer clientId, @Query("progressNoteTypeId")
            Integer progressNoteTypeId, @Query("effectiveDate") String queryCriteria);
}
