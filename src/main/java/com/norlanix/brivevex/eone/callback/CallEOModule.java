/*
 * Opens EOLandingActivity for a result and carries the outcome back to the launching activity,
 * using the string constants below as intent extra keys. The Dortaria helpers restart the landing
 * activity with a TypeStatus under KEY_PASS_FROM. isGoToOneMobileWithStatus reads that status and
 * acts on it: it refetches data for CACHE, re-inflates the content for STARTOVER, and otherwise
 * finishes with the status under KEY_STATUS_WITH_OM. The static onActivityResult then extracts
 * that status on the launching side, keyed to REQUEST_CODE_EONE.
 */
package com.norlanix.brivevex.eone.callback;

import android.app.Activity;
import android.content.Intent;

import com.norlanix.brivevex.eone.activity.EOLandingActivity;
import com.norlanix.brivevex.eone.bean.result.share.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.eone.net.background.FetchAllData;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;

public final class CallEOModule {
    /**
     * The same code is checked in onActivityResult, so results from requests with any other code
     * come back as NONE.
     */
    private static final int REQUEST_CODE_EONE = 7877;

    /**
     * Carries a TypeStatus into EOLandingActivity when a Dortaria helper restarts it.
     * KEY_STATUS_WITH_OM carries the status back out to the launching activity.
     */
    public final static String KEY_PASS_FROM = "eo key pass";
    public final static String KEY_USER_INFO = "eo key user info";
    public final static String KEY_EO_RESULT = "eo result bean";
    public final static String KEY_FROM_MB2 = "eo from mb2";
    public static final String KEY_FROM_MB2_LATEST_CSRF = "eo from mb2 latest crsf";
    public final static String KEY_STATUS_WITH_OM = "eo key_status_is_login";
    public final static String KEY_LANG = "eo lang key";

    /**
     * Both readers treat NONE as nothing to do. Each other value is put by one Dortaria helper and
     * selects the branch taken in isGoToOneMobileWithStatus.
     */
    public static enum TypeStatus{
        LEND_C, FUND_C, CACHE, STARTOVER, LOGOUT, EXTEND_CSRF, NONE;
    }

    /**
     * Passes the user info and language. The outcome arrives in the launching activity's
     * onActivityResult under REQUEST_CODE_EONE.
     */
    public static void goModule(Activity activity, String language, UserInfoBean userInfoBean){
        Intent intent = new Intent(activity, EOLandingActivity.class);
        intent.putExtra(CallEOModule.KEY_USER_INFO, userInfoBean);
        intent.putExtra(KEY_LANG, language);
        activity.startActivityForResult(intent, REQUEST_CODE_EONE);
    }

    /**
     * Same launch with only the language, so KEY_USER_INFO is absent from the intent.
     */
    public static void goModule(Activity activity, String language){
        Intent intent = new Intent(activity, EOLandingActivity.class);
        intent.putExtra(KEY_LANG, language);
        activity.startActivityForResult(intent, REQUEST_CODE_EONE);
    }

    /**
     * Adds KEY_FROM_MB2 as a boolean extra on top of the user info and language.
     */
    public static void goModule(Activity activity, String language, UserInfoBean userInfoBean, boolean isFromMB2){
        Intent intent = new Intent(activity, EOLandingActivity.class);
        intent.putExtra(CallEOModule.KEY_USER_INFO, userInfoBean);
        intent.putExtra(KEY_LANG, language);
        intent.putExtra(KEY_FROM_MB2, isFromMB2);
        activity.startActivityForResult(intent, REQUEST_CODE_EONE);
    }

