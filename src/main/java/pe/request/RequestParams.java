package pe.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named parameters encoded as a URL query string ("k1=v1&k2=v2", UTF-8 URL-encoded) in the order
 * they were put. A null value is sent as an empty one; putting a key again replaces its value.
 */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public String encode() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
