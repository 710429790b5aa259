/*
 * Declares the Retrofit GET endpoint for medication alerts. The org id goes in the path and every
 * other argument becomes a query parameter.
 */
package com.norsatix.peandroid.api.medicationalert;

import pe.service.ServiceType;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * Endpoint to get medication alerts for an order.
 */
@ServiceType(type = 3)
public interface MedicationAlertsService {
   /**
    * Retrofit drops query parameters whose value is null, so each request form in
    * MedicationAlertsApi sends only its own identifiers. includeBlackBoxWarnings is always
    * non-null because MedicationAlertsApi passes a boolean.
    */
   @GET("api/internal/preview1/orgs/{orgId}/medication-alerts")
   Call<MedicationAlertsApi.MedicationAlerts.Response> getMedicationAlerts(@Path("orgId") Integer orgId,
                                                                          @Query("patientId") Integer patientId,
                                                                          @Query("extLibId") Integer extLibId,
                                                                          @Query("extLibMedId") Integer extLibMedId,
                                                                          @Query("ddid") Integer ddid,
                                                                          @Query("orderClassId") Integer orderClassId,
                                                                          @Query("templateId") Integer templateId,
                                                                          @Query("orderId") Integer orderId,
                                                                          @Query("includeBlackBoxWarnings") Boolean includeBlackBoxWarnings);

}
