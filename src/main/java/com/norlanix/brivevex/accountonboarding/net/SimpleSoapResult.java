/*
 * Base listener for SOAP calls. It turns the raw XML reply into a bean of type T and sends it
 * either to the subclass's taskEndResult(T) or to the error alerts. The reply path saves any CSRF
 * token to AppSession, then uses resultToClass to pull out the first return element and
 * deserialize it with XStream into classCast. setClassCast must therefore be called before the
 * reply arrives; otherwise parsing throws and a general error alert is shown. Transport failures
 * go to taskEndError instead, which picks an alert from the error type and whether the device is
 * online. Subclasses may also override taskEndServerError and isSkipError.
 */
package com.norlanix.brivevex.accountonboarding.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.NetworkUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.dortaria.greatbase_aob.activity.SHBaseActivity;
import com.dortaria.greatbase_aob.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase_aob.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.dortaria.greatbase_aob.shutil.SHLog;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.SuperBaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.result.SHeader;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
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

public abstract class SimpleSoapResult<T extends SoapShareBaseBean> implements SHNetAsyncTask.ResultListener {
    /**
     * A reply counts as successful only when its header status code equals this value exactly.
     */
    private static final String CODE_SUCCESS = "0000000";
    public static final String CODE_INVALID_PHONE = "omni.003";
    public static final String CODE_UPLOAD_DOC_TIME_UP = "MIB.0000142";
    private static final String CODE_ERROR_MIB = "ERROR.MIB.9999999";
    private static final String CODE_ERROR_MIB_GENERAL = "MLEB.00940";
    private static final String CODE_ERROR_OMNI = "omni.01";
    private static final String CODE_ERROR_OMNI_99 = "omni.99";
    private static final String CODE_ERROR_SESSION_KICK = "WSS_ERROR_00006";
    private static final String CODE_ERROR_UNABLE_TO_PROCESS = "ERROR.MIB.GENERAL";
    public static final String CODE_ERROR_AREA_NOT_ALLOW = "MIB.0000130";
    public static final String CODE_ERROR_COME2BRANCH = "MIB.0000136";
    public static final String CODE_ERROR_EXIST = "MIB.0000137";
    public static final String CODE_TOO_MANY_TIME = "omni.00031";
    public static final String CODE_ERROR_INVALID_ID = "omni.09001";
    public static final String CODE_ERROR_MULTIPLE_ACCOUNT = "omni.09002";
    public static final String CODE_ERROR_VALIDATE_CODE = "omni.00025";
    /**
     * Used for resources and alerts. The kick-out paths cast it to Activity when it is not a
     * SuperBaseActivity.
     */
    private Context context;
    /**
     * Set only through setClassCast; resultToClass throws while it is null.
     */
    private Class<?> classCast;
    private static final String CODE_ERROR_SESSION_TIMEOUT = "ERROR.CCMWS.9999996";


    public SimpleSoapResult(Context context) {
        this.context = context;
    }

