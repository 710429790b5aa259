/*
 * Marks a name-value pair as a header element and adds no methods.
 */
package pe.lorralin;

public interface HeaderElement extends NameValuePair {
}
