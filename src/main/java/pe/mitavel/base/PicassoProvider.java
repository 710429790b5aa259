/*
 * Holds one shared Picasso instance whose OkHttp client, built from ApiConfig, runs
 * interceptRequest on every image download to add client, device and session headers. getClient
 * builds it lazily and shutdown discards it, so the next getClient builds a fresh one. Both
 * methods are synchronized, so only one instance exists at a time.
 */
package pe.mitavel.base;

import com.norsatix.peandroid.PEApplication;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import pe.common.ActionRunner;
import pe.torranor.SessionState;
import okhttp3.Interceptor;
import pe.ixtero.ApiConfig;
import pe.misarex.OkHttp3HeaderInjector;

public class PicassoProvider {

    private static Picasso client;

    public static synchronized void shutdown() {
        if (client != null) {
            client.shutdown();
            client = null;
        }
    }

    public static synchronized Picasso getClient() {
        if (client == null) {
            okhttp3.OkHttpClient.Builder builder = ApiConfig.getInstance().newClientBuilder();
            // The interceptor is added to the builder before build(), so the built client carries
            // it.
            builder.interceptors().add((Interceptor) PicassoProvider::interceptRequest);

            client = new Picasso.Builder(PEApplication.getInstance())
                    .downloader(new com.squareup.picasso.OkHttp3Downloader(builder.build()))
                    .build();
        }
        return client;
    }

    private static okhttp3.Response interceptRequest(Interceptor.Chain chain) throws IOException {

        okhttp3.Request.Builder builder = chain.request().newBuilder()
                .header("X-PCC-CLIENT-VERSION", "3.2.1")
                .header("X-PCC-DEVICE", ActionRunner.getDeviceId(PEApplication.getInstance()))
                .header("User-Agent", "PCCMobileClient");

        String sessionToken = SessionState.getInstance().getKey();

        // The session header is added only while SessionState has a ticket. header replaces any
        // earlier value, while addHeader appends one.
        if (sessionToken != null) {
            builder.addHeader("X-PCC-SESSION-TOKEN", sessionToken);
        }

        OkHttp3HeaderInjector.addCorrelationHeaders(builder);

        return chain.proceed(builder.build());
    }
}
