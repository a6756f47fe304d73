/*
 * Shows a quick-transfer confirmation (source account, beneficiary and amount) from the
 * confirmation and inquiry objects passed in, then runs verification and the acknowledgement
 * request. The objects come from the intent on first start and from saved state after re-creation,
 * under the same keys. Continue opens verification either directly or through
 * VerificationCodeHelper, depending on the server type. The result comes back through
 * VerificationQuickTransfer or, on UAT, vUAT and PRO, through onActivityResult. Both routes end in
 * requestQuickTransferAck, which sends the transaction id and opens the receipt screen.
 */
package com.norlanix.brivevex.mbanking2.activity.quickTransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayInquiry;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class QuickTransferConfirmationActivity extends BaseQuickTransferActivity{

    /**
     * setupLayout reads both fields without null checks, so setupData must have set them first.
     */
    private SQRQuickPayConfirmation sqrConfirmation;
    private SQRQuickPayInquiry sqrInquiry;

    @Override
    protected int innerContentId(){
        return R.layout.activity_quick_transfer_confirmation;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState){
        super.onSaveInstanceState(outState);

        // These keys match the intent extras, so setupData restores from either source the same
        // way.
        outState.putSerializable("KEY_DATA_SQR_CONFIRMATION_OBJECT", sqrConfirmation);
        outState.putSerializable("KEY_DATA_QR_INQUIRY_OBJECT", sqrInquiry);
    }

    @Override
    protected void setupData(){
        // A null saved state means a first creation, so the objects are read from the launching
        // intent.
        if (savedInstanceState == null){
            sqrConfirmation = (SQRQuickPayConfirmation) getIntent().getSerializableExtra("KEY_DATA_SQR_CONFIRMATION_OBJECT");
            sqrInquiry = (SQRQuickPayInquiry) getIntent().getSerializableExtra("KEY_DATA_QR_INQUIRY_OBJECT");
        }
        else {
            sqrConfirmation = (SQRQuickPayConfirmation) savedInstanceState.getSerializable("KEY_DATA_SQR_CONFIRMATION_OBJECT");
            sqrInquiry = (SQRQuickPayInquiry) savedInstanceState.getSerializable("KEY_DATA_QR_INQUIRY_OBJECT");
        }
    }

    @Override
    protected void setupLayout(){
        showBack();
        showTitle(getString(R.string.quick_transfer_confirmation_title));
        setTopbarWhite();

        final GreatMBAccountCustomView from = (GreatMBAccountCustomView) findViewById(R.id.qrTransferFrom);
        from.setMiddleText(sqrConfirmation.getAccount().getProductName());
        from.setBottomText(Formatter.Account.format(sqrConfirmation.getAccount().getAccountNumber(), sqrConfirmation.getAccount().getAccountType()));
        // The currency code is joined directly to the formatted balance with no separator, for
        // example a code followed by the amount.
        from.setAmount(sqrConfirmation.getAccount().getCurrencyCode() + SHFormatter.Amount.format(sqrConfirmation.getAccount().getAvailableBalance()));

        final GreatMBTextView3T to = (GreatMBTextView3T) findViewById(R.id.qrTransferTo);
        to.setTopText(sqrInquiry.getBankName() + " - " + sqrInquiry.getBenefID());
        to.setMiddleText(sqrInquiry.getMerchantName());

        final GreatMBTextView3T amt = (GreatMBTextView3T) findViewById(R.id.gtvAmount);
        amt.setTopText(getString(R.string.quick_transfer_confirmation_transfer_amount));
        amt.setMiddleText(sqrConfirmation.getCurrency() + SHFormatter.Amount.format(sqrConfirmation.getAmount()));

        final GreatMBTextView totalTransaction = (GreatMBTextView) findViewById(R.id.gtvTotalTransaction);
        totalTransaction.setTypeface("TheSans-B4SemiLight.otf");

        final GreatMBTextView totalAmount = (GreatMBTextView) findViewById(R.id.gtvTotalAmount);
        totalAmount.setTypeface("TheSans-B7Bold.otf");
        totalAmount.setTextSize(24);
        totalAmount.setText(sqrConfirmation.getCurrency() + SHFormatter.Amount.format(sqrConfirmation.getAmount()));

        final GreatMBButtonView continueBtn = (GreatMBButtonView) findViewById(R.id.govContinue);
        // The button is shown enabled from the start; nothing on this screen gates it.
        continueBtn.updateEnabledColor(true);
        continueBtn.setOnClickListener(v -> {
            // Development servers open the code screen directly; the others go through the verification helper
            final SHEServerType serverType = NetProperty.getInstance().getServerType();
            // Server types not listed in this switch do nothing when the button is tapped.
            switch (serverType){
                case LOCAL:
                case PHILEO:
                case SIT:
                case vSIT:
                    Intent intentOTP = new Intent(QuickTransferConfirmationActivity.this, VerificationCodeActivityMB2.class);
                    // The transaction id becomes the callback's first serializable, which
                    // VerificationQuickTransfer reads back at index 0.
                    intentOTP.putExtra("key call back", new VerificationQuickTransfer(sqrConfirmation.getTransactionId()));
                    nextWithRefreshSession(intentOTP);
                    break;
                case UAT:
                case vUAT:
                case PRO:
                    // Results of this route arrive in onActivityResult and are handled by
                    // callUATPRO.
                    VerificationCodeHelper.goVerification(this, new VerificationQuickTransfer(sqrConfirmation.getTransactionId()));
                    break;
            }
        });

        findViewById(R.id.govCancel).setOnClickListener(v -> {
            quitAlertDialog(QuickTransferConfirmationActivity.this, false, FROM_LEVEL2_ACCOUNT_VIEW, getString(R.string.mb2_share_lbl_cancel), getString(R.string.mb2_dialog_quit));
        });
    }

    /**
     * Static so the nested callback can call it. The context must be an Activity because it is
     * cast to finish it. The given intent is reused: its target is switched to the receipt screen,
     * and any extras it already holds travel along.
     */
    private static void requestQuickTransferAck(Intent intent, Context context, String transactionId, String otpEnrypname){
        // Both tasks are posted on the current thread's looper: the loading indicator after 200
        // ms, then the request after 1000 ms.
        new Handler().postDelayed(() -> Loading.showLoading(context), 200);
        new Handler().postDelayed(() -> new SetupWS().qrQuickPayAcknowledgement(transactionId, otpEnrypname, new SimpleSoapResult<SQRQuickPayAcknowledgement>(context){
            // Both flags start false and are read by SimpleSoapResult through the overrides below.
            // taskEndServerError switches them according to the status code.
            boolean isSkip = false;
            boolean isBackToDashboard = false;

            @Override
            public boolean isSkipError(){
                return isSkip;
            }

            @Override
            public boolean isSkipAllError(){
                return isSkip;
            }

            @Override
            public boolean isBackToDashboard(){
                return isBackToDashboard;
            }

            @Override
            public void taskEndServerError(SQRQuickPayAcknowledgement result, boolean isButtonCloseClick){
                Loading.cancelLoading();

                // A missing status code sets the dashboard flag and hands the reply to the default
                // error handling.
                if (result.getStatusCd() == null){
                    isBackToDashboard = true;
                    super.taskEndServerError(result, isButtonCloseClick);
                }
                // These statuses still lead to the receipt screen
                else if (result.getStatusCd().equalsIgnoreCase("S") || result.getStatusCd().equalsIgnoreCase("F") || result.getStatusCd().equalsIgnoreCase("X") || result.getStatusCd().equalsIgnoreCase("A")){
                    // Marks errors as skipped and shows the error reply on the receipt screen. The
                    // match ignores case, so "s" behaves like "S".
                    isSkip = true;
                    intent.setClass(context, QuickTransferReceiptActivity.class);
                    intent.putExtra("KEY_DATA_SQR_ACK_OBJECT", result);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
                else{
                    // Any other status returns to the dashboard through the default error
                    // handling.
                    isBackToDashboard = true;
                    super.taskEndServerError(result, isButtonCloseClick);
                }
            }

            @Override
            public void taskEndResult(SQRQuickPayAcknowledgement result){
                Loading.cancelLoading();
                // A successful acknowledgement takes the same receipt route, then finishes the
                // current activity.
                intent.setClass(context, QuickTransferReceiptActivity.class);
                intent.putExtra("KEY_DATA_SQR_ACK_OBJECT", result);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        }), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only UAT, vUAT and PRO handle verification results here. The other server types receive
        // theirs through VerificationQuickTransfer.
        final SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType){
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data){
        // Maps the raw activity result to a verification outcome. Hitting the maximum number of
        // attempts logs the user out, and a failure shows a retry alert.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)){
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP:
                // A success with no result intent still needs an intent to reuse.
                // requestQuickTransferAck retargets it to the receipt screen anyway.
                if (data == null) data = new Intent(QuickTransferConfirmationActivity.this, VerificationCodeActivityMB2.class);
                // An empty string is sent as the OTP name on this route.
                requestQuickTransferAck(data, QuickTransferConfirmationActivity.this, sqrConfirmation.getTransactionId(), "");
                break;
            case FAILED_OTP: {
                SHAlert.showAlertDialog(QuickTransferConfirmationActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            }
        }
    }

    private static class VerificationQuickTransfer extends VerificationCallBack{
        /**
         * Fixed because the callback is put into an intent extra as a Serializable and must
         * deserialize in the verification screen.
         */
        private static final long serialVersionUID = -1516397208700136928L;

        VerificationQuickTransfer(Serializable... serializable){
            super(serializable);
        }

        @Override
        public void result(Intent data, Activity activity, String otpEnrypname){
            // The transaction id is the first serializable given at construction.
            requestQuickTransferAck(data, activity, (String) getSerializables().get(0), otpEnrypname);
        }

        @Override
        public void result(Intent data, Activity activity, @Nullable BaseResponse baseResponse){
            // The server response code takes the place of the OTP name. It is an empty string when
            // the response is null or its code is empty.
            final String responseCode = baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode()) ? baseResponse.getResponseBody().getResponseCode() : "";
            requestQuickTransferAck(data, activity, (String) getSerializables().get(0), responseCode);
        }
    }
}
