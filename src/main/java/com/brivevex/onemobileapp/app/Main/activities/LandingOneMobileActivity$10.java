/*
 * Handles the end of a login SOAP call by sending the user on to the quick link target. It holds
 * the landing screen and the activity to pass along, and both are set in the constructor.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.content.Context;

import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

class LandingOneMobileActivity$10 extends SimpleSoapResult<SPerformLogin> {

    final LandingOneMobileActivity landingActivity;
    final Activity targetActivity;

    LandingOneMobileActivity$10(LandingOneMobileActivity landingOneMobileActivity, Context context, Activity targetActivity) {
        super(context);
        this.landingActivity = landingOneMobileActivity;
        this.targetActivity = targetActivity;
    }

    /**
     * The login result itself is not read. Only the fact that the call ended triggers navigation.
     */
    @Override
    public void taskEndResult(SPerformLogin result) {
        this.landingActivity.goToBANCAQuickLink(this.targetActivity);
    }
}
