package com.norlanix.brivevex.mbanking2.activity.account;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertTrue;


import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account details the overview opens (a savings account's history and e-statements, a credit
 * card's), and the reward points and portfolio composition the host's dashboard opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailTest {

    /** The host's balance tile: the accounts it has (or owes) in rupiah, then the one tapped. */
    private static ShareDetailActivity detail(boolean owe, String row) {
        MBankingStandIn.login("budi01", "budi1234");
        AccountViewActivity overview = MBankingStandIn.open(AccDataPassingBean.newInstance(MBModules.MBModuleAccountOverview, owe, "IDR", "0"), AccountViewActivity.class).get();
        await(() -> texts(overview).contains(row));
        clickText(overview, row);
        return next(overview, ShareDetailActivity.class).get();
    }

    @Test
    public void savingsAccountShowsItsHistory() {
        ShareDetailActivity savings = detail(false, "1001000011");
        await(() -> texts(savings).contains("SALARY MAY"));
        assertTrue(texts(savings), texts(savings).contains("ATM WITHDRAWAL"));
    }

    @Test
    public void eStatementsOfTheLastMonthsAreListed() {
        ShareDetailActivity savings = detail(false, "1001000011");
        MBankingStandIn.clickImage(savings, R.drawable.ic_docs_dark);
        EStatementActivity statements = next(savings, EStatementActivity.class).get();
        // two years of months, the last month first
        java.util.Calendar lastMonth = java.util.Calendar.getInstance();
        lastMonth.add(java.util.Calendar.MONTH, -1);
        String month = new java.text.SimpleDateFormat("MMMM", java.util.Locale.ENGLISH).format(lastMonth.getTime());
        assertTrue(texts(statements), texts(statements).contains(String.valueOf(lastMonth.get(java.util.Calendar.YEAR)) + "\n" + month));
    }

    @Test
    public void creditCardShowsItsNumberAndPinChange() {
        ShareDetailActivity card = detail(true, "Credit Card Titanium");
        await(() -> texts(card).contains("5521-0098-7654-3210"));
        assertTrue(texts(card), texts(card).contains(card.getString(R.string.mb2_ao_lbl_changePin)));
    }

    @Test
    public void rewardPointsShowTheCustomersPoints() {
        MBankingStandIn.login("budi01", "budi1234");
        ShareDetailActivity points = MBankingStandIn.open(MBModules.MBModulePoints, ShareDetailActivity.class).get();
        MBankingStandIn.settle();
        // The points the customer holds now (other tests may convert some).
        long held = com.lib.ocbcnispcore.StandIn.server().bank.customer("budi01").points;
        assertTrue(texts(points), texts(points).contains(String.format(java.util.Locale.US, "%,d", held)));
    }

    @Test
    public void compositionSharesTheBalancesByCurrency() {
        MBankingStandIn.login("budi01", "budi1234");
        PieChartActivity chart = MBankingStandIn.open(AccDataPassingBean.newInstance(MBModules.MBModuleComposition, false, "IDR", "0"), PieChartActivity.class).get();
        // what the customer owes (the card's outstanding), and has in rupiah and dollars
        await(() -> texts(chart).contains("1,750,000.00"));
        assertTrue(texts(chart), texts(chart).contains("USD") && texts(chart).contains("%"));
    }
}
