package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.content.Context;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.norlanix.brivevex.mbanking2.bean.result.poinSeru.SPoinSeruStore;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

class LandingOneMobileActivity$50$1$1$1$1 extends SimpleSoapResult<SPoinSeruStore> {
  final LandingOneMobileActivity$50$1$1$1 this$4;
  final Activity val$activity;

  LandingOneMobileActivity$50$1$1$1$1(LandingOneMobileActivity$50$1$1$1 this$4, Context context, Activity activity) {
    super(context);
    this.this$4 = this$4;
    this.val$activity = activity;
  }

  @Override
  public void taskEndResult(SPoinSeruStore sPoinSeruStore) {
    Loading.cancelLoading();
    // The static flag is set before initDataCurrentUser runs, so it is already true when the
    // dashboard target loads. The returned store is never read.
    StaticDataApp.isFromPoinSeru = true;
    this.this$4.this$3.this$2.this$1.this$0.initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, this.val$activity);
  }
}
