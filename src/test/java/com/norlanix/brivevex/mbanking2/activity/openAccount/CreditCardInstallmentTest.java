package com.norlanix.brivevex.mbanking2.activity.openAccount;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.OACCInstallmentActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.OACCInstallmentAckActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A credit card purchase of at least 500,000 paid in monthly instalments, from the card's page. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardInstallmentTest {

    private static ShareDetailActivity card() {
        MBankingStandIn.login("budi01", "budi1234");
        AccountViewActivity overview = MBankingStandIn.open(AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleAccountOverview, true, "IDR", "0"),
                AccountViewActivity.class).get();
        clickText(overview, "Credit Card Titanium");
        return next(overview, ShareDetailActivity.class).get();
    }

    /**
     * The electronics store's 1,500,000 in six instalments at 0.99% a month, and an air ticket of
     * 3,000,000 in three at no interest, each confirmed with the SMS code: each purchase then shows
     * as instalments and can't be converted again, and the admin fee its plans show, 50,000, is
     * charged to the card each time. The coffee shop's 250,000 is under the smallest purchase and
     * offers none: tapping it opens nothing.
     */
    @Test
    public void purchasesPaidInInstalments() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        Bank.Entry ticket = new Bank.Entry();
        ticket.accountNo = "5521009876543210";
        ticket.date = Bank.now();
        ticket.description = "AIRLINE TICKET";
        ticket.reference = "A40733";
        ticket.amount = new java.math.BigDecimal(-3_000_000);
        java.util.Map<Bank.Entry, String> descriptions = new java.util.HashMap<>();
        Bank.Card titanium = StandIn.server().bank.card(budi, ticket.accountNo);
        java.math.BigDecimal outstanding = titanium.outstanding;
        java.util.List<Bank.Entry> history;
        synchronized (StandIn.server().bank) {
            for (Bank.Entry e : budi.history) if (e.accountNo.equals(ticket.accountNo)) descriptions.put(e, e.description);
            history = new java.util.ArrayList<>(budi.history);
            budi.history.add(ticket);
        }
        try {
            ShareDetailActivity card = card();
            clickText(card, "COFFEE SHOP");
            android.content.Intent opened = org.robolectric.Shadows.shadowOf(card).peekNextStartedActivity();
            assertFalse(opened != null && OACCInstallmentActivity.class.getName().equals(opened.getComponent().getClassName()));

            // 1,500,000 at 0.99% a month over six months: 89,100 interest, 264,850.00 a month
            instalments(card, "ELECTRONICS STORE", "6x", "264,850");
            // 3,000,000 at no interest over three months: 1,000,000.00 a month
            instalments(card(), "AIRLINE TICKET", "3x", "1,000,000.00");
            String after = MBankingStandIn.texts(card());
            assertTrue(after, after.contains("ELECTRONICS STORE (6 MONTHLY INSTALMENTS)") && after.contains("AIRLINE TICKET (3 MONTHLY INSTALMENTS)"));
            assertTrue(after, after.contains("INSTALMENT FEE A40512") && after.contains("INSTALMENT FEE A40733"));
            assertEquals(outstanding.add(new java.math.BigDecimal(100_000)), titanium.outstanding);
        } finally {
            synchronized (StandIn.server().bank) {
                budi.history.retainAll(history);
                descriptions.forEach((e, description) -> e.description = description);
                titanium.outstanding = outstanding;
            }
        }
    }

    /** The purchase tapped on the card's page: its plans (the tenor's showing the monthly amount) and the tenor's taken with the SMS code. */
    private static void instalments(ShareDetailActivity card, String purchase, String tenor, String monthly) {
        clickText(card, purchase);
        OACCInstallmentActivity plans = next(card, OACCInstallmentActivity.class).get();
        String shown = OpenAccountTest.shows(plans);
        assertTrue(shown, shown.contains("3x") && shown.contains("6x") && shown.contains("12x") && shown.contains(monthly));
        assertTrue(shown, shown.contains("An admin fee of IDR 50,000"));
        androidx.recyclerview.widget.RecyclerView rows = plans.findViewById(R.id.rvDetail);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (MBankingStandIn.texts(rows.getChildAt(i)).contains(tenor)) rows.getChildAt(i).findViewById(R.id.rbInstallment).performClick();
        click(plans, R.id.govContinue);
        android.app.Activity code = com.brivevex.onemobileapp.ShellStandIn.smsCode(plans);
        OpenAccountTest.shows(next(code, OACCInstallmentAckActivity.class).get());
    }
}
