/*
 * Holds a name and an enabled flag, exposed only through getters.
 */
package pe.sytanex;

public class NamedToggle {
    private String name;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
