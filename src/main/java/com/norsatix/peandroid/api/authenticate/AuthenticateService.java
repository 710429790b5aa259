package com.norsatix.peandroid.api.authenticate;

import com.norsatix.peandroid.api.authenticate.model.VerifySignatureRequest;

import pe.e8.b;
import pe.g8.o;
import pe.g8.s;
import pe.service.ServiceType;

@ServiceType(type = 3)
public interface AuthenticateService {
    /**
     * Callers in AuthenticateOpenApi fill the orgId segment with the session role id.
     */
    @o("api/internal/preview1/orgs/{orgId}/practitioner/trigger-verification")
    b<AuthenticateOpenApi.RequestVerificationCode.Response> requestVerificationCode(@s("orgId") Integer orgId, @pe.g8.a AuthenticateOpenApi.RequestVerificationCode request);

    @o("api/internal/preview1/orgs/{orgId}/me/signature/verify")
    b<AuthenticateOpenApi.VerifySignature.Response> verifySignature(@s("orgId") Integer orgId, @pe.g8.a VerifySignatureRequest signatureRequest);
}
