package pe.push;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

/**
 * The data of a push message: its title and the deep link arguments (every data entry) that
 * PEDeepLinkActivity receives.
 */
public class PushPayload {
    private final Map<String, String> data;

    public PushPayload(Map<String, String> data) {
        this.data = data;
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(getTitle());
    }

    public String getTitle() {
        return data.get("title");
    }

    public Bundle getDeepLinkArgs() {
        Bundle args = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            args.putString(entry.getKey(), entry.getValue());
        }
        return args;
    }
}
