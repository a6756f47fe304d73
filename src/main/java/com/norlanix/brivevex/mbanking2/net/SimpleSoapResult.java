/*
 * Receives the outcome of an SHNetAsyncTask call, turns the SOAP XML reply into a bean of type T
 * and routes it. A status code of "0000000" goes to the subclass's taskEndResult(T). Any other
 * code goes first to taskEndServerError and then, unless a skip hook says otherwise, to an alert
 * whose OK button logs out, returns to the account overview or returns to the open-account screen.
 * Network failures go through taskEndError, which shows a timeout, no-internet or
 * service-unavailable alert. Parsing keeps only the first "return" element and deserializes it
 * with XStream, which is limited to whitelisted types. State is shared across calls through the
 * static dialogs in StaticData and the CSRF token and server date held in ISubject.
 */
package com.norlanix.brivevex.mbanking2.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.NetworkUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHSessionTimer;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.BaseSessionActivity;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.bean.result.SHeader;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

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
 * T is bounded by SoapShareBaseBean so the header and its status code can be read from any parsed
 * result.
 */
public abstract class SimpleSoapResult<T extends SoapShareBaseBean> implements SHNetAsyncTask.ResultListener {
    private Context context;
    /**
     * Root class for XStream, which is also added to the type whitelist. If it is still null when
     * resultToClass runs, parsing throws.
     */
    private Class<?> classCast;
    /**
     * Optional. It is called on OK in every alert built by the seven-argument
     * showAlertThenKickOut, before any navigation, but not in the no-internet or timeout dialogs.
     */
    private DialogClickListener dialogClickListener;

    private final static String CODE_ERROR_OMNI_99 = "omni.99";

    public final static String CODE_ERROR_F = "omni.F";
    private final static String CODE_ERROR_DOUBLE_TRANSACTION = "ERROR.CCMWS.9999994";
    private final static String CODE_ERROR_SESSION_TIMEOUT = "WSS_ERROR_00001";
    private final static String CODE_ERROR_SESSION_KICK = "WSS_ERROR_00006";
    private static final String CODE_ERROR_MIB = "ERROR.MIB.9999999";
    private static final String CODE_ERROR_UNABLE_TO_PROCESS = "ERROR.MIB.GENERAL";
    private static final String CODE_ERROR_MIB_GENERAL = "MLEB.00940";
    private static final String CODE_ERROR_CUT_OF_TIME = "omni.06009";
    private final static String CODE_FOREX_ERROR_OMNI_10001 = "omni.10001";
    private final static String CODE_OPEN_ACCOUNT_OMNI_10002 = "omni.10002";
    private final static String CODE_OPEN_ACCOUNT_OMNI_10003 = "omni.10003";
    private final static String CODE_OPEN_ACCOUNT_OMNI_10006 = "omni.10006";
    public static final String CODE_ERROR_BO_ACTIVATION_1 = "MIB.0000060";
    public static final String CODE_ERROR_CARD_ACTIVATION_1 = "MIB.0000059";
    public static final String CODE_ID_NOT_VALID = "omni.09001";
    public static final String CODE_DATA_NOT_MATCH = "omni.E3702";
    public static final String CODE_TOO_MANY_TIME = "omni.00031";
    public static final String CODE_UNABLE_TO_VERIFY = "omni.99212";
    protected static final String CODE_BOOKING_EXPIRED = "omni.09999";
    public static final String CODE_ERROR_VALIDATE_CODE = "omni.00025";
    public static final String CODE_ERROR_RETAKE_RISK_PROFILE = "MIB.0000175";
    public static final String CODE_ERROR_RDB_CLASH_PH = "MIB.0000173";
    public static final String CODE_ERROR_RDB_OVER_ONE_MONTH = "MIB.0000174";
    public static final String CODE_ERROR_UPLOAD_BO_ID_CONNECT_TO_SERVER = "MIB.0000185";
    public static final String CODE_ERROR_UPLOAD_BO_ID_QUOTA_FULL = "MIB.0000187";
    public static final String CODE_ERROR_UPLOAD_BO_ID_DATA_NOT_MATCH = "MIB.0000188";
    public static final String CODE_ERROR_OMNI_01 = "omni.01";
    public static final String CODE_ERROR_LOW_BALANCE = "MIB.0000146";
    /**
     * Only this exact code counts as success; every other status code is handled as a server
     * error.
     */
    protected static final String CODE_SUCCESS = "0000000";

