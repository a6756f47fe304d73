/*
 * Base for the module's screens: it keeps the shared ISubject session object across recreation,
 * keeps the app language in step with the subject's language, and starts AppsFlyer attribution
 * tracking. setupTopbar saves the module type to CacheStore so later screens know where to return,
 * restores a saved subject, re-applies the language, initialises Shared preferences, then
 * initialises and starts AppsFlyer. The navigation helpers pass the activity to CallEOModule or
 * RegLandingLauncher. It also has a module-flag check, an immersive-mode switch and a 400 ms click
 * throttle that subclasses share.
 */
package com.norlanix.brivevex.eone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.norlanix.brivevex.eone.activity.registration.landing.RegLandingLauncher;
import com.norlanix.brivevex.eone.callback.CallEOModule;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Shared;
import com.norlanix.brivevex.shbaselib_eone.activity.SHBaseActivity;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.Map;

public abstract class BaseActivity extends SHBaseActivity {

    /**
     * The language is re-applied before super.onNewIntent, so anything the parent does with the
     * new intent already sees the subject's locale.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (!SHUtils.isSameLanguageLocal(this, ISubject.getInstance()
                .getLanguage())) {
            SHUtils.setLanguage(this, ISubject.getInstance().getLanguage());
        }

        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the whole ISubject singleton under "iSubject"; setupTopbar reads the same key
        // back with ISubject.setSubject after the process is recreated.
        outState.putSerializable("iSubject", ISubject.getInstance());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // Records this screen's module code so CacheStore.LoginNavigator.navigateBack can later
        // route back to the right module.
        CacheStore.LoginNavigator.cacheModule(this, getModuleType());

        // The subject is restored before the language check below, so the check compares against
        // the restored language and not a freshly created subject.
        if (savedInstanceState != null) {
            ISubject.setSubject((ISubject) savedInstanceState.getSerializable
                    ("iSubject"));
        }

        if (!SHUtils.isSameLanguageLocal(BaseActivity.this, ISubject
                .getInstance().getLanguage())) {
            SHUtils.setLanguage(BaseActivity.this, ISubject.getInstance()
                    .getLanguage());
        }

        // Initialize Shared preference
        Shared.initialize(this);

        // Reinisialisasi appsflyer
        // Get conversion data listener
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // The listener only logs each attribution key and value; no app state changes on
                // success or failure.
                for (String attrName : conversionData.keySet())
                    Log.d("AppsFlyer_6.1.4", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("AppsFlyer_6.1.4", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                for (String attrName : map.keySet())
                    Log.d("AppsFlyer_6.1.4", "attribute: " + attrName + " = " + map.get(attrName));
            }

            @Override
            public void onAttributionFailure(String s) {
                Log.d("AppsFlyer_6.1.4", "error onAttributionFailure : " + s);
            }
        };

        // init must run before start; both calls are made on every setupTopbar, so each screen
        // built from this class does them again.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, this.getApplicationContext());
        AppsFlyerLib.getInstance().start(BaseActivity.this, "YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.getInstance().setDebugLog(false);
    }

    /**
     * Should return one of the ModuleType codes; it is used here for caching and in
     * BaseTopbarActivity to navigate back.
     */
    public abstract String getModuleType();

    /**
     * The body is empty and super is not called, so the system back press does nothing on any
     * screen built from this class.
     */
    @Override
    public void onBackPressed() {

    }

    public enum ModuleType {
        EONE("EO"),
        REG("REG");

        private String code = "";

        ModuleType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Matches ignoring case, so "eo" gives EONE; an unknown code gives null, which callers
         * must handle.
         */
        public static ModuleType fromCode(String code) {
            for (ModuleType type : values()) {
                if (type.getCode().equalsIgnoreCase(code))
                    return type;
            }
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // FLAG_SECURE is cleared while the screen is in the foreground and set again in onPause,
        // so screenshots are allowed while it is shown but the recent-apps thumbnail is blanked.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager
                .LayoutParams.FLAG_SECURE);
    }

    // region Navigate

    public void navigateToCache() {
        CallEOModule.Dortaria.backToCache(this);
    }

    public void navigateToStarOver() {
        CallEOModule.Dortaria.backToStarOver(this);
    }

    public void navigateToOneMobileLoginKtp() {
        CallEOModule.Dortaria.backToOneMobileLoginKtp(this);
    }

    public void navigateToLogout() {
        // A subject that came from MB2 goes back to MB2; every other subject gets the One Mobile
        // logout screen.
        if(ISubject.getInstance().isFromMB2()){
            CallEOModule.Dortaria.fromEOneToMb2(this);
        }else{
            CallEOModule.Dortaria.backToOneMobileLogout(this);
        }
    }

    //endregion Navigate

    public void openRegistration(){
        RegLandingLauncher.RegLandingNavigator.openLogin(this);
    }

    public void openRegistrationFlow(){
        RegLandingLauncher.RegLandingNavigator.openNonExit(this);
    }

    /**
     * Returns false when the module's code appears in the subject's comma-separated flag list,
     * ignoring case. For example, flags "EO,REG" with REG give false, while an empty flag string
     * splits to one empty entry, matches nothing and gives true.
     */
    public boolean isModuleAllowed(ModuleType moduleType){
        String[] arrModuleTypeFlag = ISubject.getInstance().getModuleTypeFlag().split(",");
        if(arrModuleTypeFlag!=null && arrModuleTypeFlag.length>0){
            for(String type: arrModuleTypeFlag){
                if(moduleType.getCode().equalsIgnoreCase(type))
                    return false;
            }
        }

        return true;
    }

    public void setImmersiveMode(){
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }


    /**
     * Time of the last accepted click in ms; it starts at 0, so the first click is always
     * accepted.
     */
    private long lastClickTime;

    /**
     * Clicks less than 400 ms after the last accepted click count as rapid. Math.abs also rejects
     * a click when the clock has moved back by less than 400 ms.
     */
    public boolean isRapidClick() {

        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;

        // Klik dikategorikan invalid jika interval antar klik kurang dari
        // 0.4 detik
        if (Math.abs(elapsedTime) < 400) {
            return true;
        }
        // Only accepted clicks move the reference time. For example, clicks at 1000, 1300 and 1450
        // ms give accepted, rejected (300 ms) and accepted (450 ms from 1000).
        lastClickTime = currentClickTime;
        return false;
    }

}
