/*
 * Login success callback that runs the first-time SMS token step on the activity from login. The
 * e-wallet module is opened only from that step's success callback, so nothing further happens
 * unless the step succeeds.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.brivevex.onemobileapp.commons.IFirstTimeLoginSMSTokenSuccess;
import com.brivevex.onemobileapp.commons.ILoginSuccess;

class LandingOneMobileActivity$33$1$3 implements ILoginSuccess {

    final LandingOneMobileActivity$33$1 outer;

    LandingOneMobileActivity$33$1$3(LandingOneMobileActivity$33$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onFinnish(Activity activity, boolean isFrom2FA, BaseResponse baseResponse) {
        this.outer.outer.landingActivity.firstTimeLoginSMSToken(activity, new IFirstTimeLoginSMSTokenSuccess() {
            @Override
            public void onSuccess(Activity activityFirstTimeLoginSMSToken) {
                outer.outer.landingActivity.navigateToEWalletModule(activity);
            }
        });
    }
}
