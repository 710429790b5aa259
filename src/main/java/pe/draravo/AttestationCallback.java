package pe.draravo;

public interface AttestationCallback {

    /**
     * The SafetyNet attestation validation fail
     */
    int RESULT_FAIL = 2;

    /**
     * The SafetyNet attestation validation pass
     */
    int RESULT_PASS = 1;

    /**
     * Unknown result, e.g. Google Play Services not available on the device or is out of date.
     */
    int RESULT_ERROR = 0;

    /**
     * Implement this callback to handle the SafetyNet attestation result.
     * @param result possible values are:
     *               {@link #RESULT_FAIL}
     *               {@link #RESULT_PASS}
     *               {@link #RESULT_ERROR}
     */
    void onResult(int result);
}
