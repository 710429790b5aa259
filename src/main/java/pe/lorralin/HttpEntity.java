/*
 * A message body: its content stream, plus encoding, length and content-type headers.
 */
package pe.lorralin;

import java.io.InputStream;

public interface HttpEntity {

    InputStream getContent();

    HeaderElement getContentEncoding();

    long getContentLength();

    HeaderElement getContentType();
}
