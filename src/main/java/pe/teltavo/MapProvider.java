package pe.teltavo;

import java.util.Map;

/**
 * Provides a {@link Map} of strings.
 */
public interface MapProvider {

    /**
     * EmptyMapProvider answers with an empty map here rather than null.
     */
    Map<String, String> get();
}
