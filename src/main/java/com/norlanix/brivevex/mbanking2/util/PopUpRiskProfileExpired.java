/*
 * Shows a full-size popup for an expired risk profile that offers to retake the profile or, when
 * onlyRetake is true, to use the last one. It also handles the verification flow behind the second
 * choice. Retake starts the question screen with the origin code, action code "R" and the account
 * detail. Using the last profile goes through code verification first: either
 * VerificationCodeActivityMB2 is opened with a VerificationRedeem callback, or
 * VerificationCodeHelper is used, whose activity result must be passed to callUATPRO. Both routes
 * end in requestAcknowledgement, which calls ntiRiskProfile with "L" and then opens the screen
 * chosen by the origin code. The static window, origin code and account detail are shared across
 * these steps, so show must run before the verification result arrives.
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
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfile;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import java.io.Serializable;

public class PopUpRiskProfileExpired {
    /**
     * Static state shared by show, hide and the later verification result. Each show overwrites
     * fromRdb and currentAccountDetail, so a result is handled with the values from the most
     * recent show.
     */
    static PopupWindow popupWindow;
    private static String fromRdb;
    private static SAccountDetail currentAccountDetail;
    /**
     * Intent extra keys shared with the activities that this popup starts.
     */
    public static final String ALLOWPROCESS_COTMESSAGE = "COT_message";
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";
    public static final String RETAKE_RISK_PROFILE_ACTIONCODE = "actionCode_retakeriskprofile";
    public static final String SACCOUNTDETAIL = "sAccountDetail";
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";


    /**
     * activity must be an Activity whose layout contains R.id.swipe_refresh_layout. The popup is
     * anchored to that layout and sized to its current width and height.
     */
    public static void show(final Context activity, final String fromRdb, final SAccountDetail sAccountDetail, boolean onlyRetake) {
        PopUpRiskProfileExpired.fromRdb = fromRdb;
        PopUpRiskProfileExpired.currentAccountDetail = sAccountDetail;
        final SwipeRefreshLayout swipeRefreshLayout = ((Activity) activity).findViewById(R.id.swipe_refresh_layout);

        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_risk_profile_expired, null);
        TextView tvTitle = (TextView) popupView.findViewById(R.id.tvTitle);
        TextView tvLastRiskProfileResult = (TextView) popupView.findViewById(R.id.tvLastRiskProfileResult);
        TextView tvRiskProfile = (TextView) popupView.findViewById(R.id.tvRiskProfile);
        Button popupbtnClose = (Button) popupView.findViewById(R.id.popupbtnClose);
        Button btnUseLastRiskProfile = (Button) popupView.findViewById(R.id.btnUseLastRiskProfile);
        Button btnRetakeRiskProfile = (Button) popupView.findViewById(R.id.btnRetakeRiskProfile);
        RelativeLayout rlPopupContent = (RelativeLayout) popupView.findViewById(R.id.rlpopupcontent);

        // A new window is created when none exists or the previous one is no longer showing.
        // Close and hide reset it to null so the next show builds one.
        if(popupWindow == null || !popupWindow.isShowing())
            popupWindow = new PopupWindow(popupView, swipeRefreshLayout.getWidth(), swipeRefreshLayout.getHeight(), true);

        // The use-last-profile button stays visible only when onlyRetake is true.
        if(!onlyRetake){
            btnUseLastRiskProfile.setVisibility(View.GONE);
        }
        tvTitle.setTypeface(FontUtil.getTypeFace(activity, "TheSans-B8ExtraBold.otf"));
        tvTitle.setTextSize(20);
        // The last-result texts are always hidden in this popup.
        tvLastRiskProfileResult .setVisibility(View.GONE);
        tvRiskProfile .setVisibility(View.GONE);
        btnUseLastRiskProfile.setTypeface(FontUtil.getTypeFace(activity, "TheSans-B8ExtraBold.otf"));
        btnUseLastRiskProfile.setTextSize(18);
        btnRetakeRiskProfile.setTypeface(FontUtil.getTypeFace(activity, "TheSans-B8ExtraBold.otf"));
        btnRetakeRiskProfile.setTextSize(18);



        // dismiss the popup window when the close button is clicked
        popupbtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nulling the field makes the next show build a new window instead of reusing this
                // one.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        btnUseLastRiskProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Loading.showLoading(activity);
                    SHEServerType serverType = NetProperty.getInstance().getServerType();
                    // The server type selects the verification route. LOCAL, PHILEO, SIT and vSIT
                    // open the verification screen directly through nextWithRefreshSession, with a
                    // VerificationRedeem under "key call back". PRO, UAT and vUAT go through
                    // VerificationCodeHelper, whose result comes back via callUATPRO.
                    switch (serverType) {
                        case LOCAL:
                        case PHILEO:
                        case SIT:
                        case vSIT:
                            Intent intent = new Intent(activity, VerificationCodeActivityMB2.class);
                            intent.putExtra("key call back", new VerificationRedeem());
                            ((BaseTopbarActivity) activity).nextWithRefreshSession(intent);
                            break;
                        case PRO:
                        case UAT:
                        case vUAT:
                            VerificationCodeHelper.goVerification((BaseTopbarActivity) activity, new VerificationRedeem());
                            break;
                    }
                }catch (Exception e){
                    Loading.cancelLoading();
                    SHAlert.showAlertDialog(activity, activity.getString(R.string.error),
                            activity.getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                }
            }
        });

        btnRetakeRiskProfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The loading indicator is shown and removed before the next screen starts, so it
                // does not stay up during the question flow.
                Loading.showLoading(activity);
                Intent retakeriskprofileIntent = new Intent(activity, NtiRiskProfileQuestionsActivity_Page5Optional.class);
                retakeriskprofileIntent.putExtra(FROM_RDB_B_SRB, fromRdb);
                // Action code "R" marks this path; the use-last path later sends "L" to
                // ntiRiskProfile instead.
                retakeriskprofileIntent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE,"R");
                //sAccountDetail to get fundTypeEnum
                retakeriskprofileIntent.putExtra(SACCOUNTDETAIL, sAccountDetail);
                Loading.cancelLoading();
                activity.startActivity(retakeriskprofileIntent);
            }
        });

        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(swipeRefreshLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Maps risk profile text to its display colour. Null or empty text maps to NONE, which gives
     * black; a GROWTH or GROWTH_ID profile, for example, gives color_growth. Paired enum values
     * share a colour.
     */
    private static int setRiskProfileTextColor(Context context, String rp){
        GreatMBUnitTrustCustomView.TypeRiskProfile tpe = !TextUtils.isEmpty(rp) ?
                GreatMBUnitTrustCustomView.TypeRiskProfile.fromText(rp) : GreatMBUnitTrustCustomView.TypeRiskProfile.NONE;

        switch(tpe){
            case GROWTH:
            case GROWTH_ID:
                return ContextCompat.getColor(context,R.color.color_growth);
            case BALANCED:
            case BALANCED_ID:
                return ContextCompat.getColor(context,R.color.color_balance);
            case  AGGRESSIVE:
            case AGGRESSIVE2:
            case AGGRESSIVE_ID:
            case  LUAR_BIASA_SANGAT_TINGGI:
            case EXTRAORDINARILY_VERY_HIGH:
                return ContextCompat.getColor(context,R.color.color_aggressive);
            case CONSERVATIVE:
            case CONSERVATIVE_ID:
                return ContextCompat.getColor(context,R.color.color_conservative);
            case NONE:
            default:
                return ContextCompat.getColor(context,R.color.colorBlack);
        }
    }

    /**
     * Does nothing when no window exists; otherwise it dismisses the window and clears the field
     * so the next show creates a new one.
     */
    public static void hide(){
        if(popupWindow != null){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Serializable callback passed to the verification screen. Both result overloads end in
     * requestAcknowledgement with a result code; a null response or an empty response code gives
     * "".
     */
    private static class VerificationRedeem extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationRedeem(Serializable... values) {
            super(values);
        }

        @Override
        public void result(Intent fromRedeem, Activity from, String code) {
            requestAcknowledgement(fromRedeem, from, code);
        }

        @Override
        public void result(Intent fromRedeem, Activity from, BaseResponse response) {
            requestAcknowledgement(fromRedeem, from, response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())
                    ? response.getResponseBody().getResponseCode() : "");
        }
    }

    /**
     * Must be given the activity result that follows VerificationCodeHelper.goVerification.
     * Outcomes not listed below do nothing.
     */
    public static void callUATPRO(final Context context, int requestCode, int resultCode, Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // A successful OTP acknowledges with an empty result code, using the returned
                // intent, or a new one aimed at VerificationCodeActivityMB2 when data is null.
                Intent intent = data == null ? new Intent(context, VerificationCodeActivityMB2.class) : data;
                requestAcknowledgement(intent, context,"");

                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(context, context.getString(R.string.error),
                        context.getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                // Reaching the verification limit logs out, which requires context to be a
                // BaseActivity; otherwise a retry alert is shown.
                try {
                    ((BaseActivity) context).logout();
                } catch (Exception e) {
                    SHAlert.showAlertDialog(context, context.getString(R.string.error),
                            context.getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                }
                break;
        }
    }

    private static void requestAcknowledgement(Intent fromRedeem, final Context context, final String resultCode) {
        // Two Handler posts on the calling thread's Looper: the loading indicator appears after
        // 200 ms, and the ntiRiskProfile request with "L" and the verification result code is sent
        // after 1000 ms. The indicator is therefore already up when the request starts, and
        // fromRedeem is kept for the error route.
        new Handler().postDelayed(
                () -> Loading.showLoading(context),200);

        new Handler()
                .postDelayed(
                        () -> new SetupWS().ntiRiskProfile("L",resultCode,new
                                SimpleSoapResult<SNtiRiskProfile>(context) {
                                    @Override
                                    public void taskEndResult(SNtiRiskProfile result) {
                                        Loading.cancelLoading();

                                        // Routes by the origin code saved by show, which must be
                                        // non-null because switching on a null String throws. "OP"
                                        // opens the owned product list, while "SUB", "RED" and
                                        // "SWI" open their screens with the saved account detail.
                                        // Any other code only removes the loading indicator.
                                        switch (fromRdb) {
                                            case "OP":
                                                new BaseAccountPage.GoModule.UnitTrust().goSubOwnedProductList(context);
                                                break;
                                            case "SUB":
                                                new BaseAccountPage.GoModule.UnitTrust().goSubInputInfoActivity(context, currentAccountDetail, true, true);
                                                break;
                                            case "RED":
                                                new BaseAccountPage.GoModule.UnitTrust().goToRedeem(context, currentAccountDetail, true);
                                                break;
                                            case "SWI":
                                                new BaseAccountPage.GoModule.UnitTrust().goToSwitch(context, currentAccountDetail, true);
                                                break;
                                        }

                                    }
                                    @Override
                                    public void taskEndServerError(SNtiRiskProfile result, boolean modifiedRuntime) {
                                        Loading.cancelLoading();

                                        String statusCode = result.getObHeader().getStatusCode();

                                        // Status MIB.0000175 reuses the verification intent,
                                        // retargets it to NtiRetakeRiskProfileErrorActivity, and
                                        // adds the error flag and origin code; any other status
                                        // shows a token alert.
                                        if(statusCode.equals("MIB.0000175")){
                                            fromRedeem.setClass(context, NtiRetakeRiskProfileErrorActivity.class);
                                            fromRedeem.putExtra(ERROR_RETAKE_RP,"ntiRiskProfileerror");
                                            fromRedeem.putExtra(FROM_RDB_B_SRB, fromRdb);
                                            context.startActivity(fromRedeem);
                                        } else {
                                            SHAlert.showAlertDialog(context, "Error",
                                                    "Please enter correct Token");
                                        }

                                    }
                                }),1000);
    }
}