    public static class Dortaria{
        /**
         * Returns true when it acted on the status. CACHE refetches data behind a loading
         * indicator and navigates after the fetch succeeds. STARTOVER needs context to be an
         * EOLandingActivity because of the cast. Every other status, including a missing extra
         * (res is then null and matches no check), finishes the activity with RESULT_OK.
         */
        public static boolean isGoToOneMobileWithStatus(final Intent data, final Activity context){
            TypeStatus res = TypeStatus.NONE;

            res = (TypeStatus)data.getSerializableExtra(KEY_PASS_FROM);

            // Read before the branches but used only on the finish path. It is null unless
            // backToOneMobileLoginAck was the helper that sent the intent, since no other helper
            // puts this extra.
            SCacheAndCreateAccountFN bean = (SCacheAndCreateAccountFN)data.getSerializableExtra(KEY_EO_RESULT);
            if(res == TypeStatus.NONE) return false;
            if(res == TypeStatus.CACHE){
                Loading.showLoading(context);
                FetchAllData.fetch(context, true, new FetchAllData.OnFetchStatus() {
                    @Override
                    public void onFetchAllSuccess() {
                        CacheStore.LoginNavigator.navigateToCache(context);
                        Loading.cancelLoading();
                    }

                    @Override
                    public void onFetchError(String message) {

                    }
                });
                // Returns at once; navigation happens later inside the fetch callback.
                return true;
            }
            if(res == TypeStatus.STARTOVER){
                ((EOLandingActivity) context).inflateContent();
                return true;
            }

            Intent backToOneMobile =  new Intent();
            backToOneMobile.putExtra(KEY_STATUS_WITH_OM, res);
            backToOneMobile.putExtra(KEY_EO_RESULT, bean);
            // Only when the session came from MB2 is the current CSRF token added, so the
            // launching activity receives the latest one.
            if(ISubject.getInstance().isFromMB2()){
                backToOneMobile.putExtra(KEY_FROM_MB2_LATEST_CSRF, ISubject.getInstance().getCsrfToken());
            }
            // setResult must come before finish for the result to reach the launching activity.
            context.setResult(Activity.RESULT_OK, backToOneMobile);
            context.finish();
            return true;
        }

        /**
         * Every helper below restarts EOLandingActivity with CLEAR_TOP and SINGLE_TOP. If an
         * instance is already in the task, the activities above it are finished and that instance
         * receives the intent through onNewIntent, so no new copy is created.
         */
        public static void backToCache(Activity context){
            Intent intent = new Intent(context, EOLandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(KEY_PASS_FROM, TypeStatus.CACHE);
            context.startActivity(intent);
        }

        public static void backToStarOver(Activity context){
            Intent intent = new Intent(context, EOLandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(KEY_PASS_FROM, TypeStatus.STARTOVER);
            context.startActivity(intent);
        }

        /**
         * The only helper that attaches a result bean; the finish path forwards it under
         * KEY_EO_RESULT.
         */
        public static void backToOneMobileLoginAck(Activity context, SCacheAndCreateAccountFN result){
            Intent intent = new Intent(context, EOLandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(KEY_EO_RESULT, result);
            intent.putExtra(KEY_PASS_FROM, TypeStatus.LEND_C);
            context.startActivity(intent);
        }

        public static void backToOneMobileLoginKtp(Activity context){
            Intent intent = new Intent(context, EOLandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(KEY_PASS_FROM, TypeStatus.FUND_C);
            context.startActivity(intent);
        }

        public static void backToOneMobileLogout(Activity context){
            Intent intent = new Intent(context, EOLandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(KEY_PASS_FROM, TypeStatus.LOGOUT);
            context.startActivity(intent);
        }

        /**
         * EXTEND_CSRF falls to the finish path, which adds the latest CSRF token when the session
         * came from MB2.
         */
        public static void fromEOneToMb2(Activity context){
            Intent intent = new Intent(context, EOLandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(KEY_PASS_FROM, TypeStatus.EXTEND_CSRF);
            context.startActivity(intent);
        }
    }

    /**
     * The first parameter is the request code. Returns NONE unless resultCode is RESULT_OK and the
     * code is REQUEST_CODE_EONE; otherwise returns the status under KEY_STATUS_WITH_OM, which is
     * null if absent. The intent is read only after both checks pass.
     */
    public static TypeStatus onActivityResult(int result, int resultCode, Intent intent){
        TypeStatus res = TypeStatus.NONE;

        if(resultCode != Activity.RESULT_OK) return res;
        if(REQUEST_CODE_EONE != result) return res;

        res = (TypeStatus)intent.getSerializableExtra(KEY_STATUS_WITH_OM);
        return res;
    }
}
