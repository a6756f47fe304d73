/*
 * Asks for the user ID and opens LoginPasswordModule with it as the "username" extra. When
 * StaticData.bypassUsername is set, it forwards straight there and finishes. The ID field accepts
 * only letters and digits, up to 12 characters, in upper case. Submit, register and forgot actions
 * each run through Click.onlyOne.
 */
package com.lib.ocbcnispmodule.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispmodule.view.LoginViewHolder;

public class LoginUsernameModule extends BaseActivity {
    /**
     * Static reference to the most recently created instance, set in onCreate and not cleared in
     * this class.
     */
    public static Activity activity;
    LoginViewHolder loginViewHolder;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.login_username_module);
        activity = this;
        loginViewHolder = viewHolder(LoginViewHolder.class);
        setContentInit();
    }

    @Override
    public void initEventListener() {

        // There is no return after finish, so the listener setup below still runs on the closing
        // activity.
        if (StaticData.bypassUsername != null && !StaticData.bypassUsername.isEmpty()) {
            startActivity(new Intent(LoginUsernameModule.this, LoginPasswordModule.class));
            LoginUsernameModule.this.finish();
        }

        btnBackPressed(loginViewHolder.getBtnBack());
        btnBackPressed(loginViewHolder.getBtnCancel());

        InputFilter alphaNumericFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // When any inserted character is not a letter or digit, the whole insertion is
                // dropped, so pasting "AB-12" adds nothing. Returning null keeps the input
                // unchanged.
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };

        InputFilter.LengthFilter filter2 = new InputFilter.LengthFilter(12);

        InputFilter.AllCaps filter3 = new InputFilter.AllCaps();

        // Filters run in array order: the character check, then the 12-character cap, then
        // upper-casing.
        loginViewHolder.getTxtUsername().setFilters(new InputFilter[]{alphaNumericFilter, filter2, filter3});

        loginViewHolder.getBtnSubmitUsername().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {

                        loginViewHolder.getErrorMessageWrp().setVisibility(View.GONE);

                        // An empty field shows a fixed English error instead of navigating. The ID
                        // is upper-cased again before it is passed on.
                        if (!loginViewHolder.getTxtUsername().getText().toString().equalsIgnoreCase("")) {
                            Intent loginpassword = new Intent(LoginUsernameModule.this, LoginPasswordModule.class);
                            loginpassword.putExtra("username", loginViewHolder.getTxtUsername().getText().toString().toUpperCase());
                            startActivity(loginpassword);
                        } else {
                            loginViewHolder.getErrorMessage().setText("Please Input User ID");
                            loginViewHolder.getErrorMessageWrp().setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        });


        loginViewHolder.getBtnRegisterNow().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {

                        // Register Now reports a cancel to the caller activity rather than opening
                        // any screen here.
                        ONeMobile.callerActivity.onCancel(LoginUsernameModule.this);

                    }
                });

            }
        });

        loginViewHolder.getBtnForgot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {

                        ONeMobile.sharedInstance().forgotUserID(LoginUsernameModule.this, ONeMobile.callerActivity);

                    }
                });

            }
        });

        loginViewHolder.getTxtUsername().requestFocus();
        // Resize mode keeps the focused ID field and buttons visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    public void updateContentBaseLanguage() {
        loginViewHolder.getToolbarTitle().setText(getResources().getString(R.string.enter_user_id));
        loginViewHolder.getPlease_enter_your_on_mobile_banking().setText(getResources().getString(R.string.please_enter_your_on_mobile_banking));
        loginViewHolder.getDont_have_user_id().setText(getResources().getString(R.string.dont_have_user_id));
        loginViewHolder.getBtnRegisterNow().setText(getResources().getString(R.string.register_now));
        loginViewHolder.getBtnCancel().setText(getResources().getString(R.string.cancel));
        loginViewHolder.getBtnSubmitUsername().setText(getResources().getString(R.string.continues));
    }

}
