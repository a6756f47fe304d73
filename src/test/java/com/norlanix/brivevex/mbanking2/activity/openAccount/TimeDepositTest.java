package com.norlanix.brivevex.mbanking2.activity.openAccount;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.choose;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.AccountDetailTest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/** Time deposits: opened from the product list or the account overview's row offering one, broken before maturity from the deposit's page (the principal less the 1% penalty reaches the savings account). */
@RunWith(RobolectricTestRunner.class)
public class TimeDepositTest {

    /** The bank is up before a test reads it, whichever test runs first. */
    @org.junit.Before
    public void bankUp() {
        StandIn.start();
    }

    /**
     * budi's one-month deposit of 20 million at the bank's rate, a quarter point more with his
     * promo code (a phone number that is not a mobile one refused first), the phone typed kept; dewi's six-month deposit
     * of 10 million at that tenor's rate, from her rupiah overview, which lists it once she is
     * done. Each moved from the chosen account onto a new deposit, keeping the maturity instruction the form showed: budi's
     * the preselected pay out, whose deposit's page then shows it, dewi's the roll over she chose. At 360x640 dp Calculate is scrolled to and Continue stays in the window.
     * dewi's deposit, opened under the reference budi's was (as a bank started afresh issues its references again), holds a number no other account holds.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void openATimeDeposit() throws ReflectiveOperationException {
        Runnable budisAccounts = MBankingStandIn.seededAccountsOnly("budi01"), dewisAccounts = MBankingStandIn.seededAccountsOnly("dewi03");
        try {
            TimeDepositFormInputActivity form = form(SavingsOpeningTest.tile("budi01", "budi1234", "Online Time Deposit", TimeDepositGetStartedActivity.class),
                    "1001000011", "20000000");
            double savings = MBankingStandIn.balance(form, "1001000011");
            int deposits = SavingsOpeningTest.opened("budi01", "Deposito").size();
            ((GreatMBInputLayout) form.findViewById(R.id.gtlPromo)).getContentInput().setText("WELCOME");
            GreatMBInputLayout phone = form.findViewById(R.id.gilPhone);
            phone.getContentInput().setText("0215550101");
            android.view.View calculate = form.findViewById(R.id.gobvCalcInterest);
            calculate.requestRectangleOnScreen(new android.graphics.Rect(0, 0, calculate.getWidth(), calculate.getHeight()), true);
            StandIn.assertInsideWindow("the form's Calculate", calculate);
            click(form, R.id.gobvCalcInterest);
            MBankingStandIn.settle();
            String shown = OpenAccountTest.shows(form);
            assertTrue(shown, shown.contains("3.00%") && shown.contains("Pay out at maturity"));
            // a phone number that is not a mobile one (08...) is refused
            click(form, R.id.gobvContinue);
            assertTrue(MBankingStandIn.alert().contains(form.getString(R.string.mb2_share_lbl_checkPhoneNumberEmailAdd)));
            assertEquals(deposits, SavingsOpeningTest.opened("budi01", "Deposito").size());
            // a phone other than the one the bank holds: the confirmation and the receipt show the one typed
            phone.getContentInput().setText("081299988877");
            TimeDepositReceiptsActivity receipt = receipt(form, "081299988877", "3.00%");
            assertTrue(OpenAccountTest.shows(receipt).contains("081299988877"));
            assertEquals(savings - 20_000_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
            Bank.Account opened = SavingsOpeningTest.opened("budi01", "Deposito").get(deposits);
            assertEquals(20_000_000, opened.balance.doubleValue(), 0.001);
            assertEquals(java.time.LocalDate.now().plusMonths(1).toString(), opened.maturityDate);
            assertTrue(OpenAccountTest.shows(AccountDetailTest.detail(false, opened.accountNo)).contains("Pay out at maturity"));

            MBankingStandIn.login("dewi03", "dewi2468");
            ActivityController<AccountViewActivity> overview = MBankingStandIn.open(
                    AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleAccountOverview, false, "IDR", "0"), AccountViewActivity.class);
            clickText(overview.get(), overview.get().getString(R.string.mb2_oa_lbl_timeDepositNewTitle));
            form = form(next(overview.get(), TimeDepositGetStartedActivity.class).get(), "1004000010", "10000000");
            double dewis = MBankingStandIn.balance(form, "1004000010");
            click(form, R.id.gtlTenur);
            choose("6 months");
            MBankingStandIn.settle();
            click(form, R.id.gtlMaturityInstruction);
            String rollOver = "Roll over principal and profit";
            clickText(form, rollOver);
            click(form, R.id.gtlInterestPymt);
            choose("At maturity");
            ((GreatMBInputLayout) form.findViewById(R.id.gilPhone)).getContentInput().setText("081355544433");
            click(form, R.id.gobvCalcInterest);
            // the rate comes with the bank's reply, whether or not a loading dialog showed meanwhile
            TimeDepositFormInputActivity calculated = form;
            MBankingStandIn.await(() -> OpenAccountTest.shows(calculated).contains("3.25%"));
            // the roll over goes by the form's name on the form, the confirmation, the receipt and the deposit's page
            assertTrue(OpenAccountTest.shows(calculated).contains(rollOver));
            java.lang.reflect.Field references = Bank.class.getDeclaredField("sequence");
            references.setAccessible(true);
            java.util.concurrent.atomic.AtomicLong sequence = (java.util.concurrent.atomic.AtomicLong) references.get(StandIn.server().bank);
            long issued = sequence.getAndSet(Long.parseLong(SavingsOpeningTest.opened("budi01", "Deposito").get(deposits).accountNo.substring(4)) - 1);
            try {
                receipt = receipt(form, "10,000,000", rollOver, "3.25%");
            } finally {
                sequence.set(Math.max(issued, sequence.get()));
            }
            assertTrue(OpenAccountTest.shows(receipt).contains(rollOver));
            assertEquals(dewis - 10_000_000, MBankingStandIn.balance(receipt, "1004000010"), 0.001);
            opened = SavingsOpeningTest.opened("dewi03", "Deposito").get(0);
            String number = opened.accountNo;
            assertEquals(number, 1, StandIn.server().bank.customers.stream().flatMap(c -> c.accounts.stream()).filter(a -> a.accountNo.equals(number)).count());
            assertEquals(10_000_000, opened.balance.doubleValue(), 0.001);
            assertEquals(3.25, opened.rate.doubleValue(), 0.001);
            assertNull(opened.maturity);
            assertEquals(java.time.LocalDate.now().plusMonths(6).toString(), opened.maturityDate);
            click(receipt, R.id.btnOk);
            overview.newIntent(MBankingStandIn.started(receipt, AccountViewActivity.class));
            String deposit = opened.accountNo;
            MBankingStandIn.await(() -> MBankingStandIn.texts(overview.get()).contains(deposit));
            clickText(overview.get(), deposit);
            assertTrue(OpenAccountTest.shows(next(overview.get(), ShareDetailActivity.class).get()).contains(rollOver));
        } finally {
            budisAccounts.run();
            dewisAccounts.run();
        }
    }

    /** The deposit's form from its first screen, paid from the account, of the amount. */
    private static TimeDepositFormInputActivity form(TimeDepositGetStartedActivity start, String from, String amount) {
        MBankingStandIn.settle();
        click(start, R.id.gobvBtnRegister);
        TimeDepositSofActivity sources = next(start, TimeDepositSofActivity.class).get();
        clickText(sources, from);
        TimeDepositFormInputActivity form = next(sources, TimeDepositFormInputActivity.class).get();
        ((GreatMBSeekBarLayout) form.findViewById(R.id.gsblDepositAmount)).setText(amount);
        return form;
    }

