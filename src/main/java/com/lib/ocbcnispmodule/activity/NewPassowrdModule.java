/*
 * Takes a new six-digit passcode and checks it against the current passcode passed in through the
 * intent extra "passcode". When they differ, both values go to ConfirmPasswordModule as "passcode"
 * and "newpasscode". When they match, the screen shows an inline error, sets a shake animation on
 * the field, clears it and raises the shared StaticData.isWrong flag. cleanPassword reads that
 * flag when listeners are set up and again on every resume, and clears the entry field while the
 * flag is set.
 */
package com.lib.ocbcnispmodule.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.passcode.Passcode;
import com.lib.ocbcnispmodule.view.LoginViewHolder;

public class NewPassowrdModule extends BaseActivity {

    LoginViewHolder loginViewHolder;

    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.new_passowrd_module);
        // The holder is bound before setContentInit, so anything running after that call sees a
        // ready loginViewHolder.
        loginViewHolder = viewHolder(LoginViewHolder.class);
        setContentInit();
    }

    @Override
    public void initEventListener() {
        // Loaded once here and reused in changePasswordProcess whenever the new passcode equals
        // the old one.
        loginViewHolder.animShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        cleanPassword();
        btnBackPressed(loginViewHolder.getBtnBack());
        loginViewHolder.getPcPassword().setOnPinEnteredListener(new Passcode.OnPinEnteredListener() {
            @Override
            public void onPinEntered(String pin) {
                // Only a full six-character entry triggers the check; shorter partial entries are
                // ignored.
                if (pin.length() == 6) {
                    changePasswordProcess();
                }
            }
        });
    }

    private void changePasswordProcess() {
        loginViewHolder.getErrorMessageWrp().setVisibility(View.GONE);
        // Example: extra "passcode" is "123456" and the user types "654321", so they differ and
        // the confirm screen opens with passcode=123456 and newpasscode=654321. Typing "123456"
        // instead takes the error branch.
        if (!getIntent().getStringExtra("passcode").toString().equals(loginViewHolder.getPcPassword().getText().toString())) {
            Intent intent = new Intent(NewPassowrdModule.this, ConfirmPasswordModule.class);
            intent.putExtra("passcode", getIntent().getStringExtra("passcode"));
            intent.putExtra("newpasscode", loginViewHolder.getPcPassword().getText().toString());
            startActivity(intent);
        } else {
            loginViewHolder.getErrorMessage().setText(getResources().getString(R.string.password_same));
            loginViewHolder.getErrorMessageWrp().setVisibility(View.VISIBLE);
            loginViewHolder.getPcPassword().setAnimation(loginViewHolder.animShake);

            // On API 19 and below the shake is cleared right after being set.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
                loginViewHolder.getPcPassword().clearAnimation();

            loginViewHolder.getPcPassword().clearText();
            // The flag lives in StaticData, so it outlives this activity instance and is read
            // again by cleanPassword.
            StaticData.isWrong = true;
        }
    }


    private void cleanPassword() {
        if (StaticData.isWrong) {
            loginViewHolder.getPcPassword().clearText();
        }
    }

    @Override
    public void updateContentBaseLanguage() {
        super.updateContentBaseLanguage();
        loginViewHolder.getToolbarTitle().setText(getResources().getString(R.string.create_new_password));
        loginViewHolder.getTvSubTitle().setText(getResources().getString(R.string.create_new_password_detail));
    }

    @Override
    protected void onResume() {
        super.onResume();
        cleanPassword();
    }


}
