/*
 * Retrofit interface with one GET for the dashboard sign and review flags.
 */
package com.norsatix.peandroid.api.dashboard;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DashboardService {
    @GET("service/pract/dashboardSignReview")
    Call<DashboardApi.DashboardSignReview.Response> getSignReview();
}
