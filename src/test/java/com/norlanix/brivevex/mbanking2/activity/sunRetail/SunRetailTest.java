package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Government bonds on the primary market as the host's wealth menu opens them: an investor with
 * an SID registers for bonds; a registered investor orders the bond on offer (paid from the
 * related account), or redeems a held bond early.
 */
@RunWith(RobolectricTestRunner.class)
public class SunRetailTest {

    private static PrimaryBondActivity bonds() {
        return bonds("budi01", "budi1234");
    }

    private static PrimaryBondActivity bonds(String user, String password) {
        MBankingStandIn.login(user, password);
        SunRetailIntroActivity intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleSunRetail, SunRetailIntroActivity.class).get();
        PrimaryBondActivity bonds = next(intro, PrimaryBondActivity.class).get();
        settle();
        return bonds;
    }

    /**
     * dewi registers as a bond investor: an e-mail address without its domain is refused; her first
     * savings account then settles her bonds. Registered, she changes it to her other savings from
     * her investor information, which then pays the bond she orders. hendra registers with a new
     * e-mail address and his second savings account.
     */
    @Test
    public void registerAsInvestorAndChangeTheRelatedAccount() {
        com.brivevex.stubserver.Wealth.Investor investor = com.lib.ocbcnispcore.StandIn.server().bank.customer("dewi03").investor;
        boolean registered = investor.bondInvestor;
        String account = investor.bondAccount;
        investor.bondInvestor = false;
        investor.bondAccount = null;
        com.brivevex.stubserver.Bank.Customer hendra = com.lib.ocbcnispcore.StandIn.server().bank.customer("hendra07");
        String hendrasEmail = hendra.email;
        try {
            MBankingStandIn.login("dewi03", "dewi2468");
            SunRetailIntroActivity intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleSunRetail, SunRetailIntroActivity.class).get();
            settle();
            clickText(intro, intro.getString(R.string.mb2_dialog_continue));
            RegisterAsInvestorActivity register = next(intro, RegisterAsInvestorActivity.class).get();
            String shown = texts(register);
            assertTrue(shown, shown.contains("DEWI LESTARI") && shown.contains("IDD0908850104"));
            android.widget.EditText email = ((com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout) register.findViewById(R.id.gilEmail)).getContentInput();
            String address = email.getText().toString();
            email.setText("dewi@");
            click(register, R.id.gobvContinue);
            assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(register.getString(R.string.mb2_share_lbl_checkEmail)));
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
            assertTrue(org.robolectric.Shadows.shadowOf(register).getNextStartedActivity() == null);
            email.setText(address);
            click(register, R.id.gobvContinue);
            RegisterRelatedAccountActivity accounts = next(register, RegisterRelatedAccountActivity.class).get();
            clickText(accounts, "1004000010");
            RegisterRelatedAccountTncActivity tnc = next(accounts, RegisterRelatedAccountTncActivity.class).get();
            click(tnc, R.id.gobvConfirm);
            RegisterAckActivity ack = next(tnc, RegisterAckActivity.class).get();
            assertTrue(ack.getIntent().getBooleanExtra("KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_ACK", false));
            assertTrue(investor.bondInvestor);
            assertEquals("1004000010", investor.bondAccount);
            // hendra, another investor with an SID, registers with a new e-mail address and his second savings account
            MBankingStandIn.login("hendra07", "hendra8642");
            intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleSunRetail, SunRetailIntroActivity.class).get();
            settle();
            clickText(intro, intro.getString(R.string.mb2_dialog_continue));
            register = next(intro, RegisterAsInvestorActivity.class).get();
            assertTrue(texts(register), texts(register).contains("HENDRA GUNAWAN") && texts(register).contains("IDD1204870107"));
            ((com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout) register.findViewById(R.id.gilEmail)).getContentInput().setText("hendra.g@mail.example");
            click(register, R.id.gobvContinue);
            accounts = next(register, RegisterRelatedAccountActivity.class).get();
            clickText(accounts, "1007000029");
            tnc = next(accounts, RegisterRelatedAccountTncActivity.class).get();
            click(tnc, R.id.gobvConfirm);
            next(tnc, RegisterAckActivity.class).get();
            assertTrue(hendra.investor.bondInvestor);
            assertEquals("1007000029", hendra.investor.bondAccount);
            assertEquals("hendra.g@mail.example", hendra.email);

            PrimaryBondActivity bonds = bonds("dewi03", "dewi2468");
            clickText(bonds, bonds.getString(R.string.mb2_sr_btn_viewinvestorinfo));
            ExistingInvestorInformationActivity info = next(bonds, ExistingInvestorInformationActivity.class).get();
            assertTrue(texts(info), texts(info).contains("IDD0908850104"));
            click(info, R.id.gobvContinue);
            ExistingChangeRelatedAccountActivity change = next(info, ExistingChangeRelatedAccountActivity.class).get();
            clickText(change, "1004000028");
            ExistingEnableChangeRelatedAccountActivity changed = next(change, ExistingEnableChangeRelatedAccountActivity.class).get();
            assertTrue(texts(changed), texts(changed).contains(changed.getString(R.string.mb2_sr_change_related_account_success)));
            assertEquals("1004000028", investor.bondAccount);
            // the bond on offer she orders is now paid from it
            double before = MBankingStandIn.balance(changed, "1004000028");
            OrderSubmittedAckActivity ordered = next(order(bonds("dewi03", "dewi2468"), "1000000", "123456"), OrderSubmittedAckActivity.class).get();
            assertTrue(ordered.findViewById(R.id.rlSuccessLayout).isShown());
            assertEquals(before - 1_000_000, MBankingStandIn.balance(ordered, "1004000028"), 0.001);
        } finally {
            investor.bondInvestor = registered;
            investor.bondAccount = account;
            hendra.investor.bondInvestor = false;
            hendra.investor.bondAccount = null;
            hendra.email = hendrasEmail;
        }
    }

    /**
     * The bond on offer ordered and paid from the related account: a wrong SMS code is refused
     * and takes nothing; 5,000,000 with the right code is held and paid.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void orderTheBondOnOffer() {
        PrimaryBondActivity bonds = bonds();
        double before = MBankingStandIn.balance(bonds, "1001000011");
        java.math.BigDecimal held = nominal("ORI027");
        android.app.Activity refused = order(bonds, "2000000", "000000");
        assertEquals(before, MBankingStandIn.balance(refused, "1001000011"), 0.001);

        OrderSubmittedAckActivity done = next(order(bonds(), "5000000", "123456"), OrderSubmittedAckActivity.class).get();
        assertTrue(done.findViewById(R.id.rlSuccessLayout).isShown());
        assertFalse(done.findViewById(R.id.rlFailLayout).isShown());
        assertEquals(before - 5_000_000, MBankingStandIn.balance(done, "1001000011"), 0.001);
        assertEquals(held.doubleValue() + 5_000_000, nominal("ORI027").doubleValue(), 0.001);
    }

    /** An order of the bond on offer for the amount, confirmed with the SMS code given: the code's screen. */
    private static android.app.Activity order(PrimaryBondActivity bonds, String amount, String smsCode) {
        click(bonds, R.id.llOrderBond);
        OrderActivity order = next(bonds, OrderActivity.class).get();
        settle();
        assertTrue(texts(order), texts(order).contains("ORI027"));
        clickText(order, order.getString(R.string.mb2_sr_order_btn));
        OrderInputActivity input = next(order, OrderInputActivity.class).get();
        ((GreatMBSeekBarLayout) input.findViewById(R.id.gsbBondsAmount)).setText(amount);
        click(input, R.id.gbvContinue);
        OrderConfirmPersonalInfoActivity confirm = next(input, OrderConfirmPersonalInfoActivity.class).get();
        // Confirm is disabled until the agreement is ticked, and the ticked box looks unlike the empty one
        GreatMBCheckBoxView agreement = confirm.findViewById(R.id.gcbvtnc);
        int unticked = colour(agreement.getCheckBox().getButtonDrawable());
        assertFalse(confirm.findViewById(R.id.gbvConfirm).isEnabled());
        agreement.performClick();
        assertTrue(confirm.findViewById(R.id.gbvConfirm).isEnabled());
        assertNotEquals(unticked, colour(agreement.getCheckBox().getButtonDrawable()));
        click(confirm, R.id.gbvConfirm);
        OrderTncActivity tnc = next(confirm, OrderTncActivity.class).get();
        click(tnc, R.id.gobvConfirm);
        return com.brivevex.onemobileapp.ShellStandIn.smsCode(com.brivevex.onemobileapp.ShellStandIn.smsCodeScreen(tnc), smsCode);
    }

    /** The fill of the shape a state list shows now. */
    public static int colour(android.graphics.drawable.Drawable states) {
        return ((android.graphics.drawable.GradientDrawable) states.getCurrent()).getColor().getDefaultColor();
    }

    /** The nominal of the series budi holds at the bank. */
    private static java.math.BigDecimal nominal(String series) {
        for (com.brivevex.stubserver.Wealth.BondHolding b : com.lib.ocbcnispcore.StandIn.server().bank.customer("budi01").investor.bonds)
            if (b.series.equals(series)) return b.nominal;
        return java.math.BigDecimal.ZERO;
    }

    /**
     * 1,000,000 of budi's ORI025 redeemed early at par into his settlement account: a wrong SMS
     * code is refused and pays nothing; the right one pays it, settled today, the nominal held less.
     * Then 2,000,000, half of what he still holds.
     */
    @Test
    public void earlyRedemption() {
        PrimaryBondActivity bonds = bonds();
        double before = MBankingStandIn.balance(bonds, "1001000011");
        java.math.BigDecimal held = nominal("ORI025");
        android.app.Activity refused = redeemEarly(bonds, null, "000000");
        assertEquals(before, MBankingStandIn.balance(refused, "1001000011"), 0.001);

        EarlyRedemptionAckActivity done = next(redeemEarly(bonds(), null, "123456"), EarlyRedemptionAckActivity.class).get();
        assertTrue(done.findViewById(R.id.gbvOkSuccess).isShown());
        // paid today: the day it settles
        assertTrue(texts(done), texts(done).contains(new java.text.SimpleDateFormat("dd MMMM yyyy").format(new java.util.Date())));
        assertEquals(before + 1_000_000, MBankingStandIn.balance(done, "1001000011"), 0.001);
        assertEquals(held.doubleValue() - 1_000_000, nominal("ORI025").doubleValue(), 0.001);

        done = next(redeemEarly(bonds(), "2000000", "123456"), EarlyRedemptionAckActivity.class).get();
        assertTrue(done.findViewById(R.id.gbvOkSuccess).isShown());
        assertEquals(before + 3_000_000, MBankingStandIn.balance(done, "1001000011"), 0.001);
        assertEquals(held.doubleValue() - 3_000_000, nominal("ORI025").doubleValue(), 0.001);
    }

    /** An early redemption of ORI025, of the amount (null: the least the form offers), confirmed with the SMS code given: the code's screen. */
    private static android.app.Activity redeemEarly(PrimaryBondActivity bonds, String amount, String smsCode) {
        click(bonds, R.id.llEarlyRedemption);
        EarlyRedemptionAvailableActivity redeem = next(bonds, EarlyRedemptionAvailableActivity.class).get();
        settle();
        assertTrue(texts(redeem), texts(redeem).contains("ORI025"));
        clickText(redeem, redeem.getString(R.string.mb2_sr_ercia_lbl));
        EarlyRedemptionInputActivity input = next(redeem, EarlyRedemptionInputActivity.class).get();
        assertTrue(MBankingStandIn.first(input.getWindow().getDecorView(), GreatMBCheckBoxView.class).performClick());
        if (amount != null) MBankingStandIn.first(input.findViewById(R.id.llRedeemableContainer), GreatMBSeekBarLayout.class).setText(amount);
        click(input, R.id.gobvContinue);
        EarlyRedemptionConfirmActivity confirm = next(input, EarlyRedemptionConfirmActivity.class).get();
        ((GreatMBCheckBoxView) confirm.findViewById(R.id.gcbvtnc)).getCheckBox().performClick();
        click(confirm, R.id.gobvContinue);
        EarlyRedemptionTncActivity tnc = next(confirm, EarlyRedemptionTncActivity.class).get();
        click(tnc, R.id.gobvConfirm);
        return com.brivevex.onemobileapp.ShellStandIn.smsCode(com.brivevex.onemobileapp.ShellStandIn.smsCodeScreen(tnc), smsCode);
    }
}
