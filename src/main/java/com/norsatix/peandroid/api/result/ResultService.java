/*
 * Declares the Retrofit GET endpoints that ResultApi calls, each under
 * service/pract/residents/{clientId}/results. Each method returns an unexecuted Call. Retrofit
 * substitutes the path values into the URL and appends only the non-null @Query values.
 */
package com.norsatix.peandroid.api.result;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ResultService
{

    @GET("service/pract/residents/{clientId}/results/labDetails")
    Call<ResultApi.LabDetails.Response> getLabDetails(@Path("clientId") Integer clientId,
        @Query("testTypeId") int testTypeId,
        @Query("numberOfValuesToReturn") Integer numberOfValuesToReturn,
        @Query("numberOfLastDaysToReturn") Integer numberOfLastDaysToReturn);

    @GET("service/pract/residents/{clientId}/results/latestLab")
    Call<ResultApi.LatestLab.Response> getLatestLab(@Path("clientId") Integer clientId,
        @Query("numberOfValuesToReturn") Integer numberOfValuesToReturn,
        @Query("numberOfLastDaysToReturn") Integer numberOfLastDaysToReturn);

    @GET("service/pract/residents/{clientId}/results/radiologyDetails")
    Call<ResultApi.RadiologyDetails.Response> getRadiologyDetails(@Path("clientId") Integer clientId,
        @Query("testTypeId") int testTypeId,
        @Query("numberOfValuesToReturn") Integer numberOfValuesToReturn,
        @Query("numberOfLastDaysToReturn") Integer numberOfLastDaysToReturn);

    @GET("service/pract/residents/{clientId}/results/latestRadiology")
    Call<ResultApi.LatestRadiology.Response> getLatestRadiology(@Path("clientId") Integer clientId);

    @GET("service/pract/residents/{clientId}/results/alerts")
    Call<ResultApi.ResultAlerts.Response> getResultAlerts(@Path("clientId") Integer clientId);

    @GET("service/pract/residents/{clientId}/results")
    Call<ResultApi.Results.Response> getResults(@Path("clientId") Integer clientId,
        @Query("vitalTypes") List<Integer> vitalTypes,
        @Query("numberOfValuesToReturn") Integer numberOfValuesToReturn,
        @Query("numberOfLastDaysToReturn") Integer numberOfLastDaysToReturn);

    @Streaming
    @GET("service/pract/residents/{clientId}/results/attachments/{fileId}")
    Call<ResponseBody> getResultAttachment(@Path("clientId") Integer clientId, @Path("fileId") String fileId);

}
