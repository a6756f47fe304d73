/*
 * Final screen of the forgotten user ID or password flow, telling the user the item was sent to
 * their number. The title and image follow StaticData.forgetAuth. The only way forward is the
 * login-again button, which returns to the host login activity with the username.
 */
package com.lib.ocbcnispmodule.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.view.ForgotAuthView;

public class ForgotAuthResultActivity extends BaseActivity {

    ForgotAuthView forgotAuthView;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_forgot_auth_result);
        forgotAuthView = viewHolder(ForgotAuthView.class);
        setContentInit();
    }

    @Override
    public void initEventListener() {
        if(StaticData.forgetAuth.equalsIgnoreCase("PASSWORD")) {
            // toTranslate supplies the text in the current language, and "PASSWORD"
            // (case-insensitive) picks the password wording.
            forgotAuthView.getTvTitle().setText(toTranslate(R.string.your_password_has_been_sent_to_your_number));
            forgotAuthView.getIvSuccessForgot().setImageResource(R.drawable.ic_status_password_sent);
        } else {
            forgotAuthView.getTvTitle().setText(toTranslate(R.string.your_user_id_has_been_sent_to_your_number));
            forgotAuthView.getIvSuccessForgot().setImageResource(R.drawable.ic_status_username_sent);
        }

        forgotAuthView.getBtnLoginAgain().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentLogin = new Intent(ForgotAuthResultActivity.this, ONeMobile.activity.getClass()).putExtra("username", getIntent().getStringExtra("username") );
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above the login activity if it
                // is already in the task, removing the forgot screens from the back stack.
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentLogin);
            }
        });
    }

    @Override
    public void updateContentBaseLanguage() {
        super.updateContentBaseLanguage();
    }

    @Override
    public void onBackPressed() {
    }
}
