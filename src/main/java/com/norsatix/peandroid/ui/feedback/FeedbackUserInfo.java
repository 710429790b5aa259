package com.norsatix.peandroid.ui.feedback;

import com.norsatix.android.security.SensitiveObject;

import java.io.Serializable;

import pe.text.StringUtils;

/**
 * User info for feedback, with the value kept in a sensitive object
 */
public class FeedbackUserInfo implements Serializable {
    /**
     * The value is only reachable through getValue. The wrapper is final, and only its content is
     * set.
     */
    private final SensitiveObject<String> protectedValue = new SensitiveObject<>();

    private boolean anonymous;
    private boolean required;

    public FeedbackUserInfo(String value, boolean anonymous, boolean required) {
        this.protectedValue.setValue(value);
        this.anonymous = anonymous;
        this.required = required;
    }

    /**
     * @return Unwrapped user info protected value
     */
    public String getValue() {
        return protectedValue.getValue();
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * User info is not submitted if the anonymous option is selected or no value was filled.
     *
     * @return true if the user info can be submitted
     */
    public boolean isSubmittable() {
        // Both checks must pass. A blank value or the anonymous flag blocks submission regardless
        // of required.
        return StringUtils.isNotBlank(protectedValue.getValue()) && !isAnonymous();
    }
}
