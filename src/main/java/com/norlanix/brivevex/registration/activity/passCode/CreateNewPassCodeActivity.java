/*
 * Second step of the passcode change. The code entered here is stored as the new passcode and the
 * session is refreshed over SOAP; on success the user moves to ReEnterPassCodeActivity to confirm
 * it.
 */
package com.norlanix.brivevex.registration.activity.passCode;

import android.content.Intent;

import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.registration.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.registration.net.SetupWS;
import com.norlanix.brivevex.registration.net.SimpleSoapResult;

public class CreateNewPassCodeActivity extends BasePassCodeActivity {

    @Override
    public PassCodeScreenState initContent() {
        PassCodeScreenState state = new PassCodeScreenState();
        state.setTitle(getString(R.string.reg_lbl_createNewPasscode));
        state.setSubHeader(getString(R.string.reg_lbl_createNewSubHeader));
        state.setKeyboardVisible(false);

        return state;
    }

    @Override
    public void onPassCodeEntered(String passCode) {
        // Stored before the request so that ReEnterPassCodeActivity can compare the retyped code
        // against it.
        registrationBean.setNewPass(passCode);
        new SetupWS().registrationRefreshSession(new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean resultObj) {
                handleRefreshSession((SRefreshSession) resultObj);
            }

            public void handleRefreshSession(SRefreshSession refreshSession) {
                startActivity(new Intent(CreateNewPassCodeActivity.this, ReEnterPassCodeActivity.class));
                // Cleared after the next screen starts, so coming back here shows an empty field.
                clearPassCode();
            }
        });
    }
}
