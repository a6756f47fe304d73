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
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote.TimeDepositConfirmationActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote.TimeDepositFormInputActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote.TimeDepositGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote.TimeDepositReceiptsActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote.TimeDepositSofActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote.TimeDepositTncActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Time deposits: opened from the product list, broken before maturity from the deposit's page (the principal less the 1% penalty reaches the savings account). */
@RunWith(RobolectricTestRunner.class)
public class TimeDepositTest {

    /** A one-month deposit at the bank's rate, a quarter point more with its promo code, funded from savings. */
    @Test
    public void openATimeDeposit() {
        TimeDepositGetStartedActivity start = OpenAccountTest.tile("Online Time Deposit", TimeDepositGetStartedActivity.class);
        double savings = MBankingStandIn.balance(start, "1001000011");
        click(start, R.id.gobvBtnRegister);
        TimeDepositSofActivity sources = next(start, TimeDepositSofActivity.class).get();
        clickText(sources, "1001000011");
        TimeDepositFormInputActivity form = next(sources, TimeDepositFormInputActivity.class).get();
        ((GreatMBSeekBarLayout) form.findViewById(R.id.gsblDepositAmount)).setText("20000000");
        ((GreatMBInputLayout) form.findViewById(R.id.gtlPromo)).getContentInput().setText("WELCOME");
        GreatMBInputLayout phone = form.findViewById(R.id.gilPhone);
        phone.getContentInput().setText("0215550101");
        click(form, R.id.gobvCalcInterest);
        MBankingStandIn.settle();
        String shown = OpenAccountTest.shows(form);
        assertTrue(shown, shown.contains("3.00%"));
        // a phone number that is not a mobile one (08...) is refused
        click(form, R.id.gobvContinue);
        assertTrue(MBankingStandIn.alert().contains(form.getString(R.string.mb2_share_lbl_checkPhoneNumberEmailAdd)));
        phone.getContentInput().setText("081234567890");
        click(form, R.id.gobvContinue);
        TimeDepositConfirmationActivity confirm = next(form, TimeDepositConfirmationActivity.class).get();
        assertTrue(OpenAccountTest.shows(confirm).contains("20,000,000"));
        click(confirm, R.id.gobvContinue);
        TimeDepositTncActivity terms = next(confirm, TimeDepositTncActivity.class).get();
        click(terms, R.id.gobvConfirm);
        VerificationCodeActivityMB2 code = next(terms, VerificationCodeActivityMB2.class).get();
        ((TextView) code.findViewById(R.id.gtvVerificationCode)).setText("123456");
        click(code, R.id.gobvContinue);
        TimeDepositReceiptsActivity receipt = next(code, TimeDepositReceiptsActivity.class).get();
        OpenAccountTest.shows(receipt);
        assertEquals(savings - 20_000_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
    }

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
