/*
 * Turns a finished SOAP call into a typed bean or a user-facing alert. The network task calls
 * taskEndResult or taskEndError. The first of these extracts the return element from the XML, maps
 * it with XStream onto the class given to setClassCast, and either passes a successful bean to the
 * subclass's taskEndResult(T) or routes the status code to an alert that may log the user out.
 * Transport failures of known types show a no-internet, timeout or service-unavailable dialog
 * depending on connectivity. Timeout and no-internet dialogs are kept in StaticData, so the next
 * response from any call dismisses them first.
 */
package com.norlanix.brivevex.eone.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.NetworkUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseActivity;
import com.norlanix.brivevex.eone.bean.result.SHeader;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.activity.SHBaseActivity;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHNetAsyncTask;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.interf.SHINetResult;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHDateTime;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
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

/**
 * T must extend SoapShareBaseBean so getObHeader is available for the status check; the class
 * actually built comes from setClassCast at runtime.
 */
public abstract class SimpleSoapResult<T extends SoapShareBaseBean> implements SHNetAsyncTask.ResultListener {

    /**
     * A response counts as successful only when its header status code equals this string exactly;
     * any other code takes the error path.
     */
    private static final String CODE_SUCCESS = "0000000";
    private static final String CODE_ERROR_SESSION_TIMEOUT = "ERROR.CCMWS.9999996";
    private static final String CODE_ERROR_SESSION_KICK = "WSS_ERROR_00006";
    private static final String CODE_ERROR_OMNI = "omni.01";
    private static final String CODE_ERROR_UNABLE_TO_PROCESS = "ERROR.MIB.GENERAL";
    private static final String CODE_ERROR_MIB = "ERROR.MIB.9999999";
    public static final String CODE_UPLOAD_DOC_TIME_UP = "MIB.0000142";
    public static final String CODE_ERROR_COME2BRANCH = "MIB.0000136";
    public static final String CODE_ERROR_EXIST = "MIB.0000137";
    public static final String CODE_ERROR_AREA_NOT_ALLOW = "MIB.0000130";
    public static final String CODE_INVALID_PIN = "MIB.0000129";
    public static final String CODE_INVALID_USER_ID = "omni.UNA-001";
    public static final String CODE_TOO_MANY_TIME = "omni.00031";
    public static final String CODE_INVALID_PHONE = "omni.003";
    public static final String CODE_INVALID_INFO_001 = "omni.001";
    public static final String CODE_INVALID_INFO_002 = "omni.002";
    public static final String CODE_INVALID_INFO_003 = "omni.003";
    public static final String CODE_INVALID_INFO_004 = "omni.004";
    public static final String CODE_INVALID_INFO_005 = "omni.005";
    public static final String CODE_INVALID_INFO_999 = "omni.999";
    public static final String CODE_ERROR_INVALID_ID = "omni.09001";
    public static final String CODE_ERROR_MULTIPLE_ACCOUNT = "omni.09002";
    public static final String CODE_ERROR_VALIDATE_CODE = "omni.00025";

    /**
     * These are error categories chosen from the status code; taskEndResult later folds every
     * non-zero category into TYPE_TIME_OUT, so only the difference between zero and non-zero
     * changes behaviour.
     */
    private static final int TYPE_NO_ERROR = 0;
    private static final int TYPE_TIME_OUT = 1;
    private static final int TYPE_NORMAL_ERROR = 2;
    private static final int TYPE_OMNI_ERROR = 3;
    private static final int TYPE_MIB_ERROR = 4;
    private static final int TYPE_UPLOAD_DOC_TIME_UP = 5;

    private Context context;
    /**
     * The target bean class for XStream; it must be set through setClassCast before a result
     * arrives, or resultToClass throws.
     */
    private Class<?> classCast;

    /**
     * Optional; when set, its okClick replaces the default logout on kick-out dialogs.
     */
    private DialogClickListener dialogClickListener;


    public SimpleSoapResult(Context context) {
        this.context = context;
    }

