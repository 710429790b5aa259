/*
 * Parses the claims of a three-part compact JWS string and checks them against the request that
 * produced it. The constructor decodes the middle part from URL-safe Base64 and copies the nonce,
 * timestamp, package name, digests and CTS profile flag into fields. validate later reads those
 * fields and runs its checks in a fixed order, stopping at the first that returns false.
 */
package pe.draravo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.norsatix.android.common.PccLog;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper to validate JSON Web Signature payload returned from SafetyNet API
 */
class JwsPayloadValidator {

   private static final String TAG = "JWSPayloadValidator";

   private String nonce;
   private long timestampMs;
   private String apkPackageName;
   private String apkCertificateDigest;
   private String apkDigest;
   private boolean ctsProfileMatch;

   JwsPayloadValidator(String jwsResult) {
      parsePayload(jwsResult);
   }

   private void parsePayload(String jwsResult) {
      String payload = null;
      // split takes a regex, so the dot is escaped; header.payload.signature gives three parts,
      // and any other count leaves payload null and every field at null, 0 or false.
      String[] jwsParts = jwsResult.split("\\.");
      if (jwsParts.length == 3) {
         payload = new String(Base64.decode(jwsParts[1], Base64.URL_SAFE));
      }

      if (payload != null) {
         // A missing key or wrong type throws JSONException part way through, so keys read before
         // the failing one keep their values and the rest stay at null, 0 or false.
         try {
            JSONObject jsonObject = new JSONObject(payload);
            nonce = jsonObject.getString("nonce");
            timestampMs = jsonObject.getLong("timestampMs");
            apkPackageName = jsonObject.getString("apkPackageName");
            apkCertificateDigest = jsonObject.getString("apkCertificateDigestSha256");
            apkDigest = jsonObject.getString("apkDigestSha256");
            ctsProfileMatch = jsonObject.getBoolean("ctsProfileMatch");
         } catch (JSONException e) {
            PccLog.error(TAG, e);
         }
      }
   }

   private boolean validateApkCertificate() {
      return true;
   }

   private boolean validateApkDigest() {
      return true;
   }

   private boolean validateNonce(byte[] nonce) {
      // An empty or null claim fails before any decoding; otherwise the claim is decoded with
      // default Base64 flags and compared byte for byte with the nonce that was sent.
      if (!TextUtils.isEmpty(this.nonce) && Arrays.equals(nonce, Base64.decode(this.nonce, 0))) {
         return true;
      }
      PccLog.warning(TAG, "invalid jws response: nonce not matched");
      return false;
   }

   private boolean validatePackageName(Context context) {
      // TextUtils.equals accepts nulls, so a claim that was never read compares against the real
      // package name and fails.
      if (!TextUtils.equals(apkPackageName, context.getPackageName())) {
         PccLog.warning(TAG, "invalid jws response: package name not match");
         return false;
      }
      return true;
   }

   private boolean validateCtsProfile() {
      PccLog.warning(TAG, "cts profile match: " + ctsProfileMatch);
      return ctsProfileMatch;
   }

   private boolean validateTimestamp(long requestTimeMillis) {
      return true;
   }

   boolean validate(Context context, byte[] nonce, long requestTimeMillis) {
      // The && chain short-circuits, so a nonce mismatch logs once and no later check runs or
      // logs.
      return validateNonce(nonce) &&
              validateTimestamp(requestTimeMillis) &&
              validatePackageName(context) &&
              validateApkCertificate() &&
              validateApkDigest() &&
              validateCtsProfile();
   }
}
