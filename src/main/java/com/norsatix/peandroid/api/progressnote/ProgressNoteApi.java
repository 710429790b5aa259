/*
 * Request classes for reading and writing a resident's progress notes, each wrapping one call from
 * a shared ProgressNoteService. Each constructor picks an endpoint and passes the resulting call
 * to the base request through setApiCall, and the matching nested Response receives the decoded
 * JSON. AddProgressNote is itself the POST body, so its fields are set before its call is built,
 * and it chooses between adding a new note and updating an existing one. ActiveProgressNotes pages
 * through notes, using the effective date of the last note on one page to ask for the next page.
 */
package com.norsatix.peandroid.api.progressnote;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEBaseRequest;
import com.norsatix.peandroid.api.order.model.AuthenticationRequest;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteSection;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteTypeForMobile;

import java.util.List;

import pe.events.NoteUpdatedEvent;
import pe.ixtero.ApiConfig;
import pe.calnovan.CollectionUtils;
import pe.calnovan.PeStrings;

public class ProgressNoteApi implements IRetrofitDataObj {
    /**
     * Built once when the class loads and shared by every request class in this file.
     */
    private static final ProgressNoteService service =
            ApiConfig.getInstance().createService(PEApplication.getInstance(), ProgressNoteService.class);

    /**
     * The request object is also the note body: each SerializedName field below becomes a key in
     * the posted JSON.
     */
    public static class AddProgressNote extends PEBaseRequest<AddProgressNote.Response> {

        @SerializedName("clientId")
        private Integer clientId;
        @SerializedName("pnId")
        private Integer pnId;
        @SerializedName("progressNoteTypeId")
        private Integer progressNoteTypeId;
        @SerializedName("effectiveDate")
        private String effectiveDate;
        @SerializedName("mdNursingFlag")
        private String mdNursingFlag;
        @SerializedName("noteSections")
        private List<ProgressNoteSection> noteSections;
        @SerializedName("draft")
        private boolean draft;
        @SerializedName("authenticationRequest")
        private AuthenticationRequest authenticationRequest;

        /**
         * This no-argument form sets no API call; only the full constructor prepares a request.
         */
        public AddProgressNote() {}

        /**
         * pnIdMaybeUpdating is not stored. It only decides which endpoint is used, while pnId is
         * the value that goes into the body.
         */
        public AddProgressNote(Integer clientId, Integer pnId, Integer pnIdMaybeUpdating, Integer progressNoteTypeId,
                               String effectiveDate, String mdNursingFlag, List<ProgressNoteSection> noteSections, boolean draft, AuthenticationRequest authenticationRequest) {

            // The fields are assigned before setApiCall because this same object is passed to the
            // service method as the request body.
            this.clientId = clientId;
            this.pnId = pnId;
            this.progressNoteTypeId = progressNoteTypeId;
            this.effectiveDate = effectiveDate;
            this.mdNursingFlag = mdNursingFlag;
            this.noteSections = noteSections;
            this.draft = draft;
            this.authenticationRequest = authenticationRequest;

            // Only a positive id leads to an update: 42 posts to progressnotes/42, while null, 0
            // or -1 fall through to the add endpoint. The null check also protects the unboxing
            // into the int path parameter.
            if (pnIdMaybeUpdating != null && pnIdMaybeUpdating > 0) {
                setApiCall(service.updateProgressNote(clientId, pnIdMaybeUpdating, this));
            } else {
                setApiCall(service.addProgressNote(clientId, this));
            }
        }

        public AuthenticationRequest getAuthenticationRequest() {
            return authenticationRequest;
        }

        public Integer getClientId() {
            return clientId;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public String getMdNursingFlag() {
            return mdNursingFlag;
        }

        public List<ProgressNoteSection> getNoteSections() {
            return noteSections;
        }

        public Integer getPnId() {
            return pnId;
        }

        public Integer getProgressNoteTypeId() {
            return progressNoteTypeId;
        }

        public boolean isDraft() {
            return draft;
        }

        /**
         * Adds no fields beyond the status response, but it implements NoteUpdatedEvent, so the
         * reply to an add or update is itself of that event type.
         */
        public static class Response extends PccStatusResponse implements NoteUpdatedEvent {
        }
    }

    public static class ProgressNotesByTypeMobile extends PEBaseRequest<ProgressNotesByTypeMobile.Response> {

        /**
         * Requests the resident's note types from the mobile type endpoint.
         */
        public ProgressNotesByTypeMobile(Integer residentId) {
            setApiCall(service.fetchProgressNotesByTypeMobile(residentId));
        }

        public static class Response extends PccStatusResponse {
            @SerializedName("progressNoteTypes")
            private List<ProgressNoteTypeForMobile> progressNoteTypes;

            public List<ProgressNoteTypeForMobile> getProgressNoteTypes() {
                return progressNoteTypes;
            }

            public void setProgressNoteTypes(List<ProgressNoteTypeForMobile> progressNoteTypes) {
                this.progressNoteTypes = progressNoteTypes;
            }
        }
    }

    public static class ProgressNotesByType extends PEBaseRequest<ProgressNotesByType.Response> {

        /**
         * noteTypeId is sent as progressNoteTypeId and effectiveDate as effectiveDate. If either
         * is null, that parameter is left out of the URL.
         */
        public ProgressNotesByType(Integer residentId, Integer noteTypeId, String effectiveDate) {
            setApiCall(service.fetchProgressNotesByType(residentId, noteTypeId, effectiveDate));
        }

