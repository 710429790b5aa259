/*
 * Reads and writes a login or logout event carried in a Bundle, under fixed keys for the action,
 * org code, username and sender package. Setters return the same object so a broadcast can be
 * built in one chain, and getBundle hands that same Bundle to the Intent. A received Bundle is
 * read back through the same keys.
 */
package pe.melrodor;

import android.os.Bundle;

/**
 * Wrapper for {@link android.os.Bundle} from
 * a login / logout broadcast.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class SessionExtras {
    private Bundle bundle;

    public SessionExtras() {
        bundle = new Bundle();
    }

    public SessionExtras(Bundle bundle) {
        // A null Bundle becomes an empty one, so the getters return null instead of failing.
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public SessionExtras setLoginAction() {
        bundle.putString("extras_action", "extras_action_login");
        return this;
    }

    public SessionExtras setLogoutAction() {
        bundle.putString("extras_action", "extras_action_logout");
        return this;
    }

    public String getOrgCode() {
        return bundle.getString("extras_org_code");
    }

    public String getPackageName() {
        return bundle.getString("extras_package_name");
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getUsername() {
        return bundle.getString("extras_username");
    }

    // Login and logout share one key, so at most one of isLogin and isLogout is true; a missing
    // action makes both false.
    public boolean isLogin() {
        return ("extras_action_login").equals(bundle.getString("extras_action"));
    }

    public boolean isLogout() {
        return ("extras_action_logout").equals(bundle.getString("extras_action"));
    }

    public SessionExtras setOrgCode(String orgCode) {
        bundle.putString("extras_org_code", orgCode);
        return this;
    }

    public SessionExtras setPackageName(String packageName) {
        bundle.putString("extras_package_name", packageName);
        return this;
    }

    public SessionExtras setUsername(String username) {
        bundle.putString("extras_username", username);
        return this;
    }
}
