/*
 * Reads the bundled datafile once, when constructed. Every later flag check is answered from it,
 * with the facility id passed as the user id of the decision.
 */
package pe.analytics;

import android.content.Context;

import com.norsatix.peandroid.R;
import com.optimizely.ab.Optimizely;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The feature-flag client: flags decided per facility from the datafile shipped with the app.
 */
public class AnalyticsTracker {
    private final Optimizely optimizely;

    public AnalyticsTracker(Context context) {
        String datafile;
        // If the resource can't be read, construction fails with IllegalStateException, so no
        // tracker exists without a datafile.
        try (InputStream in = context.getResources().openRawResource(R.raw.feature_datafile)) {
            datafile = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        optimizely = Optimizely.builder().withDatafile(datafile).build();
    }

    public boolean isEnabled(String flag, Integer facId) {
        // A null facId becomes the user id "null". A null answer counts as false.
        return Boolean.TRUE.equals(optimizely.isFeatureEnabled(flag, String.valueOf(facId)));
    }

    /**
     * Permissions are plain flag checks, keyed by facility in the same way.
     */
    public boolean hasPermission(String name, Integer facId) {
        return isEnabled(name, facId);
    }
}
