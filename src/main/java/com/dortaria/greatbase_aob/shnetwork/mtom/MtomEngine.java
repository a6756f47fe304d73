/*
 * Sends a SOAP 1.1 request as a multipart/related XOP (MTOM) POST, attaching the files listed in
 * the config as binary parts, and writes the response back into that same config. setUpEngine must
 * run first: it stores the config, adjusts process-wide SSL and cookie defaults, and builds the
 * envelope that connect() serializes. The private connect streams the body, cuts the SOAP envelope
 * out of the multipart reply, stores any CSRF token, and marks faults or transport errors on the
 * config, which is then returned as the result. IO failures may re-enter it, limited by the shared
 * counter field.
 */
package com.dortaria.greatbase_aob.shnetwork.mtom;

import android.text.TextUtils;

import com.dynatrace.android.agent.DTXAction;
import com.dynatrace.android.agent.Dynatrace;
import com.dynatrace.android.agent.WebRequestTiming;
import com.dortaria.greatbase_aob.shnetwork.SHFiles;
import com.dortaria.greatbase_aob.shnetwork.SHNetConfig;
import com.dortaria.greatbase_aob.shnetwork.TrustManagerManipulator;
import com.dortaria.greatbase_aob.shnetwork.interf.SHINetEngine;
import com.dortaria.greatbase_aob.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase_aob.shnetwork.type.SHENetErrorType;
import com.dortaria.greatbase_aob.shutil.SHLog;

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
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

public class MtomEngine implements SHINetEngine {
    /**
     * Static, so shared by every instance; callers pass firstTime as true while it is empty, which
     * adds the Keep-Alive header.
     */
    private static String SPSID = "";
    private final boolean DEBUG = false;
    /**
     * Built by setUpEngine with the config as its body; serialized afresh for each send, including
     * retries.
     */
    private SoapSerializationEnvelope env;
    private SHNetConfig netConfig;
    /**
     * Counts retries for the life of the instance rather than per request; only the IOException
     * path increments it.
     */
    private int counter = 0;

    public MtomEngine() {
    }

