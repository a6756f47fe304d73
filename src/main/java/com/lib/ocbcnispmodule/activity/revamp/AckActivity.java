/*
 * Shows a confirmation screen whose title, description and button text depend on the module name
 * read from the shared StaticData.currentModule when the screen is created, and whose single
 * button continues the flow for that module. The name is stored in a field and written back to
 * StaticData on every resume, so the shared value again matches this screen if another screen
 * changed it in between. The view fields are assigned in initEventListener and then read by
 * updateContentBaseLanguage, so binding must happen before any text is set. Back presses are
 * ignored, so the button is the only way forward.
 */
package com.lib.ocbcnispmodule.activity.revamp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;

public class AckActivity extends BaseActivity {
    private String module;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvDescription;
    private AppCompatButton btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ack);
        // Captured before setContentInit so both switches below work on the module that was active
        // when the screen opened.
        module = StaticData.currentModule.getModule();
        setContentInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null or empty captured name is not written back, leaving the shared value as it is.
        if (module != null && !module.isEmpty()) StaticData.currentModule.setModule(module);
    }

    @Override
    public void initEventListener() {
        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);
        btnOk = findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on a String needs module to be non-null. For "Forgot Password" the
                // module becomes "ETB Non Bind", or "ETB Bind" when a bypass username is set, and
                // the activity class held by ONeMobile.activity is started with the current
                // username. CLEAR_TOP removes the screens above that activity if it is already in
                // the stack. "Register" runs the stored register listener with a null view, and
                // "Change Password" reports success to the caller. Any other name does nothing.
                switch (module) {
                    case "Forgot Password":
                        StaticData.currentModule.setModule("ETB Non Bind");
                        if (StaticData.bypassUsername != null && !StaticData.bypassUsername.isEmpty())
                            StaticData.currentModule.setModule("ETB Bind");
                        Intent intent = new Intent(AckActivity.this, ONeMobile.activity.getClass())
                                .putExtra("KEY_DATA_USER_ID", StaticData.currentModule.getUsername());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        break;
                    case "Register":
                        StaticData.btnRegister.onClick(null);
                        break;
                    case "Change Password":
                        ONeMobile.callerActivity.onSuccess(AckActivity.this, null);
                        break;
                }
            }
        });
    }

    @Override
    public void updateContentBaseLanguage() {
        // Only "Register" shows the description line; the other two cases hide it. A module
        // matching no case leaves the layout's default texts.
        switch (module) {
            case "Forgot Password":
                tvDescription.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.ack_forgot_password_title));
                btnOk.setText(getString(R.string.ack_forgot_password_button));
                break;
            case "Register":
                tvDescription.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.ack_registration_title));
                tvDescription.setText(getString(R.string.ack_registration_subtitle));
                btnOk.setText(getString(R.string.ok_2));
                break;
            case "Change Password":
                tvDescription.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.ack_change_password_title));
                btnOk.setText(getString(R.string.ok));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
