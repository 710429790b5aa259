package pe.mitavel.base;

import com.norsatix.peandroid.PEApplication;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import pe.common.ActionRunner;
import pe.torranor.SessionState;
import pe.e7.u;
import pe.ixtero.ApiConfig;
import pe.misarex.OkHttp3HeaderInjector;

/**
 * Builds one image client lazily, under the class lock. After shutdown the next getClient builds a
 * fresh one from the current ApiConfig.
 */
public class PicassoProvider {

    private static Picasso client;

    public static synchronized void shutdown() {
        if (client != null) {
            client.m();
            client = null;
        }
    }

    public static synchronized Picasso getClient() {
        if (client == null) {
            pe.e7.x.a builder = ApiConfig.getInstance().createClientBuilder();
            // Every image request passes through interceptRequest.
            builder.K().add((u) PicassoProvider::interceptRequest);

            client = new Picasso.b(PEApplication.getInstance())
                    .b(new com.squareup.picasso.l(builder.b()))
                    .a();
        }
        return client;
    }

    private static pe.e7.a0 interceptRequest(u.a chain) throws IOException {

        pe.e7.y.a builder = chain.request().i()
                .d("X-PCC-CLIENT-VERSION", "3.2.1")
                .d("X-PCC-DEVICE", ActionRunner.getDeviceId(PEApplication.getInstance()))
                .d("User-Agent", "PCCMobileClient");

        // The ticket is read on each request, so a new login applies without rebuilding the
        // client. It is left out when unset.
        String sessionToken = SessionState.getInstance().getKey();

        if (sessionToken != null) {
            builder.a("X-PCC-SESSION-TOKEN", sessionToken);
        }

        OkHttp3HeaderInjector.addCorrelationHeaders(builder);

        return chain.a(builder.b());
    }
}
