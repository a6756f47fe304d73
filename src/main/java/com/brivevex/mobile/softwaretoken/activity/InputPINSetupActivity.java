/*
 * Collects a new six-digit PIN as step 2 of 3 of token PIN setup and passes it to
 * ReInputPINSetupActivity for confirmation. Each entry is first checked with
 * DigipassSDK.isPasswordWeak; a weak PIN shakes the field and shows a warning, and an entry of the
 * wrong length only shakes and clears. The "change_pin_request" flag and the "result_msg" text
 * from the launching intent are passed on unchanged to the next screen.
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

import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.components.PinEntryView;
import com.cyvevex.digipass.sdk.DigipassSDK;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class InputPINSetupActivity extends BaseCompatActivity implements PinEntryView.OnPinEnteredListener{

    private ImageButton ibtnBack;
    private TextView tvStep;
    /**
     * Extra key under which the chosen PIN is passed to ReInputPINSetupActivity.
     */
    public static final String
            PIN_PACKAGE = "pin_package";
    PinEntryView pinEntryView;
    /**
     * True when opened from the PIN change flow, as InputPINActivity does for source "change"; it
     * is forwarded so the confirmation screen knows which flow it is in.
     */
    private boolean changePinFlag = false;
    /**
     * Not shown here; only passed through to the confirmation screen, and null when the extra is
     * absent.
     */
    private String resultMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_setup_pin);

        changePinFlag = getIntent().getBooleanExtra("change_pin_request", false);
        resultMsg = getIntent().getStringExtra("result_msg");
        pinEntryView = (PinEntryView) findViewById(R.id.pin_entry_simple);
        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
        pinEntryView.setOnPinEnteredListener(this);

        pinEntryView.callFocus();
        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputPINSetupActivity.super.onBackPressed();
            }
        });

        tvStep = (TextView) findViewById(R.id.tvStep);
        // Fills the step label's format string with "2" and "3".
        tvStep.setText(getResources().getString(R.string.of_with_format, "2", "3"));

        /* set click help to open Web */
        findViewById(R.id.tvHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(InputPINSetupActivity.this, HelpOneMobileCoreActivity.class);
                i.putExtra("key of help function url", getHelperURL());
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the field on every resume, so returning from the confirmation screen starts with
        // an empty entry.
        pinEntryView.clearText();
        pinEntryView.callFocus();
    }

    @Override
    public void onPinEntered(String pinPackage) {
        isValidPIN(this, pinPackage);
    }

    /**
     * Runs the weakness check before the length check, so a weak entry gets the warning dialog
     * whatever its length. An entry that is not weak moves on only when it is exactly six
     * characters; any other length shakes the field and clears it without a dialog.
     */
    private void isValidPIN(Context context, String pinPackage) {
        if(DigipassSDK.isPasswordWeak(pinPackage)){

            Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
            pinEntryView.setAnimation(shakeAnimation);
            pinEntryView.startAnimation(shakeAnimation);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                pinEntryView.clearAnimation();
            }
            // The PIN is cleared only when the warning dialog is dismissed.
            DialogUtil.showDialog(this, getResources().getString(R.string.password_too_weak_software_token), LocaleHelper.getLanguage(this), new ONeDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull ONeDialog dialog) {
                    pinEntryView.clearText();
                    dialog.dismiss();
                }
            });

        }else {
            // Both six-character branches open the confirmation screen with the PIN and the result
            // message; only the change flow also sets "change_pin_request", so in setup that extra
            // is simply absent.
            if (pinPackage.length()==6 && changePinFlag){
                Intent mmIntent = new Intent(this, ReInputPINSetupActivity.class);
                mmIntent.putExtra(PIN_PACKAGE, pinPackage);
                mmIntent.putExtra("result_msg", resultMsg);
                mmIntent.putExtra("change_pin_request", true);
                startActivity(mmIntent);
            }else if (pinPackage.length() == 6) {
                Intent mmIntent = new Intent(this, ReInputPINSetupActivity.class);
                mmIntent.putExtra(PIN_PACKAGE, pinPackage);
                mmIntent.putExtra("result_msg", resultMsg);
                startActivity(mmIntent);
            } else {
                Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
                pinEntryView.setAnimation(shakeAnimation);
                pinEntryView.startAnimation(shakeAnimation);
                pinEntryView.clearText();
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    pinEntryView.clearAnimation();
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches anywhere on the screen go to the PIN view instead of the default activity
        // handling.
        return pinEntryView.onTouchEvent(event);
    }

}
