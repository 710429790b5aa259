package pe.zenberix;

import pe.drabevel.ClampedScore;

/**
 * An entry in the level-based permission cache.
 */
public class PermissionEntry extends ClampedScore {

    /**
     * Level-based entry; the cache compares its getScore() against requested levels.
     */
    public PermissionEntry(String name, String value) {
        super(name, value);
    }
}
