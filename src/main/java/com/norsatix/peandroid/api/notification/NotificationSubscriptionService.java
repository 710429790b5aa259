package com.norsatix.peandroid.api.notification;

import pe.e8.Call;
import pe.g8.Body;
import pe.g8.HTTP;
import pe.g8.POST;

/**
 * Add and delete share one path and differ only by method.
 */
public interface NotificationSubscriptionService {

    /**
     * This DELETE carries a body, so the endpoint travels in JSON rather than in the URL.
     */
    @HTTP(method = "DELETE", path = "service/notification-subscriptions", hasBody = true)
    Call<NotificationApi.DeleteSubscription.Response> deleteSubscription(
            @Body NotificationApi.DeleteSubscription body);

    @POST("service/notification-subscriptions")
    Call<NotificationApi.AddSubscription.Response> addSubscription(
            @Body NotificationApi.AddSubscription body);
}
