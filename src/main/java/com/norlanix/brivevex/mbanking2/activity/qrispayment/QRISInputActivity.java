/*
 * Collects the amount and optional tip for a scanned payment described by an SQRInquiry, then
 * requests a confirmation and opens QRISConfirmationActivity with the returned SQRConfirmation.
 * setupData restores the inquiry from the intent or from saved state, and setupLayout then
 * configures the amount field as fixed or editable. The tip area takes one of three forms: hidden,
 * a switch for a fixed tip, or a free-entry field. Text listeners on both fields re-run
 * checkMandatoryField, which enables continue only when the amount field has non-blank text. The
 * continue handler computes amount, tipAmount and an isTipSet flag from the same inquiry flags.
 */
package com.norlanix.brivevex.mbanking2.activity.qrispayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.kyleduo.switchbutton.SwitchButton;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRInquiry;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.Objects;

public class QRISInputActivity extends BaseQRISPaymentActivity {
    /**
     * Read by setupLayout and by the continue handler, so setupData must fill it first.
     */
    private SQRInquiry sqrInquiry;
    private GreatMBButtonView gbnContinue;

    private GreatMBInputLayout gilAmount;
    private GreatMBInputLayout gilTipAmount;

    /**
     * Recomputed on each continue tap and sent as plain numeric strings without commas.
     */
    private String amount;
    private String tipAmount;

    /**
     * Shared intent-extra and saved-state key, so either source is read the same way.
     */
    public static final String KEY_DATA_QR_INQUIRY_OBJECT = "KEY_DATA_QR_INQUIRY_OBJECT";

    @Override
    protected int innerContentId() {
        return R.layout.activity_qrisinput;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so setupData can restore the inquiry after recreation.
        outState.putSerializable(KEY_DATA_QR_INQUIRY_OBJECT, sqrInquiry);
    }

    @Override
    protected void setupData() {
        // A null saved state means first creation, so the intent is read; otherwise the saved copy
        // is used.
        if (savedInstanceState == null) {
            sqrInquiry = (SQRInquiry) getIntent().getSerializableExtra(KEY_DATA_QR_INQUIRY_OBJECT);
        } else {
            sqrInquiry = (SQRInquiry) savedInstanceState.getSerializable(KEY_DATA_QR_INQUIRY_OBJECT);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_qr_title));
        setTopbarWhite();

        final GreatMBTextView gtvTitle = findViewById(R.id.gtvSubtitle);
        gtvTitle.setTypeface("TheSans-B5Plain.otf");
        gtvTitle.setTextSize(14);
        gtvTitle.setTextColor(ContextCompat.getColor(this, R.color.colorSubtitle));

        final GreatMBAccountCustomView qrPayFrom = findViewById(R.id.qrPayFrom);
        qrPayFrom.setMiddleText(sqrInquiry.getAccount().getProductName());
        qrPayFrom.setBottomText(Formatter.Account.format(sqrInquiry.getAccount().getAccountNumber(), sqrInquiry.getAccount().getAccountType()));
        qrPayFrom.setAmount(sqrInquiry.getAccount().getCurrencyCode() + SHFormatter.Amount.format(sqrInquiry.getAccount().getAvailableBalance()));

        final GreatMBAccountCustomView qrPayTo = findViewById(R.id.qrPayTo);
        qrPayTo.setMiddleText(sqrInquiry.getMerchantName());
        qrPayTo.setBottomText(sqrInquiry.getMerchantAddress());

        gilAmount = findViewById(R.id.gilAmount);
        gilTipAmount = findViewById(R.id.gilTipAmount);

        gbnContinue = findViewById(R.id.govContinue);

        // Both listeners call checkMandatoryField on every change. The tip listener is given 6 as
        // its custom limit argument.
        SHAmountTextChangeListener.get2NumberOnlyDecimalListener(gilAmount.getContentInput(), text -> checkMandatoryField());
        SHAmountTextChangeListener.get2NumberOnlyCustomLimitListener(gilTipAmount.getContentInput(), text -> checkMandatoryField(), 6);

        // fixed amount
        if (sqrInquiry.isFixedAmount()) {
            // A fixed amount is shown formatted and made non-editable; the handler later sends the
            // server's unformatted amount instead of this text.
            gilAmount.getContentInput().setText(SHFormatter.Amount.format(sqrInquiry.getAmount()));
            gilAmount.setContentDisableClick();
        } else {
            gilAmount.setContentEnable();
        }

        // tip amount
        final RelativeLayout rlTipAmount = findViewById(R.id.rlTipAmount);
        final SwitchButton sbTipAmount = findViewById(R.id.sbTipAmount);

