/*
 * Callback run after the first-time SMS token step succeeds, loading current user data for the VDC
 * target on the activity handed back by that step.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.commons.IFirstTimeLoginSMSTokenSuccess;

class LandingOneMobileActivity$37$1 implements IFirstTimeLoginSMSTokenSuccess {
  final LandingOneMobileActivity$37 this$1;

  LandingOneMobileActivity$37$1(LandingOneMobileActivity$37 this$1) {
    this.this$1 = this$1;
  }

  @Override
  public void onSuccess(Activity cur) {
    this$1.this$0.initDataCurrentUser(LandingOneMobileView.loginTo.VDC, cur);
  }
}
