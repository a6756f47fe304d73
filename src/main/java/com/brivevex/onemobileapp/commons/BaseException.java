/*
 * Turns failed server results into dialogs and navigation. handleResponse and
 * errorMappingAllFinish map BaseResponse error codes. For 403, 500 and a null response, the dialog
 * leads back to InitialisationActivity in a cleared task. For other codes a dialog is shown, and
 * only in errorMappingAllFinish does dismissing it also finish the current activity. The two
 * public header overloads pull out a status code and message and pass them to one private mapper.
 * timeoutException restarts at InitialisationActivity without any dialog. Every path that shows a
 * dialog cancels the loading indicator first.
 */
package com.brivevex.onemobileapp.commons;

import android.app.Activity;
import android.content.Intent;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.norlanix.brivevex.mbanking2.bean.result.SHeader;

public class BaseException {

    /**
     * The error code is switched on as a string, so a response with a null code throws
     * NullPointerException. Only the 403 and 500 branches clear StaticData.currentUser, and they
     * do it after the user confirms the dialog.
     */
    static void handleResponse(final Activity activity, final BaseResponse response) {
        if (response != null) {
            switch (response.getErrorCode()) {
                case "403":
                    Loading.cancelLoading();
                    DialogUtil.sessionTimeout(activity, activity.getResources().getString(R.string.session_timeout), LocaleHelper.getLanguage(activity), mONeDialog -> {
                        Intent i = new Intent(activity, InitialisationActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(i);
                        StaticData.currentUser = null;
                        mONeDialog.dismiss();
                    });
                    break;
                case "500":
                    Loading.cancelLoading();
                    DialogUtil.sessionTimeout(activity, response.getErrorDesc(), LocaleHelper.getLanguage(activity), mONeDialog -> {
                        Intent i = new Intent(activity, InitialisationActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(i);
                        StaticData.currentUser = null;
                        mONeDialog.dismiss();
                    });
                    break;
                case "99999":
                    // A description of exactly "Error" (in any letter case) is replaced with the
                    // localized try-again text. Any other description is shown as sent.
                    String message = response.getErrorDesc().equalsIgnoreCase("Error") ? activity.getResources().getString(R.string.please_try_again_later) : response.getErrorDesc();
                    Loading.cancelLoading();
                    DialogUtil.showDialog(activity, message, LocaleHelper.getLanguage(activity), (dialog) -> {
                        dialog.dismiss();
                    });
                    break;
                default:
                    Loading.cancelLoading();
                    DialogUtil.showDialog(activity, response.getErrorDesc(), LocaleHelper.getLanguage(activity), (dialog) -> {
                        dialog.dismiss();
                    });
                    break;
            }
        } else {
            // Without a response, a generic try-again message is shown, and the app then restarts
            // at InitialisationActivity. currentUser is left as it is.
            Loading.cancelLoading();
            DialogUtil.showDialog(activity, activity.getResources().getString(R.string.please_try_again_later), LocaleHelper.getLanguage(activity), mONeDialog -> {
                Intent i = new Intent(activity, InitialisationActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
                mONeDialog.dismiss();
            });
        }
    }

    /**
     * Uses the same code mapping as handleResponse. For 99999 and unlisted codes, dismissing the
     * dialog also finishes the calling activity, so the user leaves the screen that failed.
     */
    public static void errorMappingAllFinish(final Activity activity, final BaseResponse response) {
        if (response != null) {
            switch (response.getErrorCode()) {
                case "403":
                    Loading.cancelLoading();
                    DialogUtil.sessionTimeout(activity, activity.getResources().getString(R.string.session_timeout), LocaleHelper.getLanguage(activity), mONeDialog -> {
                        Intent i = new Intent(activity, InitialisationActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(i);
                        StaticData.currentUser = null;
                        mONeDialog.dismiss();
                    });
                    break;
                case "500":
                    Loading.cancelLoading();
                    DialogUtil.sessionTimeout(activity, response.getErrorDesc(), LocaleHelper.getLanguage(activity), mONeDialog -> {
                        Intent i = new Intent(activity, InitialisationActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(i);
                        StaticData.currentUser = null;
                        mONeDialog.dismiss();
                    });
                    break;
                case "99999":
                    Loading.cancelLoading();
                    String message = response.getErrorDesc().equalsIgnoreCase("Error") ? activity.getResources().getString(R.string.please_try_again_later) : response.getErrorDesc();
                    Loading.cancelLoading();
                    DialogUtil.showDialog(activity, message, LocaleHelper.getLanguage(activity), (dialog) -> {
                        dialog.dismiss();
                        activity.finish();
                    });
                    break;
                default:
                    Loading.cancelLoading();
                    DialogUtil.showDialog(activity, response.getErrorDesc(), LocaleHelper.getLanguage(activity), (dialog) -> {
                        dialog.dismiss();
                        activity.finish();
                    });
                    break;
            }
        } else {
            Loading.cancelLoading();
            DialogUtil.showDialog(activity, activity.getResources().getString(R.string.please_try_again_later), LocaleHelper.getLanguage(activity), mONeDialog -> {
                Intent i = new Intent(activity, InitialisationActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
                mONeDialog.dismiss();
            });
        }
    }

    public static void errorFromServer(final Activity activity, SHeader sHeader) {
        errorFromServer(activity, sHeader.getStatusCode(), sHeader.getStatusMessage());
    }

    static void handleRegistrationHeader(final Activity activity, com.norlanix.brivevex.registration.bean.result.SHeader registrationHeader) {
        errorFromServer(activity, registrationHeader.getStatusCode(), registrationHeader.getStatusMessage());
    }

    /**
     * Both header types end here. omni.01 and omni.99 show a session-timeout dialog. MIB.0000001
     * shows a plain dialog. Both then restart the app and clear the current user. Any other code
     * only shows the message. A null statusCode throws NullPointerException.
     */
    private static void errorFromServer(final Activity activity, String statusCode, String statusMessage) {
        switch (statusCode){
            case "omni.01":
            case "omni.99":
                Loading.cancelLoading();
                DialogUtil.sessionTimeout(activity, statusMessage, LocaleHelper.getLanguage(activity), mONeDialog -> {
                    Intent i = new Intent(activity, InitialisationActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(i);
                    StaticData.currentUser = null;
                    mONeDialog.dismiss();
                });
                break;
            case "MIB.0000001":
                Loading.cancelLoading();
                DialogUtil.showDialog(activity, statusMessage, LocaleHelper.getLanguage(activity), (dialog) -> {
                    dialog.dismiss();
                    Intent i = new Intent(activity, InitialisationActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(i);
                    StaticData.currentUser = null;
                });
                break;
            default:
                Loading.cancelLoading();
                DialogUtil.showDialog(activity, statusMessage, LocaleHelper.getLanguage(activity), (dialog) -> {
                    dialog.dismiss();
                });
                break;
        }
    }

    public static void timeoutException(Activity activity){
        // The current user is cleared before the restart, so the next screen sees nobody logged
        // in.
        if(StaticData.currentUser != null)
            StaticData.currentUser = null;
        Intent i = new Intent(activity, InitialisationActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }

}
