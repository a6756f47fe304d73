/*
 * Collects a user ID on the login flow, or skips the screen when StaticData.bypassUsername is
 * already set, going to OldPasswordActivity or PinPasswordActivity depending on isMigrated().
 * Otherwise the current module read from StaticData.currentModule decides which texts and links
 * are shown and whether confirming is handled. The entered ID is letters and digits only, at most
 * 12 characters, upper-cased. A non-empty ID is passed to
 * ONeMobile.migrationCaller.checkMigration. updateContentBaseLanguage relies on views found in
 * initEventListener, so that method must run first.
 */
package com.lib.ocbcnispmodule.activity.revamp;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispmodule.component.ui.CNEditText;

public class UsernameActivity extends BaseActivity {

    private AppCompatTextView tvTitle;
    private AppCompatTextView tvSubTitle;
    private LinearLayout llRegister;
    private AppCompatTextView tvForgetUserId;
    private AppCompatButton btnConfirm;
    private CNEditText cnEditText;

    public static final String KEY_DATA_USER_ID = "KEY_DATA_USER_ID";

    private String module;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username);

        // Only a non-null, non-empty bypass value skips the screen. finish() plus return means
        // setContentInit never runs, so no views are bound and module stays null.
        if (StaticData.bypassUsername != null && !StaticData.bypassUsername.isEmpty()) {
            if (this.isMigrated()) {
                startActivity(new Intent(this, OldPasswordActivity.class));
            } else {
                startActivity(new Intent(this, PinPasswordActivity.class));
            }
            finish();
            return;
        }

        // The module is captured once here. onResume writes it back into the shared
        // StaticData.currentModule in case that value changed while this screen was in the
        // background.
        this.module = StaticData.currentModule.getModule();

        setContentInit();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the bypass path module is still null, so this guard stops the shared module from
        // being overwritten.
        if (module != null && !module.isEmpty())
            StaticData.currentModule.setModule(module);
    }

    @Override
    public void initEventListener() {
        ImageView ivBack = findViewById(R.id.toolbar).findViewById(R.id.ivBack);
        this.btnBackPressed(ivBack);

        // Rejects any input chunk that contains a character other than a letter or digit
        InputFilter filter = new InputFilter() {
            // Returning "" discards the whole inserted chunk, not just the bad character, so
            // pasting "AB-12" inserts nothing. Returning null keeps the source unchanged.
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(12);
        InputFilter.AllCaps inputFilterAllCaps = new InputFilter.AllCaps();

        llRegister = findViewById(R.id.llRegister);

        tvTitle = findViewById(R.id.tvPageTitle);
        tvSubTitle = findViewById(R.id.tvPageSubTitle);
        cnEditText = findViewById(R.id.etUserId);
        // The filters run in array order: the character check, then the 12-character cap, then
        // AllCaps. Typing "abc1" ends up as "ABC1".
        cnEditText.getEditText().setFilters(new InputFilter[]{filter, lengthFilter, inputFilterAllCaps});

        cnEditText.getEditText().requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        );

        findViewById(R.id.tvRegisterNow).setOnClickListener(view -> Click.onlyOne(new Click.ClickListener() {
            @Override
            public void process() {
                // Registering does not open a screen here; it hands control back through the
                // caller's onCancel.
                ONeMobile.callerActivity.onCancel(UsernameActivity.this);
            }
        }));

        tvForgetUserId = findViewById(R.id.tvForgotUserId);
        tvForgetUserId.setOnClickListener(view -> Click.onlyOne(new Click.ClickListener() {
            @Override
            public void process() {
                ONeMobile.sharedInstance().forgotUserID(UsernameActivity.this, ONeMobile.callerActivity);
            }
        }));

        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(v -> Click.onlyOne(new Click.ClickListener() {
            @Override
            public void process() {
                // A null text is treated like an empty one and shows the same field error.
                if (cnEditText.getEditText().getText() != null) {
                    String userId = cnEditText.getEditText().getText().toString();
                    if (userId.isEmpty()) {
                        setErrorUserId();
                    } else {
                        onInputValid(userId);
                    }
                } else {
                    setErrorUserId();
                }
            }
        }));
    }

    @Override
    public void updateContentBaseLanguage() {
        cnEditText.setFieldTitle(getString(R.string.username_user_id_title_general));
        cnEditText.setHint(getString(R.string.username_user_id_hint_general));
        // "NTB" hides the register row and the forgot-ID link and labels the button as next. "ETB
        // Non Bind" and "Forgot Password" share texts and show both links. Any other value leaves
        // the layout defaults.
        switch (module) {
            case "NTB":
                tvTitle.setText(getString(R.string.username_title_ntb));
                tvSubTitle.setText(getString(R.string.username_subtitle_ntb));
                btnConfirm.setText(getString(R.string.next_button));
                llRegister.setVisibility(View.GONE);
                tvForgetUserId.setVisibility(View.GONE);
                break;
            case "ETB Non Bind":
            case "Forgot Password":
                tvTitle.setText(getString(R.string.username_title_etb));
                tvSubTitle.setText(getString(R.string.username_subtitle_etb));
                btnConfirm.setText(getString(R.string.confirm_button));
                llRegister.setVisibility(View.VISIBLE);
                tvForgetUserId.setVisibility(View.VISIBLE);
        }
    }

    private void onInputValid(String userId) {
        // Only these three module values start the migration check. For any other module, a valid
        // ID is silently ignored.
        switch (module) {
            case "NTB":
            case "ETB Non Bind":
            case "Forgot Password":
                ONeMobile.migrationCaller.checkMigration(this, userId, getLanguage());
        }
    }

    private void setErrorUserId() {
        cnEditText.setError(getResources().getString(R.string.field_empty_validaton));
    }

}
