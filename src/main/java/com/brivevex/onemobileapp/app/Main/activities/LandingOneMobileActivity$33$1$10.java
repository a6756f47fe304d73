/*
 * Login success callback that loads current user data for the SOFTWARETOKEN destination on the
 * activity from login. Unlike the SOFTWARETOKEN callback that runs the SMS token step, it calls
 * initDataCurrentUser directly.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.commons.ILoginSuccess;

class LandingOneMobileActivity$33$1$10 implements ILoginSuccess {

    final LandingOneMobileActivity$33$1 outer;

    LandingOneMobileActivity$33$1$10(LandingOneMobileActivity$33$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onFinnish(Activity activity, boolean isFrom2FA, BaseResponse baseResponse) {
        this.outer.outer.landingActivity.initDataCurrentUser(LandingOneMobileView.loginTo.SOFTWARETOKEN, activity);
    }
}
