package pe.deeplink;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norsatix.peandroid.deeplink.DeepLinkType;

/**
 * The deep link carried by an intent: its arguments under "extras_deep_link_args" (the push data:
 * "type", and optionally "roleId" of the account it is meant for and a "detail" text).
 */
public class DeepLinkData {
    private final Bundle args;

    public DeepLinkData(Intent intent) {
        Bundle extra = intent == null ? null : intent.getBundleExtra("extras_deep_link_args");
        args = extra == null ? new Bundle() : extra;
    }

    public Bundle getArgs() {
        return args;
    }

    public DeepLinkType getType() {
        return DeepLinkType.fromKey(args.getString("type"));
    }

    public DeepLinkType getTarget() {
        return getType();
    }

    public boolean isValid() {
        return getType() != DeepLinkType.UNKNOWN;
    }

    public boolean isDismissed() {
        return args.getBoolean("dismissed");
    }

    public void setDismissed(boolean dismissed) {
        args.putBoolean("dismissed", dismissed);
    }

    /**
     * A link meant for another account asks before it switches.
     */
    public boolean requiresConfirmation(Integer roleId) {
        return !canOpen(roleId);
    }

    /**
     * A valid link opens for the account it names, or for any account when it names none.
     */
    public boolean canOpen(Integer roleId) {
        String linkRole = args.getString("roleId");
        return isValid() && (TextUtils.isEmpty(linkRole) || linkRole.equals(String.valueOf(roleId)));
    }

    public boolean hasDetail() {
        return !TextUtils.isEmpty(getDetail());
    }

    public String getDetail() {
        return args.getString("detail");
    }
}
