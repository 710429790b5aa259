package pe.zenberix;

/**
 * Receives the outcome of a runtime-permission request that PEBaseActivity reports.
 */
public interface PermissionCallback {
    void onPermissionResult(int requestCode, String permission, int grantResult);
}
