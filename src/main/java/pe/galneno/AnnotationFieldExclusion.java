/*
 * Gson exclusion strategy that skips every field annotated with PrimaryExcludeMarker and never
 * skips a whole class; it is independent of the SecondaryExcludeMarker strategy.
 */
package pe.galneno;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Exclude annotated fields for Gson serialization
 */

public class AnnotationFieldExclusion implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        return (fieldAttributes.getAnnotation(PrimaryExcludeMarker.class) != null ? true : false);
    }
}
