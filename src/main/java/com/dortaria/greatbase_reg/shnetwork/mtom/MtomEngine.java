/*
 * Sends a SOAP 1.1 request as an MTOM multipart/related POST with file attachments and turns the
 * reply into a result. setUpEngine must run first: it changes process-wide TLS and cookie settings
 * and builds the envelope whose body is the configuration itself. connect() serializes that
 * envelope and passes it to the private connect, which writes the root XML part and one binary
 * part per file, reads the whole reply, cuts out the SOAP envelope, stores any CSRF token and maps
 * faults and I/O failures to error types. The configuration object doubles as the returned result,
 * so each handled outcome is recorded on it.
 */
package com.dortaria.greatbase_reg.shnetwork.mtom;

import android.text.TextUtils;

import com.dynatrace.android.agent.DTXAction;
import com.dynatrace.android.agent.Dynatrace;
import com.dynatrace.android.agent.WebRequestTiming;
import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase_reg.shnetwork.SHNetConfig;
import com.dortaria.greatbase_reg.shnetwork.TrustManagerManipulator;
import com.dortaria.greatbase_reg.shnetwork.interf.SHINetEngine;
import com.dortaria.greatbase_reg.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase_reg.shnetwork.type.SHENetErrorType;
import com.dortaria.greatbase_reg.shutil.SHLog;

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
    /**
     * Built by setUpEngine; connect() serializes it, so calling connect() before setup fails on a
     * null envelope.
     */
    private SoapSerializationEnvelope env;
    private SHNetConfig netConfig;

    /**
     * Performs one POST and returns config for every I/O outcome, with its result or a local error
     * set; runtime exceptions still propagate. isGZIPEnable only adds a Keep-Alive header.
     */
    private SHINetResult connect(SHNetConfig config, String body, String contentBoundary, boolean isGZIPEnable) {

        // The action is named after the endpoint URL plus the config name; the outer finally
        // leaves it on every path, including escaping runtime exceptions.
        final DTXAction dynatraceAction = Dynatrace.enterAction(config.getNetProperty().getURL() + "/" + config.getName());
        WebRequestTiming timing = Dynatrace.getWebRequestTiming(dynatraceAction.getRequestTag());
        String boundaryDevider = "--" + contentBoundary + "\r\n";

        try {
            URL url = null;
            HttpURLConnection httpConn = null;
            DataOutputStream request = null;
            InputStreamReader in = null;
            try {
                timing.startWebRequestTiming();
                url = new URL(config.getNetProperty().getURL());

                httpConn = (HttpURLConnection) url.openConnection();
                dynatraceAction.tagRequest(httpConn);

                dynatraceAction.reportEvent("read input stream");

                // The start parameter must equal the root part's Content-ID written by
                // requestSoap, so the two strings have to change together.
                httpConn.setRequestProperty("Content-Type", "multipart/related; type=\"application/xop+xml\"; start=\"<rootpart@soapui.org>\"; start-info=\"text/xml\"; boundary=\"" + contentBoundary + "\";");
                httpConn.setRequestProperty("SOAPAction", "");

                if(isGZIPEnable)
                {
                    httpConn.setRequestProperty("Connection", "Keep-Alive");
                }
                httpConn.setRequestMethod("POST");
                httpConn.setUseCaches(false);
                httpConn.setDoOutput(true);
                httpConn.setDoInput(true);
                // 210000 ms is 3.5 minutes, for connecting and for each read.
                httpConn.setConnectTimeout(210000);
                httpConn.setReadTimeout(210000);
                httpConn.addRequestProperty(Dynatrace.getRequestTagHeader(), Dynatrace.getRequestTag());

                // replace attachment placeholders with XOP include references
                body = body.replaceAll("---HEADER---", "<inc:Include href=\"cid:");
                // Example: "---HEADER---photo1---FOOTER---" becomes an XOP include pointing at
                // cid:photo1, matching the Content-ID <photo1> that requestImageHeader gives the
                // file named photo1. replaceAll reads the markers as regexes, which matches them
                // literally because they hold no special characters.
                body = body.replaceAll("---FOOTER---", "\" xmlns:inc=\"http://www.w3.org/2004/08/xop/include\"/>");

                SHLog.iS(body);

                // write request
                String requestSoap = requestSoap(body);
                StringBuilder requestPayload = new StringBuilder(boundaryDevider + requestSoap);
                request = new DataOutputStream(httpConn.getOutputStream());
                request.write(boundaryDevider.getBytes());

                request.write(requestSoap.getBytes());


                // write attachments
                for (SHFiles shFiles : config.getFilesName()) {
                    // TextUtils.isEmpty covers null too, so files without a path get no part.
                    if (TextUtils.isEmpty(shFiles.getPath()))
                        continue;

                    request.write(boundaryDevider.getBytes());
                    String requestImageHeaderBody = requestImageHeader(shFiles.getName());

                    request.write(requestImageHeaderBody.getBytes());
                    requestImage(request, shFiles.getPath());
                    request.write("\r\n\r\n\r\n".getBytes());

                    requestPayload.append(boundaryDevider)
                            .append(requestImageHeaderBody)
                            .append("[IMAGE_BYTE]")
                            .append("\r\n\r\n\r\n");
                }

                // The closing delimiter ends with "--"; flushing pushes every part out before the
                // response is requested.
                request.write(("--" + contentBoundary + "--\r\n").getBytes());
                request.flush();

                // read input
                in = new InputStreamReader(httpConn.getInputStream());
                StringBuilder xmlResult = new StringBuilder();

                int c = in.read();
                while (c != -1) {
                    xmlResult.append((char) c);

                    c = in.read();
                }

                String soap = xmlResult.toString();
                // getXml returns the lower-case sentinel "exception" when no envelope is found;
                // the equalsIgnoreCase check below catches it.
                String finalResult = getXml(soap, boundaryDevider);

                // get CSRF token
                String csrfToken = getCfrfToken(finalResult);
                if (!TextUtils.isEmpty(csrfToken)) {
                    config.setCsrfToken(csrfToken);
                }


                request.close();

                // A fault or the getXml sentinel marks the call SERVER_UNAVAILABLE and reports -1
                // instead of 200, yet the text is still stored as the result below.
                if (finalResult.equalsIgnoreCase("Exception")
                        || finalResult.contains("soap:Fault")
                        || finalResult.contains("env:Fault")
                        || finalResult.contains(":Fault>")) {
                    config.setLocalError(SHENetErrorType.SERVER_UNAVAILABLE);
                    timing.stopWebRequestTiming(url, -1, "SERVER_UNAVAILABLE");

                } else {
                    timing.stopWebRequestTiming(url, 200, "Successful");
                }
                config.setResult(finalResult);
                return config;

            } catch (ConnectException | SocketTimeoutException e) {

                if (timing != null) {
                    timing.stopWebRequestTiming(url, -1, "connection failed " + e);
                }

                dynatraceAction.reportError("connection failed", e);
                e.printStackTrace();

                // Connect and timeout failures return EXCEPTION at once; the finally block still
                // closes streams and disconnects.
                config.setLocalError(SHENetErrorType.EXCEPTION);
                return config;

            } catch (UnknownHostException unknownHostException) {

                if (timing != null) {
                    timing.stopWebRequestTiming(url, -1, "connection failed " + unknownHostException);
                }

                dynatraceAction.reportError("connection failed", unknownHostException);
                unknownHostException.printStackTrace();

                // UnknownHostException is an IOException, so this clause has to sit before the
                // general one; it maps to NO_INTERNET.
                config.setLocalError(SHENetErrorType.NO_INTERNET);
                return config;

            } catch (IOException e) {
                // Other I/O failures do not return here; control runs through both finally blocks
                // to the EXCEPTION assignment below.
                if (timing != null) {
                    timing.stopWebRequestTiming(url, -1, "connection failed " + e);
                }

                dynatraceAction.reportError("connection failed", e);
                e.printStackTrace();

            } finally {
                closeQuietly(in);
                closeQuietly(request);
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
        } finally {
            dynatraceAction.leaveAction();
        }

        // Reached only from the general IOException clause, since every other handled path returns
        // inside the try.
        config.setLocalError(SHENetErrorType.EXCEPTION);
        return config;
    }

    /**
     * Swallows close failures so cleanup in finally cannot replace the outcome already chosen.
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
     * Builds the root part: three header lines, a blank line, the serialized envelope, then two
     * CRLFs.
     */
    private String requestSoap(String requestBody) {
        String contentType = "Content-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"";
        String contentEncoding = "Content-Transfer-Encoding: 8bit";
        String contentID = "Content-ID: <rootpart@soapui.org>";

        StringBuilder output = new StringBuilder();

        return output.append(contentType)
                .append("\r\n")
                .append(contentEncoding)
                .append("\r\n")
                .append(contentID)
                .append("\r\n\r\n")
                .append(requestBody)
                .append("\r\n\r\n")
                .toString();
    }

    /**
     * The type line is fixed, while Content-ID and disposition use fileName, so the body's
     * cid:fileName reference resolves to this part.
     */
    private String requestImageHeader(String fileName) {
        String contentType = "Content-Type: image/x-png; name=ic_profile.png";
        String contentEncoding = "Content-Transfer-Encoding: binary";
        String contentID = "Content-ID: <" + fileName + ">";
        String contentDisposition = "Content-Disposition: attachment; name=\"" + fileName + "\"; filename=\"" + fileName + "\";";
        String dataHeader = contentType + "\r\n" + contentEncoding + "\r\n" + contentID + "\r\n" + contentDisposition + "\r\n\r\n";
        return dataHeader;
    }

    /**
     * Copies the file in chunks sized by available(), capped at 6 * 1024 * 1024 = 6291456 bytes,
     * until a read yields 0 or -1; the file stream is closed even if a write fails.
     */
    private int requestImage(DataOutputStream request, String documentPath) throws IOException {

        int maxBufferSize = 6 * 1024 * 1024;
        File sourceFile = new File(documentPath);
        FileInputStream inputStream = new FileInputStream(sourceFile);

        try {
            int bytesAvailable = inputStream.available();
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];
            int bytesRead = inputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {
                request.write(buffer, 0, bytesRead);
                bytesAvailable = inputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = inputStream.read(buffer, 0, bufferSize);
            }

            return bufferSize;
        } finally {
            inputStream.close();
        }
    }

    /**
     * Serializes the envelope in the given encoding, appends CRLF, then decodes the bytes with the
     * platform default charset.
     */
    private String createRequestData(SoapEnvelope soapEnv, String encoding) throws IOException {
        // should be big enough for one request, to avoid resizing
        final ByteArrayOutputStream bos = new ByteArrayOutputStream(256 * 1024);

        KXmlSerializer xw = new KXmlSerializer();
        xw.setOutput(bos, encoding);
        soapEnv.write(xw);
        xw.flush();
        bos.write('\r');
        bos.write('\n');
        bos.flush();

        return new String(bos.toByteArray());
    }

    /**
     * Tries the soap: prefix first, retries with env: if either tag is missing, and returns
     * "exception" when neither pair is complete. Example: a start at 120 and "</soap:Envelope>" at
     * 900 give substring(120, 916), the 16-character closing tag included.
     */
    private String getXml(String soap, String boundaryDevider) {

        String pattern = "<soap:Envelope";
        int startTagIndex = soap.indexOf(pattern);
        int endTagIndex = soap.indexOf("</soap:Envelope>");
        endTagIndex = endTagIndex == -1 ? -1 : endTagIndex + "</soap:Envelope>".length();

        final boolean SOAP_NAME_SPACE_NA = (startTagIndex == -1 || endTagIndex == -1);
        if (SOAP_NAME_SPACE_NA) {
            pattern = "<env:Envelope";
            startTagIndex = soap.indexOf(pattern);
            endTagIndex = soap.indexOf("</env:Envelope>");
            endTagIndex = endTagIndex == -1 ? -1 : endTagIndex + "</env:Envelope>".length();
            if (startTagIndex == -1 || endTagIndex == -1) {
                return "exception";
            }
        }

        SHLog.iR(soap.substring(startTagIndex, endTagIndex));

        return soap.substring(startTagIndex, endTagIndex);
    }

    /**
     * Gives one HeaderProperty per value, so a header sent twice yields two entries;
     * HttpURLConnection lists the status line under a null key.
     */
    @SuppressWarnings("rawtypes")
    private List getResponseProperties(HttpURLConnection connection) {
        final List retval = new LinkedList();

        Map map = connection.getHeaderFields();

        if (map != null) {
            for (final Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
                final String key = (String) iterator.next();
                final List list = (List) map.get(key);

                for (int i = 0; i < list.size(); i++)
                    retval.add(new HeaderProperty(key, (String) list.get(i)));
            }
        }

        return retval;
    }

    /**
     * The last Set-Cookie header wins and is cut at its first ';', e.g. "sid=abc; Path=/" gives
     * "sid=abc"; without one, sessionIdString comes back unchanged. The null-key check skips the
     * status-line entry.
     */
    private static String retrieveSessionID(List headers, String sessionIdString) {

        String retVal = "";
        for (int i = 0; i < headers.size(); i++) {
            HeaderProperty headerProperty = (HeaderProperty) headers.get(i);
            String headerKey = headerProperty.getKey();
            String headerValue = headerProperty.getValue();

            if (headerKey != null && headerKey.equals("Set-Cookie")) {
                retVal = headerValue;
            }
        }

        retVal = convertSessionID(retVal);

        return (retVal.isEmpty() ? sessionIdString : retVal);
    }

    /**
     * Returns the text of the first element named csrf_token, null if there is none, or an empty
     * string when parsing fails, as it does for the "exception" sentinel.
     */
    private String getCfrfToken(String xml) {
        try {
            String tag = "csrf_token";

            InputStream stream = new ByteArrayInputStream(xml.getBytes());

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            Document doc = dbFactory.newDocumentBuilder().parse(stream);
            doc.getDocumentElement().normalize();

            NodeList elements = doc.getElementsByTagName(tag);

            if (elements != null && elements.item(0) != null) {

                return elements.item(0).getTextContent();
            }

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

    private static String convertSessionID(String sessID) {
        if (sessID.isEmpty())
            return "";

        int startIndex = 0;
        int endIndex = sessID.indexOf(";");

        return sessID.substring(startIndex, endIndex);
    }

    /**
     * Stores the config and sets process-wide defaults, so the TLS and cookie choices affect every
     * HttpURLConnection in the process, not only this engine.
     */
    @Override
    public void setUpEngine(SHNetConfig shNetConfig) throws KeyManagementException, NoSuchAlgorithmException {
        this.netConfig = shNetConfig;

        // With the bypass flag, only the listed server types get the allow-all trust setup; any
        // other type leaves the current default factory as it is.
        if (netConfig.getNetProperty().isBypassSSL()) {
            switch (netConfig.getNetProperty().getServerType()) {
                case LOCAL:
                case PHILEO:
                case vSIT:
                case SIT:
                case vUAT:
                case UAT:
                    // Create a trust manager that does not validate certificate chains
                    TrustManagerManipulator.allowAllSSL();
            }
        } else {
            // A context initialized with null managers uses the platform's default key and trust
            // managers, and its factory replaces the current HTTPS default.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        }

        if (netConfig.isNewSession()) {
            // A fresh in-memory CookieManager accepting all cookies drops earlier cookies;
            // otherwise the current default handler stays.
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }

        // SOAP 1.1
        env = new SoapSerializationEnvelope(110);
        if (netConfig.getHeader() != null) {
            env.headerOut = netConfig.getHeader();
        }
        env.bodyOut = netConfig;
    }

    @Override
    public SHINetResult connect() throws IOException {
        // The fixed boundary feeds both the Content-Type header and every part delimiter, and true
        // here only adds Keep-Alive.
        String requestDataXML = createRequestData(env, "UTF-8");
        String boundaryFactor = "uuid:400199d4-693f-4e34-84b2-f0feec29603d";

        return connect(netConfig, requestDataXML, boundaryFactor, true);
    }
}
