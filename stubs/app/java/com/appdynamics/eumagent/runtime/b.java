// Stand-in for the AppDynamics agent (com.appdynamics.eumagent.runtime), which is not served.
// Only the calls the app makes: the listener setters do the plain Android call, the stream getters
// return the connection's stream, and the tracking hooks do nothing.
package com.appdynamics.eumagent.runtime;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class b {

    public static void x(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void y(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void A(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    public static InputStream d(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static InputStream c(HttpURLConnection connection) {
        return connection.getErrorStream();
    }

    public static void u(HttpURLConnection connection) {
    }

    public static void v(HttpURLConnection connection) {
    }

    public static void w(HttpURLConnection connection) {
    }

    public static void f(HttpURLConnection connection, IOException e) {
    }

    public static void e(WebView webView) {
    }

    public static void a(Activity activity, MotionEvent event) {
    }

    public static void g(Activity activity, Configuration configuration) {
    }

    public static void h(Activity activity, Bundle savedInstanceState) {
    }

    public static void i(Activity activity) {
    }

    public static void k(Activity activity) {
    }

    public static void l(Activity activity) {
    }

    public static void m(Activity activity) {
    }

    public static void n(Activity activity) {
    }

    public static void p(Activity activity) {
    }
}
