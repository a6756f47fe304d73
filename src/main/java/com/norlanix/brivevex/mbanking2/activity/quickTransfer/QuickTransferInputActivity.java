/*
 * Collects the amount and optional remark for a QR quick-pay transfer and submits them to the
 * confirmation web service. The transfer details arrive as an inquiry object: setupData takes it
 * from the launching intent, or from the saved state after recreation. setupLayout reads that
 * inquiry without a null check first, so it must already be loaded; it then fills in the merchant
 * details and wires the buttons. The Continue click checks the amount against global min and max
 * limits, then generateRemark validates the remark and callConfirmationWS opens the confirmation
 * screen. Choosing another source account returns through onActivityResult, which refetches and
 * redraws the account.
 */
package com.norlanix.brivevex.mbanking2.activity.quickTransfer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SObAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayInquiry;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.math.BigDecimal;
import java.util.Objects;

public class QuickTransferInputActivity extends BaseQuickTransferActivity {

    private GreatMBEditText etInputAmount;
    private GreatMBButtonView gbnContinue;
    /**
     * Inquiry for the scanned QR; it is written to the saved state so it survives activity
     * recreation.
     */
    private SQRQuickPayInquiry sqrInquiry;
    /**
     * Amount as a plain decimal string without grouping commas, set on each Continue click and
     * later sent by callConfirmationWS.
     */
    private String amount;

    @Override
    protected int innerContentId() {
        return R.layout.activity_quick_transfer_input;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the intent extra, so setupData reads whichever source is present
        // with one key.
        outState.putSerializable("KEY_DATA_QR_INQUIRY_OBJECT", sqrInquiry);
    }

    @Override
    protected void setupData() {
        // Null on first creation, so the inquiry comes from the intent; after recreation the saved
        // copy is used instead.
        if (savedInstanceState == null) {
            sqrInquiry = (SQRQuickPayInquiry) getIntent().getSerializableExtra("KEY_DATA_QR_INQUIRY_OBJECT");
        } else {
            sqrInquiry = (SQRQuickPayInquiry) savedInstanceState.getSerializable("KEY_DATA_QR_INQUIRY_OBJECT");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.quick_transfer_confirmation_title));
        setTopbarWhite();

        etInputAmount = findViewById(R.id.etInputAmount);
        gbnContinue = findViewById(R.id.govContinue);
        GreatMBEditText etRemark = findViewById(R.id.cetInputRemark);

        CTextView ctvAccountBank = findViewById(R.id.ctvAccountBank);
        ctvAccountBank.setText(sqrInquiry.getBankName());

        CTextView ctvAccountName = findViewById(R.id.ctvAccountName);
        ctvAccountName.setText(sqrInquiry.getMerchantName());

        CTextView ctvAccountNumber = findViewById(R.id.ctvAccountNumber);
        // Shows the beneficiary ID directly followed by the currency in parentheses, with no space
        // between them.
        ctvAccountNumber.setText(sqrInquiry.getBenefID() + "(" + sqrInquiry.getCurrency() + ")");

        // Limits input to two decimals with a custom limit of 13, and re-evaluates the Continue
        // button on every change.
        SHAmountTextChangeListener.get2DecimalCustomLimitListener(etInputAmount, input -> {
            checkMandatoryField();
        }, 13);

