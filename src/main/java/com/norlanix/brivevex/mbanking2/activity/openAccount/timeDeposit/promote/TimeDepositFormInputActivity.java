/*
 * Collects the input for opening a time deposit: the source account, a deposit amount on a seek
 * bar, tenor, maturity instruction, interest payment, an optional promo code, email and phone. The
 * product details and the interest payment options come from the launching intent, or from saved
 * state after recreation, and every selection or text change writes into the inherited
 * timeDepositResultBean and then refreshes the enabled colour of the calculate and continue
 * buttons. Choosing a tenor or maturity clears the old interest payment and rate, then asks the
 * service for new payment options. Calculate asks the service for a rate; continue validates,
 * stores email and phone, requests an opening confirmation and opens the confirmation screen with
 * its result.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.fragment.SingleSelectionDialogFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TimeDepositMaturity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositCalculateInterest;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetDetails;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetInterestPymnt;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositOpeningConf;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.math.BigDecimal;

/**
 * Second step of the time deposit flow; the screen also receives maturity choices back from
 * SingleSelectionDialogFragment through singleSelectionDialogSelected.
 */
public class TimeDepositFormInputActivity  extends BaseTimeDepositActivity implements SingleSelectionDialogFragment.DialogFragmentCallback{

    private GreatMBAccountCustomView gacvSof;
    private GreatMBInputLayout gilEmail, gilPhone, gtlPromo;
    private GreatMBTextLayout gtlTenur, gtlMaturityInstruction, gtlInterestPymt;
    private GreatMBTextView3T gtv3TInterest;
    private GreatMBButtonView gobvContinue,govCancelClick, gobvCalcInterest;
    private  GreatMBSeekBarLayout gsblDepositAmount;

    /**
     * Product details supplying the tenor list, maturity instruction list, currency and min/max
     * amounts; set once in setupData and only read afterwards.
     */
    private STimeDepositGetDetails sTimeDepositGetDetails;
    /**
     * Interest payment options for the current tenor and maturity; replaced each time callInterest
     * gets a result, and enableSelection reads its list size, so it must be non-null by the end of
     * setupLayout.
     */
    private STimeDepositGetInterestPymnt sTimeDepositGetInterestPymnt;

    /**
     * Hosts the promo help popup in flDialogContainer; a new helper is built on every click of the
     * promo help icon and is kept so the action callback can dismiss it.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;

    /**
     * Used both as intent extra keys by the launching screen and as saved-state keys, so both
     * sides must use these same constants.
     */
    public static final String KEY_TIME_DEPOSIT_GET_DETAILS = "time_deposit_get_details";
    public static final String KEY_TIME_DEPOSIT_GET_INTEREST = "time_depost_get)interest";

    @Override
    protected int innerContentId() {
        return R.layout.activity_time_deposit_form_input;
    }

