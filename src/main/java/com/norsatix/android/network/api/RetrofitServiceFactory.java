/*
 * Builds and caches Retrofit clients and service proxies, one Retrofit per cache key. Each
 * client's first interceptor swaps in the key's current scheme and host and stamps app, device,
 * session and subclass headers on every request. Subclasses supply the session, extra headers,
 * converter factories and interceptors, and may replace the client builder, logging interceptor,
 * call adapters and TLS specs. getService checks the per-class, per-key service cache and, on a
 * miss, calls getRetrofit, which builds and stores the client the first time a key is used.
 * setBaseUrl edits that stored entry, so it only works after that first build.
 */
package com.norsatix.android.network.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.norsatix.android.common.PccLog;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import pe.misarex.OkHttp3HeaderInjector;
import pe.braretro.AppPrefs;
import pe.braretro.NetUtils;
import pe.braretro.TimedToken;

/**
 * Factory class to generate API clients from {@link Retrofit retrofit} service classes
 */
@SuppressWarnings({"Convert2Diamond", "WeakerAccess"})
public abstract class RetrofitServiceFactory {

    // Two-level cache from service interface class, then cache key, to the proxy returned by
    // Retrofit.create. It is static, so every factory instance in the process shares it.
    private static Map<Class, Map<String, Object>> serviceCache = new HashMap<>();

    // Maps each cache key to its built Retrofit plus the base URL currently applied to it; static
    // and shared across instances. It is wrapped in a synchronized map, and getResponseConverter
    // also locks it while iterating, as iteration over a synchronized map requires.
    private static Map<String, CachedRetrofit> retrofitCache = Collections.synchronizedMap(new HashMap<String, CachedRetrofit>());

    // Sets the fixed client headers, then the session headers, on the given builder and returns
    // that same builder. header() replaces any earlier value with the same name, so headers the
    // caller sets afterwards win.
    private Request.Builder addHeaders(Context context, Request.Builder builder) {

        // Get app version;
        String appVersion = "";
        // If the package lookup fails, the version header is sent as an empty string.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }

        // Default
        builder
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("User-Agent", "ExampleMobileClient")
            .header("X-PCC-App-Version", appVersion)
            .header("X-PCC-Platform", "Android")
            .header("X-PCC-OS-Version", Build.VERSION.RELEASE)
            .header("X-PCC-Device-Type", Build.MANUFACTURER + " " + Build.MODEL)
            .header("X-PCC-User-Agent", "ExampleMobileClient")
            .header("X-PCC-App-Id", context.getPackageName());

        // With no session or an invalid one, X-PCC-User is sent empty, no token headers are added
        // and X-PCC-FacId stays "-1". With a valid one, both token headers carry getKey(),
        // X-PCC-User carries getToken(), and X-PCC-FacId is getSize() as text, e.g. 12 becomes
        // "12".
        TimedToken session = getSession();
        String facId = "-1";
        if (session == null || session.isValid() == false) builder.header("X-PCC-User", "");
        else {
            builder
                .header("PCC-SESSION-TOKEN", session.getKey())
                .header("X-PCC-SESSION-TOKEN", session.getKey())
                .header("X-PCC-User", session.getToken());
            facId = String.valueOf(session.getSize());
        }
        builder.header("X-PCC-FacId", facId);
        return builder;
    }

    // Pairs a Retrofit with the base URL the interceptor applies. baseUrl is volatile, so a change
    // made by setBaseUrl on one thread is seen by requests running on other threads.
    class CachedRetrofit {
        volatile String baseUrl;
        Retrofit retrofit;

        public CachedRetrofit(String baseUrl, Retrofit retrofit) {
            this.baseUrl = baseUrl;
            this.retrofit = retrofit;
        }
    }

    //=====================================================================
    // public SETTERs
    //=====================================================================
    /**
     * Change the base URL (without resetting retrofit or OkHttp client)
     * @param cacheUrl the cache key
     * @param baseUrl the base URL
     */
    public void setBaseUrl(String cacheUrl, String baseUrl) {
        // Does nothing for a key that has not been built yet. Otherwise the new value is picked up
        // on the next request, and the existing Retrofit and OkHttp client are kept.
        CachedRetrofit retrofit = retrofitCache.get(cacheUrl);
        if (retrofit != null) retrofit.baseUrl = baseUrl;
    }

