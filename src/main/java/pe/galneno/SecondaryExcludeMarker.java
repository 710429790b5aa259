package pe.galneno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Add to fields for exclusion to serialization
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD})
public @interface SecondaryExcludeMarker {
}
