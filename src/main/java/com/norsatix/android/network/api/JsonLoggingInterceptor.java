/*
 * Sits in an OkHttp interceptor chain and, while the level is BODY, writes each call to PccLog
 * before and after passing it on. At NONE it only forwards the request.
 */
package com.norsatix.android.network.api;

import com.norsatix.android.common.PccLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each call: at BODY the request line and the response code, with the JSON bodies both ways.
 */
public class JsonLoggingInterceptor implements Interceptor {

    private static final String TAG = "JsonLogging";

    public enum Level {NONE, BODY}

    /**
     * Volatile, so a setLevel call from any thread takes effect on the next call.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        PccLog.debug(TAG, "--> " + request.method() + " " + request.url());
        if (request.body() != null && isJson(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            PccLog.debug(TAG, buffer.readUtf8());
        }

        Response response = chain.proceed(request);
        PccLog.debug(TAG, "<-- " + response.code() + " " + request.url());
        if (response.body() != null && isJson(response.body().contentType())) {
            // peekBody leaves the body unread for the converters.
            PccLog.debug(TAG, response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    private static boolean isJson(MediaType type) {
        // Matches on the subtype only, e.g. application/json gives json and
        // application/problem+json gives problem+json, so both are logged; a body without a
        // content type is never logged.
        return type != null && type.subtype().contains("json");
    }
}
