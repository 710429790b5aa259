package com.norsatix.peandroid.api.formulary;

import pe.annotation.ServiceDefinition;
import pe.retrofit.Call;
import pe.jalvovia.GET;
import pe.jalvovia.Path;
import pe.jalvovia.Query;

@ServiceDefinition(type = 3)
public interface FormularyService {

    /**
     * Pairing is by position: the medical professional id is sent as physicianId, and the custom
     * med id is sent as custMedId.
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
