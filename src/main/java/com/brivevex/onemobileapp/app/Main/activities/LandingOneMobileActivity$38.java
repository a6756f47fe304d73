/*
 * Login result handler that loads current user data for the VDC target on the activity it
 * receives.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.commons.ILoginSuccess;

class LandingOneMobileActivity$38 implements ILoginSuccess {
  final LandingOneMobileActivity this$0;

  LandingOneMobileActivity$38(LandingOneMobileActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onFinnish(Activity activity, boolean success, BaseResponse baseResponse) {
    // Unlike the handler that runs the SMS token step first, this goes straight to loading the
    // user, whatever the success flag says.
    this$0.initDataCurrentUser(LandingOneMobileView.loginTo.VDC, activity);
  }
}
