/*
 * Declares the Retrofit calls for practitioner order work on a resident: listing orders with
 * filters, adding orders, reading alerts, signature info and administration history, signing
 * orders and order reviews, and supporting lookups for pharmacies, states, cities and templates.
 * Most paths take the resident's clientId. The methods return either typed Response wrappers from
 * OrderApi or bare lists and maps that Gson decodes directly.
 */
package com.norsatix.peandroid.api.order;

import com.norsatix.peandroid.api.order.model.OrderTemplate;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.order.model.Type;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApiService {

    /**
     * Each filter flag is a separate query parameter, and Retrofit leaves out any that are null.
     * The showInactive argument is sent as advancedFilter.showConfirmationOrders.
     */
    @GET("service/pract/residents/{clientId}/orders")
    Call<OrderApi.ResidentOrders.Response> getResidentOrders(@Path("clientId") Integer clientId,
                                                             @Query("advancedFilter.showActiveOrders") Boolean showActiveOrders,
                                                             @Query("advancedFilter.showOnHoldOrders") Boolean showOnHoldOrders,
                                                             @Query("advancedFilter.showConfirmationOrders") Boolean showInactive,
                                                             @Query("advancedFilter.showDiscontinuedOrders") Boolean showDiscontinuedOrders,
                                                             @Query("advancedFilter.showCompletedOrders") Boolean showCompletedOrders,
                                                             @Query("advancedFilter.showStruckoutOrders") Boolean showStruckOutOrders,
                                                             @Query("advancedFilter.showClinicalReviewOrders") Boolean showClinicalReviewOrders,
                                                             @Query("advancedFilter.showPendingSignatureOrders") Boolean showPendingSignatureOrders,
                                                             @Query("advancedFilter.showDischargeOrders") Boolean showDischargeOrders,
                                                             @Query("advancedFilter.showNarcoticOrderOnly") Boolean showNarcoticOrderOnly,
                                                             @Query("advancedFilter.showSchedules") Boolean showSchedules,
                                                             @Query("advancedFilter.includePrn") Boolean includePrnOrders,
                                                             @Query("advancedFilter.includeStruckOutAdminOrders") Boolean includeStruckOutAdminOrders,
                                                             @Query("advancedFilter.includeNewOrderScheduleFields") Boolean includeNewOrderScheduleFields,
                                                             @Query("advancedFilter.durationToShowDcCompletedOrders") Integer durationToShowDcCompletedOrders);

    /**
     * The clientId goes in the path and the AddOrders object is the JSON body.
     */
    @POST("service/pract/residents/{clientId}/addOrders")
    Call<OrderApi.AddOrders.Response> addOrders(@Path("clientId") final Integer clientId,
                                                @Body OrderApi.AddOrders body);

    /**
     * Sent with PUT, with the UpdateNextReviewDate object as the JSON body.
     */
    @PUT("service/pract/residents/{clientId}/updatenextreviewdate")
    Call<OrderApi.UpdateNextReviewDate.Response> updateNextReviewDate(@Path("clientId") Integer clientId,
                                                @Body OrderApi.UpdateNextReviewDate body);

    /**
     * Takes no path or query values at all.
     */
    @GET("service/pract/residentstoreview")
    Call<OrderApi.OutstandingOrderReview.Response> getResidentsToReview();

    /**
     * Uses POST so that the summary request travels as the OrderSummary JSON body.
     */
    @POST("service/pract/summary/ordersummary")
    Call<OrderApi.OrderSummary.Response> getOrderSummary(@Body OrderApi.OrderSummary body);

    @POST("service/pract/pharmacies")
    Call<OrderApi.SearchPharmacies.Response> searchPharmacies(@Body OrderApi.SearchPharmacies body);

    /**
     * orderId is a primitive int, so it is always set, unlike clientId. Any of the dob,
     * orderCreated or alerts strings that is null is dropped from the query.
     */
    @GET("service/pract/residents/{clientId}/orders/{orderId}/alerts")
    Call<OrderApi.OrderAlerts.Response> getOrderAlerts(@Path("clientId") Integer clientId, @Path("orderId") int orderId,
                                                       @Query("dateOfBirth") String dob, @Query("orderCreatedDate") String orderCreated, @Query("alerts") String alerts);

    /**
     * Returns a bare list of Pharmacy models instead of a Response wrapper. The primitive limit is
     * always sent.
     */
    @GET("service/pract/{clientId}/latestUsedPharmacies")
    Call<ArrayList<Pharmacy>> getLatestUsedPharmacies(@Path("clientId") Integer clientId,
                                                      @Query("limit") int limit);

    /**
     * Gson decodes the JSON array straight into a list of strings.
     */
    @GET("service/pract/states")
    Call<ArrayList<String>> getStates();

    /**
     * Gson decodes the JSON array straight into a list of Type models.
     */
    @GET("service/pract/pharmacyTypes")
    Call<ArrayList<Type>> getPharmacyTypes();

    /**
     * Both ids are path values, and orderId cannot be null because it is a primitive int.
     */
    @GET("service/pract/residents/{clientId}/orders/{orderId}/signatureInfo")
    Call<OrderApi.OrderSignatureInfo.Response> getOrderSignatureInfo(@Path("clientId") Integer clientId, @Path("orderId") int orderId);

    /**
     * Posts to the per-resident orders/sign path, with the LanmeTro object as the body.
     */
    @POST("service/pract/residents/{clientId}/orders/sign")
    Call<OrderApi.LanmeTro.Response> lanmeTro(@Path("clientId") Integer clientId,
                                                  @Body OrderApi.LanmeTro body);

    /**
     * orderIdCSV carries several order ids as one comma-separated string, for example "12,15".
     * performDuplicateCheck is a primitive, so it is always sent.
     */
    @GET("service/pract/residents/{clientId}/ordersAlerts")
    Call<OrderApi.OrdersAlerts.Response> getOrdersAlerts(@Path("clientId") Integer clientId,
                                                         @Query("orderIdCSV") String orderIdCSV,
                                                         @Query("orderClassId") Integer orderClassId,
                                                         @Query("performDuplicateCheck") boolean performDuplicateCheck);

    /**
     * Has no clientId, so the residents involved must be identified inside the body.
     */
    @POST("service/pract/residents/orderreviews/sign")
    Call<OrderApi.SignMultipleResidentsOrderReview.Response> signMultipleResidentsOrderReview(
            @Body OrderApi.SignMultipleResidentsOrderReview body);

    /**
     * A null includeDischargedOrders is left out of the query.
     */
    @GET("service/pract/residents/{clientId}/orderstosign")
    Call<OrderApi.OrdersToSign.Response> getOrdersToSign(@Path("clientId") Integer clientId,
                                                         @Query("includeDischargedOrders") Boolean includeDischargedOrders);

    /**
     * Both ids go in the path, and the MarkOrderReadyToSign object is sent as the body as well.
     */
    @POST("service/pract/residents/{clientId}/orders/{orderId}/readytosign")
    Call<OrderApi.MarkOrderReadyToSign.Response> markOrderReadyToSign(@Path("clientId") Integer clientId,
                                                                      @Path("orderId") int orderId,
                                                                      @Body OrderApi.MarkOrderReadyToSign body);

    @GET("service/pract/residents/{clientId}/orders/{orderId}/adminhistory")
    Call<OrderApi.OrdersAdminHistory.Response> getOrdersAdminHistory(@Path("clientId") Integer clientId,
                                                                     @Path("orderId") int orderId);

    /**
     * The includeNarcotic and includeDetails flags are sent only when they are not null.
     */
    @GET("service/pract/residents/{clientId}/ordertemplates")
    Call<OrderApi.OrderTemplates.Response> getOrderTemplates(@Path("clientId") Integer clientId,
                                                             @Query("includeNarcotic") Boolean includeNarcotic,
                                                             @Query("includeDetails") Boolean includeDetails);

    /**
     * Returns the OrderTemplate model directly, with no Response wrapper.
     */
    @GET("service/pract/residents/{clientId}/ordertemplate/{templateID}")
    Call<OrderTemplate> getOrderTemplate(@Path("clientId") Integer clientId, @Path("templateID") int templateID);

    /**
     * The OrderActions body is posted against one resident's clientId.
     */
    @POST("service/pract/residents/{clientId}/orderactions")
    Call<OrderApi.OrderActions.Response> submitOrderActions(@Path("clientId") Integer clientId,
                                                            @Body OrderApi.OrderActions body);

    /**
     * Multi-patient form of lanmeTro, with no clientId path value.
     */
    @POST("service/pract/residents/orders/sign")
    Call<OrderApi.SignMultiPatientOrders.Response> signMultiPatientOrders(@Body OrderApi.SignMultiPatientOrders body);

    /**
     * Gson turns the JSON object's string keys into Integer keys, which gives an id-to-name map.
     */
    @GET("service/pract/allUOM")
    Call<HashMap<Integer, String>> getAllUom();

    /**
     * Any null city, state or limit is dropped from the query.
     */
    @GET("service/pract/cities")
    Call<OrderApi.SearchCities.Response> searchCities(@Query("city") String city, @Query("state") String state, @Query("limit") Integer limit);

    /**
     * Single-resident form of signMultipleResidentsOrderReview, with the resident's clientId in
     * the path.
     */
    @POST("service/pract/residents/{clientId}/orderreviews/sign")
    Call<OrderApi.SignOrderReview.Response> signOrderReview(@Path("clientId") Integer clientId, @Body OrderApi.SignOrderReview body);
}
