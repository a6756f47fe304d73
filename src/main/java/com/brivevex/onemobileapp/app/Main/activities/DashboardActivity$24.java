/*
 * Handles the dashboard card-information result by dismissing the loading indicator and then
 * branching on the card count: no cards continues to account retrieval, otherwise the card-number
 * entry screen opens with the task list and the card data.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Context;
import android.content.Intent;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation.ActivityDashboardEnter4Number;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveCardInformation;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

class DashboardActivity$24 extends SimpleSoapResult<SDashboardRetrieveCardInformation> {
    final DashboardActivity this$0;

    DashboardActivity$24(DashboardActivity dashboardActivity, Context context) {
        this.this$0 = dashboardActivity;
        super(context);
    }

    @Override // com.norlanix.brivevex.mbanking2.net.SimpleSoapResult
    public void taskEndResult(SDashboardRetrieveCardInformation information) {
        Loading.cancelLoading();
        // Only a total of exactly 0 skips the entry screen; a count of 1 or more opens it.
        if (information.getTotalCard() == 0) {
            this.this$0.callRetrieveAccount();
            return;
        }
        Intent intent = new Intent(this.this$0, ActivityDashboardEnter4Number.class);
        intent.putExtra("DASHBOARDRETRIEVETASKLIST", this.this$0._dashboardRetrieveTaskList);
        intent.putExtra("DASHBOARDRETRIEVECARDINFORMATION", information);
        // The result comes back to DashboardActivity under request code 15.
        this.this$0.startActivityForResult(intent, 15);
    }
}