        // Caps the remark at 40 characters.
        etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});

        // A fixed-amount QR shows its amount formatted and locks the field, so the user cannot
        // change it.
        if (sqrInquiry.isFixedAmount()) {
            etInputAmount.setText(SHFormatter.Amount.format(sqrInquiry.getAmount()));
            etInputAmount.setEnabled(false);
        } else {
            etInputAmount.setEnabled(true);
        }

        gbnContinue.setOnClickListener(view -> {
            if (sqrInquiry.isFixedAmount()) {
                amount = sqrInquiry.getAmount();
            } else {
                // Commas are stripped from the formatted text so BigDecimal can parse it; e.g. a
                // formatted "1,250.50" becomes "1250.50".
                amount = SHFormatter.Amount
                        .format(Objects.requireNonNull(etInputAmount.getText()).toString())
                        .replace(",", "");
            }
            // If either limit is null or empty, the range check is skipped entirely and the
            // request goes straight to remark handling.
            if (StaticData.accountMinAmount == null || StaticData.accountMaxAmount == null || StaticData.accountMinAmount.isEmpty()
                    || StaticData.accountMaxAmount.isEmpty()) {
                generateRemark(etRemark);
                return;
            }

            // An empty amount does nothing here, which avoids the BigDecimal parse on the next
            // line.
            if (amount.isEmpty()) {
                return;
            }
            BigDecimal amountValue = new BigDecimal(amount);
            BigDecimal minValue = new BigDecimal(StaticData.accountMinAmount);
            BigDecimal maxValue = new BigDecimal(StaticData.accountMaxAmount);
            // compareTo ignores scale, so "10.0" and "10" compare equal.
            if (amountValue.compareTo(minValue) < 0) {
                SHAlert.showAlertDialogWithCustomImage(
                        QuickTransferInputActivity.this,
                        getString(R.string.quick_transfer_amount_less_than_min_amount_error_title),
                        getString(R.string.quick_transfer_amount_less_than_min_amount_error_description,
                                SHFormatter.Amount.format(StaticData.accountMinAmount)),
                        R.drawable.ic_cross_circle_mb,
                        Dialog::dismiss
                );
            } else if (amountValue.compareTo(maxValue) > 0) {
                SHAlert.showAlertDialogWithCustomImage(
                        QuickTransferInputActivity.this,
                        getString(R.string.quick_transfer_amount_bigger_than_max_amount_error_title),
                        getString(R.string.quick_transfer_amount_bigger_than_max_amount_error_description,
                                SHFormatter.Amount.format(StaticData.accountMaxAmount)),
                        R.drawable.ic_cross_circle_mb,
                        Dialog::dismiss
                );
            } else {
                // Reached only when the amount lies inside the range, inclusive at both ends; with
                // min 10000 and max 50000, both 10000 and 50000 pass.
                generateRemark(etRemark);
            }
        });

        findViewById(R.id.govCancel).setOnClickListener(view ->
                quitAlertDialog(QuickTransferInputActivity.this, false,
                        FROM_LEVEL2_ACCOUNT_VIEW, getString(R.string.mb2_share_lbl_cancel),
                        getString(R.string.mb2_dialog_quit)));

        // Request code UPDATE_SOF_REQUEST_CODE must match the case in onActivityResult.
        findViewById(R.id.btnTrfChangeAccount).setOnClickListener(view -> startActivityForResult(
                new Intent(QuickTransferInputActivity.this, QuickTransferChooseSOFActivity.class),
                UPDATE_SOF_REQUEST_CODE));

        // Shows the source account carried by the inquiry until the user picks another.
        if (sqrInquiry != null)
            refreshAccount(sqrInquiry.getAccount());

        // Sets the initial button state, which matters when a fixed amount has been prefilled.
        checkMandatoryField();
    }

    /**
     * A blank or whitespace-only remark is sent as an empty string. Otherwise the remark goes to
     * the validator with an error title and description, and when the validator returns false no
     * call is made.
     */
    private void generateRemark(GreatMBEditText etRemark) {
        if (etRemark.getText() == null || etRemark.getText().toString().trim().isEmpty()) {
            callConfirmationWS("");
        } else if (MB2Validate.isValidNotSpecialCharacter(QuickTransferInputActivity.this, Objects
                        .requireNonNull(etRemark.getText()).toString(),
                getString(R.string.quick_transfer_remark_invalid_error_title),
                getString(R.string.quick_transfer_remark_invalid_error_description), true)) {
            callConfirmationWS(etRemark.getText().toString());
        }
    }

    private void callConfirmationWS(String remark) {
        Loading.showLoading(QuickTransferInputActivity.this);
        // Sends the amount set by the last Continue click, plus the name and email from the shared
        // ISubject instance.
        new SetupWS().qrQuickPayConfirmation(sqrInquiry.getTransactionId(), amount,
                ISubject.getInstance().getName(), ISubject.getInstance().getEmail(), remark,
                new SimpleSoapResult<SQRQuickPayConfirmation>(QuickTransferInputActivity.this) {
                    // Starts false and becomes true only after a server error, so the base result
                    // handler reads true only on that path.
                    boolean isBackToDashboard = false;

                    @Override
                    public boolean isBackToDashboard() {
                        return isBackToDashboard;
                    }

                    @Override
                    public void taskEndServerError(SQRQuickPayConfirmation object, boolean isAuthenticateFail) {
                        // Set before calling super so the base handling already sees the flag as
                        // true.
                        isBackToDashboard = true;
                        super.taskEndServerError(object, isAuthenticateFail);
                    }

                    @Override
                    public void taskEndResult(SQRQuickPayConfirmation bean) {
                        // On success, the confirmation screen receives both the confirmation
                        // result and the original inquiry.
                        Loading.cancelLoading();
                        Intent intent = new Intent(QuickTransferInputActivity.this, QuickTransferConfirmationActivity.class);
                        intent.putExtra("KEY_DATA_SQR_CONFIRMATION_OBJECT", bean);
                        intent.putExtra("KEY_DATA_QR_INQUIRY_OBJECT", QuickTransferInputActivity.this.sqrInquiry);
                        QuickTransferInputActivity.this.startActivity(intent);
                    }
                });
    }

    /**
     * Enables the button colour only for amounts greater than zero. An empty field leaves the
     * previous state unchanged, because the parse is skipped.
     */
    private void checkMandatoryField() {
        String value = SHFormatter.Amount.format(Objects.requireNonNull(etInputAmount.getText()).toString()).replace(",", "");
        if (!value.isEmpty()) {
            BigDecimal amount = new BigDecimal(value);
            gbnContinue.updateEnabledColor(amount.compareTo(BigDecimal.ZERO) > 0);
        }
    }

    /**
     * Fetches the current source account from the server after the user has changed it on the
     * chooser screen.
     */
    private void getDefaultAccount() {
        Loading.showLoading(QuickTransferInputActivity.this);
        new SetupWS().qrQuickPayGetAccount(new SimpleSoapResult<SQRQuickPayGetAccount>(QuickTransferInputActivity.this) {
            @Override
            public void taskEndResult(SQRQuickPayGetAccount bean) {
                Loading.cancelLoading();
                QuickTransferInputActivity.this.refreshAccount(bean.getAccount());
            }
        });
    }

    /**
     * Displays the account number formatted according to its account type, followed by the
     * currency code in parentheses and the product name.
     */
    @SuppressLint("SetTextI18n")
    private void refreshAccount(SObAccountBean accountBean) {
        ((CTextView) findViewById(R.id.tvTrfDefaultAccNo)).setText(Formatter.Account.format
                (accountBean.getAccountNumber(), accountBean.getAccountType()) + " (" + accountBean.getCurrencyCode() + ")");
        ((CTextView) findViewById(R.id.tvTrfDefaultProduct)).setText(accountBean.getProductName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UPDATE_SOF_REQUEST_CODE:
                // Only RESULT_OK triggers a reload; a cancelled chooser leaves the displayed
                // account as it was.
                if (resultCode == RESULT_OK) {
                    getDefaultAccount();
                }
                break;
            default:
                break;
        }
    }
}
