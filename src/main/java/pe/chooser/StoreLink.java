package pe.chooser;

import android.net.Uri;

/**
 * A store page of an app: the store's URL prefix followed by the package name.
 */
public class StoreLink {

    private final String urlPrefix;
    private final String packageName;

    public StoreLink(String urlPrefix, String packageName) {
        this.urlPrefix = urlPrefix;
        this.packageName = packageName;
    }

    public Uri getUri() {
        return Uri.parse(urlPrefix + packageName);
    }
}
