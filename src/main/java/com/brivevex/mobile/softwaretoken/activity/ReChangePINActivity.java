/*
 * Confirms a new PIN during a PIN change by comparing what is typed with the "pin_package" extra
 * from the previous screen. On a match, ChangePinTask runs changePin off the UI thread, asking the
 * Digipass SDK to change the password from the "oldPin" extra to the new one. changePin reads the
 * static and dynamic vectors from secure storage. It stores back the returned dynamic vector in
 * every case, and saves a SHA-256 checksum of the new password only on success. Success opens
 * RegResultActivity flagged as a change-PIN request and finishes; a mismatch or failure shows a
 * dialog that clears the entry.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.components.PinEntryView;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.cyvevex.digipass.sdk.DigipassSDK;
import com.cyvevex.digipass.sdk.responses.GenericResponse;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ReChangePINActivity extends BaseCompatActivity implements PinEntryView.OnPinEnteredListener {

    PinEntryView pinEntry;
    /**
     * pinPackage is the new PIN typed on the previous screen and oldPin the current password; both
     * come from intent extras.
     */
    String pinPackage, oldPin;

    private ImageButton ibtnBack;
    private String resultMsg;

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        pinPackage = i.getStringExtra("pin_package");
        oldPin = i.getStringExtra("oldPin");
        resultMsg = i.getStringExtra("result_msg");

        setContentView(R.layout.activity_re_change_pin);
        pinEntry = (PinEntryView) findViewById(R.id.pin_entry_simple);
        pinEntry.setOnPinEnteredListener(this);
        pinEntry.callFocus();

        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested again on resume so entry is ready after returning from another screen
        // or dialog.
        pinEntry.callFocus();
    }

    @Override
    public void onPinEntered(String pin) {
        isValidPIN(pin);
    }

    /**
     * Returns nothing despite its name: it either starts the change task or shows the mismatch
     * feedback.
     */
    private void isValidPIN(String newPin) {
        if (newPin.equals(pinPackage)) {
            // Argument order matters: doInBackground reads params[0] as the old password and
            // params[1] as the new one.
            new ChangePinTask().execute(new String[] {oldPin, pinPackage});
        } else {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            pinEntry.setAnimation(shake);
            pinEntry.startAnimation(shake);

            // On KitKat and older, the shake animation is cleared right after it starts.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                pinEntry.clearAnimation();
            }

            DialogUtil.showDialog(this, getResources().getString(R.string.password_not_same_software_token),
                    LocaleHelper.getLanguage(this),
                    new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            pinEntry.clearText();
                            dialog.dismiss();
                        }
                    });
        }
    }

    private boolean changePin(String oldPassword, String newPassword) throws SecureStorageSDKException {
        // The SDK works on the stored static and dynamic vectors plus the platform fingerprint,
        // alongside both passwords.
        GenericResponse genericResponse = DigipassSDK.changePasswordWithFingerprint(SecureStorageUtils.getBytes(this, "staticVector"),
                                SecureStorageUtils.getBytes(this, "dynamicVector"), oldPassword, newPassword,
                                SecureStorageUtils.platformFingerprint);

        // A return code of 0 is the only value treated as success.
        boolean result = genericResponse.getReturnCode() == 0;

        // The dynamic vector from the response replaces the stored one whatever the result.
        SecureStorageUtils.putBytes(this, "dynamicVector", genericResponse.getDynamicVector());
        if (result) {
            // The stored checksum is refreshed only when the change succeeded, so it tracks the
            // password actually in force.
            SecureStorageUtils.putString(this, "passChecksum", SoftwareTokenUtils.hashSHA256(newPassword));
        }

        return result;
    }

    public class ChangePinTask extends AsyncTask<String, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute; it stays false if changePin throws,
         * which leads to the failure dialog.
         */
        boolean pinChanged = false;

        @Override
        protected Void doInBackground(String... params) {

            try {
                pinChanged = changePin(params[0], params[1]);
            } catch (SecureStorageSDKException e) {
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Loading.showLoading(ReChangePINActivity.this);
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

            if (pinChanged) {
                Intent regSuccessActivity = new Intent(ReChangePINActivity.this, RegResultActivity.class);
                regSuccessActivity.putExtra("change_pin_request", true);
                // Passes the new PIN and result message on to the result screen.
                regSuccessActivity.putExtra("pin_package", pinPackage);
                regSuccessActivity.putExtra("result_msg", resultMsg);
                ReChangePINActivity.this.startActivity(regSuccessActivity);
                finish();
            } else {
                DialogUtil.showDialog(ReChangePINActivity.this,
                        getResources().getString(R.string.invalid_change_password_software_token),
                        LocaleHelper.getLanguage(ReChangePINActivity.this),
                        new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                pinEntry.clearText();
                                dialog.dismiss();
                            }
                        });
            }

            // The loading overlay is cancelled after either branch.
            Loading.cancelLoading();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on the activity are handed to the PIN view.
        return pinEntry.onTouchEvent(event);
    }
}
