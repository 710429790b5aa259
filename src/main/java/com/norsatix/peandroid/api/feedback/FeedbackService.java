/*
 * Declares the three POST endpoints the feedback requests use; each sends the request object
 * itself as the JSON body and expects a status-only response.
 */
package com.norsatix.peandroid.api.feedback;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackService {

    @POST("service/pract/delighted/register")
    Call<FeedbackApi.Register.Response> register(@Body FeedbackApi.Register request);

    @POST("service/pract/delighted/optout")
    Call<FeedbackApi.OptOut.Response> optOut(@Body FeedbackApi.OptOut optOut);

    @POST("service/pract/delighted/response")
    Call<FeedbackApi.SendFeedback.Response> sendFeedback(@Body FeedbackApi.SendFeedback deviceId);

}
