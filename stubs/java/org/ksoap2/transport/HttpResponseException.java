/* Stand-in for the ksoap2-android library (not served by any registry reached here): only the members this app
   calls, as plain SOAP 1.1. */
package org.ksoap2.transport;

import java.io.IOException;

/**
 * An answer whose HTTP status is neither 200 nor 202.
 */
public class HttpResponseException extends IOException {

    public HttpResponseException(String message) {
        super(message);
    }
}
