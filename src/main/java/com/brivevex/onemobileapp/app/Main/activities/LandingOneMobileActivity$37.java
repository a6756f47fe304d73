/*
 * Login result handler that runs the first-time SMS token step on finish and then, through its
 * nested callback, loads the current user for VDC.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.brivevex.onemobileapp.commons.ILoginSuccess;

class LandingOneMobileActivity$37 implements ILoginSuccess {
  final LandingOneMobileActivity this$0;

  LandingOneMobileActivity$37(LandingOneMobileActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onFinnish(Activity activity, boolean success, BaseResponse baseResponse) {
    // Neither the success flag nor the response is read, so this step runs on every finish.
    this$0.firstTimeLoginSMSToken(activity, new LandingOneMobileActivity$37$1(this));
  }
}
