/*
 * Supplies the text that SearchableFilter matches search words against.
 */
package pe.ralmeno;

public interface Searchable {
    String getSearchableContent();
}
