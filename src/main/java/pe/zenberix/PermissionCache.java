package pe.zenberix;

import android.text.TextUtils;
import android.util.SparseArray;

import com.norsatix.peandroid.api.model.Permission;

import java.util.HashMap;
import java.util.List;

import pe.drabevel.ClampedScore;
import pe.calnovan.PeStrings;

/**
 * Stores permission levels/values in memory so that they are fast to query.
 * Organizes permissions by facility, as that is the primary way they will be used.
 */
public class PermissionCache {
    /**
     * One shared instance. The static clear() empties this same instance, so it affects every
     * caller of getInstance().
     */
    private static final PermissionCache instance = new PermissionCache();
    /**
     * Keyed by facility id, then by permission name. Facility -1 holds global permissions, which
     * hasPermissionLevel reads.
     */
    private final SparseArray<HashMap<String, PermissionEntry>> levelsByFacility = new SparseArray<>();
    /**
     * Same layout as levelsByFacility but for value-based permissions. The two arrays are filled
     * and read independently.
     */
    private final SparseArray<HashMap<String, ValuePermissionEntry>> valuesByFacility = new SparseArray<>();

    /**
     * Clears all cached permissions.
     */
    public static void clear() {
        // Only the cached data is dropped; onPermissionsLoaded is not called here.
        instance.levelsByFacility.clear();
        instance.valuesByFacility.clear();
    }

    public static PermissionCache getInstance() {
        return instance;
    }

    /**
     * Called after all permission caches have been loaded. Override to respond to the loading of
     * permission caches.
     */
    public void onPermissionsLoaded() {}

    /**
     * Convenience method for checking if a global permission is granted.
     *
     * @param permission the permission
     * @return <code>true</code> if the global permission is granted
     * otherwise <code>false</code>
     */
    public boolean hasPermission(String permission) {
        return hasPermissionLevel(permission, ClampedScore.LEVEL_ONE);
    }

    /**
     * Checks if a global permission is granted at a certain level.
     *
     * @param permission the permission
     * @param level      specific level
     * @return <code>true</code> if the permission is granted at the specific level or above,
     * otherwise <code>false</code>.
     */
    public boolean hasPermissionLevel(String permission, int level) {
        // Global permissions live under facility key -1, so load must receive them with a facility
        // id of -1 for them to be found.
        return hasLevelAtFacility(-1, permission, level);
    }

    /**
     * Checks if a permission is granted at individual facility
     *
     * @param facility the facility
     * @param permission the permission
     * @return <code>true</code> if the permission is granted at an individual facility
     * otherwise <code>false</code>
     */
    public boolean hasPermissionAtFacility(Integer facility, String permission) {
        return hasLevelAtFacility(facility, permission, ClampedScore.LEVEL_ONE);
    }

    /**
     * Checks if a permission is granted at a specific facility that is at a certain level
     *
     * @param facility the facility
     * @param permission the permission
     * @param level the level
     * @return <code>true</code> if the permission is granted at the specific facility and level.
     * otherwise <code>false</code>.
     */
    public boolean hasLevelAtFacility(Integer facility, String permission, int level) {
        // A missing facility map or permission name yields false. The comparison is inclusive: a
        // score of 2 passes levels 1 and 2 but fails 3. The facility is unboxed for SparseArray,
        // so a null facility throws NullPointerException.
        return levelsByFacility.get(facility) != null // no permissions cached for this facility
                && levelsByFacility.get(facility).get(permission) != null // no permission in cache
                && levelsByFacility.get(facility).get(permission).getScore() >= level;
    }

    /**
     * Checks if "Y" is retrieved from the value based permission for the requested permission
     * name.
     *
     * @param facility   the facility
     * @param permission the permission
     * @return <code>true</code> if permission is granted and value is "Y"
     * otherwise <code>false</code>
     */
    public boolean hasFlagAtFacility(Integer facility, String permission) {
        return hasValueAtFacility(facility, permission, "Y");
    }

