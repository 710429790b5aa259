package com.norsatix.peandroid.api.setting;

import pe.e8.b;
import pe.g8.a;
import pe.g8.f;
import pe.g8.o;

public interface FeedSettingsService
{
    /**
     * Load and save use the same path and differ only in the annotation and the body.
     */
    @f("service/pract/users/settings")
    b<FeedSettingsApi.GetFeedsSetting.Response> loadSettings();

    @o("service/pract/users/settings")
    b<FeedSettingsApi.SetFeedsSetting.Response> saveSettings(@a FeedSettingsApi.SetFeedsSetting request);
}
