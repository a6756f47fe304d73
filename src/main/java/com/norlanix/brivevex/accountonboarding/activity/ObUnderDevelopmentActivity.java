/*
 * Shows the screen opened when a product feature is blocked by the pending route. setupData stores
 * the system language as the session token that ObLandingActivity passes to SHUtils.forceLocale,
 * and the OK button logs out.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;

public class ObUnderDevelopmentActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        return R.layout.ob_activity_under_development;
    }

    @Override
    protected void setupData() {
        // Resources.getSystem() reads the system configuration rather than this app's resources,
        // so the device language is used even if the app's locale was forced.
        String device = Resources.getSystem().getConfiguration().locale.getLanguage();
        // Overwrites the session token, so later calls that read the token for the locale use this
        // language.
        AppSession.getInstance().setToken(device);
    }

    @Override
    protected void setupLayout() {
        // Logging out is the only action this screen offers.
        findViewById(R.id.rgbOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogout();
            }
        });
    }


    @Override
    public String getScreenTitle() {
        // No title text is provided for this screen.
        return null;
    }

    /**
     * Reports creation to Dynatrace before delegating to the base class, as the other lifecycle
     * overrides here do.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onCreate(this);
        // Dynatrace instrumentation end

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onDestroy(this);
        // Dynatrace instrumentation end

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onPause(this);
        // Dynatrace instrumentation end

        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        // Dynatrace instrumentation end

        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onPostResume(this);
        // Dynatrace instrumentation end

        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onRestart(this);
        // Dynatrace instrumentation end

        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onResume(this);
        // Dynatrace instrumentation end

        super.onResume();
    }

    @Override
    protected void onStart() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onStart(this);
        // Dynatrace instrumentation end

        super.onStart();
    }

    @Override
    protected void onStop() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onStop(this);
        // Dynatrace instrumentation end

        super.onStop();
    }
}
