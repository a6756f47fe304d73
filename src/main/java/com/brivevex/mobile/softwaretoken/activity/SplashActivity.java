/*
 * Shows the logo with a fade-in, then after a short delay forwards to MainActivity when secure
 * storage already holds data, or to SetupActivity otherwise. Either target is started with
 * new-task and clear-top flags, and the splash then finishes its affinity so the next screen does
 * not sit on top of it.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;

public class SplashActivity extends BaseCompatActivity {

    /**
     * Delay in milliseconds used by both branches, so the logo shows for 500 ms before either
     * screen opens.
     */
    private static final long SPLASH_TIME_OUT = 500L;
    private String tcAccept;
    private String pinPackage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Start animating the image
        ImageView splashImageView = (ImageView) findViewById(R.id.splash_logo);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        splashImageView.startAnimation(fadeIn);

        // Setup is skipped only when both hold: the static storage reference is set and checkExist
        // reports stored data. A null reference goes straight to setup without calling checkExist.
        if (SecureStorageUtils.secureStorage != null && SecureStorageUtils.checkExist(SplashActivity.this)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    SplashActivity.this.startActivity(mainIntent);
                    // finishAffinity closes the splash and any same-affinity activities below it
                    // in its task, so back from the next screen cannot reach the splash.
                    SplashActivity.this.finishAffinity();
                }
            }, SPLASH_TIME_OUT);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent setupActivity = new Intent(SplashActivity.this, SetupActivity.class);
                    setupActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    SplashActivity.this.startActivity(setupActivity);
                    SplashActivity.this.finishAffinity();
                }
            }, SPLASH_TIME_OUT);
        }
    }

    /**
     * Lifecycle overrides forward each event to the monitoring callback, then to the superclass.
     */
    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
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
