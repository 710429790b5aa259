/*
 * Groups two PDMP request types that share one PdmpService. Each request builds its Retrofit Call
 * in its constructor, taking the session's role id from SessionState for the orgId path segment,
 * and hands the Call to setApiCall. GetPDMPUrl posts itself as the JSON body, while
 * GetLastViewedDate sends its ids as query parameters. Each nested Response holds the fields Gson
 * reads from the reply.
 */
package com.norsatix.peandroid.api.pdmp;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEOpenApiRequest;
import com.norsatix.peandroid.api.PEOpenApiResponse;

import org.threeten.bp.OffsetDateTime;

import pe.torranor.SessionState;
import pe.ixtero.ApiConfig;

public class PDMPOpenApi implements IRetrofitDataObj {

    /**
     * Built during class initialization, so PEApplication.getInstance and ApiConfig must be usable
     * before either nested request first reads it.
     */
    private static final PdmpService service = ApiConfig.getInstance().createService(PEApplication.getInstance(), PdmpService.class);

    /**
     * Request that asks for the PDMP URL of a facility, patient and prescriber.
     */
    public static class GetPDMPUrl extends PEOpenApiRequest<GetPDMPUrl.Response> {

        /**
         * This constructor sets no Call and leaves all three ids at 0; only the three-argument
         * constructor prepares a request.
         */
        public GetPDMPUrl() { }

        public GetPDMPUrl(int facId, int patientId, int prescriberId) {

            this.facId = facId;
            this.patientId = patientId;
            this.prescriberId = prescriberId;

            // The fields are assigned before this line and the object itself is the body, so
            // facId, patientId and prescriberId are what Gson writes; building the Call sends
            // nothing by itself.
            setApiCall(service.postPdmpUrl(SessionState.getInstance().getRoleId(), this));
        }

        @SerializedName("facId")
        private int facId;

        @SerializedName("patientId")
        private int patientId;

        @SerializedName("prescriberId")
        private int prescriberId;

        public int getFacId() {
            return facId;
        }

        public int getPatientId() {
            return patientId;
        }

        public int getPrescriberId() {
            return prescriberId;
        }

        public void setFacId(int facId) {
            this.facId = facId;
        }

        public void setPatientId(int patientId) {
            this.patientId = patientId;
        }

        public void setPrescriberId(int prescriberId) {
            this.prescriberId = prescriberId;
        }

        /**
         * The response from the API.
         */
        public static class Response extends PEOpenApiResponse {

            @SerializedName("url")
            private String url;

            /**
             * success is a boxed Boolean and is null when the reply omits it, so check it before
             * unboxing.
             */
            @SerializedName("success")
            private Boolean success;

            @SerializedName("message")
            private String message;


            public String getMessage() {
                return message;
            }

            public Boolean getSuccess() {
                return success;
            }

            public String getUrl() {
                return url;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setSuccess(Boolean success) {
                this.success = success;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    public static class GetLastViewedDate extends PEOpenApiRequest<GetLastViewedDate.Response> {

        /**
         * Unlike GetPDMPUrl, the ids are not stored on the object; they go only into the query
         * string of the Call.
         */
        public GetLastViewedDate(int facId, int patientId, int prescriberId) {
            setApiCall(service.getLastViewedDate(
                    SessionState.getInstance().getRoleId(),
                    facId,
                    patientId,
                    prescriberId
            ));
        }

        public static class Response extends PEOpenApiResponse {
            @SerializedName("lastViewedDate")
            private OffsetDateTime lastViewedDate;

            public OffsetDateTime getLastViewedDate() {
                return lastViewedDate;
            }

            public void setLastViewedDate(OffsetDateTime lastViewedDate) {
                this.lastViewedDate = lastViewedDate;
            }
        }
    }
}
