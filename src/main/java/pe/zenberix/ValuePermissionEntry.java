package pe.zenberix;

import pe.drabevel.NameValue;

/**
 * An entry in the value-based permission cache.
 */
public class ValuePermissionEntry extends NameValue {
    /**
     * Value-based entry; the cache compares its getValue() to a requested string.
     */
    public ValuePermissionEntry(String name, String value) {
        super(name, value);
    }
}
