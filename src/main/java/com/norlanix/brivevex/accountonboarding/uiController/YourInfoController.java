/*
 * Drives the onboarding screen that collects name, email, phone number and referral code. loadData
 * fills a YourInfoBean from the cached general info, and buildUi turns it into header, input and
 * footer beans. onUiClick keeps Continue enabled only while the required fields are filled.
 * onUiChange handles the header cancel, Cancel and Continue actions: each saves the form to the
 * cache, and Continue also validates it and sends the cached phone number to the server. The
 * server reply either stores the reference number and moves to the verification-code screen, or
 * raises one of two tagged dialogs. dismissDialog then picks the follow-up for that dialog by its
 * tag.
 */
package com.norlanix.brivevex.accountonboarding.uiController;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dynatrace.android.agent.Dynatrace;
import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.dortaria.greatbase_aob.shutil.SHValidate;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObVerificationCodeActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SInfoInput;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.value.YourInfoBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.InputPatternValidator;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;

import java.util.ArrayList;

public class YourInfoController extends BaseUiController {

    /**
     * Mirrors the cached general info. loadData sets it and saveData rebuilds it, and the success
     * callback reads its name.
     */
    private YourInfoBean yourInfo;

    /**
     * These initializers are compile-time constants, which lets onUiChange use the tags as switch
     * case labels. The same strings name the beans that findBean looks up and the dialog ids that
     * dismissDialog compares.
     */
    private final String nameKey = "name",
            emailKey = "email",
            phoneNumberKey = "phoneNumber",
            referralCodeKey = "referralCode",
            continueButtonTag = "btnContinue",
            cancelButtonTag = "btnCancel",
            invalidPhoneNumberTag = "invalidPhoneNumber",
            attemptTooManyTag = "dialog attempt too many",
            headerTag = "header";

    public YourInfoController(Context context) {
        super(context);
    }

    @Override
    public String getPageName() {
        return "YI";
    }

    @Override
    protected void loadData(Context context) {
        // The form's initial values come from the cached general info, so a returning user sees
        // what was last saved.
        yourInfo = new YourInfoBean();
        GeneralInfoRB temp = OnboardingCache.UserInputCache.getUserInputCache(context).getGeneralInfo();
        yourInfo.setName(temp.getFullName());
        yourInfo.setEmail(temp.getEmail());
        yourInfo.setPhoneNo(temp.getPhoneNumber());
        yourInfo.setReferralCode(temp.getReferralCode());
    }

