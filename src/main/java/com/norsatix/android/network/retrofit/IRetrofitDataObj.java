package com.norsatix.android.network.retrofit;

import java.io.Serializable;

/**
 * Marker of the objects that travel through Retrofit as request or response bodies; screens pass
 * them on in bundles.
 */
public interface IRetrofitDataObj extends Serializable {
}
