/*
 * First step of choosing a new passcode. It stores the six digits in the shared registerBean and
 * refreshes the registration session. When the refresh succeeds, it opens ReEnterPassCodeActivity,
 * which compares a second entry with the stored code.
 */
package com.norlanix.brivevex.eone.activity.registration.passCode;

import android.content.Intent;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.share.SRefreshSession;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;

public class CreateNewPassCodeActivity extends BasePassCodeActivity {
    @Override
    public PassCodeScreenConfig inflateContent() {
        PassCodeScreenConfig config = new PassCodeScreenConfig();
        config.setTitle(getString(R.string.eo_lbl_createNewPasscode));
        config.setSubHeader(getString(R.string.eo_lbl_createNewSubHeader));
        config.setKeyboardEnabled(false);
        return config;
    }

    @Override
    public void submitPassCode(final String passCode) {
        // Stored before the network call so the confirmation screen can read it, even though the
        // refresh result itself is not inspected.
        registerBean.setNewPass(passCode);
        new SetupWS().registrationRefreshSession(new SimpleSoapResult(this) {
            /*
             * Override the SimpleSoapResult class method.
             * To forward to the next screen.
             */
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                SRefreshSession bean = (SRefreshSession) result;
                onSessionRefreshed(bean);
            }

            public void onSessionRefreshed(SRefreshSession bean) {
                startActivity(new Intent(CreateNewPassCodeActivity.this, ReEnterPassCodeActivity.class));
                // Cleared after the next screen starts, so going back to this screen shows an
                // empty field.
                clearInput();
            }
        });
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
