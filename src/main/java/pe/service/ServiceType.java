package pe.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Picks the base URL of a Retrofit service (read by ApiConfig.createService): type 0 is the url
 * given here, 1 the central login URL, 3 the open API URL. Services without it use the PCC root.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceType {
    int type();

    String url() default "";
}
