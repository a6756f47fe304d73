package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Context;

import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALCache;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

/**
 * Only resumes the on-cash-loan check. The cache content is not used.
 */
class DashboardActivity$9 extends SimpleSoapResult<SPALCache> {
    final DashboardActivity this$0;

    DashboardActivity$9(DashboardActivity dashboardActivity, Context context) {
        this.this$0 = dashboardActivity;
        super(context);
    }

    @Override // com.norlanix.brivevex.mbanking2.net.SimpleSoapResult
    public void taskEndResult(SPALCache cache) {
        this.this$0.checkIsFromOnCashLoan();
    }
}
