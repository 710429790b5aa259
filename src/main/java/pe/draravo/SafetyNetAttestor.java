/*
 * Requests a SafetyNet attestation from Google Play services and reports one of three codes to the
 * caller's AttestationCallback. attest creates a fresh 32-byte random nonce and a request time,
 * stores both in fields, then starts the request. handleResponse reads those same fields later, so
 * a second attest before the first reply arrives replaces the nonce the first reply is checked
 * against. A reply is checked locally by JwsPayloadValidator and then remotely by
 * RemoteAttestationVerifier: PASS needs both, an empty or rejected result gives FAIL, and any
 * exception or request failure gives ERROR.
 */
package pe.draravo;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.norsatix.android.common.PccLog;
import com.norsatix.android.security.safetynet.exception.GoogleApiException;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helper to get SafetyNet attestation result from google play service and validate the result.
 */
public class SafetyNetAttestor {

    private static final String TAG = "SafetyNet";

    private Context context;
    private AttestationCallback callback;
    /**
     * Nonce and request time of the latest attest call, read by handleResponse on the listener
     * executor thread.
     */
    private byte[] nonce;
    private long requestTimeMillis;
    private String apiKey;

    public SafetyNetAttestor(Context context, AttestationCallback callback, String apiKey) {
        this.context = context;
        this.callback = callback;
        this.apiKey = apiKey;
    }

    private OnSuccessListener<SafetyNetApi.AttestationResponse> onSuccessListener =
            this::handleResponse;

    private void handleResponse(SafetyNetApi.AttestationResponse response) {
        String jwsResult = response.getJwsResult();
        // A null or empty JWS counts as a failed check, not an error.
        if (TextUtils.isEmpty(jwsResult)){
            PccLog.warning(TAG, "empty jws");
            callback.onResult(AttestationCallback.RESULT_FAIL);
            return;
        }

        try {
            // local check
            JwsPayloadValidator payloadValidator = new JwsPayloadValidator(jwsResult);
            // The payload nonce must equal the bytes sent by attest, tying this reply to the
            // latest request.
            if (!payloadValidator.validate(context, nonce, requestTimeMillis)) {
                PccLog.warning(TAG, "jws payload validation failed");
                callback.onResult(AttestationCallback.RESULT_FAIL);
                return;
            }

            // remote verification
            RemoteAttestationVerifier remoteVerifier = new RemoteAttestationVerifier(apiKey);
            // verifyAttestation does blocking network I/O; here it runs on the request's executor
            // thread, not the caller's.
            if (remoteVerifier.verifyAttestation(jwsResult)) {
                callback.onResult(AttestationCallback.RESULT_PASS);
            } else {
                PccLog.warning(TAG, "jws verification failed");
                callback.onResult(AttestationCallback.RESULT_FAIL);
            }
        } catch (Exception e) {
            // Any exception from either check, including GoogleApiException, I/O and JSON errors,
            // maps to RESULT_ERROR rather than RESULT_FAIL.
            PccLog.error(TAG, "fail to verify SafetyNet response", e);
            callback.onResult(AttestationCallback.RESULT_ERROR);
        }
    }

    private OnFailureListener onFailureListener = this::handleFailure;

    private void handleFailure(Exception e) {
        // Only the log message depends on the exception type; every failure reports RESULT_ERROR.
        if (e instanceof GoogleApiException) {
            PccLog.warning(TAG,
                    "Google Play Services not available on the device or is out of date.", e);
        }
        callback.onResult(AttestationCallback.RESULT_ERROR);
    }

    private byte[] generateNonce() {
        SecureRandom random = new SecureRandom();
        // 32 bytes from SecureRandom give 256 random bits per request.
        byte[] nonce = new byte[32];
        random.nextBytes(nonce);
        return nonce;
    }

    private void sendRequest(
            Context context,
            byte[] nonce,
            String apiKey,
            OnSuccessListener<SafetyNetApi.AttestationResponse> onSuccessListener,
            OnFailureListener onFailureListener) {
        PccLog.info(TAG, "Sending SafetyNet API request.");

        Task<SafetyNetApi.AttestationResponse> task =
        SafetyNet.getClient(context)
                .attest(nonce, apiKey);
        // A new single-thread executor per request runs the listeners; the completion listener
        // shuts it down, and shutdown still lets tasks already queued finish, so its thread does
        // not outlive the request.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        task
                .addOnSuccessListener(executor, onSuccessListener)
                .addOnFailureListener(executor, onFailureListener)
                .addOnCompleteListener(executor, t -> executor.shutdown());
    }

    /**
     * Send a {@link AttestationCallback#RESULT_PASS} in attestation callback if success.
     */
    public void attest() {
        // generate new nonce
        nonce = generateNonce();
        // Recorded before the request goes out and passed to the payload timestamp check.
        requestTimeMillis = System.currentTimeMillis();
        sendRequest(context, nonce, apiKey, onSuccessListener, onFailureListener);
    }
}