        public static class Response extends PccStatusResponse {
            @SerializedName("clientProgressNotes")
            private List<ProgressNote> clientProgressNotes;

            public List<ProgressNote> getClientProgressNotes() {
                return clientProgressNotes;
            }

            public void setClientProgressNotes(List<ProgressNote> clientProgressNotes) {
                this.clientProgressNotes = clientProgressNotes;
            }
        }
    }

    public static class DraftNotes extends PEBaseRequest<DraftNotes.Response> {

        /**
         * Fetches the resident's draft notes; the reply uses the same clientProgressNotes key as
         * the other note lists.
         */
        public DraftNotes(Integer residentId) {
            setApiCall(service.fetchDraftNotes(residentId));
        }

        public static class Response extends PccStatusResponse {
            @SerializedName("clientProgressNotes")
            private List<ProgressNote> clientProgressNotes;

            public List<ProgressNote> getClientProgressNotes() {
                return clientProgressNotes;
            }

            public void setClientProgressNotes(List<ProgressNote> clientProgressNotes) {
                this.clientProgressNotes = clientProgressNotes;
            }
        }
    }

    public static class MyProgressNotes extends PEBaseRequest<MyProgressNotes.Response> {

        public MyProgressNotes(Integer residentId) {
            setApiCall(service.fetchMyProgressNotes(residentId));
        }

        public static class Response extends PccStatusResponse {
            @SerializedName("clientProgressNotes")
            private List<ProgressNote> clientProgressNotes;

            public List<ProgressNote> getClientProgressNotes() {
                return clientProgressNotes;
            }

            public void setClientProgressNotes(List<ProgressNote> clientProgressNotes) {
                this.clientProgressNotes = clientProgressNotes;
            }
        }
    }

    public static class ActiveProgressNotes extends PEBaseRequest<ActiveProgressNotes.Response> {

        /**
         * A page-size constant; the request itself sends whatever recordsToReturn the caller
         * passes.
         */
        public static final int DEFAULT_PAGE_SIZE = 50;

        /**
         * Sets no API call, unlike the four-argument constructor.
         */
        public ActiveProgressNotes() {}

        /**
         * mrn is sent as the source query parameter, effectiveDate as effectiveDate, and
         * recordsToReturn as numberOfRecords. A null value leaves that parameter out.
         */
        public ActiveProgressNotes(Integer residentId, String mrn, String effectiveDate, Integer recordsToReturn) {
            setApiCall(service.fetchActiveProgressNotes(residentId, mrn, effectiveDate, recordsToReturn));
        }

        public static class Response extends PccStatusResponse {
            @SerializedName("clientProgressNotes")
            private List<ProgressNote> clientProgressNotes;

            public List<ProgressNote> getClientProgressNotes() {
                return clientProgressNotes;
            }

            /**
             * Returns the effective date of the last note on the page; with 3 notes, that is the
             * note at index 2. This value can be sent back as effectiveDate to request the next
             * page. It is null when the page is empty or when that last entry is null.
             */
            public String getNextPageQueryString() {
                if (CollectionUtils.isCollectionEmpty(clientProgressNotes)) {
                    return null;
                }
                int queryPosition = clientProgressNotes.size() - 1;
                ProgressNote note = clientProgressNotes.get(queryPosition);
                if (note != null) {
                    return note.getEffectiveDate();
                }
                return null;
            }

            /**
             * Any non-empty page reports more, even one smaller than the requested size, so paging
             * stops only when a request returns an empty list.
             */
            public boolean hasMore() {
                return !PeStrings.isListEmpty(clientProgressNotes);
            }

            public void setClientProgressNotes(List<ProgressNote> clientProgressNotes) {
                this.clientProgressNotes = clientProgressNotes;
            }
        }
    }

    public static class ProgressNotes extends PEBaseRequest<ProgressNotes.Response> {

        /**
         * As in ActiveProgressNotes, mrn is sent as the source query parameter.
         */
        public ProgressNotes(Integer residentId, String mrn) {
            setApiCall(service.fetchProgressNotes(residentId, mrn));
        }

        public static class Response extends PccStatusResponse {
            @SerializedName("clientProgressNotes")
            private List<ProgressNote> clientProgressNotes;

            public List<ProgressNote> getClientProgressNotes() {
                return clientProgressNotes;
            }

            public void setClientProgressNotes(List<ProgressNote> clientProgressNotes) {
                this.clientProgressNotes = clientProgressNotes;
            }
        }
    }

    public static class ProgressNoteDetails extends PEBaseRequest<ProgressNoteDetails.Response> {

        /**
         * pnId is a primitive int, so a null id cannot reach the path. The reply still wraps the
         * details in a list under clientProgressNotes.
         */
        public ProgressNoteDetails(Integer residentId, int pnId) {
            setApiCall(service.fetchProgressNoteDetails(residentId, pnId));
        }

        public static class Response extends PccStatusResponse {
            @SerializedName("clientProgressNotes")
            private List<ProgressNote> clientProgressNotes;

            public List<ProgressNote> getClientProgressNotes() {
                return clientProgressNotes;
            }

            public void setClientProgressNotes(List<ProgressNote> clientProgressNotes) {
                this.clientProgressNotes = clientProgressNotes;
            }
        }
    }
}