    @Override
    public void taskEndResult(SHINetResult result) {
        // The token is saved before parsing, so it is stored even when the reply later turns out
        // to be an error.
        if (!TextUtils.isEmpty(result.getCsrfToken())) {
            AppSession.getInstance().setSessionId(result.getCsrfToken());
        }

        try {
            T bean = resultToClass(result.getResult());

            // A null bean skips every branch below, so no callback, alert or dialog dismissal
            // happens.
            if (bean != null) {
                // If the header exists but its status code is null, equals throws here and the
                // outer catch shows the general error.
                if (bean.getObHeader() != null && bean.getObHeader().getStatusCode().equals(CODE_SUCCESS)) {
                    Gson gson = new Gson();
                    // Successful beans are logged as JSON before the subclass sees them. This path
                    // does not dismiss the loading dialog; the taskEndResult(T) override has to do
                    // that.
                    SHLog.iR(gson.toJson(bean));
                    taskEndResult(bean);
                } else {
                    SHeader header = bean.getObHeader();
                    if (header != null) {
                        SHLog.e(header.getStatusMessage());

                        boolean needToKickUser = false;
                        // The kick-out codes apply only when the context is an SHBaseActivity. For
                        // example, the same CODE_ERROR_OMNI_99 from another kind of context gets
                        // the plain alert with no logout.
                        if (context instanceof SHBaseActivity) {
                            switch (header.getStatusCode()) {
                                case CODE_ERROR_SESSION_TIMEOUT:
                                case CODE_ERROR_SESSION_KICK:
                                case CODE_ERROR_UNABLE_TO_PROCESS:
                                case CODE_ERROR_OMNI:
                                case CODE_ERROR_MIB:
                                case CODE_ERROR_OMNI_99:
                                case CODE_UPLOAD_DOC_TIME_UP:
                                    needToKickUser = true;
                            }
                        }

                        // Runs before any alert and even when isSkipError returns true, so
                        // subclasses always hear about server errors.
                        taskEndServerError(bean);

                        if (!isSkipError()) {    // To skip showing the error in a view, override isSkipError() and return true
                            if (needToKickUser) {
                                showAlertThenKickOut(context, header);
                            } else {
                                showAlertOnly(context, header);
                            }
                        }

                        // Dismissed after the alert so the error dialog appears over a finished
                        // request.
                        LoadingDialog.dismiss();
                    } else {
                        // A bean without a header cannot be classified, so the general error is
                        // shown.
                        showAlertGeneralError();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from parsing or from either callback ends here. It is printed, the
            // loading dialog is dismissed and a general error is shown.
            e.printStackTrace();
            showAlertGeneralError();
        }
    }

    /**
     * Also suppresses the general-error alert, although that path still dismisses the loading
     * dialog.
     */
    public boolean isSkipError() {
        return false;
    }

    /**
     * Empty by default; it is called with the failed bean before the alert is shown.
     */
    public void taskEndServerError(T bean) {

    }

    /**
     * Called only for beans whose header carries the success code.
     */
    public abstract void taskEndResult(T bean);

    @Override
    public void taskEndError(SHINetResult result) {
        SHLog.e("taskEndResult :" + result.getNetErrorType());

        // Only three error types have alerts. Any other type is only logged, after which the
        // loading dialog is dismissed. For example, SERVER_UNAVAILABLE while online shows an alert
        // that logs the user out, and the same type while offline shows the no-internet retry
        // dialog.
        switch (result.getNetErrorType()) {
            case SERVER_UNAVAILABLE:
                if (NetworkUtil.isOnline(context)) {
                    showAlertThenKickOut(context, context.getResources().getString(R.string.ob_err_title), context.getResources().getString(R.string.ob_err_service_unavailable), null);
                } else {
                    showAlertNoInternet();
                }

                break;
            case EXCEPTION:
                if (NetworkUtil.isOnline(context)) {
                    showAlertServerTimeOut();
                } else {
                    showAlertNoInternet();
                }
                break;
            case NO_INTERNET:
                if (NetworkUtil.isOnline(context)) {
                    showAlertServerTimeOut();
                } else {
                    showAlertNoInternet();
                }

                break;
        }

        LoadingDialog.dismiss();
    }

    private void showAlertThenKickOut(Context context, SHeader header) {
        // The status code becomes the title argument, so the dialog text reads as the code
        // followed by the message.
        showAlertThenKickOut(context, header.getStatusCode(), header.getStatusMessage(), header);
    }

    /**
     * Confirming always ends the session: goToLogout for a SuperBaseActivity, otherwise
     * StaticData.timeoutExceptionCallback. With a header, CODE_ERROR_OMNI_99 gets the
     * session-timeout title and image, and any other code gets the something-wrong title. With a
     * null header, as from taskEndError, the given title and message are shown with the
     * connection-timeout image.
     */
    private void showAlertThenKickOut(Context context, String title, String message, SHeader header) {
        MaterialDialog.SingleButtonCallback onPos = (dialog, which) -> {
            if (context instanceof SuperBaseActivity) {
                ((SuperBaseActivity) context).goToLogout();
            } else {
                StaticData.timeoutExceptionCallback.process((Activity) context);
            }
        };

        if (header != null) {
            if (header.getStatusCode().equals(CODE_ERROR_OMNI_99))
                SHAlert.showAlertDialog(context, context.getResources().getString(R.string.ob_dialog_session_timeout_title), title + " " + message, ONeDialog.ImageType.SESSION_TIMEOUT, onPos);
            else
                SHAlert.showAlertDialog(context, context.getResources().getString(R.string.ob_dialog_something_wrong_title), title + " " + message, ONeDialog.ImageType.SOMETHING_WRONG, onPos);
        } else {
            SHAlert.showAlertDialog(context, title, message, ONeDialog.ImageType.CONNECTION_TIMEOUT, onPos);
        }
    }

    private void showAlertOnly(Context context, SHeader header) {
        // Has no button callback, so the user stays on the current screen.
        SHAlert.showAlertDialog(context, context.getResources().getString(R.string.ob_dialog_something_wrong_title), header.getStatusCode() + " " + header.getStatusMessage(), ONeDialog.ImageType.SOMETHING_WRONG, null);
    }

    private void showAlertGeneralError() {
        // Dismissed first so the loading dialog is gone even when isSkipError hides the alert.
        LoadingDialog.dismiss();
        if (!isSkipError()) {
            SHAlert.showAlertDialog(context, context.getResources().getString(R.string.ob_dialog_something_wrong_title), context.getResources().getString(R.string.ob_err_service_unavailable), ONeDialog.ImageType.SOMETHING_WRONG, null);
        }
    }

    private void showAlertNoInternet() {
        // Kept in StaticData.noInternetDialog. Retry re-shows this dialog while the device is
        // still offline; once it is online, the dialog just closes and the request is not sent
        // again.
        StaticData.noInternetDialog = SHAlert.showAlertDialog(
                context,
                "",
                context.getString(R.string.no_internet_con_desc),
                context.getString(R.string.core_retry),
                null,
                ONeDialog.ImageType.NO_INTERNET_CONNECTION,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (!NetworkUtil.isOnline(context)) {
                        showAlertNoInternet();
                    }
                }
        );
    }

    private void showAlertServerTimeOut() {
        // Kept in StaticData.timeoutDialog. Pressing OK logs the user out the same way the
        // kick-out alert does.
        StaticData.timeoutDialog = SHAlert.showAlertDialog(
                context,
                context.getString(R.string.ob_err_alert_timeout_title),
                context.getString(R.string.ob_err_alert_timeout_description),
                context.getString(R.string.btn_ok_2),
                null,
                ONeDialog.ImageType.CONNECTION_TIMEOUT,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (context instanceof SuperBaseActivity)
                        ((SuperBaseActivity) context).goToLogout();
                    else
                        StaticData.timeoutExceptionCallback.process((Activity) context);
                });
    }

    /**
     * Dismisses both stored dialogs and clears the references so they are not dismissed twice.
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
     * The class must match T, because resultToClass registers this class with XStream and casts
     * the result to T.
     */
    public void setClassCast(Class<?> cast) {
        classCast = cast;
    }

    /**
     * Parses the whole SOAP reply as DOM and keeps only the first element named return, with its
     * children. It writes that element back to a string without an XML declaration and indented,
     * then converts that string into the bean.
     */
    private T resultToClass(String input) throws Exception {
        String cleanedInput = "";
        try {
            // getBytes uses the platform default charset.
            InputStream is = new ByteArrayInputStream(input.getBytes());
            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = documentBuilder.parse(is);
            doc.getDocumentElement().normalize();

            Node node = doc.getElementsByTagName("return").item(0);

            StringWriter stringWriter = new StringWriter();
            Transformer transformerXSL = TransformerFactory.newInstance().newTransformer();
            transformerXSL.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformerXSL.setOutputProperty(OutputKeys.INDENT, "yes");

            DOMSource source = new DOMSource(node);
            StreamResult streamResult = new StreamResult(stringWriter);
            transformerXSL.transform(source, streamResult);
            cleanedInput = stringWriter.toString();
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

        if (null == classCast) {
            throw new Exception("soap util class cast can't be null");
        }
        XStream xStream = new XStream(new DomDriver("UTF-8"));
        // Default security limits which types XStream will instantiate; the next two calls permit
        // classCast and the bean packages.
        XStream.setupDefaultSecurity(xStream);
        xStream.allowTypes(new Class[]{classCast});
        // Allows every class under the bean package and its subpackages. For example,
        // com.norlanix.brivevex.accountonboarding.bean.result loses ".result" and becomes
        // com.norlanix.brivevex.accountonboarding.bean.**.
        xStream.allowTypesByWildcard(new String[]{SoapShareBaseBean.class.getPackage().getName().replaceAll("\\.result$", "") + ".**"});
        // Elements with no matching field are skipped instead of failing the whole parse.
        xStream.ignoreUnknownElements();
        // Reads the XStream annotations on classCast so its aliases decide how element names map
        // to classes and fields.
        xStream.processAnnotations(classCast);

        // Every bare entry tag is renamed, so <entry><key>a</key></entry> becomes
        // <mapPojo><key>a</key></mapPojo> and binds to what the beans know as mapPojo. An entry
        // tag that carries attributes is not matched.
        cleanedInput = cleanedInput.replaceAll("\\<entry\\>", "\\<mapPojo\\>");
        cleanedInput = cleanedInput.replaceAll("\\</entry\\>", "\\</mapPojo\\>");

        // Because T is erased, this cast checks only against SoapShareBaseBean. Any other type
        // throws here and is caught in taskEndResult.
        return (T) xStream.fromXML(cleanedInput);
    }
}
