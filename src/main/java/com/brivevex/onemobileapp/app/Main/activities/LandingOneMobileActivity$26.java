/*
 * Click handler for the landing screen's login button that runs a chain of callbacks. The device
 * status check comes first, then an analytics event is logged, the module label is set and the
 * login flow runs. The first-time SMS token step follows, and finally current user data is loaded
 * for the dashboard. Each step starts only from the success callback of the step before it, so a
 * step that never reports success ends the chain there.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.view.View;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.util.Click;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.commons.ILoginSuccess;
import com.brivevex.onemobileapp.commons.IFirstTimeLoginSMSTokenSuccess;
import com.brivevex.onemobileapp.utils.AppsFlyer;

class LandingOneMobileActivity$26 implements View.OnClickListener {

    final LandingOneMobileActivity landingActivity;

    LandingOneMobileActivity$26(LandingOneMobileActivity landingOneMobileActivity) {
        this.landingActivity = landingOneMobileActivity;
    }

    @Override
    public void onClick(View v) {
        landingActivity.checkDeviceStatus(() -> {
            new AppsFlyer(landingActivity).setAppsFlyerEvent("Login");
            Click.onlyOne(new Click.ClickListener() {
                @Override
                public void process() {
                    // The module label is written into shared static state before login starts, so
                    // anything reading StaticData.currentModule during this login sees this value.
                    StaticData.currentModule.setModule("ETB Non Bind");
                    landingActivity.loginONeMobile(new ILoginSuccess() {
                        @Override
                        public void onFinnish(Activity activity, boolean isFrom2FA, final BaseResponse baseResponse) {
                            landingActivity.firstTimeLoginSMSToken(activity, new IFirstTimeLoginSMSTokenSuccess() {
                                @Override
                                public void onSuccess(Activity activityFirstTimeLoginSMSToken) {
                                    landingActivity.initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, activityFirstTimeLoginSMSToken);
                                }
                            });
                        }
                    });
                }
            });
        });
    }
}
