package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.brivevex.onemobileapp.commons.BaseException;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.call.Fetch;

class LandingOneMobileActivity$50$1$1$1$2 implements Fetch.IFetchErrorHandler {
  final LandingOneMobileActivity$50$1$1$1 this$4;
  final Activity val$activity;

  LandingOneMobileActivity$50$1$1$1$2(LandingOneMobileActivity$50$1$1$1 this$4, Activity activity) {
    this.this$4 = this$4;
    this.val$activity = activity;
  }

  /**
   * Server errors are shown against the activity from login, not this$0. localError is empty, so a
   * local failure shows nothing here.
   */
  @Override
  public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean sfsError) {
    BaseException.errorFromServer(this.val$activity, soapShareBaseBean.getObHeader());
  }

  @Override
  public void localError(SHENetErrorType shenetErrorType) {
  }
}
