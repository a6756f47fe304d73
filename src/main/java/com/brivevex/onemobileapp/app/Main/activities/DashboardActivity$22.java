package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Context;
import android.content.Intent;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.ActivityDashboardComeToBranch;
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

/**
 * On a refreshed session, opens the come-to-branch screen.
 */
class DashboardActivity$22 extends SimpleSoapResult<SRefreshSession> {
    final DashboardActivity this$0;

    DashboardActivity$22(DashboardActivity dashboardActivity, Context context) {
        this.this$0 = dashboardActivity;
        super(context);
    }

    @Override // com.norlanix.brivevex.mbanking2.net.SimpleSoapResult
    public void taskEndResult(SRefreshSession session) {
        Loading.cancelLoading();
        Intent intent = new Intent(this.this$0, ActivityDashboardComeToBranch.class);
        // Request code 15 is shared with the first-deposit and card-activation screens, so their
        // results cannot be told apart by request code.
        this.this$0.startActivityForResult(intent, 15);
    }
}
