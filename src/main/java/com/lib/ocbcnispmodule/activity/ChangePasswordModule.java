/*
 * First step of a passcode change: once the passcode view reports a six-character entry, the typed
 * text is passed to NewPassowrdModule as the "passcode" extra. The entry field and the shared
 * StaticData.isWrong flag are reset during listener setup and again on every resume, so returning
 * from the next screen shows an empty field. Back navigation depends on StaticData.currentUser:
 * with no user it relaunches the class of StaticData.currentActivity with CLEAR_TOP, otherwise it
 * performs a normal back.
 */
package com.lib.ocbcnispmodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.passcode.Passcode;
import com.lib.ocbcnispmodule.view.LoginViewHolder;

public class ChangePasswordModule extends BaseActivity {

    LoginViewHolder loginViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        onCreate(savedInstanceState, R.layout.change_password_module);

        // The holder is assigned before setContentInit so anything that call reaches finds it
        // already set.
        loginViewHolder = viewHolder(LoginViewHolder.class);

        setContentInit();

    }

    @Override
    public void initEventListener() {

        cleanPassword();

        loginViewHolder.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backpressed();
            }
        });

        loginViewHolder.getPcPassword().setOnPinEnteredListener(new Passcode.OnPinEnteredListener() {
            @Override
            public void onPinEntered(String passcode) {
                // The listener can report shorter entries, so only a full six-character passcode
                // moves on to the next screen.
                if (passcode.length() == 6) {
                    Intent intent=new Intent(ChangePasswordModule.this, NewPassowrdModule.class);
                    intent.putExtra("passcode", loginViewHolder.getPcPassword().getText().toString());
                    startActivity(intent);
                }
            }
        });

    }

    private void cleanPassword() {
        loginViewHolder.getPcPassword().clearText();
        // Clearing the flag drops any wrong-entry state left by another screen.
        StaticData.isWrong = false;
    }

    private void backpressed() {
        if (StaticData.currentUser == null) {
            // FLAG_ACTIVITY_CLEAR_TOP returns to the existing instance of that activity class if
            // it is in the back stack, closing the screens above it.
            Intent intent = new Intent(getApplicationContext(), StaticData.currentActivity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void updateContentBaseLanguage() {
        super.updateContentBaseLanguage();

        loginViewHolder.getToolbarTitle().setText(getResources().getString(R.string.enter_passcode));
        loginViewHolder.getTvSubTitle().setText(getResources().getString(R.string.change_pass_detail));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting here as well as in initEventListener empties the field each time the user
        // comes back to this screen.
        cleanPassword();
    }
}