    /**
     * Performs one HTTP exchange and records its outcome on netConfig: result text, CSRF token, or
     * a local error type. Each part starts with "--" + BOUNDARY + CRLF, and the body ends with
     * "--" + BOUNDARY + "--". The exchange is wrapped in a Dynatrace action so timing and errors
     * are reported, and the action is left in finally.
     */
    private SHINetResult connect(SHNetConfig netConfig,
                                 String requestBody, String BOUNDARY, boolean firstTime) {
        DTXAction action = Dynatrace.enterAction(netConfig.getNetProperty().getURL() + "/" + netConfig.getName());
        WebRequestTiming webRequestTiming = Dynatrace.getWebRequestTiming(action.getRequestTag());
        URL url = null;
        HttpURLConnection urlConnection = null;
        DataOutputStream outputStream = null;
        InputStreamReader inputStreamReader = null;
        String BOUNDARY_LINE = "--" + BOUNDARY + "\r\n";
        try {
            webRequestTiming.startWebRequestTiming();
            url = new URL(netConfig.getNetProperty().getURL());
            urlConnection = (HttpURLConnection) url.openConnection();
            action.tagRequest(urlConnection);
            action.reportEvent("read input stream");

            // The start parameter names the root part's Content-ID written by requestSoap, and the
            // boundary must equal the one written between parts.
            urlConnection.setRequestProperty("Content-Type", "multipart/related; type=\"application/xop+xml\"; start=\"<rootpart@soapui.org>\"; start-info=\"text/xml\"; boundary=\"" + BOUNDARY + "\";");
            urlConnection.setRequestProperty("SOAPAction", "");
            // Callers set firstTime from SPSID being empty; only then is Keep-Alive requested.
            if (firstTime) {
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
            }

            urlConnection.setRequestMethod("POST");
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            // Both timeouts are 210000 ms, i.e. 210 seconds or 3.5 minutes.
            urlConnection.setConnectTimeout(210000);
            urlConnection.setReadTimeout(210000);
            urlConnection.addRequestProperty(Dynatrace.getRequestTagHeader(), Dynatrace.getRequestTag());
            // turn the placeholders into XOP include elements
            requestBody = requestBody
                    .replaceAll("---HEADER---", "<inc:Include href=\"cid:")
                    .replaceAll("---FOOTER---", "\" xmlns:inc=\"http://www.w3.org/2004/08/xop/include\"/>");
            SHLog.iS(requestBody);
            // After the swap, a body holding ---HEADER---photo.png---FOOTER--- carries an Include
            // element with href cid:photo.png, which matches the Content-ID of the file part named
            // photo.png written below.
            String soapHeader = requestSoap(requestBody);
            StringBuilder sb = new StringBuilder(BOUNDARY_LINE + soapHeader);
            outputStream = new DataOutputStream(urlConnection.getOutputStream());
            outputStream.write(BOUNDARY_LINE.getBytes());
            outputStream.write(soapHeader.getBytes());
            // Files with an empty path are skipped; every other file becomes a part with its
            // headers, raw bytes, then three CRLFs before the next boundary.
            for (SHFiles e : netConfig.getFilesName()) {
                if (TextUtils.isEmpty(e.getPath()))
                    continue;
                outputStream.write(BOUNDARY_LINE.getBytes());
                String header = requestImageHeader(e.getName());
                outputStream.write(header.getBytes());
                requestImage(outputStream, e.getPath());
                outputStream.write("\r\n\r\n\r\n".getBytes());
                sb.append(BOUNDARY_LINE);
                sb.append(header);
                sb.append("[IMAGE_BYTE]\r\n\r\n\r\n");
            }
            // The closing boundary has a trailing "--" so the server knows no parts follow.
            outputStream.write(("--" + BOUNDARY + "--\r\n").getBytes());
            outputStream.flush();

            // Read the server response
            inputStreamReader = new InputStreamReader(urlConnection.getInputStream());
            // Reads one char at a time until end of stream, decoding with the platform default
            // charset.
            int data = inputStreamReader.read();
            StringBuilder result = new StringBuilder();
            while (data != -1) {
                result.append((char) data);
                data = inputStreamReader.read();
            }
            // getXml returns only the envelope, or the string exception when none is found; the
            // check below matches that case-insensitively.
            String xml = getXml(result.toString(), BOUNDARY_LINE);
            // Get CSRF token
            String token = getCfrfToken(xml);
            // isEmpty covers both the null for a missing token and the empty string from a parse
            // failure, leaving any earlier token untouched.
            if (!TextUtils.isEmpty(token))
                netConfig.setCsrfToken(token);

            outputStream.close();
            // A missing envelope or any Fault element sets SERVER_UNAVAILABLE, yet the text is
            // still stored as the result.
            if (xml.equalsIgnoreCase("Exception") || xml.contains("soap:Fault")
                    || xml.contains("env:Fault") || xml.contains(":Fault>")) {
                netConfig.setLocalError(SHENetErrorType.SERVER_UNAVAILABLE);
                webRequestTiming.stopWebRequestTiming(url, -1, "SERVER_UNAVAILABLE");
            } else {
                webRequestTiming.stopWebRequestTiming(url, 200, "Successful");
            }
            netConfig.setResult(xml);
        } catch (ConnectException | SocketTimeoutException e) {
            if (webRequestTiming != null) {
                webRequestTiming.stopWebRequestTiming(url, -1, "connection failed " + e);
            }
            action.reportError("connection failed", e);
            e.printStackTrace();
            netConfig.setLocalError(SHENetErrorType.EXCEPTION);
        } catch (UnknownHostException e) {
            if (webRequestTiming != null) {
                webRequestTiming.stopWebRequestTiming(url, -1, "connection failed " + e);
            }
            action.reportError("connection failed", e);
            e.printStackTrace();
            netConfig.setLocalError(SHENetErrorType.NO_INTERNET);
        } catch (IOException e) {
            // retry case
            boolean retried = false;
            // With retry enabled, the first two failures on this instance re-serialize env and
            // recurse; the nested call writes its own outcome into netConfig, so retried
            // suppresses EXCEPTION here. On the third failure counter reaches 3, retry is switched
            // off and EXCEPTION is set.
            if (netConfig.isRetry()) {
                if (++counter <= 2) {
                    String requestData = null;
                    try {
                        requestData = createRequestData(env, "UTF-8");
                        connect(netConfig, requestData,
                                "uuid:400199d4-693f-4e34-84b2-f0feec29603d", SPSID.length() == 0);
                        retried = true;
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    netConfig.setRetry(false);
                }
            }
            if (webRequestTiming != null) {
                webRequestTiming.stopWebRequestTiming(url, -1, "connection failed " + e);
            }
            action.reportError("connection failed", e);
            e.printStackTrace();
            if (!retried)
                netConfig.setLocalError(SHENetErrorType.EXCEPTION);
        } finally {
            // Runs on success and failure; closeQuietly swallows close errors so disconnect and
            // leaveAction still happen.
            closeQuietly(outputStream);
            closeQuietly(inputStreamReader);
            if (urlConnection != null)
                urlConnection.disconnect();
            action.leaveAction();
        }
        // netConfig itself is the SHINetResult, so callers read result, error and token from the
        // config they supplied.
        return netConfig;
    }

    /**
     * request Soap Part
     *
     * @param requestData data to request
     * @return template of soap body
     */
    // just text/xml
    private String requestSoap(String requestData) {
        // Root part layout: headers, a blank line, the envelope, then two CRLFs before the next
        // boundary; its Content-ID must match start in the request Content-Type.
        requestData = requestData + "\r\n\r\n";
        return "Content-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"\r\n" +
                "Content-Transfer-Encoding: 8bit\r\n" +
                "Content-ID: <rootpart@soapui.org>\r\n" +
                "\r\n" +
                requestData;
    }


    /**
     * request Soap Part
     * Header of each  image files
     *
     * @param fileName image file name
     * @return header of image part
     */
    private String requestImageHeader(String fileName) {
        // Only Content-ID and Content-Disposition vary with fileName; the Content-ID is what a
        // cid: reference in the envelope points to, and the trailing blank line ends the part
        // headers.
        return "Content-Type: image/x-png; name=ic_profile.png\r\n" +
                "Content-Transfer-Encoding: binary\r\n" +
                "Content-ID: <" + fileName + ">\r\n" +
                "Content-Disposition: attachment; name=\"" + fileName + "\"; filename=\"" + fileName + "\";\r\n" +
                "\r\n";
    }

    /**
     * Null is ignored and close failures are swallowed, so cleanup in finally cannot throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies the file to the stream in chunks sized by available(), capped at 6 MB. For a 10 MB
     * file: read 6 MB, then 4 MB, then available() is 0, a zero-length read returns 0 and the loop
     * stops. The value returned is the last computed size, 0 in that trace, and the caller ignores
     * it.
     */
    private int requestImage(DataOutputStream outputStream, String fileName) throws IOException {
        File source = new File(fileName);
        FileInputStream fStream = new FileInputStream(source);
        try {
            // create buffer
            final int MAX = 6 * 1024 * 1024; // 6MB
            int bufferSize = Math.min(fStream.available(), MAX);
            final byte[] buffer = new byte[bufferSize];
            // read at most 6 MB at a time
            int len = fStream.read(buffer, 0, bufferSize);
            while (len > 0) {
                outputStream.write(buffer, 0, len);
                bufferSize = Math.min(fStream.available(), MAX);
                len = fStream.read(buffer, 0, bufferSize);
            }
            return bufferSize;
        } finally {
            fStream.close();
        }
    }

    /**
     * Create Soap Envelop from ksoap2/Soap Envelop
     *
     * @param env      Default Soap envelop as ksoap2 library
     * @param encoding define encoding
     * @return Soap String data
     * @throws IOException soap data is not available to read data or
     *                     provide data to another stream
     */
    private String createRequestData(SoapEnvelope env, String encoding) throws IOException {
        // Serializes env through a kXML serializer into a buffer with an initial capacity of
        // 0x40000 (262144) bytes, then appends CRLF; the bytes are decoded with the platform
        // default charset, not the encoding argument.
        ByteArrayOutputStream bo = new ByteArrayOutputStream(0x40000);
        KXmlSerializer xw = new KXmlSerializer();
        xw.setOutput(bo, encoding);
        env.write(xw);
        xw.flush();
        bo.write('\r');
        bo.write('\n');
        bo.flush();
        return new String(bo.toByteArray());
    }

    /**
     * Prefers the soap: prefix and falls back to env:, needing both open and close tags. The close
     * index is advanced by the closing tag length (16 for </soap:Envelope>, 15 for
     * </env:Envelope>) so the tag is kept in the substring.
     */
    private String getXml(String xml, String BOUNDARY) {
        int soapOpenTag;
        int soapCloseTag;
        if ((soapOpenTag = xml.indexOf("<soap:Envelope")) == -1
                || (soapCloseTag = xml.indexOf("</soap:Envelope>")) == -1) {
            if ((soapOpenTag = xml.indexOf("<env:Envelope")) == -1
                    || (soapCloseTag = xml.indexOf("</env:Envelope>")) == -1)
                return "exception";
            soapCloseTag += 15;
        } else {
            soapCloseTag += 16;
        }
        String resultBundle = xml.substring(soapOpenTag, soapCloseTag);
        SHLog.iR(resultBundle);
        return resultBundle;
    }

    /**
     * Flattens the header map into one HeaderProperty per value, so two Set-Cookie values give two
     * entries; a null map gives an empty list.
     */
    private List getResponseProperties(HttpURLConnection connection) {
        List properties = new LinkedList();
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        if (headerFields != null) {
            Set<String> keys = headerFields.keySet();
            for (String key : keys) {
                List<String> values = headerFields.get(key);
                for (int i = 0, l = values.size(); i < l; i++)
                    properties.add(new HeaderProperty(key, values.get(i)));
            }
        }

        return properties;
    }

    /**
     * Takes the last Set-Cookie value in the list, trims it to the text before the first
     * semicolon, and falls back to sessionId when no such header exists; the key match is
     * case-sensitive.
     */
    private static String retrieveSessionID(List headers, String sessionId) {
        String session_id = "";
        for (int i = 0; i < headers.size(); i++) {
            HeaderProperty hp = (HeaderProperty) headers.get(i);
            String key = hp.getKey();
            String value = hp.getValue();
            if (key != null && key.equals("Set-Cookie"))
                session_id = value;
        }
        session_id = convertSessionID(session_id);
        return session_id.isEmpty() ? sessionId : session_id;
    }

    //Get CSRF token from XML response
    private String getCfrfToken(String xml){
        // Parses the envelope as DOM, disallowing DOCTYPE declarations where the parser supports
        // that feature, and returns the text of the first csrf_token element. No such element
        // gives null; any parse failure, such as on the exception string from getXml, gives an
        // empty string.
        try {
            InputStream is = new ByteArrayInputStream(xml.getBytes());
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // the parser does not support this feature
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);
            doc.getDocumentElement().normalize();
            NodeList nodeToken = doc.getElementsByTagName("csrf_token");
            if(nodeToken != null && nodeToken.item(0) != null)
                return nodeToken.item(0).getTextContent();
            return null;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Keeps the cookie text before the first semicolon, e.g. ID=abc; Path=/ becomes ID=abc; empty
     * input is returned unchanged.
     */
    private static String convertSessionID(String rawSessionID) {
        if (rawSessionID.isEmpty())
            return rawSessionID;
        int endOfSessionId = rawSessionID.indexOf(";");
        return rawSessionID.substring(0, endOfSessionId);
    }

    /**
     * Must run before connect(), since it sets netConfig and env, which connect() reads. With
     * bypass on, only the listed server types call TrustManagerManipulator.allowAllSSL(), and
     * other types change nothing; otherwise a fresh TLS context with default managers becomes the
     * default HttpsURLConnection socket factory.
     */
    @Override
    public void setUpEngine(SHNetConfig config) throws KeyManagementException, NoSuchAlgorithmException {
        netConfig = config;
        if (netConfig.getNetProperty().isBypassSSL()) {
            switch (netConfig.getNetProperty().getServerType()) {
                case PHILEO:
                case SIT:
                case UAT:
                case vSIT:
                case vUAT:
                case LOCAL:
                    TrustManagerManipulator.allowAllSSL();
                default:
                    break;
            }

        } else {
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            sslcontext.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
        }
        // Installing a new default CookieManager drops the cookies held by the previous one for
        // the whole process.
        if (netConfig.isNewSession()) // start a new cookie store for a new session
            CookieHandler.setDefault(new java.net.CookieManager(null, java.net.CookiePolicy.ACCEPT_ALL));

        env = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        if (netConfig.getHeader() != null)
            env.headerOut = netConfig.getHeader();
        // The config is the body object, so its own serialization defines the SOAP body; a header
        // is attached only when the config provides one.
        env.bodyOut = netConfig;
    }

    /**
     * Serializes env to UTF-8 text and sends it with a fixed boundary; the retry path in the
     * private connect uses the same literal, so the two must stay equal.
     */
    @Override
    public SHINetResult connect() throws IOException {
        String requestBody = createRequestData(env, "UTF-8");// for mtom then encoding is UTF-8
        final String BOUNDARY = "uuid:400199d4-693f-4e34-84b2-f0feec29603d";
        return connect(netConfig, requestBody, BOUNDARY, SPSID.length() == 0);
    }
}
