/*
 * Receives an API call's result: the JSON data on success, or the Throwable describing the
 * failure.
 */
package pe.zenbenor;

import org.json.JSONObject;

public interface ApiCallback {
    void onSuccess(JSONObject data);
    void onError(Throwable error);
}
