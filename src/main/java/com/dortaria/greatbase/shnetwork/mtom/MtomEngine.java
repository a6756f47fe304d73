/*
 * Sends a SHNetConfig as a SOAP 1.1 request in a multipart/related MTOM body over
 * HttpURLConnection and stores the reply in the same config. setUpEngine must run first: it sets
 * the process-wide HTTPS socket factory, optionally installs a new cookie store, and builds the
 * envelope whose body is the config. connect serializes the envelope and swaps image placeholders
 * for XOP includes. It then writes the SOAP part and one binary part per file, reads the whole
 * response, cuts out the envelope and pulls a csrf_token from it. Network failures become error
 * types on the config, and the Dynatrace agent times and reports each call.
 */
package com.dortaria.greatbase.shnetwork.mtom;

import android.text.TextUtils;

import com.dynatrace.android.agent.DTXAction;
import com.dynatrace.android.agent.Dynatrace;
import com.dynatrace.android.agent.WebRequestTiming;
import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.dortaria.greatbase.shnetwork.TrustManagerManipulator;
import com.dortaria.greatbase.shnetwork.interf.SHINetEngine;
import com.dortaria.greatbase.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.dortaria.greatbase.shutil.SHLog;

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

public class MtomEngine implements SHINetEngine {

    private final boolean DEBUG = false;
    private SHNetConfig netConfig;
    private SoapSerializationEnvelope env;

