/*
 * Result callback for the dashboard task-list update call; once the call ends it only dismisses
 * the loading indicator, and the returned update result is not read.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Context;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardUpdateTaskList;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

class DashboardActivity$37 extends SimpleSoapResult<SDashboardUpdateTaskList> {
    /**
     * Owning dashboard activity, set in the constructor.
     */
    final DashboardActivity this$0;

    DashboardActivity$37(DashboardActivity dashboardActivity, Context context) {
        this.this$0 = dashboardActivity;
        super(context);
    }

    @Override // com.norlanix.brivevex.mbanking2.net.SimpleSoapResult
    public void taskEndResult(SDashboardUpdateTaskList sDashboardUpdateTaskList) {
        Loading.cancelLoading();
    }
}
