/*
 * Sends a JWS string to Google's attestation verification service and returns its verdict. The API
 * key goes in the query string and the JWS goes in a JSON body under signedAttestation, sent as a
 * POST with 15-second connect and read timeouts. A 200 reply returns its isValidSignature boolean;
 * any other status logs the error body and throws GoogleApiException, and I/O or JSON failures
 * propagate to the caller.
 */
package pe.draravo;

import android.net.Uri;

import com.appdynamics.eumagent.runtime.b;
import com.norsatix.android.common.PccLog;
import com.norsatix.android.security.safetynet.exception.GoogleApiException;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import pe.io.StreamUtils;

class RemoteAttestationVerifier {

   private static final String TAG = "JWSValidator";

   private String apiKey;

   RemoteAttestationVerifier(String apiKey) {
      this.apiKey = apiKey;
   }

   boolean verifyAttestation(String jwsResult)
           throws GoogleApiException, IOException, JSONException {
      String url = "https://www.googleapis.com/androidcheck/v1/attestations/verify";
      // Uri.Builder percent-encodes the key value, so characters in it cannot change the query
      // structure.
      Uri JWS_VERIFICATION_URI = Uri.parse(url).buildUpon()
            .appendQueryParameter("key", apiKey)
            .build();
      URL verificationUrl = new URL(JWS_VERIFICATION_URI.toString());
      HttpURLConnection httpConnection = (HttpURLConnection) verificationUrl.openConnection();

      httpConnection.setRequestMethod("POST");
      httpConnection.setDoInput(true);
      httpConnection.setDoOutput(true);
      // Both timeouts are in milliseconds: 15 * 1000 is 15 seconds each.
      httpConnection.setConnectTimeout(15 * 1000);
      httpConnection.setReadTimeout(15 * 1000);
      httpConnection.setUseCaches(false);

      httpConnection.setRequestProperty("Content-Type", "application/json");

      JSONObject content = new JSONObject();
      content.put("signedAttestation", jwsResult);

      b.u(httpConnection);
      OutputStream os = null;
      try {
         os = httpConnection.getOutputStream();
         b.w(httpConnection);
      } catch (IOException e) {
         b.f(httpConnection, e);
         // Rethrown unchanged, so a failure to open the output stream ends the call before any
         // body is written.
         throw e;
      }
      // The body is written as UTF-8 and both streams are closed before connect and
      // getResponseCode, so the request is complete when the response is read.
      BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
      writer.write(content.toString());
      writer.flush();
      writer.close();
      os.close();

      b.u(httpConnection);
      try {
         httpConnection.connect();
         b.w(httpConnection);
      } catch (IOException e) {
         b.f(httpConnection, e);
         throw e;
      }

      String serverResponse = null;

      b.u(httpConnection);
      int responseCode = 0;
      try {
         responseCode = httpConnection.getResponseCode();
         b.v(httpConnection);
      } catch (IOException e) {
         b.f(httpConnection, e);
         throw e;
      }
      // Only 200 counts as success; any other code, including other 2xx codes, takes the error
      // branch.
      if (responseCode == HttpURLConnection.HTTP_OK) {

         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         StreamUtils.copy(b.d(httpConnection), baos);

         // toString decodes with the platform default charset; a missing or non-boolean
         // isValidSignature throws JSONException to the caller.
         serverResponse = baos.toString();
         JSONObject responseJSONObject = new JSONObject(serverResponse);
         return responseJSONObject.getBoolean("isValidSignature");
      } else {

         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         StreamUtils.copy(b.c(httpConnection), baos);
         serverResponse = baos.toString();
         PccLog.error(TAG, serverResponse);
         // A non-200 status never returns false; it surfaces as GoogleApiException carrying the
         // error body text.
         throw new GoogleApiException(serverResponse);
      }
   }
}