    /**
     * Checks if returned value matches the requested the requested value for the given permission.
     *
     * @param facility       the facility
     * @param permission     the permission
     * @param requestedValue the value to match
     * @return <code>true</code> if permission is granted and matched with requested value
     * otherwise <code>false</code>
     */
    public boolean hasValueAtFacility(Integer facility, String permission, String requestedValue) {
        // TextUtils.equals is case-sensitive, so "y" does not match "Y". It treats two nulls as
        // equal, so a stored null value matches a null requestedValue.
        return valuesByFacility.get(facility) != null
                && valuesByFacility.get(facility).get(permission) != null
                && TextUtils.equals(valuesByFacility.get(facility).get(permission).getValue(), requestedValue);
    }

    /**
     * Checks if all facility's the user is a provider at granted a certain permission
     *
     * @param permission the permission
     * @return <code>true</code> if all facility's the user is a provider at has the permission
     * otherwise <code>false</code>
     */
    public boolean hasPermissionAtAllFacilities(String permission) {
        return hasLevelAtAllFacilities(permission, ClampedScore.LEVEL_ONE);
    }

    /**
     * Checks if all facility's the user is a provider at granted a certain level for the given
     * permission
     *
     * @param permission the permission
     * @param level      specific level
     * @return <code>true</code> if all facility's the user is a provider at has the permission at
     * the given level
     * otherwise <code>false</code>
     */
    public boolean hasLevelAtAllFacilities(String permission, int level) {
        // Only facilities that have a level map are checked, and the global -1 key is skipped.
        // With no facility maps, or only the global one, the result is true.
        for (int i = 0; i < levelsByFacility.size(); i++) {
            int facility = levelsByFacility.keyAt(i);
            if (facility != -1 // ignore the global (-1) facility
                    && !hasLevelAtFacility(facility, permission, level)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks if any facility the user is a provider at is granted a certain permission
     *
     * @param permission the permission
     * @return <code>true</code> if any facility the user is a provider at has the permission
     * otherwise <code>false</code>
     */
    public boolean hasPermissionAtAnyFacility(String permission) {
        return hasLevelAtAnyFacility(permission, ClampedScore.LEVEL_ONE);
    }

    /**
     * Checks if any facility the user is a provider at is granted a certain level for the given
     * permission. The facility at each index is found with keyAt.
     *
     * @param permission the permission
     * @param level      specific level
     * @return <code>true</code> if any facility the user is a provider at has the permission at
     * the given level.
     * otherwise <code>false</code>
     */
    public boolean hasLevelAtAnyFacility(String permission, int level) {
        for (int i = 0; i < levelsByFacility.size(); i++) {
            // Unlike hasLevelAtAllFacilities, this includes the global -1 key, so a global grant
            // alone makes this true.
            if (hasLevelAtFacility(levelsByFacility.keyAt(i), permission, level)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if ANY of the facilities specified in the list have a specific {@code permission}
     *
     * @param facilities the list of facilities
     * @param permission the permission
     * @return <code>true</code> if any of the given facilities has the permission
     * otherwise <code>false</code>
     */
    public boolean hasPermissionInFacilities(List<Integer> facilities, String permission) {
        return hasLevelInFacilities(facilities, permission, ClampedScore.LEVEL_ONE);
    }

    /**
     * Checks if ANY of the facilities specified in the list have a specific {@code permission}
     * with a specific {@code level}
     *
     * @param facilities the list of facilities
     * @param permission the permission
     * @param level      specific level
     * @return <code>true</code> if any of the given facilities has the permission
     * otherwise <code>false</code>
     */
    public boolean hasLevelInFacilities(List<Integer> facilities, String permission, int level) {
        // An empty list returns false without any lookup. A null element throws when it is unboxed
        // for the lookup.
        if (!PeStrings.isListEmpty(facilities)) {
            for (Integer facility : facilities) {
                if (hasLevelAtFacility(facility, permission, level)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks if ANY of the user's facilities has a value based permission equal to "Y"
     */
    public boolean hasFlagAtAnyFacility(String permission) {
        return hasValueAtAnyFacility(permission, "Y");
    }

    /**
     * Checks if ANY of the user's facilities has a value based permission that matches
     * requestedValue
     *
     * @param permission     the permission
     * @param requestedValue the value to match
     * @return <code>true</code> if the permission is granted and matched with requested value
     * otherwise <code>false</code>
     */
    public boolean hasValueAtAnyFacility(String permission, String requestedValue) {
        for (int i = 0; i < valuesByFacility.size(); i++) {
            // The global -1 key is included here as well, so a global value alone also matches.
            if (hasValueAtFacility(valuesByFacility.keyAt(i), permission, requestedValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Convenience method that checks if ANY of the user's facilities specified in the
     * facilities list has a value based permission equal to "Y"
     *
     * @param facilities the list of facilities
     * @param permission the permission
     * @return <code>true</code> if any of the given facilities has the permission set to "Y"
     * otherwise <code>false</code>
     */
    public boolean hasFlagInFacilities(List<Integer> facilities, String permission) {
        return hasValueInFacilities(facilities, permission, "Y");
    }

    /**
     * Convenience method that checks if ANY of the user's facilities specified in the
     * facilities list has a value based permission that matches requestedValue
     *
     * @param facilities the list of facilities
     * @param permissionName the permission
     * @param requestedValue the value to match
     * @return <code>true</code> if any of the given facilities has the permission with the
     * requested value
     * otherwise <code>false</code>
     */
    public boolean hasValueInFacilities(List<Integer> facilities, String permissionName, String requestedValue) {
        // Same empty-list and null-element behaviour as hasLevelInFacilities.
        if (!PeStrings.isListEmpty(facilities)) {
            for (Integer facility : facilities) {
                if (hasValueAtFacility(facility, permissionName, requestedValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds all the given permissions to the cache. Replaces existing permissions with the same name.
     *
     * @param levelBasedPermissions    list of level based {@link Permission} objects
     * @param valueBasedPermissions    list of value based {@link Permission} objects
     */
    public void load(List<Permission> levelBasedPermissions, List<Permission> valueBasedPermissions) {
        // Merges into the existing cache without clearing it. Permissions absent from these lists
        // stay cached, so call clear() first for a full replacement. A null list leaves its half
        // of the cache untouched.
        if (levelBasedPermissions != null) {
            for (Permission permission: levelBasedPermissions) {
                // Within one facility, a later entry with the same name overwrites an earlier one.
                PermissionEntry entry = new PermissionEntry(permission.getName(), permission.getValue());

                // new permissions, so find the map we need to update
                HashMap<String, PermissionEntry> facilityPermissionMap = levelsByFacility.get(permission.getFacId());
                if (facilityPermissionMap == null) {
                    facilityPermissionMap = new HashMap<>();
                    levelsByFacility.put(permission.getFacId(), facilityPermissionMap);
                }
                // we have a map, so we can store the new permission in it now
                facilityPermissionMap.put(permission.getName(), entry);
            }
        }

        if (valueBasedPermissions != null) {
            for (Permission permission : valueBasedPermissions) {
                ValuePermissionEntry entry = new ValuePermissionEntry(permission.getName(), permission.getValue());

                // new permissions, so find the map we need to update
                HashMap<String, ValuePermissionEntry> facilityPermissionMap = valuesByFacility.get(permission.getFacId());
                if (facilityPermissionMap == null) {
                    facilityPermissionMap = new HashMap<>();
                    valuesByFacility.put(permission.getFacId(), facilityPermissionMap);
                }
                // we have a map, so we can store the new permission in it now
                facilityPermissionMap.put(permission.getName(), entry);
            }
        }

        // Runs once after both lists are processed, even when both were null.
        onPermissionsLoaded();
    }
}
