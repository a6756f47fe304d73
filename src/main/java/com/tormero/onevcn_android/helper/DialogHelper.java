/*
 * Wraps the library's dialog calls in one-button dialogs whose only action is to dismiss. Four
 * methods pass a title string resource, the message and the OK text to dialogNoImage.
 * showErrorDialog and showErrorNotValid use the same title, so they look identical.
 * showConfirmation uses the library's confirmation dialog instead and passes it the app language
 * from the locale helper in place of a title.
 */
package com.tormero.onevcn_android.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.R;

public class DialogHelper {

    public static void showErrorDialog(Activity activity, String errMsg){
        DialogUtil.dialogNoImage(activity, activity.getString(R.string.something_wrong), errMsg, activity.getString(R.string.ok_text), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    public static void showWarning(Activity activity, String errMsg){
        DialogUtil.dialogNoImage(activity, activity.getString(R.string.msg_warning), errMsg, activity.getString(R.string.ok_text), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    public static void showInfo(Activity activity, String errMsg){
        DialogUtil.dialogNoImage(activity, activity.getString(R.string.msg_info), errMsg, activity.getString(R.string.ok_text), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    public static void showErrorNotValid(Activity activity, String errMsg){
        DialogUtil.dialogNoImage(activity, activity.getString(R.string.something_wrong), errMsg, activity.getString(R.string.ok_text), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    public static void showConfirmation(Activity activity, String errMsg){
        // Takes the language from the application context, not from the activity.
        DialogUtil.confirmation(activity, errMsg, com.lib.ocbcnispcore.util.LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                dialog.dismiss();
            }
        });
    }
}
