/*
 * Login success callback that runs the first-time SMS token step on the activity from login. Only
 * when that step succeeds does it open the transfer screen, using the activity the step hands
 * back.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.brivevex.onemobileapp.commons.IFirstTimeLoginSMSTokenSuccess;
import com.brivevex.onemobileapp.commons.ILoginSuccess;

class LandingOneMobileActivity$33$1$1 implements ILoginSuccess {

    /**
     * Reached through two levels of enclosing callbacks to get at the landing screen.
     */
    final LandingOneMobileActivity$33$1 outer;

    LandingOneMobileActivity$33$1$1(LandingOneMobileActivity$33$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onFinnish(Activity activity, boolean isFrom2FA, BaseResponse baseResponse) {
        this.outer.outer.landingActivity.firstTimeLoginSMSToken(activity, new IFirstTimeLoginSMSTokenSuccess() {
            @Override
            public void onSuccess(Activity activityFirstTimeLoginSMSToken) {
                outer.outer.landingActivity.navigateToTransfer(activityFirstTimeLoginSMSToken);
            }
        });
    }
}
