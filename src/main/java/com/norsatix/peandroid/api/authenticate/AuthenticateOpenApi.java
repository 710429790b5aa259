/*
 * Request objects for two authentication calls, both bound to one service that is created once at
 * class load. Each argument constructor reads the role id from SessionState, passes it as the org
 * path value, and hands the Retrofit call to the base class through setApiCall.
 * RequestVerificationCode posts itself as the body, while VerifySignature posts a separate
 * VerifySignatureRequest.
 */
package com.norsatix.peandroid.api.authenticate;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEOpenApiRequest;
import com.norsatix.peandroid.api.PEOpenApiResponse;
import com.norsatix.peandroid.api.authenticate.model.VerifySignatureRequest;

import pe.torranor.SessionState;
import pe.ixtero.ApiConfig;

public class AuthenticateOpenApi implements IRetrofitDataObj {
    private static final AuthenticateService service = ApiConfig.getInstance().createService(PEApplication.getInstance(), AuthenticateService.class);

    public static class RequestVerificationCode extends PEOpenApiRequest<RequestVerificationCode.Response> {

        @SerializedName("facId")
        private final int facId;

        public static class Response extends PEOpenApiResponse {
        }

        public RequestVerificationCode(int facId) {
            this.facId = facId;
            // facId is assigned before the call is built because this object itself is the request
            // body.
            setApiCall(service.requestVerificationCode(SessionState.getInstance().getRoleId(), this));
        }
    }

    public static class VerifySignature extends PEOpenApiRequest<VerifySignature.Response> {

        public static class Response extends PEOpenApiResponse {
        }

        public VerifySignature(VerifySignatureRequest signatureRequest) {
            setApiCall(service.verifySignature(SessionState.getInstance().getRoleId(), signatureRequest));
        }

        /**
         * This constructor binds no call; only the constructor that takes a request calls
         * setApiCall.
         */
        public VerifySignature() {
        }
    }
}
