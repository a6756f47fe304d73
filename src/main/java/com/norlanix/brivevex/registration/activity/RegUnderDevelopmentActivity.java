/*
 * Shows the under-development layout with no data to load; its only action, the OK button, calls
 * navigateToLogout.
 */
package com.norlanix.brivevex.registration.activity;

import android.view.View;

import com.norlanix.brivevex.registration.BaseActivity;
import com.norlanix.brivevex.registration.R;

public class RegUnderDevelopmentActivity extends BaseActivity {
    @Override
    protected int setContentView() {
        return R.layout.activity_reg_under_development;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToLogout();
            }
        };

        findViewById(R.id.rgbOk).setOnClickListener(okListener);

    }
}
