/*
 * Declares the Retrofit GET that returns the physicians with orders to sign, with discharged
 * orders included or left out by a query flag.
 */
package com.norsatix.peandroid.api.physicians;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PhysicianService {

    @GET("service/pract/physicianswithordersforuser")
    Call<PhysicianApi.RetrievePhysiciansWithOrdersForUser.Response> fetchPhysiciansWithOrders
            (@Query("includeDischargedOrders") boolean includeDischargedOrders);

}
