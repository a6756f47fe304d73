/*
 * Tells the user a module is not available yet and wires the OK button to logout. setupLayout
 * reads the comma-separated module type flag from ISubject, shows the message for each recognised
 * code, and attaches navigateToLogout to OK. setupData does nothing, so the screen depends only on
 * ISubject state and the layout.
 */
package com.norlanix.brivevex.eone.activity.general;

import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseActivity;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.util.ISubject;

public class UnderDevelopmentActivity extends BaseActivity {
    @Override
    protected int setContentView() {
        return R.layout.eo_activity_under_development;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        // The flag must not be null, since split is called on it directly.
        String moduleType = ISubject.getInstance().getModuleTypeFlag();
        String[] modules = moduleType.split(",");

        if (modules != null && modules.length > 0) {
            // Codes are applied in order and each recognised one overwrites the message, so
            // "EONE,REG" ends up showing the REG text. Codes other than EONE and REG leave the
            // layout's own text in place.
            for (String type : modules) {
                switch (BaseActivity.ModuleType.fromCode(type)) {
                    case EONE:
                        ((GreatEOTextView) findViewById(R.id.gtvMessage)).setText(getString(R.string.eo_lbl_underEoneDeveloperDesc));
                        break;
                    case REG:
                        ((GreatEOTextView) findViewById(R.id.gtvMessage)).setText(getString(R.string.eo_lbl_underRegDeveloperDesc));
                        break;
                }

            }
        }

        // Tapping OK always calls navigateToLogout.
        findViewById(R.id.rgbOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToLogout();
            }
        });
    }

    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // This override and each lifecycle override below call the Callback hook first, then the
        // superclass.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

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
