/*
 * Null-tolerant emptiness checks for collections, maps and arrays, where null counts as empty. The
 * not-empty variants just negate them, and nullToEmptyList swaps null for a list.
 */
package pe.calnovan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CollectionUtils {
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return !isCollectionEmpty(collection);
    }

    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return !isMapEmpty(map);
    }

    public static <T> List<T> nullToEmptyList(List<T> list) {
        // A fresh ArrayList is made on each null call, so callers can add to it; a non-null list
        // comes back as the same instance.
        return list == null ? new ArrayList<>() : list;
    }
}