    /**
     * Keeps both service results across recreation so setupData can restore them instead of
     * reading the intent again.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TIME_DEPOSIT_GET_DETAILS, sTimeDepositGetDetails);
        outState.putSerializable(KEY_TIME_DEPOSIT_GET_INTEREST, sTimeDepositGetInterestPymnt);

    }

    @Override
    protected void setupData() {
        // After recreation the saved state wins over the intent; the launching screen must put
        // both extras, since the layout code reads both objects without null checks.
        if (savedInstanceState==null) {
            sTimeDepositGetDetails = (STimeDepositGetDetails) getIntent().getSerializableExtra(KEY_TIME_DEPOSIT_GET_DETAILS);
            sTimeDepositGetInterestPymnt = (STimeDepositGetInterestPymnt) getIntent().getSerializableExtra(KEY_TIME_DEPOSIT_GET_INTEREST);
        } else {
            sTimeDepositGetDetails = (STimeDepositGetDetails) savedInstanceState.getSerializable(KEY_TIME_DEPOSIT_GET_DETAILS);
            sTimeDepositGetInterestPymnt = (STimeDepositGetInterestPymnt) savedInstanceState.getSerializable(KEY_TIME_DEPOSIT_GET_INTEREST);
        }

        // Placing the details in the shared bean lets later steps that read the bean see them.
        timeDepositResultBean.setsTimeDepositGetDetails(sTimeDepositGetDetails);
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();

        showTitle(getString(R.string.mb2_oa_lbl_timeDeposit));
        setTopbarWhite();
        // Copies the account UUID and the product currency into the bean here because
        // initSeekBarValue below reads the currency from the bean.
        setDataToResultBean();

        gacvSof = (GreatMBAccountCustomView) findViewById(R.id.gacvSof);
        gilEmail = (GreatMBInputLayout) findViewById(R.id.gilEmail);
        gilPhone = (GreatMBInputLayout) findViewById(R.id.gilPhone);
        gtlTenur = (GreatMBTextLayout) findViewById(R.id.gtlTenur);
        gtlMaturityInstruction = (GreatMBTextLayout) findViewById(R.id.gtlMaturityInstruction);
        gtlInterestPymt = (GreatMBTextLayout) findViewById(R.id.gtlInterestPymt);
        gtlPromo = (GreatMBInputLayout) findViewById(R.id.gtlPromo);
        gtv3TInterest = (GreatMBTextView3T) findViewById(R.id.gtv3TInterest);
        gobvCalcInterest = (GreatMBButtonView) findViewById(R.id.gobvCalcInterest);
        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        govCancelClick = (GreatMBButtonView) findViewById(R.id.govCancelClick);
        gsblDepositAmount = (GreatMBSeekBarLayout) findViewById(R.id.gsblDepositAmount);


        // Each amount edit refreshes the buttons and stores the seek bar amount in the bean, so
        // the calculate request sends the latest amount.
        gsblDepositAmount.addTextWatcher(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkCalcInterestEmptyField();
                timeDepositResultBean.setDepositAmount(gsblDepositAmount.getAmount());
            }
        });

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when checkValidation passes; email and phone are copied
                // into the bean first because the confirmation request sends the whole bean.
                if (checkValidation()) {
                    defineInputData();
                    requestTimeDepositConfirmationWs();
                }
            }
        });

        govCancelClick.setOnClickListener(onCancelClick);

        // Shows the previously chosen source account; the amount line is the currency code, a
        // space and the formatted available balance, e.g. "IDR " followed by the formatted figure.
        gacvSof.setMiddleText(timeDepositResultBean.getSoaObAccList().getProductName());
        gacvSof.setBottomText(timeDepositResultBean.getSoaObAccList().getAccountNumber());
        gacvSof.setAmount(timeDepositResultBean.getSoaObAccList().getCurrencyCode() + " " +
                SHFormatter.Amount.format(timeDepositResultBean.getSoaObAccList().getAvailableBalance()));

        gtlPromo.setIconRight(R.drawable.ic_helped_grey);
        gtlPromo.getContentInput().setSingleLine(false);
        // The help popup has no cross button, and its single action only dismisses it.
        gtlPromo.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(TimeDepositFormInputActivity.this, flDialogContainer);
                NormalUiDialogBean normalUiDialogBean = UiDialogHelper.goPopOutStyle2(TimeDepositFormInputActivity.this,getString(R.string.mb2_oa_lbl_promo_popup_title), getString(R.string.mb2_oa_lbl_promo_popup_msg));
                normalUiDialogBean.setHasCrossBtn(false);
                dialogFragmentShow.dialogShow(normalUiDialogBean, new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
                    @Override
                    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                        dialogFragmentShow.dialogDismiss();
                    }
                });
            }
        });
        // The promo code is stored on every change, so the bean holds exactly what was typed,
        // including an empty string once the field is cleared.
        gtlPromo.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                timeDepositResultBean.setPromoCode(s.toString());
                checkCalcInterestEmptyField();
            }
        });

        // The promo field is shown only when the OA_TIME_DEPOSIT_HIDE_PROMO module is allowed;
        // otherwise it is removed from the layout.
        if (!BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.OA_TIME_DEPOSIT_HIDE_PROMO)){
            gtlPromo.setVisibility(View.GONE);
        } else {
            gtlPromo.setVisibility(View.VISIBLE);
        }


        // A known profile email is prefilled and the field locked; with no email the field stays
        // editable and empty.
        if (!TextUtils.isEmpty(ISubject.getInstance().getEmail())) {
            gilEmail.setContentDisableClick();
            gilEmail.getContentInput().setText(ISubject.getInstance().getEmail());
        }

        // Email and phone watchers only refresh the continue state; their values reach the bean in
        // defineInputData.
        gilEmail.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkCalcInterestEmptyField();
            }
        });
        gilPhone.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkCalcInterestEmptyField();
            }
        });

        gtlTenur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tenor choice shows its value, stores the pair, clears the dependent interest
                // payment and rate, fetches new payment options and unlocks the maturity field now
                // that a tenor exists.
                new MapPojoListDropDown(TimeDepositFormInputActivity.this, gtlTenur, sTimeDepositGetDetails.getListTenor()) {
                    @Override
                    void result(MapPojo mapPojo) {
                        gtlTenur.setContentText(mapPojo.getValue());
                        timeDepositResultBean.setTenure(mapPojo);

                        clearInput();
                        checkCalcInterestEmptyField();
                        callInterest();
                        enableSelection();
                    }
                };
            }
        });

        gtlMaturityInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current maturity code, or an empty string when none is set, is passed as the
                // preselected item; the choice comes back through singleSelectionDialogSelected.
                String selectedMaturity = "";
                if (timeDepositResultBean.getMaturity() != null && !TextUtils.isEmpty(timeDepositResultBean.getMaturity().getMaturityCode())) {
                    selectedMaturity = timeDepositResultBean.getMaturity().getMaturityCode();
                }

                SingleSelectionDialogFragment newFragment = SingleSelectionDialogFragment.newInstance(getString(R.string.mb2_oa_lbl_maturityInstruction),
                        getString(R.string.mb2_oa_lbl_selectMaturityInstruction),
                        sTimeDepositGetDetails.getMaturityInstructionListing(),
                        selectedMaturity);
                newFragment.show(getSupportFragmentManager(), "SingleSelectionDialogFragment");
            }
        });

        gtlInterestPymt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interest payment list can open only once tenor, maturity and its options all
                // exist; otherwise an error alert is shown instead.
                if (timeDepositResultBean.getTenure() != null && timeDepositResultBean.getMaturity() != null && sTimeDepositGetInterestPymnt != null) {
                    new MapPojoListDropDown(TimeDepositFormInputActivity.this, gtlInterestPymt, sTimeDepositGetInterestPymnt.getListInterestPayment()) {
                        @Override
                        void result(MapPojo mapPojo) {
                            gtlInterestPymt.setContentText(mapPojo.getValue());
                            timeDepositResultBean.setInterestPayment(mapPojo);

                            checkCalcInterestEmptyField();
                        }
                    };
                } else {
                    SHAlert.showAlertDialog(TimeDepositFormInputActivity.this, getString(R.string.mb2_ao_alert_error), getString(R.string.mb2_oa_lbl_interestPymtError));
                }
            }
        });


        gobvCalcInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bean's current values; maturity, tenure and interest payment are
                // dereferenced, so all three must be set when this runs.
                requestTimeDepositCalInterestWs(timeDepositResultBean.getAccountUUID(), timeDepositResultBean.getMaturity().getMaturityCode(),
                        timeDepositResultBean.getCurrency(), timeDepositResultBean.getTenure().getKey(),
                        timeDepositResultBean.getDepositAmount(), timeDepositResultBean.getInterestPayment().getKey(),
                        timeDepositResultBean.getPromoCode());
            }
        });

        // Sets up the amount range, then shows the current selections, then locks or unlocks the
        // selection fields from them.
        initSeekBarValue();
        initValue();
        enableSelection();
    }

    private void initSeekBarValue(){
        // Seek bar step is 500 units, or 500000 when the currency is IDR (compared
        // case-insensitively).
        double stepSize = 500;
        if (timeDepositResultBean.getCurrency().equalsIgnoreCase("IDR")) {
            stepSize = 500000;
        }
        gsblDepositAmount.setTitle(getString(R.string.mb2_oa_lbl_depositAmount));
        gsblDepositAmount.setErrorMessage(getString(R.string.mb2_oa_error_insufficientFunds));
        gsblDepositAmount.setCurrency(timeDepositResultBean.getCurrency());
        gsblDepositAmount.setAvailableAmount(Double.valueOf(timeDepositResultBean.getSoaObAccList().getAvailableBalance()), true);
        gsblDepositAmount.setEnableEdit(true);

        double minLimitAmount, maxLimitAmount, limitAmount;
        // The range is set only when both min and max amounts are present; otherwise the seek bar
        // keeps its defaults and no starting amount is written.
        if (!TextUtils.isEmpty(sTimeDepositGetDetails.getMaxAmount()) && !TextUtils.isEmpty(sTimeDepositGetDetails.getMinAmount())) {
            minLimitAmount = Double.parseDouble(sTimeDepositGetDetails.getMinAmount());
            maxLimitAmount = Double.parseDouble(sTimeDepositGetDetails.getMaxAmount());
            // limitAmount is assigned the parsed balance inside the condition and replaced by the
            // max when the balance is empty or above it. Example: min 1000000, max 2000000000,
            // balance 5000000 gives a range of 1000000 to 5000000; a balance of 3000000000 gives
            // an upper end of 2000000000.
            if (TextUtils.isEmpty(timeDepositResultBean.getSoaObAccList().getAvailableBalance()) || !((limitAmount = Double.parseDouble(timeDepositResultBean.getSoaObAccList().getAvailableBalance())) <= maxLimitAmount)) {
                limitAmount = maxLimitAmount;
            }
            // Going through BigDecimal writes the minimum without exponent form: 1.0E7 as a double
            // becomes "10000000" rather than "1.0E7".
            BigDecimal bigDecimal = new BigDecimal(minLimitAmount);
            gsblDepositAmount.setText(bigDecimal.toPlainString());
            gsblDepositAmount.setSeekbar(minLimitAmount, limitAmount, stepSize);
        }

    }

    /**
     * Expects tenure, maturity and interest payment to be already set in the bean when the screen
     * opens, and shows their display texts.
     */
    private void initValue() {
        gtlTenur.setContentText(timeDepositResultBean.getTenure().getValue());
        gtlMaturityInstruction.setContentText(timeDepositResultBean.getMaturity().getMaturityValue());
        gtlInterestPymt.setContentText(timeDepositResultBean.getInterestPayment().getValue());
    }

