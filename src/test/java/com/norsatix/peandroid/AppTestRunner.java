package com.norsatix.peandroid;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the stand-in server (and the Gson it shares with the tests) loaded once for the
 * whole JVM rather than once per sandbox, so one server on port 443 serves every test; and a sandbox
 * of its own for each test, so the app's singletons start afresh as in a new process.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        // Spinners tell their listener of a selection as on a device (at layout, and only when it
        // changes), not at every setSelection: the chart's order filter selects what it heard.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquireClass(method.getDeclaringClass().getName() + "#" + method.getName())
                .build();
    }
}
