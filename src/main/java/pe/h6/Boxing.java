package pe.h6;

/**
 * Explicit boxing conversions from primitive to reference types.
 */
public final class Boxing {

    public static final Boolean boxBoolean(boolean primitive) {
        // Autoboxing returns the shared Boolean.TRUE or Boolean.FALSE.
        return primitive;
    }

    public static final Integer boxInt(int primitive) {
        // Always a new object, never a cached instance.
        return new Integer(primitive);
    }
}