    private void callInterest() {
        // Requests payment options only when both tenor and maturity are set, because the request
        // needs the maturity code and tenor key.
        if (timeDepositResultBean.getTenure()!=null && timeDepositResultBean.getMaturity()!=null) {
            new requestTimeDepositGetInterestPymtWs(TimeDepositFormInputActivity.this,
                    timeDepositResultBean.getMaturity().getMaturityCode(),
                    timeDepositResultBean.getCurrency(),
                    timeDepositResultBean.getTenure().getKey()) {
                @Override
                void result(STimeDepositGetInterestPymnt sTimeDepositGetInterestPymnt) {
                    // Stores the new options for the interest payment dropdown and
                    // enableSelection.
                    TimeDepositFormInputActivity.this.sTimeDepositGetInterestPymnt = sTimeDepositGetInterestPymnt;
                    // With exactly one option it is shown, locked with its icon hidden and stored
                    // in the bean, then the buttons are refreshed; with more options the field is
                    // unlocked for the user to choose.
                    if (sTimeDepositGetInterestPymnt.getListInterestPayment().getMapPojo().size() == 1) {
                        gtlInterestPymt.setContentText(sTimeDepositGetInterestPymnt.getListInterestPayment().getMapPojo().get(0).getValue());
                        gtlInterestPymt.setDisableClickWithHideImg(true);
                        timeDepositResultBean.setInterestPayment(sTimeDepositGetInterestPymnt.getListInterestPayment().getMapPojo().get(0));

                        checkCalcInterestEmptyField();
                    }else{
                        gtlInterestPymt.setEnableClick();
                    }
                }
            };

        }
    }

