/*
 * Receives the outcome of an SHNetAsyncTask, turns the SOAP reply into a typed bean and routes it
 * either to subclass callbacks or to alert dialogs. On a reply, it first stores any new CSRF
 * token. It then serializes the first return element, maps it with XStream to the class set by
 * setClassCast, and calls taskEndResult(T) for the success status, or taskEndServerError plus an
 * alert for any other status. Transport failures go to taskEndError, which uses the connectivity
 * state to choose between a retry, timeout or service alert. Timeout and no-internet dialogs live
 * in shared static fields so that the next outcome can close them first.
 */
package com.norlanix.brivevex.registration.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.NetworkUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.dortaria.greatbase_reg.activity.SHBaseActivity;
import com.dortaria.greatbase_reg.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase_reg.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase_reg.shutil.SHAlert;
import com.dortaria.greatbase_reg.shutil.SHLog;
import com.norlanix.brivevex.registration.BaseActivity;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.util.AppSession;
import com.norlanix.brivevex.registration.util.LoadingDialog;
import com.norlanix.brivevex.registration.bean.result.SHeader;
import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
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

public abstract class SimpleSoapResult<T extends SoapShareBaseBean> implements
        SHNetAsyncTask.ResultListener {

    /**
     * A reply counts as a success only when its status code equals this value exactly.
     */
    private final static String CODE_SUCCESS = "0000000";
    private final static String CODE_ERROR_MIB = "ERROR.MIB.9999999";
    private final static String CODE_ERROR_OMNI = "omni.01";
    private final static String CODE_ERROR_OMNI_99 = "omni.99";
    private final static String CODE_ERROR_OMNI_00144 = "omni.00144";
    private final static String CODE_ERROR_MIB_GENERAL = "MLEB.00940";
    private final static String CODE_ERROR_SESSION_KICK = "WSS_ERROR_00006";
    private final static String CODE_ERROR_SESSION_TIMEOUT = "ERROR.CCMWS.9999996";
    private final static String CODE_ERROR_UNABLE_TO_PROCESS = "ERROR.MIB.GENERAL";

    /**
     * These are public so subclasses can compare them with a bean's status code. Of this group,
     * only CODE_INVALID_INFO_999 triggers the logout alert in this class.
     */
    public final static String CODE_INVALID_INFO_001 = "omni.001";
    public final static String CODE_INVALID_INFO_002 = "omni.002";
    public final static String CODE_INVALID_INFO_003 = "omni.003";
    public final static String CODE_INVALID_INFO_004 = "omni.004";
    public final static String CODE_INVALID_INFO_005 = "omni.005";
    public final static String CODE_INVALID_INFO_999 = "omni.999";
    public final static String CODE_INVALID_USER_ID = "omni.UNA-001";
    public final static String CODE_INVALID_PIN = "MIB.0000129";

    /**
     * Shows the dialogs. The logout callbacks cast it to BaseActivity, or else to Activity.
     */
    private Context context;
    /**
     * Set by setClassCast before the task runs; resultToClass throws when it is still null.
     */
    private Class<?> classCast;

    public SimpleSoapResult(Context context) {
        this.context = context;
    }

    @Override
    public void taskEndResult(SHINetResult result) {

        // Closes any timeout or no-internet dialog left from an earlier call before this reply is
        // handled.
        checkDialog();

        String sessionToken = result.getCsrfToken();

        // The token is replaced only when the reply carries a non-empty one, so a reply without a
        // token keeps the earlier one.
        if (!TextUtils.isEmpty(sessionToken)) {
            AppSession.getInstance().setSessionToken(sessionToken);
        }

        try {

            // Parse errors, including a missing classCast, land in the catch below. Exceptions
            // thrown by the subclass callbacks inside this try land there too.
            T bean = resultToClass(result.getResult());

            if (bean != null) {

                // On success the bean is logged as JSON and handed to the subclass, and no dialog
                // is shown.
                if (bean.getObHeader().getStatusCode().equals(CODE_SUCCESS)) {

                    SHLog.iR(new Gson().toJson(bean));

                    taskEndResult(bean);

                } else {

                    SHeader header = bean.getObHeader();

                    if (header != null) {

                        SHLog.e(header.getStatusMessage());
                        // Stays false unless context is an SHBaseActivity, so every error raised
                        // from any other context gets the plain alert.
                        boolean showKickOut = false;
                        LoadingDialog.dismiss();

                        if (context instanceof SHBaseActivity) {
                            // For example, status "omni.99" sets showKickOut, and
                            // showAlertThenKickOut then uses the session-timeout title. Status
                            // "omni.001" falls to default and gets showAlertOnly.
                            switch (header.getStatusCode()) {
                                case CODE_ERROR_SESSION_TIMEOUT:
                                case CODE_ERROR_SESSION_KICK:
                                case CODE_ERROR_UNABLE_TO_PROCESS:
                                case CODE_ERROR_OMNI:
                                case CODE_ERROR_MIB:
                                case CODE_ERROR_OMNI_99:
                                case CODE_ERROR_OMNI_00144:
                                case CODE_INVALID_INFO_999:
                                    showKickOut = true;
                                    break;
                                default:
                                    showKickOut = false;
                            }
                        }

                        // This subclass hook runs before any alert, and it runs even when
                        // isSkipError returns true.
                        taskEndServerError(bean);

                        // A subclass can override isSkipError to return true and suppress the
                        // alert, for example when it shows its own error screen.
                        if (!isSkipError()) {
                            if (showKickOut) {
                                showAlertThenKickOut(context, header);
                            } else {
                                showAlertOnly(context, header);
                            }
                        }

                    }
                }
            }

        } catch (Exception e) {

            // Any failure in parsing or in the callbacks shows the generic service-unavailable
            // alert, unless errors are skipped.
            e.printStackTrace();
            LoadingDialog.dismiss();
            if (!isSkipError()) {
                SHAlert.showAlertDialog(context,
                        context.getResources().getString(
                                R.string.reg_dialog_something_wrong_title),
                        context.getResources().getString(R.string.reg_err_ServiceUnavailable),
                        ONeDialog.ImageType.SOMETHING_WRONG, null);
            }
        }
    }


    @Override
    public void taskEndError(SHINetResult result) {

        checkDialog();
        // Only the three listed error types show a dialog. The loading dialog is dismissed for
        // every type.
        SHLog.e("taskEndResult :" + result.getNetErrorType());

        switch (result.getNetErrorType()) {
            case SERVER_UNAVAILABLE:
                // While online this shows a warning alert that logs out when dismissed; while
                // offline it shows the no-internet retry dialog.
                if (NetworkUtil.isOnline(context)) {
                    showAlertThenKickOut(context, context.getResources().getString(R.string.reg_err_titleWarning), context.getResources().getString(R.string.reg_err_ServiceUnavailable), null);
                } else {
                    showAlertNoInternet();
                }
                break;
            case NO_INTERNET:
            case EXCEPTION:
                // When the device still reports connectivity, NO_INTERNET and EXCEPTION are both
                // treated as a server timeout.
                if (NetworkUtil.isOnline(context)) {
                    showAlertServerTimeOut();
                } else {
                    showAlertNoInternet();
                }
                break;
        }

        LoadingDialog.dismiss();
    }

    /**
     * Does nothing by default. It is called for every non-success status that has a header.
     */
    public void taskEndServerError(T bean) {
    }

    /**
     * Returns false by default, so alerts are shown.
     */
    public boolean isSkipError() {
        return false;
    }

    // ////////////////////////////////////////////////////////////////////////
    // //////////////////////////Dialog///////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////
    public abstract void taskEndResult(T bean);

    /**
     * Passes the status code as the title and the status message as the message. Passing the
     * header selects the header branch of the overload.
     */
    private void showAlertThenKickOut(Context context, SHeader header) {
        showAlertThenKickOut(context, header.getStatusCode(),
                header.getStatusMessage(), header);
    }

    private void showAlertThenKickOut(final Context context,
                                      String title, String message, SHeader header) {

        // Runs when the button is pressed. A BaseActivity navigates to logout; any other context
        // goes to the static timeout callback and is cast to Activity.
        MaterialDialog.SingleButtonCallback singleButtonCallback = (dialog, which) -> {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).navigateToLogout();
            } else{
                StaticData.timeoutExceptionCallback.process((Activity) context);
            }
        };

        // With a header, the body joins the two texts: code "omni.99" with message "M" shows
        // "omni.99 M" under the session-timeout title. Without a header, as on the transport path,
        // title and message are shown as given with the connection-timeout image.
        if (header != null) {
            if (header.getStatusCode().equals(CODE_ERROR_OMNI_99)) {
                SHAlert.showAlertDialog(context,
                        context.getResources().getString(
                                R.string.reg_dialog_session_timeout_title),
                        title + " " + message,
                        ONeDialog.ImageType.SESSION_TIMEOUT, singleButtonCallback);
            } else {
                SHAlert.showAlertDialog(context,
                        context.getResources().getString(
                                R.string.reg_dialog_something_wrong_title),
                        title + " " + message,
                        ONeDialog.ImageType.SOMETHING_WRONG, singleButtonCallback);
            }

        } else {
            SHAlert.showAlertDialog(context, title, message,
                    ONeDialog.ImageType.CONNECTION_TIMEOUT, singleButtonCallback);
        }

    }

    /**
     * Shows the error but leaves the user on the current screen, since no button callback is set.
     */
    private void showAlertOnly(Context context, SHeader header) {

        SHAlert.showAlertDialog(context,
                context.getResources().getString(
                        R.string.reg_dialog_something_wrong_title),
                header.getStatusCode() + " " + header.getStatusMessage(),
                ONeDialog.ImageType.SOMETHING_WRONG, null);
    }

    private void showAlertNoInternet() {

        // Kept in StaticData so that checkDialog can close it when a later outcome arrives.
        StaticData.noInternetDialog = SHAlert.showAlertDialog(context,
                "", context.getString(R.string.no_internet_con_desc),
                context.getString(R.string.core_retry), null, ONeDialog.ImageType.NO_INTERNET_CONNECTION,
                (dialog, which) -> {
                    dialog.dismiss();
                    // Each retry tap reopens the dialog while the device stays offline. Once it is
                    // online the dialog just closes and the request is not resent.
                    if (!NetworkUtil.isOnline(context)) {
                        showAlertNoInternet();
                    }
                });
    }

    private void showAlertServerTimeOut() {

        MaterialDialog.SingleButtonCallback singleButtonCallback = (dialog, which) -> {
            dialog.dismiss();
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).navigateToLogout();
            } else {
                StaticData.timeoutExceptionCallback.process((Activity) context);
            }
        };

        // Also stored in StaticData so that the next outcome's checkDialog can close it.
        StaticData.timeoutDialog = SHAlert.showAlertDialog(
                context,
                context.getString(R.string.reg_err_alert_timeout_title),
                context.getString(R.string.reg_err_alert_timeout_description),
                context.getString(R.string.btn_ok_2), null, ONeDialog.ImageType.CONNECTION_TIMEOUT, singleButtonCallback);
    }

    private void checkDialog() {

        if (StaticData.timeoutDialog != null) {
            StaticData.timeoutDialog.dismiss();
            // The reference is cleared after dismissing, so a later check does not dismiss the
            // same dialog again.
            StaticData.timeoutDialog = null;
        }

        if (StaticData.noInternetDialog != null) {
            StaticData.noInternetDialog.dismiss();
            StaticData.noInternetDialog = null;
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // /////////////////////////XML PARSE/////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////
    void setClassCast(Class<?> clazz) {
        // Package-private; SetupWS calls it before starting each task.
        this.classCast = clazz;
    }

    private T resultToClass(String result) throws Exception {

        String xmlRecords = "";
        try {
            // load a WHOLE XML document
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbf.newDocumentBuilder();

            ByteArrayInputStream basis = new ByteArrayInputStream(
                    result.getBytes());
            // The reply text is encoded with the platform default charset before parsing.
            Document doc = builder.parse(basis);
            // optional, but recommended
            doc.getDocumentElement().normalize();
            // Only the first element named return, at any depth, is kept; the rest of the envelope
            // is dropped.
            Node toProcess = doc.getElementsByTagName("return").item(0);
            StringWriter output = new StringWriter();

            // create string from xml tree
            Transformer transformer = TransformerFactory.newInstance()
                    .newTransformer();
            // The declaration is left out so that XStream receives just the return element as its
            // root.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,
                    "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(toProcess), new StreamResult(
                    output));
            xmlRecords = output.toString();

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            // Each checked exception is logged and rethrown unchanged, so taskEndResult's catch
            // shows the alert.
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

        if (classCast != null) {

            XStream xstream = new XStream(new DomDriver("UTF-8"));
            // Turns on XStream's default type restrictions, then allows only the types named in
            // the next two calls.
            XStream.setupDefaultSecurity(xstream);
            String beanBaseName = SoapShareBaseBean.class.getName();
            // For example, com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean gives
            // com.norlanix.brivevex.registration.bean.result, so every class in that package and
            // its subpackages is allowed.
            String beanPackage = beanBaseName.substring(0, beanBaseName.lastIndexOf('.'));
            xstream.allowTypesByWildcard(new String[]{beanPackage + ".**"});
            xstream.allowTypes(new Class[]{classCast});
            // Reply elements with no matching field are skipped instead of failing the mapping.
            xstream.ignoreUnknownElements();
            // The target class's annotations supply the aliases that bind the root and its
            // children.
            xstream.processAnnotations(classCast);

            // Every entry tag is renamed first, so "<entry>x</entry>" becomes
            // "<mapPojo>x</mapPojo>" and binds to whatever the bean maps as mapPojo.
            return (T) xstream.fromXML(xmlRecords.replaceAll("\\<entry\\>",
                    "\\<mapPojo\\>").replaceAll("\\</entry\\>", "\\</mapPojo\\>"));

        } else {

            // Reached when setClassCast was never called for this result.
            throw new Exception("soap util class cast can't be null");
        }
    }
}