    @Override
    public void setUpEngine(SHNetConfig netConfig) throws KeyManagementException,
            NoSuchAlgorithmException {

        this.netConfig = netConfig;

        // Both branches replace the default SSL socket factory for the whole process, so the most
        // recent setup decides it for every later HttpsURLConnection.
        if (this.netConfig.getNetProperty().isBypassSSL()) {
            TrustManagerManipulator.allowAllSSL();
        } else {
            SSLContext context = SSLContext.getInstance("TLS");
            // All-null arguments give a context with the default key managers, trust managers and
            // random source.
            context.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        }

        // A CookieManager given no store uses a fresh in-memory one, which drops cookies from
        // earlier requests. Without a new session, the existing default handler keeps its cookies.
        if (this.netConfig.isNewSession())
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));

        // SOAP 1.1
        env = new SoapSerializationEnvelope(110);

        // Without headers, the envelope's headerOut keeps whatever the envelope was created with.
        if (this.netConfig.getHeader()!=null)
            env.headerOut = this.netConfig.getHeader();
        // The config itself is the SOAP body, so its method name and added properties become the
        // body element and its children.
        env.bodyOut = this.netConfig;
    }

    @Override
    public SHINetResult connect() throws IOException {

        // Serializes the envelope once, then sends it with a fixed MIME boundary and keep-alive
        // on; as in any multipart body, the boundary must not occur inside the parts.
        return connect(netConfig, createRequestData(env, "UTF-8"),
                "uuid:400199d4-693f-4e34-84b2-f0feec29603d", true);
    }

    private SHINetResult connect(SHNetConfig netConfig, String requestData, String boundary,
                                 boolean keepAlive) {

        // The action name joins the property URL and the SOAP method name; for example, method
        // getUser gives the URL followed by /getUser.
        DTXAction transaction = Dynatrace.enterAction(netConfig.getNetProperty().getURL() + "/"
                + netConfig.getName());
        WebRequestTiming webRequestTiming = Dynatrace.getWebRequestTiming(transaction.getRequestTag());
        // Every part starts with this delimiter line; the closing delimiter instead ends with a
        // trailing -- after the boundary.
        String line1 = "--" + boundary + "\r\n";
        URL url = null;
        HttpURLConnection huc = null;
        DataOutputStream dos = null;
        InputStreamReader r = null;

        try {

            webRequestTiming.startWebRequestTiming();
            // The property URL is the endpoint as is, so it must carry a scheme. Otherwise new URL
            // throws MalformedURLException, which the IOException branch turns into an EXCEPTION
            // error.
            url = new URL(netConfig.getNetProperty().getURL());
            huc = (HttpURLConnection) url.openConnection();
            transaction.tagRequest(huc);
            transaction.reportEvent("read input stream");
            // start names the Content-ID that requestSoap writes for the SOAP part, so the two
            // strings must stay in step.
            huc.setRequestProperty("Content-Type",
                    "multipart/related; type=\"application/xop+xml\"; start=\"<rootpart@soapui" +
                            ".org>\";"
                            + " start-info=\"text/xml\"; boundary=\"" + boundary + "\";");
            huc.setRequestProperty("SOAPAction", "");
            if (keepAlive) {
                huc.setRequestProperty("Connection", "Keep-Alive");
            }
            huc.setRequestMethod("POST");
            huc.setUseCaches(false);
            huc.setDoOutput(true);
            huc.setDoInput(true);
            // 210000 ms is 210 seconds, applied to both connecting and reading.
            huc.setConnectTimeout(210000);
            huc.setReadTimeout(210000);

            huc.addRequestProperty(Dynatrace.getRequestTagHeader(), Dynatrace.getRequestTag());

            // turn the image placeholders into XOP include references
            String bodyContent = requestData;
            // replaceAll takes regex patterns, but these markers contain only letters and hyphens,
            // so they match literally. A value img1 from addImageProperty becomes an Include
            // element whose href is cid:img1 and that declares the XOP namespace.
            bodyContent = bodyContent.replaceAll("---HEADER---", "<inc:Include href=\"cid:");
            bodyContent = bodyContent.replaceAll("---FOOTER---", "\" xmlns:inc=\"http://www.w3" +
                    ".org/2004/08/xop/include\"/>");

            SHLog.iS(bodyContent);

            StringBuilder bufferLog = new StringBuilder();
            String headSoap = requestSoap(bodyContent);
            bufferLog.append(line1).append(headSoap);
            dos = new DataOutputStream(huc.getOutputStream());

            // The SOAP part goes first, matching the start parameter of the Content-Type.
            dos.write(line1.getBytes());
            dos.write(headSoap.getBytes());

            for (SHFiles files : netConfig.getFilesName()) {
                // Files with a null or empty path are skipped, so no part is written for them even
                // if the body refers to their Content-ID.
                if (TextUtils.isEmpty(files.getPath()))
                    continue;

                dos.write(line1.getBytes());
                // The part's Content-ID is the file's name, which is what an include built by
                // addImageProperty must reference.
                String headImg = requestImageHeader(files.getName());
                dos.write(headImg.getBytes());
                requestImage(dos, files.getPath());
                dos.write("\r\n\r\n\r\n".getBytes());

                bufferLog.append(line1).append(headImg).append("[IMAGE_BYTE]\r\n\r\n\r\n");
            }

            // The closing delimiter ends the multipart body, and the flush pushes it out before
            // the response is read.
            dos.write(("--" + boundary + "--\r\n").getBytes());
            dos.flush();

            // Reads one char at a time with the platform default charset until end of stream, so
            // the whole multipart reply, boundaries included, lands in sbXML. With an HTTP error
            // status, getInputStream throws into the IOException branch.
            r = new InputStreamReader(huc.getInputStream());
            int c;
            StringBuilder sbXML = new StringBuilder();
            c = r.read();
            while (c != -1) {
                sbXML.append((char) c);
                c = r.read();
            }

            String xmlResp = sbXML.toString();
            // Keeps only the envelope, or the word exception when no envelope tags are found.
            String result = getXml(xmlResp, line1);
            // Returns null when there is no csrf_token element and an empty string when parsing
            // fails; both checks below skip those cases, so a token set earlier is kept.
            String cfrfToken = getCfrfToken(result);

            if (cfrfToken != null && !TextUtils.isEmpty(cfrfToken)) {
                netConfig.setCsrfToken(cfrfToken);
            }

            dos.close();

            // The not-found value from getXml is lowercase exception, which equalsIgnoreCase
            // matches. Any fault element also marks the server as unavailable. The result text is
            // stored in both cases.
            if (result.equalsIgnoreCase("Exception") || result.contains("soap:Fault")
                    || result.contains("env:Fault") || result.contains(":Fault>")) {
                netConfig.setLocalError(SHENetErrorType.SERVER_UNAVAILABLE);
                webRequestTiming.stopWebRequestTiming(url, -1, "SERVER_UNAVAILABLE");
            } else {
                webRequestTiming.stopWebRequestTiming(url, 200, "Successful");
            }

            netConfig.setResult(result);

            return netConfig;

        } catch (ConnectException | SocketTimeoutException e) {

            if (webRequestTiming != null) {
                webRequestTiming.stopWebRequestTiming(url, -1, "connection failed " + e);
            }

            transaction.reportError("connection failed", e);
            e.printStackTrace();
            // Refused connections and timeouts map to EXCEPTION, while an unknown host below maps
            // to NO_INTERNET.
            netConfig.setLocalError(SHENetErrorType.EXCEPTION);

            return netConfig;
        } catch (UnknownHostException ue) {

            if (webRequestTiming != null) {
                webRequestTiming.stopWebRequestTiming(url, -1, "connection failed " + ue);
            }

            transaction.reportError("connection failed", ue);
            ue.printStackTrace();
            netConfig.setLocalError(SHENetErrorType.NO_INTERNET);

            return netConfig;
        } catch (IOException e) {

            if (webRequestTiming != null) {
                webRequestTiming.stopWebRequestTiming(url, -1, "connection failed " + e);
            }

            transaction.reportError("connection failed", e);
            e.printStackTrace();
        } finally {
            // Runs for every outcome. On success dos is already closed, and the second close goes
            // through closeQuietly.
            closeQuietly(r);
            closeQuietly(dos);
            if (huc != null) {
                huc.disconnect();
            }
            // Closes the monitoring action opened at the start, whatever the outcome.
            transaction.leaveAction();
        }

        // Reached only from the IOException branch; every other caught case returns earlier, and
        // runtime exceptions propagate to the caller.
        netConfig.setLocalError(SHENetErrorType.EXCEPTION);
        return netConfig;
    }

    /**
     * Builds the root MIME part: its headers, a blank line, then the SOAP XML followed by two
     * CRLFs.
     */
    private String requestSoap(String soapData) {
        StringBuilder sb = new StringBuilder();
        sb.append(soapData).append("\r\n\r\n");
        return "Content-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"\r\n" +
                "Content-Transfer-Encoding: 8bit\r\n" +
                "Content-ID: <rootpart@soapui.org>\r\n\r\n" + sb.toString();
    }

    /**
     * Builds one attachment part's headers. The Content-Type name is the same fixed file name for
     * every part, while Content-ID, name and filename come from idImages; for example, img1 gives
     * Content-ID <img1> and filename img1 in quotes.
     */
    private String requestImageHeader(String idImages) {
        StringBuilder sb = new StringBuilder();
        String name = idImages;

        sb.append("Content-Type: image/x-png; name=").append("ic_profile.png\r\n");
        sb.append("Content-Transfer-Encoding: binary\r\n");
        sb.append("Content-ID: <").append(idImages).append(">\r\n");
        sb.append("Content-Disposition: attachment; name=").append("\"" + name + "\"");
        sb.append("; filename=").append("\"" + name + "\";\r\n");
        sb.append("\r\n");

        return sb.toString();
    }

    /**
     * Copies the file into dos in chunks sized by available() and capped at 6 * 1024 * 1024 =
     * 6291456 bytes. The loop ends when read returns 0 or -1, which happens once available()
     * reaches 0, so an empty file writes nothing. A missing file throws FileNotFoundException,
     * which the caller turns into an EXCEPTION error.
     */
    private int requestImage(DataOutputStream dos, String imgPath) throws IOException {

        File file = new File(imgPath);
        FileInputStream fis = new FileInputStream(file);
        try {
            int MAX_BUFFER_SIZE = 6 * 1024 * 1024;
            int maxBufferSize = Math.min(fis.available(), MAX_BUFFER_SIZE);
            byte[] buffer = new byte[maxBufferSize];
            int bytesRead = fis.read(buffer, 0, maxBufferSize);

            while (bytesRead > 0) {
                dos.write(buffer, 0, bytesRead);
                maxBufferSize = Math.min(fis.available(), MAX_BUFFER_SIZE);
                bytesRead = fis.read(buffer, 0, maxBufferSize);
            }

            return maxBufferSize;
        } finally {
            fis.close();
        }
    }

    /**
     * Ignores close failures, so cleanup in finally cannot replace the outcome already reached;
     * null stands for a stream never opened.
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
     * Serializes the envelope into memory with the given encoding and appends CRLF. The starting
     * capacity is 256 * 1024 = 262144 bytes, and the buffer grows as needed. new String decodes
     * with the platform default charset, which the later getBytes calls also use.
     */
    private String createRequestData(SoapEnvelope envelope, String encoding) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(256 * 1024);
        KXmlSerializer xw = new KXmlSerializer();
        xw.setOutput(bos, encoding);
        envelope.write(xw);
        xw.flush();
        bos.write('\r');
        bos.write('\n');
        bos.flush();
        byte[] data = bos.toByteArray();
        return new String(data);
    }

    /**
     * Cuts out the first soap-prefixed envelope, or else the env-prefixed one, including its
     * closing tag; 16 and 15 are the lengths of the two closing tags. If neither prefix has both a
     * start and an end tag, the word exception is returned.
     */
    private String getXml(String xml, String startBoundary) {
        int start = xml.indexOf("<soap:Envelope"),
                end = xml.indexOf("</soap:Envelope>");

        if (start == -1 || end == -1) {
            start = xml.indexOf("<env:Envelope");
            end = xml.indexOf("</env:Envelope>");

            if (start == -1 || end == -1) {
                return "exception";
            }
            end += 15;
        } else {
            end += 16;
        }

        String subxml = xml.substring(start, end);
        SHLog.iR(subxml);
        return subxml;
    }

    /**
     * Flattens the response header map into HeaderProperty entries, one per value, so a key with
     * two values yields two entries.
     */
    private List getResponseProperties(HttpURLConnection huc) {
        List properties = new LinkedList();
        Map<String, List<String>> mheaders = huc.getHeaderFields();
        if (mheaders != null) {
            Iterator keys = mheaders.keySet().iterator();
            List line;
            while (keys.hasNext()) {
                String key = (String) keys.next();
                line = mheaders.get(key);
                for (int i = 0; i < line.size(); i++) {
                    HeaderProperty hp = new HeaderProperty(key, (String) line.get(i));
                    properties.add(hp);
                }
            }
        }
        return properties;
    }

    /**
     * Keeps the value of the last Set-Cookie entry, matched case-sensitively, and cuts it at the
     * first semicolon. For example, JSESSIONID=abc; Path=/ gives JSESSIONID=abc. With no
     * Set-Cookie entry, the passed sessionID is returned.
     */
    private static String retrieveSessionID(List cookies, String sessionID) {
        String temp = "";
        for (int i = 0; i < cookies.size(); i++) {
            HeaderProperty hp = (HeaderProperty) cookies.get(i);
            String key = hp.getKey();
            String value = hp.getValue();
            if (key != null && key.equals("Set-Cookie")) {
                temp = value;
            }
        }
        String converted = convertSessionID(temp);
        return converted.isEmpty()? sessionID : converted;
    }

    /**
     * Returns the text of the first csrf_token element, or null when there is none. The factory is
     * namespace-unaware by default, so a prefixed tag does not match. Input that is not XML, such
     * as the word exception, fails to parse and yields an empty string.
     */
    private String getCfrfToken(String updateNumber) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        String xmlRecords = updateNumber;

        try {
            db = dbf.newDocumentBuilder();
            InputStream is = new ByteArrayInputStream(xmlRecords.getBytes());
            Document doc = db.parse(is);
            doc.getDocumentElement().normalize();

            NodeList nodes = doc.getElementsByTagName("csrf_token");

            if (nodes == null || nodes.item(0) == null) {
                return null;
            }

            return nodes.item(0).getTextContent();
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
     * Returns the name=value pair before the first semicolon, or an empty string for empty input.
     */
    private static String convertSessionID(String setCookie) {
        if (setCookie.isEmpty()) {
            return "";
        }

        return setCookie.substring(0, setCookie.indexOf(";"));
    }
}
