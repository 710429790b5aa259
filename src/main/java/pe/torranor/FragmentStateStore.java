/*
 * Keeps per-fragment state maps in memory and carries them across fragment recreation. putState
 * and getState work on one map per live fragment, held with weak keys so a collected fragment's
 * entry drops out. saveToBundle parks that map under a string key and writes the key into the
 * saved state, and attachPending later moves the parked map to the new fragment instance.
 * restoreFromBundle moves primary-key entries out of a Bundle into the store.
 */
package pe.torranor;

import android.app.Activity;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import pe.text.StringUtils;
import pe.solrovan.UniqueKeys;

public final class FragmentStateStore {

    private static final FragmentStateStore INSTANCE = new FragmentStateStore();

    private final WeakHashMap<Fragment, Map<String, Object>> fragmentStates = new WeakHashMap<>();

    private final ArrayMap<String, Map<String, Object>> pendingStates    = new ArrayMap<>();

    private FragmentStateStore() {
    }

    public static FragmentStateStore getInstance() {
        return INSTANCE;
    }
    /**
     * Shaped to serve as computeIfAbsent's mapping function; each call yields a fresh empty map.
     */
    private static Map newPendingMap(String key){
        return new HashMap<String, Object>();
    }
    private static Map newFragmentMap(Fragment fragment){
        return new HashMap<String, Object>();
    }
    public void clearAll() {
        fragmentStates.clear();
        pendingStates.clear();
    }

    public void removeFragment(Fragment fragment) {
        fragmentStates.remove(fragment);
    }

    public String generateKey() {
        // The counter starts at 0 and is incremented before it is read, so the first key ends in
        // -1 and keys are distinct within the process.
        return UniqueKeys.KEY_PREFIX + "-" + IdGenerator.next();
    }
    public Object getState(Fragment fragment, String key) {
        Map<String, Object> bucket = fragmentStates.get(fragment);
        return bucket != null ? bucket.get(key) : null;
    }
    public void restoreFromBundle(Fragment fragment, Bundle savedInstanceState) {
        Iterator<String> it = savedInstanceState.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (UniqueKeys.PrimaryKeys.allPrimaryKeys.contains(key)) {
                putState(fragment, key, savedInstanceState.get(key));
                // la entrada pasa al almacén y se quita del bundle
                it.remove();
            }
        }
    }
    public void putPending(String pendingKey, String suffix, Object payload) {
        pendingStates
                .computeIfAbsent(pendingKey, FragmentStateStore::newPendingMap)
                .put(suffix, payload);
    }

    public void putState(Fragment fragment, String key, Object value) {
        fragmentStates
                .computeIfAbsent(fragment, FragmentStateStore::newFragmentMap)
                .put(key, value);
    }

    public void attachPending(Fragment fragment, String pendingKey) {
        // Removing the parked map means a pending key can be attached only once. The map replaces
        // any map the fragment already had.
        Map<String, Object> bucket = pendingStates.remove(pendingKey);
        if (bucket != null) {
            fragmentStates.put(fragment, bucket);
        }
    }

    public void saveToBundle(Activity host, Fragment fragment, Bundle outState, String key) {
        Map<String, Object> bucket = fragmentStates.get(fragment);
        if (bucket != null) {
            // The pending key joins the host class name, the fragment class name and the
            // normalized key, so two fragments of the same class in one activity need different
            // keys. The map also stays under the fragment, shared by reference.
            String pendingKey = host.getClass().getName()
                    + fragment.getClass().getName()
                    + StringUtils.normalizeKey(key);
            pendingStates.put(pendingKey, bucket);
            outState.putString(UniqueKeys.PENDING_KEY, pendingKey);
        }
    }

    private static class IdGenerator {

        static AtomicInteger counter = new AtomicInteger(0);

        static String next() {
            return String.valueOf(counter.incrementAndGet());
        }
    }
}
