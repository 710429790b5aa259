/*
 * Declares the single Retrofit GET for the pharmacy-request patient list, scoped by orgId in the
 * path and filtered and paged by query parameters named as in the Java signature.
 */
package com.norsatix.peandroid.api.pharmacyrequests;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import pe.service.ServiceType;

@ServiceType(type = 3)
public interface PharmacyRequestsService {
    /**
     * With every flag null, page 2 and pageSize 50, Retrofit builds
     * .../pharmacy-requests/patients?page=2&pageSize=50, since null query values are dropped and
     * the rest keep parameter order.
     */
    @GET("api/internal/preview1/orgs/{orgId}/pharmacy-requests/patients")
    Call<PharmacyRequestsApi.GetResidentList.Response> getResidentList(@Path("orgId") Integer orgId,
                                                                          @Query("includeRenewal") Boolean includeRenewal,
                                                                          @Query("includeChange") Boolean includeChange,
                                                                          @Query("includePA") Boolean includePA,
                                                                          @Query("restrictToFacWithPEAccess") Boolean restrictToFacWithPEAccess,
                                                                          @Query("page")Integer page,
                                                                          @Query("pageSize") Integer pageSize);
}
