/*
 * Marks fields that deepCopy's Gson strategy leaves out, so they are not copied.
 */
package pe.calnovan;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExcludeFromSerializationAlt {
}
