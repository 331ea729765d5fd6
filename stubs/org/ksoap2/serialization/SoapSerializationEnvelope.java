/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope: writes the request
 * SoapObject as a SOAP 1.1 envelope and reads a reply's body into SoapObjects or a SoapFault.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Set for a .NET service; a request without parameters is written the same either way. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request has no parameters: its element alone, in its namespace, makes the body. */
    public String write() {
        SoapObject request = (SoapObject) bodyOut;
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"" + ENV
                + "\"><v:Body><" + request.name + " xmlns=\"" + request.namespace
                + "\"/></v:Body></v:Envelope>";
    }

    /**
     * Reads from a stream here; ksoap2's parse reads from an XmlPullParser.
     */
    public void parse(InputStream in) throws IOException {
        Element body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            body = firstChild(firstChild(factory.newDocumentBuilder().parse(in).getDocumentElement()));
        } catch (Exception e) {
            throw new IOException("not a SOAP envelope", e);
        }
        if (body == null) {
            bodyIn = null;
        } else if ("Fault".equals(body.getLocalName()) && ENV.equals(body.getNamespaceURI())) {
            bodyIn = new SoapFault(text(body, "faultcode"), text(body, "faultstring"));
        } else {
            bodyIn = read(body);
        }
    }

    private static SoapObject read(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Element child = firstChild(element); child != null; child = next(child)) {
            Object value;
            if (firstChild(child) != null) {
                value = read(child);
            } else if (child.getTextContent().isEmpty()) {
                value = new SoapObject(child.getNamespaceURI(), "anyType");
            } else {
                // Text stays a String here; ksoap2 gives a SoapPrimitive, whose toString is that
                // text.
                value = child.getTextContent();
            }
            object.addProperty(child.getLocalName(), value);
        }
        return object;
    }

    private static String text(Element parent, String name) {
        for (Element child = firstChild(parent); child != null; child = next(child)) {
            if (name.equals(child.getLocalName())) {
                return child.getTextContent();
            }
        }
        return null;
    }

    private static Element firstChild(Element parent) {
        return parent == null ? null : element(parent.getFirstChild());
    }

    private static Element next(Element element) {
        return element(element.getNextSibling());
    }

    private static Element element(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
