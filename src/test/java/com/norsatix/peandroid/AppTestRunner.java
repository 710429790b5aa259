package com.norsatix.peandroid;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.TestRule;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the stand-in server (and the Gson it shares with the tests) loaded once for the
 * whole JVM rather than once per sandbox, so one server on port 443 serves every test; and a sandbox
 * of its own for each test, so the app's singletons start afresh as in a new process. Around each
 * test it runs Backend.eachTest (the device's id, the end of the session).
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

    @Override
    protected HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
        return new HelperTestRunner(bootstrappedTestClass) {
            @Override
            protected List<TestRule> getTestRules(Object target) {
                // The sandbox's Backend, which sees the test's application.
                List<TestRule> rules = new ArrayList<>(super.getTestRules(target));
                try {
                    rules.add((TestRule) target.getClass().getClassLoader().loadClass(Backend.class.getName())
                            .getMethod("eachTest").invoke(null));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return rules;
            }
        };
    }
}
