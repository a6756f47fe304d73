/*
 * Shows the result screen after a software token is activated or its PIN is changed, and routes
 * the user onward when OK is pressed. onCreate reads the flags and message from the launching
 * intent, picks the header and body text from them, and shows the current user's code. The OK
 * handler keeps a loading indicator up for two seconds and marks the transaction use as "SW". It
 * then either restarts MainActivity as a fresh task or hands control back through
 * SoftwareTokenUtils.methoDCallerInterface. Back presses are swallowed, so OK is the only way out.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class RegResultActivity extends BaseCompatActivity {

    /**
     * Extra "pin_package"; any non-empty value selects the activation text.
     */
    private String pinPackage;
    private TextView bodyText;
    private TextView headerText;
    /**
     * Extra "setup"; when true, OK (before login) restarts MainActivity instead of calling the
     * caller callback.
     */
    private boolean fromSetup;
    /**
     * Extra "change_pin_request"; when true, its text replaces the activation text.
     */
    private boolean fromChangePassword;
    private String resultMsg;

    TextView otpGeneratedText;
    Button okButton;

    int successCode = 1;
    int failureCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_result);

        pinPackage = getIntent().getStringExtra("pin_package");
        fromSetup = getIntent().getBooleanExtra("setup", false);
        fromChangePassword = getIntent().getBooleanExtra("change_pin_request", false);

        otpGeneratedText = (TextView) findViewById(R.id.otp_generated_tv);
        resultMsg = getIntent().getStringExtra("result_msg");
        okButton = (Button) findViewById(R.id.ok_button);
        headerText = (TextView) findViewById(R.id.header_result_tv);
        bodyText = (TextView) findViewById(R.id.body_result_tv);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator is shown here and cancelled inside the delayed runnable, so it
                // stays on screen for the whole 2000 ms delay.
                Loading.showLoading(RegResultActivity.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Loading.cancelLoading();
                        StaticData.transactionUse = "SW";
                        // Before login, a setup flow restarts MainActivity and any other flow
                        // returns through the caller callback if one is registered; after login
                        // the callback is called directly.
                        if (!SoftwareTokenUtils.afterLogin) {
                            if (fromSetup) {
                                Intent mainActivity = new Intent(RegResultActivity.this, MainActivity.class);
                                mainActivity.putExtra("setup", true);
                                // Clearing the task makes MainActivity the new root, so back from
                                // it cannot return to this result screen or to the setup screens
                                // behind it.
                                mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                                startActivity(mainActivity);
                                finish();
                            } else {

                                if (SoftwareTokenUtils.methoDCallerInterface != null){

                                    SoftwareTokenUtils.methoDCallerInterface.onSuccess(RegResultActivity.this);

                                }

                            }
                        } else {

                            SoftwareTokenUtils.methoDCallerInterface.onSuccess(RegResultActivity.this);

                        }

                    }
                }, 2000);

            }
        });

        // The change-PIN check runs second, so when a pin package and change_pin_request are both
        // present the "changed" text overwrites the "activated" text; with neither, the layout's
        // own text stays.
        if (pinPackage != null && !pinPackage.isEmpty()) {
            headerText.setText(getResources().getString(R.string.softoken_success_activated));
            bodyText.setText(getResources().getString(R.string.softoken_success_activated_detail));
        }

        if (fromChangePassword) {
            headerText.setText(getResources().getString(R.string.softoken_success_changed));
            bodyText.setText(getResources().getString(R.string.softoken_success_changed_detail));
        }

        otpGeneratedText.setText(StaticData.currentUser.getUserCode());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so view inflation for this screen passes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Left empty so the system back key does nothing; this screen is left through the OK button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Each lifecycle override reports the event to the monitoring callback first and then defers
     * to the superclass.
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
