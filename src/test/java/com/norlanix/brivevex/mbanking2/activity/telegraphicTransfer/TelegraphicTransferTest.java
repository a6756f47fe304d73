package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertTrue;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The international transfer the drawer opens: its intro, the accounts to send from, the recipients. */
@RunWith(RobolectricTestRunner.class)
public class TelegraphicTransferTest {

    @Test
    public void dollarAccountLeadsToTheRecipients() {
        MBankingStandIn.login("budi01", "budi1234");
        TelegraphicTransferGetStartedActivity start = MBankingStandIn.open(MBModules.MBModuleTelegraphicTransfer, TelegraphicTransferGetStartedActivity.class).get();
        MBankingStandIn.settle();
        click(start, R.id.gobvBtnRegister);
        TelegraphicTransferSOFActivity sof = next(start, TelegraphicTransferSOFActivity.class).get();
        // the rupiah accounts open, the dollar ones under their currency; no time deposit
        String accounts = texts(sof);
        assertTrue(accounts, accounts.contains("1001000029") && accounts.contains("USD") && !accounts.contains("3001000015"));
        clickText(sof, "USD");
        clickText(sof, "1001000037");
        next(sof, TelegraphicTransferChooseRecipientActivity.class);
    }
}
