/*
 * Tracks each OkHttp 2 call with an AppDynamics HttpRequestTracker: beginTracking creates the
 * tracker and stores it in RequestTrackerContext for the calling thread, then endTracking or
 * reportException completes it and clears that slot. The tracker travels between these calls as an
 * Object that callers pass back. Each method logs and swallows its own failures, so no exception
 * leaves them.
 */
package pe.misarex;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URL;

/**
 * Tracks calls to the OkHttp Client library.
 */
public class OkHttpTracing {

    /**
     * Returns null when the request has no URL or the cast fails; the later calls then do nothing
     * with that null tracker.
     */
    public static Object beginTracking(Object self, Object request, boolean async) {
        HttpRequestTracker tracker = null;
        Request realRequest = null;
        try {
            realRequest = (Request) request;
            URL realUrl = realRequest.url();
            if (realUrl != null) {
                tracker = com.appdynamics.eumagent.runtime.a.h(realUrl);
                tracker.withInstrumentationSource("AppDynamics.OkHttpClient");
            }
        } catch (Throwable throwable) {
            ADLog.logAgentError("Failed to obtain URL to create tracker.", throwable);
        }

        // The tracker is stored on this thread before headers are copied, so a header failure
        // still leaves it in place for endTracking to clear.
        if (tracker != null) {
            try {
                RequestTrackerContext.currentTracker.set(tracker);
                tracker.withRequestHeaderFields(RequestTrackerContext.requestHeaders(realRequest));
            } catch (Throwable throwable) {
                ADLog.logAgentError("Failed to transfer headers to tracker.", throwable);
            }
        }
        return tracker;
    }

    public static void endTracking(Object invoker, Object result, Object tracker, Object request, boolean async) {
        try {
            HttpRequestTracker realTracker = (HttpRequestTracker) tracker;
            if (realTracker == null) return;
            // The thread slot is cleared before the result check, so a null result still clears it
            // but reports nothing.
            RequestTrackerContext.currentTracker.remove();

            if (result == null) return;

            Request realRequest = (Request) request;
            Response response = (Response) result;
            int responseCode = response.code();
            // The status message is recorded only for error codes: a 404 passes its message, a 200
            // passes null.
            realTracker
                    .withStatusLine(responseCode >= 400 ? response.message() : null)
                    .withResponseCode(responseCode);

            realTracker.withResponseHeaderFields(RequestTrackerContext.responseHeaders(response))
                    .reportDone();
        } catch (Throwable throwable) {
            ADLog.logAgentError("Failed to collect response data.", throwable);
        }
    }

    /**
     * Completes the tracker with the IOException instead of a response, then clears the thread
     * slot.
     */
    public static void reportException(Object invoker, Object tracker, IOException exception) {
        try {
            HttpRequestTracker realTracker = (HttpRequestTracker) tracker;
            if (realTracker == null) return;
            realTracker.withException(exception).reportDone();
            RequestTrackerContext.currentTracker.remove();
        } catch (Throwable throwable) {
            ADLog.logAgentError("Failed to report exception.", throwable);
        }
    }
}
