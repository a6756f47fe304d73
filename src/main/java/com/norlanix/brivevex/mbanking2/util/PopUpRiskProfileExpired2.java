/*
 * Shows a popup over the screen's swipe-refresh layout that lets the user either retake the risk
 * profile questionnaire or keep the last risk profile. Keeping it first needs a verification step.
 * For LOCAL, PHILEO, SIT and vSIT server types, VerificationCodeActivityMB2 is started with a
 * VerificationRedeem callback. For UAT, vUAT and PRO, VerificationCodeHelper runs the step. The
 * outcome arrives through VerificationRedeem or callUATPRO, and both lead to
 * requestAcknowledgement. That method sends the risk profile request with action "L", then opens
 * the unit trust owned product list or an error page. The popup and the department name are static
 * fields, so one popup exists at a time and the latest show call decides which department later
 * steps pass on.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.BaseAccountPage;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRetakeRiskProfileErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRiskProfileQuestionsActivity_Page5Optional;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfile;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import java.io.Serializable;

public class PopUpRiskProfileExpired2 {
    /**
     * Intent extra key for the questionnaire action code; the retake button sends "R" under it.
     */
    public static final String RETAKE_RISK_PROFILE_ACTIONCODE = "actionCode_retakeriskprofile";
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";
    /**
     * Intent extra key that carries the department name to the questionnaire page and to the
     * retake error page.
     */
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";
    /**
     * The popup currently open, or null; show replaces it, and hide or the close button dismiss it
     * and set it back to null.
     */
    static PopupWindow popupWindow;
    public static final String ALLOWPROCESS_COTMESSAGE = "COT_message";
    /**
     * Department name from the latest show call; requestAcknowledgement reads it after
     * verification, when show's arguments are no longer in scope.
     */
    private static String fromRdb;

    /**
     * The context must be an Activity whose layout contains swipe_refresh_layout, because the cast
     * and the view lookup depend on it; the popup takes that view's current width and height.
     */
    public static void show(final Context activity, final String departmentName, final boolean isShowUseLastRiskProfile) {
        fromRdb = departmentName;
        SwipeRefreshLayout swipeRefreshLayout = ((Activity) activity).findViewById(R.id.swipe_refresh_layout);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layoutPopup = inflater.inflate(R.layout.popup_risk_profile_expired, null);

        TextView tvTitle = layoutPopup.findViewById(R.id.tvTitle);
        TextView tvLastRiskProfileResult = layoutPopup.findViewById(R.id.tvLastRiskProfileResult);
        TextView tvRiskProfile = layoutPopup.findViewById(R.id.tvRiskProfile);
        Button btnClose = layoutPopup.findViewById(R.id.popupbtnClose);
        Button btnUseLastRiskProfile = layoutPopup.findViewById(R.id.btnUseLastRiskProfile);
        Button btnRetakeRiskProfile = layoutPopup.findViewById(R.id.btnRetakeRiskProfile);
        RelativeLayout rlPopupContent = layoutPopup.findViewById(R.id.rlpopupcontent);

        // Every call builds a new window with the current content. Any earlier window is
        // dismissed first.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Focusable popup sized to the swipe-refresh layout so it covers that area and receives
        // key events such as back.
        popupWindow = new PopupWindow(layoutPopup, swipeRefreshLayout.getWidth(), swipeRefreshLayout.getHeight(), true);

        // When the caller does not allow reusing the last profile, only the retake and close
        // buttons remain.
        if (!isShowUseLastRiskProfile) {
            btnUseLastRiskProfile.setVisibility(View.GONE);
        }

        tvTitle.setTypeface(FontUtil.getTypeFace(activity, "TheSans-B8ExtraBold.otf"));
        tvTitle.setTextSize(20);
        tvLastRiskProfileResult.setVisibility(View.GONE);
        tvRiskProfile.setVisibility(View.GONE);
        btnUseLastRiskProfile.setTypeface(FontUtil.getTypeFace(activity, "TheSans-B8ExtraBold.otf"));
        btnUseLastRiskProfile.setTextSize(18);
        btnRetakeRiskProfile.setTypeface(FontUtil.getTypeFace(activity, "TheSans-B8ExtraBold.otf"));
        btnRetakeRiskProfile.setTextSize(18);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the field to null lets a later show or hide see that no popup is open.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        btnUseLastRiskProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Loading appears before the server type is read; the catch cancels it and
                    // shows a generic alert if anything throws, for example when the context is
                    // not a BaseTopbarActivity and a cast fails.
                    Loading.showLoading(activity);
                    SHEServerType type = NetProperty.getInstance().getServerType();
                    // The server type picks the verification route; any type not listed does
                    // nothing further.
                    switch (type) {
                        case LOCAL:
                        case PHILEO:
                        case SIT:
                        case vSIT:
                            Intent intent = new Intent(activity, VerificationCodeActivityMB2.class);
                            // The callback travels inside the Intent as a serialized extra, which
                            // is why VerificationRedeem declares a serialVersionUID.
                            intent.putExtra("key call back", new VerificationRedeem());

                            ((BaseTopbarActivity) activity).nextWithRefreshSession(intent);
                            break;
                        case UAT:
                        case vUAT:
                        case PRO:
                            VerificationCodeHelper.goVerification(((BaseTopbarActivity) activity), new VerificationRedeem());
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Loading.cancelLoading();
                    SHAlert.showAlertDialog(activity, activity.getString(R.string.error), activity.getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                }
            }
        });

        btnRetakeRiskProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(activity);
                // Retake opens the questionnaire page with the department name and action code
                // "R"; loading is cancelled before the activity starts, so it only flashes.
                Intent intent = new Intent(activity, NtiRiskProfileQuestionsActivity_Page5Optional.class);
                intent.putExtra(FROM_RDB_B_SRB, departmentName);
                intent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE, "R");
                Loading.cancelLoading();
                activity.startActivity(intent);
            }
        });

        // The window was created just above and is not yet showing, so it is centered over the
        // swipe-refresh layout.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(swipeRefreshLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Maps risk profile text to a color: null or empty text counts as NONE, and the variants of
     * one level share one color. NONE, and any value not listed, fall back to black.
     */
    private static int setRiskProfileTextColor(Context context, String riskProfileType) {
        GreatMBUnitTrustCustomView.TypeRiskProfile riskProfileTypes = !TextUtils.isEmpty(riskProfileType)
                ? GreatMBUnitTrustCustomView.TypeRiskProfile.fromText(riskProfileType)
                : GreatMBUnitTrustCustomView.TypeRiskProfile.NONE;
        switch (riskProfileTypes) {
            case CONSERVATIVE:
            case CONSERVATIVE_ID:
                return ContextCompat.getColor(context, R.color.color_conservative);
            case BALANCED:
            case BALANCED_ID:
                return ContextCompat.getColor(context, R.color.color_balance);
            case GROWTH:
            case GROWTH_ID:
                return ContextCompat.getColor(context, R.color.color_growth);
            case AGGRESSIVE:
            case AGGRESSIVE2:
            case AGGRESSIVE_ID:
            case EXTRAORDINARILY_VERY_HIGH:
            case LUAR_BIASA_SANGAT_TINGGI:
                return ContextCompat.getColor(context, R.color.color_aggressive);
            case NONE:
                return ContextCompat.getColor(context, R.color.colorBlack);
            default:
                return ContextCompat.getColor(context, R.color.colorBlack);
        }
    }

    /**
     * Dismisses the popup and sets the field to null; does nothing when no popup is open.
     */
    public static void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Verification callback that passes whichever outcome arrives on to requestAcknowledgement as
     * a response code string.
     */
    private static class VerificationRedeem extends VerificationCallBack {

        public VerificationRedeem(Serializable... serializableExtra) {
            super(serializableExtra);
        }

        private static final long serialVersionUID = -7635311590124438807L;

        /**
         * Software-token path: the token string itself is used as the response code.
         */
        @Override
        public void result(Intent intent, Activity activity, String responseCode) {
            PopUpRiskProfileExpired2.requestAcknowledgement(intent, activity, responseCode);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse response) {
            // A null response or an empty response code both give "", and the acknowledgement
            // request is still sent with it.
            String resCode = "";
            if (response != null)
                resCode = TextUtils.isEmpty(response.getResponseBody().getResponseCode()) ? "" : response.getResponseBody().getResponseCode();

            PopUpRiskProfileExpired2.requestAcknowledgement(intent, activity, resCode);
        }
    }

    /**
     * Turns a verification activity result into an action. Example: requestCode 701 with
     * resultCode 100 becomes SUCESS_OTP. requestAcknowledgement then runs with the returned data,
     * or a new VerificationCodeActivityMB2 intent when data is null, and an empty response code.
     */
    public static void callUATPRO(Context context, int requestCode, int resultCode, Intent data) {
        final VerificationCodeHelper.TypeVerification result;
        result = VerificationCodeHelper.onActivityResult(requestCode, resultCode, data);
        String ticketResult = "";
        switch (result) {
            case SUCESS_OTP:
                Intent intent = data == null ? new Intent(context, VerificationCodeActivityMB2.class) : data;
                requestAcknowledgement(intent, context, ticketResult);
                break;
            // Too many verification attempts log the user out; if the context is not a
            // BaseActivity, the cast fails and an error alert shows instead.
            case HIT_MAXIMUN_VERI:
                try {
                    ((BaseActivity) context).logout();
                } catch (Exception e) {
                    SHAlert.showAlertDialog(context, context.getString(R.string.error), context.getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                }
                break;
            // FAILED_OTP shows a generic error; NONE, BACK_CODE and SUCCESS_CODE take no action.
            case FAILED_OTP:
                SHAlert.showAlertDialog(context, context.getString(R.string.error), context.getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
        }
    }

    /**
     * Shows loading after 200 ms and sends the request after 1000 ms. Both steps use Handlers
     * bound to the calling thread's looper, so it must be called on a thread that has one. On one
     * specific error, the passed intent is redirected to the error page, so its existing extras go
     * along.
     */
    private static void requestAcknowledgement(final Intent finalintent, final Context context, String responseCode) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Success cancels loading and opens the unit trust owned product list, whatever
                // the result contains.
                SetupWS net = new SetupWS();
                net.ntiRiskProfile("L", responseCode, new SimpleSoapResult<SNtiRiskProfile>(context) {

                    @Override
                    public void taskEndResult(SNtiRiskProfile result) {
                        Loading.cancelLoading();
                        new BaseAccountPage.GoModule.UnitTrust().goSubOwnedProductList(context);
                    }

                    @Override
                    public void taskEndServerError(SNtiRiskProfile result, boolean isResponseOK) {
                        Loading.cancelLoading();

                        // One specific status code sends the user to the retake error page with
                        // the saved department name; any other server error shows a token alert.
                        if (result.getObHeader().getStatusCode().equals("MIB.0000175")) {
                            finalintent.setClass(context, NtiRetakeRiskProfileErrorActivity.class);
                            finalintent.putExtra(ERROR_RETAKE_RP, "ntiRiskProfileerror");
                            finalintent.putExtra(FROM_RDB_B_SRB, fromRdb);
                            context.startActivity(finalintent);
                        } else {
                            SHAlert.showAlertDialog(context, "Error", "Please enter correct Token");
                        }
                    }
                });
            }
        }, 1000);
    }

}