    /**
     * Interest payment and rate both depend on tenor and maturity, so they are reset; the rate
     * display shows "-" until calculated again.
     */
    private void clearInput() {
        gtlInterestPymt.setContentText("");
        gtv3TInterest.setMiddleText("-");
        timeDepositResultBean.setInterestPayment(null);
        timeDepositResultBean.setInterestPercentage("");
    }



    private void setDataToResultBean() {
        timeDepositResultBean.setAccountUUID(timeDepositResultBean.getSoaObAccList().getAccountUUID());
        timeDepositResultBean.setCurrency(sTimeDepositGetDetails.getCurrency());
    }

    // CHECK WHETHER CALCULATE INTEREST HAVE VALUE
    private void checkCalcInterestEmptyField() {
        // Calculate looks enabled only when tenor, maturity and interest payment all show text;
        // the continue check always follows, so every caller refreshes both buttons.
        boolean isCalcInterestEmpty = checkCalculateInterestValidationIsEmpty();
        if (isCalcInterestEmpty) {
            gobvCalcInterest.updateEnabledColor(false);
        } else {
            gobvCalcInterest.updateEnabledColor(true);
        }
        checkContinueEmptyField();
    }

    private void enableSelection() {
        // Maturity stays locked with its icon hidden until a tenor is chosen.
        if (timeDepositResultBean.getTenure() == null) {
            gtlMaturityInstruction.setDisableClickWithHideImg(true);
        } else {
            gtlMaturityInstruction.setEnableClick();
        }

        // A single payment option leaves nothing to choose, so that field is locked; two or more
        // unlock it.
        if (sTimeDepositGetInterestPymnt.getListInterestPayment().getMapPojo().size() == 1) {
            gtlInterestPymt.setDisableClickWithHideImg(true);
        }else{
            gtlInterestPymt.setEnableClick();
        }
    }

