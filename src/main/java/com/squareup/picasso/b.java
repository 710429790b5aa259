package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

class b extends RequestHandler {
    private static final int d = "file:///android_asset/".length();
    private final Context a;
    private final Object b = new Object();
    private AssetManager c;

    b(Context context) {
        this.a = context;
    }

    static String j(Request data) {
        return data.uri.toString().substring(d);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // Lazily obtain the asset manager, locking only on first use
        if (c == null) {
            // The second null check inside the lock stops racing threads from both calling
            // getAssets.
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }
        Source source = Okio.source(c.open(j(request)));
        return new Result(source, Picasso.LoadedFrom.DISK);
    }
}
