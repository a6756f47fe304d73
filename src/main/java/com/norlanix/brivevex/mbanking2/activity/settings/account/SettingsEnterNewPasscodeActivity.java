/*
 * Second step of the passcode change: it takes the PasscodeBean carrying the old passcode, records
 * the new passcode typed into the pad and forwards the bean to the re-entry step. The bean travels
 * between steps as a serializable extra under the key "Settings Change Passcode Bean", and the
 * same key is looked up in saved state on recreation. When the next step returns, the pad is
 * cleared so a fresh passcode must be typed.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.account;

import android.content.Intent;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;
import com.norlanix.brivevex.mbanking2.bean.PasscodeBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBPasscodeLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class SettingsEnterNewPasscodeActivity extends BaseSettingsActivity{

    private PasscodeBean passcodeBean;
    private GreatMBPasscodeLayout gplPasscode;

    @Override
    protected int innerContentId() {
        return R.layout.content_settings_enter_new_passcode;
    }

    @Override
    protected void setupData() {
        // After recreation the bean comes from saved state, if one was saved. Otherwise it must
        // arrive as an extra from the first step, or passcodeBean stays null when the passcode
        // completes.
        if (savedInstanceState != null) {
            passcodeBean = (PasscodeBean) savedInstanceState.getSerializable("Settings Change Passcode Bean");
        }
        if (passcodeBean == null) {
            passcodeBean = (PasscodeBean) getIntent().getSerializableExtra("Settings Change Passcode Bean");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_settings_lbl_EnterYourPasscode), true);
        setTopbarWhite();

        GreatMBTextView gtvPleaseEnterNewPasscodeMessage = (GreatMBTextView) findViewById(R.id.gtvPleaseEnterNewPasscode);
                        gtvPleaseEnterNewPasscodeMessage.setTypeface("TheSans-B5Plain.otf");
                        gtvPleaseEnterNewPasscodeMessage.setText(getString(R.string.mb2_settings_lbl_pleaseEnterNewPasscode));

        gplPasscode = (GreatMBPasscodeLayout) findViewById(R.id.gplPasscode);
        gplPasscode.setOnPasscodeCompleted(new GreatMBPasscodeLayout.OnPasscodeCompletedListener() {
            @Override
            public void completed(String passcode, boolean isFinish) {
                // Only a finished passcode moves on; partial input reports isFinish false and is
                // ignored here.
                if(isFinish){
                    passcodeBean.setNewPasscode(passcode);

                    Intent i = new Intent(SettingsEnterNewPasscodeActivity.this, SettingsReEnterNewPasscodeActivity.class);
                    i.putExtra("Settings Change Passcode Bean",passcodeBean);
                    // Started for a result with request code 0, so that onActivityResult below
                    // runs when the user comes back from re-entry.
                    nextWithRefreshSessionWithResult(i,0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the pad on any return, whatever the request or result code, so the previously
        // typed passcode is not still shown.
        gplPasscode.reset();
    }

}
