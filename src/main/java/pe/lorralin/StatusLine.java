/*
 * The parts of a status line: the protocol version, the numeric code and the reason text.
 */
package pe.lorralin;

import org.apache.http.ProtocolVersion;

public interface StatusLine {

    ProtocolVersion getProtocolVersion();

    int getStatusCode();

    String getReasonText();
}
