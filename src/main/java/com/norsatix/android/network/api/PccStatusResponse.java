/*
 * Result object posted to receivers: a status whose code 0 means success, the raw body when it is
 * not mapped to a typed object, the HTTP status code, and an optional receiver id.
 */
package com.norsatix.android.network.api;

import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import pe.galneno.SecondaryExcludeMarker;

public class PccStatusResponse implements IRetrofitDataObj {

    public PccStatus status;

    @SecondaryExcludeMarker
    private Integer receiverId;

    /**
     * Raw Data filled when the response is not an Object map by GSON
     */
    public Object rawData;

    public int httpStatusCode;

    public PccStatusResponse() {
        status = new PccStatus();
    }

    public Integer getTargetReceiverId() {
        return receiverId;
    }

    public PccStatusResponse setTargetReceiverId(Integer targetReceiverId) {
        this.receiverId = targetReceiverId;
        return this;
    }

    public boolean isSuccess() {
        return status.code == 0;
    }

    public boolean isTargetReceiverId(Integer id) {
        // A null receiver id matches every id that is asked about.
        return receiverId == null || receiverId.equals(id);
    }
}
