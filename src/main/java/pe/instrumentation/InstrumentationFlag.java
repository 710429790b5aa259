package pe.instrumentation;

/**
 * Marker that instrumented classes set when they load.
 */
public final class InstrumentationFlag {
    public static boolean loaded;

    private InstrumentationFlag() {
    }
}
