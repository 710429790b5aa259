// Stand-in for the AppDynamics agent's OkHttp 3 tracking interceptor, which is not served: it
// passes each call through untracked.
package pe.misarex;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TrackingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
