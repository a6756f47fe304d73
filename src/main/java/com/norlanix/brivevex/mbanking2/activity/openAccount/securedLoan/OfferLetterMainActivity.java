/*
 * Entry screen for a secured-loan offer letter, with three actions: download the letter as a PDF,
 * go to the decline screen, or accept the offer. Downloading needs storage access; if access is
 * missing on Android M or later it is requested, and onRequestPermissionsResult retries the
 * download. Accepting asks the server which account path to take, and the returned navigation
 * value chooses the next screen. For "NO_ACCOUNT" the user goes through verification first, and
 * the static requestAcknowledgement then posts the acceptance with the resulting token and opens
 * KPRNoAccActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLOffer;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLViewOfferLetter;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.DownloadFile;
import com.norlanix.brivevex.mbanking2.util.FontUtil;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.NotificationUtil;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class OfferLetterMainActivity extends BaseSecuredLoanActivity {

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_offer_letter_main;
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
        // Back opens OpenAccountActivity instead of just going back, and this activity is not
        // finished here.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(OfferLetterMainActivity.this, OpenAccountActivity.class);
                startActivity(i);
            }
        });
        GreatMBTextView gtvTitle = (GreatMBTextView) findViewById(R.id.gtvTitle);
        gtvTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));

        findViewById(R.id.gbtnViewMyOffer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 with no access, the tap does nothing, because runtime permission
                // requests do not exist on those versions.
                if (PermissionHelper.canAccessStore(OfferLetterMainActivity.this)) {
                    callSecuredLoanViewOfferLetter();

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
                }
            }
        });

        findViewById(R.id.gbtnDeclineOffer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextWithRefreshSession(new Intent(OfferLetterMainActivity.this, OfferLetterDeclineActivity.class));
            }
        });

        findViewById(R.id.gbtnAcceptOffer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(OfferLetterMainActivity.this);
                new SetupWS().securedLoanGetAccount(new SimpleSoapResult<SSLGetAccount>(OfferLetterMainActivity.this) {
                    @Override
                    public void taskEndResult(SSLGetAccount result) {
                        Loading.cancelLoading();
                        // The comparisons ignore case, so "pick_account" also matches. A value
                        // none of the four branches match leaves the user on this screen with
                        // loading already cancelled. A null navigation value throws at this call.
                        if (result.getNavigation().equalsIgnoreCase("PICK_ACCOUNT")) {
                            Intent i = new Intent(OfferLetterMainActivity.this, KPRHaveSuitableRelatedAccActivity.class);
                            i.putExtra("KEY_SECURED_LOAN_GET_ACC_BEAN", result);
                            // This flag is true for PICK_ACCOUNT and false for PICK_ACCOUNT_SYR;
                            // it is the only difference between the two branches.
                            i.putExtra("IS KPR CONV", true);
                            nextWithRefreshSession(i);
                        } else if (result.getNavigation().equalsIgnoreCase("PICK_ACCOUNT_SYR")) {
                            Intent i = new Intent(OfferLetterMainActivity.this, KPRHaveSuitableRelatedAccActivity.class);
                            i.putExtra("KEY_SECURED_LOAN_GET_ACC_BEAN", result);
                            i.putExtra("IS KPR CONV", false);
                            nextWithRefreshSession(i);
                        } else if (result.getNavigation().equalsIgnoreCase("CREATE_ACCOUNT")) {
                            Intent i = new Intent(OfferLetterMainActivity.this, KPRCreateNewAccActivity.class);
                            nextWithRefreshSession(i);
                        } else if (result.getNavigation().equalsIgnoreCase("NO_ACCOUNT")) {
                            onNoAccount();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults is not read; access is checked again through canAccessStore. A denial
        // therefore retries nothing and shows nothing.
        if (requestCode == PermissionHelper.STORE_REQUEST && PermissionHelper.canAccessStore(this)) {
            callSecuredLoanViewOfferLetter();
        }
    }

    /**
     * Static and serializable so it can travel as an intent extra. Both results post the
     * acceptance: the token result sends the token as otpToken, and the error result sends a code
     * derived from the error.
     */
    private static class Verification extends VerificationCallBack {

        private static final long serialVersionUID = -7635311590124438807L;

        Verification(Serializable... args) {
            super(args);
        }

        @Override
        public void result(Intent intent, Activity activity, String token) {
            requestAcknowledgement(intent, activity, token);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse error) {
            // With a null error or an empty response code, otpToken becomes ""; otherwise the
            // server's response code is sent in place of a token.
            requestAcknowledgement(intent, activity, error != null && !TextUtils.isEmpty(error.getResponseBody().getResponseCode()) ? error.getResponseBody().getResponseCode() : "");
        }
    }

    private void onNoAccount() {
        // validate token
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        // Uses the same server split as the decline screen. Development-type servers open
        // VerificationCodeActivityMB2 with the callback under "key call back", the rest go through
        // VerificationCodeHelper, and unlisted types do nothing.
        switch (serverType){
            case LOCAL:
            case PHILEO:
            case SIT:
            case vSIT:
                nextWithRefreshSession(new Intent(OfferLetterMainActivity.this, VerificationCodeActivityMB2.class).putExtra("key call back", new Verification("")));
                break;
            case UAT:
            case vUAT:
            case PRO:
                VerificationCodeHelper.goVerification(OfferLetterMainActivity.this, new Verification(""));
                break;
        }
    }

    private void callSecuredLoanViewOfferLetter() {
        Loading.showLoading(OfferLetterMainActivity.this);
        new SetupWS().securedLoanViewOfferLetter(new SimpleSoapResult<SSLViewOfferLetter>(OfferLetterMainActivity.this) {
            @Override
            public void taskEndResult(SSLViewOfferLetter result) {
                Loading.cancelLoading();
                // The letter arrives as base64 text and is written out as a PDF named
                // "Offer_Letter". Loading is cancelled before the conversion starts, and both
                // callbacks cancel it again.
                new DownloadFile().base64ToPdf(OfferLetterMainActivity.this, result.getOfferLetter(), "Offer_Letter", new DownloadFile.DownloadTask() {
                    @Override
                    public void onComplete(String fileName, String filePath) {
                        NotificationUtil nu = new NotificationUtil();
                        // On success the notification gets the saved file path; on failure it gets
                        // null and false instead.
                        nu.notificationPDFDownloadShow(OfferLetterMainActivity.this, filePath, true);
                        Loading.cancelLoading();
                    }

                    @Override
                    public void onFail(String message) {
                        NotificationUtil nu = new NotificationUtil();
                        nu.notificationPDFDownloadShow(OfferLetterMainActivity.this, null, false);
                        Loading.cancelLoading();
                    }
                });
            }
        });
    }

    /**
     * Staged like the decline request: loading appears at 200 ms and is shown again at 1000 ms
     * just before sending. The request sends "ACCEPT", an empty reason and the OTP token, and on
     * success the incoming intent is redirected to KPRNoAccActivity.
     */
    private static void requestAcknowledgement(final Intent intent, final Context context, final String otpToken) {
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
                new SetupWS().securedLoanAcceptOfferResponse("ACCEPT", "", otpToken, new SimpleSoapResult<SSLOffer>(context) {
                    @Override
                    public void taskEndResult(SSLOffer result) {
                        Loading.cancelLoading();
                        intent.setClass(context, KPRNoAccActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        }, 1000);
    }
}
