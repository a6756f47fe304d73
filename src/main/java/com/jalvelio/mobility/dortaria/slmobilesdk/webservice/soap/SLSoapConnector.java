/*
 * Sends one SOAP request described by an SLSoapProperty over HTTP and returns the parsed response
 * body, or null if the call fails. callSoap builds a fresh envelope and transport, attaches the
 * stored session cookie, and may replace that cookie with one from the response. soapConnect and
 * SoapConnectJson wrap callSoap with timing and debug logging. The session value is held in a
 * static field, so every connector instance in the process sends and updates the same cookie, and
 * calls made one after another carry the session forward.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.webservice.soap;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;
import com.jalvelio.mobility.dortaria.slmobilesdk.util.SLDateUtil;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2clone.HeaderProperty;
import org.ksoap2clone.serialization.SoapPrimitive;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;
import org.ksoap2clone.transport.HttpTransportSE;

import com.dortaria.greatbase.shnetwork.TrustManagerManipulator;

public class SLSoapConnector {
	/**
	 * Raw value of the last captured Set-Cookie header. Empty means there is no session yet, and
	 * the next call then sends no Cookie header.
	 */
	public static String SID = "";
    private HttpTransportSE transport;
    /**
     * Headers returned by the most recent call on this instance; each call overwrites them.
     */
    private List responseHeaders;

    /**
     * Every exception is caught and logged and result stays null, so callers see only null when a
     * call fails. Apart from SID, nothing carries over from one request to the next.
     */
    private Object callSoap(SLSoapProperty soapProperty) {
        if (soapProperty.isAllowAllSSL()) {
            TrustManagerManipulator.allowAllSSL();
        }
        Object result = null;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        if (soapProperty.getHeader() != null) {
            envelope.headerOut = soapProperty.getHeader();
        }
        // getSoapObject rebuilds the body from the stored name/value pairs on each call, so
        // parameters added after this point do not reach this request.
        envelope.bodyOut = soapProperty.getSoapObject();
        SLLogger.logDebug("--> ", "Soap EndpointURL : " + soapProperty.getEndPointUrl());
        transport = new HttpTransportSE(soapProperty.getEndPointUrl(), soapProperty.getTimeOut());
        transport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        transport.debug = true;
        
        SLLogger.logDebug("RETRIEVE ", "isReleaseSessionID :" + soapProperty.isReleaseSessionID());
        SLLogger.logDebug("RETRIEVE ", "SID : " + (SID.length() == 0 ? "" : "****"));
        String sessionId = SID;

        try{
        	// With no session yet, no cookie is sent and only a keep-alive header goes out.
        	if(sessionId.length() == 0) {
        		SLLogger.logDebug("VALIDATE ", "SID.length() == 0 ");
        		List headerList = new ArrayList();
        		headerList.add(new HeaderProperty("Connection", "keep-alive"));
        		responseHeaders = transport.call(soapProperty.getAction(), envelope, headerList);
        	}
        	else {
        		List headerList = new ArrayList();
                // Only the name=value part of the stored Set-Cookie value is sent back
                int cookieEnd = sessionId.indexOf(';');
                // Example: a stored "sid=abc; Path=/; HttpOnly" is sent as "sid=abc". A stored
                // value with no ';' is sent whole.
                headerList.add(new HeaderProperty("Cookie", cookieEnd < 0 ? sessionId : sessionId.substring(0, cookieEnd)));
                responseHeaders = transport.call(soapProperty.getAction(), envelope, headerList);
            }
            SLLogger.logDebug("--> ", " Soap Request : " + transport.requestDump);
            SLLogger.logDebug("<-- ", "WSHeader loop size : " + responseHeaders.size());

            // By default this is true. The first response header whose key is exactly "Set-Cookie"
            // (the match is case-sensitive) replaces SID, and the break stops at that header. If
            // no such header is present, SID keeps its previous value.
            if (soapProperty.isReleaseSessionID()) {
                SLLogger.logDebug("VALIDATE ", "Releasing SID... ");

            	for(int i=0; i<responseHeaders.size(); i++) {
                    HeaderProperty headerProperty = (HeaderProperty) responseHeaders.get(i);
                    String key   =  headerProperty.getKey();
                    String value =  headerProperty.getValue();

                    if(key!=null && key.equals("Set-Cookie")){
                        SID = value;
                        SLLogger.logDebug("STORE ", "New SessionID : ****");
                        break;
                    }
                }
            }

            // This runs after the cookie is stored, so an exception while reading the body still
            // leaves the new session in SID.
            result = envelope.getResponse();

        } catch (ConnectException e) {
        	e.printStackTrace();
        	SLLogger.logError("Error callSoap Captured : " + e.toString());
        } catch (SocketTimeoutException e) {
        	e.printStackTrace();
        	SLLogger.logError("Error callSoap Captured : " + e.toString());
        } catch (SocketException e) {
        	e.printStackTrace();
        	SLLogger.logError("Error callSoap Captured : " + e.toString());
        } catch(NullPointerException e){
        	e.printStackTrace();
        	SLLogger.logError("Error callSoap Captured : " + e.toString());
        }catch (Exception e) {
        	e.printStackTrace();
        	SLLogger.logError("Error callSoap Captured : " + e.toString());
        }

        return result;
    }

    /**
     * Times callSoap using device clock strings in the frontend second-level format, then logs the
     * action, duration, body and result. result is assigned before the timing and logging run, so
     * an exception there still returns the response.
     */
    public Object soapConnect(SLSoapProperty soapProperty) {
        Object result = null;
        try {
            String startTime = SLDateUtil.getDeviceDateTime(SLDateUtil.frontend_dateTimeSecondFormat);
            
            result = callSoap(soapProperty);
            String mobileTimeSpend = SLDateUtil.getDateDifferentsInSecondFormat(startTime, SLDateUtil.getDeviceDateTime(SLDateUtil.frontend_dateTimeSecondFormat), SLDateUtil.frontend_dateTimeSecondFormat);

            SLLogger.logDebug("--> ", "Soap Action : " + soapProperty.getAction());
            SLLogger.logDebug("--> ", "TimeSpend(sec) :" + mobileTimeSpend);
            // Builds a new SoapObject just for this log line; it is not the object that was sent.
            SLLogger.logDebug("--> ", "SoapObject :" + soapProperty.getSoapObject().toString());
            SLLogger.logDebug("--> ", "Method Name :" + soapProperty.getMethodName());
            SLLogger.logDebug("<-- ", "Server Response : " + result);

        } catch (Exception e) {
        	e.printStackTrace();
            SLLogger.logError("Error soapConnect Captured : " + e.toString());
        }

        return result;
    }

    /**
     * Follows the same flow as soapConnect but narrows the result to a SoapPrimitive. A SoapObject
     * response fails the cast below, and the ClassCastException is caught, so null is returned, as
     * it is when callSoap returns null.
     */
    public SoapPrimitive SoapConnectJson(SLSoapProperty soapProperty) {
        SoapPrimitive result = null;

        try {
            String startTime = SLDateUtil.getDeviceDateTime(SLDateUtil.frontend_dateTimeSecondFormat);

            Object response = callSoap(soapProperty);
            String mobileTimeSpend = SLDateUtil.getDateDifferentsInSecondFormat(startTime, SLDateUtil.getDeviceDateTime(SLDateUtil.frontend_dateTimeSecondFormat), SLDateUtil.frontend_dateTimeSecondFormat);

            SLLogger.logDebug("--> ", "Soap Action : " + soapProperty.getAction());
            SLLogger.logDebug("--> ", "TimeSpend(sec) :" + mobileTimeSpend);
            SLLogger.logDebug("--> ", "SoapObject : " + soapProperty.getSoapObject().toString());
            SLLogger.logDebug("--> ", "Method Name : " + soapProperty.getMethodName());
            SLLogger.logDebug("--> ", "Object Result : " + response);

            if(response != null){
            	result = (SoapPrimitive)response;
            }

        } catch (Exception e) {
        	e.printStackTrace();
        	SLLogger.logError("Error SoapConnectJson Captured : " + e.toString());
        }

        return result;
    }
}
