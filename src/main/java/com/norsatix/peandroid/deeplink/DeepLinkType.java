/*
 * Ties each deep link key to how it is handled: whether login is needed, whether it is switchable,
 * the target Workflow, and two prompt string resources. fromKey resolves a raw key to its type,
 * and the getters expose that configuration.
 */
package com.norsatix.peandroid.deeplink;

import androidx.annotation.StringRes;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.Workflow;

/**
 * Deep link type enum definition. Handle each deep link type with its configurations.
 */
public enum DeepLinkType {
    //Sign Order from Notification
    SIGN_ORDER("signOrder", true, false, Workflow.SIGN, R.string.deep_link_switch_account, R.string.deep_link_switch_account_with_org),
    /**
     * Fallback for any unrecognised link: it needs no login, is not switchable and leads to
     * Workflow.NONE.
     */
    UNKNOWN("unknown", false, false, Workflow.NONE, R.string.deep_link_switch_account_default, R.string.deep_link_switch_account_default_with_org);

    private final String key;//Deep link type key
    private final boolean requiresLogin;
    private final boolean switchable;
    private final Workflow workflow;

    @StringRes
    private final int titleRes;
    @StringRes
    private final int titleWithOrgRes;

    DeepLinkType(String key, boolean requiresLogin, boolean switchable, Workflow workflow, int titleRes, int titleWithOrgRes) {
        this.key = key;
        this.requiresLogin = requiresLogin;
        this.switchable = switchable;
        this.workflow = workflow;
        this.titleRes = titleRes;
        this.titleWithOrgRes = titleWithOrgRes;
    }

    /**
     * Exact, case-sensitive linear scan: "signOrder" gives SIGN_ORDER while "signorder" or null
     * gives UNKNOWN.
     */
    public static DeepLinkType fromKey(String key) {
        if (key == null) {
            return UNKNOWN;
        }
        for (DeepLinkType type : DeepLinkType.values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int getPromptRes() {
        return titleRes;
    }

    /**
     * Returns the second prompt resource, the one whose resource name includes an org, while
     * getPromptRes returns the first.
     */
    public int getDetailedPromptRes() {
        return titleWithOrgRes;
    }

    public Workflow getWorkflow() {
        return workflow;
    }

    public boolean isSwitchable() {
        return switchable;
    }

    public boolean isRequiresLogin() {
        return requiresLogin;
    }
}
