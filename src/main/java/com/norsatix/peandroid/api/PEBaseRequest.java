package com.norsatix.peandroid.api;

import com.norsatix.android.network.api.PccStatusResponse;

/**
 * Base of the requests whose body is the response itself.
 */
public abstract class PEBaseRequest<T extends PccStatusResponse> extends PERawBaseRequest<T, T> {
}
