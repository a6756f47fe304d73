/*
 * Error handler for a fetch in the same flow. Server errors go with their response header to the
 * shared exception handling, while local network errors do nothing, so no loading indicator or
 * message is touched here.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import com.brivevex.onemobileapp.commons.BaseException;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.call.Fetch;

class LandingOneMobileActivity$33$1$12 implements Fetch.IFetchErrorHandler {

    final LandingOneMobileActivity$33$1 outer;

    LandingOneMobileActivity$33$1$12(LandingOneMobileActivity$33$1 outer) {
        this.outer = outer;
    }

    @Override
    public void errorFromServer(SoapShareBaseBean result, boolean isDismissProgress) {
        BaseException.errorFromServer(this.outer.outer.landingActivity, result.getObHeader());
    }

    @Override
    public void localError(SHENetErrorType type) {
    }
}
