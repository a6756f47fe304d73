package com.norlanix.brivevex.mbanking2.activity.eagleEye;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertTrue;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The investment portfolio as the host's wealth menu opens it: every fund, bond and policy the
 * customer holds, valued at today's prices, and one holding's details.
 */
@RunWith(RobolectricTestRunner.class)
public class EagleEyeTest {

    @Test
    public void portfolioValuedAtTodaysPrices() {
        MBankingStandIn.login("budi01", "budi1234");
        EagleEyeActivity portfolio = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleEagleEye, EagleEyeActivity.class).get();
        settle();
        String shown = texts(portfolio);
        // 1,000 units of the equity fund at its NAV of 2,750.10, bought for 2,500,000
        assertTrue(shown, shown.contains("STAND-IN EQUITY FUND"));
        assertTrue(shown, shown.contains("2,750,100.00"));
        assertTrue(shown, shown.contains("250,100.00"));
        // 10,000,000 nominal of FR0100 at 101.25
        assertTrue(shown, shown.contains("10,125,000.00"));
        assertTrue(shown, shown.contains("UL2024000202"));

        clickText(portfolio, "STAND-IN EQUITY FUND");
        ShareEagleEyeActivity detail = next(portfolio, ShareEagleEyeActivity.class).get();
        settle();
        shown = texts(detail);
        assertTrue(shown, shown.contains("2,750,100.00"));
    }
}
