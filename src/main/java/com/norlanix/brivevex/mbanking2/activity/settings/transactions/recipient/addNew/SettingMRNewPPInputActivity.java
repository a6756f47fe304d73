/*
 * Collects the details for a new payment or purchase recipient and saves them through web calls.
 * The user picks a biller from the group held in the inherited settingMRResultBean, then types a
 * customer id (or second label) and an alias; each input is written straight into the bean's
 * payment/purchase record. Continue validates the alias, then checks the payee with the server; if
 * the payee is new, the reference number is kept and OTP verification starts. The server type
 * picks how verification runs. Every successful path ends in callSavePayee, which saves the payee
 * and opens SettingMRNewAckActivity with an error flag.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.share.ShareNotFoundDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.SettingMRResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObPaymentBillerBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManRecBeneficiary;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneCheckPayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneSavePayee;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class SettingMRNewPPInputActivity extends BaseSettingManageRecipientActivity {
    /**
     * Serves as both the intent extra read in setupData and the bundle key written in
     * onSaveInstanceState, so the title survives the activity being recreated.
     */
    public static final String KEY_SETTING_PP_INPUT_TITLE = "key setting pp input title";

    /*  Layout usage    */
    // Content
    private GreatMBTextLayout gtlONorLabel1;
    /**
     * Holds the meter number or customer id for PAYMENT, or the group's second label value for
     * PURCHASE; setupLayout limits it to numeric input of at most 50 characters.
     */
    private GreatMBInputLayout gilCustIdOrLabel2;
    private GreatMBInputLayout gilAlias;

    /**
     * Top bar title, taken from the intent on first creation and from saved state afterwards.
     */
    private String title;

    @Override
    protected int innerContentId() {
        return R.layout.content_setting_mr_new_pp_input;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated activity would read the title from savedInstanceState and get
        // null instead of the intent value.
        outState.putString(KEY_SETTING_PP_INPUT_TITLE, title);
    }

    @Override
    protected void setupData() {
        // savedInstanceState is a field of the base class; null means first creation, so the
        // caller's intent is the only source of the title.
        if (savedInstanceState == null) {
            title = getIntent().getStringExtra(KEY_SETTING_PP_INPUT_TITLE);
        } else {
            title = savedInstanceState.getString(KEY_SETTING_PP_INPUT_TITLE);
        }
    }

    @Override
    protected void setupLayout() {
        // Top arrow header
        initTitle(settingMRResultBean.getBeneType());

        // Top bar
        showBack();
        showTitle(title);
        setTopbarWhite();

        // Content
        gtlONorLabel1 = findViewById(R.id.gtlONorLabel1);
        gilCustIdOrLabel2 = findViewById(R.id.gilCustIdOrLabel2);
        gilAlias = findViewById(R.id.gilAlias);

        // Alias is capped at 20 characters; the customer id field accepts numeric input only, up
        // to 50 characters.
        gilCustIdOrLabel2.getContentInput().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        gilCustIdOrLabel2.getContentInput().setMaxLength(50);
        gilAlias.getContentInput().setMaxLength(20);

        gtlONorLabel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilt on each tap from the biller group, so list positions line up with
                // indices in getObPaymentBillerBean().
                ArrayList<MapPojo> mapPojos = generateOrganizationNameOrLabel1List();
                new PopListView(SettingMRNewPPInputActivity.this, view,
                        mapPojos, new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo model) {
                        // The selected position indexes the same list the popup was built from;
                        // picking the third row (position 2) stores the third biller bean as the
                        // chosen organization.
                        SPPObPaymentBillerBean sppObPaymentBillerBean = settingMRResultBean.getPaymentPurchaseInstance()
                                .getSppBillerGroupBean().getObPaymentBillerBean().get(position);
                        settingMRResultBean.getPaymentPurchaseInstance().setOrganizationNameOrLabel1(sppObPaymentBillerBean);
                        gtlONorLabel1.setContentText(model.getValue());
                        checkAndEnableContinue();
                    }
                });
            }
        });

        gilCustIdOrLabel2.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit copies the raw text into the bean, so validation and the web calls
                // read the bean rather than the view.
                settingMRResultBean.getPaymentPurchaseInstance().setCustomerIdOrLabel2(editable.toString());
                checkAndEnableContinue();
            }
        });

        gilAlias.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                settingMRResultBean.getPaymentPurchaseInstance().setAlias(editable.toString());
                checkAndEnableContinue();
            }
        });

        // onCancelClick is inherited from the base activity.
        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);

        findViewById(R.id.gbvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // localValidate returns false only when a non-empty alias fails
                // MB2Validate.isValidSymbolAlias; in that case no request is sent.
                if (!localValidate()) {
                    return;
                }

                Loading.showLoading(SettingMRNewPPInputActivity.this);
                SettingMRResultBean.ResultPaymentPurchase paymentPurchase = settingMRResultBean.getPaymentPurchaseInstance();
                // Sends the chosen biller's code, the entered customer id and the biller id. A
                // biller must already be selected, because getOrganizationNameOrLabel1() is
                // dereferenced here.
                new SetupWS().manageBeneficiaryCheckPayee(
                        paymentPurchase.getOrganizationNameOrLabel1().getBillerCd(),
                        paymentPurchase.getCustomerIdOrLabel2(), paymentPurchase.getOrganizationNameOrLabel1().getBillerId(),
                        new SimpleSoapResult<SManageBeneCheckPayee>(SettingMRNewPPInputActivity.this) {
                            // Set to true by taskEndServerError for the account-not-found status,
                            // and reported back through isSkipError().
                            boolean isSkipError;

                            @Override
                            public void taskEndResult(SManageBeneCheckPayee result) {
                                Loading.cancelLoading();
                                // The flow only continues for a payee that is not yet on file. Its
                                // refNo is stored in the bean because callSavePayee sends it with
                                // the save request.
                                if (!result.isPayeeIsExisting()) {
                                    settingMRResultBean.getPaymentPurchaseInstance().setRefNo(result.getRefNo());
                                    Intent intent;
                                    SHEServerType serverType = NetProperty.getInstance().getServerType();
                                    // For LOCAL, PHILEO, SIT and vSIT, VerificationCodeActivityMB2
                                    // is started directly with the callback as an extra, and the
                                    // callback's result() saves the payee. For UAT, vUAT and PRO,
                                    // VerificationCodeHelper is used, and the outcome is handled
                                    // in onActivityResult via callUATPRO.
                                    switch (serverType) {
                                        case LOCAL:
                                        case PHILEO:
                                        case SIT:
                                        case vSIT:
                                            intent = new Intent(SettingMRNewPPInputActivity.this, VerificationCodeActivityMB2.class);
                                            // The callback carries the bean as a Serializable so
                                            // it can travel inside the intent. Being a static
                                            // nested class, it holds no reference to this
                                            // activity.
                                            intent.putExtra("key call back", new VerificationSettingPPInput(settingMRResultBean));
                                            nextWithRefreshSession(intent);
                                            break;
                                        case UAT:
                                        case vUAT:
                                        case PRO:
                                            VerificationCodeHelper.goVerification(SettingMRNewPPInputActivity.this, new VerificationSettingPPInput(settingMRResultBean));
                                            break;
                                    }
                                } else {
                                    // When the check reports an existing payee, a non-cancelable
                                    // dialog is shown and no verification or save happens.
                                    ShareNotFoundDialogFragment mRsAlertDialogFragment = ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(
                                            getString(R.string.mb2_settings_lbl_recipientNotFound),
                                            getString(R.string.mb2_settings_lbl_recipientNotFoundDesc),
                                            getString(R.string.mb2_share_lbl_ok)));
                                    mRsAlertDialogFragment.show(getSupportFragmentManager(), "ShareNotFoundDialogFragment");
                                    mRsAlertDialogFragment.setCancelable(false);
                                }

                            }

                            @Override
                            public boolean isSkipError() {
                                return isSkipError;
                            }

                            @Override
                            public void taskEndServerError(SManageBeneCheckPayee result, boolean isSkipError) {

                                // Only the account-not-found status code is handled here: the
                                // error is marked as skipped and a dialog is shown instead.
                                if (BaseTopbarActivity.isAccountNotFoundErrorCodeSettingMRPP(result.getObHeader().getStatusCode())) {
                                    this.isSkipError = true;
                                    ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(
                                            getString(R.string.mb2_settings_lbl_recipientAccNotFound),
                                            getString(R.string.mb2_settings_lbl_recipientAccNotFoundDesc),
                                            getString(R.string.mb2_share_lbl_ok)))
                                            .show(getSupportFragmentManager(), ShareNotFoundDialogFragment.class.getName());
                                }
                            }
                        });
            }
        });

        prepareScreen();
        setDefaultValue();
    }

    private void prepareScreen() {
        // PAYMENT uses fixed string resources. Any other type takes its headers from the biller
        // group's label1 and label2, and each hint is the select or enter string, a space, then
        // that label.
        if (settingMRResultBean.getBeneType() == SSetManRecBeneficiary.BeneType.PAYMENT) {
            gtlONorLabel1.setHeaderText(getString(R.string.mb2_settings_lbl_recipientOrganizationName));
            gtlONorLabel1.setContentHint(getString(R.string.mb2_settings_lbl_recipientChooseOrganizationName));

            gilCustIdOrLabel2.setHeaderText(getString(R.string.mb2_settings_lbl_recipientMeterNumberCustId));
            gilCustIdOrLabel2.getContentInput().setHint(getString(R.string.mb2_settings_lbl_recipientEnterMeterNumberCustId));
        } else { // PURCHASE
            gtlONorLabel1.setHeaderText(settingMRResultBean.getPaymentPurchaseInstance().getSppBillerGroupBean().getLabel1());
            gtlONorLabel1.setContentHint(getString(R.string.mb2_settings_lbl_recipientSelect) + " " + settingMRResultBean.getPaymentPurchaseInstance().getSppBillerGroupBean().getLabel1());

            gilCustIdOrLabel2.setHeaderText(settingMRResultBean.getPaymentPurchaseInstance().getSppBillerGroupBean().getLabel2());
            gilCustIdOrLabel2.getContentInput().setHint(getString(R.string.mb2_settings_lbl_recipientEnter) + " " + settingMRResultBean.getPaymentPurchaseInstance().getSppBillerGroupBean().getLabel2());
        }
    }

    /**
     * Pushes values already in the bean back into the views, for example when the bean was filled
     * earlier. A missing biller shows an empty string.
     */
    private void setDefaultValue() {
        SettingMRResultBean.ResultPaymentPurchase resultPP = settingMRResultBean.getPaymentPurchaseInstance();

        gtlONorLabel1.setContentText(resultPP.getOrganizationNameOrLabel1() != null ? resultPP.getOrganizationNameOrLabel1().getBillerName() : "");
        gilCustIdOrLabel2.getContentInput().setText(resultPP.getCustomerIdOrLabel2());
        gilAlias.getContentInput().setText(resultPP.getAlias());
    }

    /**
     * The verification flow invokes this callback; index 0 of its serializables is the bean passed
     * to the constructor in setupLayout.
     */
    private static class VerificationSettingPPInput extends VerificationCallBack {
        /**
         * A fixed serialVersionUID keeps the serialized callback readable when it is passed
         * through intents.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationSettingPPInput(Serializable... serializable) {
            super(serializable);
        }

        @Override
        public void result(Intent nextIntent, Activity current, String otp) {
            callSavePayee(nextIntent, current, (SettingMRResultBean) getSerializables().get(0), otp);
        }

        @Override
        public void result(Intent nextIntent, Activity current, BaseResponse response) {
            // The OTP comes from the response body's response code when it is present and
            // non-empty; a null response or an empty code gives "".
            String otp = (response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode()))
                    ? response.getResponseBody().getResponseCode()
                    : "";
            callSavePayee(nextIntent, current, (SettingMRResultBean) getSerializables().get(0), otp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only UAT, vUAT and PRO handle activity results here; the other server types finish
        // through the callback carried by the intent.
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType) {
            case LOCAL:
            case PHILEO:
            case SIT:
            case vSIT:
                break;
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, intent);
                break;
        }
    }


    private void callUATPRO(int requestCode, int resultCode, Intent data) {

        // HIT_MAXIMUN_VERI logs the user out, SUCESS_OTP saves with an empty OTP, and FAILED_OTP
        // shows a retry alert; any other result does nothing. A null data intent is replaced by a
        // new one, because callSavePayee calls setClass and putExtra on it.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP: // Sucessful
                callSavePayee(data == null ? new Intent(SettingMRNewPPInputActivity.this, VerificationCodeActivityMB2.class) : data,
                        SettingMRNewPPInputActivity.this, settingMRResultBean, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error),
                        getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
        }
    }

    /**
     * Maps each biller to MapPojo(billerCd, billerName) in list order; onSelected in setupLayout
     * depends on this order to map a position back to its bean.
     */
    private ArrayList<MapPojo> generateOrganizationNameOrLabel1List() {
        ArrayList<MapPojo> result = new ArrayList<>();

        for (SPPObPaymentBillerBean model : settingMRResultBean.getPaymentPurchaseInstance()
                .getSppBillerGroupBean().getObPaymentBillerBean()) {
            result.add(new MapPojo(model.getBillerCd(), model.getBillerName()));
        }

        return result;
    }

    /**
     * Colors Continue as enabled only when a biller is chosen and both the customer id and the
     * alias are non-empty; clearing either field flips it back on the next watcher call.
     */
    private void checkAndEnableContinue() {
        SettingMRResultBean.ResultPaymentPurchase resultPurchasePayment = settingMRResultBean.getPaymentPurchaseInstance();
        if (resultPurchasePayment.getOrganizationNameOrLabel1() != null
                && resultPurchasePayment.getCustomerIdOrLabel2() != null && !TextUtils.isEmpty(resultPurchasePayment.getCustomerIdOrLabel2())
                && !TextUtils.isEmpty(resultPurchasePayment.getAlias())) {
            ((GreatMBButtonView) (findViewById(R.id.gbvContinue))).updateEnabledColor(Boolean.TRUE);
        } else {
            ((GreatMBButtonView) (findViewById(R.id.gbvContinue))).updateEnabledColor(Boolean.FALSE);
        }
    }

    /**
     * An empty alias passes, because only a non-empty alias is checked for allowed symbols.
     */
    private boolean localValidate() {
        SettingMRResultBean.ResultPaymentPurchase resultPurchasePayment = settingMRResultBean.getPaymentPurchaseInstance();

        if (TextUtils.isEmpty(resultPurchasePayment.getAlias())) return true;
        if (!MB2Validate.isValidSymbolAlias(this, resultPurchasePayment.getAlias())) {
            return false;
        }

        return true;
    }

    /**
     * Static so the serialized callback can call it without an activity reference. The context
     * must be a FragmentActivity for the dialog cast in the error path. The ack screen is opened
     * by retargeting the given intent with setClass, so any extras already on it are kept.
     */
    private static void callSavePayee(Intent data, Context context, SettingMRResultBean settingMRResultBean, String otp) {
        Loading.showLoading(context);
        SettingMRResultBean.ResultPaymentPurchase resultPurchasePayment = settingMRResultBean.getPaymentPurchaseInstance();

        // Arguments are the OTP, biller id, customer id, the refNo from the payee check, an empty
        // string, and the alias.
        new SetupWS().manageBeneficiarySavePayee(otp,
                resultPurchasePayment.getOrganizationNameOrLabel1().getBillerId(),
                resultPurchasePayment.getCustomerIdOrLabel2(),
                resultPurchasePayment.getRefNo(),
                "",
                settingMRResultBean.getPaymentPurchaseInstance().getAlias(), new SimpleSoapResult<SManageBeneSavePayee>(context) {
                    boolean isSkipError;

                    @Override
                    public void taskEndResult(SManageBeneSavePayee result) {
                        Loading.cancelLoading();
                        data.setClass(context, SettingMRNewAckActivity.class);
                        // The ack screen reads this flag; false means the save succeeded.
                        data.putExtra("key setting add is error", false);
                        context.startActivity(data);
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkipError;
                    }

                    @Override
                    public void taskEndServerError(SManageBeneSavePayee result, boolean isSkipError) {
                        // Keeps the incoming skip flag; it is forced to true below for the
                        // account-not-found status.
                        this.isSkipError = isSkipError;
                        if (BaseTopbarActivity.isAccountNotFoundErrorCodeSettingMRPP(result.getObHeader().getStatusCode())) {
                            this.isSkipError = true;
                            ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(
                                    context.getString(R.string.mb2_settings_lbl_recipientAccNotFound),
                                    context.getString(R.string.mb2_settings_lbl_recipientAccNotFoundDesc),
                                    context.getString(R.string.mb2_share_lbl_ok)))
                                    .show(((FragmentActivity) context).getSupportFragmentManager(), ShareNotFoundDialogFragment.class.getName());
                        } else if (isSkipError) {
                            // For other errors the user reaches the ack screen, with the error
                            // flag set to true, only when the skip flag is set; otherwise nothing
                            // more happens here.
                            Loading.cancelLoading();
                            data.setClass(context, SettingMRNewAckActivity.class);
                            data.putExtra("key setting add is error", true);
                            context.startActivity(data);
                        }
                    }
                });
    }

    // Top Layout
    private void initTitle(SSetManRecBeneficiary.BeneType beneType) {
        // Sets the header text for PAYMENT and PURCHASE; any other type leaves the header
        // unchanged.
        switch (beneType) {
            case PAYMENT:
                ((GreatMBHeaderWithArrow) (findViewById(R.id.gmbhwaTitle))).getGtvHeader().setText(getString(R.string.mb2_settings_lbl_recipientPaymentInformationCaps));
                break;
            case PURCHASE:
                ((GreatMBHeaderWithArrow) (findViewById(R.id.gmbhwaTitle))).getGtvHeader().setText(getString(R.string.mb2_settings_lbl_recipientPurchaseInformationCaps));
                break;
        }

    }
}
