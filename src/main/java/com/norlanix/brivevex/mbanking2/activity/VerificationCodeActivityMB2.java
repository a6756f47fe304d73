/*
 * Collects a six-digit numeric verification token and routes it one of two ways. When a
 * risk-profile module code is passed in, the token and an action code go to the risk-profile web
 * service. On success the user goes to the screen that matches the module code. On a failure the
 * user sees either an error screen or an alert. Without a module code, the token is wrapped in a
 * BaseResponse and handed to a serializable callback from the caller, which decides what happens
 * next. setupData reads the state fields from the intent or the saved bundle, and
 * onSaveInstanceState writes them back under the same keys.
 */
package com.norlanix.brivevex.mbanking2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.model.ResponseBody;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.BaseAccountPage;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRetakeRiskProfileErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondMainActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyInputActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellInputActivity;
import com.norlanix.brivevex.mbanking2.activity.sunRetail.SunRetailIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustIntroActivity;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountMaintenanceSms;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfile;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;

/**
 * Screen hosted inside the top-bar base activity; setupData runs before setupLayout, so the click
 * handlers can rely on the fields being filled.
 */
public class VerificationCodeActivityMB2 extends BaseTopbarActivity {
    //Key Constance
    private static final String KEY_SACCOUNT_SMS_BEAN = "sAccount sms bean";
    /**
     * Key used both as the intent extra and the saved-state entry for the callback, so the
     * callback must be Serializable.
     */
    public static final String KEY_CALL_BACK = "key call back";

    public static final int VER_REQUEST_CODE = 8025;


    private SAccountMaintenanceSms sAccountMaintenanceSms;
    /**
     * Receives the token on the path without a module code; callers that pass no module code must
     * supply it, since it is called without a null check.
     */
    private VerificationCallBack callBack;
    /**
     * Kept as a field so the dialog's OK listener can hide the same host that showed it; each show
     * call replaces it.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    /**
     * Key for the module code; it is also forwarded to the error screen so that screen knows which
     * module the user came from.
     */
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";

    /**
     * Null or empty selects the callback path; U, B, S, OP, SUB, RED and SWI each pick a
     * destination after success, and any other value only dismisses the loading indicator.
     */
    private String retakeRiskProfileModule = "";
    public static final String RETAKE_RISK_PROFILE_ACTIONCODE = "actionCode_retakeriskprofile";
    /**
     * Sent together with the entered token to the risk-profile service.
     */
    private String actionCode;
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";

    /**
     * Needed only by the SUB, RED and SWI destinations, which open the unit trust screens for this
     * account.
     */
    private SAccountDetail sAccountDetail;

    public static final String KEY_IS_FROMPYMPURCH = "key call back from pp";

