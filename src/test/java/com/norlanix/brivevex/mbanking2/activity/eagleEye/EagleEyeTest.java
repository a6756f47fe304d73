package com.norlanix.brivevex.mbanking2.activity.eagleEye;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertTrue;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The investment portfolio as the host's wealth menu opens it: every fund, bond and policy the
 * customer holds, valued at today's prices, and a fund's, a bond's and a unit link policy's details
 * (its funds, and one fund's purchase); a customer with no investment account is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class EagleEyeTest {

    @Test
    public void portfoliosValuedAtTodaysPrices() {
        MBankingStandIn.login("budi01", "budi1234");
        EagleEyeActivity portfolio = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleEagleEye, EagleEyeActivity.class).get();
        // search tapped before the list has come does nothing
        ((android.view.ViewGroup) portfolio.findViewById(R.id.llRight)).getChildAt(1).performClick();
        settle();
        String shown = texts(portfolio);
        // the equity fund's units at its NAV of 2,750.10 (1,000 bought for 2,500,000 at the start; other tests trade them)
        com.brivevex.stubserver.Wealth.Investor budi = com.lib.ocbcnispcore.StandIn.server().bank.customer("budi01").investor;
        com.brivevex.stubserver.Wealth.Holding equity = null;
        for (com.brivevex.stubserver.Wealth.Holding h : budi.funds) if (h.fund.equals("EQF01")) equity = h;
        java.math.BigDecimal value = equity.units.multiply(new java.math.BigDecimal("2750.10"));
        String worth = String.format("%,.2f", value);
        assertTrue(shown, shown.contains("STAND-IN EQUITY FUND"));
        assertTrue(shown, shown.contains(worth));
        assertTrue(shown, shown.contains(String.format("%,.2f", value.subtract(equity.cost).abs())));
        // FR0100's nominal at 101.25, and what that gains on its cost
        String bond = null, gain = null;
        for (com.brivevex.stubserver.Wealth.BondHolding b : budi.bonds)
            if (b.series.equals("FR0100")) {
                bond = String.format("%,.2f", b.nominal.multiply(new java.math.BigDecimal("1.0125")));
                gain = String.format("%,.2f", b.nominal.multiply(new java.math.BigDecimal("1.0125")).subtract(b.cost).abs());
            }
        assertTrue(shown, shown.contains(bond));
        // the unit link policy, worth what the units its premiums bought are worth today
        assertTrue(shown, shown.contains("UL2024000202") && shown.contains("35,403,100.00"));

        clickText(portfolio, "STAND-IN EQUITY FUND");
        ShareEagleEyeActivity detail = next(portfolio, ShareEagleEyeActivity.class).get();
        settle();
        shown = texts(detail);
        assertTrue(shown, shown.contains(worth));

        // the bond's own page: today's price, what it gains or loses (other tests buy it dearer), the purchase booked today
        clickText(portfolio, "FR0100");
        ShareEagleEyeActivity bondDetail = next(portfolio, ShareEagleEyeActivity.class).get();
        settle();
        shown = texts(bondDetail);
        assertTrue(shown, shown.contains("101.25") && shown.contains(gain)
                && shown.contains(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH))));

        // the unit link policy's page: each fund it holds at today's price; one fund's page, what the premiums bought of it
        clickText(portfolio, "UL2024000202");
        ShareEagleEyeActivity policy = next(portfolio, ShareEagleEyeActivity.class).get();
        settle();
        shown = texts(policy);
        assertTrue(shown, shown.contains("STAND-IN FIXED INCOME FUND") && shown.contains("18,902,500.00")
                && shown.contains("STAND-IN EQUITY FUND") && shown.contains("16,500,600.00"));
        clickText(policy, "STAND-IN FIXED INCOME FUND");
        ShareEagleEyeActivity fund = next(policy, ShareEagleEyeActivity.class).get();
        settle();
        shown = texts(fund);
        assertTrue(shown, shown.contains("18,902,500.00") && shown.contains("18,000,000.00") && !shown.contains("16,500,600.00"));

        // dewi holds the money market fund alone, at its NAV of 1,523.45
        MBankingStandIn.login("dewi03", "dewi2468");
        EagleEyeActivity dewis = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleEagleEye, EagleEyeActivity.class).get();
        settle();
        java.math.BigDecimal units = com.lib.ocbcnispcore.StandIn.server().bank.customer("dewi03").investor.funds.get(0).units;
        shown = texts(dewis);
        assertTrue(shown, shown.contains("STAND-IN MONEY MARKET FUND") && !shown.contains("STAND-IN EQUITY FUND")
                && shown.contains(String.format("%,.2f", units.multiply(new java.math.BigDecimal("1523.45")))));

        // eko has never invested: the bank refuses his portfolio, and the screen lists nothing
        com.brivevex.stubserver.Bank.Customer eko = com.lib.ocbcnispcore.StandIn.server().bank.customer("eko05");
        org.junit.Assert.assertNull(eko.investor);
        MBankingStandIn.login("eko05", eko.password);
        EagleEyeActivity ekos = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleEagleEye, EagleEyeActivity.class).get();
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains("You have no investment account yet"));
        org.junit.Assert.assertNull(((androidx.recyclerview.widget.RecyclerView) ekos.findViewById(R.id.rvEagEyeView)).getAdapter());
    }
}
