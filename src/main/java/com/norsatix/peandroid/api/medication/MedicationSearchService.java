/*
 * Retrofit interface for medication search: one GET that puts the org id into the path and sends
 * the other fourteen arguments as query parameters of the same names.
 */
package com.norsatix.peandroid.api.medication;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import pe.service.ServiceType;

@ServiceType(type = 3)
public interface MedicationSearchService {

    @GET("api/internal/preview1/orgs/{orgId}/medication-search")
    Call<MedicationApi.MedicationSuggestions.Response> searchMedications(
        @Path("orgId") Integer orgId,
        @Query("facId") Integer facId,
        @Query("searchString") String searchString,
        @Query("searchLibraryType") Integer searchLibraryType,
        @Query("includeInactive") Boolean includeInactive,
        @Query("formularyTypeId") Integer formularyTypeId,
        @Query("pharmacyId") Integer pharmacyId,
        @Query("clientId") Integer clientId,
        @Query("physicianId") Integer physicianId,
        @Query("forChangeRequest") Integer forChangeRequest,
        @Query("providerNdc") String providerNdc,
        @Query("maxDrugResultCount") Integer maxDrugResultCount,
        @Query("maxTemplateResultCount") Integer maxTemplateResultCount,
        @Query("forMobile") Boolean forMobile,
        @Query("includeNarcotic") Boolean includeNarcotic
    );

}
