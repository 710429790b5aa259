/*
 * Stateless helpers for endpoint handling: build-dependent default server addresses, URL cleanup
 * and validation, a connectivity check and a test for error JSON. Each default-address method
 * picks one of two addresses depending on whether the app is built debuggable.
 */
package pe.braretro;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.HttpUrl;
import pe.errors.ErrorParser;

public final class NetUtils {

    public static String getDefaultAuthUrl(Context context) {
        return isDebuggable(context) ? "https://ssoqa.app.example" : "https://sso.app.example";
    }

    public static String getDefaultCentralLoginUrl(Context context) {
        return isDebuggable(context) ? "https://qalogin01.app.example" : "https://login.app.example";
    }

    public static String getDefaultOpenApiUrl(Context context) {
        return isDebuggable(context) ? "https://iureqa.app.example" : "https://iure.app.example";
    }

    /**
     * Returns the trimmed url with a trailing slash and a lower case server name
     */
    public static String normalizeUrl(String url) {
        // Null and blank input both return an empty string. Trimming happens before the length
        // test, so whitespace-only input counts as blank.
        if (url != null && (url = url.trim()).length() > 0) {
            if (url.charAt(url.length() - 1) != '/') {
                url += '/';
            }

            // The server name is part of the url and should be made lower case
            int serverNameStart = url.indexOf("//") + 2;
            if (serverNameStart < url.length()) {
                int serverNameEnd = url.indexOf("/", serverNameStart);
                if (serverNameEnd < url.length()) {
                    url = url.substring(0, serverNameEnd).toLowerCase() + url.substring(serverNameEnd);
                    return url.trim();
                }
            }
            return url.toLowerCase().trim();
        }
        return "";
    }

    /**
     * Removes spaces and adds the https protocol and a trailing slash where missing
     */
    public static String formatUrl(String url) {
        if (url != null) {
            url = url.replace(" ", "");
            if (!url.equals("")) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "https://" + url;
                }
                if (!url.endsWith("/")) {
                    url += "/";
                }
            }
        }
        return url;
    }

    /**
     * An http(s) URL with a host; with httpsOnly set it must be https.
     */
    public static boolean isValidUrl(String url, boolean httpsOnly) {
        // OkHttp's HttpUrl.parse returns null for anything that is not a well-formed http or https
        // URL, so an ftp URL is rejected whatever httpsOnly is.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed != null && (!httpsOnly || parsed.isHttps());
    }

    /**
     * Checks for any type of network connectivity
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo[] networkInfos = conMgr.getAllNetworkInfo();
            if (networkInfos != null) {
                for (NetworkInfo networkInfo : networkInfos) {
                    // A network that is still connecting already counts as available.
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTING || networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isDebuggable(Context context) {
        return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    public static boolean isErrorJson(String json, boolean exceptionOnFailure) {
        if (json == null) {
            return false;
        }
        ErrorParser errorParser = ErrorParser.parse(json);
        // With exceptionOnFailure set, the parsed error must also report failure; without it, any
        // non-null parse result counts.
        if (exceptionOnFailure) {
            return (errorParser != null && errorParser.isFailure());
        } else {
            return (errorParser != null);
        }
    }
}
