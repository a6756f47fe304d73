/*
 * Sends a SOAP request as an MTOM/XOP multipart POST with file attachments and stores the reply
 * back into the same SHNetConfig. setUpEngine must run first: it records the config, sets
 * process-wide TLS and cookie defaults, and builds a SOAP envelope whose body is the config
 * itself. connect then serializes that envelope, swaps placeholder markers for XOP include
 * elements, writes the root part and one binary part per file, and reads the whole reply. The
 * reply is cut down to its SOAP envelope and any csrf_token is copied into the config. Faults and
 * I/O failures become error types on the config, which is returned as the result.
 */
package com.norlanix.brivevex.shbaselib_eone.shnetwork.mtom;

import android.text.TextUtils;

import com.dynatrace.android.agent.DTXAction;
import com.dynatrace.android.agent.Dynatrace;
import com.dynatrace.android.agent.WebRequestTiming;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHNetConfig;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.TrustManagerManipulator;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.interf.SHINetEngine;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.interf.SHINetResult;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2clone.HeaderProperty;
import org.ksoap2clone.SoapEnvelope;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MtomEngine implements SHINetEngine{

    private final boolean DEBUG = false;

    /**
     * SOAP envelope built in setUpEngine; its bodyOut is the config, and its headerOut is the
     * config's header when one is set.
     */
    private SoapSerializationEnvelope env;
    private SHNetConfig netConfig;

    /**
     * Performs one multipart POST and records its outcome on cfg instead of throwing: every
     * IOException is caught and mapped to an error type, and cfg is returned in all cases. With
     * boundary b, the body is '--b' CRLF, then the root XML part, then for each file '--b' CRLF,
     * its part headers, its bytes and three CRLFs, and finally '--b--' CRLF.
     */
    private SHINetResult connect(SHNetConfig cfg, String requestData,
                                 String boundary, boolean enableLogging) {
        String prefix = "--";
        String newLine = "\r\n";

        // delimiter line written before each multipart section
        String delimiter = prefix + boundary + newLine;

        HttpURLConnection connection = null;
        DataOutputStream httpStream = null;
        InputStreamReader inputStreamReader = null;

        //setup the string content wrapper.
        final DTXAction leaveActionName = Dynatrace.enterAction(cfg.getNetProperty().getURL()+"/"+cfg.getName());
        URL url = null;
        // Start WebRequest correlation
        WebRequestTiming webRequestTiming = Dynatrace.getWebRequestTiming(leaveActionName.getRequestTag());
        try {
            webRequestTiming.startWebRequestTiming();

            final String dynaTraceParamName = Dynatrace.getRequestTagHeader();
            final String dynaTraceParamValue = Dynatrace.getRequestTag();

            //open the HttpURLConnection class
            url = new URL(cfg.getNetProperty().getURL());
            connection = (HttpURLConnection) url.openConnection();
            leaveActionName.tagRequest(connection);
            leaveActionName.reportEvent("read input stream");
            // The start parameter names the root part's Content-ID written by requestSoap, so the
            // two must stay in sync; the boundary is quoted here but written unquoted in the body.
            String contentType = "multipart/related; type=\"application/xop+xml\"; start=\"<rootpart@soapui.org>\"; start-info=\"text/xml\"; boundary=\"" + boundary + "\";";
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("SOAPAction", "");
            // enableLogging only decides whether a Keep-Alive Connection header is sent; the
            // public connect always passes true.
            if (enableLogging) {
                connection.setRequestProperty("Connection", "Keep-Alive");
            }
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);

            // Both timeouts are in milliseconds, so connecting and each read may wait up to 300
            // seconds.
            connection.setConnectTimeout(300000);
            connection.setReadTimeout(300000);

            // Adds the Dynatrace request tag header so the request can be correlated with this
            // action.
            connection.addRequestProperty(dynaTraceParamName, dynaTraceParamValue);

            ///write the request data.
            httpStream = new DataOutputStream(
                    connection.getOutputStream());

            //source data
            String soapEnvelope = requestData.replaceAll("---HEADER---","<inc:Include href=\"cid:");
            // Placeholders expand into XOP include elements: '---HEADER---a.png---FOOTER---'
            // becomes an inc:Include with href 'cid:a.png'. The text between the markers must
            // therefore equal the name of a file, because that name becomes the part's Content-ID.
            soapEnvelope = soapEnvelope.replaceAll("---FOOTER---","\" xmlns:inc=\"http://www.w3.org/2004/08/xop/include\"/>");

            //finishing the request data.
            SHLog.iS(soapEnvelope);
            // Prepends the root part's MIME headers and appends two CRLFs; the text logged just
            // before is only the bare envelope.
            soapEnvelope = requestSoap(soapEnvelope);
            //boundary data
            StringBuilder logRequest = new StringBuilder(delimiter + soapEnvelope);
            httpStream.write(delimiter.getBytes());
            httpStream.write(soapEnvelope.getBytes());
            List<SHFiles> files = cfg.getFilesName();
            // A file with an empty path is skipped entirely and gets no delimiter. A path that
            // cannot be opened throws from requestImage, which ends the whole call as EXCEPTION.
            for(SHFiles file:files) {
                String localFile = file.getPath();
                if(TextUtils.isEmpty(file.getPath())) continue;
                httpStream.write(delimiter.getBytes());
                String name = file.getName();
                String localPhotoFileHeader = requestImageHeader(name);
                logRequest.append(delimiter);
                logRequest.append(localPhotoFileHeader);
                logRequest.append("[IMAGE_BYTE]\r\n\r\n\r\n");
                httpStream.write(localPhotoFileHeader.getBytes());
                //read the file and request
                requestImage(httpStream, localFile);
                //--finish file, add new line
                String newline = "\r\n\r\n\r\n";
                httpStream.write(newline.getBytes());
            }
            //--end the request
            httpStream.write((prefix + boundary + prefix + newLine).getBytes());
            // After the flush, getInputStream sends the request and waits; an HTTP error status
            // makes it throw an IOException, which is handled below as EXCEPTION.
            httpStream.flush();

            //execute http request.

            inputStreamReader = new InputStreamReader(
                    connection.getInputStream());

            //read the responses.
            StringBuilder strResult = new StringBuilder();
            // The reply is read one char at a time using the platform default charset; the
            // multipart framing stays in the text and getXml strips it.
            int ch;
            while ((ch = inputStreamReader.read()) != -1) {
                strResult.append((char) ch);
            }

            // When no envelope is found, getXml returns 'exception'. getCfrfToken then fails to
            // parse it and returns an empty token, and the fault check below matches it.
            String responseXml = getXml(strResult.toString(), delimiter);
            String csrfToken = getCfrfToken(responseXml);
            // Only a non-empty token is stored, so a reply without csrf_token leaves the config's
            // token unchanged.
            if (!TextUtils.isEmpty(csrfToken)) {
                cfg.setCsrfToken(csrfToken);
            }
            //--finish reading the responses.
            httpStream.close();

            // Any fault marker marks the call SERVER_UNAVAILABLE, but the XML is still stored as
            // the result below, so callers can read the fault body.
            if (responseXml.equalsIgnoreCase("Exception") ||
                    responseXml.contains("soap:Fault") || responseXml.contains("env:Fault") || responseXml.contains(":Fault>")) {
                cfg.setLocalError(SHENetErrorType.SERVER_UNAVAILABLE);
                webRequestTiming.stopWebRequestTiming(url, -1, SHENetErrorType.SERVER_UNAVAILABLE.name());
            } else {
                // For monitoring success
                webRequestTiming.stopWebRequestTiming(url, HttpURLConnection.HTTP_OK,"Successful");
            }
            cfg.setResult(responseXml);
            //--finish connection.
        } catch (ConnectException e) {
            if(webRequestTiming != null) {
                // For monitoring failed
                webRequestTiming.stopWebRequestTiming(url, -1,"connection failed " + e);
            }
            leaveActionName.reportError("connection failed", e);
            e.printStackTrace();
            cfg.setLocalError(SHENetErrorType.EXCEPTION);
        } catch (SocketTimeoutException e) {
            if(webRequestTiming != null) {
                // For monitoring failed
                webRequestTiming.stopWebRequestTiming(url, -1,"connection failed " + e);
            }
            leaveActionName.reportError("connection failed", e);
            e.printStackTrace();
            cfg.setLocalError(SHENetErrorType.EXCEPTION);
        } catch (UnknownHostException e1) {
            if(webRequestTiming != null) {
                // For monitoring failed
                webRequestTiming.stopWebRequestTiming(url, -1,"connection failed " + e1);
            }
            leaveActionName.reportError("connection failed", e1);
            e1.printStackTrace();
            cfg.setLocalError(SHENetErrorType.NO_INTERNET);
        } catch (IOException e) {
            if(webRequestTiming != null) {
                // For monitoring failed
                webRequestTiming.stopWebRequestTiming(url, -1,"connection failed " + e);
            }
            leaveActionName.reportError("connection failed", e);
            e.printStackTrace();
            cfg.setLocalError(SHENetErrorType.EXCEPTION);
        } finally {
            // Runs on every path; httpStream may already be closed on success, and closeQuietly
            // tolerates that.
            closeQuietly(inputStreamReader);
            closeQuietly(httpStream);
            if (connection != null) {
                connection.disconnect();
            }
            leaveActionName.leaveAction();
        }
        //-- finish connect.
        return cfg;

    }

    /**
     * Prefixes the XML with the root part's MIME headers; its Content-ID must match the start
     * parameter of the request Content-Type, and the trailing two CRLFs end the part before the
     * next delimiter.
     */
    private String requestSoap(String xmlFile) {
        String soapHeader = "Content-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"\r\n"
                + "Content-Transfer-Encoding: 8bit\r\n"
                + "Content-ID: <rootpart@soapui.org>\r\n\r\n";

        xmlFile = xmlFile + "\r\n\r\n";
        return soapHeader + xmlFile;
    }

    /**
     * Builds the MIME headers for one attachment. filename serves as Content-ID, name and
     * filename, while the Content-Type and its name parameter are fixed whatever the file is. The
     * block ends with a blank line before the bytes.
     */
    private String requestImageHeader(String filename){
        String imageHeader = "Content-Type: image/x-png; name=ic_profile.png\r\n"
                + "Content-Transfer-Encoding: binary\r\n"
                + "Content-ID: <"+filename+">\r\n"
                + "Content-Disposition: attachment; name=\"" + filename + "\"; filename=\""+filename+"\";\r\n\r\n";

        return imageHeader;
    }

    /**
     * Copies the file into the request stream in chunks sized by available() and capped at 6291456
     * bytes, reusing the first buffer. Copying stops once a read returns 0 or -1, and the file
     * stream is closed even when a read or write throws.
     */
    private int  requestImage(DataOutputStream httpStream, String localPhotoFile) throws IOException {

        //buat nge baca filenya.
        File lPhoto = new File(localPhotoFile);
        FileInputStream ins = new FileInputStream(lPhoto);
        try {
            //ambil ukuran file.
            int available = Math.min(ins.available(), 6291456);

            //inisialisasi buffer ukurannya secukupnya.
            byte[] buf = new byte[available];

            //baca file, mulai dari awal sebanyak available.
            int bytesRead = ins.read(buf, 0, available);
            while (bytesRead > 0) {
                //tulis ke stream.
                httpStream.write(buf, 0, bytesRead);

                //ambil lagi ukuran filenya.
                available = Math.min(ins.available(), 6291456);
                //lanjutin bacanya.
                bytesRead = ins.read(buf, 0, available);
            }
            return available;
        } finally {
            ins.close();
        }
    }

    /**
     * Closes c if it is non-null and swallows any IOException, so cleanup in finally cannot
     * replace the call's outcome with a new exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Serializes the envelope as XML in the given encoding into a buffer with 262144 bytes of
     * initial capacity, appends CRLF, and decodes the bytes with the platform default charset.
     */
    private String createRequestData(SoapEnvelope env, String encoding) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(262144);
        KXmlSerializer xw = new KXmlSerializer();
        xw.setOutput(bos, encoding);
        env.write(xw);
        xw.flush();
        bos.write('\r');
        bos.write('\n');
        bos.flush();
        return new String(bos.toByteArray());
    }

    /**
     * Cuts the SOAP envelope out of the multipart reply, trying the soap prefix first and then
     * env. The end index moves past the closing tag, 16 characters for '</soap:Envelope>' and 15
     * for '</env:Envelope>'. So '--b<soap:Envelope>x</soap:Envelope>--b' yields the text from
     * '<soap' through the final '>'. If either tag is missing, it returns the literal 'exception'.
     */
    private String getXml(String response, String boundary) {
        int startSoap = response.indexOf("<soap:Envelope");
        int endSoap = response.indexOf("</soap:Envelope>");
        if (startSoap == -1 || endSoap == -1) {
            //try with env
            startSoap = response.indexOf("<env:Envelope");
            endSoap = response.indexOf("</env:Envelope>");
            if (startSoap == -1 || endSoap == -1) {
                return "exception";
            }
            endSoap += 15;
        } else {
            endSoap += 16;
        }
        SHLog.iR(response.substring(startSoap, endSoap));
        return response.substring(startSoap, endSoap);
    }

    /**
     * Flattens the header map into one HeaderProperty per value, so a header with two values
     * yields two entries; HttpURLConnection reports the status line under a null key.
     */
    private List getResponseProperties(HttpURLConnection connection)
    {
        List properties = new LinkedList();
        Map headers = connection.getHeaderFields();
        if(headers != null)
        {
            String key = null;
            for(Iterator i = headers.keySet().iterator(); i.hasNext();)
            {
                key = (String)i.next();
                List values = (List)headers.get(key);
                for(int i1 = 0; i1 < values.size(); i1++)
                    properties.add(new HeaderProperty(key, (String)values.get(i1)));

            }

        }
        return properties;
    }

    /**
     * Returns the session part of the last Set-Cookie header, with the key matched
     * case-sensitively, or the given sessionId when no such header yields one.
     */
    private static String retrieveSessionID(List headders, String sessionId)
    {
        String cookie = "";
        for(int i = 0; i < headders.size(); i++)
        {
            HeaderProperty headder = (HeaderProperty)headders.get(i);
            String key = headder.getKey();
            String value = headder.getValue();
            if(key != null && key.equals("Set-Cookie"))
                cookie = value;
        }

        String newSession = convertSessionID(cookie);
        if(newSession.isEmpty())
            return sessionId;
        else
            return newSession;
    }

    /**
     * Parses the XML into a DOM and returns the text of the first csrf_token element. It returns
     * null when there is no such element and an empty string when parsing fails for any reason,
     * such as the 'exception' marker from getXml. Entity reference expansion is turned off on the
     * factory.
     */
    private String getCfrfToken(String xml) {
        DocumentBuilderFactory dbFactory = null;
        DocumentBuilder dBuilder = null;
        Document doc = null;
        try {
            InputStream stream = new ByteArrayInputStream(xml.getBytes());
            dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setExpandEntityReferences(false);
            dBuilder = dbFactory.newDocumentBuilder();
            doc = dBuilder.parse(stream);
            doc.getDocumentElement().normalize();
            NodeList tokenList = doc.getElementsByTagName("csrf_token");
            if (tokenList != null && tokenList.item(0) != null) {
                return tokenList.item(0).getTextContent();
            } else {
                return null;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Keeps the text before the first ';', so 'JSESSIONID=abc; Path=/' gives 'JSESSIONID=abc'.
     * Empty input gives an empty string, and non-empty input is expected to contain ';'.
     */
    private static String convertSessionID(String sessionID) {
        String jSessionID = "";
        if (sessionID.isEmpty()) {
            return jSessionID;
        }
        jSessionID = sessionID.substring(0, sessionID.indexOf(";"));
        return jSessionID;
    }

    /**
     * Must run before connect. With bypassSSL set, allowAllSSL is called only for the listed
     * server types, and any other type changes nothing. Otherwise a TLS context with default key
     * and trust managers becomes the default HTTPS socket factory. Like the cookie handler, these
     * settings are process-wide and affect later connections.
     */
    @Override
    public void setUpEngine(SHNetConfig netConfig) throws KeyManagementException, NoSuchAlgorithmException {
        this.netConfig = netConfig;
        if (netConfig.getNetProperty().isBypassSSL()) {
            switch (netConfig.getNetProperty().getServerType()) {
                case LOCAL:
                case SIT:
                case UAT:
                case PHILEO:
                case vSIT:
                case vUAT:
                    TrustManagerManipulator.allowAllSSL();
                    break;
            }
        } else {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.
                    getSocketFactory());
        }
        // A new session installs a fresh in-memory CookieManager that accepts all cookies,
        // replacing the previous handler and its stored cookies.
        if (netConfig.isNewSession()) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
        env = new SoapSerializationEnvelope(110);
        if (netConfig.getHeader() != null) {
            env.headerOut = netConfig.getHeader();
        }
        // The config itself is the SOAP body, so its serialization defines the request XML.
        env.bodyOut = netConfig;
    }

    /**
     * Serializes the envelope as UTF-8 and posts it with a fixed boundary string. Network failures
     * come back through the returned result's error type, while an IOException from serialization
     * is thrown to the caller.
     */
    @Override
    public SHINetResult connect() throws IOException {
        String enveloped = createRequestData(this.env, "UTF-8");
        String frontier = "uuid:400199d4-693f-4e34-84b2-f0feec29603d";
        return connect(netConfig, enveloped, frontier, true);
    }
}
