/*
 * Holds the tracker of the OkHttp call running on each thread and turns OkHttp 2 headers into maps
 * for that tracker.
 */
package pe.misarex;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestTrackerContext {
    /**
     * Package-private so OkHttpTracing and the header injector in this package can set, read and
     * clear it.
     */
    static final ThreadLocal<HttpRequestTracker> currentTracker =
            new ThreadLocal<>();

    static Map<String, List<String>> requestHeaders(Request request) {
        return toHeaderMap(request.headers());
    }

    static Map<String, List<String>> responseHeaders(Response response) {
        return toHeaderMap(response.headers());
    }

    /**
     * One entry per header name with all of its values, so two Set-Cookie lines become one key
     * with a list of two; the HashMap keeps no order, and empty headers give an empty map.
     */
    private static Map<String, List<String>> toHeaderMap(Headers headers) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();

        for (String name: headers.names()) {
            map.put(name, headers.values(name));
        }
        return map;
    }
}
