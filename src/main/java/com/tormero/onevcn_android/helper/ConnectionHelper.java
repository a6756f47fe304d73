/*
 * Provides two session steps for screens. A static logout shows the session-timeout dialog and,
 * when its button is pressed, returns to the login screen. An instance method requests a token, by
 * software token or by SMS depending on a global setting. Only the software path reports back
 * through the VDCTokenInterface given to the constructor; the SMS path passes the caller activity
 * to the SMS call instead.
 */
package com.tormero.onevcn_android.helper;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.interfaces.VDCTokenInterface;

public class ConnectionHelper {
    VDCTokenInterface tokenInterface;
    public ConnectionHelper(VDCTokenInterface tokenInterface) {
        this.tokenInterface = tokenInterface;
    }

    public static void logout(Activity activity, String errMsg){
        DialogUtil.sessionTimeout(activity, errMsg, com.lib.ocbcnispcore.util.LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                dialog.dismiss();
                try {
                    // The login class name comes from settings at run time. If no class has that
                    // name, the stack trace is printed and no screen opens, with the dialog
                    // already dismissed.
                    Intent i = new Intent(activity, Class.forName(Settings.getClassLogin()));
                    // CLEAR_TOP closes the activities above an existing login activity in the task
                    // instead of stacking a new one on top of them.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void sendToken(final Activity activity, CallerActivity callerActivity){
        // Compared ignoring case, so "sw" also takes the software path.
        if (StaticData.transactionUse.equalsIgnoreCase("SW")) {
            SoftwareTokenUtils.appli1PassThrough(activity, new SoftwareTokenUtils.OnSuccessOTP() {
                @Override
                public void onSuccess(Activity activity, String s) {
                    // Forwards the callback's own activity argument, not the one passed to
                    // sendToken.
                    tokenInterface.onFinishToken(activity);
                }

                @Override
                public void onFailure(Activity activity, String errCode, String errMsg) {
                    tokenInterface.onFailureToken(activity, errCode);
                }
            });
        } else {
            ONeMobile.sharedInstance().SMSToken(activity, com.lib.ocbcnispcore.util.LocaleHelper.getLanguage(activity), 0, callerActivity);
        }
    }
}
