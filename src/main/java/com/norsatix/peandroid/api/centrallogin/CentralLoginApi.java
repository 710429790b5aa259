/*
 * Two lookups against the central service, each keyed by an org code. CentralLogin fetches the
 * server for an environment, and GetOrgInfo fetches the org's details. Only the constructors that
 * take an org code bind a Retrofit call; the no-arg constructors leave none. Each response decides
 * success from whether a single field was filled in, and each request replaces
 * preExecuteValidation with a constant 0.
 */
package com.norsatix.peandroid.api.centrallogin;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEBaseRequest;

import pe.ixtero.ApiConfig;

public class CentralLoginApi implements IRetrofitDataObj {
    /**
     * The service's type 1 annotation sends it to the central URL. It is built once at class load, so
     * the application instance must exist first.
     */
    private static final CentralLoginService service = ApiConfig.getInstance().createService(PEApplication.getInstance(), CentralLoginService.class);

    public static class CentralLogin extends PEBaseRequest<CentralLogin.Response> {

        public static class Response extends PccStatusResponse {

            @SerializedName("server")
            private String server;

            public String getServer() {
                return this.server;
            }

            /**
             * Success depends only on server being present, so a reply without it counts as failed
             * whatever else it holds.
             */
            @Override // com.norsatix.android.network.api.PccStatusResponse
            public boolean isSuccess() {
                return getServer() != null;
            }

            public void setServer(String server) {
                this.server = server;
            }
        }

        public CentralLogin() {
        }

        /**
         * The org code goes straight into the URL path and is not checked here.
         */
        public CentralLogin(String orgCode) {
            setApiCall(service.getEnvironment(orgCode));
        }

        /**
         * Performs no checks on session or input and always returns 0, whatever the org code.
         */
        @Override
        public int preExecuteValidation() {
            return 0;
        }
    }

    public static class GetOrgInfo extends PEBaseRequest<GetOrgInfo.Response> {

        public static class Response extends PccStatusResponse {

            @SerializedName("enabled")
            private Boolean enabled;

            @SerializedName("environmentName")
            private String environmentName;

            @SerializedName("orgCode")
            private String orgCode;

            @SerializedName("orgId")
            private Integer orgId;

            @SerializedName("rootURL")
            private String rootURL;

            @SerializedName("timestamp")
            private Long timestamp;

            public Boolean getEnabled() {
                return this.enabled;
            }

            public String getEnvironmentName() {
                return this.environmentName;
            }

            public String getOrgCode() {
                return this.orgCode;
            }

            public Integer getOrgId() {
                return this.orgId;
            }

            public String getRootURL() {
                return this.rootURL;
            }

            public Long getTimestamp() {
                return this.timestamp;
            }

            /**
             * Success depends only on orgId being present; enabled, rootURL and the other fields
             * are not consulted.
             */
            @Override // com.norsatix.android.network.api.PccStatusResponse
            public boolean isSuccess() {
                return getOrgId() != null;
            }

            public void setEnabled(Boolean enabled) {
                this.enabled = enabled;
            }

            public void setEnvironmentName(String environmentName) {
                this.environmentName = environmentName;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public void setOrgId(Integer orgId) {
                this.orgId = orgId;
            }

            public void setRootURL(String rootURL) {
                this.rootURL = rootURL;
            }

            public void setTimestamp(Long timestamp) {
                this.timestamp = timestamp;
            }
        }

        public GetOrgInfo() {
        }

        /**
         * Uses the same shared service as CentralLogin, so both requests go to the same base URL
         * type.
         */
        public GetOrgInfo(String orgCode) {
            setApiCall(service.getOrgInfo(orgCode));
        }

        /**
         * Also a constant 0 with no checks, matching CentralLogin.
         */
        @Override
        public int preExecuteValidation() {
            return 0;
        }
    }
}
