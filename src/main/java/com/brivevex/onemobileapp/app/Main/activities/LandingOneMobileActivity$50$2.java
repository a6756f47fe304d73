package com.brivevex.onemobileapp.app.Main.activities;

import com.brivevex.onemobileapp.commons.BaseException;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.call.Fetch;

class LandingOneMobileActivity$50$2 implements Fetch.IFetchErrorHandler {
  final LandingOneMobileActivity$50 this$1;

  LandingOneMobileActivity$50$2(LandingOneMobileActivity$50 this$1) {
    this.this$1 = this$1;
  }

  /**
   * Errors from the first membership lookup are reported against this$0. localError does nothing,
   * so a local failure produces no message here.
   */
  @Override
  public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean sfsError) {
    BaseException.errorFromServer(this.this$1.this$0, soapShareBaseBean.getObHeader());
  }

  @Override
  public void localError(SHENetErrorType shenetErrorType) {
  }
}
