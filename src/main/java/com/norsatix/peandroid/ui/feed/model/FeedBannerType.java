/*
 * Names the banner kinds a feed entry can show; isImage and isText test by the numeric code.
 */
package com.norsatix.peandroid.ui.feed.model;

public enum FeedBannerType {
    TEXT(0),
    IMAGE(1),
    NONE(2);

    int code;

    FeedBannerType(int code) {
        this.code = code;
    }

    public boolean isImage() {
        return this.code == IMAGE.code;
    }

    public boolean isText() {
        return this.code == TEXT.code;
    }
}
