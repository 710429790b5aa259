/*
 * Builds the request bodies that add or remove a notification endpoint, each carrying the same
 * fixed application-key and endpoint-type values. One service proxy, created when the class loads,
 * makes both calls. The one-argument constructors store the endpoint and then bind a Retrofit call
 * that sends the object itself as the JSON body. The no-argument constructors bind no call.
 */
package com.norsatix.peandroid.api.notification;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEBaseRequest;

import pe.ixtero.ApiConfig;

public class NotificationApi implements IRetrofitDataObj {

    private static final String ENDPOINT_TYPE = "GCM";
    private static final String APPLICATION_KEY = "PE";
    /**
     * Created once when the class is loaded, so PEApplication.getInstance() must already return
     * the application before either request class is first used.
     */
    private static final NotificationSubscriptionService service =
            ApiConfig.getInstance().createService(
                    PEApplication.getInstance(),
                    NotificationSubscriptionService.class);

    public static class AddSubscription extends PEBaseRequest<AddSubscription.Response> {

        @SerializedName("applicationKey")
        private final String applicationKey;

        @SerializedName("endpointType")
        private final String endpointType;

        /**
         * Sets only the fixed values; endpoint stays null and no API call is bound.
         */
        public AddSubscription() {
            applicationKey = APPLICATION_KEY;
            endpointType = ENDPOINT_TYPE;
        }

        /**
         * The endpoint is assigned before setApiCall, because the bound call passes this same
         * object as the body.
         */
        public AddSubscription(String endpoint) {
            applicationKey = APPLICATION_KEY;
            endpointType = ENDPOINT_TYPE;
            this.endpoint = endpoint;
            setApiCall(service.addSubscription(this));
        }

        @SerializedName("endpoint")
        private String endpoint;

        public String getApplicationKey() {
            return applicationKey;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getEndpointType() {
            return endpointType;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public static class Response extends PccStatusResponse {
        }
    }

    public static class DeleteSubscription extends PEBaseRequest<DeleteSubscription.Response> {

        /**
         * Unlike AddSubscription, these copies are instance fields set where they are declared, so
         * both constructors get them without assigning them, and they serialize under the same
         * JSON names.
         */
        @SerializedName("applicationKey")
        private final String APPLICATION_KEY = NotificationApi.APPLICATION_KEY;

        @SerializedName("endpointType")
        private final String ENDPOINT_TYPE = NotificationApi.ENDPOINT_TYPE;

        public DeleteSubscription() {
        }

        /**
         * Follows the same order as AddSubscription: store the endpoint, then bind the call with
         * this object as the body.
         */
        public DeleteSubscription(String endpoint) {
            this.endpoint = endpoint;
            setApiCall(service.deleteSubscription(this));
        }

        @SerializedName("endpoint")
        private String endpoint;

        public String getApplicationKey() {
            return APPLICATION_KEY;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getEndpointType() {
            return ENDPOINT_TYPE;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public static class Response extends PccStatusResponse {
        }
    }
}
