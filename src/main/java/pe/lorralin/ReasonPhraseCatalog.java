/*
 * Maps a numeric status code and a locale to a reason phrase.
 */
package pe.lorralin;

import java.util.Locale;

public interface ReasonPhraseCatalog {

    String getReasonPhrase(int status, Locale locale);
}
