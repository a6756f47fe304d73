/*
 * Starts the library's screens for login, registration, password change, SMS token check and
 * forgotten credentials. Each entry point first stores its callback, and often the host activity,
 * in ONeMobile and sets flags in StaticData. It then sets the locale where one is given and starts
 * the matching activity, so that state is in place when the screen opens. Only login with a
 * non-empty user ID starts no screen and hands over to MigrationCaller.checkMigration.
 */
package com.lib.ocbcnispcore.caller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispmodule.activity.ForgotAuthBranchActivity;
import com.lib.ocbcnispmodule.activity.VerifyTokenModule;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.activity.revamp.PinPasswordActivity;
import com.lib.ocbcnispmodule.activity.revamp.UsernameActivity;

public class ONeMobileInterface {

    /**
     * Clears the fingerprint flag and stores the user ID and register button listener in
     * StaticData, then chooses the flow based on the user ID.
     */
    public void login(Activity activity, String userId, String language, View.OnClickListener onClickListener, CallerActivity caller, LoginBindingCaller loginBindingCaller ,MigrationCaller migrationCaller) {
        ONeMobile.setCallerActivity(caller);
        ONeMobile.setLoginBindingCaller(loginBindingCaller);
        ONeMobile.setMigrationCaller(migrationCaller);
        ONeMobile.setActivity(activity);

        StaticData.isFingerprintLogin = false;
        StaticData.bypassUsername = userId;
        StaticData.btnRegister = onClickListener;

        // A null or empty user ID takes the same path. A module already set to NTB is kept, any
        // other becomes ETB Non Bind, and the username screen opens. For example, userId "" with
        // module NTB stays NTB.
        if (userId == null) {
            if (!StaticData.currentModule.getModule().equalsIgnoreCase("NTB")) {
                StaticData.currentModule.setModule("ETB Non Bind");
            }

            proceedToUsernameLogin(activity, language);
        } else if (userId.isEmpty()){
            if (!StaticData.currentModule.getModule().equalsIgnoreCase("NTB")) {
                StaticData.currentModule.setModule("ETB Non Bind");
            }
            proceedToUsernameLogin(activity, language);
        } else {
            // A non-empty ID always marks a bound login; no screen starts here, and control passes
            // to the migration caller's check.
            StaticData.currentModule.setModule("ETB Bind");
            migrationCaller.checkMigration(activity, userId, language);
        }

    }

    /**
     * The password screens run as the registration's (module "Register") and the callback is
     * replaced; the stored activity keeps whatever value it had before.
     */
    public void loginRegistration(Activity activity, String userId, String language, CallerActivity caller) {
        StaticData.currentModule.setModule("Register");
        ONeMobile.setCallerActivity(caller);
        Intent intent = new Intent(activity, OldPasswordActivity.class);
        intent.putExtra("KEY_DATA_USER_ID", userId);
        LocaleHelper.setLocale(activity,language);
        activity.startActivity(intent);
    }

    private void proceedToUsernameLogin(Activity activity, String language) {
        Intent intent = new Intent();
        intent.setClass(activity, UsernameActivity.class);
        LocaleHelper.setLocale(activity,language);
        activity.startActivity(intent);
    }

    /**
     * Sets no callback or module of its own, so whatever an earlier entry point stored stays in
     * effect. OldPasswordActivity opens when BaseActivity.isMigrated is true, and
     * PinPasswordActivity otherwise.
     */
    public void proceedToPasswordLogin(Activity activity, String userIdMasked, String language) {
        Intent i = new Intent();
        if (BaseActivity.isMigrated())
            i.setClass(activity, OldPasswordActivity.class);
        else
            i.setClass(activity, PinPasswordActivity.class);
        i.putExtra("KEY_DATA_USER_ID", userIdMasked);
        LocaleHelper.setLocale(activity,language);
        activity.startActivity(i);
    }

    /**
     * Opens the same screen as loginRegistration, but it stores the activity and passes no user
     * ID.
     */
    public void changePassword(Activity activity, String language, CallerActivity caller) {
        StaticData.currentModule.setModule("Change Password");
        ONeMobile.setCallerActivity(caller);
        ONeMobile.setActivity(activity);
        LocaleHelper.setLocale(activity,language);
        activity.startActivity(new Intent(activity, OldPasswordActivity.class));
    }

    /**
     * Started for a result, so when the token screen finishes, the host's onActivityResult
     * receives requestCode.
     */
    public void SMSToken(Activity activity, String language, int requestCode, CallerActivity callerActivity) {
        ONeMobile.setCallerActivity(callerActivity);
        ONeMobile.setActivity(activity);
        Intent intent = new Intent(activity, VerifyTokenModule.class);
        LocaleHelper.setLocale(activity,language);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the other overload, plus the flag passed under IS_SHOW_FIRST_TIME_LOGIN_FOOTER.
     */
    public void SMSToken(Activity activity, String language, int requestCode, boolean isFirstTimeLogin, CallerActivity callerActivity) {
        ONeMobile.setCallerActivity(callerActivity);
        ONeMobile.setActivity(activity);
        Intent intent = new Intent(activity, VerifyTokenModule.class);
        intent.putExtra("IS_SHOW_FIRST_TIME_LOGIN_FOOTER", isFirstTimeLogin);
        LocaleHelper.setLocale(activity,language);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sets forgetAuth to the same text as Constant.PASSWORD and passes the given ID as the
     * username extra; no locale is set here.
     */
    public void forgotPassword(Activity activity, String id, CallerActivity caller) {
        ONeMobile.setCallerActivity(caller);
        ONeMobile.setActivity(activity);
        StaticData.forgetAuth = "PASSWORD";
        activity.startActivity(new Intent(activity, ForgotAuthBranchActivity.class).putExtra("username", id));
    }

    /**
     * Opens the same branch screen as forgotPassword, but sets forgetAuth to Constant.USERNAME and
     * adds no username extra.
     */
    public void forgotUserID(Activity activity, CallerActivity caller) {
        ONeMobile.setCallerActivity(caller);
        ONeMobile.setActivity(activity);
        StaticData.forgetAuth = "USERNAME";
        activity.startActivity(new Intent(activity, ForgotAuthBranchActivity.class));
    }

}
