package com.norsatix.peandroid.api.facility;

import pe.annotation.ApiService;
import pe.jalvovia.GET;
import pe.jalvovia.Path;
import pe.jalvovia.Query;
import pe.retrofit.Call;

@ApiService(type = 3)
public interface FacilityService {
    /**
     * orgId receives the session role id. includeOptionalFields is one comma-separated string.
     */
    @GET("api/internal/preview1/orgs/{orgId}/facs/{facId}")
    Call<FacilityOpenApi.GetFacility.Response> getFacility(
            @Path("orgId") Integer orgId,
            @Path("facId") Integer facId,
            @Query("includeOptionalFields") String includeOptionalFields);
}
