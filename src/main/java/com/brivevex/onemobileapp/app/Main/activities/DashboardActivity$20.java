/*
 * Result callback for the private premier banking step-one SOAP call, holding the
 * DashboardActivity that created it and handing the given context to SimpleSoapResult.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Context;

import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingStep1;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

class DashboardActivity$20 extends SimpleSoapResult<SPrivatePremierBankingStep1> {
    /**
     * Owning dashboard activity, set once in the constructor.
     */
    final DashboardActivity this$0;

    DashboardActivity$20(DashboardActivity dashboardActivity, Context context) {
        this.this$0 = dashboardActivity;
        super(context);
    }

    @Override // com.norlanix.brivevex.mbanking2.net.SimpleSoapResult
    public void taskEndResult(SPrivatePremierBankingStep1 step) {
    }
}
