/*
 * Sends a SOAP request as a multipart/related XOP message over HttpURLConnection, streams file
 * attachments from disk, and stores the extracted SOAP envelope on the shared SHNetConfig.
 * setUpEngine must run first: it keeps the config, installs process-wide SSL and cookie defaults,
 * and builds the envelope whose body is the config itself. The public connect() then serializes
 * that envelope to text and passes it, with a fixed boundary, to the private connect. That method
 * writes the root part and one part per file, reads the whole response, cuts out the envelope with
 * getXml and reads a csrf_token from it. Results and errors are both written back into the config,
 * which is returned as the SHINetResult.
 */
package co.renlevex.oneboarding.web_service_sl.mtom;

import android.os.Build;
import android.text.TextUtils;

import co.renlevex.oneboarding.web_service_sl.SHTls1_2SocketFactory;
import co.renlevex.oneboarding.web_service_sl.TrustManagerManipulator;
import co.renlevex.oneboarding.web_service_sl.interf.SHINetEngine;
import co.renlevex.oneboarding.web_service_sl.interf.SHINetResult;
import co.renlevex.oneboarding.web_service_sl.shutil.SHFiles;
import co.renlevex.oneboarding.web_service_sl.shutil.SHLog;
import co.renlevex.oneboarding.web_service_sl.shutil.SHNetConfig;
import co.renlevex.oneboarding.web_service_sl.type.SHENetErrorType;

