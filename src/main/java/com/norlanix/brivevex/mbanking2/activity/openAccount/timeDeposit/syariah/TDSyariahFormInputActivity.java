/*
 * Runs the input form for opening a sharia time deposit. It fills the screen from the shared
 * tdSyariahResultBean and from an SInterestPayment passed in by the launching intent, and writes
 * the user's edits back into that bean. Choosing a tenor or a maturity instruction asks for the
 * profit-sharing options again through callInterest, which picks and locks the option when only
 * one comes back. Field changes go through checkContinueEmptyField, which recolours the continue
 * button. Pressing continue checks the email, the phone and the zakat percentage, then sends the
 * bean to the confirmation service and opens TDSyariahConfirmationActivity with the reply.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHSoftKeyBoard;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.fragment.SingleSelectionDialogFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TimeDepositMaturity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.SInterestPayment;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDConfirm;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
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

public class TDSyariahFormInputActivity extends BaseTDSyariahActivity implements SingleSelectionDialogFragment.DialogFragmentCallback {

    /**
     * Serves as both the intent extra key and the saved-state key for sInterestPayment, so
     * setupData can read either source the same way.
     */
    public static final String KEY_TD_SYA_GET_INTEREST = "td_syariah_get_interest";
    private GreatMBAccountCustomView gacvSof;
    private GreatMBInputLayout gilEmail, gilPhone, gilZakat;
    private GreatMBTextLayout gtlTenur, gtlMaturityInstruction, gtlProfitSharing;
    private GreatMBButtonView gobvContinue, govCancelClick;
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;
    private CheckBox cbZakat;

    private SInterestPayment sInterestPayment;
    private GreatMBSeekBarLayout gsblDepositAmount;
    /**
     * Holds the zakat percentage parsed from the zakat input. It is reset to 0 when that input is
     * empty and compared against 100 when continue is pressed.
     */
    private float zakatAmount = 0;


    @Override
    protected int innerContentId() {
        return R.layout.activity_td_syariah_form_input;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TD_SYA_GET_INTEREST, sInterestPayment);
    }

    @Override
    protected void setupData() {
        // A fresh launch takes the profit-sharing options from the intent. After the activity is
        // recreated, the copy written by onSaveInstanceState is used instead, so options fetched
        // later by callInterest are not replaced by the original extra.
        if (savedInstanceState == null) {
            sInterestPayment = (SInterestPayment) getIntent().getSerializableExtra(KEY_TD_SYA_GET_INTEREST);
        } else {
            sInterestPayment = (SInterestPayment) savedInstanceState.getSerializable(KEY_TD_SYA_GET_INTEREST);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ao_lbl_timeDepositSyariah_cap));
        setTopbarWhite();
        gacvSof = (GreatMBAccountCustomView) findViewById(R.id.gacvSof);
        gilEmail = (GreatMBInputLayout) findViewById(R.id.gilEmail);
        gilPhone = (GreatMBInputLayout) findViewById(R.id.gilPhone);
        gtlTenur = (GreatMBTextLayout) findViewById(R.id.gtlTenur);
        gtlMaturityInstruction = (GreatMBTextLayout) findViewById(R.id.gtlMaturityInstruction);
        gtlProfitSharing = (GreatMBTextLayout) findViewById(R.id.gtlProfitSharing);
        gilZakat = (GreatMBInputLayout) findViewById(R.id.gilZakat);
        cbZakat = (CheckBox) findViewById(R.id.cbZakat);
        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        govCancelClick = (GreatMBButtonView) findViewById(R.id.govCancelClick);
        gsblDepositAmount = (GreatMBSeekBarLayout) findViewById(R.id.gsblDepositAmount);

        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        // Rechecks the form before storing the amount. The check reads the seek bar's own invalid
        // state, not the bean, so this order does not affect the result.
        gsblDepositAmount.addTextWatcher(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkCalcInterestEmptyField();
                tdSyariahResultBean.setDepositAmount(gsblDepositAmount.getAmount());
            }
        });

        // When the keyboard hides while the zakat input is the focused view, that input loses
        // focus.
        SHSoftKeyBoard.setKeyboardListener(this, new SHSoftKeyBoard.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboard, View view) {
                if (view == gilZakat.getContentInput()) {
                    if (!keyboard) {

                        gilZakat.getContentInput().clearFocus();

                    }
                }
            }
        });

        // Each change to the zakat input goes into the bean as the raw string, and the continue
        // button is recoloured. The value is then parsed into zakatAmount for the 100 percent
        // limit that the continue button checks.
        SHAmountTextChangeListener.get2DecimalCustomLimitListener(gilZakat.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String string) {
                tdSyariahResultBean.setZakat(string);

                checkContinueEmptyField();

                if (TextUtils.isEmpty(string))
                    zakatAmount = 0;
                else {
                    zakatAmount = Float.parseFloat(string);
                }

                SHLog.e("SHAmountTextChangeListener: " + string);
            }
        }, 3, "%");

        cbZakat.setScaleX((float) 0.6);
        cbZakat.setScaleY((float) 0.6);
        cbZakat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbZakat.setChecked(cbZakat.isChecked());

                tdSyariahResultBean.setHasZakat(cbZakat.isChecked());

                // Unchecking clears the zakat in both the bean and the field and disables the
                // input. Without this, a previously typed zakat would still be submitted and would
                // still count in the empty-field check.
                if (cbZakat.isChecked())
                    gilZakat.setContentEnable();
                else {
                    tdSyariahResultBean.setZakat("");
                    gilZakat.getContentInput().setText("");
                    gilZakat.setContentDisableClick();
                }

                checkCalcInterestEmptyField();
            }
        });
        //initial data
        cbZakat.setChecked(false);
        gilZakat.setContentDisableClick();
        tdSyariahResultBean.setHasZakat(false);

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Email and phone are validated first. A zakat above 100 then only shows an alert:
                // for example, 150 is rejected, while 100 or 2.5 goes on to the confirmation
                // request.
                if (checkValidation()){
                    if (zakatAmount > 100){
                        SHAlert.showAlertDialog(TDSyariahFormInputActivity.this, "", getString(R.string.mb2_dialog_TDSyariah_zakat_amount));
                    }else{
                        defineInputData();
                        requestTimeDepositConfirmationWs();
                    }

                }
            }
        });
        govCancelClick.setOnClickListener(onCancelClick);

        // The source-of-funds card shows the debit account that was chosen before this screen,
        // with its balance shown as currency code, a space and the formatted amount, for example
        // "IDR 5,000,000".
        gacvSof.setMiddleText(tdSyariahResultBean.getSelectedDebitAccount().getProductName());
        gacvSof.setBottomText(tdSyariahResultBean.getSelectedDebitAccount().getAccountNumber());
        gacvSof.setAmount(
                tdSyariahResultBean.getSelectedDebitAccount().getCurrencyCode()
                        + " " +
                        SHFormatter.Amount.format(tdSyariahResultBean.getSelectedDebitAccount().getAvailableBalance()));

        // A known customer email is filled in and locked. The bean is set directly here because
        // the text watcher below is added only after this setText and so does not see it.
        if (!TextUtils.isEmpty(ISubject.getInstance().getEmail())) {
            gilEmail.setContentDisableClick();
            gilEmail.getContentInput().setText(ISubject.getInstance().getEmail());
            tdSyariahResultBean.setCustEmail(ISubject.getInstance().getEmail());
        }
        gilEmail.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                tdSyariahResultBean.setCustEmail(editable.toString());
                checkCalcInterestEmptyField();
            }
        });


        gilPhone.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkCalcInterestEmptyField();
                tdSyariahResultBean.setCustPhone(editable.toString());
            }
        });


        gtlTenur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tenor list comes from the bean. Picking an entry stores the bare value while
                // the label shows it with the months suffix. It then asks for profit-sharing
                // options and refreshes which selectors can be clicked.
                new PopListView(TDSyariahFormInputActivity.this, gtlTenur, tdSyariahResultBean.getListTenor(), new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String string) {
                        gtlTenur.setContentText(string + " " + getString(R.string.mb2_oa_lbl_months));
                        tdSyariahResultBean.setTenor(string);
                        checkCalcInterestEmptyField();
                        callInterest();
                        enableSelection();
                    }
                });
            }
        });

        gtlMaturityInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selectedValue = "";

                // The current maturity code, if any, is passed so the dialog can preselect it;
                // otherwise an empty string is passed. The choice comes back through
                // singleSelectionDialogSelected.
                if (tdSyariahResultBean.getMaturity()!=null && !TextUtils.isEmpty(tdSyariahResultBean.getMaturity().getMaturityCode())) {
                    selectedValue = tdSyariahResultBean.getMaturity().getMaturityCode();
                }

                SingleSelectionDialogFragment.newInstance(getString(R.string.mb2_oa_lbl_maturityInstruction), getString(R.string.mb2_oa_lbl_selectMaturityInstruction), tdSyariahResultBean.getStdSyariahStep1().getListMaturity(), selectedValue)
                        .show(getSupportFragmentManager(), "SingleSelectionDialogFragment");
            }
        });

        gtlProfitSharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Profit-sharing options only exist once a tenor, a maturity and an
                // SInterestPayment are all present. Until then an error alert is shown instead of
                // the list.
                if (tdSyariahResultBean.getTenor() == null || tdSyariahResultBean.getMaturity() == null || sInterestPayment == null) {
                    SHAlert.showAlertDialog(TDSyariahFormInputActivity.this, getString(R.string.mb2_ao_alert_error)
                            , getString(R.string.mb2_oa_lbl_interestPymtError));
                } else {
                    new PopListView(TDSyariahFormInputActivity.this, gtlProfitSharing, sInterestPayment.getListInterestPayment().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                        @Override
                        public void onSelected(int position, MapPojo mapPojo) {
                            gtlProfitSharing.setContentText(mapPojo.getValue());
                            tdSyariahResultBean.setProfitSharing(mapPojo);
                            checkCalcInterestEmptyField();
                        }
                    });
                }
            }
        });

        initSeekBarValue();
        initValue();
        enableSelection();
        checkContinueEmptyField();
    }

    private void initSeekBarValue() {
        // The seek bar moves in steps of 500000 for IDR accounts and 500 for any other currency.
        double step = tdSyariahResultBean.getSelectedDebitAccount().getCurrencyCode().equalsIgnoreCase("IDR") ? 500000 : 500;
        gsblDepositAmount.setTitle(getString(R.string.mb2_oa_lbl_depositAmount_syariah));
        gsblDepositAmount.setErrorMessage(getString(R.string.mb2_oa_error_insufficientFunds));
        gsblDepositAmount.setCurrency(tdSyariahResultBean.getSelectedDebitAccount().getCurrencyCode());
        gsblDepositAmount.setAvailableAmount(Double.valueOf(tdSyariahResultBean.getSelectedDebitAccount().getAvailableBalance()), true);
        gsblDepositAmount.setEnableEdit(true);

        if (!TextUtils.isEmpty(tdSyariahResultBean.getMaxAmount())
                && !TextUtils.isEmpty(tdSyariahResultBean.getMinAmount())) {
            double maxValue, minValue;
            minValue = Double.parseDouble(tdSyariahResultBean.getMinAmount());
            maxValue = Double.parseDouble(tdSyariahResultBean.getMaxAmount());

            // The upper bound is capped at the available balance. For example, with min 1000000,
            // max 2000000000 and a balance of 5000000, the bar runs from 1000000 to 5000000 in
            // 500000 steps. With an empty balance the configured max is used.
            double availableBalance = !TextUtils.isEmpty(tdSyariahResultBean.getSelectedDebitAccount().getAvailableBalance())
                    ? Double.parseDouble(tdSyariahResultBean.getSelectedDebitAccount().getAvailableBalance()) : maxValue;
            if (availableBalance <= maxValue) {
                maxValue = availableBalance;
            }

            // BigDecimal.toPlainString prints a whole double such as 1000000.0 as "1000000", not
            // in the "1.0E6" form Double.toString would give.
            BigDecimal minAmountToShow = new BigDecimal(minValue);
            gsblDepositAmount.setText(minAmountToShow.toPlainString());
            gsblDepositAmount.setSeekbar(minValue, maxValue, step);
        }
    }

    /**
     * Expects the bean to already hold a maturity and a profit sharing, because their values are
     * read without null checks.
     */
    private void initValue() {
        gtlTenur.setContentText(tdSyariahResultBean.getTenor());
        gtlMaturityInstruction.setContentText(tdSyariahResultBean.getMaturity().getMaturityValue());
        gtlProfitSharing.setContentText(tdSyariahResultBean.getProfitSharing().getValue());
    }

    private void callInterest() {
        // The request runs only when both a tenor and a maturity are chosen, since it needs the
        // maturity code, the account currency and the tenor.
        if (tdSyariahResultBean.getTenor() != null && tdSyariahResultBean.getMaturity() != null) {
            new RequestGetInterestPymtWs(this, tdSyariahResultBean.getMaturity().getMaturityCode(), tdSyariahResultBean.getSelectedDebitAccount().getCurrencyCode(), tdSyariahResultBean.getTenor()) {
                @Override
                void result(SInterestPayment sInterestPayment) {
                    TDSyariahFormInputActivity.this.sInterestPayment = sInterestPayment;
                    // If exactly one profit-sharing option comes back, it is shown, stored in the
                    // bean and locked so the user cannot reopen the list. With several options the
                    // selector is made clickable again.
                    if (sInterestPayment.getListInterestPayment().getMapPojo().size() == 1) {
                        gtlProfitSharing.setContentText(sInterestPayment.getListInterestPayment().getMapPojo().get(0).getValue());
                        gtlProfitSharing.setDisableClickWithHideImg(true);
                        tdSyariahResultBean.setProfitSharing(sInterestPayment.getListInterestPayment().getMapPojo().get(0));
                        checkCalcInterestEmptyField();
                    } else {
                        gtlProfitSharing.setEnableClick();
                    }
                }
            };
        }
    }

    private void checkCalcInterestEmptyField() {
        checkContinueEmptyField();
    }

    /**
     * Maturity can only be chosen after a tenor. Profit sharing is locked when only one option
     * exists. This reads sInterestPayment without a null check, so it relies on the payment
     * options supplied at setup.
     */
    private void enableSelection() {
        //maturity & profit sharing
        if (tdSyariahResultBean.getTenor() == null) {
            gtlMaturityInstruction.setDisableClickWithHideImg(true);
        } else {
            gtlMaturityInstruction.setEnableClick();
        }
        if (sInterestPayment.getListInterestPayment().getMapPojo().size() == 1) {
            gtlProfitSharing.setDisableClickWithHideImg(true);
        } else {
            gtlProfitSharing.setEnableClick();
        }
    }

    /**
     * Returns true if any of the tenor, maturity or profit-sharing labels is still empty. It reads
     * the displayed labels, not the bean.
     */
    private boolean checkCalculateInterestValidationIsEmpty() {
        boolean isEmpty = false;
        if (TextUtils.isEmpty(gtlTenur.getContentText())
                ||
                TextUtils.isEmpty(gtlMaturityInstruction.getContentText())
                ||
                TextUtils.isEmpty(gtlProfitSharing.getContentText())
                ) isEmpty = true;
        return isEmpty;
    }

    /**
     * Continue looks enabled only when the three selections, a valid deposit amount, the email and
     * the phone are all filled. If zakat is checked, the zakat input must also be non-empty.
     */
    private void checkContinueEmptyField() {
        if (checkCalculateInterestValidationIsEmpty() || gsblDepositAmount.isInvalid()
                || TextUtils.isEmpty(gilEmail.getContentInput().getText().toString())
                || TextUtils.isEmpty(gilPhone.getContentInput().getText().toString())
                ) {
            gobvContinue.updateEnabledColor(false);
        } else if (cbZakat.isChecked() && TextUtils.isEmpty(gilZakat.getContentInput().getText().toString())) {
            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
    }

    /**
     * The checks short-circuit, so the phone is not validated while the email is invalid.
     */
    private boolean checkValidation() {
        boolean isValid = true;

        if (!MB2Validate.isValidEmail(this, gilEmail.getContentInput().getText().toString(), true)
                || !MB2Validate.isValidPhoneNum(this, gilPhone.getContentInput().getText().toString(), true)
        ) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Callback from SingleSelectionDialogFragment. It stores the chosen maturity and, like a tenor
     * change, fetches profit-sharing options again and updates which selectors are enabled.
     */
    @Override
    public void singleSelectionDialogSelected(TimeDepositMaturity maturityDialog) {
        gtlMaturityInstruction.setContentText(maturityDialog.getMaturityValue());
        tdSyariahResultBean.setMaturity(maturityDialog);
        checkCalcInterestEmptyField();
        callInterest();
        enableSelection();
    }



    /**
     * Sends the whole bean for confirmation. On a result it opens the confirmation screen with the
     * reply under the extra "stdConfirm" and then hides the loading indicator shown here.
     */
    private void requestTimeDepositConfirmationWs() {
        Loading.showLoading(this);
        new SetupWS().onaTDSyariahConfirmation(tdSyariahResultBean, new SimpleSoapResult<STDConfirm>(this) {
            @Override
            public void taskEndResult(STDConfirm item) {
                Intent intent = new Intent(TDSyariahFormInputActivity.this, TDSyariahConfirmationActivity.class);
                intent.putExtra("stdConfirm", item);
                startActivity(intent);
                Loading.cancelLoading();
            }
        });
    }


    private void defineInputData() {
    }
}
