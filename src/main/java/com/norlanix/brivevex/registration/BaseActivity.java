package com.norlanix.brivevex.registration;

import android.view.WindowManager;

import com.dortaria.greatbase_reg.activity.SHBaseActivity;
import com.norlanix.brivevex.registration.callback.CallRegistration;

/**
 * Base of every registration screen: the ways out of the module (each one goes back through
 * RegLandingActivity, which hands the status to the caller) and the screen protection.
 */
public abstract class BaseActivity extends SHBaseActivity {

    @Override
    protected void setupListener() {
    }

    @Override
    protected void populateDataToView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // hides the screen from the recent-apps thumbnail
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Registration is over: the user logs in with the new access.
     */
    public void navigateToLogin() {
        CallRegistration.Dortaria.backToOneMobileLogin(this);
    }

    public void navigateToLogout() {
        CallRegistration.Dortaria.backToOneMobileLogout(this);
    }

    /**
     * The user has no account yet: the caller opens account onboarding.
     */
    public void navigateToCallBoarding() {
        CallRegistration.Dortaria.backToOneMobileCallBoarding(this);
    }

    /**
     * Ends the module's landing once its status is set as the result.
     */
    public void exitScreen() {
        finish();
    }
}
