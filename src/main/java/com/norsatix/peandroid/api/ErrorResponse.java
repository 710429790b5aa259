package com.norsatix.peandroid.api;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

/**
 * One entry of an open-API error reply.
 */
public class ErrorResponse implements IRetrofitDataObj {

    @SerializedName("detail")
    private String detail;

    public String getDetail() {
        return detail;
    }
}
