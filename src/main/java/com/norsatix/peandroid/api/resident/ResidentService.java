/*
 * Declares the Retrofit endpoints for practitioner resident data, and ResidentApi creates the
 * single shared instance used by all its requests. Each method backs one nested request class in
 * ResidentApi and returns a Call typed to that class's Response for the converter to fill. Paths
 * are relative and resolve against the base URL of the Retrofit instance that creates the service.
 */
package com.norsatix.peandroid.api.resident;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ResidentService {
    
    /**
     * clientId replaces the {clientId} path segment; each Boolean becomes true or false in the
     * query string and a null one is left out, which is how ResidentDetailBuilder's unset flags
     * are skipped.
     */
    @GET("service/pract/residents/{clientId}")
    Call<ResidentApi.ResidentDetail.Response> fetchResidentDetail(
            @Path("clientId") final Integer clientId,
            @Query("includeDiet") final Boolean includeDiet,
            @Query("includeCodeStatus") final Boolean includeCodeStatus,
            @Query("includeVitals") final Boolean includeVitals,
            @Query("includeDiagnosis") final Boolean includeDiagnosis,
            @Query("includeOrders") final Boolean includeOrders,
            @Query("includeDietList") final Boolean includeDietList,
            @Query("includeCodeStatusList") final Boolean includeCodeStatusList,
            @Query("includeAllergyList") final Boolean includeAllergyList,
            @Query("includeLabOrders") final Boolean includeLabOrders,
            @Query("includeDiagnosticOrders") final Boolean includeDiagnosticOrders,
            @Query("includeReviewHistory") final Boolean includeReviewHistory,
            @Query("includeOrdersPendingSignatureCount") final Boolean includeOrdersPendingSignatureCount,
            @Query("includeFormularyInfo") final Boolean includeFormularyInfo,
            @Query("includeDischargedOrders") final Boolean includeDischargedOrders,
            @Query("includeEncountersPendingSignatureCount") final Boolean includeEncountersPendingSignatureCount
    );
    
    /**
     * The only POST here: the converter serializes the whole SearchAllPatients object as the body,
     * so its non-static fields define the JSON sent.
     */
    @POST("service/pract/residentsearch")
    Call<ResidentApi.SearchAllPatients.Response> searchAllPatients(@Body final ResidentApi.SearchAllPatients requestBody);
    
    /**
     * The Integer flags are written into the query string as their decimal text.
     */
    @GET("service/pract/residents")
    Call<ResidentApi.RetrieveResidentList.Response> fetchResidentList(@Query("includeDischarged") final Integer includeDischarged, @Query("restrictToProviderAccess") final Integer restrictToProviderAccess);
    
    @GET("service/pract/residents/{clientId}/currentdatetime")
    Call<ResidentApi.ResidentCurrentDateTime.Response> fetchResidentCurrentDateTime(@Path("clientId") final Integer clientId);
    
    /**
     * Parameter order is includeDischargedOrders, client ids, then staff ids, the same order
     * ResidentsWithOrdersToSign's constructor uses.
     */
    @GET("service/pract/residentsWithOrdersToSign")
    Call<ResidentApi.ResidentsWithOrdersToSign.Response> fetchResidentsWithOrdersToSign(@Query("includeDischargedOrders") final Boolean includeDischargedOrders, @Query("clientIdsToIncludeOrdersFrom") final String clientIdsToIncludeOrdersFrom, @Query("staffIdsToIncludeOrdersFrom") final String staffIdsToIncludeOrdersFrom);
    
    /**
     * Retrieve orders to sign for this single resident. Uses the {@code /residents/{id}/orderstosign} endpoint.
     */
    @GET("service/pract/residents/{clientId}/orderstosign")
    Call<ResidentApi.OrdersToSign.Response> fetchOrdersToSign(@Path("clientId") final Integer clientId, @Query("includeDischargedOrders") final Boolean includeDischargedOrders, @Query("includeOrdersFromAllOtherStaff") final Boolean includeOrdersFromAllOtherStaff, @Query("staffIdsToIncludeOrdersFrom") final String staffIdsToIncludeOrdersFrom);
    
    /**
     * facIdsCsv is sent as one query value, which Retrofit URL-encodes as a single string.
     */
    @GET("service/pract/residents/facilitiescurrentdatetime")
    Call<ResidentApi.FacilitiesCurrentDateTime.Response> fetchFacilitiesCurrentDateTime(@Query("facIdsCsv") final String facIdsCsv);
    
    /**
     * The two client-id strings sit on either side of the staff string: clientIds first,
     * clientIdsToIncludeFrom last.
     */
    @GET("service/pract/ordersToSignForResidents")
    Call<ResidentApi.OrdersToSignForResidents.Response> fetchOrdersToSignForResidents(@Query("clientIds") final String clientIds, @Query("staffIdsToIncludeFrom") final String staffIdsToIncludeFrom, @Query("clientIdsToIncludeFrom") final String clientIdsToIncludeFrom);
    
    /**
     * Takes a single flag, and a null value leaves includeDischargedOrders out of the URL.
     */
    @GET("service/pract/residentstosignbyothers")
    Call<ResidentApi.ResidentsToSignByOthers.Response> fetchResidentsToSignByOthers(@Query("includeDischargedOrders") final Boolean includeDischargedOrders);

}
