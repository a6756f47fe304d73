/*
 * Lets the user enter an amount for a QR payment whose transaction ID and biller name come from
 * the intent extras. It sends the amount and ID for payment confirmation, then opens
 * QRPaymentConfirmActivity with the server response. An amount listener keeps enteredAmount
 * current as the user types, and Continue does nothing until the listener has reported at least
 * once.
 */
package com.norlanix.brivevex.mbanking2.activity.qrpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayConfirmation;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class QREnterAmountActivity extends BaseQRPaymentActivity {

    private GreatMBEditText getAmount;
    private GreatMBButtonView gobvContinue;
    /**
     * Read from the "KEY_TRANSACTION_ID" extra and sent unchanged with the confirmation request.
     */
    private String mTransactionID;
    private String billerName = "";
    /**
     * Null until the first amount change; holds the listener's amount after
     * SHFormatter.Amount.formatRemoveComma.
     */
    private String enteredAmount;

    @Override
    protected int innerContentId() {
        return R.layout.activity_qrenter_amount;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_qr_lbl_enterAmount));
        setTopbarWhite();

        // The intent must carry extras, since getExtras() returns null when there are none.
        Bundle data = getIntent().getExtras();
        mTransactionID = data.getString("KEY_TRANSACTION_ID");
        billerName = data.getString("KEY_BILLER_NAME");

        GreatMBTextView gtvSubtitle = findViewById(R.id.gtvSubtitle);
        gtvSubtitle.setTypeface("TheSans-B5Plain.otf");
        // The biller name is placed inside a font tag so it renders in black after the localized
        // subtitle text.
        gtvSubtitle.setText(Html.fromHtml(getString(R.string.mb2_qrenteramount_lbl_confirmYourPayment)+ " <font color='black'>"+billerName+"</font>"), TextView.BufferType.SPANNABLE);
        gtvSubtitle.setTextSize(14);
        gtvSubtitle.setTextColor(ContextCompat.getColor(this,R.color.colorSubtitle));

        getAmount = findViewById(R.id.getAmount);
        // Uses the two-decimal listener with a limit argument of 15; every change overwrites
        // enteredAmount.
        SHAmountTextChangeListener shAmountTextChangeListener = SHAmountTextChangeListener.get2DecimalCustomLimitListener(getAmount, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String amount) {
                enteredAmount = SHFormatter.Amount.formatRemoveComma(amount);
            }
        }, 15);
        shAmountTextChangeListener.setFocusRemoveDecimal(true);

        findViewById(R.id.govCancelClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAlertDialog(QREnterAmountActivity.this, false, FROM_LEVEL2_ACCOUNT_VIEW, getString(R.string.mb2_share_lbl_cancel), getString(R.string.mb2_dialog_quit));            }
        });

        // Plain number input class without the decimal flag, so the keyboard offers digits only,
        // capped at 10 characters.
        getAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        getAmount.setMaxLength(10);

        gobvContinue = findViewById(R.id.gobvContinue);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any input the tap is ignored, and no loading indicator or request is
                // started.
                if (enteredAmount == null) {
                    return;
                }
                Loading.showLoading(QREnterAmountActivity.this);
                new SetupWS().qrPayConfirmation(mTransactionID, enteredAmount, false, new SimpleSoapResult<SqrPayConfirmation>(QREnterAmountActivity.this) {
                    @Override
                    public void taskEndResult(SqrPayConfirmation sqrPayConfirmation) {
                        Loading.cancelLoading();
                        // The loading indicator is cancelled only on this result path.
                        goToQRPaymentConfirmActivity(QREnterAmountActivity.this, sqrPayConfirmation);
                    }
                });

            }
        });
    }

    @Override
    protected void setupData() {

    }

    /**
     * The response travels under the extra key "qrPayInquiry response", which the confirm screen
     * must read with the same key.
     */
    private static void goToQRPaymentConfirmActivity(Activity activity, SqrPayConfirmation sqrPayConfirmation) {
        Intent qrPaymentConfirmActivity = new Intent(activity, QRPaymentConfirmActivity.class);
        qrPaymentConfirmActivity.putExtra("qrPayInquiry response", sqrPayConfirmation);
        activity.startActivity(qrPaymentConfirmActivity);
    }
}
