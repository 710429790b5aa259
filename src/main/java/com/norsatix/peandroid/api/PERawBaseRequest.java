package com.norsatix.peandroid.api;

import com.norsatix.android.network.api.PccRawBaseRequest;
import com.norsatix.android.network.api.PccStatusResponse;

import pe.torranor.SessionState;

/**
 * Base of the app's requests: T is the response posted on the bus, R the body Retrofit returns.
 * Without a valid session the call is not made and the response carries local code 102.
 */
public abstract class PERawBaseRequest<T extends PccStatusResponse, R> extends PccRawBaseRequest<T, R> {

    @Override
    public int preExecuteValidation() {
        return SessionState.getInstance().isValid() ? 0 : 102;
    }
}