    //=====================================================================
    // private functions
    //=====================================================================
    private synchronized Retrofit getRetrofit(final Context context, final String cacheUrl, String baseUrl) {
        // Synchronized on the factory, so two callers on this instance cannot both build a client
        // for the same key. baseUrl is only used when the key is first built; later calls return
        // the cached Retrofit whatever baseUrl they pass.
        if (!retrofitCache.containsKey(cacheUrl)) {
            OkHttpClient.Builder clientBuilder = newClientBuilder();

            // Added first, so it runs before the logging and subclass interceptors and they see
            // the rewritten URL and added headers. The captured cacheUrl selects which stored base
            // URL is applied.
            clientBuilder.interceptors()
                .add(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return RetrofitServiceFactory.this.intercept(cacheUrl, context, chain);
                    }
                });

            // Replaces any connection specs already set on the builder returned by
            // newClientBuilder.
            clientBuilder.connectionSpecs(getConnectionSpecs());

            boolean isDebug = NetUtils.isDebuggable(context);

            // Applies only to debuggable builds: installs a hostname verifier that delegates to
            // the platform default, and rebuilds the socket factory from the platform's default
            // trust manager. Any failure is logged, and the client keeps its previous socket
            // factory.
            if (isDebug) {
                clientBuilder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return verifyHostname(hostname, session);
                    }
                });

                try {
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init((KeyStore) null);
                    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                    // OkHttp needs a single X509TrustManager passed alongside the socket factory;
                    // any other arrangement aborts into the catch below.
                    if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                        throw new IllegalStateException("Unexpected default trust managers");
                    }
                    X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];

                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
                    SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    clientBuilder.sslSocketFactory(sslSocketFactory, x509TrustManager);
                } catch (Exception e) {
                    PccLog.error(e.getMessage(), e);
                }
            }

            if (isDebug) clientBuilder.interceptors().add(createLoggingInterceptor());

            // Subclass interceptors run last, after the header interceptor and, in debug builds,
            // after logging.
            for (Interceptor interceptog : getInterceptors())
                clientBuilder.interceptors().add(interceptog);

            // The path of this first base URL stays in effect for endpoint resolution even after
            // setBaseUrl, because applyBaseUrl only swaps scheme and host.
            Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build());

            for (Converter.Factory factory : getConverterFactories())
                builder.addConverterFactory(factory);

            for (CallAdapter.Factory adapter : getCallAdapterFactories())
                builder.addCallAdapterFactory(adapter);

            Retrofit retrofit = builder.build();

            retrofitCache.put(cacheUrl, new CachedRetrofit(baseUrl, retrofit));
            return retrofit;
        } else {
            return retrofitCache.get(cacheUrl).retrofit;
        }
    }

    @Deprecated
    private <T> T getServiceByScope(Context context, Class<T> serviceClass, boolean isCentral) {
        String baseUrl = getBaseUrl(context, isCentral);
        // Each scope has a fixed cache key, so the preference URL read here only matters the first
        // time that scope is built.
        String cacheUrl = isCentral ? "BASE_URL_CENTRAL" : "BASE_URL_PCCROOT";
        return getService(context, serviceClass, cacheUrl, baseUrl);
    }

    // Returns url with its scheme and host taken from baseUrl, keeping the path, query and other
    // parts of url; a null baseUrl leaves url unchanged. For example, a request built for an https
    // base at host A with path /api/items, after setBaseUrl to an http base at host B, goes over
    // http to host B at /api/items. A baseUrl that HttpUrl.get cannot parse throws
    // IllegalArgumentException inside the interceptor.
    private HttpUrl applyBaseUrl(HttpUrl url, String baseUrl) {
        HttpUrl baseUrl2, applied = url;

        String scheme, host;
        if (baseUrl != null) {
            baseUrl2 = HttpUrl.get(baseUrl);
            scheme = baseUrl2.scheme();
            host = baseUrl2.host();

            if (scheme != null && host != null) {
                applied = url.newBuilder().scheme(scheme).host(host).build();
            }
        }

        return applied;
    }

    @Deprecated
    protected static String getBaseUrl(Context context, boolean isCentral) {
        // Reads either the central or the regular login URL from AppPrefs and passes it through
        // NetUtils.normalizeUrl.
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        String baseUrl = isCentral ? appPrefs.getCentralLoginUrl() : appPrefs.getLoginUrl();
        return NetUtils.normalizeUrl(baseUrl);
    }

    // Borrows a response body converter from the first entry the map's iteration yields; for a
    // HashMap this does not follow insertion order. Returns null until some Retrofit has been
    // built.
    public static Converter<ResponseBody, ?> getResponseConverter(Type type) {
        Retrofit retrofit = null;

        synchronized (retrofitCache) {
            if(retrofitCache.size() > 0) {
                retrofit =  retrofitCache.entrySet().iterator().next().getValue().retrofit;
            }
        }

        return retrofit != null ? retrofit.responseBodyConverter(type, new Annotation[]{}) : null;
    }

    //=====================================================================
    // private functions
    //=====================================================================

    private Response intercept(String cacheUrl, Context context, Interceptor.Chain chain) throws IOException {
        // Runs on every request made by the client built for cacheUrl.
        Request original = chain.request();
        Request.Builder reqBuilder = original.newBuilder();

        // Dynamically set base URL
        String baseUrl = retrofitCache.get(cacheUrl).baseUrl;
        // The base URL is read on each request, which is how setBaseUrl takes effect without
        // rebuilding the client. The entry always exists here, because getRetrofit stores it
        // before returning the Retrofit that issues requests.
        HttpUrl url0 = original.url(), url1 = applyBaseUrl(url0, baseUrl);
        Request.Builder prepBuilder = reqBuilder.url(url1);
        OkHttp3HeaderInjector.addCorrelationHeaders(prepBuilder);

        reqBuilder.build();

        // Fixed and session headers are set after the URL rewrite and before the subclass extras.
        addHeaders(context, reqBuilder);

        // Extras are applied after addHeaders, and header() replaces same-named values, so a
        // subclass can override any default or session header. A null map adds nothing.
        Map<String, String> extras = getExtraHeaders();
        if (extras != null) {
            for (Map.Entry entry : extras.entrySet())
                reqBuilder.header(
                    (String)entry.getKey(),
                    (String)entry.getValue());
        }

        OkHttp3HeaderInjector.addCorrelationHeaders(reqBuilder);

        Request request = reqBuilder.build();
        Response response = chain.proceed(request);

        return response;
    }

    // Delegates to the platform's default HttpsURLConnection hostname verifier.
    private static boolean verifyHostname(String hostname, SSLSession session) {
        final HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
        return hv.verify(hostname, session);
    }

    //=====================================================================
    // functions that must be overridden or that can be overridden
    //=====================================================================
    public abstract Map<String, String> getExtraHeaders();


    /**
     *  Get a service
     * @param context the context
     * @param serviceClass the retrofit service defined in API
     * @param cacheUrl the cache key
     * @param baseUrl the base URL to use
     * @return the service for invoking the API
     */
    public synchronized <T> T getService(Context context, Class<T> serviceClass, String cacheUrl, String baseUrl) {
        // Lookup goes by service class, then by cache key. The same interface bound to two keys
        // gets two proxies, and Retrofit.create runs once per pair.
        Map<String, Object> services = serviceCache.computeIfAbsent(serviceClass, key -> new HashMap<>());
        if (!services.containsKey(cacheUrl)) {
            T service = getRetrofit(context, cacheUrl, baseUrl).create(serviceClass);
            services.put(cacheUrl, service);
        }
        return (T)services.get(cacheUrl);
    }

    //=====================================================================
    // public overloads of above functions
    //=====================================================================

    /**
     *  Get a service for the central server
     * @param context the context
     * @param serviceClass the retrofit service defined in API
     * @return the service for invoking the API
     */
    @Deprecated
    public <T> T getCentralService(Context context, Class<T> serviceClass) {
        // The central scope uses cache key BASE_URL_CENTRAL and the central login URL from
        // preferences.
        return getServiceByScope(context, serviceClass, true);
    }

    //=====================================================================
    // functions that can be overridden
    //=====================================================================
    @NonNull
    public Interceptor createLoggingInterceptor() {
        // Installed only in debuggable builds (see getRetrofit); override to replace it.
        JsonLoggingInterceptor interceptog = new JsonLoggingInterceptor();
        interceptog.setLevel(JsonLoggingInterceptor.Level.BODY);
        return interceptog;
    }

    @NonNull
    public OkHttpClient.Builder newClientBuilder() {
        // Override to return a preconfigured builder. getRetrofit still adds its interceptors and
        // overwrites the builder's connection specs, and in debug builds also its hostname
        // verifier and socket factory.
        return new OkHttpClient.Builder();
    }

    //=====================================================================
    // functions that must be overridden or that can be overridden
    //=====================================================================

    public abstract TimedToken getSession();

    @NonNull
    public List<CallAdapter.Factory> getCallAdapterFactories() {
        // Returns no call adapters by default, so Retrofit uses only its built-in Call adaptation.
        return new ArrayList<>();
    }

    @NonNull
    public abstract List<Converter.Factory> getConverterFactories();

    @NonNull
    public abstract List<Interceptor> getInterceptors();

    @NonNull
    public List<ConnectionSpec> getConnectionSpecs() {
        List<ConnectionSpec> specs = new ArrayList<>();
        // Restricts MODERN_TLS to four ECDHE-RSA and RSA AES-128 suites. This is the only spec in
        // the list, so a server offering none of these suites cannot complete a handshake with
        // this client.
        ConnectionSpec.Builder builder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        builder.cipherSuites(
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
            CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256);
        specs.add(builder.build());
        return specs;
    }


}
