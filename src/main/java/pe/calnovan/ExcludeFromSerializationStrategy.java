/*
 * Gson exclusion rule used by jsonEquals: fields annotated with ExcludeFromSerialization are left
 * out of both JSON strings, so they never affect equality.
 */
package pe.calnovan;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Excludes any fields annotated with @ExcludeFromSerialization
 */
public class ExcludeFromSerializationStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> f) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(ExcludeFromSerialization.class) != null;
    }
}
