package com.norlanix.brivevex.mbanking2.activity.openAccount;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.choose;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaAdditionalInfoActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaChooseCardActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaTnCActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanChooseSOFActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanInterestRateActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanNoSavingAccActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savings.OASavingsGetStartActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.lib.ocbcnispcore.StandIn;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The open-account product list, as the host's menu opens it, and the product tiles it routes. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountTest {

    static OpenAccountActivity products() {
        MBankingStandIn.login("budi01", "budi1234");
        return MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleOpenAccount, OpenAccountActivity.class).get();
    }

    /**
     * The bank's products by section on budi's list. siti, who has no Taka plan, taps Nyala: she
     * is told to open a plan first, and the page's button brings her back to the list, which
     * routes her on to Taka; her plan of 1,500,000 a month paid from her only account, the
     * receipt's OK routes her on to Nyala, which she opens without the card it offers. eko, who
     * holds no account, is asked on Taka's rate for a savings account first: his yes keeps his
     * plan and routes him on to Tanda 360, which he leaves; Nyala tells him to open an account
     * first, and its button routes him on to Tanda 360, which he opens. His account back, Taka
     * brings his kept plan back at the accounts to pay from, and the plan is opened from it. Without
     * his accounts again, his plan to reach 18,000,000 in a year is kept by his No, which leaves
     * the module; with them, Taka brings it back at the accounts to pay from, and it is opened at
     * 1,500,000 a month. Between the bank's cut-off hours
     * a deposit can't be opened: its tile shows the bank's message and opens nothing.
     */
    @Test
    public void productsRoutedToTheirFlows() {
        java.util.List<Runnable> restore = new java.util.ArrayList<>();
        restore.add(MBankingStandIn.seededAccountsOnly("siti02"));
        restore.add(MBankingStandIn.seededAccountsOnly("eko05"));
        try {
            routed();
        } finally {
            restore.forEach(Runnable::run);
        }
    }

    private static void routed() {
        OpenAccountActivity list = products();
        MBankingStandIn.await(() -> texts(list).contains("Private Banking"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("Tanda 360 Savings") && shown.contains("Online Time Deposit") && shown.contains("Private Banking"));
        assertTrue(shown, shown.indexOf("SAVINGS") < shown.indexOf("TIME DEPOSIT") && shown.indexOf("TIME DEPOSIT") < shown.indexOf("PRIORITY BANKING"));

        MBankingStandIn.login("siti02", "siti5678");
        ActivityController<OpenAccountActivity> sitis = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleOpenAccount, OpenAccountActivity.class);
        clickText(sitis.get(), "Nyala Digital Savings");
        NyalaIntroActivity intro = next(sitis.get(), NyalaIntroActivity.class).get();
        MBankingStandIn.settle();
        click(intro, R.id.gobvBtnRegister);
        NyalaGetStartedActivity requirements = next(intro, NyalaGetStartedActivity.class).get();
        shows(requirements);
        click(requirements, R.id.gobvBtnRegister);
        NyalaErrorActivity error = next(requirements, NyalaErrorActivity.class).get();
        assertEquals(NyalaErrorActivity.KEY_DATA_STATUS_ERROR_7, error.getIntent().getStringExtra("KEY_DATA_STATUS_ERROR"));
        assertTrue(shows(error).contains(error.getString(R.string.mb2_nyala_error_7_title)));
        try {
            click(error, R.id.gbvError);
            MBankingStandIn.started(error, OpenAccountActivity.class);
            sitis.pause().resume();
            OASavingPlanGetStartActivity taka = next(sitis.get(), OASavingPlanGetStartActivity.class).get();
            shows(taka);
            OASavingPlanReceiptActivity receipt = SavingsOpeningTest.takaFromItsRate(
                    SavingsOpeningTest.takaRate(SavingsOpeningTest.takaAmount(taka, false), "1500000"), null);
            assertEquals(1_500_000, SavingsOpeningTest.opened("siti02", "Taka").get(0).balance.doubleValue(), 0.001);
            click(receipt, R.id.btnOk);
            MBankingStandIn.started(receipt, OpenAccountActivity.class);
            sitis.pause().resume();
            intro = next(sitis.get(), NyalaIntroActivity.class).get();
        } finally {
            BaseOpenAccountActivity.isFromNyala = false;
        }
        MBankingStandIn.settle();
        click(intro, R.id.gobvBtnRegister);
        requirements = next(intro, NyalaGetStartedActivity.class).get();
        MBankingStandIn.settle();
        click(requirements, R.id.gobvBtnRegister);
        NyalaAdditionalInfoActivity info = next(requirements, NyalaAdditionalInfoActivity.class).get();
        // Continue is disabled until the e-mail, source of fund and purpose are given
        assertFalse(info.findViewById(R.id.gbnContinue).isEnabled());
        ((GreatMBInputLayout) info.findViewById(R.id.gilEmailAddress)).getContentInput().setText("siti@mail.example");
        click(info, R.id.gtlSourceOfFund);
        choose("Salary");
        click(info, R.id.gtlPurposeOfAccount);
        choose("Savings");
        assertTrue(info.findViewById(R.id.gbnContinue).isEnabled());
        click(info, R.id.gbnContinue);
        NyalaChooseCardActivity card = next(info, NyalaChooseCardActivity.class).get();
        assertTrue(shows(card).contains("Everyday spending with cashback"));
        click(card, R.id.gobvBtnSkip);
        NyalaTnCActivity terms = next(card, NyalaTnCActivity.class).get();
        shows(next(SavingsOpeningTest.verify(terms, R.id.gobvConfirm), NyalaAckActivity.class).get());
        assertEquals("ETB_NYALA_IND", SavingsOpeningTest.opened("siti02", "Nyala").get(0).productCode);

        com.brivevex.stubserver.Bank.Customer eko = StandIn.server().bank.customer("eko05");
        java.util.List<com.brivevex.stubserver.Bank.Account> held = new java.util.ArrayList<>(eko.accounts);
        synchronized (StandIn.server().bank) {
            eko.accounts.clear();
        }
        try {
            MBankingStandIn.login("eko05", "eko135");
            ActivityController<OpenAccountActivity> ekos = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleOpenAccount, OpenAccountActivity.class);
            clickText(ekos.get(), "Taka Savings Plan");
            OASavingPlanGetStartActivity taka = next(ekos.get(), OASavingPlanGetStartActivity.class).get();
            MBankingStandIn.settle();
            OASavingPlanInterestRateActivity rate = SavingsOpeningTest.takaRate(SavingsOpeningTest.takaAmount(taka, false), "2000000");
            click(rate, R.id.gobvContinue);
            OASavingPlanNoSavingAccActivity noAccount = next(rate, OASavingPlanNoSavingAccActivity.class).get();
            String asks = shows(noAccount);
            assertTrue(asks, asks.contains(noAccount.getString(R.string.mb2_ut_lbl_Yes)) && asks.contains(noAccount.getString(R.string.mb2_ut_lbl_No)));
            click(noAccount, R.id.gobvYes);
            MBankingStandIn.started(noAccount, OpenAccountActivity.class);
            ekos.pause().resume();
            next(ekos.get(), OASavingsGetStartActivity.class);
            MBankingStandIn.settle();

            clickText(ekos.get(), "Nyala Digital Savings");
            NyalaIntroActivity ekosNyala = next(ekos.get(), NyalaIntroActivity.class).get();
            MBankingStandIn.settle();
            click(ekosNyala, R.id.gobvBtnRegister);
            NyalaErrorActivity noSavings = next(ekosNyala, NyalaErrorActivity.class).get();
            assertTrue(shows(noSavings).contains(noSavings.getString(R.string.mb2_nyala_error_1_title)));
            click(noSavings, R.id.gbvError);
            MBankingStandIn.started(noSavings, OpenAccountActivity.class);
            ekos.pause().resume();
            OASavingsGetStartActivity tanda360 = next(ekos.get(), OASavingsGetStartActivity.class).get();
            MBankingStandIn.settle();
            shows(SavingsOpeningTest.tanda360(tanda360, null, i -> SavingsOpeningTest.sourceAndPurpose(i, "Salary", "Savings")));
            assertEquals(5, SavingsOpeningTest.opened("eko05", "Tanda 360").size());
            assertTrue(SavingsOpeningTest.opened("eko05", "Taka").isEmpty());

            synchronized (StandIn.server().bank) {
                eko.accounts.addAll(0, held);
            }
            clickText(ekos.get(), "Taka Savings Plan");
            OASavingPlanChooseSOFActivity sources = next(ekos.get(), OASavingPlanChooseSOFActivity.class).get();
            MBankingStandIn.settle();
            SavingsOpeningTest.takaFromItsSources(sources, "1005000013");
            assertEquals(2_000_000, SavingsOpeningTest.opened("eko05", "Taka").get(0).balance.doubleValue(), 0.001);
            assertEquals(3_000_000, held.get(0).balance.doubleValue(), 0.001);

            java.util.List<com.brivevex.stubserver.Bank.Account> all = new java.util.ArrayList<>(eko.accounts);
            synchronized (StandIn.server().bank) {
                eko.accounts.clear();
            }
            clickText(ekos.get(), "Taka Savings Plan");
            taka = next(ekos.get(), OASavingPlanGetStartActivity.class).get();
            MBankingStandIn.settle();
            rate = SavingsOpeningTest.takaRate(SavingsOpeningTest.takaAmount(taka, true), "18000000");
            click(rate, R.id.gobvContinue);
            noAccount = next(rate, OASavingPlanNoSavingAccActivity.class).get();
            MBankingStandIn.settle();
            click(noAccount, R.id.gobvNo);
            MBankingStandIn.started(noAccount, LandingMBActivity.class);
            assertEquals(18_000_000, Double.parseDouble((String) eko.takaPlan.get("targetAmount")), 0.001);
            synchronized (StandIn.server().bank) {
                eko.accounts.addAll(all);
            }
            ekos = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleOpenAccount, OpenAccountActivity.class);
            clickText(ekos.get(), "Taka Savings Plan");
            sources = next(ekos.get(), OASavingPlanChooseSOFActivity.class).get();
            MBankingStandIn.settle();
            SavingsOpeningTest.takaFromItsSources(sources, "1005000013");
            assertEquals(1_500_000, SavingsOpeningTest.opened("eko05", "Taka").get(1).balance.doubleValue(), 0.001);
            assertEquals(1_500_000, held.get(0).balance.doubleValue(), 0.001);
            assertNull(eko.takaPlan);
        } finally {
            synchronized (StandIn.server().bank) {
                eko.accounts.removeAll(held);
                eko.accounts.addAll(0, held);
            }
        }

        com.brivevex.stubserver.Bank bank = StandIn.server().bank;
        String start = bank.cutOffStart, end = bank.cutOffEnd;
        java.time.LocalTime now = java.time.LocalTime.now();
        bank.cutOffStart = clock(now.minusMinutes(5));
        bank.cutOffEnd = clock(now.plusMinutes(60));
        try {
            OpenAccountActivity closed = products();
            clickText(closed, "Online Time Deposit");
            assertTrue(MBankingStandIn.alert().contains("Time deposits can't be opened between " + bank.cutOffStart));
            android.content.Intent opened = org.robolectric.Shadows.shadowOf(closed).peekNextStartedActivity();
            assertTrue(opened == null || opened.getComponent() == null);
        } finally {
            bank.cutOffStart = start;
            bank.cutOffEnd = end;
        }
    }

    /** The time as the bank writes its cut-off hours ("11.30 PM"). */
    private static String clock(java.time.LocalTime t) {
        return String.format(java.util.Locale.ENGLISH, "%d.%02d %s", t.getHour() % 12, t.getMinute(), t.getHour() >= 12 ? "PM" : "AM");
    }

    public static String shows(Activity screen) {
        MBankingStandIn.settle();
        String shown = texts(screen);
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + shown);
        assertTrue(shown, !screen.isFinishing() && shown.trim().length() > 0);
        return shown;
    }
}
