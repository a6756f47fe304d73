/*
 * Error handler for a fetch started from the landing screen. Server errors go with their response
 * header to the shared exception handling, while local network errors only close the loading
 * indicator.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.commons.BaseException;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.call.Fetch;

class LandingOneMobileActivity$11 implements Fetch.IFetchErrorHandler {

    final LandingOneMobileActivity landingActivity;

    LandingOneMobileActivity$11(LandingOneMobileActivity landingOneMobileActivity) {
        this.landingActivity = landingOneMobileActivity;
    }

    @Override
    public void errorFromServer(SoapShareBaseBean result, boolean isDismissProgress) {
        BaseException.errorFromServer(this.landingActivity, result.getObHeader());
    }

    @Override
    public void localError(SHENetErrorType type) {
        // No dialog or message is shown for a local error here; the loading indicator is just
        // dismissed.
        Loading.cancelLoading();
    }
}