    public SimpleSoapResult(Context context, DialogClickListener dialogClickListener) {
        this.context = context;
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * Returning true suppresses the server-status alerts in taskEndResult, but not the
     * service-unavailable alert after a parse failure or the transport-error dialogs.
     */
    public boolean isSkipError() {
        // extend to change attribute to ignore this error
        return false;
    }

    /**
     * Returning true suppresses every alert in this class, including server-status, parse-failure
     * and transport-error dialogs, and taskEndError then only cancels loading.
     */
    public boolean isSkipAllError() {
        // extend to change attribute to ignore this error
        return false;
    }

    @Override
    public void taskEndResult(SHINetResult result) {
        // Closes any timeout or no-internet dialog left from an earlier call before this response
        // is handled.
        checkDialog();

        // A non-empty CSRF token replaces the stored one; an empty or absent token keeps the
        // previous value.
        if (!TextUtils.isEmpty(result.getCsrfToken())) {
            ISubject.getInstance().setCsrfToken(result.getCsrfToken());
        }

        T huge;
        try {
            // This throws on unparsable XML, a missing return element or an unset class cast; each
            // of these lands in the catch below.
            huge = resultToClass(result.getResult());
            if (huge != null) {
                if (huge.getObHeader().getStatusCode().equals(CODE_SUCCESS)) {
                    SHLog.iR(new Gson().toJson(huge));
                    // The header's response time is stored as the server date before the subclass
                    // callback runs.
                    ISubject.getInstance().setServerDate(SHDateTime.Formatter.toDate(huge.getObHeader().getResponseTime(), "dd-MM-yyyy hh:mm"));
                    taskEndResult(huge);

                } else {
                    SHeader header = huge.getObHeader();
                    if (header != null) {
                        SHLog.e(header.getStatusMessage());

                        int soapErrorType = TYPE_NO_ERROR;

                        // Codes are classified only when the context is an SHBaseActivity;
                        // otherwise the type stays TYPE_NO_ERROR and the error is shown as a plain
                        // alert.
                        if (this.context instanceof SHBaseActivity) {
                            String code = header.getStatusCode();
                            // Example: ERROR.CCMWS.9999996 maps to TYPE_TIME_OUT and
                            // ERROR.MIB.GENERAL to TYPE_NORMAL_ERROR, while an unlisted code such
                            // as MIB.0000129 leaves TYPE_NO_ERROR.
                            switch (code) {
                                case CODE_ERROR_SESSION_TIMEOUT:
                                    soapErrorType = TYPE_TIME_OUT;
                                    break;
                                case CODE_ERROR_SESSION_KICK:
                                    soapErrorType = TYPE_TIME_OUT;
                                    break;
                                case CODE_ERROR_UNABLE_TO_PROCESS:
                                    soapErrorType = TYPE_NORMAL_ERROR;
                                    break;
                                case CODE_ERROR_OMNI:
                                    soapErrorType = TYPE_OMNI_ERROR;
                                    break;
                                case CODE_ERROR_MIB:
                                    soapErrorType = TYPE_MIB_ERROR;
                                    break;
                                case CODE_UPLOAD_DOC_TIME_UP:
                                    soapErrorType = TYPE_UPLOAD_DOC_TIME_UP;
                                    break;
                            }

                            // Every listed category collapses to TYPE_TIME_OUT here, so
                            // ERROR.MIB.GENERAL gets the same kick-out alert as a session timeout.
                            if (soapErrorType == TYPE_TIME_OUT || soapErrorType == TYPE_NORMAL_ERROR
                                    || soapErrorType == TYPE_OMNI_ERROR || soapErrorType == TYPE_MIB_ERROR
                                    || soapErrorType == TYPE_UPLOAD_DOC_TIME_UP) {
                                soapErrorType = TYPE_TIME_OUT;
                            }
                        }

                        // Subclasses hear about the error before any alert; the flag is true only
                        // for unclassified codes, which get a plain alert without logout.
                        taskEndServerError(huge, soapErrorType == TYPE_NO_ERROR);

                        if (!(isSkipError() || isSkipAllError())) {
                            if (soapErrorType != TYPE_NO_ERROR) {
                                // Shows the status code as the title and the message as the body;
                                // pressing OK calls the listener or logs out a BaseActivity.
                                showAlertThenKickOut(context, header);
                            } else {
                                // Same title and body, but pressing OK triggers no logout.
                                showNormalAlert(context, header);
                            }
                        }
                        Loading.cancelLoading();

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Loading.cancelLoading();
            // This alert uses fixed strings and never logs out, and only isSkipAllError can
            // suppress it.
            if (!isSkipAllError()) {
                showNormalAlert(context, context.getString(R.string.eo_alert_error),
                        context.getString(R.string.eo_alert_serviceUnavailable));
            }
        }
    }

    @Override
    public void taskEndError(SHINetResult result) {
        checkDialog();

        SHLog.e("taskEndResult :" + result.getNetErrorType());

        // With all errors skipped, the only side effect is cancelling the loading indicator.
        if (isSkipAllError()) {
            Loading.cancelLoading();
            return;
        }


        switch (result.getNetErrorType()) {
            // EXCEPTION and NO_INTERNET share one branch: while online the failure is treated as a
            // server timeout that logs out on OK, otherwise the retrying no-internet dialog is
            // shown.
            case EXCEPTION:
            case NO_INTERNET:
                if (NetworkUtil.isOnline(context)) {
                    showAlertServerTimeOut();
                } else {
                    showAlertNoInternet();
                }
                break;
            case SERVER_UNAVAILABLE:
                // An unavailable server while online shows the generic error alert and kicks the
                // user out; while offline the no-internet dialog is shown instead.
                if (NetworkUtil.isOnline(context)) {
                    showAlertThenKickOut(context, context.getResources().getString(R.string.eo_alert_error),
                            context.getResources().getString(R.string.eo_alert_serviceUnavailable));
                } else
                    showAlertNoInternet();
                break;
            // Other error types show no dialog and go straight to cancelling loading.
            default:

                break;
        }


        Loading.cancelLoading();
    }

    /**
     * Receives only beans whose status code equals CODE_SUCCESS, after the server date has been
     * updated.
     */
    public abstract void taskEndResult(T result);

    /**
     * Called for every non-success status that has a header, before any alert; the default does
     * nothing.
     */
    public void taskEndServerError(T result, boolean isNoError) {

    }

    private void showNormalAlert(Context context, SHeader header) {
        showAlertThenKickOut(context, header.getStatusCode(), header.getStatusMessage(), false);
    }

    private void showNormalAlert(Context context, String title, String desc) {
        showAlertThenKickOut(context, title, desc, false);
    }

    private void showAlertThenKickOut(Context context, SHeader header) {
        showAlertThenKickOut(context, header.getStatusCode(), header.getStatusMessage(), true);
    }

    private void showAlertThenKickOut(Context context, String title, String desc) {
        showAlertThenKickOut(context, title, desc, true);
    }

    private void showAlertThenKickOut(Context context, String title, String desc, ONeDialog.ImageType imageType) {
        showAlertThenKickOut(context, title, desc, imageType, true);
    }

    /**
     * On kick-out without a listener, a context that is not a BaseActivity falls back to
     * StaticData.timeoutExceptionCallback, with the context cast to Activity.
     */
    private void showAlertThenKickOut(Context context, String title, String desc, ONeDialog.ImageType imageType, final boolean isKickOut) {
        SHAlert.showAlertDialog(context, title, desc, context.getString(R.string.btn_ok_2), null, imageType, (dialog, which) -> {
            if (isKickOut) {
                if (dialogClickListener != null) {
                    dialogClickListener.okClick();
                } else {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).navigateToLogout();
                    } else {
                        StaticData.timeoutExceptionCallback.process((Activity) context);
                    }
                }
            }
        });
    }

    /**
     * Unlike the overload with an image type, a kick-out from a context that is not a
     * BaseActivity, with no listener set, does nothing further.
     */
    private void showAlertThenKickOut(Context context, String title, String desc, final boolean isKickOut) {
        SHAlert.showAlertDialog(context, title, desc, (dialog, which) -> {
            if (isKickOut) {
                if (dialogClickListener != null) {
                    dialogClickListener.okClick();
                } else {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).navigateToLogout();
                    }
                }
            }
        });
    }


