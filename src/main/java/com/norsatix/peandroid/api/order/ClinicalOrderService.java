/*
 * Declares the Retrofit calls for clinical orders under an organization path: reading the ordering
 * configuration and an order's detail, validating and creating orders, and listing and applying
 * strikeout reasons. Each method takes the organization id as its orgId path value. The callers in
 * OrderOpenApi pass the session role id there and wrap each Call in a request object.
 */
package com.norsatix.peandroid.api.order;

import com.norsatix.peandroid.api.order.model.ClinicalOrderStrikeoutRequest;

import pe.service.ServiceType;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@ServiceType(type = 3)
public interface ClinicalOrderService {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null patientId or facId is
     * not sent.
     */
    @GET("api/internal/preview1/orgs/{orgId}/ClinicalOrdersConfiguration")
    Call<OrderOpenApi.ClinicalOrdersConfiguration.Response> getClinicalOrdersConfiguration(
            @Path("orgId") Integer orgId,
            @Query("patientId") Integer patientId,
            @Query("facId") Integer facId
    );

    @GET("api/internal/preview1/orgs/{orgId}/clinical-orders/detail")
    Call<OrderOpenApi.GetClinicalOrderDetail.Response> getClinicalOrderDetail(
            @Path("orgId") Integer orgId,
            @Query("patientId") Integer patientId,
            @Query("facId") Integer facId,
            @Query("orderId") Integer orderId
    );

    /**
     * Validate and create share the CreateClinicalOrder body and Response type. The
     * CreateClinicalOrder constructor chooses between them from its type code.
     */
    @POST("api/internal/preview1/orgs/{orgId}/clinical-orders/validate")
    Call<OrderOpenApi.CreateClinicalOrder.Response> validateClinicalOrder(
            @Path("orgId") Integer orgId,
            @Body OrderOpenApi.CreateClinicalOrder body
    );

    @POST("api/internal/preview1/orgs/{orgId}/clinical-orders/create")
    Call<OrderOpenApi.CreateClinicalOrder.Response> createClinicalOrder(
            @Path("orgId") Integer orgId,
            @Body OrderOpenApi.CreateClinicalOrder body
    );

    /**
     * Returns the reasons that strikeoutClinicalOrder can use for the given facility.
     */
    @GET("api/internal/preview1/orgs/{orgId}/strikeout-reasons")
    Call<OrderOpenApi.StrikeoutReasons.Response> getStrikeoutReasons(
            @Path("orgId") Integer orgId,
            @Query("facId") Integer facId
    );

    /**
     * The body is a separate strikeout request model, not the OrderOpenApi wrapper that calls this
     * method.
     */
    @POST("api/internal/preview1/orgs/{orgId}/clinical-order/strikeout")
    Call<OrderOpenApi.ClinicalOrderStrikeout.Response> strikeoutClinicalOrder(
            @Path("orgId") Integer orgId,
            @Body ClinicalOrderStrikeoutRequest clinicalOrderStrikeoutRequest
    );
}
