/*
 * Declares the two Retrofit calls that add and remove a notification subscription on one path,
 * each sending the request object as the JSON body.
 */
package com.norsatix.peandroid.api.notification;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

public interface NotificationSubscriptionService {

    @HTTP(method = "DELETE", path = "service/notification-subscriptions", hasBody = true)
    Call<NotificationApi.DeleteSubscription.Response> deleteSubscription(
            @Body NotificationApi.DeleteSubscription body);

    @POST("service/notification-subscriptions")
    Call<NotificationApi.AddSubscription.Response> addSubscription(
            @Body NotificationApi.AddSubscription body);
}
