package pe.mitavel.base;

import com.norsatix.peandroid.api.mav.MobileAppVersionApi;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import pe.preferences.AppPreferences;
import pe.solrino.SequenceGenerator;
import pe.calnovan.ViewUtils;

/**
 * Checks whether the installed app version is supported by the backend.
 */
public class AppVersionChecker {

    /**
     * Listener for evaluated app version compared to backend.
     */
    public interface VersionCheckListener {

        /**
         * Provides the information of what needs to be done.
         *
         * @param compatible Indication of app support.
         * @param current Whether more than a day has passed since the last recorded check.
         */
        void onResult(boolean compatible, boolean current);
    }

    /**
     * This id is stamped on the request so the instance handles only its own response on the
     * shared bus.
     */
    private final int receiverId = SequenceGenerator.getInstance().next();
    private VersionCheckListener listener = null;
    private static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24); // 24 hours in milliseconds

    private void dispatchResult(boolean compatible, boolean current) {
        // Nothing is dispatched when the version is both compatible and current.
        if (compatible && current) {
            return;
        }

        boolean showUpdate = false;
        long lastCheck = AppPreferences.getInstance().getLastVersionCheckTime();
        long currentTime = new Date().getTime();

        // True only when more than 24 hours have passed since recordCheckTime: 25 hours ago gives
        // true, 23 hours gives false. The listener is always non-null here, because only
        // checkVersion registers this instance.
        if ((currentTime - lastCheck) > ONE_DAY_MILLIS) {
            showUpdate = true;
        }

        // dispatch
        listener.onResult(compatible, showUpdate);
    }

    /**
     * Requests the version info from the backend; the result is delivered to the listener.
     *
     * @param listener receives the evaluated result
     */
    public void checkVersion(final VersionCheckListener listener) {
        if (listener != null) {
            this.listener = listener;
            // The guard ensures overlapping checks register this instance only once.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Any "-qa" text is removed from the version name before it is sent.
            String versionName = "3.2.1".replace("-qa", "");
            MobileAppVersionApi.ApplicationVersionInfo request = new MobileAppVersionApi.ApplicationVersionInfo(versionName);
            request.setTargetReceiverId(receiverId);
            request.postRequestAsync();

        }
    }

    /**
     * Stores the current time as the start of the 24-hour window that dispatchResult checks.
     */
    public void recordCheckTime(){
        AppPreferences.getInstance().setLastVersionCheckTime(new Date().getTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationVersionInfo(MobileAppVersionApi.ApplicationVersionInfo.ResponseAdapter response) {
        if(!response.isTargetReceiverId(receiverId)) {
            return;
        }
        // Unregisters on the first matching response, even a failed one, so later responses are
        // ignored until checkVersion runs again.
        EventBus.getDefault().unregister(this);
        if (response.isSuccess()) {
            MobileAppVersionApi.ApplicationVersionInfo.Response versionInfo = response.getResponse();
            // A missing body or application id ends the check without calling the listener.
            if (versionInfo == null || versionInfo.getApplicationId() == null){
                return;
            }
            dispatchResult(ViewUtils.isTrue(versionInfo.getCompatible()), ViewUtils.isTrue(versionInfo.getCurrent()));
        }
    }


}
