/*
 * Login success callback that runs the first-time SMS token step after login. Once that step
 * succeeds, it loads current user data for the SOFTWARETOKEN destination on the activity the step
 * returns.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.commons.IFirstTimeLoginSMSTokenSuccess;
import com.brivevex.onemobileapp.commons.ILoginSuccess;

class LandingOneMobileActivity$33$1$9 implements ILoginSuccess {
    final LandingOneMobileActivity$33$1 outer;

    LandingOneMobileActivity$33$1$9(LandingOneMobileActivity$33$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onFinnish(Activity activity, boolean isFrom2FA, BaseResponse baseResponse) {
        // The 2FA flag and the login response are not used; only the activity is carried into the
        // token step.
        this.outer.outer.landingActivity.firstTimeLoginSMSToken(activity, new IFirstTimeLoginSMSTokenSuccess() {
            @Override
            public void onSuccess(Activity activityFirstTimeLoginSMSToken) {
                outer.outer.landingActivity.initDataCurrentUser(LandingOneMobileView.loginTo.SOFTWARETOKEN, activityFirstTimeLoginSMSToken);
            }
        });
    }
}
