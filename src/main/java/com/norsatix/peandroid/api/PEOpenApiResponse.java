package com.norsatix.peandroid.api;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;

import java.util.List;

/**
 * Base of the open-API replies, whose error replies list their errors.
 */
public class PEOpenApiResponse extends PccStatusResponse {

    @SerializedName("errors")
    private List<ErrorResponse> errors;

    public List<ErrorResponse> getErrors() {
        return errors;
    }
}
