package pe.dordavo;

import java.util.Map;

/**
 * Stores per-user bucketing data as untyped maps, keyed by user id.
 */
public interface UserBucketStore {

    /**
     * Lookup bucket entry based on user id.
     *
     * @param userId The id of the user we want to look up the bucketing information.
     * @return Map of tracking entry.
     */
    Map<String, Object> lookup(String userId);

    /**
     * Stores the given bucketing attributes.
     *
     * @param attributes The desired attributes.
     */
    void setAttributes(Map<String, Object> attributes);
}
