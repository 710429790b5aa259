/*
 * Maps the server's feed-setting keys to notification categories, each with a title string and a
 * color resource. The static block fills a key-to-constant map once all constants exist, and
 * fromKey answers from that map. The isX checks compare keys, while isAvailable also reads the
 * current session's jurisdiction.
 */
package com.norsatix.peandroid.api.setting.model;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.norsatix.peandroid.R;

import java.util.HashMap;
import java.util.Map;

import pe.torranor.SessionState;

public enum FeedSettingCategory {
    ALL("feed.enabled.all", R.string.notification_all, R.color.feed_unknown),
    CIC("feed.enabled.einteract", R.string.notification_cic, R.color.feed_cic),
    LAB("feed.enabled.laboratory", R.string.notification_lab, R.color.feed_lab),
    NEW_PATIENT("feed.enabled.newresident", R.string.notification_new_patient, R.color.feed_new_patient),
    VITAL("feed.enabled.vital", R.string.notification_vital, R.color.feed_vital),
    RAD("feed.enabled.radiology", R.string.notification_rad, R.color.feed_rad),
    TRANSFER_OUT("feed.enabled.toresident", R.string.notification_transfer, R.color.feed_transfer_out),
    UNKNOWN("unknown", R.string.notification_unknown, R.color.feed_unknown);

    //Optimization for key search
    private static final Map<String, FeedSettingCategory> CATEGORY_BY_KEY = new HashMap<>();

    private final String key;
    @StringRes
    private final int titleRes;
    @ColorRes
    private final int colorRes;

    FeedSettingCategory(String key, int titleRes, int colorRes) {
        this.key = key;
        this.titleRes = titleRes;
        this.colorRes = colorRes;
    }

    /**
     * Get category by key or unknown
     *
     * @param key {@link FeedSettingCategory#key} should used to set the category
     */
    public static FeedSettingCategory fromKey(String key) {
        // Unlisted keys fall back to UNKNOWN, and so does null, since HashMap accepts a null
        // lookup key. For example, "feed.enabled.vital" gives VITAL and "feed.enabled.foo" gives
        // UNKNOWN; "unknown" is itself in the map and also gives UNKNOWN.
        return CATEGORY_BY_KEY.getOrDefault(key, UNKNOWN);
    }

    public String getKey() {
        return key;
    }

    @ColorRes
    public int getColorRes() {
        return colorRes;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    public boolean isAll() {
        // All keys differ across constants, so comparing keys gives the same answer as an identity
        // check against the constant.
        return key.equals(ALL.key);
    }

    public boolean isCic() {
        return key.equals(CIC.key);
    }

    public boolean isLab() {
        return key.equals(LAB.key);
    }

    public boolean isNewPatient() {
        return key.equals(NEW_PATIENT.key);
    }

    public boolean isRad() {
        return key.equals(RAD.key);
    }

    /**
     * UNKNOWN short-circuits before the session is touched. For every other constant the
     * jurisdiction is read on each call, so the answer for CIC can change while the app runs.
     */
    public boolean isAvailable() {
        //CIC is not offered while the jurisdiction is restricted
        return this != UNKNOWN && (!SessionState.getInstance().getJurisdiction().isRestricted() || this != FeedSettingCategory.CIC);
    }

    public boolean isTransferOut() {
        return key.equals(TRANSFER_OUT.key);
    }

    public boolean isUnknown() {
        return key.equals(UNKNOWN.key);
    }

    public boolean isVital() {
        return key.equals(VITAL.key);
    }

    static {
        // Filled here rather than in the constructor because static fields are not yet initialised
        // while enum constants are being built. A repeated key would overwrite the earlier entry,
        // so keys must stay unique.
        for (FeedSettingCategory category : FeedSettingCategory.values()) {
            CATEGORY_BY_KEY.put(category.key, category);
        }
    }
}
