package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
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
 * Government bonds on the primary market as the host's wealth menu opens them: an investor with
 * an SID registers for bonds; a registered investor orders the bond on offer, or redeems a held
 * bond early.
 */
@RunWith(RobolectricTestRunner.class)
public class SunRetailTest {

    private static PrimaryBondActivity bonds() {
        MBankingStandIn.login("budi01", "budi1234");
        SunRetailIntroActivity intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleSunRetail, SunRetailIntroActivity.class).get();
        PrimaryBondActivity bonds = next(intro, PrimaryBondActivity.class).get();
        settle();
        return bonds;
    }

    @Test
    public void registerAsInvestor() {
        MBankingStandIn.login("dewi03", "dewi2468");
        SunRetailIntroActivity intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleSunRetail, SunRetailIntroActivity.class).get();
        settle();
        clickText(intro, intro.getString(R.string.mb2_dialog_continue));
        RegisterAsInvestorActivity register = next(intro, RegisterAsInvestorActivity.class).get();
        String shown = texts(register);
        assertTrue(shown, shown.contains("DEWI LESTARI"));
        assertTrue(shown, shown.contains("IDD0908850104"));
    }

    @Test
    public void orderTheBondOnOffer() {
        PrimaryBondActivity bonds = bonds();
        click(bonds, R.id.llOrderBond);
        OrderActivity order = next(bonds, OrderActivity.class).get();
        settle();
        assertTrue(texts(order), texts(order).contains("ORI027"));
    }

    @Test
    public void earlyRedemption() {
        PrimaryBondActivity bonds = bonds();
        click(bonds, R.id.llEarlyRedemption);
        EarlyRedemptionAvailableActivity redeem = next(bonds, EarlyRedemptionAvailableActivity.class).get();
        settle();
        assertTrue(texts(redeem), texts(redeem).contains("ORI025"));
    }
}
