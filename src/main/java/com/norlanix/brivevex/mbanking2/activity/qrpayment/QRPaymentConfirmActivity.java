/*
 * Shows a QR payment for review before it is sent, then drives PIN or OTP verification and the
 * final acknowledgement request. The SqrPayConfirmation comes from the launching intent, or from
 * saved state after recreation. It fills the pay-from and pay-to panels and the total, and its
 * transaction id is carried through verification. On continue, the server type picks one of two
 * routes: the verification helper, whose outcome returns through onActivityResult, or the code
 * screen started directly with a serialized VerificationQRPayTransfer callback. Both routes end in
 * requestQRPaymentAcknowledgement, which opens the receipt screen and finishes the calling
 * activity.
 */
package com.norlanix.brivevex.mbanking2.activity.qrpayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayConfirmation;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class QRPaymentConfirmActivity extends BaseQRPaymentActivity {

    /**
     * Pay-from panel; the header above it opens the source-of-account info dialog.
     */
    private GreatMBAccountCustomView qrConfirmation;
    private GreatMBAccountCustomView mAccountPayTo;

    /**
     * Extra and saved-state key for the confirmation; QRScanViewActivity writes it when starting
     * this screen, and setupData and onSaveInstanceState use it here.
     */
    public static final String KEY_QRPAY_RESPONSE = "qrPayInquiry response";

    /**
     * Replaced in setupData before layout runs; setupLayout dereferences its account and
     * transaction, so the incoming extra must carry both.
     */
    private SqrPayConfirmation sqrPayConfirmation = new SqrPayConfirmation();
    private DialogFactory.DialogHost dialogFragmentShow;
    private NormalUiDialogBean normalUiDialogBean;


    /**
     * Prefers the launching intent on a fresh start and the saved bundle on recreation, so the
     * confirmation survives recreation without the caller sending it again.
     */
    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sqrPayConfirmation = (SqrPayConfirmation) getIntent().getSerializableExtra(KEY_QRPAY_RESPONSE);
        } else {
            sqrPayConfirmation = (SqrPayConfirmation) savedInstanceState.getSerializable(KEY_QRPAY_RESPONSE);
        }

    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_qrpayment_confirm;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same object back under the same key so the restore branch in setupData finds
        // it.
        outState.putSerializable(KEY_QRPAY_RESPONSE, sqrPayConfirmation);
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_qr_lbl_qrpayment));
        setTopbarWhite();

        GreatMBTextView gtvSubtitle = findViewById(R.id.gtvSubtitle);
        gtvSubtitle.setTypeface("TheSans-B5Plain.otf");
        gtvSubtitle.setTextSize(14);
        gtvSubtitle.setTextColor(ContextCompat.getColor(this, R.color.colorSubtitle));

        qrConfirmation = findViewById(R.id.qr_payFrom);
        qrConfirmation.setMiddleText(sqrPayConfirmation.getAccount().getProductName());
        qrConfirmation.setBottomText(com.norlanix.brivevex.mbanking2.util.Formatter.Account.format(sqrPayConfirmation.getAccount().getAccountNo(), sqrPayConfirmation.getAccount().getAccountType()));
        // The balance is shown as a currency prefix plus the formatted amount, in the same form as
        // the payee amount and the total below.
        qrConfirmation.setAmount("IDR " + SHFormatter.Amount.format(sqrPayConfirmation.getAccount().getAvailableBalance()));

        mAccountPayTo = findViewById(R.id.qr_PayTo);
        mAccountPayTo.setMiddleText(sqrPayConfirmation.getTransaction().getBillerName());
        // For the payee, the bottom line is a fixed label rather than an account number.
        mAccountPayTo.setBottomText(getString(R.string.mb2_qr_lbl_paymentAmt));
        mAccountPayTo.setAmount("IDR " + SHFormatter.Amount.format(sqrPayConfirmation.getTransaction().getAmount()));

        GreatMBTextView gtvTotalTransaction = findViewById(R.id.gtvTotalTransaction);
        gtvTotalTransaction.setTypeface("TheSans-B4SemiLight.otf");

        GreatMBTextView gtvAmount = findViewById(R.id.gtvAmount);
        gtvAmount.setTypeface("TheSans-B7Bold.otf");
        gtvAmount.setTextSize(24);
        // The total shown is the transaction amount itself; nothing is added to it on this screen.
        gtvAmount.setText("IDR " + SHFormatter.Amount.format(sqrPayConfirmation.getTransaction().getAmount()));

        findViewById(R.id.govCancelClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation before quitting back to the account-view level.
                quitAlertDialog(QRPaymentConfirmActivity.this, false, FROM_LEVEL2_ACCOUNT_VIEW,
                        getString(R.string.mb2_share_lbl_cancel), getString(R.string.mb2_dialog_quit));
            }
        });

        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                // Production-like servers use the verification helper; test servers open the code screen directly
                switch (serverType) {
                    case PRO:
                    case UAT:
                    case vUAT:
                    	// The helper runs verification for a result, and the outcome is handled in
                    	// callUATPRO through onActivityResult.
                    	VerificationCodeHelper.goVerification(QRPaymentConfirmActivity.this,
                                new VerificationQRPayTransfer(sqrPayConfirmation.getTransactionId())
                        );
                        break;

                    case LOCAL:
                    case PHILEO:
                    case vSIT:
                    case SIT:
                    	// On these servers the callback itself rides on the intent, so the code
                    	// screen calls result(...) directly and onActivityResult does nothing for
                    	// them.
                    	Intent intent = new Intent(QRPaymentConfirmActivity.this, VerificationCodeActivityMB2.class);
                    	VerificationQRPayTransfer callBack = new VerificationQRPayTransfer(
                                sqrPayConfirmation.getTransactionId());
                    	intent.putExtra("key call back", callBack);

                    	nextWithRefreshSession(intent);
                        break;
                }
            }
        });

        findViewById(R.id.qrHeaderPayFrom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v){
                    showSourceOfAccountDialog();
                }
            });

    }


    /**
     * Builds a fresh dialog host and OK-with-cross bean on each tap, and keeps them in fields so
     * the listener can hide the dialog.
     */
    void showSourceOfAccountDialog() {
        dialogFragmentShow = new DialogFactory.DialogHost(QRPaymentConfirmActivity.this,
        flDialogContainer);

        normalUiDialogBean = DialogFactory.buildOkDialogWithCross(QRPaymentConfirmActivity.this,
        getString(R.string.mb2_qrpayment_lbl_sourceOfAccount),
        getString(R.string.mb2_qrpayment_msg_sourceOfAccount), false);

        dialogFragmentShow.show(normalUiDialogBean, new BaseDialogFragment.ButtonActionListener() {
        @Override
        public void onActionClickListener(UIDialogBeanBase object) {
            // Only the OK action hides the dialog; other action ids are ignored here.
            if (object.getActionId().equalsIgnoreCase("key action ok")) {
                dialogFragmentShow.hide();
            }
        }
    });
    }

    /**
     * Static, so the serialized callback holds no reference to this activity. It carries only the
     * transaction id, stored as the first serializable and read back at index 0.
     */
    private static class VerificationQRPayTransfer extends VerificationCallBack {

        private static final long serialVersionUID = -1516397208700136928L;

        public VerificationQRPayTransfer(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent intent, Activity activity, String pinOTP) {
            // Used when the code screen yields the PIN or OTP as a string.
            requestQRPaymentAcknowledgement(intent, activity, (String) getSerializables().get(0), pinOTP);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse responseData) {
            // The response code is passed on as the pin. When the response is null or its code is
            // empty, an empty pin is sent instead.
            String pinOTP = "";
            if (responseData != null && !TextUtils.isEmpty(responseData.getResponseBody().getResponseCode())) {
                pinOTP = responseData.getResponseBody().getResponseCode();
            }

            requestQRPaymentAcknowledgement(intent, activity, (String) getSerializables().get(0), pinOTP);
        }
    }

    /**
     * Makes two delayed posts on the calling thread's looper: the loading indicator appears after
     * 200 ms and the request is sent after 1000 ms, so the indicator is up before the call starts.
     * The context must be an Activity, because goAckPage casts it in order to finish it.
     */
    private static void requestQRPaymentAcknowledgement(final Intent intent, final Context context, final String transactionId, final String pinOTP) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // On success, the acknowledgement is handed on together with the same intent and
                // context.
                new SetupWS().qrPayAcknowledgement(transactionId, pinOTP, new SimpleSoapResult<SqrPayAcknowledgement>(context) {
                    @Override
                    public void taskEndResult(SqrPayAcknowledgement qrPayAcknowledgement) {
                        goAckPage(intent, context, qrPayAcknowledgement);
                    }
                });
            }
        }, 1000);

    }

    /**
     * Reuses the incoming intent, retargeted to the receipt screen, so any extras it already holds
     * travel with the receipt.
     */
    private static void goAckPage(Intent intent, Context context, SqrPayAcknowledgement response) {
        Loading.cancelLoading();

        intent.setClass(context, QRTransactionReceiptActivity.class);
        intent.putExtra("key of qrpay receipt", response);
        context.startActivity(intent);

        ((Activity) context).finish();
    }


    /**
     * Only the verification-helper server types are routed on, because for the other types the
     * code screen calls the callback itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType) {
            case PRO:
            case UAT:
            case vUAT:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        // The helper maps the request and result codes to a single outcome; any outcome not listed
        // here leaves the screen as it is.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // The acknowledgement needs an intent to retarget to the receipt screen, so a
                // placeholder is made when the result carried none.
                if (data == null) {
                    data = new Intent(this, VerificationCodeActivityMB2.class);
                }
                // The pin is empty on this path; only the transaction id from the confirmation
                // identifies the payment.
                requestQRPaymentAcknowledgement(data, QRPaymentConfirmActivity.this, sqrPayConfirmation.getTransactionId(), "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                // Reaching the verification limit ends the session instead of offering a retry.
                logout();
                break;
        }
    }

}
