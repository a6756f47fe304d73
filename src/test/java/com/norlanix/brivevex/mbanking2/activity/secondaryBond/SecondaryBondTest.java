package com.norlanix.brivevex.mbanking2.activity.secondaryBond;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyChooseProductActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyChooseRelatedAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyInputActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyInputConfirmActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyTncActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellChooseProductActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellChooseRelatedAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellInputActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellInputConfirmActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellTncActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

import static com.norlanix.brivevex.mbanking2.activity.openAccount.SavingsOpeningTest.verify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Bonds on the secondary market as the host's wealth menu opens them: the nominal held, a bond
 * bought at the bank's price, and the bonds held to sell.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondaryBondTest {

    private static SecondaryBondMainActivity open(String user, String password) {
        MBankingStandIn.login(user, password);
        SecondaryBondMainActivity bonds = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleSecondaryBond, SecondaryBondMainActivity.class).get();
        settle();
        return bonds;
    }

    private static SecondaryBondMainActivity bonds() {
        SecondaryBondMainActivity bonds = open("budi01", "budi1234");
        // FR0100 is the only secondary-market bond held
        assertTrue(texts(bonds), texts(bonds).contains(String.format("%,.2f", nominal("budi01", "FR0100"))));
        return bonds;
    }

    /**
     * FR0098, new to dewi, bought at the bank's price of 103.10% (its coupon of 7.125% yields 6.91%)
     * from her savings, under the bond's minimum refused; then more of the FR0100 budi holds, at
     * 101.25% (yielding 6.54%), paid from his current account. Each settles today.
     */
    @Test
    public void buy() {
        bought("dewi03", "dewi2468", "FR0098", "1004000010", true, "5000000", 5_155_000, "(YTM6.91%)");
        bought("budi01", "budi1234", "FR0100", "1001000029", false, "2000000", 2_025_000, "(YTM6.54%)");
    }

    /** The nominal of the series bought from the account and held, its cost debited; an amount under the bond's minimum refused first, if asked. */
    private static void bought(String user, String password, String series, String account, boolean underMinimumFirst, String nominal, double cost, String yield) {
        SecondaryBondMainActivity bonds = open(user, password);
        double before = MBankingStandIn.balance(bonds, account);
        java.math.BigDecimal held = nominal(user, series);
        clickText(bonds, bonds.getString(R.string.mb2_sb_landing_lbl_btn_buy));
        BuyChooseProductActivity buy = next(bonds, BuyChooseProductActivity.class).get();
        settle();
        clickText(buy, series);
        BuyChooseRelatedAccountActivity accounts = next(buy, BuyChooseRelatedAccountActivity.class).get();
        clickText(accounts, account);
        BuyInputActivity input = next(accounts, BuyInputActivity.class).get();
        assertTrue(texts(input), texts(input).contains(yield));
        if (underMinimumFirst) {
            ((GreatMBInputLayout) input.findViewById(R.id.gilInputAmt)).getContentInput().setText("500000");
            click(input, R.id.gbvContinue);
            String minimum = input.getString(R.string.mb2_sb_buy_input_lbl_input_amount_less_than_min_amount, "IDR", "1,000,000.00");
            assertTrue(texts(input), texts(input).contains(minimum));
            clickText(input, input.getString(R.string.mb2_dialog_ok));
            assertTrue(shadowOf(input).getNextStartedActivity() == null);
        }
        ((GreatMBInputLayout) input.findViewById(R.id.gilInputAmt)).getContentInput().setText(nominal);
        click(input, R.id.gbvContinue);
        BuyInputConfirmActivity confirm = next(input, BuyInputConfirmActivity.class).get();
        String total = String.format("%,.2f", cost);
        assertTrue(texts(confirm), texts(confirm).contains(total) && texts(confirm).contains(yield)
                && texts(confirm).contains(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy", java.util.Locale.ENGLISH))));
        click(confirm, R.id.gbvContinue);
        BuyReceiptActivity receipt = next(verify(next(confirm, BuyTncActivity.class).get(), R.id.gobvConfirm), BuyReceiptActivity.class).get();
        assertTrue(texts(receipt), texts(receipt).contains(total));
        assertEquals(before - cost, MBankingStandIn.balance(receipt, account), 0.001);
        assertEquals(held.doubleValue() + Double.parseDouble(nominal), nominal(user, series).doubleValue(), 0.001);
    }

    /** dewi's confirmation of 5,000,000 FR0098 from her savings still shown after the screen is recreated (a rotation, say). */
    @Test
    public void buyConfirmationRecreated() {
        SecondaryBondMainActivity bonds = open("dewi03", "dewi2468");
        clickText(bonds, bonds.getString(R.string.mb2_sb_landing_lbl_btn_buy));
        BuyChooseProductActivity buy = next(bonds, BuyChooseProductActivity.class).get();
        settle();
        clickText(buy, "FR0098");
        BuyChooseRelatedAccountActivity accounts = next(buy, BuyChooseRelatedAccountActivity.class).get();
        clickText(accounts, "1004000010");
        BuyInputActivity input = next(accounts, BuyInputActivity.class).get();
        ((GreatMBInputLayout) input.findViewById(R.id.gilInputAmt)).getContentInput().setText("5000000");
        click(input, R.id.gbvContinue);
        BuyInputConfirmActivity confirm = next(input, BuyInputConfirmActivity.class).recreate().get();
        assertTrue(texts(confirm), texts(confirm).contains(String.format("%,.2f", 5_155_000d)));
    }

    /**
     * budi's FR0100 sold at the bank's price of 100.75%: 5,000,000 paid into his savings (more than
     * held refused first), then 2,000,000 into his current account; the nominal held less each time.
     */
    @Test
    public void sell() {
        sold("1001000011", true, "5000000", 5_037_500);
        sold("1001000029", false, "2000000", 2_015_000);
    }

    /** The nominal of budi's FR0100 sold into the account, the proceeds paid in; more than held refused first, if asked. */
    private static void sold(String account, boolean overHeldFirst, String nominal, double proceeds) {
        SecondaryBondMainActivity bonds = bonds();
        double before = MBankingStandIn.balance(bonds, account);
        java.math.BigDecimal held = nominal("budi01", "FR0100");
        clickText(bonds, bonds.getString(R.string.mb2_sb_landing_lbl_btn_sell));
        SellChooseProductActivity sell = next(bonds, SellChooseProductActivity.class).get();
        settle();
        assertFalse(texts(sell), texts(sell).contains("FR0098"));
        clickText(sell, "FR0100");
        SellChooseRelatedAccountActivity accounts = next(sell, SellChooseRelatedAccountActivity.class).get();
        clickText(accounts, account);
        SellInputActivity input = next(accounts, SellInputActivity.class).get();
        android.view.View deal = input.findViewById(R.id.llRedeemableContainer);
        assertTrue(MBankingStandIn.first(deal, GreatMBCheckBoxView.class).performClick());
        GreatMBInputLayout amount = MBankingStandIn.first(deal, GreatMBInputLayout.class);
        if (overHeldFirst) {
            amount.getContentInput().setText(held.add(java.math.BigDecimal.ONE).toPlainString());
            assertTrue(texts(input), texts(input).contains(input.getString(R.string.mb2_sb_sell_input_lbl_input_amount_bigger_than_value_value, "IDR",
                    String.format("%,.2f", held))));
            assertFalse(input.findViewById(R.id.gbvContinue).isEnabled());
        }
        amount.getContentInput().setText(nominal);
        click(input, R.id.gbvContinue);
        SellInputConfirmActivity confirm = next(input, SellInputConfirmActivity.class).get();
        String total = String.format("%,.2f", proceeds);
        // the deal's card: the nominal sold, not all that is held
        assertTrue(texts(confirm), texts(confirm).contains(total) && texts(confirm).contains("IDR" + String.format("%,.2f", Double.parseDouble(nominal)))
                && !texts(confirm).contains("IDR" + String.format("%,.2f", held)));
        click(confirm, R.id.gbvContinue);
        SellReceiptActivity receipt = next(verify(next(confirm, SellTncActivity.class).get(), R.id.gobvConfirm), SellReceiptActivity.class).get();
        assertTrue(texts(receipt), texts(receipt).contains(total));
        assertEquals(before + proceeds, MBankingStandIn.balance(receipt, account), 0.001);
        assertEquals(held.doubleValue() - Double.parseDouble(nominal), nominal("budi01", "FR0100").doubleValue(), 0.001);
    }

    /** A bond budi does not hold, opened from the search: its details show, though the server sends no performance figures. */
    @Test
    public void notOwnedBondDetails() {
        SecondaryBondMainActivity bonds = open("budi01", "budi1234");
        MBankingStandIn.clickImage(bonds, R.drawable.ic_search);
        SecondaryBondBrowseActivity browse = next(bonds, SecondaryBondBrowseActivity.class).get();
        clickText(browse, "FR0098");
        SecondaryBondNotOwnedProductDetailActivity detail = next(browse, SecondaryBondNotOwnedProductDetailActivity.class).get();
        assertTrue(texts(detail), texts(detail).contains("GOVERNMENT BOND FR0098") && texts(detail).contains("7.125%"));
    }

    /** The nominal of the series the customer holds at the bank. */
    private static java.math.BigDecimal nominal(String user, String series) {
        com.brivevex.stubserver.Wealth.Investor investor = com.lib.ocbcnispcore.StandIn.server().bank.customer(user).investor;
        for (com.brivevex.stubserver.Wealth.BondHolding b : investor.bonds) if (b.series.equals(series)) return b.nominal;
        return java.math.BigDecimal.ZERO;
    }
}