    @Override
    protected void buildUi(Context context) {
        // The header is built with the CANCEL action type, which onUiChange checks before treating
        // a header event as a quit request.
        UiBean header = new UiBean(headerTag, new UiObHeaderBean(context.getString(R.string.ob_lbl_your_information),
                "",
                false,
                UiObHeaderBean.TypeActionClick.CANCEL));
        header.setUiAction(UiBean.Ui1Action.CLICK);

        addHeader(header);

        addContent(new UiBean("ui tag none",
                new UiObSubHeaderBean(
                        context.getString(R.string.ob_lbl_account_information)
                )));

        addContent(new UiBean(nameKey,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_name),
                        yourInfo.getName(),
                        context.getString(R.string.ob_hint_enter_your_name),
                        100
                )));

        addContent(new UiBean(emailKey,
                UiObInputLayoutBean.newInstanceEmail(
                        context.getString(R.string.ob_lbl_email_address),
                        yourInfo.getEmail(),
                        context.getString(R.string.ob_hint_enter_email_address)
                )));

        addContent(new UiBean(phoneNumberKey,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_your_phone_number),
                        yourInfo.getPhoneNo(),
                        context.getString(R.string.ob_hint_enter_phone_number),
                        13
                )));

        addContent(new UiBean(referralCodeKey,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_referral_code),
                        yourInfo.getReferralCode(),
                        context.getString(R.string.ob_hint_enter_referral_code),
                        32
                )));


        // Cancel gets the CLICK action. The continue bean gets no action set here; its enabled
        // state is driven from onUiClick.
        final UiBean cancelBean = new UiBean(cancelButtonTag,
                UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        cancelBean.setUiAction(UiBean.Ui1Action.CLICK);

        final UiBean continueBean = new UiBean(continueButtonTag,
                UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        addFooter(cancelBean, continueBean);

        // Process button enable;
        onUiClick(null, null, context, continueBean, null);
    }

    /**
     * Runs the base handling first and then rechecks completeness, so Continue follows every click
     * on the form.
     */
    @Override
    public void onUiClick(ViewGroup[] views, View view, Context context, UiBean bean, DialogResultListener listener) {
        super.onUiClick(views, view, context, bean, listener);
        setBeanEnabled(views, findBean(continueButtonTag), isFormComplete());
    }

    @Override
    protected void saveData(Context context) {
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB temp = cacheUserInputRequestBean.getGeneralInfo();

        temp.setFullName(findBean(nameKey).getUiObInputLayoutBean().getResultInputValue());
        temp.setEmail(findBean(emailKey).getUiObInputLayoutBean().getResultInputValue());
        temp.setPhoneNumber(findBean(phoneNumberKey).getUiObInputLayoutBean().getResultInputValue());
        temp.setReferralCode(findBean(referralCodeKey).getUiObInputLayoutBean().getResultInputValue());

        // Save to cache
        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);

        yourInfo = new YourInfoBean();
        yourInfo.setName(temp.getFullName());
        yourInfo.setEmail(temp.getEmail());
        yourInfo.setPhoneNo(temp.getPhoneNumber());
        yourInfo.setReferralCode(temp.getReferralCode());
        OnboardingCache.UserInputCache.saveYourInfo(context, yourInfo);
    }

    @Override
    public void onUiChange(ViewGroup[] views, View view, Context context, UiBean bean, DialogResultListener listener) {
        // All three branches save first, so input survives whether the user quits or continues.
        switch (bean.getTag()) {
            case headerTag:
                if (bean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.CANCEL)) {
                    // Saving happens before the quit dialog is shown, so the cache already holds
                    // the latest input if the user leaves.
                    saveData(context);
                    ((BaseActivity) context).hideSoftInput(view);
                    listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                }
                break;
            case continueButtonTag:
                // Validation failure stops here, before anything is saved or sent.
                if (!validateForm(context))
                    return;
                // saveData must run before submitInfo, because submitInfo reads the phone number
                // from the cache and not from the form.
                saveData(context);
                submitInfo(context, listener);
                break;
            case cancelButtonTag:
                saveData(context);
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
        }
    }

    @Override
    public void dismissDialog(ViewGroup[] views, Context context, FrameLayout view, UiDialogBaseBean uiDialogBaseBean, String s) {
        // The dialog frame is always hidden. Invalid-phone has no further action. The
        // attempt-too-many dialog logs the user out. Any other dialog id is passed to the
        // background upload helper with the dialog and its string.
        view.setVisibility(View.GONE);
        if (!uiDialogBaseBean.getDialogId().equals(invalidPhoneNumberTag)) {
            if (uiDialogBaseBean.getDialogId().equals(attemptTooManyTag)) {
                ((BaseActivity) context).goToLogout();
            } else
                UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, uiDialogBaseBean, s);
        }
    }

    /**
     * Shows loading and sends only the cached phone number. The anonymous callback either finishes
     * onboarding for this step or maps known server status codes to dialogs.
     */
    private void submitInfo(final Context context, final DialogResultListener listener) {
        LoadingDialog.show(context);
        final SetupWS wsClass = new SetupWS();
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB temp = cacheUserInputRequestBean.getGeneralInfo();

        wsClass.accountOnBoardingInfoInput( temp.getPhoneNumber() , new SimpleSoapResult(context) {
            // Set true by onInfoFailed for the two handled status codes, and returned by
            // isSkipError.
            boolean skipError = false;
            @Override
            public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                onInfoSubmitted((SInfoInput) soapShareBaseBean);
            }

            @Override
            public void taskEndServerError(SoapShareBaseBean soapShareBaseBean) {
                onInfoFailed((SInfoInput) soapShareBaseBean);
            }

            // The returned reference number is stored in the app cache and, below, in both
            // reference-number fields of the cached general info. Only then does loading close and
            // the verification-code screen open.
            public void onInfoSubmitted(SInfoInput result) {
                Dynatrace.identifyUser(yourInfo.getName());
                // Save receive reference number to app
                OnboardingCache.UserInputCache.saveReferenceNumber(context,
                        result.getAccountOnBoarding().getReferenceNumber());
                // Save receive reference number to cache Input
                CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
                cacheUserInputRequestBean.getGeneralInfo().setReferenceNumber(
                        result.getAccountOnBoarding().getReferenceNumber());
                cacheUserInputRequestBean.getGeneralInfo().setReferenceNumber19003(
                        result.getAccountOnBoarding().getReferenceNumber());
                OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);

                // Stop loading
                LoadingDialog.dismiss();

                // Go to next screen
                Intent intent = new Intent(context, ObVerificationCodeActivity.class);
                context.startActivity(intent);
            }

            @Override
            public boolean isSkipError() {
                return skipError;
            }

            public void onInfoFailed(SInfoInput result) {
                // Status "omni.003" shows a fixed invalid-phone dialog tagged
                // invalidPhoneNumberTag, and dismissDialog only hides it. Status "omni.00031"
                // shows a dialog built from the server's error title and content, tagged
                // attemptTooManyTag, and dismissDialog logs the user out for it. Any other code
                // leaves skipError false.
                if (result.getObHeader().getStatusCode().equals("omni.003")) { // Phone number invalid
                    ArrayList<UiBaseButtonStyle> listBtnInvalidPhoneWrongNum = new ArrayList<>();
                    listBtnInvalidPhoneWrongNum.add(new UiButtonStyle2Bean(context.getString(R.string.btn_ok), UiObButtonBean.ButtonType.TYPE_1));
                    UiDialogStyle1Bean bean = UiDialogStyle1Bean.newInstance3view(invalidPhoneNumberTag,
                            R.drawable.ic_call,
                            context.getString(R.string.ob_dialog_invalid_phone_number_title),
                            context.getString(R.string.ob_dialog_invalid_phone_number_desc),
                            listBtnInvalidPhoneWrongNum);

                    listener.onResult(bean);
                    LoadingDialog.dismiss();
                    skipError = true;
                } else if (result.getObHeader().getStatusCode().equals("omni.00031")) {
                    LoadingDialog.dismiss();
                    ArrayList<UiBaseButtonStyle> listBtnPersonalInfo = new ArrayList<>();
                    listBtnPersonalInfo.add(new UiButtonStyle2Bean(context.getString(R.string.btn_ok), UiObButtonBean.ButtonType.TYPE_1));

                    UiDialogStyle1Bean bean = UiDialogStyle1Bean.newInstance3viewWithDesc(attemptTooManyTag,
                            R.drawable.ic_come_to_branch,
                            result.getErrorTitle(),
                            "",
                            result.getErrorContent(),
                            listBtnPersonalInfo);

                    listener.onResult(bean);
                    skipError = true;
                }
            }
        });
    }

    /**
     * Referral code is not checked, so it may be left empty. The other three must be non-empty for
     * Continue to be enabled.
     */
    private boolean isFormComplete() {
        if (TextUtils.isEmpty(findBean(nameKey).getUiObInputLayoutBean().getResultInputValue())) {
            return false;
        }
        if (TextUtils.isEmpty(findBean(emailKey).getUiObInputLayoutBean().getResultInputValue())) {
            return false;
        }
        if (TextUtils.isEmpty(findBean(phoneNumberKey).getUiObInputLayoutBean().getResultInputValue())) {
            return false;
        }
        return true;
    }

    /**
     * Checks run in order name, email, phone and referral code. The first failure shows one alert
     * and returns false, so later fields are not checked and only one message appears at a time.
     */
    private boolean validateForm(Context mContext) {
        if (!InputPatternValidator.isMatchingFirstRule(findBean(nameKey).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(mContext, mContext.getString(R.string.ob_err_title),
                    mContext.getString(R.string.ob_err_please_enter_a_valid_name));
            return false;
        }
        if (!SHValidate.isValidEmail(mContext, findBean(emailKey).getUiObInputLayoutBean().getResultInputValue(), false)) {
            SHAlert.showAlertDialog(mContext, mContext.getString(R.string.ob_err_title),
                    mContext.getString(R.string.ob_err_please_enter_a_valid_email_add));
            return false;
        }
        if (!SHValidate.isValidPhoneNum(mContext, findBean(phoneNumberKey).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(mContext, mContext.getString(R.string.ob_err_title),
                    mContext.getString(R.string.ob_err_please_enter_valid_phone_number));
            return false;
        }
        if (!InputPatternValidator.isMatchingSecondRule(findBean(referralCodeKey).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(mContext, mContext.getString(R.string.ob_err_title),
                    mContext.getString(R.string.ob_err_please_enter_referral_code));
            return false;
        }
        return true;
    }
}
