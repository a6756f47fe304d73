/*
 * Entry screen for setting up a software token when no stored token is found. On creation it asks
 * for storage permission and initialises SecureStorageUtils; a refused permission closes the
 * screen. The setup button moves on to VerifyCodeActivity only if the current user has an SMS
 * token with a device number; otherwise it shows an error dialog. Both the layout's back button
 * and the system back key hand control to SoftwareTokenUtils.methoDCallerInterface when one is
 * registered.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.CustomerTokenDTO;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SetupActivity extends BaseCompatActivity {
    private Button setupButton;
    private Button cancelButton;
    private ImageButton ibtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        setupButton = (Button) findViewById(R.id.setup_button);

        // Eligibility is checked on every tap, so it reads StaticData.currentUser as it is at that
        // moment rather than at creation.
        setupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (softokenSupport()) {
                    Intent verifyCodeActivity = new Intent(SetupActivity.this, VerifyCodeActivity.class);
                    startActivity(verifyCodeActivity);
                } else {
                    // The dialog is not cancelable, so it closes only through its positive button,
                    // which just dismisses it and leaves the user on this screen.
                    new ONeDialog.Builder(SetupActivity.this)
                            .activity(SetupActivity.this)
                            .cancelable(false)
                            .customView(com.lib.ocbcnispcore.R.layout.dialog_custom)
                            .icon(com.lib.ocbcnispcore.R.drawable.ic_general_error)
                            .title(getResources().getString(R.string.sorry))
                            .subTitle(getResources().getString(R.string.sms_token_not_available))
                            .content(getResources().getString(R.string.software_token_not_supported_yet))
                            .positiveText(getResources().getString(com.lib.ocbcnispcore.R.string.ok))
                            .onPositive(new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });

        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);

        // With no caller callback this falls through to onBackPressed below, which never calls the
        // superclass, so the default back navigation does not run from this button either.
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SoftwareTokenUtils.methoDCallerInterface != null){

                    SoftwareTokenUtils.methoDCallerInterface.onSuccess(SetupActivity.this);

                } else {
                    onBackPressed();
                }
            }
        });

        // Requests storage permission; the answer arrives in onRequestPermissionsResult, which
        // finishes the activity if the permission is refused.
        SoftwareTokenUtils.permissionCheck(this);

        SecureStorageUtils.init(this);
    }

    /**
     * Returns true as soon as one token entry has type "SMS" and a non-empty device number.
     * Example: entries [SMS with device "", SMS with a device number] return true on the second
     * entry. A null current user or an empty list returns false without looping.
     */
    private boolean softokenSupport() {
        if (StaticData.currentUser != null && StaticData.currentUser.getListCustomerTokenDto().size() > 0) {
            for (CustomerTokenDTO tokenDTO : StaticData.currentUser.getListCustomerTokenDto()) {
                if (tokenDTO.getTokenTypeNo().equals("SMS")) {
                    String deviceNo = tokenDTO.getDeviceNumber();
                    if (deviceNo != null && !deviceNo.isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Overridden without calling super, so system back only notifies the registered caller; with
     * none set, the screen stays open.
     */
    @Override
    public void onBackPressed() {

        if (SoftwareTokenUtils.methoDCallerInterface != null){

            SoftwareTokenUtils.methoDCallerInterface.onSuccess(this);

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code PERMISSION_LOCAL_STORAGE is handled. Any result other than
        // PackageManager.PERMISSION_GRANTED closes the screen, so one denied permission is
        // enough. An empty result array, as when the request is interrupted, keeps it open.
        if (requestCode == SoftwareTokenUtils.PERMISSION_LOCAL_STORAGE) {
            for (int j : grantResults) {
                if (j != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
            }
        }
    }

    /**
     * Lifecycle overrides report each event to the monitoring callback before the superclass runs.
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
