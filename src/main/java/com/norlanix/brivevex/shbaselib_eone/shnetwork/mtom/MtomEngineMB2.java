/*
 * Sends a SOAP request with file attachments as an MTOM/XOP multipart POST and hands back the
 * server's SOAP envelope. setUpEngine must run before connect(): it stores the config, sets
 * process-wide TLS and cookie defaults, and builds the SOAP envelope whose body is the config
 * itself. connect() serializes that envelope, and the private connect turns placeholder markers
 * into XOP Include references, streams the root XML part followed by one binary part per file, and
 * reads the whole reply. The reply is cut down to its Envelope element, scanned for a csrf_token,
 * checked for a fault and stored on the same config, which is also the returned result.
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

public class MtomEngineMB2 implements SHINetEngine {
    private final boolean    DEBUG = false;
    /**
     * Set by setUpEngine and read by connect(); until setUpEngine runs this is null and connect()
     * fails.
     */
    private       SHNetConfig netConfig;
    /**
     * Envelope built in setUpEngine with the config as its outgoing body, so serializing it writes
     * the config's own SOAP content.
     */
    private SoapSerializationEnvelope env;
    public MtomEngineMB2() {
    }

    /**
     * Returns the passed config itself as the result, with either the response XML or a local
     * error type set on it. Every part of the body starts with the same "--BOUNDARY" line, and the
     * body ends with "--BOUNDARY--", as multipart framing requires.
     */
    private SHINetResult connect(SHNetConfig config, String setUpData, String BOUNDARY, boolean newVersion) {
        DTXAction action = Dynatrace.enterAction(config.getNetProperty().getURL() + "/" + config.getName());
        WebRequestTiming webRequestTiming = Dynatrace.getWebRequestTiming(action.getRequestTag());
        String HEADER = "--" + BOUNDARY + "\r\n";
        URL url = null;
        HttpURLConnection connection = null;
        DataOutputStream dos = null;
        InputStreamReader isr = null;
        try {
            webRequestTiming.startWebRequestTiming();
            url = new URL(config.getNetProperty().getURL());
            connection = (HttpURLConnection) url.openConnection();
            action.tagRequest(connection);
            action.reportEvent("read input stream");
            // The start parameter must match the Content-ID written by requestSoap so the server
            // can find the root XML part among the parts.
            connection.setRequestProperty("Content-Type", "multipart/related; type=\"application/xop+xml\"; " +
                    "start=\"<rootpart@soapui.org>\"; start-info=\"text/xml\"; boundary=\"" + BOUNDARY + "\";");
            connection.setRequestProperty("SOAPAction", "");
            if (newVersion) connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Both timeouts are 210000 ms, that is 210 seconds, for the connect and for each read.
            connection.setConnectTimeout(210000);
            connection.setReadTimeout(210000);
            connection.addRequestProperty(Dynatrace.getRequestTagHeader(), Dynatrace.getRequestTag());
            // The serialized body carries a file reference as ---HEADER---name---FOOTER---, which
            // these two replacements turn into an inc:Include element with href "cid:name". That
            // cid must equal the Content-ID that requestImageHeader later writes for the
            // attachment. The markers hold no regex metacharacters, so replaceAll matches them
            // literally.
            setUpData = setUpData.replaceAll("---HEADER---", "<inc:Include href=\"cid:");
            setUpData = setUpData.replaceAll("---FOOTER---", "\" xmlns:inc=\"http://www.w3.org/2004/08/xop/include\"/>");

            SHLog.iS(setUpData);
            String sTemp = requestSoap(setUpData);
            StringBuilder strBody = new StringBuilder(HEADER + sTemp);
            dos = new DataOutputStream(connection.getOutputStream());
            dos.write(HEADER.getBytes());
            dos.write(sTemp.getBytes());
            // Files with an empty path are skipped entirely, so they get no part and no boundary
            // line.
            for (SHFiles files : config.getFilesName()) {
                if (TextUtils.isEmpty(files.getPath())) continue;
                dos.write(HEADER.getBytes());
                String imageHeader = requestImageHeader(files.getName());
                dos.write(imageHeader.getBytes());
                requestImage(dos, files.getPath());
                // Blank lines after the binary data end the part before the next boundary line.
                dos.write("\r\n\r\n\r\n".getBytes());
                strBody.append(HEADER);
                strBody.append(imageHeader);
                strBody.append("[IMAGE_BYTE]\r\n\r\n\r\n");
            }
            dos.write(("--" + BOUNDARY + "--\r\n").getBytes());
            dos.flush();
            // The whole reply is read one char at a time with the platform default charset, until
            // end of stream.
            isr = new InputStreamReader(connection.getInputStream());
            StringBuilder     buffer = new StringBuilder();
            int               ch;
            while ((ch = isr.read()) != -1) {
                buffer.append((char) ch);
            }
            String response = buffer.toString();
            // The raw reply may hold multipart framing around the XML, so only the Envelope
            // element is kept; without one the result is the string "exception".
            response = getXml(response, HEADER);
            // A null or empty token, as from a reply without csrf_token or from the "exception"
            // string that fails to parse, leaves the stored token unchanged.
            String csrfToken = getCfrfToken(response);
            if (!TextUtils.isEmpty(csrfToken)) config.setCsrfToken(csrfToken);
            dos.close();
            // The case-insensitive check catches the lowercase "exception" from getXml; any Fault
            // element marks the call as SERVER_UNAVAILABLE, but the response is still stored
            // below.
            if (!response.equalsIgnoreCase("Exception") && !response.contains("soap:Fault") && !response.contains("env:Fault") && !response.contains(":Fault>")) {
                webRequestTiming.stopWebRequestTiming(url, 200, "Successful");
            } else {
                config.setLocalError(SHENetErrorType.SERVER_UNAVAILABLE);
                webRequestTiming.stopWebRequestTiming(url, -1, "SERVER_UNAVAILABLE");
            }
            config.setResult(response);
            return config;
        } catch (UnknownHostException e) {
            if (webRequestTiming != null)
                webRequestTiming.stopWebRequestTiming(url, -1, "connection failed " + e);
            action.reportError("connection failed", e);
            e.printStackTrace();
            config.setLocalError(SHENetErrorType.NO_INTERNET);
            return config;
        } catch (ConnectException | SocketTimeoutException e) {
            if (webRequestTiming != null)
                webRequestTiming.stopWebRequestTiming(url, -1, "connection failed " + e);
            action.reportError("connection failed", e);
            e.printStackTrace();
            config.setLocalError(SHENetErrorType.EXCEPTION);
            return config;
        } catch (IOException e) {
            if (webRequestTiming != null)
                webRequestTiming.stopWebRequestTiming(url, -1, "connection failed " + e);
            action.reportError("connection failed", e);
            e.printStackTrace();
            config.setLocalError(SHENetErrorType.EXCEPTION);
            return config;
        } finally {
            closeQuietly(isr);
            closeQuietly(dos);
            if (connection != null) connection.disconnect();
            action.leaveAction();
        }
    }

    /**
     * Wraps the XML in the root part's headers; its Content-ID matches the start parameter in the
     * request Content-Type.
     */
    private String requestSoap(String data) {
        String result = data + "\r\n\r\n";
        return "Content-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"\r\n" +
                "Content-Transfer-Encoding: 8bit\r\n" +
                "Content-ID: <rootpart@soapui.org>\r\n\r\n" + result;
    }

    /**
     * The given name becomes the part's Content-ID, which resolves the "cid:" reference, and also
     * its disposition name and filename. The Content-Type and its name parameter are the same for
     * every file.
     */
    private String requestImageHeader(String str) {
        return "Content-Type: image/x-png; name=ic_profile.png\r\n" +
               "Content-Transfer-Encoding: binary\r\n" +
               "Content-ID: <" + str + ">\r\n" +
               "Content-Disposition: attachment; name=\"" + str + "\"; filename=\"" + str + "\";\r\n\r\n";
    }

    /**
     * Copies the file in chunks of at most 6 MiB, sized by what available() reports as left. For
     * example, a 10 MiB file is written as 6 MiB and then 4 MiB, and the loop stops when a read
     * returns 0. An empty file writes nothing, and a missing file throws before any byte is
     * written.
     */
    private int requestImage(DataOutputStream dos, String pathName) throws IOException {
        File fileInputStream = new File(pathName);
        FileInputStream fis      = new FileInputStream(fileInputStream);
        try {
            int             read     = Math.min(fis.available(), 1024 * 1024 * 6);
            byte[]          buffer   = new byte[read];
            int             outbound = fis.read(buffer, 0, read);
            while (outbound > 0) {
                dos.write(buffer, 0, outbound);
                read = Math.min(fis.available(), 1024 * 1024 * 6);
                outbound = fis.read(buffer, 0, read);
            }
            return read;
        } finally {
            fis.close();
        }
    }

    /**
     * Close errors are swallowed so cleanup in the finally block cannot hide the original outcome.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Serializes the envelope into a buffer that starts at 256 KiB and grows as needed. The bytes
     * are then decoded with the platform default charset, not the given encoding.
     */
    private String createRequestData(SoapEnvelope envelope, String encoding) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(256 * 1024);
        KXmlSerializer        xw  = new KXmlSerializer();
        xw.setOutput(bos, encoding);
        envelope.write(xw);
        xw.flush();
        // Trailing CRLF after the envelope
        bos.write(13);
        bos.write(10);
        bos.flush();
        return new String(bos.toByteArray());
    }

    /**
     * Looks for a soap-prefixed envelope first and falls back to env-prefixed, adding the closing
     * tag's length so the substring includes it. "</soap:Envelope>" is 16 chars and
     * "</env:Envelope>" is 15.
     */
    private String getXml(String response, String header) {
        int start = response.indexOf("<soap:Envelope"), finish = response.indexOf("</soap:Envelope>");
        if (start == -1 || finish == -1) {
            start = response.indexOf("<env:Envelope");
            finish = response.indexOf("</env:Envelope>");
            if (start == -1 || finish == -1) return "exception";
            finish += 15;
        } else {
            finish += 16;
        }
        SHLog.iR(response.substring(start, finish));
        return response.substring(start, finish);
    }

    private List getResponseProperties(HttpURLConnection connection) {
        LinkedList headerList = new LinkedList<>();
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        if (headerFields != null) {
            for (String headerName : headerFields.keySet()) {
                List<String> values = headerFields.get(headerName);
                for (int i = 0; i < values.size(); ++i)
                    headerList.add(new HeaderProperty(headerName, values.get(i)));
            }
        }
        return headerList;
    }

    private static String retrieveSessionID(List list, String defJSessionID) {

        String sessionID = "", key, value = "";

        for (int i = 0; i < list.size(); i++) {

            HeaderProperty hp = (HeaderProperty) list.get(i);
            key = hp.getKey();
            value = hp.getValue();

            if (key != null && key.equals("Set-Cookie")) sessionID = value;

        }


        sessionID = convertSessionID(sessionID);

        if (sessionID.isEmpty()) return defJSessionID;
        else return sessionID;
    }

    @Override
    public void setUpEngine(SHNetConfig netConfig) throws KeyManagementException, NoSuchAlgorithmException {
        this.netConfig = netConfig;
        if (this.netConfig.getNetProperty().isBypassSSL()) {
            switch (this.netConfig.getNetProperty().getServerType()) {
                case LOCAL:
                case PHILEO:
                case SIT:
                case vSIT:
                case UAT:
                case vUAT:
                    TrustManagerManipulator.allowAllSSL();
                    break;
                default:
                    break;
            }
        } else {
            // Null key and trust managers and a null random source make the context use the
            // platform defaults. That context then becomes the default factory for all later HTTPS
            // connections in the process.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);

            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        }

        // Installs a process-wide cookie store that accepts every cookie, so cookies the server
        // sets are sent back on later requests.
        if (this.netConfig.isNewSession()) {
            CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(manager);
        }

        this.env = new SoapSerializationEnvelope(110);

        // A header is attached only when the config supplies one; the body is always the config.
        if (this.netConfig.getHeader() != null) env.headerOut = this.netConfig.getHeader();
        env.bodyOut = this.netConfig;
    }

    @Override
    public SHINetResult connect() throws IOException {
        SHINetResult  netResult;
        // The fixed boundary string must not appear inside any part. The true argument adds a
        // Keep-Alive header.
        netResult = connect(netConfig, createRequestData(this.env, "UTF-8"), "uuid:400199d4-693f-4e34-84b2-f0feec29603d", true);
        return netResult;
    }

    /**
     * Returns the text of the first csrf_token element, null when there is none, and an empty
     * string when parsing fails.
     */
    private String getCfrfToken(String response) {
        try {
            ByteArrayInputStream xmlStream =
                    new ByteArrayInputStream(response.getBytes());

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Refuse DOCTYPE declarations where the parser supports it
            try {
                // Parsers that lack this feature throw here; that error is ignored and parsing
                // goes ahead with entity expansion turned off.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            dbf.setExpandEntityReferences(false);
            DocumentBuilder        db  = dbf.newDocumentBuilder();

            Document doc = db.parse(xmlStream);
            doc.getDocumentElement().normalize();
            NodeList nodeList = doc.getElementsByTagName("csrf_token");

            if (nodeList != null && nodeList.item(0) != null)
                return nodeList.item(0).getTextContent();
            else return null;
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

    private static String convertSessionID(String sessionID) {
        return sessionID.isEmpty() ? "" : sessionID.substring(0, sessionID.indexOf(";"));
    }
}
