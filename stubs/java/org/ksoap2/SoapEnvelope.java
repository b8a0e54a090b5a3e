/* Stand-in for the ksoap2-android library (not served by any registry reached here): only the members this app
   calls, as plain SOAP 1.1.
   The request is <v:Envelope><v:Header/><v:Body><n0:method xmlns:n0="ns"><arg i:type="d:string">..</arg>..
   </n0:method></v:Body></v:Envelope>, arguments unqualified and typed with xsi:type (d:string, d:int, d:long,
   d:boolean, d:double, d:float; a nested SoapObject as child elements; a Vector as <item> children; null as
   i:nil). The answer's first Body
   element becomes bodyIn: a SoapObject of its children, each child with children again a SoapObject, each
   leaf a SoapPrimitive of its text (null when i:nil), or a SoapFault. */
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** The answer: a SoapObject, or a SoapFault. */
    public Object bodyIn;
    /** The request's method element. */
    public Object bodyOut;
    public String encodingStyle;

    /**
     * Only VER11 is written.
     */
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The request document, UTF-8.
     */
    public byte[] writeRequest() {
        SoapObject method = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(XSI)
                .append("\" xmlns:d=\"").append(XSD).append("\"><v:Header />")
                .append("<v:Body><n0:").append(method.getName()).append(" xmlns:n0=\"")
                .append(escape(method.getNamespace())).append("\">");
        writeProperties(xml, method);
        xml.append("</n0:").append(method.getName()).append("></v:Body></v:Envelope>");
        return xml.toString().getBytes(Charset.forName("UTF-8"));
    }

    private static void writeProperties(StringBuilder xml, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            xml.append('<').append(name);
            if (value == null) {
                xml.append(" i:nil=\"true\" />");
                continue;
            }
            if (value instanceof SoapObject) {
                xml.append('>');
                writeProperties(xml, (SoapObject) value);
            } else if (value instanceof java.util.Vector) {
                // A Vector (e.g. a list of strings) as an array: one <item> child per element.
                xml.append('>');
                for (Object item : (java.util.Vector<?>) value) {
                    xml.append("<item i:type=\"d:").append(xsdType(item)).append("\">").append(escape(item.toString()))
                            .append("</item>");
                }
            } else {
                xml.append(" i:type=\"d:").append(xsdType(value)).append("\">").append(escape(value.toString()));
            }
            xml.append("</").append(name).append('>');
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "int";
        } else if (value instanceof Long) {
            return "long";
        } else if (value instanceof Boolean) {
            return "boolean";
        } else if (value instanceof Double) {
            return "double";
        } else if (value instanceof Float) {
            return "float";
        }
        return "string";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Reads an answer document into bodyIn.
     */
    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if ("Header".equals(parser.getName())) {
            readElement(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        String namespace = parser.getNamespace();
        String name = parser.getName();
        Object body = readElement(parser);
        // An element without children (an empty answer) still comes back as a SoapObject, with no properties.
        SoapObject bodyObject = body instanceof SoapObject ? (SoapObject) body : new SoapObject(namespace, name);
        if (ENV.equals(namespace) && "Fault".equals(name)) {
            bodyIn = new SoapFault(text(bodyObject, "faultcode"), text(bodyObject, "faultstring"));
        } else {
            bodyIn = bodyObject;
        }
    }

    private static String text(SoapObject object, String name) {
        return object.hasProperty(name) ? String.valueOf(object.getProperty(name)) : null;
    }

    /**
     * Reads the element the parser is on, leaving the parser on its end tag.
     */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                break;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in <" + name + ">");
            }
        }
        if (object != null) {
            return object;
        }
        return nil ? null : new SoapPrimitive(text.toString());
    }
}
