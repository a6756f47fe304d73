/*
 * Builds the intents that start the onboarding landing screen for a result, and reads back which
 * TypeStatus the module returned. The host calls goModule, and later passes its onActivityResult
 * arguments to onActivityResult here. Inside the module, the Dortaria helpers relaunch
 * ObLandingActivity with CLEAR_TOP and SINGLE_TOP, putting a status under KEY_PASS_FROM and, for
 * LOGIN_ACK, a result bean under KEY_OB_RESULT. An activity that receives such an intent can hand
 * it to isGoToOneMobileWithStatus. That method copies the status and bean into a RESULT_OK result
 * under KEY_STATUS_WITH_OM and finishes the activity, so the status reaches the host's
 * onActivityResult.
 */
package com.norlanix.brivevex.accountonboarding.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.activity.ObLandingActivity;
import com.norlanix.brivevex.accountonboarding.activity.SuperBaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.result.share.BridgeDataPassingBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;

public final class CallOnBoarding {

    public static final String KEY_ONBOARD_IS_FROM_SIMULATOR = "KEY_ONBOARD_IS_FROM_SIMULATOR";
    public static final String KEY_ONBOARD_DATA_PASSING_BEAN = "KEY_ONBOARD_DATA_PASSING_BEAN";
    /**
     * Every goModule overload uses this request code, and onActivityResult accepts only results
     * that come back with it.
     */
    private static final int REQUEST_CODE_ONBOARDING = 7878;

    /**
     * KEY_STATUS_WITH_OM carries the status out to the host in the result intent, KEY_PASS_FROM
     * carries it into the landing activity, and KEY_OB_RESULT carries the account result bean on
     * both legs.
     */
    public static final String KEY_STATUS_WITH_OM = "key_status_is_login";
    public static final String KEY_PASS_FROM = "key pass";
    public static final String KEY_OB_RESULT = "result ob bean";

    /**
     * NONE is the "nothing happened" value: onActivityResult returns it for unrelated results, and
     * isGoToOneMobileWithStatus treats it the same as a missing status.
     */
    public enum TypeStatus {
        REG_NOW, LOGIN_ACK, LOGIN_KTP, LOGOUT, NONE
    }

    /**
     * Plain launch with no extras; the two overloads below differ only in the single extra they
     * add.
     */
    public static void goModule(Activity activity) {
        final Intent goIntent = new Intent(activity, ObLandingActivity.class);
        activity.startActivityForResult(goIntent, REQUEST_CODE_ONBOARDING);
    }

    public static void goModule(Activity activity, BridgeDataPassingBean bridgeBean) {
        final Intent goIntent = new Intent(activity, ObLandingActivity.class);
        goIntent.putExtra(KEY_ONBOARD_DATA_PASSING_BEAN, bridgeBean);
        activity.startActivityForResult(goIntent, REQUEST_CODE_ONBOARDING);
    }

    public static void goModule(Activity activity, boolean forSimulator) {
        final Intent goIntent = new Intent(activity, ObLandingActivity.class);
        goIntent.putExtra(KEY_ONBOARD_IS_FROM_SIMULATOR, forSimulator);
        activity.startActivityForResult(goIntent, REQUEST_CODE_ONBOARDING);
    }

    /**
     * The same string is stored as the session token and passed to SHUtils as the language, so
     * both see one value.
     */
    public static void setLanguage(Context cxt, String token) {
        AppSession.getInstance().setToken(token);
        SHUtils.setLanguage(cxt, token);
    }

    /**
     * Returns NONE unless both resultCode is RESULT_OK and requestCode matches. In that case it
     * returns whatever TypeStatus sits under KEY_STATUS_WITH_OM, which is null if the extra is
     * absent.
     */
    public static TypeStatus onActivityResult(int requestCode, int resultCode, Intent data) {
        final TypeStatus typeStatus = TypeStatus.NONE;
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ONBOARDING) {
            return (TypeStatus) data.getSerializableExtra(KEY_STATUS_WITH_OM);
        }
        return typeStatus;
    }

    public static class Dortaria {
        /**
         * Returns false and does nothing when KEY_PASS_FROM is missing or NONE. Otherwise it sets
         * a RESULT_OK result holding the status and the bean (the bean may be null), finishes the
         * activity and returns true, so the caller should stop its own handling. currentAct must
         * be a SuperBaseActivity because of the cast.
         */
        public static boolean isGoToOneMobileWithStatus(Intent data, Activity currentAct) {
            final TypeStatus defaultTS = TypeStatus.NONE;
            final TypeStatus typeStatus = (TypeStatus) data.getSerializableExtra(KEY_PASS_FROM);
            final SCacheAndCreateAccountFN obResult = (SCacheAndCreateAccountFN) data.getSerializableExtra(KEY_OB_RESULT);
            if (typeStatus == null || typeStatus == defaultTS) {
                // nothing to do
                return false;
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(KEY_STATUS_WITH_OM, typeStatus);
                returnIntent.putExtra(KEY_OB_RESULT, obResult);
                currentAct.setResult(Activity.RESULT_OK, returnIntent);
                ((SuperBaseActivity) currentAct).finishActivity();
            }
            return true;
        }

        public static void backToOneMobileLoginRegister(Activity currentAct) {
            Intent goToIntent = new Intent(currentAct, ObLandingActivity.class);
            // With CLEAR_TOP plus SINGLE_TOP, an ObLandingActivity already in the task has the
            // activities above it removed and gets this intent through onNewIntent instead of
            // being recreated. The other backTo helpers use the same flags.
            goToIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToIntent.putExtra(KEY_PASS_FROM, TypeStatus.REG_NOW);
            currentAct.startActivity(goToIntent);
        }

        /**
         * The only helper that also sends the account result bean, which isGoToOneMobileWithStatus
         * then forwards to the host.
         */
        public static void backToOneMobileLoginAck(Activity currentAct, SCacheAndCreateAccountFN cacheObj) {
            Intent goToIntent = new Intent(currentAct, ObLandingActivity.class);
            goToIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToIntent.putExtra(KEY_OB_RESULT, cacheObj);
            goToIntent.putExtra(KEY_PASS_FROM, TypeStatus.LOGIN_ACK);
            currentAct.startActivity(goToIntent);
        }

        public static void backToOneMobileLoginKtp(Activity currentAct) {
            Intent goToIntent = new Intent(currentAct, ObLandingActivity.class);
            goToIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToIntent.putExtra(KEY_PASS_FROM, TypeStatus.LOGIN_KTP);
            currentAct.startActivity(goToIntent);
        }

        public static void backToOneMobileLogout(Activity currentAct) {
            Intent goToIntent = new Intent(currentAct, ObLandingActivity.class);
            goToIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToIntent.putExtra(KEY_PASS_FROM, TypeStatus.LOGOUT);
            currentAct.startActivity(goToIntent);
        }
    }

}
