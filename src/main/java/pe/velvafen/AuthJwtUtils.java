/*
 * Reads one named string claim from the payload section of a dot-separated JWT. It decodes that
 * section from URL-safe Base64 into UTF-8 JSON.
 */
package pe.velvafen;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class AuthJwtUtils {

    private static String decodePayload(String payload) {
        return new String(Base64.decode(payload, Base64.URL_SAFE), StandardCharsets.UTF_8);
    }

    public static String getClaim(final String accessToken, final String claimString) {
        return getClaimFromPart(accessToken, claimString, 1);
    }

    @SuppressWarnings("SameParameterValue")
    private static String getClaimFromPart(final String accessToken, final String claimString, int position) {
        // For a token such as "a.b.c", position 1 selects "b". A null token throws here, outside
        // the try block.
        final String[] jwtParts = accessToken.split("\\.");
        String claim = null;
        try {
            JSONObject uid = new JSONObject(decodePayload(jwtParts[position]));
            claim = uid.getString(claimString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return claim;
    }
}