    /**
     * Judges the displayed texts rather than the bean, so the empty text written by clearInput
     * makes this return true.
     */
    private boolean checkCalculateInterestValidationIsEmpty() {
        boolean result = false;
        if (TextUtils.isEmpty(gtlTenur.getContentText())
                || TextUtils.isEmpty(gtlMaturityInstruction.getContentText())
                || TextUtils.isEmpty(gtlInterestPymt.getContentText())) {
            result = true;
        }
        return result;
    }

    // CHECK WHETHER CONTINUE BUTTON HAVE VALUE
    private void checkContinueEmptyField() {
        boolean isCalcInterestEmpty = checkCalculateInterestValidationIsEmpty();
        // Continue looks enabled only with all three selections, an amount the seek bar accepts,
        // and non-empty email and phone; a calculated rate is not needed.
        if (!isCalcInterestEmpty && !gsblDepositAmount.isInvalid() && !TextUtils.isEmpty(gilEmail.getContentInput().getText().toString())
                && !TextUtils.isEmpty(gilPhone.getContentInput().getText().toString())) {
            gobvContinue.updateEnabledColor(true);
        } else {
            gobvContinue.updateEnabledColor(false);
        }
    }

    private boolean checkValidation() {
        boolean result = false;

        // The promo code is checked only when something was typed; a failure shows an alert and
        // returns false before email and phone are checked.
        if (!TextUtils.isEmpty(gtlPromo.getContentInput().getText().toString())) {
            if (!MB2Validate.isValidSymbol(gtlPromo.getContentInput().getText().toString(), false)){
                SHAlert.showAlertDialog(TimeDepositFormInputActivity.this, getString(R.string.error), "Promote code Error input");
                return false;
            }
        }

        // Phone is validated only after the email passes, so at most one of those two checks fails
        // per attempt.
        if (MB2Validate.isValidEmail(this, gilEmail.getContentInput().getText().toString(), true)) {
            if (MB2Validate.isValidPhoneNum(this, gilPhone.getContentInput().getText().toString(), true)) {
                result = true;
            }
        }

        return result;
    }
    private void defineInputData() {
        timeDepositResultBean.setEmail(gilEmail.getContentInput().getText().toString());
        timeDepositResultBean.setPhone(gilPhone.getContentInput().getText().toString());
    }

