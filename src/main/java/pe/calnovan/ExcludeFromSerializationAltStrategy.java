/*
 * Gson exclusion rule used by deepCopy: it never skips whole classes, only fields carrying
 * ExcludeFromSerializationAlt, which are neither written nor read back.
 */
package pe.calnovan;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Excludes any fields annotated with @ExcludeFromSerializationAlt
 */
public class ExcludeFromSerializationAltStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> f) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(ExcludeFromSerializationAlt.class) != null;
    }
}
