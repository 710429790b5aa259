/*
 * Lists actions offered on a feed entry, each with a numeric code, a label string resource and a
 * reviewable flag. Only REVIEW_REPORT and UNREVIEW_REPORT set that flag.
 */
package com.norsatix.peandroid.ui.feed.model;

import androidx.annotation.StringRes;

import com.norsatix.peandroid.R;

public enum FeedActionType {
    /**
     * NONE and the CIC, RAD and vital detail actions share one label resource, empty_string.
     */
    NONE(0, R.string.empty_string, false),
    VIEW_CHART(1, R.string.feed_action_view_chart, false),
    VIEW_LAB_RESULTS(2, R.string.feed_action_view_lab_results, false),
    VIEW_CIC_DETAILS(3, R.string.empty_string, false),
    VIEW_RAD_DETAILS(4, R.string.empty_string, false),
    VIEW_VITAL_DETAILS(5, R.string.empty_string, false),
    VIEW_NETWORK_IMAGE(6, R.string.feed_action_view_image, false),
    VIEW_NETWORK_FILE(7, R.string.feed_action_view_file, false),
    REVIEW_REPORT(8, R.string.feed_action_review_report, true),
    UNREVIEW_REPORT(9, R.string.feed_action_unreview_report, true),
    VIEW_LAB_REPORT(10, R.string.feed_action_view_report, false);

    /**
     * These fields are package-private and not final, so code in this package can change them on
     * the shared constants.
     */
    int code;
    @StringRes
    int labelResId;
    boolean reviewable;

    FeedActionType(int code, @StringRes int labelResId, boolean reviewable) {
        this.code = code;
        this.labelResId = labelResId;
        this.reviewable = reviewable;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public boolean isReviewable() {
        return reviewable;
    }
}
