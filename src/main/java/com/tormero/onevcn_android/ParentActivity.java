/*
 * Base for screens that need a token check. sendToken uses the software token when
 * StaticData.transactionUse is "SW" in any letter case and the SMS token otherwise. The library
 * callbacks are passed to three hooks, onFinishToken, onFailureToken and onCancelToken, which do
 * nothing unless a subclass overrides them. It also initialises AppController on create and sets
 * FLAG_SECURE while the activity is paused.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.tormero.onevcn_android.connection.AppController;
import com.tormero.onevcn_android.helper.ConnectionHelper;

public class ParentActivity extends AppCompatActivity implements SoftwareTokenUtils.OnSuccessOTP, CallerActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.init(this);
    }

    // Screen content is only protected while the activity is paused (e.g. in the recent-apps preview)
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void sendToken(Activity activity) {
        if (StaticData.transactionUse.equalsIgnoreCase("SW"))
            SoftwareTokenUtils.appli1PassThrough(activity, this);
        else
            ONeMobile.sharedInstance().SMSToken(activity, LocaleHelper.getLanguage(activity), 0, this);
    }


    @Override
    public void onSuccess(Activity activity, BaseResponse baseResponse) {
        onFinishToken(activity);
    }

    @Override
    public void onFailure(final Activity activity, BaseResponse baseResponse) {
        // A 403 error code logs out with a session-expired message instead of reaching
        // onFailureToken.
        if (baseResponse.getErrorCode().equals("403")) {
            ConnectionHelper.logout(activity, activity.getString(R.string.msg_session_expired));
        } else {
            onFailureToken(activity,baseResponse.getErrorDesc());
        }
    }

    @Override
    public void onCancel(Activity activity) {
        onCancelToken(activity);
    }

    /**
     * Empty here; JoinCommunityActivity overrides it to send its join request.
     */
    protected void onFinishToken(Activity activity) {


    }

    public void onFailureToken(Activity activity, String errorDesc) {

    }

    public void onCancelToken(Activity activity) {

    }



    /**
     * Both onSuccess overloads lead to onFinishToken; the session ID passed here is not used.
     */
    @Override
    public void onSuccess(Activity activity, String sessionID) {
        onFinishToken(activity);
    }

    @Override
    public void onFailure(Activity activity, String message, String errorDesc) {
        // This overload passes message as the error text and does not use errorDesc.
        onFailureToken(activity,message);
    }

}
