/* Stand-in for the ksoap2-android library (not served by any registry reached here): only the members this app
   calls, as plain SOAP 1.1.
   A Fault answered in the SOAP body; SoapSerializationEnvelope.getResponse() throws it. */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
