/*
 * Fetch error handler for dashboard calls: a server error dismisses the loading indicator and
 * hands the response header, with the dashboard activity as context, to the shared BaseException
 * routine.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.commons.BaseException;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.call.Fetch;

class DashboardActivity$21 implements Fetch.IFetchErrorHandler {
    final DashboardActivity this$0;

    DashboardActivity$21(DashboardActivity dashboardActivity) {
        this.this$0 = dashboardActivity;
    }

    @Override // com.norlanix.brivevex.mbanking2.call.Fetch.IFetchErrorHandler
    public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean flag) {
        Loading.cancelLoading();
        // The boolean argument is ignored; only the header of the response reaches the error
        // routine.
        BaseException.errorFromServer(this.this$0, soapShareBaseBean.getObHeader());
    }

    @Override // com.norlanix.brivevex.mbanking2.call.Fetch.IFetchErrorHandler
    public void localError(SHENetErrorType errorType) {
    }
}
