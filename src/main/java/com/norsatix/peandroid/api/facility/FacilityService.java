/*
 * Declares the Retrofit endpoint for fetching one facility, with organization and facility ids in
 * the path.
 */
package com.norsatix.peandroid.api.facility;

import pe.service.ServiceType;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

@ServiceType(type = 3)
public interface FacilityService {
    @GET("api/internal/preview1/orgs/{orgId}/facs/{facId}")
    Call<FacilityOpenApi.GetFacility.Response> getFacility(
            @Path("orgId") Integer orgId,
            @Path("facId") Integer facId,
            @Query("includeOptionalFields") String includeOptionalFields);
}
