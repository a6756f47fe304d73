/*
 * First step of the passcode change: the user types the current passcode, which is stored in a
 * PasscodeBean as the old passcode and handed to the new-passcode step. Back here skips the
 * default back behaviour and returns to the account overview. Returning from the next step clears
 * the pad.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.account;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;
import com.norlanix.brivevex.mbanking2.bean.PasscodeBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBPasscodeLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;

public class SettingsEnterPasscodeActivity extends BaseSettingsActivity{

    private PasscodeBean passcodeBean;
    private GreatMBPasscodeLayout gplPasscode;

    @Override
    protected int innerContentId() {
        return R.layout.content_settings_enter_passcode;
    }

    @Override
    protected void setupData() {
        // A new bean is made on first launch, or when none was saved. On recreation a saved one is
        // kept, so an old passcode already entered is not lost.
        if (savedInstanceState != null) {
            passcodeBean = (PasscodeBean) savedInstanceState.getSerializable("Settings Change Passcode Bean");
        } else {
            passcodeBean = new PasscodeBean();
        }
        // Covers recreation where saved state exists but holds no bean, so the listener below
        // never gets null.
        if (passcodeBean == null) {
            passcodeBean = new PasscodeBean();
        }
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });

        showTitle(getString(R.string.mb2_settings_lbl_enterYourPasscode), true);
        setTopbarWhite();

        GreatMBTopText gttDesc = (GreatMBTopText) findViewById(R.id.gttDesc);
                       // Only the font is set here; the description text itself is not set in
                       // code.
                       gttDesc.setTypeface("TheSans-B5Plain.otf");

        gplPasscode = (GreatMBPasscodeLayout) findViewById(R.id.gplPasscode);
        gplPasscode.setOnPasscodeCompleted(new GreatMBPasscodeLayout.OnPasscodeCompletedListener() {
            @Override
            public void completed(String passcode, boolean isFinish) {
                if(isFinish){
                    // Each finished entry overwrites the old passcode in the same bean, so going
                    // back and typing again replaces it.
                    passcodeBean.setOldPasscode(passcode);

                    Intent i = new Intent(SettingsEnterPasscodeActivity.this, SettingsEnterNewPasscodeActivity.class);
                    i.putExtra("Settings Change Passcode Bean",passcodeBean);
                    // Request code 0; the result only matters in that onActivityResult resets the
                    // pad.
                    nextWithRefreshSessionWithResult(i,0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gplPasscode.reset();
    }

}
