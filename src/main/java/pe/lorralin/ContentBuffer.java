/*
 * A header element whose content is exposed as a CharArrayBuffer.
 */
package pe.lorralin;

import org.apache.http.util.CharArrayBuffer;

public interface ContentBuffer extends HeaderElement {

    CharArrayBuffer getBuffer();
}
