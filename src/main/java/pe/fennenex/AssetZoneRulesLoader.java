/*
 * Loads time-zone rules from a named Android asset and registers them with the ThreeTenBP provider
 * registry when that library asks this initializer to set up providers. The context and asset name
 * are fixed at construction, and the asset is read only when initializeProviders runs.
 */
package pe.fennenex;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

final class AssetZoneRulesLoader extends ZoneRulesInitializer {
    private final Context context;
    private final String assetName;

    AssetZoneRulesLoader(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    protected void initializeProviders() {
        InputStream stream = null;
        TzdbZoneRulesProvider rules;
        try {
            stream = this.context.getAssets().open(this.assetName);
            // The provider reads the rules stream in its constructor, so the stream can be closed
            // in the finally block before the provider is registered.
            rules = new TzdbZoneRulesProvider(stream);
        } catch (IOException exception) {
            throw new IllegalStateException(this.assetName + " missing from assets", exception);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        ZoneRulesProvider.registerProvider(rules);
    }
}
