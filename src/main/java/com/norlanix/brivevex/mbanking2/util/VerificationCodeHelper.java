/*
 * Runs a verification step and turns its outcome into callbacks or a TypeVerification value.
 * goVerification chooses a software token or an SMS token from StaticData.transactionUse and
 * reports success to a VerificationCallBack. onActivityResult maps the request and result codes a
 * host activity receives into TypeVerification. TypeVerification can also store itself in an
 * Intent as its ordinal, keyed by its class name, and detachFrom reads it back.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.CallMethods;

public final class VerificationCodeHelper {
    private VerificationCodeHelper() {
    }

    /**
     * Value of StaticData.transactionUse that selects the software token, compared ignoring case.
     */
    public static final String KEY_SOFT_TOKEN = "SW";
    /**
     * Request code given to the SMS token flow and checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_VERIFICATION = 2707;

    public static void goVerification(final Activity activity, final VerificationCallBack verificationCallBack) {
        // tokenType stays empty unless transactionUse equals "SW" ignoring case. For example, "sw"
        // keeps "sw" and isUseSW is true, while null or "SMS" leave it empty and the SMS flow
        // runs.
        String tokenType = "";
        if (!TextUtils.isEmpty(StaticData.transactionUse) && StaticData.transactionUse.equalsIgnoreCase(KEY_SOFT_TOKEN)) {
            tokenType = StaticData.transactionUse;
        }
        boolean isUseSW = tokenType.equalsIgnoreCase(KEY_SOFT_TOKEN);
        if (isUseSW) {
            SoftwareTokenUtils.appli1PassThrough(activity, new SoftwareTokenUtils.OnSuccessOTP() {
                @Override
                public void onSuccess(Activity activity1, String onekeyRegToken) {
                    Intent intent = new Intent();
                    // The callback receives the verifying activity's own intent, or an empty one
                    // when it has none, so callers can read extras from it.
                    intent = activity1.getIntent() != null ? activity1.getIntent() : intent;
                    verificationCallBack.result(intent, activity1, onekeyRegToken);
                }

                @Override
                public void onFailure(final Activity context, String errorCode, String errorDesc) {
                    // Codes 403 and 500 log the user out when the alert's button is pressed; any
                    // other failure finishes the activity instead.
                    if (errorCode.equalsIgnoreCase("403") || errorCode.equalsIgnoreCase("500")) {
                        SHAlert.showAlertDialog(context, errorCode, errorDesc, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                CallMethods.Dortaria.logout(context, null);
                            }
                        });
                    } else {
                        SHAlert.showAlertDialog(context, errorCode, errorDesc, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                context.finish();
                            }
                        });
                    }
                }
            });
        } else {
            // SMS path: passes the language from ISubject and REQUEST_CODE_VERIFICATION to the SMS
            // token flow.
            ONeMobile.sharedInstance()
                    .SMSToken(
                            activity,
                            ISubject.getInstance().getLanguage(),
                            REQUEST_CODE_VERIFICATION,
                            new CallerActivity() {
                                @Override
                                public void onSuccess(final Activity activity, BaseResponse baseResponse) {
                                    Intent intent = new Intent();
                                    intent = activity.getIntent() != null ? activity.getIntent() : intent;
                                    verificationCallBack.result(intent, activity, baseResponse);
                                }

                                @Override
                                public void onFailure(final Activity activity, BaseResponse baseResponse) {
                                    // A null response logs out at once; otherwise 403 and 500 log
                                    // out and other codes finish the activity once the alert is
                                    // dismissed.
                                    if (baseResponse != null){
                                        if (baseResponse.getErrorCode().equalsIgnoreCase("403") || baseResponse.getErrorCode().equalsIgnoreCase("500")) {
                                            SHAlert.showAlertDialog(activity, activity.getString(R.string.error), baseResponse.getErrorDesc(), new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                    CallMethods.Dortaria.logout(activity, null);
                                                }
                                            });
                                        } else
                                            SHAlert.showAlertDialog(activity, activity.getString(R.string.error), baseResponse.getErrorDesc(), new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                    activity.finish();
                                                }
                                            });
                                    }else
                                        CallMethods.Dortaria.logout(activity, null);
                                }

                                @Override
                                public void onCancel(Activity activity) {
                                    // Cancel finishes the activity with RESULT_CANCELED so its
                                    // caller sees the cancellation.
                                    activity.setResult(Activity.RESULT_CANCELED);
                                    activity.finish();
                                }
                            });
        }
    }

    /**
     * Only REQUEST_CODE_VERIFICATION and 701 are recognized; every other code gives NONE. For
     * 2707, RESULT_OK reads the outcome stored in data and any other result stays NONE. For 701,
     * resultCode 100 gives SUCESS_OTP, 101 gives FAILED_OTP, and anything else gives NONE.
     */
    public static TypeVerification onActivityResult(int requestCode, int resultCode, Intent data) {
        TypeVerification typeResultOtp = TypeVerification.NONE;
        if (requestCode == VerificationCodeHelper.REQUEST_CODE_VERIFICATION) {
            typeResultOtp = resultCode == Activity.RESULT_OK ? TypeVerification.detachFrom(data) : typeResultOtp;
        } else if (requestCode == 701) {
            if (resultCode == 100) {
                typeResultOtp = TypeVerification.SUCESS_OTP;
            } else if (resultCode == 101) {
                typeResultOtp = TypeVerification.FAILED_OTP;
            }
        }
        return typeResultOtp;
    }

    /**
     * Verification outcomes, each with a string code used by fromString and an ordinal used when
     * stored in an Intent.
     */
    @SuppressWarnings("unused")
    public enum TypeVerification {
        SUCCESS_CODE("000"),
        BACK_CODE("001"),
        HIT_MAXIMUN_VERI("002"),
        NONE("0"),
        SUCESS_OTP("100"),
        FAILED_OTP("101");

        /**
         * Extra key under which attachTo stores the ordinal and detachFrom reads it: the binary
         * name of this enum class.
         */
        private static final String name = TypeVerification.class.getName();
        private String value;

        TypeVerification(final String value) {
            this.value = "";
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Unknown or null text returns BACK_CODE, not NONE; for example "100" returns SUCESS_OTP
         * and "9" returns BACK_CODE.
         */
        public static TypeVerification fromString(String text) {
            for (final TypeVerification v : values()) {
                if (v.getValue().equals(text)) {
                    return v;
                }
            }
            return TypeVerification.BACK_CODE;
        }

        /**
         * Stores the ordinal, so attachTo and detachFrom must see the same constant order;
         * reordering the constants changes what a stored number means.
         */
        public void attachTo(final Intent intent) {
            intent.putExtra(TypeVerification.name, this.ordinal());
        }

        /**
         * A missing extra gives NONE; otherwise the stored ordinal indexes values(), so
         * HIT_MAXIMUN_VERI stored as 2 reads back as HIT_MAXIMUN_VERI.
         */
        public static TypeVerification detachFrom(final Intent intent) {
            if (!intent.hasExtra(TypeVerification.name)) {
                return TypeVerification.NONE;
            }
            return values()[intent.getIntExtra(TypeVerification.name, -1)];
        }
    }
}