import com.dynatrace.android.agent.DTXAction;
import com.dynatrace.android.agent.Dynatrace;
import com.dynatrace.android.agent.WebRequestTiming;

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
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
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
     * SPSID decides supportMultipart in connect(): Keep-Alive is requested only while it is empty.
     */
    private static String SPSID = "";
    private final boolean DEBUG = false;
    private SoapSerializationEnvelope env;
    private SHNetConfig netConfig;
    /**
     * Milliseconds, applied to both the connect and read timeouts, so 210000 ms is 3.5 minutes.
     */
    private int timeout = 210000;

    /**
     * Builds and sends the multipart body, then records the outcome in netConfig, which is also
     * the return value on every path. ConnectException and UnknownHostException become NO_INTERNET
     * and other IOExceptions become EXCEPTION. A fault in the reply becomes SERVER_UNAVAILABLE,
     * and the reply text is still stored as the result.
     */
    private SHINetResult connect(SHNetConfig netConfig, String strMsg, String boundary, boolean supportMultipart) {
        DTXAction action = Dynatrace.enterAction(netConfig.getNetProperty().getURL() + "/" + netConfig.getName());

        WebRequestTiming timing = Dynatrace.getWebRequestTiming(action.getRequestTag());
        String twoHyphens = "--";
        String lineEnd = "\r\n";

        URL url = null;
        HttpURLConnection conn = null;
        DataOutputStream dataOutputStream = null;
        InputStreamReader inputStream = null;
        try {
            String content = netConfig.getNetProperty().getURL();

            timing.startWebRequestTiming();
            url = new URL(content);

            conn = (HttpURLConnection) url.openConnection();
            action.tagRequest(conn);

            action.reportEvent("read input stream");
            // The start parameter must stay equal to the Content-ID written by requestSoap, and
            // the boundary must match the delimiters written below, or the server cannot find the
            // root SOAP part.
            conn.setRequestProperty("Content-Type", "multipart/related; type=\"application/xop+xml\"; start=\"<rootpart@soapui.org>\"; start-info=\"text/xml\"; boundary=\"" + boundary + "\";");
            conn.setRequestProperty("SOAPAction", "");

            if (supportMultipart) {
                conn.setRequestProperty("Connection", "Keep-Alive");
            }

            conn.setRequestMethod("POST");

            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(this.timeout);
            conn.setReadTimeout(this.timeout);

            conn.addRequestProperty(Dynatrace.getRequestTagHeader(), Dynatrace.getRequestTag());

            // The serialized envelope carries placeholders around each attachment id, and these
            // become an xop Include element. For example '---HEADER---img1---FOOTER---' turns into
            // an Include whose href is cid:img1, which points at the part whose Content-ID
            // requestImageHeader writes as <img1>.
            strMsg = strMsg.replaceAll("---HEADER---", "<inc:Include href=\"cid:");
            strMsg = strMsg.replaceAll("---FOOTER---", "\" xmlns:inc=\"http://www.w3.org/2004/08/xop/include\"/>");
            SHLog.iS(strMsg);

            String input = requestSoap(strMsg);

            String request = twoHyphens + boundary + lineEnd + input;

            dataOutputStream = new DataOutputStream(conn.getOutputStream());
            // Body layout: '--boundary' CRLF and the root part; then, for each file, '--boundary'
            // CRLF, the part headers, the raw bytes and three CRLFs; finally '--boundary--' CRLF.
            dataOutputStream.write((twoHyphens + boundary + lineEnd).getBytes());
            dataOutputStream.write(input.getBytes());

            for (SHFiles files : netConfig.getFilesName()) {
                // A file with an empty or null path is left out entirely, so no part and no
                // delimiter is written for it.
                if (TextUtils.isEmpty(files.getPath())) {
                    continue;
                }

                dataOutputStream.write((twoHyphens + boundary + lineEnd).getBytes());
                String imageString = requestImageHeader(files.getName());
                dataOutputStream.write(imageString.getBytes());

                requestImage(dataOutputStream, files.getPath());

                dataOutputStream.write((lineEnd + lineEnd + lineEnd).getBytes());

                String imageCommand = "[IMAGE_BYTE]" + lineEnd + lineEnd + lineEnd;
                request += twoHyphens + boundary + lineEnd + imageString + imageCommand;
            }

            dataOutputStream.write((twoHyphens + boundary + twoHyphens + lineEnd).getBytes());
            dataOutputStream.flush();

            // The response is read only after the whole body has been flushed; characters are
            // appended one at a time until end of stream.
            inputStream = new InputStreamReader(conn.getInputStream());
            StringBuilder response = new StringBuilder();

            int size;
            while ((size = inputStream.read()) != -1) {
                response.append((char) size);
            }

            String result = response.toString();
            // getXml returns the literal 'exception' when no envelope is found, and the check
            // below treats that as a failure because it compares ignoring case.
            result = getXml(result, twoHyphens + boundary + lineEnd);

            // getCfrfToken returns null when the reply has no csrf_token element and an empty
            // string when the reply cannot be parsed, so only a non-empty token replaces the one
            // in netConfig.
            String csrfToken = getCfrfToken(result);
            if (!TextUtils.isEmpty(csrfToken)) {
                netConfig.setCsrfToken(csrfToken);
            }

            dataOutputStream.close();

            // Any of these markers counts as a SOAP fault; the ':Fault>' test also catches fault
            // elements under other namespace prefixes.
            if (!result.equalsIgnoreCase("Exception") && !result.contains("soap:Fault") &&
                    !result.contains("env:Fault") && !result.contains(":Fault>")) {
                timing.stopWebRequestTiming(url, HttpURLConnection.HTTP_OK, "Successful");
            } else {
                netConfig.setLocalError(SHENetErrorType.SERVER_UNAVAILABLE);
                timing.stopWebRequestTiming(url, -1, "SERVER_UNAVAILABLE");
            }

            netConfig.setResult(result);

        } catch (ConnectException e) {
            if (timing != null) {
                timing.stopWebRequestTiming(url, -1, "connection failed " + e);
            }
            action.reportError("connection failed", e);

            e.printStackTrace();
            netConfig.setLocalError(SHENetErrorType.NO_INTERNET);
            return netConfig;
        } catch (UnknownHostException e) {
            if (timing != null) {
                timing.stopWebRequestTiming(url, -1, "connection failed " + e);
            }
            action.reportError("connection failed", e);

            e.printStackTrace();
            netConfig.setLocalError(SHENetErrorType.NO_INTERNET);
            return netConfig;
        } catch (IOException e) {
            if (timing != null) {
                timing.stopWebRequestTiming(url, -1, "connection failed " + e);
            }
            action.reportError("connection failed", e);

            e.printStackTrace();
            netConfig.setLocalError(SHENetErrorType.EXCEPTION);
            return netConfig;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(dataOutputStream);
            if (conn != null) {
                conn.disconnect();
            }
            action.leaveAction();
        }

        return netConfig;
    }

    /**
     * Prefixes the serialized envelope with the MIME headers of the root part and ends it with a
     * blank line; the Content-ID here is the one named by the start parameter in connect.
     */
    private String requestSoap(String strMsg) {
        String cid = "<rootpart@soapui.org>";
        strMsg += "\r\n\r\n";
        strMsg = "Content-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"\r\n" +
                "Content-Transfer-Encoding: 8bit\r\n" +
                "Content-ID: " + cid + "\r\n\r\n"
                + strMsg;
        return strMsg;

    }

    /**
     * Builds the MIME headers of one attachment part. Content-ID is the file name in angle
     * brackets, which is what the cid reference in the envelope resolves to. The Content-Type and
     * its name parameter stay the same whatever the file is.
     */
    private String requestImageHeader(String fileName) {
        String cid = "<" + fileName + ">";
        String headers = "Content-Type: image/x-png; name=ic_profile.png" + "\r\n" +
                "Content-Transfer-Encoding: binary" + "\r\n" +
                "Content-ID: " + cid + "\r\n" +
                "Content-Disposition: attachment; name=\"" + fileName + "\"; " +
                "filename=\"" + fileName + "\";" + "\r\n\r\n";
        return headers;
    }

    /**
     * Copies the file into dos in chunks of at most 6 MiB (6291456 bytes), sizing each read by
     * available(). A 10 MiB file is sent as one 6 MiB read and then one 4 MiB read into the same
     * buffer; the next available() gives 0, the zero-length read returns 0 and the loop ends. An
     * empty file writes nothing.
     */
    private int requestImage(DataOutputStream dos, String path) throws IOException {
        File file = new File(path);
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            int bytesAvailable = fileInputStream.available();
            int maxBufferSize = 1024 * 1024 * 6;
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);

            byte[] buffer = new byte[bufferSize];

            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {
                dos.write(buffer, 0, bytesRead);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }

            return bufferSize;
        } finally {
            // The file stream is closed even when a write to the connection fails.
            fileInputStream.close();
        }
    }

    /**
     * Close helper for the finally block in connect: it accepts null and swallows an IOException
     * on close, so closing cannot replace the outcome already recorded.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Serializes the SOAP envelope into memory with the given encoding, starting from a 256 KiB
     * buffer that grows as needed, and adds a trailing CRLF before returning it as a String.
     */
    private String createRequestData(SoapEnvelope soapEnvelope, String encoding) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(262144);
        KXmlSerializer xw = new KXmlSerializer();
        xw.setOutput(bos, encoding);
        soapEnvelope.write(xw);
        xw.flush();
        bos.write('\r');
        bos.write('\n');
        bos.flush();

        return new String(bos.toByteArray());
    }

    /**
     * Cuts the SOAP envelope out of the multipart response.
     */
    private String getXml(String strCdata, String strBoundary) {
        String returnStr;
        // The soap: prefix is tried first, then env:. The end index is moved past the closing tag
        // so that the tag is kept: for a reply '--b ... <soap:Envelope>X</soap:Envelope> --b--',
        // end moves 16 characters past the start of '</soap:Envelope>', and the substring runs
        // from '<soap:Envelope' through that tag's final '>'.
        int start = strCdata.indexOf("<soap:Envelope");
        int end = strCdata.indexOf("</soap:Envelope>");
        if (start == -1 || end == -1) {
            start = strCdata.indexOf("<env:Envelope");
            end = strCdata.indexOf("</env:Envelope>");
            if (start == -1 || end == -1) {
                return "exception";
            }
            end += "</env:Envelope>".length();
        } else {
            end += "</soap:Envelope>".length();
        }

        returnStr = strCdata.substring(start, end);
        SHLog.iR(returnStr);

        return returnStr;
    }

    /**
     * Flattens the connection's header map into one HeaderProperty per value, so a header sent
     * twice yields two entries with the same key.
     */
    private List<HeaderProperty> getResponseProperties(HttpURLConnection uc) {
        List<HeaderProperty> properties = new LinkedList<>();
        Map<String, List<String>> hf = uc.getHeaderFields();
        if (hf != null) {
            java.util.Iterator<String> e = hf.keySet().iterator();
            while (e.hasNext()) {
                String key = e.next();
                List<String> l = hf.get(key);
                for (int i = 0; i < l.size(); i++) {
                    properties.add(
                            new HeaderProperty(
                                    key,
                                    l.get(i)));
                }
            }
        }

        return properties;
    }

    /**
     * Keeps the value of the last Set-Cookie entry in the list and cuts it down through
     * convertSessionID to the text before the first ';'. If there is no Set-Cookie entry, the
     * passed sessionID is returned unchanged.
     */
    private static String retrieveSessionID(List cookies, String sessionID) {
        String cSetCookie = "";
        for (int i = 0; i < cookies.size(); i++) {
            HeaderProperty hp = (HeaderProperty) cookies.get(i);
            String hpKey = hp.getKey();
            String hpValue = hp.getValue();
            if (hpKey != null && hpKey.equals("Set-Cookie")) {
                cSetCookie = hpValue;
            }
        }
        String convertedID = convertSessionID(cSetCookie);

        if (convertedID.isEmpty())
            return sessionID;
        else
            return convertedID;
    }

    /**
     * Parses the extracted envelope with DOM and returns the text of the first csrf_token element
     * found anywhere in it. It returns null when there is no such element and an empty string when
     * parsing fails for any reason.
     */
    private String getCfrfToken(String input) {
        Document doc = null;
        String data = "";

        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = null;
            dBuilder = dbFactory.newDocumentBuilder();
            doc = dBuilder.parse(new ByteArrayInputStream(input.getBytes()));
            doc.getDocumentElement().normalize();
            NodeList nodeLst = doc.getElementsByTagName("csrf_token");
            if (nodeLst == null || nodeLst.item(0) == null) {
                return null;
            }
            data = nodeLst.item(0).getTextContent();
            return data;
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

    private static String convertSessionID(String cookies) {
        String result = cookies;
        if (cookies.isEmpty()) {
            return "";
        }
        int index = result.indexOf(";");
        return result.substring(0, index);
    }

    /**
     * Must be called before connect(), because it sets netConfig and env. The SSL and cookie
     * settings it changes are JVM-wide defaults, so they also apply to every other
     * HttpsURLConnection and cookie-handling connection in the process.
     */
    @Override
    public void setUpEngine(SHNetConfig netConfig) throws KeyManagementException, NoSuchAlgorithmException {
        this.netConfig = netConfig;

        // With bypass set, TrustManagerManipulator.allowAllSSL is called and no socket factory is
        // installed here.
        if (this.netConfig.getNetProperty().isBypassSSL()) {
            TrustManagerManipulator.allowAllSSL();
        } else {
            SSLContext context = SSLContext.getInstance("TLS");

            // The null arguments make the context use the default key managers, trust managers and
            // random source.
            context.init(null, null, null);

            final SSLSocketFactory sf;

            // On KITKAT and older the default factory is wrapped in SHTls1_2SocketFactory; newer
            // versions use it directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                sf = context.getSocketFactory();
            } else {
                sf = new SHTls1_2SocketFactory(context.getSocketFactory());
            }

            HttpsURLConnection.setDefaultSSLSocketFactory(sf);
        }

        // A fresh CookieManager that accepts all cookies replaces the default handler, which drops
        // the cookies of the earlier session.
        if (this.netConfig.isNewSession()) {
            CookieHandler
                    .setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }

        env = new SoapSerializationEnvelope(110);
        if (this.netConfig.getHeader() != null)
            env.headerOut = this.netConfig.getHeader();

        // The config itself is the body, so its own serialization defines the request payload.
        env.bodyOut = this.netConfig;
    }

    /**
     * Serializes the prepared envelope as UTF-8 and sends it; the fixed string below is passed as
     * the multipart boundary.
     */
    @Override
    public SHINetResult connect() throws IOException {
        String namespaceID = "uuid:400199d4-693f-4e34-84b2-f0feec29603d";
        return connect(netConfig, createRequestData(env, "UTF-8"), namespaceID, (SPSID.length() == 0));

    }

}