        // Tip disabled hides both tip views. A fixed tip shows the switch row with a description.
        // Otherwise only the free-entry field is shown.
        if (sqrInquiry.isTipEnabled()) {
            if (sqrInquiry.isTipFixed()) {
                gilTipAmount.setVisibility(View.GONE);
                rlTipAmount.setVisibility(View.VISIBLE);

                final GreatMBTextView gtvTipTitle = findViewById(R.id.gtvTipTitle);
                gtvTipTitle.setTypeface("TheSans-B8ExtraBold.otf");

                // Fallback used when the server gives no usable tip value.
                String tip = "0";
                final GreatMBTextView gtvTipDesc = findViewById(R.id.gtvTipDesc);
                String tipPercent;
                // A non-null percentage is shown with "%", so "10" becomes "10%" and "" becomes
                // "0%". Only a null percentage falls back to the currency plus the formatted tip
                // amount, or "0" if that is missing too.
                if (sqrInquiry.getTipPercentage() != null) {
                    tipPercent = (!sqrInquiry.getTipPercentage().isEmpty() ? sqrInquiry.getTipPercentage() : tip) + "%";
                } else {
                    tipPercent = sqrInquiry.getTipAmount() == null || sqrInquiry.getTipAmount().isEmpty() ? tip : sqrInquiry.getTipAmount();
                    tipPercent = sqrInquiry.getCurrency() + SHFormatter.Amount.format(tipPercent);
                }
                gtvTipDesc.setText(getString(R.string.mb2_qris_tip_desc, tipPercent));
                // Bolds the tip value inside the description text.
                gtvTipDesc.setClickableBoldText(tipPercent, ContextCompat.getColor(this, R.color.colorGray5), false, null);

            } else {
                gilTipAmount.setVisibility(View.VISIBLE);
                rlTipAmount.setVisibility(View.GONE);
            }
        } else {
            gilTipAmount.setVisibility(View.GONE);
            rlTipAmount.setVisibility(View.GONE);
        }

        // Enabled here, but checkMandatoryField at the end of setup sets the real state.
        gbnContinue.updateEnabledColor(true);
        gbnContinue.setOnClickListener(v -> {

            // A fixed amount is sent as the server gave it; typed input is sent with commas
            // removed.
            if (sqrInquiry.isFixedAmount()) {
                amount = sqrInquiry.getAmount();
            } else {
                amount = SHFormatter.Amount.formatRemoveComma(Objects.requireNonNull(gilAmount.getContentInput().getText()).toString());
            }

            // isTipSet is true only when tips are enabled and either the fixed-tip switch is on or
            // the free-entry field is in use; in every other case tipAmount stays "0".
            boolean isTipSet = false;
            tipAmount = "0";
            if (sqrInquiry.isTipEnabled()) {
                if (sqrInquiry.isTipFixed()) {
                    if (sbTipAmount.isChecked()) {
                        // A non-null but empty percentage leaves tipAmount "0" without trying the
                        // tip amount. For example, percentage "" with amount "5000" sends "0".
                        if (sqrInquiry.getTipPercentage() != null) {
                            if (!sqrInquiry.getTipPercentage().isEmpty()) {
                                tipAmount = sqrInquiry.getTipPercentage();
                            }
                        } else {
                            if (sqrInquiry.getTipAmount() != null) {
                                if (!sqrInquiry.getTipAmount().isEmpty()) {
                                    tipAmount = sqrInquiry.getTipAmount();
                                }
                            }
                        }
                        isTipSet = true;
                    }
                } else {
                    // An empty free-entry field still sends "0" with isTipSet true.
                    if (gilTipAmount.getContentInput() != null) {
                        if (gilTipAmount.getContentInput().length() > 0)
                            tipAmount = SHFormatter.Amount.formatRemoveComma(Objects.requireNonNull(gilTipAmount.getContentInput().getText()).toString());
                    }
                    isTipSet = true;
                }
            }


            // The matching taskEndResult below cancels this loading indicator.
            Loading.showLoading(this);
            new SetupWS().qrisConfirmation(
                    sqrInquiry.getTransactionId(),
                    amount,
                    tipAmount,
                    ISubject.getInstance().getName(),
                    ISubject.getInstance().getEmail(),
                    isTipSet,
                    new SimpleSoapResult<SQRConfirmation>(QRISInputActivity.this) {
                        boolean isBackToDashboard = false;

                        @Override
                        public boolean isBackToDashboard() {
                            return isBackToDashboard;
                        }

                        @Override
                        public void taskEndServerError(SQRConfirmation responseBody, boolean isResultOK) {
                            // Any server error is marked to return to the dashboard before the
                            // base class handles it.
                            isBackToDashboard = true;
                            super.taskEndServerError(responseBody, isResultOK);
                        }

                        @Override
                        public void taskEndResult(SQRConfirmation itemResp) {
                            Loading.cancelLoading();

                            // This screen is not finished, so it stays beneath the confirmation
                            // screen and Back returns to it.
                            final Intent data = new Intent(QRISInputActivity.this, QRISConfirmationActivity.class);
                            data.putExtra(QRISConfirmationActivity.KEY_DATA_SQR_CONFIRMATION_OBJECT, itemResp);
                            QRISInputActivity.this.startActivity(data);
                        }
                    });
        });


        final View govCancel = findViewById(R.id.govCancel);
        govCancel.setOnClickListener(v -> quitAlertDialog(
        		this,
				false,
				FROM_LEVEL2_ACCOUNT_VIEW,
        		getString(R.string.mb2_share_lbl_cancel),
						getString(R.string.mb2_dialog_quit)));

        final View qrHeaderPayFrom = findViewById(R.id.qrHeaderPayFrom);
        qrHeaderPayFrom.setOnClickListener(v -> showSourceOfAccountDialog());

        // Sets the initial button state from the amount field, which a fixed amount has already
        // filled.
        checkMandatoryField();

    }

    /**
     * Only the amount field counts as mandatory; a missing input view disables continue.
     */
    private void checkMandatoryField() {
        if (gilAmount.getContentInput() != null) {
            // Trimming makes whitespace-only text count as empty.
            boolean result = Objects.requireNonNull(gilAmount.getContentInput().getText()).toString().trim().length() != 0;
            gbnContinue.updateEnabledColor(result);
        } else {
            gbnContinue.updateEnabledColor(false);
        }
    }
}
