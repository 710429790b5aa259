/*
 * Declares the Retrofit endpoints behind AlertApi. The first GETs the alert feed with every filter
 * passed as a query parameter. The second GETs one high-risk alert, addressed in the path by the
 * resident's clientId and the alert id. Retrofit leaves null query arguments out of the URL, so
 * FeedQuery fields that were never set are not sent at all.
 */
package com.norsatix.peandroid.api.alerts;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AlertService {

    @GET("service/pract/alerts/allalerts")
    Call<AlertApi.GetFeeds.Response> getAllAlerts(@Query("includeCIC") Boolean includeCIC,
                                   @Query("includeLab") Boolean includeLab,
                                   @Query("includeNewPatient") Boolean includeNewPatient,
                                   @Query("includeRadiology") Boolean includeRadiology,
                                   @Query("includeTransferredToHospital") Boolean includeTransferredToHospital,
                                   @Query("includeVitalExceptions") Boolean includeVitalExceptions,
                                   @Query("startDate") String startDate,
                                   @Query("endDate") String endDate,
                                   @Query("patientId") Integer patientId,
                                   @Query("limit") Integer limit,
                                   @Query("offset") Integer offset,
                                   @Query("showClearedAlerts") Boolean showClearedAlerts,
                                   @Query("allLabResults") Boolean allLabResults);

    /**
     * highRiskAlertId is a primitive and cannot be null; a null clientId would make Retrofit
     * reject the path parameter when the call is built.
     */
    @GET("service/pract/residents/{clientId}/alerts/highrisk/{highRiskAlertId}")
    Call<AlertApi.HighRiskAlertDetails.Response> getHighRiskAlert(@Path("clientId") Integer clientId, @Path("highRiskAlertId") int highRiskAlertId);
}