    @Override
    public void singleSelectionDialogSelected(TimeDepositMaturity timeDepositMaturity) {
        gtlMaturityInstruction.setContentText(timeDepositMaturity.getMaturityValue());
        timeDepositResultBean.setMaturity(timeDepositMaturity);

        clearInput();
        checkCalcInterestEmptyField();
        callInterest();
        enableSelection();
    }

    /**
     * accountBalance receives the deposit amount from the bean at the call site.
     */
    private void requestTimeDepositCalInterestWs(String sourceAccountUuid,
                                                 String maturityCode,
                                                 String timeDepositCurrency,
                                                 String tenureKey,
                                                 String accountBalance,
                                                 String interestPaymentCode,
                                                 String promoCode) {
        // The loading indicator is shown before the request and cancelled in the success callback.
        Loading.showLoading(this);

        new SetupWS().timeDepositCalculateInterest(sourceAccountUuid,
                maturityCode,
                timeDepositCurrency,
                tenureKey,
                accountBalance,
                interestPaymentCode,
                promoCode,
                new SimpleSoapResult<STimeDepositCalculateInterest>(this) {
                    @Override
                    public void taskEndResult(STimeDepositCalculateInterest sTimeDepositCalculateInterest) {
                        // The rate is shown with a percent sign, e.g. "5.25" becomes "5.25%", and
                        // the raw value is stored in the bean before continue is refreshed.
                        gtv3TInterest.setMiddleText(sTimeDepositCalculateInterest.getAccountOpeningForm().getInterestPercentage() + "%");
                        timeDepositResultBean.setInterestPercentage(sTimeDepositCalculateInterest.getAccountOpeningForm().getInterestPercentage());

                        checkContinueEmptyField();
                        Loading.cancelLoading();
                    }
                });
    }

    private void requestTimeDepositConfirmationWs() {
        // Loading and the result handler use the global context, while the Intent below is built
        // from this activity.
        Loading.showLoading(SLGlobal.getContext());

        new SetupWS().timeDepositOpeningConfirmationv2(timeDepositResultBean, new SimpleSoapResult<STimeDepositOpeningConf>(SLGlobal.getContext()) {
            @Override
            public void taskEndResult(STimeDepositOpeningConf sTimeDepositOpeningConf) {
                Intent intent  = new Intent(TimeDepositFormInputActivity.this, TimeDepositConfirmationActivity.class);
                // The confirmation result goes under the "sTimeDepositOpeningConf" key, which the
                // confirmation screen must read with the same name.
                intent.putExtra("sTimeDepositOpeningConf", sTimeDepositOpeningConf);
                startActivity(intent);

                Loading.cancelLoading();
            }
        });
    }
}
