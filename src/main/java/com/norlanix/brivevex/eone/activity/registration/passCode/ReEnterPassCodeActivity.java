/*
 * Confirmation step for a new passcode. It compares the re-entered code with the one
 * CreateNewPassCodeActivity stored on registerBean. On a match it hides the mismatch warning and
 * calls openRegistration; otherwise it shows the warning.
 */
package com.norlanix.brivevex.eone.activity.registration.passCode;

import android.view.View;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.component.GreatEOWarningTextLayout;

public class ReEnterPassCodeActivity extends BasePassCodeActivity {

    @Override
    public PassCodeScreenConfig inflateContent() {
        PassCodeScreenConfig config = new PassCodeScreenConfig();
        config.setTitle(getString(R.string.eo_lbl_reEnterPassCode));
        config.setSubHeader(getString(R.string.eo_lbl_reEnterPassSubHeader));
        config.setKeyboardEnabled(false);
        showBackButton();
        return config;
    }

    @Override
    public void submitPassCode(final String passCode) {
        GreatEOWarningTextLayout gtvPasscodeNotMatch = (GreatEOWarningTextLayout)findViewById(R.id.gtvPasscodeNotMatch);
        // The comparison ignores case, so "123456" against "123456" opens registration, while
        // "123465" shows the warning.
        if (registerBean.getNewPass().equalsIgnoreCase(passCode)) {
            gtvPasscodeNotMatch.setVisibility(View.GONE);
            openRegistration();
        } else {
            // The input is not cleared here, so the user deletes the digits before trying again.
            gtvPasscodeNotMatch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
