package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountTest;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pre-approved cash loan, as the host dashboard opens it (the module's landing under the loan's first screen). */
@RunWith(RobolectricTestRunner.class)
public class PreApprovedLoanTest {

    @Test
    public void preApprovedLoanShowsTheOffer() {
        MBankingStandIn.login("budi01", "budi1234");
        Intent landing = new Intent(RuntimeEnvironment.getApplication(), LandingMBActivity.class)
                .putExtra("key_account_data_passing_bean", AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModulePAL));
        Robolectric.buildActivity(LandingMBActivity.class, landing).setup();
        PALoanGetStartActivity start = Robolectric.buildActivity(PALoanGetStartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PALoanGetStartActivity.class)).setup().visible().get();
        String shown = OpenAccountTest.shows(start);
        // the offer: twice budi's rupiah savings and current balances (those the byon tests opened too), in whole millions
        long limit = (long) (2 * MBankingStandIn.balance(start, null) / 1_000_000) * 1_000_000;
        assertTrue(shown, shown.contains("BUDI SANTOSO") && shown.contains(String.format("%,d.00", limit)));
    }
}
