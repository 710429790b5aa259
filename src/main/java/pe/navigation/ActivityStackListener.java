package pe.navigation;

import com.norsatix.peandroid.ui.PEBaseActivity;

import java.lang.ref.WeakReference;

import pe.melrodor.SessionListener;

/**
 * Session listener of the activity in the foreground: a sign-out in another app of the same SSO
 * session ends the session here as well.
 */
public class ActivityStackListener implements SessionListener {

    // Weak, since AuthManager keeps the listener after the activity is gone.
    private final WeakReference<PEBaseActivity> activityRef;

    public ActivityStackListener(PEBaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onLogout(String orgCode, String username) {
        PEBaseActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.resetState();
        }
    }
}
