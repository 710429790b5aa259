/*
 * Wraps three feedback endpoints as request objects whose own fields form the JSON body, since
 * each object is passed to the service as its @Body. Each argument constructor first fills the
 * fields and then builds its call from the shared static service, storing it with setApiCall. The
 * argument-free constructors of Register and OptOut attach no call, so such objects only hold
 * data. Each Response adds nothing to PccStatusResponse, so callers read only its status.
 */
package com.norsatix.peandroid.api.feedback;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEBaseRequest;

import pe.ixtero.ApiConfig;

public class FeedbackApi implements IRetrofitDataObj {

    /**
     * Built once when the class loads, through ApiConfig and the application singleton, so
     * PEApplication.getInstance() must be ready before any request here is first touched; all
     * three request types share this one service.
     */
    private static final FeedbackService service =
            ApiConfig.getInstance().createService(
                    PEApplication.getInstance(), FeedbackService.class);

    public FeedbackApi() {
    }

    public static class SendFeedback extends PEBaseRequest<SendFeedback.Response> {

        public static class Response extends PccStatusResponse {

        };

        @SerializedName("score")
        private String score;

        @SerializedName("deviceType")
        private String deviceType;

        @SerializedName("version")
        private String version;

        @SerializedName("applicationName")
        private String applicationName;

        @SerializedName("comment")
        private String comment;

        public SendFeedback(Integer score, String deviceType, String version, String applicationName, String comment) {
            // String.valueOf on the boxed score turns 7 into "7" and a null score into the text
            // "null", so this constructor never leaves the field as a Java null.
            this.score = String.valueOf(score);
            this.deviceType = deviceType;
            this.version = version;
            this.applicationName = applicationName;
            this.comment = comment;
            // Built last, with this object itself as the body; the setters below change the same
            // object the call refers to.
            this.setApiCall(service.sendFeedback(SendFeedback.this));
        }

        public String getApplicationName() {
            return applicationName;
        }

        public String getComment() {
            return comment;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getScore() {
            return score;
        }

        public String getVersion() {
            return version;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setVersion(String version) {
            this.version = version;
        }

    }

    public static class Register extends PEBaseRequest<Register.Response> {

        public static class Response extends PccStatusResponse {

        };

        @SerializedName("email")
        private String email;

        @SerializedName("send")
        private Boolean send;

        /**
         * Leaves the request with no call attached; only the two-argument constructor wires one
         * through the service.
         */
        public Register() {
        }

        public Register(String email, Boolean send) {
            this.email = email;
            this.send = send;
            this.setApiCall(service.register(Register.this));
        }

        public String getEmail() {
            return email;
        }

        public Boolean getSend() {
            return send;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setSend(Boolean send) {
            this.send = send;
        }

    }

    public static class OptOut extends PEBaseRequest<OptOut.Response> {

        public static class Response extends PccStatusResponse {

        };

        @SerializedName("applicationName")
        private String applicationName;

        public OptOut() {
        }

        public OptOut(String applicationName) {
            this.applicationName = applicationName;
            this.setApiCall(service.optOut(OptOut.this));
        }

        public String getApplicationName() {
            return applicationName;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

    }

}
