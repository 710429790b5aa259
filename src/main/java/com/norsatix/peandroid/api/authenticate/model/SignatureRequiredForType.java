/*
 * Actions a signature check can be requested for; sent as signatureRequiredFor.
 */
package com.norsatix.peandroid.api.authenticate.model;

import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public enum SignatureRequiredForType implements IRetrofitDataObj {
    ORDER_ADMINISTRATION,
    ORDERS
}
