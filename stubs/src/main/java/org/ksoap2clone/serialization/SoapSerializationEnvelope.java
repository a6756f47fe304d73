/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (org.ksoap2clone is a package-renamed ksoap2 that
 * no registry serves). Writes bodyOut, a SoapObject, as the Body's element (in the SoapObject's
 * namespace) with one unqualified child element per property: SoapObjects nest, null is
 * i:nil="true", anything else is its text, with an xsi:type unless implicitTypes is set. Reads a
 * reply's Body element into bodyIn (see readElement); a SOAP Fault makes getResponse throw.
 */
package org.ksoap2clone.serialization;

import java.io.IOException;

import org.ksoap2clone.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean implicitTypes;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The reply's first value: the first property of the response element (null when it has none). */
    public Object getResponse() throws IOException {
        if (bodyIn instanceof IOException) {
            throw (IOException) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject response = (SoapObject) bodyIn;
        return response.getPropertyCount() == 0 ? null : response.getProperty(0);
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            writer.startTag(body.getNamespace(), body.getName());
            writeProperties(writer, body);
            writer.endTag(body.getNamespace(), body.getName());
        }
    }

    private void writeProperties(XmlSerializer writer, SoapObject object) throws IOException {
        for (PropertyInfo property : object.properties()) {
            String namespace = property.namespace == null ? "" : property.namespace;
            writer.startTag(namespace, property.name);
            Object value = property.value;
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else if (value instanceof SoapObject) {
                writeProperties(writer, (SoapObject) value);
            } else {
                if (!implicitTypes) {
                    writer.attribute(XSI, "type", "d:" + schemaType(value));
                }
                writer.text(value.toString());
            }
            writer.endTag(namespace, property.name);
        }
    }

    private static String schemaType(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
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

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        if ("Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace())) {
            Object fault = readElement(parser);
            String reason = fault instanceof SoapObject && ((SoapObject) fault).hasProperty("faultstring")
                    ? ((SoapObject) fault).getPropertyAsString("faultstring") : String.valueOf(fault);
            bodyIn = new IOException("SOAP fault: " + reason);
        } else {
            bodyIn = readElement(parser);
        }
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            skip(parser);
        }
    }

    /**
     * Reads the element the parser is on, up to its end tag: null for i:nil="true", a SoapObject
     * for an element with child elements or with nothing in it, else a SoapPrimitive of its text.
     * Both are named after the element's xsi:type, or anyType.
     */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"))
                || "true".equals(parser.getAttributeValue(XSI, "null"));
        String type = parser.getAttributeValue(XSI, "type");
        String typeNamespace = XSD;
        String typeName = "anyType";
        if (type != null) {
            int colon = type.indexOf(':');
            typeName = type.substring(colon + 1);
            String prefix = colon < 0 ? null : type.substring(0, colon);
            String bound = parser.getNamespace(prefix);
            typeNamespace = bound == null ? "" : bound;
        }
        StringBuilder text = new StringBuilder();
        SoapObject object = null;
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(typeNamespace, typeName);
                }
                PropertyInfo child = new PropertyInfo();
                child.namespace = parser.getNamespace();
                child.name = parser.getName();
                child.value = readElement(parser);
                object.addProperty(child);
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        if (nil) {
            return null;
        }
        if (object == null && text.length() > 0) {
            return new SoapPrimitive(typeNamespace, typeName, text.toString());
        }
        return object == null ? new SoapObject(typeNamespace, typeName) : object;
    }
}
