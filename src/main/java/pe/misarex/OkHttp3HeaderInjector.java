/*
 * Adds AppDynamics correlation headers to an OkHttp 3 request builder passed as Object, replacing
 * any existing values under the same names. A failed cast or header generation is logged and
 * swallowed, and the method returns null in every case.
 */
package pe.misarex;

import com.appdynamics.eumagent.runtime.ServerCorrelationHeaders;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class OkHttp3HeaderInjector {

    public static Object addCorrelationHeaders(Object builder) {
        try {
            Request.Builder realBuilder = (Request.Builder) builder;
            Map<String, List<String>> headers =
                    ServerCorrelationHeaders.generate();

            for (Map.Entry<String, List<String>> e: headers.entrySet()) {
                List<String> values = e.getValue();
                realBuilder.removeHeader(e.getKey());
                for (String v: values) {
                    realBuilder.addHeader(e.getKey(), v);
                }
            }
        } catch (Throwable e) {
            ADLog.logAgentError("Failed to add correlation headers.", e);
        }
        return null;
    }
}
