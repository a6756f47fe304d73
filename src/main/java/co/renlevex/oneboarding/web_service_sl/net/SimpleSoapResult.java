/*
 * Turns the text result of a network task into a bean of type T and routes it to one of three
 * callbacks. taskEndResult(SHINetResult) first copies any CSRF token to ISubject. resultToClass
 * then cuts the first 'return' element out of the SOAP XML and maps it with XStream onto the class
 * set by setClassCast. A header status of CODE_SUCCESS goes to the abstract taskEndResult(T), any
 * other status or a missing header goes to taskEndServerError, and any exception goes to
 * taskEndError. setClassCast must be called before a result arrives, or every result ends in
 * taskEndError.
 */
package co.renlevex.oneboarding.web_service_sl.net;

import android.text.TextUtils;

import co.renlevex.oneboarding.web_service_sl.bean.SHeader;
import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;
import co.renlevex.oneboarding.web_service_sl.interf.SHINetResult;
import co.renlevex.oneboarding.web_service_sl.shutil.ISubject;
import co.renlevex.oneboarding.web_service_sl.shutil.SHLog;
import co.renlevex.oneboarding.web_service_sl.shutil.SHNetAsyncTask;

import com.google.gson.Gson;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public abstract class SimpleSoapResult<T extends SoapShareBaseBean> implements SHNetAsyncTask.ResultListener {

    /**
     * Within this class only CODE_SUCCESS is compared against the header status.
     */
    private final static String CODE_SUCCESS = "0000000";
    private final static String CODE_ERROR_MIB = "ERROR.MIB.9999999";
    private static final String CODE_ERROR_MIB_GENERAL = "MLEB.00940";
    private static final String CODE_ERROR_OMNI = "omni.01";
    private static final String CODE_ERROR_OMNI_99 = "omni.99";
    private static final String CODE_ERROR_SESSION_TIMEOUT = "ERROR.CCMWS.9999996";
    private final static String CODE_ERROR_SESSION_KICK = "WSS_ERROR_00006";
    private final static String CODE_ERROR_UNABLE_TO_PROCESS = "ERROR.MIB.GENERAL";
    public static final String CODE_ERROR_INVALID_ID = "omni.09001";
    public static final String CODE_ERROR_MULTIPLE_ACCOUNT = "omni.09002";
    public static final String CODE_ERROR_AREA_NOT_ALLOW = "MIB.0000130";
    public static final String CODE_ERROR_COME2BRANCH = "MIB.0000136";
    public static final String CODE_ERROR_EXIST = "MIB.0000137";
    public static final String CODE_ERROR_VALIDATE_CODE = "omni.00025";
    public static final String CODE_TOO_MANY_TIME = "omni.00031";
    public static final String CODE_UPLOAD_DOC_TIME_UP = "MIB.0000142";
    public static final String CODE_INVALID_PHONE = "omni.003";
    private Class<?> classCast;

    public boolean isSkipError() {
        return false;
    }

    /**
     * Parsing and the subclass callbacks share one try, so an exception thrown inside
     * taskEndResult(T) or taskEndServerError is also reported through taskEndError. A null bean
     * calls no callback at all.
     */
    @Override
    public void taskEndResult(SHINetResult netResult) {
        if (!TextUtils.isEmpty(netResult.getCsrfToken())) {
            ISubject.getInstance().setCsrfToken(netResult.getCsrfToken());
        }
        String  resultStr = netResult.getResult();

        T returnBean = null;
        try {
            returnBean = resultToClass(resultStr);
            if (returnBean != null) {
                SHeader header = returnBean.getObHeader();
                if (header != null && CODE_SUCCESS.equals(header.getStatusCode())) {
                    SHLog.iR(new Gson().toJson(returnBean));
                    taskEndResult(returnBean);
                } else {
                    if (header != null) {
                        SHLog.e(header.getStatusMessage());
                    }
                    taskEndServerError(returnBean);
                }
            }
        } catch(Exception e){
            e.printStackTrace();
            taskEndError(netResult);
        }
    }

    public abstract void taskEndResult(T result);

    /**
     * The default ignores server errors; subclasses override it to react to a non-success status
     * or a missing header.
     */
    public void taskEndServerError(T result) {

    }

    /**
     * The default only logs the error type.
     */
    @Override
    public void taskEndError(SHINetResult result) {
        SHLog.e("taskEndResult :" + result.getNetErrorType());
    }

    public void setClassCast(Class<?> classCast) {
        this.classCast = classCast;
    }

    /**
     * Parses the XML and writes the first 'return' element back out as indented text without an
     * XML declaration, then unmarshals that text. Each checked exception is logged and rethrown,
     * so the caller routes it to taskEndError.
     */
    private T resultToClass(String resultStr) throws Exception {
        String subString = "";
        DocumentBuilderFactory dbFactory;
        DocumentBuilder dBuilder;
        dbFactory = DocumentBuilderFactory.newInstance();
        try {
            dBuilder = dbFactory.newDocumentBuilder();

                Document doc = dBuilder.parse(new ByteArrayInputStream(resultStr.getBytes()));
                doc.getDocumentElement().normalize();
                Node node = doc.getElementsByTagName("return").item(0);
                StringWriter sw = new StringWriter();
                Transformer t = TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                t.setOutputProperty(OutputKeys.INDENT, "yes");
                t.transform(new DOMSource(node), new StreamResult(sw));
                subString = sw.toString();

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            throw e;
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
            throw e;
        } catch (TransformerException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (SAXException e) {
            e.printStackTrace();
            throw e;
        }

        // This check comes after parsing, and a missing class cast still reaches the caller as an
        // exception.
        if (classCast == null) {
            throw new Exception("soap util class cast can't be null");
        }


        XStream xStream = new XStream(new DomDriver("UTF-8"));
        // XStream starts from its default security settings and then allows only types under the
        // co.renlevex.oneboarding package tree and the hierarchy of classCast. Unknown elements
        // are skipped, and annotations on classCast supply its aliases.
        XStream.setupDefaultSecurity(xStream);
        xStream.allowTypesByWildcard(new String[]{"co.renlevex.oneboarding.**"});
        xStream.allowTypeHierarchy(classCast);
        xStream.ignoreUnknownElements();
        xStream.processAnnotations(classCast);
        // Renames entry elements before unmarshalling, so '<entry><key>a</key></entry>' becomes
        // '<mapPojo><key>a</key></mapPojo>'. Only tags written exactly as <entry> and </entry>
        // match; an entry tag with attributes is left unchanged.
        String returnString = subString.replaceAll("\\<entry\\>", "\\<mapPojo\\>").replaceAll("\\</entry\\>", "\\</mapPojo\\>");
        return (T) xStream.fromXML(returnString);
    }

}
