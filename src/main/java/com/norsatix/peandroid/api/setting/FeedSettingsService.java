/*
 * Retrofit interface for one settings path: GET loads feed settings, and POST saves them with the
 * whole request object as the body.
 */
package com.norsatix.peandroid.api.setting;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FeedSettingsService
{
    @GET("service/pract/users/settings")
    Call<FeedSettingsApi.GetFeedsSetting.Response> loadSettings();

    @POST("service/pract/users/settings")
    Call<FeedSettingsApi.SetFeedsSetting.Response> saveSettings(@Body FeedSettingsApi.SetFeedsSetting request);
}
