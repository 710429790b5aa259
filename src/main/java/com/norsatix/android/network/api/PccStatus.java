package com.norsatix.android.network.api;

import com.norsatix.android.network.retrofit.IRetrofitDataObj;

/**
 * Status of a reply: code 0 is success, codes from 100 up are set locally (100 I/O, 101 other
 * exception, 102 session expired, 104 in flight, 105 JSON parse). A reply without a status keeps
 * the code -1.
 */
public class PccStatus implements IRetrofitDataObj {

    public int code = -1;

    public String message;

    public String messageDetails;

    public PccStatus() {
    }

    public PccStatus(int code, String message, String messageDetails) {
        this.code = code;
        this.message = message;
        this.messageDetails = messageDetails;
    }

    public boolean isLocalError() {
        return code >= 100;
    }
}
