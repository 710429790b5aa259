package com.norsatix.peandroid;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.norsatix.peandroid.fcm.PEFirebaseMessagingService;

import pe.analytics.AnalyticsTracker;
import pe.analytics.SessionTracker;
import pe.api.ApiClient;
import pe.fennenex.AndroidThreeTen;
import pe.h2.WorkflowRegistry;

/**
 * The application: the process-wide instance that the code reaches through getInstance(), with
 * the analytics client and session, the feature flags and the workflow registry.
 */
public class PEApplication extends Application {
    private static PEApplication instance;
    private AnalyticsTracker analyticsTracker;

    private final ApiClient apiClient = new ApiClient();
    private final WorkflowRegistry registry = new WorkflowRegistry();
    private final SessionTracker sessionTracker = new SessionTracker();

    public static PEApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AndroidThreeTen.init(this);
        FirebaseApp.initializeApp(this);
        PEFirebaseMessagingService.registerNotificationChannel(this);
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public ApiClient getAnalytics() {
        return apiClient;
    }

    public WorkflowRegistry getRegistry() {
        return registry;
    }

    /**
     * The feature-flag client, made on first use from the shipped datafile.
     */
    public synchronized AnalyticsTracker getAnalyticsTracker() {
        if (analyticsTracker == null) {
            analyticsTracker = new AnalyticsTracker(this);
        }
        return analyticsTracker;
    }

    public SessionTracker getSessionTracker() {
        return sessionTracker;
    }
}
