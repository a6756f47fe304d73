package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.brivevex.onemobileapp.commons.ILoginSuccess;
import com.norlanix.brivevex.mbanking2.call.Fetch;

class LandingOneMobileActivity$50$1$1$1 implements ILoginSuccess {
  final LandingOneMobileActivity$50$1$1 this$3;

  LandingOneMobileActivity$50$1$1$1(LandingOneMobileActivity$50$1$1 this$3) {
    this.this$3 = this$3;
  }

  @Override
  public void onFinnish(Activity activity, boolean success, BaseResponse baseResponse) {
    // The second call sends the logged-in CIF and "1", where the first lookup sent an empty value
    // and "0". It reuses the user id captured before login.
    Fetch.callPoinSeru(activity, StaticData.currentUser.getCif(), this.this$3.this$2.val$userId, LandingOneMobileActivity.getTodayDateTime(),
        "1", new LandingOneMobileActivity$50$1$1$1$1(this, this.this$3.this$2.this$1.this$0, activity),
        new LandingOneMobileActivity$50$1$1$1$2(this, activity));
  }
}
