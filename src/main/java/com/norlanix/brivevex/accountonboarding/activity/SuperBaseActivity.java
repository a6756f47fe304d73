/*
 * Abstract base for onboarding screens. It keeps the AppSession singleton across activity
 * recreation through the saved instance state, and it re-applies the language from the session
 * token in onCreate, onNewIntent and onActivityResult. On each create it starts AppsFlyer
 * attribution, with a listener that only logs what it receives. It gives subclasses navigation
 * helpers that hand off to CallOnBoarding.Dortaria. It sets FLAG_SECURE while the screen is paused
 * and clears it on resume. Subclasses must supply getScreenTitle.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.dortaria.greatbase_aob.activity.SHBaseActivity;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.callback.CallOnBoarding;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;

import java.util.Map;

public abstract class SuperBaseActivity extends SHBaseActivity {
    public abstract String getScreenTitle();
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The key "iSubject" must match the one read in onCreate; AppSession has to be
        // Serializable for putSerializable.
        outState.putSerializable("iSubject", AppSession.getInstance());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void
    onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session is restored only when the activity is recreated; on a first launch the
        // current singleton is used as is.
        if (savedInstanceState != null){
            AppSession.setInstance((AppSession) savedInstanceState.getSerializable("iSubject"));
        }

        // The language is set only when isChangeLanguage reports a difference, so an unchanged
        // token causes no reset.
        if (SHUtils.isChangeLanguage(this, AppSession.getInstance().getToken())) {
            SHUtils.setLanguage(this, AppSession.getInstance().getToken());
        }

        //region AppsFlyer
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("AppsFlyer_6.1.4", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("AppsFlyer_6.1.4", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("AppsFlyer_6.1.4", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("AppsFlyer_6.1.4", "error onAttributionFailure : " + errorMessage);
            }
        };
        // init registers the listener before start begins tracking; the same key string is passed
        // to both calls.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().start(this, "YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.getInstance().setDebugLog(false);
        //endregion
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (SHUtils.isChangeLanguage(this, AppSession.getInstance().getToken())) {
            SHUtils.setLanguage(this, AppSession.getInstance().getToken());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The language is re-applied before super dispatches the result, so code handling the
        // result runs with the token's language.
        if (SHUtils.isChangeLanguage(this, AppSession.getInstance().getToken())) {
            SHUtils.setLanguage(this, AppSession.getInstance().getToken());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void goToLoginRegister(){
        CallOnBoarding.Dortaria.backToOneMobileLoginRegister(this);
    }

    public void goToLoginAck(SCacheAndCreateAccountFN body){
        CallOnBoarding.Dortaria.backToOneMobileLoginAck(this, body);
    }

    public void goToLoginKtp(){
        CallOnBoarding.Dortaria.backToOneMobileLoginKtp(this);
    }

    public void goToLogout(){
        CallOnBoarding.Dortaria.backToOneMobileLogout(this);
    }

    /**
     * super.finish calls the parent's finish directly and skips any finish override in this class
     * or its subclasses.
     */
    public void finishActivity(){
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // FLAG_SECURE is cleared while the screen is in front and set again in onPause, so
        // protection applies only while the app is in the background.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the screen content in the recent apps overview
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
    }
}
