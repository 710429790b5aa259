/*
 * Declares the two Retrofit endpoints used by PDMPOpenApi under an org-scoped path: a POST whose
 * JSON body is a GetPDMPUrl and a GET taking three ids as query parameters.
 */
package com.norsatix.peandroid.api.pdmp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import pe.service.ServiceType;

@ServiceType(type = 3)
public interface PdmpService {

    @POST("api/internal/preview1/orgs/{orgId}/pdmp-url")
    Call<PDMPOpenApi.GetPDMPUrl.Response> postPdmpUrl(@Path("orgId") Integer orgId, @Body PDMPOpenApi.GetPDMPUrl newPdmpUrl);

    /**
     * Retrofit leaves a null query value out of the URL; PDMPOpenApi passes ints here, so none is
     * null.
     */
    @GET("api/internal/preview1/orgs/{orgId}/pdmp-viewed-date")
    Call<PDMPOpenApi.GetLastViewedDate.Response> getLastViewedDate(@Path("orgId") Integer orgId, @Query("facId") Integer facId,
                                                                      @Query("patientId") Integer patientId,
                                                                      @Query("prescriberId") Integer prescriberId);

}
