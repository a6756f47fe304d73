/*
 * Shows a placeholder screen, opened by the registration landing screen when the REG module is not
 * allowed. It loads no data, and its single OK button logs the user out through navigateToLogout.
 */
package com.norlanix.brivevex.eone.activity.registration;

import android.view.View;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseActivity;

public class RegUnderDevelopmentActivity extends BaseActivity {
    @Override
    protected int setContentView() {
        return R.layout.eo_activity_reg_under_development;
    }

    @Override
    protected void setupData() {

    }

    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    protected void setupLayout() {
        findViewById(R.id.rgbOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping OK leaves through logout rather than returning to the previous screen.
                navigateToLogout();
            }
        });
    }
}
