/*
 * Fetch error handler for the landing activity. Server errors hand the response header and the
 * activity to BaseException.errorFromServer, while local network errors get no handling here.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import com.brivevex.onemobileapp.commons.BaseException;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.call.Fetch;

class LandingOneMobileActivity$51 implements Fetch.IFetchErrorHandler {
  final LandingOneMobileActivity this$0;

  LandingOneMobileActivity$51(LandingOneMobileActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void errorFromServer(
      SoapShareBaseBean soapShareBaseBean,
      boolean sfsError) { BaseException.errorFromServer(this$0, soapShareBaseBean.getObHeader()); }

  @Override
  public void localError(SHENetErrorType shenetErrorType) {
  }
}
