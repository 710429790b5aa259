/*
 * Declares the single formulary GET endpoint, with the organisation id in the path and every
 * filter as an optional query parameter.
 */
package com.norsatix.peandroid.api.formulary;

import pe.service.ServiceType;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@ServiceType(type = 3)
public interface FormularyService {

    /**
     * The medical professional id the caller passes goes out under the query name physicianId; any
     * null argument other than orgId is left out of the URL.
     */
    @GET("api/internal/preview1/orgs/{orgId}/formularies")
    Call<FormularyApi.Formularies.Response> fetchFormularies(
            @Path("orgId") Integer orgId,
            @Query("patientId") Integer patientId,
            @Query("physicianId") Integer physicianId,
            @Query("pharmacyId") Integer pharmacyId,
            @Query("customMedLib") Boolean customMedLib,
            @Query("ddid") Integer ddid,
            @Query("extLibMedId") Integer extLibMedId,
            @Query("custMedId") Integer custMedId,
            @Query("forUserMp") Boolean forUserMp,
            @Query("includePrimaryPharmacy") Boolean includePrimaryPharmacy
    );

}
