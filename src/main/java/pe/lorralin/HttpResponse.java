/*
 * Extends HttpMessage with access to the status line and the body entity.
 */
package pe.lorralin;

import org.apache.http.HttpMessage;

public interface HttpResponse extends HttpMessage {

    StatusLine getStatusLine();

    HttpEntity getEntity();
}