    private void showAlertNoInternet() {
        String title = "";
        String desc = context.getString(R.string.no_internet_con_desc);
        // Kept in StaticData so checkDialog can close it when the next response arrives.
        StaticData.noInternetDialog = SHAlert.showAlertDialog(context, title, desc, context.getString(R.string.core_retry), null, ONeDialog.ImageType.NO_INTERNET_CONNECTION,
                (dialog, which) -> {
                    dialog.dismiss();
                    // Retry opens this dialog again while still offline; once online it only
                    // dismisses and does not repeat the request.
                    if (!NetworkUtil.isOnline(context)) {
                        showAlertNoInternet();
                    }
                });
    }

    private void showAlertServerTimeOut() {
        String title = context.getString(R.string.eo_alert_timeout_title);
        String desc = context.getString(R.string.eo_alert_timeout_description);
        // Stored in StaticData.timeoutDialog for checkDialog; OK logs out through the activity or
        // the shared timeout callback.
        StaticData.timeoutDialog =  SHAlert.showAlertDialog(context, title, desc, context.getString(R.string.btn_ok_2), null, ONeDialog.ImageType.CONNECTION_TIMEOUT,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).navigateToLogout();
                    } else {
                        StaticData.timeoutExceptionCallback.process((Activity) context);
                    }
                });
    }

    /**
     * Both dialogs live in shared StaticData fields, so a response from any call clears dialogs
     * raised by another call.
     */
    private void checkDialog() {
        if (StaticData.timeoutDialog != null) {
            StaticData.timeoutDialog.dismiss();
            StaticData.timeoutDialog = null;
        }

        if (StaticData.noInternetDialog != null) {
            StaticData.noInternetDialog.dismiss();
            StaticData.noInternetDialog = null;
        }
    }


    /**
     * Package-private, so only code in this package sets it, and it must be called before the
     * result arrives.
     */
    void setClassCast(Class<?> clazz) {
        classCast = clazz;
    }

    private T resultToClass(String xmlString) throws Exception {

        String result = "";
        InputStream stream;
        DocumentBuilderFactory documentBuilderFactory;
        DocumentBuilder documentBuilder;
        Document doc = null;

        try {
            stream = new ByteArrayInputStream(xmlString.getBytes());

            documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // refuse DTDs so that external entities in the response are never resolved
            try {
                // If the parser does not support this feature, the exception is ignored and
                // parsing continues with default settings.
                documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            doc = documentBuilder.parse(stream);
            doc.getDocumentElement().normalize();

            // Only the first element named return is used, wherever it sits in the envelope; any
            // later ones are ignored.
            Node nList = doc.getElementsByTagName("return").item(0);
            if (nList == null) throw new Exception("soap response has no return element");

            StringWriter sw = new StringWriter();

            // Writing the node back out as text without the XML declaration gives XStream a
            // document whose root is the return element.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(nList), new StreamResult(sw));
            result = sw.toString();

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

        // This check runs after parsing, so a missing class cast is reported only for well-formed
        // responses.
        if (classCast == null) throw new Exception("soap util class cast can't be null");

        XStream xStream = new XStream(new DomDriver("UTF-8"));
        // Default security denies all types; the lines below then allow the base bean hierarchy,
        // the target class and the bean packages.
        XStream.setupDefaultSecurity(xStream);
        xStream.allowTypeHierarchy(SoapShareBaseBean.class);
        xStream.allowTypes(new Class[]{classCast});
        xStream.allowTypesByWildcard(new String[]{
                SoapShareBaseBean.class.getPackage().getName() + ".**",
                classCast.getPackage().getName() + ".**",
                "com.norlanix.brivevex.eone.bean.**"
        });
        // Elements with no matching field are skipped instead of failing the conversion.
        xStream.ignoreUnknownElements();
        // Reads the alias annotations on the target class so that the return root maps onto it.
        xStream.processAnnotations(classCast);

        // Renames only bare entry tags to mapPojo before mapping; an entry tag written with
        // attributes does not match and keeps its name.
        String data = result.replaceAll("\\<entry\\>", "\\<mapPojo\\>");
        data = data.replaceAll("\\</entry\\>", "\\</mapPojo\\>");
        return (T) xStream.fromXML(data);
    }

    /**
     * Lets the caller replace the default logout when OK is pressed on a kick-out dialog.
     */
    public interface DialogClickListener {
        void okClick();
    }
}
