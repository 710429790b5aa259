/*
 * Retrofit interface for the two authentication POST endpoints, tagged service type 3. Each method
 * takes the org id as a path value and sends a JSON body.
 */
package com.norsatix.peandroid.api.authenticate;

import com.norsatix.peandroid.api.authenticate.model.VerifySignatureRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import pe.service.ServiceType;

@ServiceType(type = 3)
public interface AuthenticateService {
    /**
     * The body is the request object itself, so its serialized fields form the payload.
     */
    @POST("api/internal/preview1/orgs/{orgId}/practitioner/trigger-verification")
    Call<AuthenticateOpenApi.RequestVerificationCode.Response> requestVerificationCode(@Path("orgId") Integer orgId, @Body AuthenticateOpenApi.RequestVerificationCode request);

    @POST("api/internal/preview1/orgs/{orgId}/me/signature/verify")
    Call<AuthenticateOpenApi.VerifySignature.Response> verifySignature(@Path("orgId") Integer orgId, @Body VerifySignatureRequest signatureRequest);
}
