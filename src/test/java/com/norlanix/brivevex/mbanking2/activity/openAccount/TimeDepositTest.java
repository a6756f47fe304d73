package com.norlanix.brivevex.mbanking2.activity.openAccount;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.breakTimeDeposit.BreakTDAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.breakTimeDeposit.BreakTDConfirmationActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.breakTimeDeposit.BreakTDTnCActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A time deposit broken before maturity from its account page: the principal less the 1% penalty reaches the savings account. */
@RunWith(RobolectricTestRunner.class)
public class TimeDepositTest {

    @Test
    public void breakATimeDeposit() {
        MBankingStandIn.login("budi01", "budi1234");
        AccountViewActivity overview = MBankingStandIn.open(AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleAccountOverview, false, "IDR", "0"),
                AccountViewActivity.class).get();
        double savings = MBankingStandIn.balance(overview, "1001000011");
        clickText(overview, "3001000015");
        ShareDetailActivity deposit = next(overview, ShareDetailActivity.class).get();
        clickText(deposit, deposit.getString(R.string.mb2_break_td_button));
        BreakTDConfirmationActivity confirm = next(deposit, BreakTDConfirmationActivity.class).get();
        String shown = OpenAccountTest.shows(confirm);
        assertTrue(shown, shown.contains("50,000,000.00") && shown.contains("500,000.00") && shown.contains("49,500,000.00"));
        click(confirm, R.id.gbvConfirm);
        BreakTDTnCActivity terms = next(confirm, BreakTDTnCActivity.class).get();
        click(terms, R.id.gobvConfirm);
        VerificationCodeActivityMB2 code = next(terms, VerificationCodeActivityMB2.class).get();
        ((TextView) code.findViewById(R.id.gtvVerificationCode)).setText("123456");
        click(code, R.id.gobvContinue);
        BreakTDAckActivity ack = next(code, BreakTDAckActivity.class).get();
        OpenAccountTest.shows(ack);
        assertEquals(savings + 49_500_000, MBankingStandIn.balance(ack, "1001000011"), 0.001);
    }
}
