/*
 * Base activity for the banking screens. It saves the ISubject singleton into the instance state
 * and restores it in setupTopbar, and it reapplies the Subject's language on setup, on activity
 * results and on new intents. Setup also starts AppsFlyer attribution logging. The back key does
 * nothing unless a subclass calls onAllowBackPressed. The navigation helpers refresh the session
 * first when getBaseSessionAc returns an activity and a refresh is wanted, and navigate from the
 * completion callback; otherwise they hand over to CallMethods.Dortaria at once.
 */
package com.norlanix.brivevex.mbanking2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.dortaria.greatbase.activity.SHBaseActivity;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.bean.result.SHeader;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Shared;

import java.util.Map;

public abstract class BaseActivity extends SHBaseActivity {

    /**
     * Static, so the throttle in isFastStore spans every instance of every subclass rather than
     * one activity.
     */
    private static long lastStoreTime = 0;

    /**
     * When two saves arrive within 100 ms, only the first stores the Subject; super is still
     * called every time.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // store the Subject, skipped when called again too quickly
        if (!isFastStore())
            outState.putSerializable("iSubject", ISubject.getInstance());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupTopbar()
    {
        // restore the Subject saved in onSaveInstanceState
        if(savedInstanceState!=null && savedInstanceState.getSerializable("iSubject") != null)
            ISubject.setSubject((ISubject) savedInstanceState.getSerializable("iSubject"));

        // The restore above must run first so that the language check reads the restored Subject.
        if(SHUtils.isChangeLanguage(this, ISubject.getInstance().getLanguage()))
            SHUtils.setLanguage(this, ISubject.getInstance().getLanguage());

        Shared.initialize(this);
        // The listener only writes attribution data and failures to Logcat under one tag; nothing
        // is stored.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                for (String attrName : map.keySet())
                    Log.d("AppsFlyer_6.1.4", "attribute: " + attrName + " = " + map.get(attrName));
            }

            @Override
            public void onConversionDataFail(String s) {
                Log.d("AppsFlyer_6.1.4", "error getting conversion data: " + s);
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

        String appsFlyerDevKey = "YOUR_APPSFLYER_DEV_KEY";

        // The same key goes to init, which registers the listener, and then to start with this
        // activity; debug logging is switched off afterwards.
        AppsFlyerLib.getInstance().init(appsFlyerDevKey, conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().start(this, appsFlyerDevKey);
        AppsFlyerLib.getInstance().setDebugLog(false);
    }

    /**
     * Returns the session activity used for refresh-then-navigate; a null return makes every
     * helper below navigate at once without a refresh.
     */
    public abstract BaseSessionActivity getBaseSessionAc();

    /**
     * Left empty so the system back key is swallowed; subclasses that want the normal behaviour
     * call onAllowBackPressed.
     */
    @Override
    public void onBackPressed() {
    }

    public void logout() {
        CallMethods.Dortaria.logout(this, null);
    }

    public void logout(@Nullable SHeader sHeader) {
        CallMethods.Dortaria.logout(this, sHeader);
    }

    public void backToAccountOverview() {
        backToAccountOverview(true);
    }

    public void backToAccountOverview(boolean isNeedRefresh) {
        // With a session activity and isNeedRefresh true, navigation waits until the session
        // refresh reports completion; in every other case it happens right away.
        if(getBaseSessionAc()!=null && isNeedRefresh) {
            getBaseSessionAc().stayWithRefreshSession(new BaseSessionActivity.OnRefreshCompleteListener() {
                @Override
                public void onRefreshComplete() {
                    CallMethods.Dortaria.backToAccountOverview(BaseActivity.this);
                }
            });
        }
        else {
            CallMethods.Dortaria.backToAccountOverview(this);
        }

    }

