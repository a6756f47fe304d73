/*
 * Collects a loan application's contact details, requested amount and tenor, and submits them as
 * an acknowledgement request. innerContentId reads the form parameters (SKTAForm), the product and
 * the user-chosen type from the intent or the saved bundle, then picks the layout. setupLayout
 * wires the views, fills the seek bar from the form's minimum and maximum plafond, prefills email
 * and phone from ISubject, and re-evaluates the continue button whenever an input changes. On
 * continue, the email and phone are validated and copied with the other values into an InputBean,
 * which is sent through SetupWS. Both a normal result and a server error open OAKTAAckActivity
 * with the returned acknowledgement.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.kta;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.InputBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAAckgt;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAForm;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OAKTAFormInputActivity extends BaseKTAActivity {

    /**
     * KEY_KPM_INPUT_FORM and KEY_KTA_INPUT_FORM hold the same string, so both name the same intent
     * extra and bundle entry.
     */
    public static final String KEY_KPM_INPUT_FORM = "key kta input form";
    public static final String KEY_KPR_INPUT_FORM = "key kpr input form";
    /**
     * Key under which OAKTAGetStartActivity passes the SKTAForm; it is also used to save the form
     * across recreation.
     */
    public static final String KEY_KTA_INPUT_FORM = "key kta input form";

    private GreatMBInputLayout gilEmail;
    private GreatMBInputLayout gilMobileNumber;
    private GreatMBSeekBarLayout gsblDepositAmount;
    private GreatMBTextLayout gtlTenur;
    private GreatMBButtonView gobvContinue;

    /**
     * Display text of the chosen tenor, sent as the tenor value; the matching key is written into
     * ktaInputBean separately.
     */
    private String tenor;

    /**
     * Request bean filled on continue; the tenor key is written into it earlier, as soon as a
     * tenor is picked.
     */
    private InputBean ktaInputBean;

    private SKTAForm sktaForm;

    private SProductList sProductList;
    /**
     * Type string chosen on an earlier screen; it is never null after innerContentId, which turns
     * a missing value into an empty string.
     */
    private String userChoosedType;

    private GreatMBButtonView govCancelClick;

    @Override
    protected void setupData() {
    }

    /**
     * setupData is empty, so the screen's inputs are loaded here: from the intent on first start
     * and from the saved bundle after recreation. The static isKPREntry flag selects the KPR
     * layout or the default one.
     */
    @Override
    protected int innerContentId() {
        if (savedInstanceState == null) {
            userChoosedType = (String) getIntent().getSerializableExtra("USER_CHOOSED_TYPE");
            sktaForm = (SKTAForm) getIntent().getSerializableExtra(KEY_KTA_INPUT_FORM);
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
        } else {
            userChoosedType = (String) savedInstanceState.getSerializable("USER_CHOOSED_TYPE");
            sktaForm = (SKTAForm) savedInstanceState.getSerializable(KEY_KTA_INPUT_FORM);
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }

        ktaInputBean = new InputBean();

        if (userChoosedType == null)
            userChoosedType = "";
        if (isKPREntry)
            return R.layout.activity_kta_form_input_kpr;
        else
            return R.layout.activity_kta_form_input;
    }

    /**
     * Writes the same keys that innerContentId reads back, so the form, product and type survive
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("USER_CHOOSED_TYPE", userChoosedType);
        outState.putSerializable(KEY_KTA_INPUT_FORM, sktaForm);
        outState.putSerializable(KEY_KPR_INPUT_FORM, sktaForm);
        outState.putSerializable(KEY_KTA_INPUT_FORM, sktaForm);
        outState.putSerializable("openAccountProductBean", sProductList);
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();

        if (isKPREntry)
            showTitle(getString(R.string.mb2_oa_lbl_ktaYourPersonalInformation_KPR));
        else
            showTitle(getString(R.string.mb2_oa_lbl_ktaContactInformationCaps));

        gilEmail = (GreatMBInputLayout) findViewById(R.id.gilEmail);
        gilMobileNumber = (GreatMBInputLayout) findViewById(R.id.gilMobileNumber);
        gsblDepositAmount = (GreatMBSeekBarLayout) findViewById(R.id.gsblDepositAmount);
        gtlTenur = (GreatMBTextLayout) findViewById(R.id.gtlTenur);
        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        govCancelClick = (GreatMBButtonView) findViewById(R.id.govCancelClick);

        // On click only the email and phone are validated; an empty tenor or an invalid amount is
        // reflected only in the button colour set by checkContinueEmptyField.
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btn) {
                if (checkValidation()) {
                    Bundle extras = getIntent().getExtras();

                    ktaInputBean.setCif(ISubject.getInstance().getCif());
                    ktaInputBean.setCustEmail(gilEmail.getContentInput().getText().toString());
                    ktaInputBean.setCustName(ISubject.getInstance().getName());
                    ktaInputBean.setCustPhone(gilMobileNumber.getContentInput().getText().toString());

                    // Email type follows the product code type; a type other than KTA, KPR or KPM
                    // leaves it unset here.
                    if (sProductList.getProductCodeType() == SProductList.TypeProductionCode.KTA)
                        ktaInputBean.setEmailType("KTA");
                    else if (sProductList.getProductCodeType() == SProductList.TypeProductionCode.KPR)
                        ktaInputBean.setEmailType("KPR");
                    else if (sProductList.getProductCodeType() == SProductList.TypeProductionCode.KPM)
                        ktaInputBean.setEmailType("KPM");

                    // Grouping commas are stripped, e.g. an amount shown as 5,000,000 is sent as
                    // 5000000.
                    ktaInputBean.setPlafon(gsblDepositAmount.getAmount().replace(",", ""));

                    ktaInputBean.setProductCode(sProductList.getProductCode());
                    ktaInputBean.setProductName(sProductList.getProductName());
                    ktaInputBean.setTenor(tenor);
                    // When isModuleBlock is false, the user-chosen type overwrites the
                    // product-based email type set above.
                    if (!BaseOpenAccountActivity.isModuleBlock) {
                        ktaInputBean.setEmailType(userChoosedType);
                    }

                    Loading.showLoading(OAKTAFormInputActivity.this);
                    // Loading is cancelled in both callbacks before moving on; a server error also
                    // leads to the acknowledgement screen, carrying the result object it returned.
                    new SetupWS().shareKtaAndCCAcknowledgement(ktaInputBean, new SimpleSoapResult<SKTAAckgt>(OAKTAFormInputActivity.this) {

                        private boolean isSkipError;

                        @Override
                        public boolean isSkipError() {
                            return isSkipError;
                        }

                        @Override
                        public void taskEndResult(SKTAAckgt ressult) {
                            Loading.cancelLoading();
                            Intent intent = new Intent(OAKTAFormInputActivity.this, OAKTAAckActivity.class);

                            intent.putExtra("key kta ack", ressult);
                            intent.putExtra("USER_CHOOSED_TYPE", userChoosedType);
                            startActivity(intent);
                        }

                        @Override
                        public void taskEndServerError(SKTAAckgt result, boolean isKnown) {
                            // Recorded so that isSkipError() reports true once a server error has
                            // been handled here.
                            isSkipError = true;
                            Loading.cancelLoading();

                            Intent intent = new Intent(OAKTAFormInputActivity.this, OAKTAAckActivity.class);

                            intent.putExtra("key kta ack", result);
                            intent.putExtra("USER_CHOOSED_TYPE", userChoosedType);

                            startActivity(intent);
                        }
                    });
                }
            }
        });

        govCancelClick.setOnClickListener(onCancelClick);

        gilEmail.getContentInput().addTextChangedListener(new SHTextWatchBase() {

            @Override
            public void afterTextChanged(Editable s) {
                checkContinueEmptyField();
            }
        });
        gilMobileNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {

            @Override
            public void afterTextChanged(Editable s) {
                checkContinueEmptyField();
            }
        });
        // The pop-up lists the tenor display values. The chosen position indexes the same map list
        // that getTenorList walked, so the stored key matches the shown value.
        gtlTenur.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new PopListView(OAKTAFormInputActivity.this, gtlTenur, getTenorList(), new PopListView.OnSelectedStringPosition() {

                    @Override
                    public void onSelected(int position, String selectedData) {
                        tenor = selectedData;
                        gtlTenur.setContentText(selectedData);

                        ktaInputBean.setTenorKey(sktaForm.getListTenorYears().getMapPojo().get(position).getKey());

                        checkContinueEmptyField();
                    }
                });
            }
        });
        gsblDepositAmount.setTitleGravity(Gravity.START);
        gsblDepositAmount.addTextWatcher(new SHTextWatchBase() {

            @Override
            public void afterTextChanged(Editable s) {
                checkContinueEmptyField();
            }
        });

        // The seek bar is set up first, then the defaults. Setting the email and phone text fires
        // the watchers above, and the final check covers the state before any tenor is chosen.
        initSeekBarValue();
        setDefaultData();
        checkContinueEmptyField();
    }

    /**
     * Builds the display values in map order, so index i here is position i in the tenor pop-up.
     */
    private ArrayList<String> getTenorList() {
        ArrayList<String> tenorList = new ArrayList<>();
        for (int i = 0; i < sktaForm.getListTenorYears().getMapPojo().size(); i++) {
            tenorList.add(sktaForm.getListTenorYears().getMapPojo().get(i).getValue());
        }
        return tenorList;
    }

    /**
     * Sets up the amount seek bar from the form's plafond limits. Commas are removed before
     * parsing, e.g. 100,000,000 becomes 100000000. The title text depends on both the KPR entry
     * flag and the product code type. The range and default are applied only when both limits are
     * non-empty, and the starting value is the minimum.
     */
    private void initSeekBarValue() {
        String strMax = sktaForm.getMaximumPlafond().getValue().replaceAll(",", "");
        String strMin = sktaForm.getMinimumPlafond().getValue().replaceAll(",", "");

        String s_value = "";
        if(isKPREntry){
            if (sProductList.getProductCodeType() == SProductList.TypeProductionCode.KTA)
                s_value = getString(R.string.mb2_oa_lbl_ktaInputAmountNotice_KPR);
            else if (sProductList.getProductCodeType() == SProductList.TypeProductionCode.KPR)
                s_value = getString(R.string.mb2_oa_lbl_kprInputAmountNotice_KPR);
            else if (sProductList.getProductCodeType() == SProductList.TypeProductionCode.KPM)
                s_value = getString(R.string.mb2_oa_lbl_kpmInputAmountNotice_KPR);
        }else {
            if (sProductList.getProductCodeType() == SProductList.TypeProductionCode.KTA)
                s_value = getString(R.string.mb2_oa_lbl_ktaInputAmountNotice);
            else if (sProductList.getProductCodeType() == SProductList.TypeProductionCode.KPR)
                s_value = getString(R.string.mb2_oa_lbl_kprInputAmountNotice);
            else if (sProductList.getProductCodeType() == SProductList.TypeProductionCode.KPM)
                s_value = getString(R.string.mb2_oa_lbl_kpmInputAmountNotice);
        }


        gsblDepositAmount.setTitle(s_value);
        gsblDepositAmount.setErrorMessage(getString(R.string.mb2_oa_error_insufficientFunds));

        gsblDepositAmount.setCurrency("IDR");

        // The available amount is set only when a maximum is present; an empty string would make
        // Double.valueOf throw.
        if (!TextUtils.isEmpty(strMax))
            gsblDepositAmount.setAvailableAmount(Double.valueOf(strMax), false);

        gsblDepositAmount.setEnableEdit(true);

        if (!TextUtils.isEmpty(strMax) && !TextUtils.isEmpty(strMin)) {
            double minValue = Double.parseDouble(strMin);
            double maxValue = Double.parseDouble(strMax);

            if (!TextUtils.isEmpty(strMax)) {
                double maxValue2 = Double.parseDouble(strMax);
                if (maxValue2 <= maxValue) {
                    maxValue = maxValue2;
                }
            }
            // BigDecimal.toPlainString avoids exponent notation, e.g. a minimum of 10000000.0 is
            // shown as 10000000 rather than 1.0E7.
            BigDecimal defaultValue = new BigDecimal(minValue);
            gsblDepositAmount.setText(defaultValue.toPlainString());
            double newRangeValue = 500000;
            // step every Rp. 500.000
            gsblDepositAmount.setSeekbar(minValue, maxValue, newRangeValue);
        }
    }

    /**
     * Prefills the contact fields from the email and phone number held by ISubject.
     */
    private void setDefaultData() {
        gilEmail.getContentInput().setText(ISubject.getInstance().getEmail());
        gilMobileNumber.getContentInput().setText(ISubject.getInstance().getPhoneNumber());
    }

    /**
     * Only recolours the continue button: disabled look when the email, phone or tenor is empty or
     * the amount is invalid, enabled look otherwise.
     */
    private void checkContinueEmptyField() {
        if (TextUtils.isEmpty(gilEmail.getContentInput().getText().toString()) ||
                TextUtils.isEmpty(gilMobileNumber.getContentInput().getText().toString()) ||
                TextUtils.isEmpty(gtlTenur.getContentText()) ||
                gsblDepositAmount.isInvalid()) {

            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
    }

    /**
     * Short-circuits, so the phone check runs only when the email is valid.
     */
    private boolean checkValidation() {
        return MB2Validate.isValidEmail(this, gilEmail.getContentInput().getText().toString(), true) &&
                MB2Validate.isValidPhoneNum(this, gilMobileNumber.getContentInput().getText().toString(), true);
    }
}
