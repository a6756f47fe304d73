/*
 * Shows a generated code passed in as "pin_key" and copies it to the clipboard when the text is
 * tapped. The OK button returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and "setup" true.
 * Back navigation is disabled, so OK is the only way to leave the screen from its own controls.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class OTPResultActivity extends BaseCompatActivity {

    private static final String TAG = "OTPResultActivity";
    private Handler handler = new Handler();
    private Gson gson = new Gson();
    TextView otpText;
    Button okButton;

    private String otpValue;
    private boolean crRequest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otpresult);

        Intent intent = getIntent();
        // Holds either InputPINActivity's returned value or the SDK response produced by
        // MainActivity.RequestCRTask.
        otpValue = intent.getStringExtra("pin_key");
        // True only when MainActivity opens this screen after the challenge flow; otherwise it
        // falls back to false.
        crRequest = intent.getBooleanExtra("request_code", false);

        otpText = findViewById(R.id.otp_generated_tv);
        okButton = findViewById(R.id.ok_button);
        boolean tmpRequestCode = crRequest;


        otpText.setText(otpValue);

        // click ok button
        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task comes
                        // to the front and the screens above it are removed. "setup" true makes
                        // MainActivity's back action go to its caller interface.
                        Intent intent = new Intent(OTPResultActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("setup", true);
                        startActivity(intent);
                        finish();
                    }
                });

        // click otp Text
        otpText.setOnClickListener(
                new View.OnClickListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onClick(View view) {
                        // Below Honeycomb it uses the deprecated text ClipboardManager; otherwise
                        // it uses a plain-text ClipData labelled "Copied Text". Both branches copy
                        // the displayed text and show the same toast.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            clipboard.setText(otpText.getText().toString());
                            Toast.makeText(OTPResultActivity.this, getResources().getString(R.string.copied), Toast.LENGTH_SHORT).show();
                        } else {
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", otpText.getText().toString());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(OTPResultActivity.this, getResources().getString(R.string.copied), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    protected void onDestroy() {
        // Each lifecycle override reports to the instrumentation Callback before calling super, as
        // in MainActivity.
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