    /**
     * Extra keys read by the destination screens for the refreshed risk-profile expiry flag and
     * date.
     */
    public static final String RISK_PROFILE_DESC = "riskProfileDesc";
    public static final String RISK_PROFILE_DATE = "riskProfileDate";
    public static final String IS_RISK_PROFILE_EXPIRED = "isRiskProfileExpired";
    public static final String SACCOUNTDETAIL = "sAccountDetail";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_SACCOUNT_SMS_BEAN, sAccountMaintenanceSms);
        outState.putSerializable(KEY_CALL_BACK, callBack);
        outState.putString(FROM_RDB_B_SRB, retakeRiskProfileModule);
        outState.putString(RETAKE_RISK_PROFILE_ACTIONCODE, actionCode);
        outState.putSerializable(SACCOUNTDETAIL,sAccountDetail);
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_verification_code_mb2;
    }

    @Override
    protected void setupData() {
        // No saved state means a fresh launch, so the fields come from the intent; otherwise they
        // come from the bundle saved before recreation.
        if (null == savedInstanceState) {
            sAccountMaintenanceSms = (SAccountMaintenanceSms) getIntent().getSerializableExtra(KEY_SACCOUNT_SMS_BEAN);
            callBack = (VerificationCallBack) getIntent().getSerializableExtra(KEY_CALL_BACK);
            retakeRiskProfileModule = getIntent().getStringExtra(FROM_RDB_B_SRB);
            actionCode = getIntent().getStringExtra(RETAKE_RISK_PROFILE_ACTIONCODE);
            sAccountDetail = (SAccountDetail)getIntent().getSerializableExtra(SACCOUNTDETAIL);
        } else {
            sAccountMaintenanceSms = (SAccountMaintenanceSms) savedInstanceState.getSerializable(KEY_SACCOUNT_SMS_BEAN);
            callBack = (VerificationCallBack) savedInstanceState.getSerializable(KEY_CALL_BACK);
            retakeRiskProfileModule = savedInstanceState.getString(FROM_RDB_B_SRB);
            actionCode = savedInstanceState.getString(RETAKE_RISK_PROFILE_ACTIONCODE);
            sAccountDetail = (SAccountDetail)savedInstanceState.getSerializable(SACCOUNTDETAIL);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(this.getString(R.string.mb2_ao_lbl_verificationCodeCaps));

        //Button
        GreatMBButtonView gobvContinue = (GreatMBButtonView) this.findViewById(R.id.gobvContinue);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before branching, so every branch and server result must cancel
                // it, including the callback path before validation.
                Loading.showLoading(VerificationCodeActivityMB2.this);
                // The risk-profile path sends the token as typed; the six-digit length check below
                // applies only to the callback path.
                if(retakeRiskProfileModule != null && !retakeRiskProfileModule.equals("")) {
                    String enteredToken = ((GreatMBEditText)findViewById(R.id.gtvVerificationCode)).getText().toString();
                    SetupWS ws = new SetupWS();
                    ws.ntiRiskProfile(actionCode, enteredToken, new SimpleSoapResult<SNtiRiskProfile>(VerificationCodeActivityMB2.this) {
                        @Override
                        public void taskEndResult(SNtiRiskProfile sNtiRiskProfile) {
                            Loading.cancelLoading();
                            // Safe to call equals because the null and empty cases were excluded
                            // above; for example, "U" opens the unit trust intro with the returned
                            // expiry flag and date.
                            if (retakeRiskProfileModule.equals("U")) {
                                Intent intent = new Intent(VerificationCodeActivityMB2.this, UnitTrustIntroActivity.class);
                                intent.putExtra(IS_RISK_PROFILE_EXPIRED,sNtiRiskProfile.isRiskProfileExpired());
                                intent.putExtra(RISK_PROFILE_DATE,sNtiRiskProfile.getRiskProfileExpiredDate());
                                startActivity(intent);
                            } else if (retakeRiskProfileModule.equals("B")) {
                                Intent intent = new Intent(VerificationCodeActivityMB2.this, SecondaryBondMainActivity.class);
                                intent.putExtra(IS_RISK_PROFILE_EXPIRED, sNtiRiskProfile.isRiskProfileExpired());
                                intent.putExtra(RISK_PROFILE_DATE, sNtiRiskProfile.getRiskProfileExpiredDate());
                                startActivity(intent);
                            } else if (retakeRiskProfileModule.equals("S")) {
                                Intent intent = new Intent(VerificationCodeActivityMB2.this, SunRetailIntroActivity.class);
                                intent.putExtra(IS_RISK_PROFILE_EXPIRED, sNtiRiskProfile.isRiskProfileExpired());
                                intent.putExtra(RISK_PROFILE_DATE, sNtiRiskProfile.getRiskProfileExpiredDate());
                                startActivity(intent);
                            } else if (retakeRiskProfileModule.equals("OP")){
                                // Owned-product list needs no account detail, unlike SUB, RED and
                                // SWI below.
                                new BaseAccountPage.GoModule.UnitTrust().goSubOwnedProductList(VerificationCodeActivityMB2.this);
                            } else if(retakeRiskProfileModule.equals("SUB")){
                                new BaseAccountPage.GoModule.UnitTrust().goSubInputInfoActivity(VerificationCodeActivityMB2.this, sAccountDetail,true,true);
                            } else if(retakeRiskProfileModule.equals("RED")){
                                new BaseAccountPage.GoModule.UnitTrust().goToRedeem(VerificationCodeActivityMB2.this, sAccountDetail,true);
                            } else if(retakeRiskProfileModule.equals("SWI")){
                                new BaseAccountPage.GoModule.UnitTrust().goToSwitch(VerificationCodeActivityMB2.this, sAccountDetail,true);
                            }
                        }

                        @Override
                        public void taskEndServerError(SNtiRiskProfile result, boolean isLogin) {
                            Loading.cancelLoading();
                            // Only this status code opens the dedicated error screen; any other
                            // server error is shown as a wrong-token alert. The header and status
                            // code are dereferenced without null checks.
                            boolean isServiceError = result.getObHeader().getStatusCode().equals("MIB.0000175");
                            if (isServiceError) {
                                Intent intent = new Intent(VerificationCodeActivityMB2.this, NtiRetakeRiskProfileErrorActivity.class);
                                intent.putExtra(ERROR_RETAKE_RP, "ntiRiskProfileerror");
                                intent.putExtra(FROM_RDB_B_SRB, retakeRiskProfileModule);
                                startActivity(intent);
                            } else {
                                SHAlert.showAlertDialog(VerificationCodeActivityMB2.this, "Error", "Please enter correct Token");
                            }

                        }
                    });
                } else {
                    Loading.cancelLoading();
                    // Reuses the launching intent so the callback sees the caller's original
                    // extras; a blank intent is used only if none exists.
                    Intent intent = getIntent();
                    if (null == intent) {
                        intent = new Intent();
                    }

                    //pass the entered token to the callback
                    String verTokenString = ((GreatMBEditText)findViewById(R.id.gtvVerificationCode)).getText().toString();
                    // Rejects empty input and anything of five characters or fewer; combined with
                    // the six-character limit set below, only exactly six digits pass, so "12345"
                    // fails and "123456" is accepted.
                    if(TextUtils.isEmpty(verTokenString) || verTokenString.length() <= 5) {
                        SHAlert.showAlertDialog(VerificationCodeActivityMB2.this, "Error", "Please enter correct Token");
                        return;
                    }
                    // The token travels in the response-code field, so the callback reads it from
                    // baseResponse's body.
                    BaseResponse baseResponse = new BaseResponse();
                    ResponseBody responseBody = new ResponseBody();
                    responseBody.setResponseCode(verTokenString);
                    baseResponse.setResponseBody(responseBody);
                    // Passes the intent, this activity and the wrapped token; this activity does
                    // not finish itself here, so closing or navigating is left to the callback.
                    callBack.result(intent, VerificationCodeActivityMB2.this, baseResponse);
                }
            }
        });

        final GreatMBButtonView govCancelClick = (GreatMBButtonView) VerificationCodeActivityMB2.this.findViewById(R.id.govCancelClick);
        govCancelClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel just closes the screen without calling the callback.
                VerificationCodeActivityMB2.this.finish();
            }
        });

        //EditText
        final GreatMBEditText gtvVerificationCode = (GreatMBEditText) this.findViewById(R.id.gtvVerificationCode);

        //Resend Code
        GreatMBTextView gtvResendCode = (GreatMBTextView) this.findViewById(R.id.gtvResendCode);
        gtvResendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server to send a new SMS code.
                requestPerformAccountMaintenanceSmsWs();
            }
        });

        // Numeric keyboard and a six-character cap match the length rule checked on continue.
        gtvVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        gtvVerificationCode.setMaxLength(6);
        gtvVerificationCode.requestFocus();
        // Shows the keyboard at once, and resizes the layout so the buttons stay visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        GreatMBTextView gtvNeedHelp = (GreatMBTextView) findViewById(R.id.gtvNeedHelp);
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared help screen at the verification-code help page, passed under
                // the key that screen expects.
                Intent intent = new Intent(VerificationCodeActivityMB2.this, HelpOneMobileCoreActivity.class);
                intent.putExtra("key of help function url",
                        MB2HelpFunctionURL.MBModuleVerificationCode);
                startActivity(intent);
            }
        });
        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");
    }

    /**
     * The response body is ignored; the only local effect is hiding the loading indicator once the
     * call ends.
     */
    private void requestPerformAccountMaintenanceSmsWs() {
        Loading.showLoading(this);
        new SetupWS().performAccountMaintenanceSms(new SimpleSoapResult<SAccountMaintenanceSms>(this) {
            @Override
            public void taskEndResult(SAccountMaintenanceSms s) {
                Loading.cancelLoading();
            }
        });
    }

    /**
     * Shows an OK dialog with a close cross. Its OK action hides the dialog and returns to
     * BuyInputActivity; CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and
     * removes the screens above it. The launch goes through nextWithRefreshSession.
     */
    public void showErrorBuyExpiredDialog(String title, String msg) {
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);

        NormalUiDialogBean dialogBean = DialogFactory.buildOkDialogWithCross(this, title, msg,false);

        dialogFragmentShow.show(dialogBean, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase dialogBeanBase) {
                // Only the OK action id is handled, matched without regard to case; any other
                // action id from this dialog is ignored here.
                if (dialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.hide();
                    Intent intent = new Intent(VerificationCodeActivityMB2.this, BuyInputActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    nextWithRefreshSession(intent);
                }
            }
        });
    }

    /**
     * Same flow as the buy variant, but OK returns to SellInputActivity.
     */
    public void showErrorSellExpiredDialog(String title, String msg) {
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);

        NormalUiDialogBean dialogBean = DialogFactory.buildOkDialogWithCross(this, title, msg,false);

        dialogFragmentShow.show(dialogBean, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase dialogBeanBase) {
                if (dialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.hide();
                    Intent intent = new Intent(VerificationCodeActivityMB2.this, SellInputActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    nextWithRefreshSession(intent);
                }
            }
        });
    }
}