    public void backToOpenAccountActivity(boolean isNeedRefresh) {
        if(getBaseSessionAc()!=null && isNeedRefresh) {
            getBaseSessionAc().stayWithRefreshSession(new BaseSessionActivity.OnRefreshCompleteListener() {
                @Override
                public void onRefreshComplete() {
                    CallMethods.Dortaria.backToOpenAccountActivity(BaseActivity.this);
                }
            });
        }
        else {
            CallMethods.Dortaria.backToOpenAccountActivity(this);
        }

    }

    public void backToPrimaryBondActivity() {
        CallMethods.Dortaria.backToPrimaryBondActivity(this);
    }

    public void backToAccountOverviewWithRefresh() {
        backToAccountOverviewWithRefresh(true, null);
    }

    public void backToAccountOverviewWithRefresh(final String accountType) {
        backToAccountOverviewWithRefresh(true, accountType);
    }

    /**
     * accountType is final so the callback can read it; an empty or null type picks the overload
     * without a type, both after a refresh and on the direct path.
     */
    public void backToAccountOverviewWithRefresh(boolean isNeedRefresh, final String accountType) {
        if(getBaseSessionAc()!=null && isNeedRefresh) {
            getBaseSessionAc().stayWithRefreshSession(new BaseSessionActivity.OnRefreshCompleteListener() {
                @Override
                public void onRefreshComplete() {
                    if(TextUtils.isEmpty(accountType))
                        CallMethods.Dortaria.backToAccountOverviewWithRefresh(BaseActivity.this);
                    else
                        CallMethods.Dortaria.backToAccountOverviewWithRefresh(BaseActivity.this, accountType);
                }
            });
        }
        else {
            if(TextUtils.isEmpty(accountType))
                CallMethods.Dortaria.backToAccountOverviewWithRefresh(this);
            else
             CallMethods.Dortaria.backToAccountOverviewWithRefresh(this, accountType);
        }

    }

    /**
     * Runs the framework back handling that the empty onBackPressed override skips.
     */
    public void onAllowBackPressed() {
        super.onBackPressed();
    }

    // true when the previous store happened less than 100 ms ago
    public boolean isFastStore() {
        // A throttled call leaves lastStoreTime unchanged, so with stores at 1000, 1050 and 1120
        // ms the second is throttled (50 ms) and the third is not (120 ms from 1000); Math.abs
        // also counts a clock that moved back less than 100 ms as fast.
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastStoreTime) < 100L)
            return true;
        lastStoreTime = now;
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The language is rechecked before super so the result is handled with the Subject's
        // current language.
        if(SHUtils.isChangeLanguage(this, ISubject.getInstance().getLanguage()))
            SHUtils.setLanguage(this, ISubject.getInstance().getLanguage());

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(SHUtils.isChangeLanguage(this, ISubject.getInstance().getLanguage()))
            SHUtils.setLanguage(this, ISubject.getInstance().getLanguage());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /*hide keyboard when touching outside the focused EditText*/
        View v = getCurrentFocus();
        // Only lift and move events on a focused EditText are checked; inputs whose class names
        // start with android.webkit. are skipped.
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the coordinates of v's parent so it can be
            // compared with getLeft and getRight; with v at screen x 100 and left 20, a touch at
            // raw x 90 gives 10, which is left of 20 and so outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                hideKeyboard(this);
                // Focus is cleared only when a subclass overrides clickOutSideClearFocus to return
                // true; the keyboard is hidden either way.
                if(clickOutSideClearFocus())
                v.clearFocus();
            }
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    public static void hideKeyboard(Activity activity) {
        // Does nothing for a null activity or missing window; otherwise the decor view's token
        // lets the keyboard close no matter which view holds focus.
        if(activity!=null && activity.getWindow()!=null && activity.getWindow().getDecorView()!=null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * if this function returns true, the focused EditText loses focus when touching outside it
     */
    public boolean clickOutSideClearFocus()
    {
        return false;
    }

    /*window is secure only while the activity is paused*/
    @Override
    protected void onResume() {
        super.onResume();
        // FLAG_SECURE is removed on resume and set again on pause, so the content can be captured
        // while the screen is in use but not while the activity is in the background, such as in
        // the recent-apps preview.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }
}
