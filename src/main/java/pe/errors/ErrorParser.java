package pe.errors;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norsatix.android.network.api.PccStatus;

/**
 * Reads a server error reply, the status envelope {"status":{"code":..}}.
 */
public class ErrorParser {

    private PccStatus status;

    /**
     * Returns null when json is not an object carrying a status.
     */
    public static ErrorParser parse(String json) {
        try {
            ErrorParser parser = new Gson().fromJson(json, ErrorParser.class);
            return parser != null && parser.status != null ? parser : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public boolean isFailure() {
        return status.code != 0;
    }
}
