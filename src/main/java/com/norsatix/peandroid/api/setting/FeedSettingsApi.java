/*
 * Groups the two requests for the practitioner feed settings. The shared Retrofit service is built
 * once when the class loads, and each request constructor stores the Retrofit call it will use
 * through setApiCall. SetFeedsSetting sends a settings list and receives a result string, while
 * GetFeedsSetting loads the list. Its response can filter the loaded items down to those whose
 * category reports itself as available.
 */
package com.norsatix.peandroid.api.setting;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEBaseRequest;
import com.norsatix.peandroid.api.setting.model.FeedSettingItem;

import java.util.List;
import java.util.stream.Collectors;

import pe.ixtero.ApiConfig;

public class FeedSettingsApi implements IRetrofitDataObj
{
    /**
     * Created during static initialization from the application instance, so PEApplication and
     * ApiConfig must be usable before either request class is first constructed.
     */
    private static final FeedSettingsService service = ApiConfig.getInstance().createService(PEApplication.getInstance(), FeedSettingsService.class);

    public static class SetFeedsSetting extends PEBaseRequest<SetFeedsSetting.Response>
    {
        @SerializedName("settings")
        private List<FeedSettingItem> settings;

        public SetFeedsSetting(List<FeedSettingItem> settings)
        {
            this.settings = settings;
            // The request object itself is passed as the POST body, which is why settings is
            // assigned before the call is created.
            setApiCall(FeedSettingsApi.service.saveSettings(this));
        }

        /* ========================== GETTERS =========================== */
        public List<FeedSettingItem> getSettings()
        {
            return settings;
        }

        /* ========================== SETTERS =========================== */
        public void setSettings(List<FeedSettingItem> settings)
        {
            this.settings = settings;
        }

        public static class Response extends PccStatusResponse
        {
            @SerializedName("result")
            private String result;

            /* ========================== GETTERS =========================== */
            public String getResult()
            {
                return result;
            }

            /* ========================== SETTERS =========================== */
            public void setResult(String result)
            {
                this.result = result;
            }
        }
    }

    public static class GetFeedsSetting extends PEBaseRequest<GetFeedsSetting.Response>
    {
        public GetFeedsSetting()
        {
            // Loading sends no body, so the constructor needs no arguments.
            setApiCall(FeedSettingsApi.service.loadSettings());
        }

        public static class Response extends PccStatusResponse
        {
            @SerializedName("settings")
            private List<FeedSettingItem> settings;

            /* ========================== GETTERS =========================== */
            public List<FeedSettingItem> getSettings()
            {
                return settings;
            }

            public List<FeedSettingItem> getSupportedSettings()
            {
                // Builds a new list and leaves settings unchanged. It requires settings to be
                // non-null and each item to have a non-null category, otherwise it throws a
                // NullPointerException.
                return settings.stream()
                        .filter(feed -> feed.getCategory().isAvailable())
                        .collect(Collectors.toList());
            }

            /* ========================== SETTERS =========================== */
            public void setSettings(List<FeedSettingItem> settings)
            {
                this.settings = settings;
            }
        }
    }
}
