package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Context;
import android.content.Intent;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.firstDeposit.ActivityMakeYourFirstDeposit;
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

/**
 * On a refreshed session, opens the first-deposit screen.
 */
class DashboardActivity$23 extends SimpleSoapResult<SRefreshSession> {
    final DashboardActivity this$0;

    DashboardActivity$23(DashboardActivity dashboardActivity, Context context) {
        this.this$0 = dashboardActivity;
        super(context);
    }

    @Override // com.norlanix.brivevex.mbanking2.net.SimpleSoapResult
    public void taskEndResult(SRefreshSession session) {
        Loading.cancelLoading();
        Intent intent = new Intent(this.this$0, ActivityMakeYourFirstDeposit.class);
        // The screen receives the dashboard's current task list. It may be null if the list was
        // never retrieved.
        intent.putExtra("DASHBOARDRETRIEVETASKLIST", this.this$0._dashboardRetrieveTaskList);
        // Uses the same request code 15 as the other dashboard task screens.
        this.this$0.startActivityForResult(intent, 15);
    }
}
