/*
 * Lets the user decline a secured-loan offer: it collects a written reason, validates it, sends
 * the user through a verification step, and then posts the rejection to the server before opening
 * the acknowledgement screen. The text watcher copies each edit into the static declineReason and
 * recolors the submit button. The click handler requires at least 20 characters and no special
 * characters, then picks a verification route based on the server type. The Verification callbacks
 * are static, so they can run after this activity is gone, and they read the reason from the
 * static field rather than from the view.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLOffer;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class OfferLetterDeclineActivity extends BaseSecuredLoanActivity {

    private GreatMBEditText getReasonDecline;
    private GreatMBButtonView gbtnSubmit;

    /**
     * Static so that the static requestAcknowledgement can read it when verification returns; it
     * outlives the activity instance and is reset to "" on every setupLayout.
     */
    private static String declineReason;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_decline_offer;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_securedloan_lbl_why));
        getReasonDecline = (GreatMBEditText) findViewById(R.id.getReasonDecline);
        // Resetting here stops a reason left from an earlier visit from being sent again, and
        // keeps the length() call in the click handler from seeing null.
        declineReason = "";
        getReasonDecline.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                declineReason = s.toString();
                // Only the button color follows emptiness; clicks are still accepted and are
                // judged by the length check.
                checkEmptyField();
            }
        });
        gbtnSubmit = (GreatMBButtonView) findViewById(R.id.gbtnSubmit);
        gbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length counts every character, spaces included, so a 19-character reason
                // shows the sorry alert and nothing is sent.
                if(declineReason.length() < 20) {
                    SHAlert.showAlertDialog(OfferLetterDeclineActivity.this,
                            getString(R.string.mb2_securedloan_decline_sorry),
                            getString(R.string.mb2_securedloan_decline_reason));
                } else if (!isNotContainSpecialCharacter(declineReason)) {
                    // When the inherited check returns false, the click simply ends here; any
                    // message to the user comes from that method.
                    return;
                } else {
                    SHEServerType serverType = NetProperty.getInstance().getServerType();
                    // LOCAL, PHILEO, SIT and vSIT open the verification screen directly, with the
                    // callback as an extra. UAT, vUAT and PRO go through VerificationCodeHelper.
                    // Any other server type does nothing.
                    switch (serverType){
                        case LOCAL:
                        case PHILEO:
                        case SIT:
                        case vSIT:
                            nextWithRefreshSession(new Intent(OfferLetterDeclineActivity.this, VerificationCodeActivityMB2.class).putExtra("key call back", new Verification("")));
                            break;
                        case UAT:
                        case vUAT:
                        case PRO:
                            VerificationCodeHelper.goVerification(OfferLetterDeclineActivity.this, new Verification());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Posts two delayed tasks on the current thread's looper: the loading indicator appears after
     * 200 ms and the request is sent after 1000 ms. The intent passed in is reused and retargeted
     * to the acknowledgement screen once the server answers, so its extras carry over.
     */
    private static void requestAcknowledgement(final Intent intent, final Context context) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sends "REJECT" together with the static reason. The acknowledgement screen opens
                // only from taskEndResult, so failures are left to SimpleSoapResult.
                new SetupWS().securedLoanDeclineOfferResponse("REJECT", declineReason, new SimpleSoapResult<SSLOffer>(context) {
                    @Override
                    public void taskEndResult(SSLOffer result) {
                        Loading.cancelLoading();
                        intent.setClass(context, OfferLetterDeclineAckActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Serializable callback carried through the verification flow; being a static nested class, it
     * holds no reference to the activity. The token result and the error result both lead to the
     * same decline request, and the token is not sent.
     */
    private static class Verification extends VerificationCallBack {

        private static final long serialVersionUID = -7635311590124438807L;

        public Verification(Serializable... args) {
            super(args);
        }

        @Override
        public void result(Intent intent, Activity activity, String token) {
            requestAcknowledgement(intent, activity);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse error) {
            requestAcknowledgement(intent, activity);
        }
    }

    /**
     * Runs on every text edit, so the button color always matches the current reason.
     */
    private void checkEmptyField(){
        gbtnSubmit.updateEnabledColor(!isEmpty());
    }

    private boolean isEmpty() {
        return TextUtils.isEmpty(declineReason);
    }
}