    /** Continue from the form: the confirmation and the receipt show the amount (and what else is given), the terms, the SMS code. */
    private static TimeDepositReceiptsActivity receipt(TimeDepositFormInputActivity form, String... shown) {
        StandIn.assertInsideWindow("the form's Continue", form.findViewById(R.id.gobvContinue));
        click(form, R.id.gobvContinue);
        TimeDepositConfirmationActivity confirm = next(form, TimeDepositConfirmationActivity.class).get();
        for (String each : shown) assertTrue(each, OpenAccountTest.shows(confirm).contains(each));
        click(confirm, R.id.gobvContinue);
        TimeDepositTncActivity terms = next(confirm, TimeDepositTncActivity.class).get();
        TimeDepositReceiptsActivity receipt = next(SavingsOpeningTest.verify(terms, R.id.gobvConfirm), TimeDepositReceiptsActivity.class).get();
        String receiptShows = OpenAccountTest.shows(receipt);
        for (String each : shown) assertTrue(each, receiptShows.contains(each));
        return receipt;
    }

    /**
     * budi's deposit of 50 million broken before maturity from its page (a wrong SMS code breaks
     * nothing): 49.5 million, the principal less the 1% penalty, reaches his savings; dewi's Syariah
     * deposit of 8 million, broken from its own page, gives her 7.92 million.
     */
    @Test
    public void breakATimeDeposit() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01"), dewi = StandIn.server().bank.customer("dewi03");
        Bank.Account seeded = budi.account("3001000015");
        java.math.BigDecimal seededBalance = seeded.balance;
        Bank.Account dewis = new Bank.Account();
        dewis.accountNo = "3004000036";
        dewis.type = "T";
        dewis.ccy = "IDR";
        dewis.productCode = "TDSYR";
        dewis.productName = "Deposito Syariah";
        dewis.zakat = new java.math.BigDecimal("2.5");
        dewis.balance = new java.math.BigDecimal(8_000_000);
        dewis.rate = new java.math.BigDecimal("3.00");
        dewis.maturityDate = "2031-01-31";
        dewis.opened = "2025-01-31";
        synchronized (StandIn.server().bank) {
            dewi.accounts.add(dewis);
        }
        try {
            BreakTDConfirmationActivity confirm = breakFrom("budi01", "budi1234", "3001000015", "50,000,000.00", "500,000.00", "49,500,000.00");
            double savings = MBankingStandIn.balance(confirm, "1001000011");
            assertEquals("Confirm", ((android.widget.TextView) confirm.findViewById(R.id.gbvConfirm)).getText().toString());
            click(confirm, R.id.gbvConfirm);
            BreakTDTnCActivity terms = next(confirm, BreakTDTnCActivity.class).get();
            android.app.Activity code = SavingsOpeningTest.verifyAfterWrongCode(terms, R.id.gobvConfirm, () -> assertTrue(budi.account("3001000015") != null));
            BreakTDAckActivity ack = next(code, BreakTDAckActivity.class).get();
            OpenAccountTest.shows(ack);
            assertEquals(savings + 49_500_000, MBankingStandIn.balance(ack, "1001000011"), 0.001);
            assertTrue(budi.account("3001000015") == null);

            confirm = breakFrom("dewi03", "dewi2468", "3004000036", "8,000,000.00", "80,000.00", "7,920,000.00");
            double dewisSavings = MBankingStandIn.balance(confirm, "1004000010");
            click(confirm, R.id.gbvConfirm);
            terms = next(confirm, BreakTDTnCActivity.class).get();
            ack = next(SavingsOpeningTest.verify(terms, R.id.gobvConfirm), BreakTDAckActivity.class).get();
            OpenAccountTest.shows(ack);
            assertEquals(dewisSavings + 7_920_000, MBankingStandIn.balance(ack, "1004000010"), 0.001);
            assertTrue(dewi.account("3004000036") == null);
        } finally {
            synchronized (StandIn.server().bank) {
                dewi.accounts.remove(dewis);
                seeded.balance = seededBalance;
                if (budi.account("3001000015") == null) budi.accounts.add(seeded);
            }
        }
    }

    /**
     * budi's deposit told on its page to pay everything out at maturity instead of rolling over: a
     * wrong SMS code changes nothing; the right one, and the bank keeps the new instruction, which
     * the page then shows. At 360x640 dp the acknowledgement says so, and a tap on it leads back to the deposit's page.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void maturityInstructionIsChanged() {
        Bank.Account deposit = StandIn.server().bank.customer("budi01").account("3001000015");
        try {
            ShareDetailActivity page = AccountDetailTest.detail(false, "3001000015");
            // the time to maturity a bar, not a spinner that never stops
            assertTrue(!((android.widget.ProgressBar) page.findViewById(R.id.pbAmount)).isIndeterminate());
            clickText(page, "Roll over principal and profit");
            clickText(page, "Pay out at maturity");
            // the dialog's Continue
            clickText(page, page.getString(R.string.mb2_common_alert_continueBtn));
            com.lib.ocbcnispmodule.activity.VerifyTokenModule code = com.brivevex.onemobileapp.ShellStandIn.smsCode(
                    com.brivevex.onemobileapp.ShellStandIn.smsCodeScreen(page), "000000");
            assertEquals(null, deposit.maturity);
            com.norlanix.brivevex.mbanking2.activity.account.MaturityAckActivity ack = next(com.brivevex.onemobileapp.ShellStandIn.smsCode(code, "123456"),
                    com.norlanix.brivevex.mbanking2.activity.account.MaturityAckActivity.class).get();
            assertEquals("AOMAT003", deposit.maturity);
            assertTrue(MBankingStandIn.texts(ack), MBankingStandIn.texts(ack).contains(ack.getString(R.string.mb2_ao_lbl_successChangeMaturity)));
            StandIn.assertInsideWindow("the acknowledgement's text", ack.findViewById(R.id.gtvDesc));
            assertTrue(!ack.findViewById(R.id.gbvOk).isShown());
            StandIn.assertInsideWindow("the acknowledgement's tap area", ack.findViewById(R.id.rlView));
            click(ack, R.id.rlView);
            assertTrue(MBankingStandIn.started(ack, ShareDetailActivity.class).getBooleanExtra("key update", false));
            assertTrue(OpenAccountTest.shows(AccountDetailTest.detail(false, "3001000015")).contains("Pay out at maturity"));
        } finally {
            deposit.maturity = null;
        }
    }

    /** The deposit picked on the customer's account overview, its break asked from its page: the confirmation, showing the amounts. */
    private static BreakTDConfirmationActivity breakFrom(String user, String password, String deposit, String... amounts) {
        MBankingStandIn.login(user, password);
        AccountViewActivity overview = MBankingStandIn.open(AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleAccountOverview, false, "IDR", "0"),
                AccountViewActivity.class).get();
        clickText(overview, deposit);
        ShareDetailActivity page = next(overview, ShareDetailActivity.class).get();
        // a Syariah deposit has its own page
        assertEquals(deposit.equals("3004000036"), page.getIntent().getSerializableExtra("key controller")
                instanceof com.norlanix.brivevex.mbanking2.activity.account.uiController.PageTimeDepositSyariah);
        // its tenor, from the day it was opened to maturity
        if (deposit.equals("3004000036"))
            assertTrue(OpenAccountTest.shows(page), OpenAccountTest.shows(page).contains("31 Jan 2025") && OpenAccountTest.shows(page).contains("72 " + page.getString(R.string.mb2_ao_lbl_tenorMonths)));
        clickText(page, page.getString(R.string.mb2_break_td_button));
        BreakTDConfirmationActivity confirm = next(page, BreakTDConfirmationActivity.class).get();
        String shown = OpenAccountTest.shows(confirm);
        for (String amount : amounts) assertTrue(shown, shown.contains(amount));
        return confirm;
    }
}