    protected static final String CODE_BOOKING_TIME_OUT = "omni.70037";

    /**
     * On the network path this is reached only for the success code. The asset path in
     * taskEndResult(String) calls it without checking the status.
     */
    public abstract void taskEndResult(T result);

    /**
     * Empty by default. It runs before any alert; the flag is true when the code causes neither a
     * kick-out nor a return to the overview, and false otherwise.
     */
    public void taskEndServerError(T result, boolean error) {
    }

    public SimpleSoapResult(Context context) {
        this.context = context;
    }

    public SimpleSoapResult(Context context, DialogClickListener dialogClickListener) {
        this.context = context;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void taskEndResult(SHINetResult netResult) {
        // Dismisses any timeout or no-internet dialog left from an earlier failure, now that a
        // reply has arrived.
        checkDialog();
        // The stored token is replaced only when the reply carries a non-empty one; otherwise the
        // previous token stays.
        if (!TextUtils.isEmpty(netResult.getCsrfToken())) {
            ISubject.getInstance().setCsrfToken(netResult.getCsrfToken());
        }

        // The session timer restarts for any reply that reaches here, including error statuses,
        // before the body is parsed.
        if (context instanceof BaseSessionActivity) {
            SHSessionTimer.getInstance().startSessionTimer();
        }

        try {

            // Throws on malformed XML or a missing classCast. The catch below then cancels loading
            // and shows no alert.
            T result = resultToClass(netResult.getResult());


            //Result should be valid.
            if (result != null) {
                // On success, the response time is parsed with the pattern yyyy-MM-dd HH:mm:ss and
                // stored in ISubject before the subclass callback runs, so the callback can
                // already read the server date.
                if (result.getObHeader().getStatusCode().equals(CODE_SUCCESS)) {
                    //The rest of data will be processed in derived classes.

                    //Parse server date
                    ISubject.getInstance().setServerDate(SHDateTime.Formatter.toDate(result.getObHeader().getResponseTime(), "yyyy-MM-dd HH:mm:ss"));
                    taskEndResult(result);
                } else {
                    SHeader header = result.getObHeader();
                    if (null != header) {
                        SHLog.e(header.getStatusMessage());
                        boolean kickOut = false;
                        boolean gotoOverview = false;
                        boolean backToOpenAccount = false;
                        // codes whose alert is left to the derived classes
                        boolean skipAlert = false;
                        // Classifies the code. For example, "omni.01" sets gotoOverview,
                        // "MIB.0000173" sets skipAlert, and an unlisted code leaves every flag
                        // false, which leads to a normal alert.
                        switch (header.getStatusCode()) {
                            case CODE_ERROR_SESSION_TIMEOUT:
                            case CODE_ERROR_SESSION_KICK:
                            case CODE_ERROR_UNABLE_TO_PROCESS:
                            case CODE_ERROR_OMNI_99:
                            case CODE_ERROR_MIB:
                                kickOut = true;
                                break;
                            case CODE_ERROR_OMNI_01:
                            case CODE_FOREX_ERROR_OMNI_10001:
                            case CODE_ERROR_CUT_OF_TIME:
                            case CODE_ERROR_DOUBLE_TRANSACTION:
                            case CODE_ERROR_BO_ACTIVATION_1:
                            case CODE_ERROR_CARD_ACTIVATION_1:
                                gotoOverview = true;
                                break;
                            case CODE_OPEN_ACCOUNT_OMNI_10002:
                            case CODE_OPEN_ACCOUNT_OMNI_10003:
                            case CODE_OPEN_ACCOUNT_OMNI_10006:
                                backToOpenAccount = true;
                                break;
                            case CODE_ERROR_RDB_CLASH_PH:
                            case CODE_ERROR_RDB_OVER_ONE_MONTH:
                            case CODE_ERROR_RETAKE_RISK_PROFILE:
                            case CODE_ERROR_UPLOAD_BO_ID_CONNECT_TO_SERVER:
                            case CODE_ERROR_UPLOAD_BO_ID_QUOTA_FULL:
                            case CODE_ERROR_UPLOAD_BO_ID_DATA_NOT_MATCH:
                                skipAlert = true;
                                break;
                            default:
                                break;
                        }

                        // For example, a session-timeout code reports false, and an unlisted code
                        // reports true.
                        if (!kickOut && !gotoOverview) {
                            taskEndServerError(result, true);
                        } else {
                            taskEndServerError(result, false);
                        }

                        // Precedence runs kick-out, then overview, then the isBackToDashboard
                        // hook, then open-account, then a normal alert. So a skipAlert code such
                        // as "MIB.0000174" still shows the overview alert when isBackToDashboard
                        // returns true.
                        if (!isSkipError() && !isSkipAllError()) {
                            if (kickOut) {
                                showAlertThenKickOut(context, header);
                            } else if (gotoOverview) {
                                showAlertGoAccountOverview(context, header);
                            } else if (isBackToDashboard()) {
                                showAlertGoAccountOverview(context, header);
                            } else if (backToOpenAccount || isBackToOpenAccount()) {
                                showAlertGoOpenAccount(context, header);
                            } else if (!skipAlert) {
                                showNormalAlert(context, header);
                            }
                        }
                        // Loading is cancelled for every non-success header, including when the
                        // alerts are suppressed.
                        Loading.cancelLoading();
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors and exceptions thrown by subclass callbacks both end here; they are
            // logged and go no further.
            e.printStackTrace();
            Loading.cancelLoading();
        }
    }

    @Override
    public void taskEndError(SHINetResult netResult) {
        // The error type is logged before any hook is consulted.
        SHLog.e("taskEndResult :" + netResult.getNetErrorType());
        checkDialog();

        //Skip all.
        if (isSkipAllError()) {
            Loading.cancelLoading();
            return;
        }


        // Only these three error types get an alert; any other type just cancels loading below.
        // For the first two, connectivity is checked again: online leads to the timeout alert,
        // offline to the retry dialog.
        switch (netResult.getNetErrorType()) {
            case NO_INTERNET:
            case EXCEPTION:
                //Check internet connection again.
                if (NetworkUtil.isOnline(context)) {
                    showAlertServerTimeOut(null);
                } else {
                    showAlertNoInternet();
                }
                break;
            case SERVER_UNAVAILABLE:
                if (NetworkUtil.isOnline(context)) {
                    // This call passes no header, so the dialog uses the given title and the
                    // no-internet image, and OK logs the user out.
                    showAlertThenKickOut(context,
                            context.getResources().getString(R.string.mb2_ao_alert_error),
                            context.getResources().getString(R.string.mb2_ao_alert_serviceUnavailable));
                } else {
                    showAlertNoInternet();
                }
                break;
        }

        Loading.cancelLoading();
    }

    public boolean isBackToOpenAccount() {
        // Hook: returning true sends non-overview, non-kick-out errors to the open-account alert.
        return false;
    }

    public boolean isBackToDashboard() {
        // Hook: returning true makes any error that is not a kick-out use the overview alert,
        // including codes that would otherwise skip the alert.
        return false;
    }

    public boolean isBackToDashboardFromTaskList() {
        // Consulted only when the overview route is taken and the context is a
        // BaseActivityDashboardEnhancement.
        return false;
    }

    //Skip all errors and don't do anything.
    public boolean isSkipAllError() {
        // Also short-circuits taskEndError, so network alerts are suppressed as well.
        return false;
    }

    //Skip error but can do things for success result.
    public boolean isSkipError() {
        // Not consulted by taskEndError, so network failure alerts still appear.
        return false;
    }

    /**
     * These four wrappers use the header's code as the title and its message as the body, and set
     * exactly one navigation flag (or none, for this one).
     */
    private void showNormalAlert(Context context, SHeader objHeader) {
        showAlertThenKickOut(context, objHeader.getStatusCode(), objHeader.getStatusMessage(), objHeader, false, false, false);
    }

    private void showAlertGoAccountOverview(Context context, SHeader objHeader) {
        showAlertThenKickOut(context, objHeader.getStatusCode(), objHeader.getStatusMessage(), objHeader, false, true, false);
    }

    private void showAlertGoOpenAccount(Context context, SHeader objHeader) {
        showAlertThenKickOut(context, objHeader.getStatusCode(), objHeader.getStatusMessage(), objHeader, false, false, true);
    }

    private void showAlertThenKickOut(final Context context, SHeader objHeader) {
        showAlertThenKickOut(
                context,
                objHeader.getStatusCode(),
                objHeader.getStatusMessage(),
                objHeader,
                true,
                false,
                false
        );
    }

    /**
     * Used for the service-unavailable case: there is no header, and OK forces a logout.
     */
    private void showAlertThenKickOut(final Context context, String title, String message) {
        showAlertThenKickOut(context, title, message, true, false);
    }

    private void showAlertThenKickOut(final Context context, String title, String message, boolean kickOut, boolean gotoOverview) {
        showAlertThenKickOut(context, title, message, null, kickOut, gotoOverview, false);
    }

    /**
     * When a header is present, the body is the code and the message joined by a space, for
     * example "omni.01" followed by the server's text.
     */
    private void showAlertThenKickOut(final Context context, String title, String message, final SHeader header, final boolean kickOut, final boolean gotoOverview, final boolean backToOpenAccount) {

        // Dismisses the dialog, notifies the listener, then performs at most one navigation in
        // flag order. When the context is not a BaseActivity it is cast to Activity, so it must be
        // an Activity whenever a flag is set.
        MaterialDialog.SingleButtonCallback button1Click = (dialog, which) -> {
            dialog.dismiss();
            if (dialogClickListener != null) {
                dialogClickListener.okClick();
            }
            if (kickOut) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).logout(header);
                } else {
                    CallMethods.Dortaria.logout((Activity) context, header);
                }
            } else if (gotoOverview) {
                // With the task-list hook, the stack is unwound with destroyStack("DR") instead of
                // returning to the overview.
                if (context instanceof BaseActivityDashboardEnhancement && isBackToDashboardFromTaskList()) {
                    ((BaseActivityDashboardEnhancement) context).destroyStack("DR");
                } else {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).backToAccountOverview(false);
                    } else {
                        CallMethods.Dortaria.backToAccountOverview((Activity) context);
                    }
                }
            } else if (backToOpenAccount) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).backToOpenAccountActivity(false);
                } else {
                    CallMethods.Dortaria.backToOpenAccountActivity((Activity) context);
                }
            }
        };

        if (header != null) {
            // Only these two codes get the session-timeout title and image; all other codes,
            // including WSS_ERROR_00001, get the something-wrong variant.
            if (header.getStatusCode().equals(CODE_ERROR_OMNI_99) || header.getStatusCode().equals(CODE_ERROR_SESSION_KICK)) {
                SHAlert.showAlertDialog(context,
                        context.getResources().getString(R.string.mb2_common_alert_session_timeout_title),
                        title + " " + message,
                        ONeDialog.ImageType.SESSION_TIMEOUT,
                        button1Click);
            } else {
                SHAlert.showAlertDialog(context,
                        context.getResources().getString(R.string.mb2_common_alert_something_wrong_title),
                        title + " " + message,
                        ONeDialog.ImageType.SOMETHING_WRONG,
                        button1Click);
            }
        } else {
            // A header of null marks a network-style message, so the caller's title is used as
            // given.
            SHAlert.showAlertDialog(context, title, message, ONeDialog.ImageType.NO_INTERNET_CONNECTION, button1Click);
        }
    }

    private void showAlertNoInternet() {
        // Stored in StaticData so checkDialog can close it when the next reply arrives.
        StaticData.noInternetDialog = SHAlert.showAlertDialog(context,
                "",
                context.getString(R.string.no_internet_con_desc),
                context.getString(R.string.core_retry),
                null, ONeDialog.ImageType.NO_INTERNET_CONNECTION,
                (dialog, which) -> {
                    dialog.dismiss();
                    // Retry only reopens the dialog while still offline; once online it just
                    // closes, and the request is not resent.
                    if (!NetworkUtil.isOnline(context)) {
                        showAlertNoInternet();
                    }
                }
        );
    }

    private void showAlertServerTimeOut(final SHeader header) {
        // Stored for checkDialog. This method is only called with a null header, and OK always
        // ends in a logout.
        StaticData.timeoutDialog = SHAlert.showAlertDialog(context,
                context.getString(R.string.mb2_ao_alert_timeout_title),
                context.getString(R.string.mb2_ao_alert_timeout_description),
                context.getString(R.string.mb2_common_alert_okBtn),
                null, ONeDialog.ImageType.CONNECTION_TIMEOUT,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).logout(header);
                    } else {
                        // Non-BaseActivity contexts also run the static timeout callback after
                        // logging out.
                        CallMethods.Dortaria.logout((Activity) context, header);
                        StaticData.timeoutExceptionCallback.process((Activity) context);

                    }
                }
        );
    }

    /**
     * Clears both shared dialog references so that a later call does not dismiss them twice.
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
     * Package-private. It must be set before a network reply arrives, otherwise resultToClass
     * throws.
     */
    void setClassCast(Class<?> classCast) {
        this.classCast = classCast;
    }

    @SuppressWarnings("unchecked")
    private T resultToClass(String result) throws Exception {
        String xmlResult = "";
        try {
            // parse the xml
            InputStream is = new ByteArrayInputStream(result.getBytes());
            // The reply string is turned into bytes with the platform default charset and parsed
            // into a DOM.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);

            // remove the soapenv and serialize
            doc.getDocumentElement().normalize();
            // Only the first "return" element is kept, which drops the SOAP envelope around it.
            Node node = doc.getElementsByTagName("return").item(0);
            StringWriter writer = new StringWriter();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The fragment is written without an XML declaration so that it can be handed straight
            // to XStream.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            xmlResult = writer.toString();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            // Each checked exception is logged and rethrown unchanged, so taskEndResult's catch
            // decides what happens next.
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

        // Checked after parsing, so malformed XML is reported before a missing class.
        if (classCast == null) {
            throw new Exception("soap util class cast can't be null");
        }

        // init the xStream
        XStream xStream = new XStream(new DomDriver("UTF-8"));
        // Permissions are set before the annotations are processed, and unknown elements are
        // skipped instead of failing the parse.
        configureTypePermissions(xStream);
        xStream.ignoreUnknownElements();
        // Reads the XStream annotations of classCast so the root element maps to that class.
        xStream.processAnnotations(classCast);

        // generate the object
        String xml = xmlResult.replaceAll("\\<entry\\>", "\\<mapPojo\\>").replaceAll("\\</entry\\>", "\\</mapPojo\\>");
        // The cast to T is unchecked.
        T resultObj = (T) xStream.fromXML(xml);

        return resultObj;
    }

    private void configureTypePermissions(XStream xStream) {
        // Starts from deny-all, then allows null, primitives, arrays and the types listed below.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.addPermission(ArrayTypePermission.ARRAYS);
        // classCast is listed explicitly alongside the common value types.
        xStream.allowTypes(new Class[]{String.class, Date.class, BigDecimal.class, BigInteger.class, classCast});
        // Whole hierarchies are allowed for collections, maps and every subclass of
        // SoapShareBaseBean.
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypeHierarchy(Map.class);
        xStream.allowTypeHierarchy(SoapShareBaseBean.class);
        // The ".**" pattern covers subpackages. If classCast has no package, the bean package
        // pattern is repeated.
        xStream.allowTypesByWildcard(new String[]{
                SoapShareBaseBean.class.getPackage().getName() + ".**",
                classCast.getPackage() != null ? classCast.getPackage().getName() + ".**" : SoapShareBaseBean.class.getPackage().getName() + ".**"
        });
    }

    /**
     * Loads a canned reply from assets instead of the network. It skips the status check, the
     * session timer and all dialogs, and any failure is only logged.
     */
    public void taskEndResult(String path) {
        try {
            if (this.classCast == null) {
                // Takes the first type argument of the direct generic superclass. For a subclass
                // declared as extending SimpleSoapResult with bean X, this yields X; without a
                // concrete argument the cast fails and lands in the catch.
                this.classCast = (Class<?>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            }
            String resultStr = this.readFromfile(path, context);
            taskEndResult(this.resultToClass(resultStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WorldReadableFiles")
    private String readFromfile(String path, Context context) {
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        StringBuilder xml = new StringBuilder();
        try { // Read the file using input stream
            // A path of "login" opens assets/ws/login.xml.
            fIn = context.getResources().getAssets().open("ws/" + path + ".xml", Context.MODE_WORLD_READABLE);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line;
            // readLine strips line breaks, so the lines are joined with no separator.
            while ((line = input.readLine()) != null) {
                xml.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
            // Read failures are rethrown as RuntimeException, which the caller's catch logs.
            throw new RuntimeException(e);
        } finally { // Close all stream
            // Errors while closing the streams are ignored.
            try {
                if (isr != null) {
                    isr.close();
                }
                if (fIn != null) {
                    fIn.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return xml.toString();
    }

    /**
     * Implemented by callers that need to react when OK is pressed on a server-error or
     * service-unavailable alert.
     */
    public interface DialogClickListener {
        void okClick();
    }
}
