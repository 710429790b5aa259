/*
 * Hooks for the OkHttp 2 request path: one adds AppDynamics correlation headers to a request
 * builder, the other passes a request's headers to the tracker that OkHttpTracing stored for the
 * current thread. Arguments arrive as Object and are cast inside; any failure is logged with ADLog
 * and never thrown.
 */
package pe.misarex;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.appdynamics.eumagent.runtime.ServerCorrelationHeaders;
import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.Map;

public class OkHttp2HeaderInjector {
    public static Object addCorrelationHeaders(Object builder) {
        try {
            Request.Builder realBuilder = (Request.Builder) builder;
            Map<String, List<String>> headers =
                    ServerCorrelationHeaders.generate();
            // Each generated header name is removed first, so its values replace any already set
            // instead of adding to them.
            for (Map.Entry<String, List<String>> e: headers.entrySet()) {
                List<String> values = e.getValue();
                realBuilder.removeHeader(e.getKey());
                for (String v: values) {
                    realBuilder.addHeader(e.getKey(), v);
                }
            }
        } catch (Throwable throwable) {
            ADLog.logAgentError("Failed to add correlation headers.", throwable);
        }

        return null;
    }

    public static void addRequestHeaders(Object call, Object request, Object originalHeaders) {
        try {
            HttpRequestTracker tracker = RequestTrackerContext.currentTracker.get();
            // No tracker on this thread means the call is not being tracked, so nothing is
            // recorded.
            if (tracker == null) return;

            Request realRequest = (Request) request;
            tracker.withRequestHeaderFields(RequestTrackerContext.requestHeaders(realRequest));

        } catch (Throwable throwable) {
            ADLog.logAgentError("Failed to add request headers.", throwable);
        }
    }
}
