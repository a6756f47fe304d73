/*
 * Login success callback that runs the first-time SMS token step after login. When that step
 * succeeds, it loads current user data for the GOCASH destination on the activity the step hands
 * back.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.commons.IFirstTimeLoginSMSTokenSuccess;
import com.brivevex.onemobileapp.commons.ILoginSuccess;

class LandingOneMobileActivity$33$1$7 implements ILoginSuccess {
    final LandingOneMobileActivity$33$1 outer;

    LandingOneMobileActivity$33$1$7(LandingOneMobileActivity$33$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onFinnish(Activity activity, boolean isFrom2FA, BaseResponse baseResponse) {
        // If the token step never reports success, no user data is loaded and no navigation
        // follows from here.
        this.outer.outer.landingActivity.firstTimeLoginSMSToken(activity, new IFirstTimeLoginSMSTokenSuccess() {
            @Override
            public void onSuccess(Activity activityFirstTimeLoginSMSToken) {
                outer.outer.landingActivity.initDataCurrentUser(LandingOneMobileView.loginTo.GOCASH, activityFirstTimeLoginSMSToken);
            }
        });
    }
}
