/*
 * Keeps process-wide static state: a counter, an initialized flag, a version string that
 * setSdkVersion replaces, and two SparseArrays keyed by int id.
 */
package pe.qa;

import android.util.SparseArray;

import java.util.HashMap;

import pe.zenberix.PermissionEntry;
import pe.zenberix.ValuePermissionEntry;

public class ExperimentRegistry {
    private static int count;
    private static boolean initialized;
    private static String sdkVersion = "3.2.1";

    public static int getCount() {
        return count;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setSdkVersion(String sdkVersion) {
        ExperimentRegistry.sdkVersion = sdkVersion;
    }


    /**
     * Each slot holds a map from a string name to its entry for that id.
     */
    private static SparseArray<HashMap<String, PermissionEntry>> experimentsById = new SparseArray<>();
    private static SparseArray<HashMap<String, ValuePermissionEntry>> variantsById = new SparseArray<>();

}
