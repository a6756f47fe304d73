/*
 * Asks the user to confirm a changed email address through OTP verification and then submits the
 * update. The verify-email bean comes from the intent or from saved state, and its product code
 * selects the inherited productType. On "Got it", the current server type decides whether the
 * verification screen is opened directly or through VerificationCodeHelper, and both paths carry a
 * Verification callback holding the bean. When the callback returns, requestAcknowledgement calls
 * the update-email service with the response code as OTP token and then retargets the received
 * intent to EmailVerificationAckActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetAndUpdateEmail;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLVerifyEmail;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class EmailVerificationActivity extends BaseSecuredLoanActivity {

    /**
     * The string value differs from the constant's name, so senders must use this constant rather
     * than a literal.
     */
    public static final String KEY_SECURED_LOAN_VERIFY_EMAIL_RESULT_BEAN = "KEY_SECURED_LOAN_RESULT_BEAN";

    private SSLVerifyEmail sslVerifyEmail;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_email_verification;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SECURED_LOAN_VERIFY_EMAIL_RESULT_BEAN, sslVerifyEmail);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sslVerifyEmail = (SSLVerifyEmail) getIntent().getSerializableExtra(KEY_SECURED_LOAN_VERIFY_EMAIL_RESULT_BEAN);
        } else {
            sslVerifyEmail = (SSLVerifyEmail) savedInstanceState.getSerializable(KEY_SECURED_LOAN_VERIFY_EMAIL_RESULT_BEAN);
        }
        // Matching ignores case, so "kpr" maps to "KPRPROD"; any code other than the three listed
        // leaves productType as the base activity set it.
        if (sslVerifyEmail.getProductCode().equalsIgnoreCase("KMG")) {
            productType = "KMGPROD";
        } else if (sslVerifyEmail.getProductCode().equalsIgnoreCase("KPR")) {
            productType = "KPRPROD";
        } else if (sslVerifyEmail.getProductCode().equalsIgnoreCase("KPM")) {
            productType = "KPMPROD";
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        findViewById(R.id.gbtnGotIt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LOCAL, PHILEO, SIT and vSIT open the verification activity with a session
                // refresh, while UAT, vUAT and PRO go through the helper; any other server type
                // makes the tap do nothing.
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                switch (serverType) {
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT:
                        Intent intent = new Intent(EmailVerificationActivity.this, VerificationCodeActivityMB2.class);
                        // The callback travels inside the intent, which is why it has to be
                        // Serializable.
                        intent.putExtra("key call back", new Verification((Serializable) sslVerifyEmail));
                        nextWithRefreshSession(intent);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(EmailVerificationActivity.this, new Verification((Serializable) sslVerifyEmail));
                        break;
                    default:
                        break;
                }
            }
        });

        GreatMBTextView gtvChangeEmailDesc = findViewById(R.id.gtvChangeEmailDesc);
        // The masked address is placed into an HTML string resource, so markup in that resource is
        // rendered.
        gtvChangeEmailDesc.setText(Html.fromHtml(getString(R.string.mb2_securedloan_lbl_emailChangeVerification_dec, setEmailMasking(sslVerifyEmail.getEmailAddress()))));
    }

    /**
     * Being a static nested class, it holds no reference to the activity, so only the bean at
     * index 0 is serialized with it.
     */
    private static class Verification extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public Verification(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent intent, final Activity activity, String responseCode) {
            // The verification response code is passed on unchanged as the OTP token.
            requestAcknowledgement(intent, activity, (SSLVerifyEmail) getSerializables().get(0), responseCode);
        }

        @Override
        public void result(Intent intent, final Activity activity, BaseResponse response) {
            // The token falls back to "" when the response is null or carries an empty response
            // code.
            String responseCode = "";
            if (response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())) {
                responseCode = response.getResponseBody().getResponseCode();
            }
            requestAcknowledgement(intent, activity, (SSLVerifyEmail) getSerializables().get(0), responseCode);
        }
    }

    private static void requestAcknowledgement(final Intent intent, final Context context, final SSLVerifyEmail bean, final String otpToken) {

        // Loading is shown at 200 ms and again at 1000 ms just before the request, on the looper
        // of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
                // Only the bean's email address is sent; the returned SSLGetAndUpdateEmail is not
                // read.
                new SetupWS().securedLoanUpdateEmail(bean.getEmailAddress(), otpToken, new SimpleSoapResult<SSLGetAndUpdateEmail>(context) {
                    @Override
                    public void taskEndResult(SSLGetAndUpdateEmail rtnObj) {
                        Loading.cancelLoading();
                        // The intent handed to the callback is reused, so any extras it already
                        // carries reach the acknowledgement screen.
                        intent.setClass(context, EmailVerificationAckActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        }, 1000);
    }
}
