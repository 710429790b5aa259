/*
 * Declares the request lifecycle for a Retrofit call returning T: sending it asynchronously or
 * synchronously, executing it, posting a result, and mapping success or failure to a
 * PccStatusResponse.
 */
package com.norsatix.android.network.retrofit;

import com.norsatix.android.network.api.PccStatus;
import com.norsatix.android.network.api.PccStatusResponse;

import java.io.IOException;

import retrofit2.Response;

public interface IBusToRetro<T> extends IRetrofitDataObj {
    void postRequestAsync();
    void postRequestSync();
    Response execute() throws IOException;
    void postResponse(Object t);
    PccStatusResponse onSuccess(Response<T> retroResponse);
    PccStatusResponse onFailure(PccStatus status);
}
