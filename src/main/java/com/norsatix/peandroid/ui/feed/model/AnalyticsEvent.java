/*
 * Collects an analytics category, action and label through chained setters and hands them, with
 * the value field, to ApiClient.trackEvent on report.
 */
package com.norsatix.peandroid.ui.feed.model;

import java.io.Serializable;

import pe.api.ApiClient;

public class AnalyticsEvent implements Serializable {
    private String eventCategory;
    private String eventAction;
    private String eventLabel;
    private Long eventValue;

    public void report(ApiClient apiClient) {
        // A null client makes report a no-op.
        if (apiClient != null) {
            apiClient.trackEvent(eventCategory, eventAction, eventLabel, eventValue);
        }
    }

    public AnalyticsEvent setEventAction(String action) {
        eventAction = action;
        return this;
    }

    public AnalyticsEvent setEventCategory(String category) {
        eventCategory = category;
        return this;
    }

    public AnalyticsEvent setEventLabel(String label) {
        eventLabel = label;
        return this;
    }
}
