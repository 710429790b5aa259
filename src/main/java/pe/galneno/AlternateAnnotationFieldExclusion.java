/*
 * Gson exclusion strategy that skips every field annotated with SecondaryExcludeMarker and never
 * skips a whole class; it only takes effect once registered with Gson.
 */
package pe.galneno;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class AlternateAnnotationFieldExclusion implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        return (fieldAttributes.getAnnotation(SecondaryExcludeMarker.class) != null ? true : false);
    }
}
