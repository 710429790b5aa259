package pe.zenberix;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norsatix.peandroid.ui.PEBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through the activity and reports each one as granted or denied.
 * Permissions already held are reported at once without asking.
 */
public class PermissionRequest {
    private static final int REQUEST_CODE = 0x7e01;

    private final PEBaseActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private boolean rationale;
    private PermissionCallback callback;

    public PermissionRequest(PEBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * With rationale on, a permission the user denied before is asked for again; with it off such
     * a permission is reported denied without asking.
     */
    public PermissionRequest setRationale(boolean rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted(permission);
            } else if (!rationale && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                callback.onDenied(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        // The activity reports the first permission of the request only, so they are asked for one by one.
        requestNext(missing);
    }

    private void requestNext(List<String> missing) {
        activity.setPermissionCallback((requestCode, permission, grantResult) -> {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            activity.setPermissionCallback(null);
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted(permission);
            } else {
                callback.onDenied(permission);
            }
            missing.remove(0);
            if (!missing.isEmpty()) {
                requestNext(missing);
            }
        });
        ActivityCompat.requestPermissions(activity, new String[]{missing.get(0)}, REQUEST_CODE);
    }

    /**
     * Outcome for one permission of the request.
     */
    public interface PermissionCallback {
        void onGranted(String permission);

        void onDenied(String permission);
    }
}
