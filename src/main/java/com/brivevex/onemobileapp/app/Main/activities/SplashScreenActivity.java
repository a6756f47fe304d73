package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lib.ocbcnispcore.util.LocaleHelper;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.views.SplashScreenView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;

import java.util.Calendar;

public class SplashScreenActivity extends BaseActivity {
    SplashScreenView splashScreenView;
    private Handler splashHandler;

    @Override
    public int setLayout() {
        return R.layout.onemobile_splash_screen;
    }

    @Override
    public void setViewHolder() {
        splashScreenView = ViewHolder(SplashScreenView.class);
    }

    @Override
    public void onCreate() {
        setTransparentStatusBar();

        // A Handler made with no looper argument binds to the calling thread's looper, so the
        // Runnable runs on that same thread after about 1000 ms.
        splashHandler = new Handler();
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is set before InitialisationActivity is started, so it is already true
                // when that activity is created.
                StaticDataApp.isFirstTimeSubscribeBroadcastreceiver = true;
                Intent intent = new Intent(SplashScreenActivity.this, InitialisationActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    public void onLanguage() {
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));

        splashScreenView.getTvSplashScreen().setText(toTranslate(R.string.tv_splashscreen));
        splashScreenView.getTvCopyRight().setText(
                toTranslate(R.string.copyright_app).replace("[year]",
                        String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))
        );
    }

    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        // Drops the pending hand-off when the splash is destroyed before the one-second delay
        // ends; the null check covers destruction before onCreate() created the handler.
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

}
