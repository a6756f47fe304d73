/*
 * Login success callback that opens the transfer screen at once with the activity from login,
 * without the first-time SMS token step.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.brivevex.onemobileapp.commons.ILoginSuccess;

class LandingOneMobileActivity$33$1$2 implements ILoginSuccess {
    final LandingOneMobileActivity$33$1 outer;

    LandingOneMobileActivity$33$1$2(LandingOneMobileActivity$33$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onFinnish(Activity activity, boolean isFrom2FA, BaseResponse baseResponse) {
        this.outer.outer.landingActivity.navigateToTransfer(activity);
    }
}
