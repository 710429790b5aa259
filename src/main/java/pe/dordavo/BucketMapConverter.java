package pe.dordavo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts between the nested map form and a UserProfile.
 */
public class BucketMapConverter {

    /**
     * Converts a nested bucket map to a conventional UserBucketing in_memory form.
     *
     * @param bucketMap The nested hash map to convert to the UserBucketing object
     * @return The converted {@link com.optimizely.ab.bucketing.UserProfile}
     */
    public static com.optimizely.ab.bucketing.UserProfile toUserBucketing(Map<String, Object> bucketMap) {

        // Call isValidBucketMap first. A missing experiment_bucket_map, a non-String user_id or a
        // non-map entry throws here. An empty experiment map gives a profile with no entries.
        String userId = (String) bucketMap.get("user_id");
        Map<String, Object> experimentBucketMap = (Map<String, Object>) bucketMap.get("experiment_bucket_map");
        Map<String, com.optimizely.ab.bucketing.Decision> actualBucketMap = new HashMap<>(experimentBucketMap.size());

        for (Map.Entry<String, Object> entry : experimentBucketMap.entrySet()) {
            String experimentId = entry.getKey();
            Object variationId = ((Map<String, String>) entry.getValue()).get("variation_id");
            com.optimizely.ab.bucketing.Decision variationIdObject = new com.optimizely.ab.bucketing.Decision((String) variationId);
            actualBucketMap.put(experimentId, variationIdObject);
        }

        return new com.optimizely.ab.bucketing.UserProfile(userId, actualBucketMap);
    }

    /**
     * Convenience method to check if the input bucketMap can be converted to a {@link com.optimizely.ab.bucketing.UserProfile}
     *
     * @param bucketMap The input nested bucket map
     */
    public static boolean isValidBucketMap(Map<String, Object> bucketMap) {

        // user_id must be present and, when not null, a String.
        if (!bucketMap.containsKey("user_id")) return false;
        if (bucketMap.get("user_id") != null && !(bucketMap.get("user_id") instanceof String)) return false;
        if (!bucketMap.containsKey("experiment_bucket_map")) return false;

        if (!(bucketMap.get("experiment_bucket_map") instanceof Map)) return false;

        Map<String, Object> experimentBucketMap;

        try {
            experimentBucketMap = (Map<String, Object>) bucketMap.get("experiment_bucket_map");
        } catch (ClassCastException cce) {
            return false;
        }

        Collection experimentEntries = experimentBucketMap.values();
        Map<String, String> testValue;

        // check each experiment entry
        for (Object tv : experimentEntries) {
            // Entries must be maps; a non-map value makes the bucket map invalid.
            if (!(tv instanceof Map)) return false;
            testValue = (Map<String, String>) tv;
            if (!testValue.containsKey("variation_id")) return false;
        }

        return true;
    }
}
