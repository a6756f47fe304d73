/*
 * Entry and exit point of the registration flow for a host activity. goModule starts
 * RegLandingActivity for a result, and onActivityResult turns the returned Intent back into a
 * TypeStatus. Inside the flow, the Dortaria helpers send LOGIN, LOGOUT or BOARDING to the landing
 * screen under KEY_PASS_FROM. isGoToOneMobileWithStatus converts that status into the RESULT_OK
 * payload under KEY_STATUS_WITH_OM, the key onActivityResult reads. encrypt wraps SHCryptoRSA and
 * swallows its failures.
 */
package com.norlanix.brivevex.registration.callback;

import android.app.Activity;
import android.content.Intent;

import com.dortaria.greatbase_reg.shutil.SHCryptoRSA;
import com.norlanix.brivevex.registration.BaseActivity;
import com.norlanix.brivevex.registration.RegLandingActivity;

public class CallRegistration {
    /**
     * Ties onActivityResult to goModule: a result arriving with any other request code is reported
     * as NONE.
     */
    private static final int REQUEST_CODE_REGISTRATION = 7879;
    public static final String KEY_IS_REVAMP = "key is revamp";

    public static final String KEY_PASS_FROM = "key pass";
    public static final String KEY_STATUS_WITH_OM = "key_status_is_login";

    public enum TypeStatus {
        LOGIN, LOGOUT, BOARDING, NONE
    }

    public static void goModule(Activity activity, String language) {
        Intent intent = new Intent(activity, RegLandingActivity.class);
        intent.putExtra("language key", language);
        activity.startActivityForResult(intent, REQUEST_CODE_REGISTRATION);
    }

    /**
     * Same as the two-argument overload, except that it also stores isRevamp under KEY_IS_REVAMP.
     */
    public static void goModule(Activity activity, String language, boolean isRevamp) {
        Intent intent = new Intent(activity, RegLandingActivity.class);
        intent.putExtra("language key", language);
        intent.putExtra(KEY_IS_REVAMP, isRevamp);
        activity.startActivityForResult(intent, REQUEST_CODE_REGISTRATION);
    }


    /**
     * Call back
     * @param requestCode request code
     * @param resultCode result code
     * @param data data
     * @return Type of status
     */
    public static TypeStatus onActivityResult(int requestCode, int resultCode, Intent data) {
        TypeStatus status = TypeStatus.NONE;
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REGISTRATION) {
            // Casts back the TypeStatus that isGoToOneMobileWithStatus stored under this key; data
            // must be non-null on this path.
            status = (TypeStatus) data.getSerializableExtra(KEY_STATUS_WITH_OM);
        }
        return status;
    }


    public static String encrypt(String key, String passWord, String mordulus) {
        // Starts empty so that an exception from SHCryptoRSA.encrypt comes back as "" rather than
        // propagating; an empty result can mean encryption failed.
        String encrypted = "";
        try {
            encrypted = SHCryptoRSA.encrypt(
                    key,
                    passWord,
                    mordulus
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }


    public static class Dortaria {
        /**
         * Returns true only when the Intent carries LOGIN, LOGOUT or BOARDING under KEY_PASS_FROM;
         * it then sets the result and closes the screen, so the caller should stop its own
         * handling.
         */
        public static boolean isGoToOneMobileWithStatus(Intent getIntent, Activity activity) {
            TypeStatus status = (TypeStatus) getIntent.getSerializableExtra(KEY_PASS_FROM);
            if (status == null) {
                status = TypeStatus.NONE;
            }

            if (status == TypeStatus.NONE) {
                return false;
            }

            Intent returnOneMobileIntent = new Intent();

            returnOneMobileIntent.putExtra(KEY_STATUS_WITH_OM, status);
            // The result is set before exitScreen because Android delivers only a result that was
            // set before the activity finishes.
            activity.setResult(Activity.RESULT_OK, returnOneMobileIntent);

            // The activity must be a BaseActivity; any other type throws ClassCastException here.
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.exitScreen();

            return true;
        }

        public static void backToOneMobileLogin(Activity activity) {
            Intent returnOneMobileIntent = new Intent(activity, RegLandingActivity.class);

            // CLEAR_TOP finishes the activities above an existing RegLandingActivity, and
            // SINGLE_TOP hands it this Intent through onNewIntent instead of creating a new
            // instance.
            returnOneMobileIntent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);

            returnOneMobileIntent.putExtra(KEY_PASS_FROM, TypeStatus.LOGIN);
            activity.startActivity(returnOneMobileIntent);
        }

        public static void backToOneMobileLogout(Activity activity) {
            Intent returnOneMobileIntent = new Intent(activity, RegLandingActivity.class);

            returnOneMobileIntent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);

            returnOneMobileIntent.putExtra(KEY_PASS_FROM, TypeStatus.LOGOUT);
            activity.startActivity(returnOneMobileIntent);
        }

        public static void backToOneMobileCallBoarding(Activity activity) {
            Intent returnOneMobileIntent = new Intent(activity, RegLandingActivity.class);

            returnOneMobileIntent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);

            returnOneMobileIntent.putExtra(KEY_PASS_FROM, TypeStatus.BOARDING);
            activity.startActivity(returnOneMobileIntent);
        }
    }
}
