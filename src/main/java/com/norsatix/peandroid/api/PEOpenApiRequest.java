package com.norsatix.peandroid.api;

import com.norsatix.android.network.api.PccStatusResponse;

import retrofit2.Response;

/**
 * Base of the open-API requests. Their bodies carry no status block, so a 2xx reply is a success.
 */
public abstract class PEOpenApiRequest<T extends PccStatusResponse> extends PEBaseRequest<T> {

    @Override
    public PccStatusResponse onSuccess(Response<T> response) {
        PccStatusResponse result = super.onSuccess(response);
        result.status.code = 0;
        return result;
    }
}
