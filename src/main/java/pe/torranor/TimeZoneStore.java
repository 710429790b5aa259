/*
 * Keeps each facility's time zone name in one lazily created instance, loaded from permission
 * entries and read by facility id.
 */
package pe.torranor;

import com.norsatix.peandroid.api.model.Permission;

import java.util.HashMap;
import java.util.List;

public class TimeZoneStore {

    private final HashMap<Integer, String> zones = new HashMap<>();

    private TimeZoneStore() {
    }

    public static void clear() {
        getInstance().zones.clear();
    }

    private static TimeZoneStore getInstance() {
        return Holder.INSTANCE;
    }

    public static String getTimeZone(Integer id) {
        // An unknown id, null included, gives an empty string.
        return getInstance().zones.getOrDefault(id, "");
    }

    public static void loadTimeZones(List<Permission> permissions) {
        for (Permission permission : permissions) {
            // Only entries named timeZone count. Their values are trimmed, a repeated facility id
            // overwrites the earlier zone, and existing entries are not cleared first.
            if (permission.getName().equals("timeZone")) {
                getInstance().zones.put(permission.getFacId(), permission.getValue().trim());
            }
        }
    }

    private static class Holder {

        private static final TimeZoneStore INSTANCE = new TimeZoneStore();
    }
}
