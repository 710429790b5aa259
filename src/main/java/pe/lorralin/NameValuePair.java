/*
 * A read-only pair of a name and a value, both strings.
 */
package pe.lorralin;

public interface NameValuePair {

    String getName();

    String getValue();
}
