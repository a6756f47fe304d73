/*
 * Handles the confirmation step, step 3 of 3, where the user re-enters the PIN and it is compared
 * with the "pin_package" extra. A match with the change_pin_request flag set opens
 * RegResultActivity and finishes. A match without the flag opens TCActivity and keeps this screen
 * on the stack. A mismatch shakes the entry and shows a dialog that clears it. The help link opens
 * HelpOneMobileCoreActivity with a help URL.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.components.PinEntryView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ReInputPINSetupActivity extends BaseCompatActivity implements PinEntryView.OnPinEnteredListener {

    PinEntryView pinEntry;
    String pinPackage;
    private boolean changePinFlag = false;
    private ImageButton ibtnBack;
    private String resultMsg;
    private TextView tvStep;

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        pinPackage = i.getStringExtra("pin_package");
        // Defaults to false when the extra is absent, which sends a matching PIN down the
        // TCActivity path.
        changePinFlag =  i.getBooleanExtra("change_pin_request", false);
        resultMsg = i.getStringExtra("result_msg");

        setContentView(R.layout.activity_re_input_setup_pin);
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

        tvStep = findViewById(R.id.tvStep);
        // Fills the step label with "3" of "3".
        tvStep.setText(getResources().getString(R.string.of_with_format, "3", "3"));

        findViewById(R.id.tvHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInputPINSetupActivity.this, HelpOneMobileCoreActivity.class);
                // The key is a literal string, so the help activity must read this exact key.
                intent.putExtra("key of help function url", getHelperURL());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing here means returning from TCActivity or a dialog starts with an empty entry.
        pinEntry.clearText();
        pinEntry.callFocus();
    }

    @Override
    public void onPinEntered(String pin) {
        isValidPIN(this, pin);
    }

    private void isValidPIN(Context currentContext, String newPin) {
        // The change-PIN branch is tested first; the next branch is only reached when the flag is
        // false or the PIN differs.
        if (newPin.equals(pinPackage) && changePinFlag) {
            Intent regSuccessActivity = new Intent(ReInputPINSetupActivity.this, RegResultActivity.class);
            regSuccessActivity.putExtra("pin_package", pinPackage);
            regSuccessActivity.putExtra("result_msg", resultMsg);
            ReInputPINSetupActivity.this.startActivity(regSuccessActivity);
            finish();
        } else if (newPin.equals(pinPackage)) {
            Intent tcActivity = new Intent(ReInputPINSetupActivity.this, TCActivity.class);
            tcActivity.putExtra("pin_package", pinPackage);
            tcActivity.putExtra("result_msg", resultMsg);
            // No finish here, so backing out of TCActivity returns to this screen, where onResume
            // clears the entry.
            ReInputPINSetupActivity.this.startActivity(tcActivity);
        } else {
            Animation shake = AnimationUtils.loadAnimation(currentContext, R.anim.shake);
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
