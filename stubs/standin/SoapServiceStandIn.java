/*
 * Stand-in for the app's .NET SOAP web service (namespace http://tempuri.org/), which can't be
 * reached from here. It answers GetVersionDetails and GetVideoDetails from the files
 * <method>.tsv in its data folder (a header line of field names, then one entry a line, fields
 * split by tabs), read anew on each call, and a SOAP Fault for any other action or a missing file.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class SoapServiceStandIn {
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final List<String> METHODS = Arrays.asList("GetVersionDetails", "GetVideoDetails");

    /** Serves dataDir on a free loopback port and returns the service's URL. */
    public static String start(final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
                String method = action.startsWith(NAMESPACE) ? action.substring(NAMESPACE.length()) : "";
                File data = new File(dataDir, method + ".tsv");
                String body;
                int status = 200;
                if (METHODS.contains(method) && data.isFile() && requests(exchange, method)) {
                    body = answer(method, Files.readAllLines(data.toPath(), StandardCharsets.UTF_8));
                } else {
                    status = 500;
                    body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>No answer for "
                            + escape(action) + "</faultstring></soap:Fault>";
                }
                byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                        + ENV + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(status, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/service.asmx";
    }

    /** True when the POSTed envelope's body is the method's element in the service namespace. */
    private static boolean requests(HttpExchange exchange, String method) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element body = (Element) envelope.getElementsByTagNameNS(ENV, "Body").item(0);
            Element request = (Element) body.getElementsByTagNameNS(NAMESPACE, method).item(0);
            return "POST".equals(exchange.getRequestMethod()) && request != null
                    && request.getParentNode() == body;
        } catch (Exception e) {
            return false;
        }
    }

    private static String answer(String method, List<String> lines) {
        String entry = method.substring("Get".length());
        String[] fields = lines.get(0).split("\t");
        StringBuilder xml = new StringBuilder("<" + method + "Response xmlns=\"" + NAMESPACE + "\"><"
                + method + "Result>");
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] values = line.split("\t", -1);
            xml.append('<').append(entry).append('>');
            for (int i = 0; i < fields.length; i++) {
                xml.append('<').append(fields[i]).append('>').append(escape(i < values.length ? values[i] : ""))
                        .append("</").append(fields[i]).append('>');
            }
            xml.append("</").append(entry).append('>');
        }
        return xml.append("</").append(method).append("Result></").append(method).append("Response>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
