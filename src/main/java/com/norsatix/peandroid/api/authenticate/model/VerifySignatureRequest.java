/*
 * JSON body for signature verification, holding facility id, resource id, signature text and the
 * action that needs signing. All values are set once through the constructor and exposed only
 * through getters. The empty constructor leaves every field null.
 */
package com.norsatix.peandroid.api.authenticate.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class VerifySignatureRequest implements IRetrofitDataObj {

    @SerializedName("facId")
    private Integer facId;

    @SerializedName("resourceId")
    private Integer resourceId;

    @SerializedName("signature")
    private String signature;

    @SerializedName("signatureRequiredFor")
    private SignatureRequiredForType signatureRequiredFor;

    public VerifySignatureRequest() {
    }

    /**
     * The argument order differs from the field order, with signatureRequiredFor second and
     * resourceId last. facId and resourceId are both Integer, so swapping them still compiles.
     */
    public VerifySignatureRequest(Integer facId, SignatureRequiredForType signatureRequiredFor, String signature, Integer resourceId) {
        this.facId = facId;
        this.signatureRequiredFor = signatureRequiredFor;
        this.signature = signature;
        this.resourceId = resourceId;
    }

    public Integer getFacId() {
        return this.facId;
    }

    public Integer getResourceId() {
        return this.resourceId;
    }

    public String getSignature() {
        return this.signature;
    }

    public SignatureRequiredForType getSignatureRequiredFor() {
        return this.signatureRequiredFor;
    }
}
