/*
 * Adds one TrackingInterceptor to an OkHttp 3 client builder and returns that same builder, even
 * when an error occurs.
 */
package pe.misarex;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttp3InterceptorInjector {

    public static OkHttpClient.Builder addInterceptor(OkHttpClient.Builder builder) {

        // The builder is scanned first, so calling this again on the same builder does not add a
        // second interceptor.
        try {
            // Check if our interceptor is already present
            boolean isInjectAdded = false;
            final List<Interceptor> interceptors = builder.interceptors();
            for (final Interceptor interceptor : interceptors) {
                if (interceptor instanceof TrackingInterceptor) {
                    isInjectAdded = true;
                    break;
                }
            }

            if (!isInjectAdded) {
                builder.addInterceptor(new TrackingInterceptor());
            }
        }
        catch (Throwable t) {
            ADLog.logAgentError("Failed to add our OkHttp3 interceptor", t);
        }

        return builder;
    }
}
