package pe.preferences;

import android.content.Context;

import com.norsatix.android.security.PccSecureSharedPreferences;
import com.norsatix.peandroid.PEApplication;

/**
 * Process-wide store of the app's own state: feed times, feedback prompt counters, version-check
 * time, saved review filter and certificate pinning. Setters save at once, except saveFilter,
 * whose caller applies.
 */
public class AppPreferences extends PccSecureSharedPreferences {

    private static AppPreferences instance;

    private AppPreferences(Context context) {
        super(context);
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences(PEApplication.getInstance());
        }
        return instance;
    }

    public long getLastFeedTime() {
        return getLong("pref_key_last_feed_time");
    }

    public void setLastFeedTime(long value) {
        putLong("pref_key_last_feed_time", value).apply();
    }

    public long getFeedDate() {
        return getLong("pref_key_feed_date");
    }

    public void setFeedDate(long value) {
        putLong("pref_key_feed_date", value).apply();
    }

    // Feedback counters are kept per workflow code.
    public long getDismissCount(int workflow) {
        return getLong("pref_key_feedback_dismiss_count_" + workflow);
    }

    public void setDismissCount(int workflow, long value) {
        putLong("pref_key_feedback_dismiss_count_" + workflow, value).apply();
    }

    public long getLastFeedbackTime(int workflow) {
        return getLong("pref_key_last_feedback_time_" + workflow);
    }

    public void setLastFeedbackTime(int workflow, long value) {
        putLong("pref_key_last_feedback_time_" + workflow, value).apply();
    }

    public long getShownCount(int workflow) {
        return getLong("pref_key_feedback_shown_count_" + workflow);
    }

    public void setShownCount(int workflow, long value) {
        putLong("pref_key_feedback_shown_count_" + workflow, value).apply();
    }

    public long getLastVersionCheckTime() {
        return getLong("pref_key_last_version_check_time");
    }

    public void setLastVersionCheckTime(long value) {
        putLong("pref_key_last_version_check_time", value).apply();
    }

    // Milliseconds added to the device time to get the server time.
    public long getServerTimeOffset() {
        return getLong("pref_key_server_time_offset");
    }

    // Certificate pinning is on until turned off in the settings.
    public boolean isPinningEnabled() {
        return getBoolean("pref_key_pinning_enabled", true);
    }

    public void setPinningEnabled(boolean value) {
        putBoolean("pref_key_pinning_enabled", value).apply();
    }

    public String getSavedFilter(String defValue) {
        return getString("pref_key_saved_filter", defValue);
    }

    public Integer getSavedFilterIndex(int defValue) {
        return getInt("pref_key_saved_filter_index", defValue);
    }

    // A null index is saved as 0, the own-reviews filter.
    public AppPreferences saveFilter(String filter, Integer index) {
        putString("pref_key_saved_filter", filter);
        putInt("pref_key_saved_filter_index", index == null ? 0 : index);
        return this;
    }

    public boolean hasShownScDiscontinuePrompt() {
        return getBoolean("pref_key_sc_discontinue_prompt_shown");
    }

    public void setScDiscontinuePromptShown(boolean value) {
        putBoolean("pref_key_sc_discontinue_prompt_shown", value).apply();
    }
}
