package pe.calnovan;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

/**
 * Helpers of the common module: parsing of a qualified user name ("org.user") and loading of the
 * custom fonts that views name in their attributes.
 */
public class AppVersionInfo {

    /**
     * The org code of a qualified name: the text before the first dot ("ABC.user1" gives "ABC").
     * A name without a dot is the org code itself.
     */
    @NonNull
    public static String parseOrgCode(@NonNull String name) {
        int dot = name.indexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The user name of a qualified name: the text after the first dot ("ABC.user1" gives "user1").
     * A name without a dot has no user name.
     */
    @NonNull
    public static String parseUsername(@NonNull String name) {
        int dot = name.indexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Loads a font file from the assets. A missing file throws a RuntimeException.
     */
    public static Typeface loadFont(Context context, String fileName) {
        return Typeface.createFromAsset(context.getAssets(), fileName);
    }
}
