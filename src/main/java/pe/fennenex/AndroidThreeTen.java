package pe.fennenex;

import android.content.Context;

import org.threeten.bp.zone.ZoneRulesInitializer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Has threetenbp take its zone rules from the TZDB.dat asset the app ships; the app calls init at
 * start, before any time zone is used. Later calls do nothing.
 */
public final class AndroidThreeTen {
    private static final AtomicBoolean initialized = new AtomicBoolean();

    public static void init(Context context) {
        if (initialized.getAndSet(true)) {
            return;
        }
        ZoneRulesInitializer.setInitializer(new AssetZoneRulesLoader(context, "org/threeten/bp/TZDB.dat"));
    }
}
