/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope (no registry here serves ksoap2): the SOAP 1.1
 * version constant and the request and reply bodies.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyIn;
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
