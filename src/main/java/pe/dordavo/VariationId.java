/*
 * Wraps one variation id string, turns it back into the single-entry map form stored under each
 * experiment in a bucket map, and compares and hashes by that id alone.
 */
package pe.dordavo;

import java.util.HashMap;
import java.util.Map;

/**
 * Convenience class to handle the hashmap within the experiment bucket map
 */
public class VariationId {

    public VariationId(String id) {
        variationId = id;
    }

    public String variationId;

    /**
     * Builds a new one-entry map keyed "variation_id", the shape that isValidBucketMap checks for.
     */
    public Map<String, String> toMap() {
        Map<String, String> variationIdMap = new HashMap<>(1);
        variationIdMap.put("variation_id", variationId);
        return variationIdMap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VariationId that = (VariationId) o;

        return this.variationId.equals(that.variationId);
    }

    @Override
    public int hashCode() {
        return variationId.hashCode();
    }
}
