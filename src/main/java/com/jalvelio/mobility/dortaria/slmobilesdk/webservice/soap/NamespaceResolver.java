package com.jalvelio.mobility.dortaria.slmobilesdk.webservice.soap;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Finds a SOAP service's namespace: the targetNamespace of the WSDL that the endpoint serves at
 * "?wsdl".
 */
public class NamespaceResolver {

    /**
     * The namespace, or null when the WSDL cannot be read.
     */
    public String resolve(String endPointUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(endPointUrl + "?wsdl").openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            try (InputStream in = connection.getInputStream()) {
                XmlPullParser parser = new KXmlParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(in, null);
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        return parser.getAttributeValue(null, "targetNamespace");
                    }
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
        return null;
    }
}
