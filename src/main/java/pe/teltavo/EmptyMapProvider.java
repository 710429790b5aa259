/*
 * Supplies an immutable empty map, so any attempt to add entries to it throws.
 */
package pe.teltavo;

import java.util.Collections;
import java.util.Map;

/**
 * Empty implementation of {@link MapProvider}
 */
public class EmptyMapProvider implements MapProvider {

    @Override
    public Map<String, String> get() {
        return Collections.emptyMap();
    }
}
