/*
 * Starts the registration landing activity for a result and decodes the status it sends back. It
 * also lets other screens hand a status to that landing activity. launch sends the language extra
 * under a fixed request code, and parseResult reads a status only for that code with RESULT_OK.
 * The nested navigator's open methods start the landing activity carrying a status under the pass
 * key. returnStatusAndFinish copies a non-NONE status from such an intent into a RESULT_OK result,
 * under the key parseResult reads, and then finishes the activity.
 */
package com.norlanix.brivevex.eone.activity.registration.landing;

import android.app.Activity;
import android.content.Intent;

import com.norlanix.brivevex.eone.activity.registration.EORegLandingActivity;

public class RegLandingLauncher {

    public enum RegStatus {
        LOGIN,
        LOGOUT,
        NONEXIT,
        NONE
    }

    private static final String KEY_LANGUAGE = "language key";
    private static final String KEY_STATUS_IS_LOGIN = "reg key_status_is_login";
    private static final String KEY_PASS = "reg key pass";
    /**
     * Both launch and parseResult check against this code, so a result that comes back under any
     * other request code stays NONE.
     */
    private static final int REQUEST_CODE_REG_LANDING = 7179;

    public static void launch(Activity activity, String language) {
        Intent intent = new Intent(activity, EORegLandingActivity.class);
        intent.putExtra(KEY_LANGUAGE, language);
        activity.startActivityForResult(intent, REQUEST_CODE_REG_LANDING);
    }

    public static RegStatus parseResult(int requestCode, int resultCode, Intent data) {
        RegStatus status = RegStatus.NONE;

        if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_CODE_REG_LANDING) {
            // If the result intent has no status extra, the cast of the missing value gives null,
            // not NONE.
            status = (RegStatus) data.getSerializableExtra(KEY_STATUS_IS_LOGIN);
        }
        return status;
    }

    public static class RegLandingNavigator {
        public static boolean returnStatusAndFinish(Intent intent, Activity activity) {
            // Reads the status that one of the open methods below placed under the pass key, not
            // the result key.
            RegStatus status = (RegStatus) intent.getSerializableExtra(KEY_PASS);

            // A missing extra is treated like NONE, so the method returns false and leaves the
            // activity running.
            if (status == null) {
                status = RegStatus.NONE;
            }

            if (status == RegStatus.NONE) {
                return false;
            }

            Intent data = new Intent();
            data.putExtra(KEY_STATUS_IS_LOGIN, status);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();

            return true;
        }

        public static void openLogin(Activity activity) {
            Intent intent = new Intent(activity, EORegLandingActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is reused and
            // everything above it is removed, instead of a new copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(KEY_PASS, RegStatus.LOGIN);
            activity.startActivity(intent);
        }

        public static void openLogout(Activity activity) {
            Intent intent = new Intent(activity, EORegLandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(KEY_PASS, RegStatus.LOGOUT);
            activity.startActivity(intent);
        }

        public static void openNonExit(Activity activity) {
            Intent intent = new Intent(activity, EORegLandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(KEY_PASS, RegStatus.NONEXIT);
            activity.startActivity(intent);
        }
    }
}
