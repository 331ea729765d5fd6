/*
 * Stand-in for ksoap2's org.ksoap2.SoapFault: the Fault a SOAP reply's body holds.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        // ksoap2's getMessage returns only faultstring, not this joined text.
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
