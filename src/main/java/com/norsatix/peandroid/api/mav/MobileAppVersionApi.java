/*
 * Asks the version service whether a given app version is current and compatible, and wraps the
 * answer together with the call's status data. The shared service proxy builds the GET call in the
 * ApplicationVersionInfo constructor. When that call succeeds, onSuccess takes the
 * PccStatusResponse from the base class, copies it into a ResponseAdapter and attaches the
 * Gson-parsed Response body, so callers read both the status fields and the version flags from one
 * object.
 */
package com.norsatix.peandroid.api.mav;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccRawBaseRequest;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;

import pe.ixtero.ApiConfig;

/**
 * Check application version currency and compatibility
 */
public class MobileAppVersionApi implements IRetrofitDataObj {

    /**
     * Fixed value for the applicationName query parameter of every request built here.
     */
    private static final String APPLICATION_NAME = "PRACTITIONER_ENGAGEMENT_ANDROID";
    /**
     * Created once when the class is first loaded and shared by all requests, so
     * PEApplication.getInstance() and ApiConfig must already be usable by then.
     */
    private static final MobileAppVersionService service =
            ApiConfig.getInstance().createService(PEApplication.getInstance(), MobileAppVersionService.class);

    public static class ApplicationVersionInfo extends PccRawBaseRequest<PccStatusResponse, ApplicationVersionInfo.Response> {

        public ApplicationVersionInfo(String versionName) {
            // Only builds the Retrofit Call for this version name; a Retrofit service method
            // returns the Call without sending it, and Retrofit leaves a null versionName out of
            // the query.
            setApiCall(service.fetchApplicationVersions(APPLICATION_NAME, versionName));
        }

        @Override
        public int preExecuteValidation() {
            // Returns 0 without looking at versionName, so a null or empty version is not rejected
            // before the call.
            return 0;
        }

        /**
         * The base class builds the status part; the cast relies on the service declaring Response
         * as the body type, and a null body simply leaves getResponse() null.
         */
        @Override
        public PccStatusResponse onSuccess(retrofit2.Response incomingResponse) {
            // super returns a PccStatusResponse for us to put in our wrapper
            ResponseAdapter versionResponse = new ResponseAdapter(super.onSuccess(incomingResponse));

            // set this response body to our wrapper
            versionResponse.setResponse((Response) incomingResponse.body());

            // Declared as PccStatusResponse but always a ResponseAdapter, so callers cast it back
            // to reach getResponse().
            return versionResponse;
        }

        /**
         * Copy of a PccStatusResponse that also carries the parsed version body; under Gson that
         * body is written under the key response.
         */
        public static class ResponseAdapter extends PccStatusResponse {
            @SerializedName("response") private Response response;

            /**
             * Only status, httpStatusCode and rawData are copied from the source, and response
             * stays null until setResponse is called.
             */
            public ResponseAdapter(PccStatusResponse pccStatusResponse) {
                super();
                this.status = pccStatusResponse.status;
                this.httpStatusCode = pccStatusResponse.httpStatusCode;
                this.rawData = pccStatusResponse.rawData;
            }

            public Response getResponse() {
                return response;
            }

            public void setResponse(Response response) {
                this.response = response;
            }
        }

        /**
         * Every field is boxed and stays null when its JSON key is missing, so unboxing
         * getCompatible() or getCurrent() in a condition throws NullPointerException for such a
         * body.
         */
        public static class Response implements IRetrofitDataObj {
            @SerializedName("applicationId") private Integer applicationId;
            @SerializedName("compatible") private Boolean compatible;
            @SerializedName("current") private Boolean current;
            @SerializedName("versionId") private Integer versionId;
            @SerializedName("versionName") private String versionName;

            public Integer getApplicationId() {
                return applicationId;
            }

            public Boolean getCompatible() {
                return compatible;
            }

            public Boolean getCurrent() {
                return current;
            }

            public Integer getVersionId() {
                return versionId;
            }

            public String getVersionName() {
                return versionName;
            }

            public void setApplicationId(Integer applicationId) {
                this.applicationId = applicationId;
            }

            public void setCompatible(Boolean compatible) {
                this.compatible = compatible;
            }

            public void setCurrent(Boolean current) {
                this.current = current;
            }

            public void setVersionId(Integer versionId) {
                this.versionId = versionId;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }
        }
    }

}
