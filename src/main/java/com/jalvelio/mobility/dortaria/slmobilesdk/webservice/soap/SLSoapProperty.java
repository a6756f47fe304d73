/*
 * Holds the settings of one SOAP call (endpoint, namespace, method, header elements, timeout, and
 * the session and SSL flags) plus an ordered list of request parameters. SLSoapConnector reads it
 * to build the envelope, taking the body from getSoapObject and the SOAPAction from getAction.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.webservice.soap;

import java.util.ArrayList;
import java.util.Arrays;

import org.ksoap2clone.serialization.SoapObject;
import org.kxml2.kdom.Element;

public class SLSoapProperty {
    /**
     * Kept in a list rather than a map, so parameters stay in insertion order and the same name
     * may appear more than once.
     */
    private final class SoapPropertyEntry {
        String name;
        Object value;
    }

    private String endPointUrl;
    private String methodName;
    private String nameSpace;
    private Element[] header;
    private SoapObject soapObject;
    /**
     * Passed unchanged to the HTTP transport as its timeout.
     */
    private int timeOut = 30000;
    /**
     * True by default, so each call stores a new Set-Cookie value in the shared session unless
     * this is turned off.
     */
    private boolean releaseSessionID = true;
    private boolean allowAllSSL = false;
    private ArrayList<SoapPropertyEntry> soapProperties;

    public SLSoapProperty(String serviceUrl, String namespace, String method, Element[] header) {
        this.header = header;
        endPointUrl = serviceUrl;
        methodName = method;
        nameSpace = namespace;

        soapProperties = new ArrayList<SoapPropertyEntry>();
    }

    /**
     * Leaves nameSpace null. If no namespace is set later, getAction begins with the text "null"
     * and the body has a null namespace.
     */
    public SLSoapProperty(String serviceUrl, String method, Element[] header) {
        this.header = header;
        endPointUrl = serviceUrl;
        methodName = method;
        soapProperties = new ArrayList<SoapPropertyEntry>();
    }

    public String getEndPointUrl() {
        return endPointUrl;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isReleaseSessionID() {
        return releaseSessionID;
    }

    public void setReleaseSessionID(boolean releaseSessionID) {
        this.releaseSessionID = releaseSessionID;
    }

    public boolean isAllowAllSSL() {
        return allowAllSSL;
    }

    public void setAllowAllSSL(boolean allowAllSSL) {
        this.allowAllSSL = allowAllSSL;
    }

    public void setSoapProperty(String name, Object value) {
        SoapPropertyEntry entry = new SoapPropertyEntry();
        entry.name = name;
        entry.value = value;
        soapProperties.add(entry);
    }

    /**
     * Plain concatenation with no separator: namespace "ns/" and method "Get" give "ns/Get", so
     * the namespace must carry its own trailing separator.
     */
    public String getAction() {
        return nameSpace + methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    /**
     * Builds a new SoapObject on each call, adding parameters in insertion order, and keeps only
     * the latest one for toString.
     */
    public SoapObject getSoapObject() {
        soapObject = new SoapObject(nameSpace,methodName);

        for (SoapPropertyEntry entry : soapProperties) {
            soapObject.addProperty(entry.name, entry.value);
        }
        return soapObject;
    }

    public Element[] getHeader() {
        return header;
    }

    public void setHeader(Element[] header) {
        this.header = header;
    }

    @Override
    public String toString() {
        // soapObject stays null until getSoapObject has been called at least once.
        return "SLSoapProperty{" +
                "endPointUrl='" + endPointUrl + '\'' +
                ", methodName='" + methodName + '\'' +
                ", nameSpace='" + nameSpace + '\'' +
                ", header=" + Arrays.toString(header) +
                ", soapObject=" + soapObject +
                ", timeOut=" + timeOut +
                ", releaseSessionID=" + releaseSessionID +
                ", allowAllSSL=" + allowAllSSL +
                '}';
    }
}
