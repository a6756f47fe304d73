package com.norlanix.brivevex.mbanking2.activity.secondaryBond;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyChooseProductActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellChooseProductActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Bonds on the secondary market as the host's wealth menu opens them: the nominal held, the bonds
 * the bank offers to buy, and the bonds held to sell.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondaryBondTest {

    private static SecondaryBondMainActivity bonds() {
        MBankingStandIn.login("budi01", "budi1234");
        SecondaryBondMainActivity bonds = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleSecondaryBond, SecondaryBondMainActivity.class).get();
        settle();
        // FR0100 is the only secondary-market bond held
        assertTrue(texts(bonds), texts(bonds).contains("10,000,000.00"));
        return bonds;
    }

    @Test
    public void buy() {
        SecondaryBondMainActivity bonds = bonds();
        clickText(bonds, bonds.getString(R.string.mb2_sb_landing_lbl_btn_buy));
        BuyChooseProductActivity buy = next(bonds, BuyChooseProductActivity.class).get();
        settle();
        assertTrue(texts(buy), texts(buy).contains("FR0098"));
    }

    @Test
    public void sell() {
        SecondaryBondMainActivity bonds = bonds();
        clickText(bonds, bonds.getString(R.string.mb2_sb_landing_lbl_btn_sell));
        SellChooseProductActivity sell = next(bonds, SellChooseProductActivity.class).get();
        settle();
        assertTrue(texts(sell), texts(sell).contains("FR0100"));
        assertFalse(texts(sell), texts(sell).contains("FR0098"));
    }
}
