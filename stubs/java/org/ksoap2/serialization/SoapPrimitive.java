/* Stand-in for the ksoap2-android library (not served by any registry reached here): only the members this app
   calls, as plain SOAP 1.1.
   A leaf element of an answer; toString() is its text. */
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
