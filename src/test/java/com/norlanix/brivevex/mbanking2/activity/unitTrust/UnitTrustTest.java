package com.norlanix.brivevex.mbanking2.activity.unitTrust;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiIntroductionActivity_Page1;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemConfirmActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemFormInputActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemProductListActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemTncActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubConfActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubInputInfoActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubInsuranceQuestions;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubNotOwnedProdActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubOwnedProdActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubSOFActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubTncActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchChooseSourceOfFundActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchConfirmInfoActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchConfirmTransactionActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchFromActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchTncActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchToActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

import static com.norlanix.brivevex.mbanking2.activity.openAccount.SavingsOpeningTest.verify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Unit trusts as the host's wealth menu opens them: an investor with a risk profile passes the
 * NTI check to the unit trust home, which shows the funds held at today's NAV; subscribe, redeem
 * and switch open from there.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitTrustTest {

    private static UnitTrustRiskProfileActivity open(String user, String password) {
        MBankingStandIn.login(user, password);
        NtiIntroductionActivity_Page1 nti = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get();
        UnitTrustIntroActivity intro = next(nti, UnitTrustIntroActivity.class).get();
        UnitTrustRiskProfileActivity home = next(intro, UnitTrustRiskProfileActivity.class).get();
        // the intro, left under it, shows no Call us (nor its empty lines) for a customer who has a risk profile
        assertFalse(intro.findViewById(R.id.gobvCallCustService).isShown());
        settle();
        return home;
    }

    /**
     * An investor with no risk profile yet stays on the intro: its title shown, Call us dialling the
     * bank's number, its back arrow shown and back to the account overview.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void introWithoutRiskProfile() {
        com.brivevex.stubserver.Wealth.Investor hendra = com.lib.ocbcnispcore.StandIn.server().bank.customer("hendra07").investor;
        String profile = hendra.riskProfile;
        hendra.riskProfile = null;
        try {
            MBankingStandIn.login("hendra07", "hendra8642");
            UnitTrustIntroActivity intro = next(MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get(),
                    UnitTrustIntroActivity.class).get();
            MBankingStandIn.await(() -> intro.findViewById(R.id.rlParent).isShown());
            assertEquals(intro.getString(R.string.mb2_ut_lbl_unitTrustTitle), ((android.widget.TextView) intro.findViewById(R.id.gtvUTTitle)).getText().toString());
            com.lib.ocbcnispcore.StandIn.assertInsideWindow("Title", intro.findViewById(R.id.gtvUTTitle));
            click(intro, R.id.gobvCallCustService);
            android.content.Intent dial = org.robolectric.Shadows.shadowOf(intro).getNextStartedActivity();
            assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + com.lib.ocbcnispcore.StandIn.server().bank.callCentre, dial.getDataString());
            com.lib.ocbcnispcore.StandIn.assertInsideWindow("Back", intro.findViewById(R.id.ivBack));
            click(intro, R.id.ivBack);
            MBankingStandIn.started(intro, com.norlanix.brivevex.mbanking2.activity.LandingMBActivity.class);
        } finally {
            hendra.riskProfile = profile;
        }
    }


    /** 500,000 more of the money market fund dewi holds, from her savings: the units bought at today's NAV, the account debited. */
    @Test
    public void subscribe() {
        UnitTrustRiskProfileActivity home = open("dewi03", "dewi2468");
        double before = MBankingStandIn.balance(home, "1004000010");
        java.math.BigDecimal units = held("dewi03", "MMF01");
        clickText(home, home.getString(R.string.mb2_ut_lbl_btn_subscribe));
        org.robolectric.android.controller.ActivityController<SubCartActivity> cartScreen = next(home, SubCartActivity.class);
        SubCartActivity cart = cartScreen.get();
        SubOwnedProdActivity funds = next(cart, SubOwnedProdActivity.class).get();
        clickText(funds, "STAND-IN MONEY MARKET FUND");
        SubInputInfoActivity input = next(funds, SubInputInfoActivity.class).get();
        // under the fund's minimum: refused on the form
        refused(input, R.id.gilInputAmt, "50000", input.getString(R.string.mb2_ut_error_minSub, "100,000.00"));
        ((GreatMBInputLayout) input.findViewById(R.id.gilInputAmt)).getContentInput().setText("500000");
        click(input, R.id.gobvContinue);
        cartScreen.newIntent(MBankingStandIn.started(input, SubCartActivity.class));
        SubReceiptActivity receipt = subscribed(cart, "500,000", "STAND-IN MONEY MARKET FUND");
        assertEquals(before - 500_000, MBankingStandIn.balance(receipt, "1004000010"), 0.001);
        // 500,000 at 1,523.45
        assertEquals(units.doubleValue() + 328.2024, held("dewi03", "MMF01").doubleValue(), 0.00001);
    }

    /** The cart's subscription of that amount confirmed, its terms verified with the SMS code: the receipt, showing the fund. */
    private static SubReceiptActivity subscribed(SubCartActivity cart, String amount, String fund) {
        settle();
        click(cart, R.id.gobvConfirm);
        SubConfActivity confirm = next(cart, SubConfActivity.class).get();
        assertTrue(texts(confirm), texts(confirm).contains(amount));
        // View fee details, by its word, shows the fees
        com.lib.ocbcnispcore.StandIn.assertReachable("View fee details", confirm.findViewById(R.id.gtvViewFeeDetail));
        clickText(confirm, confirm.getString(R.string.view_fee_detail));
        assertTrue(texts(confirm), texts(confirm).contains(confirm.getString(R.string.mb2_ut_lbl_viewFeeTransaction)));
        click(confirm, R.id.gobvConfirm);
        SubReceiptActivity receipt = next(verify(next(confirm, SubTncActivity.class).get(), R.id.gobvConfirm), SubReceiptActivity.class).get();
        assertTrue(texts(receipt), texts(receipt).contains(fund));
        return receipt;
    }

    /**
     * hendra subscribes to the fixed income fund he holds none of, monthly for 12 months with its
     * life cover: a "yes" to a health question is refused the cover (the cart keeps the
     * subscription without it), all "no" on editing it grant it. The first month is debited and
     * the bank keeps the 11 months after it, insured, from the start date picked on the calendar, which the receipt shows
     * with the plan's end. On a phone's screen the form's Continue is enabled once the fields are filled and there to be tapped.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void monthlySubscriptionWithLifeCover() {
        UnitTrustRiskProfileActivity home = open("hendra07", "hendra8642");
        double before = MBankingStandIn.balance(home, "1007000011");
        clickText(home, home.getString(R.string.mb2_ut_lbl_btn_subscribe));
        org.robolectric.android.controller.ActivityController<SubCartActivity> cartScreen = next(home, SubCartActivity.class);
        SubOwnedProdActivity funds = next(cartScreen.get(), SubOwnedProdActivity.class).get();
        // the new product group's add row (a "+" circle) under its header
        android.view.View add = MBankingStandIn.laidOut(funds).findViewById(R.id.ItemGccvSubNewProduct);
        assertTrue(texts(funds), add != null && add.isShown() && ((android.view.View) add.getParent()).performClick());
        SubNotOwnedProdActivity others = next(funds, SubNotOwnedProdActivity.class).get();
        clickText(others, "STAND-IN FIXED INCOME FUND");
        SubSOFActivity accounts = next(others, SubSOFActivity.class).get();
        clickText(accounts, "1007000011");
        SubInputInfoActivity input = next(accounts, SubInputInfoActivity.class).get();
        click(input, R.id.gtlTransactionType);
        MBankingStandIn.choose(input.getString(R.string.mb2_ut_lbl_monthlySubscriptionDropdown));
        ((GreatMBInputLayout) input.findViewById(R.id.gilTenure)).getContentInput().setText("12");
        ((GreatMBInputLayout) input.findViewById(R.id.gilInputAmt)).getContentInput().setText("200000");
        assertTrue(input.findViewById(R.id.gobvContinue).isEnabled());
        java.time.LocalDate start = java.time.LocalDate.now().plusDays(3);
        while (start.getDayOfWeek().getValue() > 5) start = start.plusDays(1);
        click(input, R.id.gtlStartSubscriptionDate);
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog calendar = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                input.getSupportFragmentManager().findFragmentByTag("DatepickerDialog");
        calendar.onDayOfMonthSelected(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        clickText(input, "OK");
        SubInsuranceQuestions questions = answered(input, 1);
        MBankingStandIn.await(() -> texts(questions).contains(questions.getString(R.string.mb2_err_not_eligible_to_have_insurance)));
        clickText(questions, questions.getString(R.string.mb2_dialog_ok));
        cartScreen.newIntent(MBankingStandIn.started(questions, SubCartActivity.class));
        settle();
        assertTrue(texts(cartScreen.get()), texts(cartScreen.get()).contains(home.getString(R.string.mb2_ut_lbl_sub_no_insurance)));
        MBankingStandIn.clickImage(MBankingStandIn.laidOut(cartScreen.get()), R.drawable.ic_edit);
        SubInsuranceQuestions insured = answered(next(cartScreen.get(), SubInputInfoActivity.class).get(), -1);
        cartScreen.newIntent(MBankingStandIn.started(insured, SubCartActivity.class));
        SubReceiptActivity receipt = subscribed(cartScreen.get(), "202,000", "STAND-IN FIXED INCOME FUND");
        // 200,000 and its 1% fee
        assertEquals(before - 202_000, MBankingStandIn.balance(receipt, "1007000011"), 0.001);
        com.brivevex.stubserver.Wealth.RegularPurchase plan = com.lib.ocbcnispcore.StandIn.server().bank.customer("hendra07").investor.regularPurchases.get(0);
        assertEquals("FIF01", plan.fund);
        assertEquals(11, plan.monthsLeft);
        assertEquals(start.toString(), plan.start);
        assertTrue(texts(receipt), texts(receipt).contains(start.toString())
                && texts(receipt).contains(start.plusMonths(12).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.US))));
        assertTrue(plan.insured);
    }

    /** The monthly subscription's life cover questions, answered "no" but the one given "yes" (-1: none), sent to the bank. */
    private static SubInsuranceQuestions answered(SubInputInfoActivity input, int yes) {
        com.lib.ocbcnispcore.StandIn.assertInsideWindow("Continue", input.findViewById(R.id.gobvContinue));
        click(input, R.id.gobvContinue);
        SubInsuranceQuestions questions = next(input, SubInsuranceQuestions.class).get();
        android.view.ViewGroup asked = questions.findViewById(R.id.llQuestionsContainer);
        assertEquals(3, asked.getChildCount());
        for (int q = 0; q < asked.getChildCount(); q++) {
            assertTrue(asked.getChildAt(q).performClick());
            MBankingStandIn.choose(questions.getString(q == yes ? R.string.mb2_ut_lbl_Yes : R.string.mb2_ut_lbl_No));
        }
        click(questions, R.id.gobvContinue);
        return questions;
    }

    /**
     * budi tops his equity fund up from its page (the overview's unit trust row, the fund): the bank
     * says which funds he may buy (quick step), 300,000 and its 2% fee debited, the units bought at today's NAV.
     */
    @Test
    public void topUpFromTheFundsPage() {
        com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity funds = com.norlanix.brivevex.mbanking2.activity.account.AccountDetailTest.detail(false, "Unit Trust");
        MBankingStandIn.await(() -> texts(funds).contains("STAND-IN EQUITY FUND"));
        double before = MBankingStandIn.balance(funds, "1001000011");
        java.math.BigDecimal units = held("budi01", "EQF01");
        clickText(funds, "STAND-IN EQUITY FUND");
        com.norlanix.brivevex.mbanking2.activity.account.InvestmentDetailActivity fund = next(funds, com.norlanix.brivevex.mbanking2.activity.account.InvestmentDetailActivity.class).get();
        clickText(fund, fund.getString(R.string.mb2_ao_lbl_subscribe));
        org.robolectric.android.controller.ActivityController<SubCartActivity> cartScreen = next(fund, SubCartActivity.class);
        SubInputInfoActivity input = next(cartScreen.get(), SubInputInfoActivity.class).get();
        ((GreatMBInputLayout) input.findViewById(R.id.gilInputAmt)).getContentInput().setText("300000");
        click(input, R.id.gobvContinue);
        cartScreen.newIntent(MBankingStandIn.started(input, SubCartActivity.class));
        SubReceiptActivity receipt = subscribed(cartScreen.get(), "306,000", "STAND-IN EQUITY FUND");
        assertEquals(before - 306_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
        // 300,000 at 2,750.10
        assertEquals(units.doubleValue() + 109.0869, held("budi01", "EQF01").doubleValue(), 0.00001);
    }

    /** The search icon browses every fund the bank sells, those budi holds among them. */
    @Test
    public void browseAllFunds() {
        UnitTrustRiskProfileActivity home = open("budi01", "budi1234");
        MBankingStandIn.clickImage(home, R.drawable.ic_search);
        UnitTrustBrowseAllProducts all = next(home, UnitTrustBrowseAllProducts.class).get();
        for (com.brivevex.stubserver.Wealth.Fund f : com.lib.ocbcnispcore.StandIn.server().bank.wealth.funds)
            assertTrue(texts(all), texts(all).contains(f.name));
    }

    /** budi buys his equity fund monthly: opened from the browse list, its total is that fund's value, his money market fund's not added. */
    @Test
    public void monthlyFundFromTheBrowseList() {
        com.brivevex.stubserver.Wealth.RegularPurchase plan = new com.brivevex.stubserver.Wealth.RegularPurchase();
        plan.fund = "EQF01";
        java.util.List<com.brivevex.stubserver.Wealth.RegularPurchase> plans = com.lib.ocbcnispcore.StandIn.server().bank.customer("budi01").investor.regularPurchases;
        plans.add(plan);
        try {
            UnitTrustRiskProfileActivity home = open("budi01", "budi1234");
            MBankingStandIn.clickImage(home, R.drawable.ic_search);
            UnitTrustBrowseAllProducts all = next(home, UnitTrustBrowseAllProducts.class).get();
            clickText(all, "STAND-IN EQUITY FUND");
            UnitTrustMultiOwnedProductListActivity fund = next(all, UnitTrustMultiOwnedProductListActivity.class).get();
            double equity = held("budi01", "EQF01").multiply(new java.math.BigDecimal("2750.10")).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
            double moneyMarket = held("budi01", "MMF01").multiply(new java.math.BigDecimal("1523.45")).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
            assertTrue(texts(fund), texts(fund).contains(com.dortaria.greatbase.shutil.SHFormatter.Amount.format(equity)));
            assertFalse(texts(fund), texts(fund).contains(com.dortaria.greatbase.shutil.SHFormatter.Amount.format(equity + moneyMarket)));
        } finally {
            plans.remove(plan);
        }
    }

    /** dewi's holdings, opened from the home's account row, still shown once the screen is recreated (the phone turned, say). */
    @Test
    public void holdingsAfterTheScreenIsRecreated() {
        UnitTrustRiskProfileActivity home = open("dewi03", "dewi2468");
        androidx.recyclerview.widget.RecyclerView accounts = MBankingStandIn.laidOut(home).findViewById(R.id.rvOwnedAcc);
        assertTrue(accounts.getChildAt(0).performClick());
        org.robolectric.android.controller.ActivityController<UnitTrustOwnedProductListActivity> holdings = next(home, UnitTrustOwnedProductListActivity.class);
        holdings.recreate();
        assertTrue(texts(holdings.get()), texts(holdings.get()).contains("STAND-IN MONEY MARKET FUND"));
    }

    /**
     * 2,000 units of dewi's money market fund sold at today's NAV, more than held refused; then units
     * of both of budi's funds in one redemption. The proceeds are paid into the savings account, the
     * units held less.
     */
    @Test
    public void redeem() {
        java.math.BigDecimal units = held("dewi03", "MMF01");
        // 2,000 units at 1,523.45
        redeemed("dewi03", "dewi2468", "1004000010", new String[]{"STAND-IN MONEY MARKET FUND", "2000"}, units.add(java.math.BigDecimal.ONE).toPlainString(), 3_046_900);
        assertEquals(units.doubleValue() - 2000, held("dewi03", "MMF01").doubleValue(), 0.00001);

        java.math.BigDecimal equity = held("budi01", "EQF01"), moneyMarket = held("budi01", "MMF01");
        // 10 units at 2,750.10 and 100 at 1,523.45
        redeemed("budi01", "budi1234", "1001000011", new String[]{"STAND-IN EQUITY FUND", "10", "STAND-IN MONEY MARKET FUND", "100"}, null, 179_846);
        assertEquals(equity.doubleValue() - 10, held("budi01", "EQF01").doubleValue(), 0.00001);
        assertEquals(moneyMarket.doubleValue() - 100, held("budi01", "MMF01").doubleValue(), 0.00001);
    }

    /** Each fund's units (fund, units, ...) put in the redemption cart, a refused number of the first first if given, redeemed with the SMS code: the proceeds paid into the account. */
    private static void redeemed(String user, String password, String account, String[] fundUnits, String refused, double proceeds) {
        UnitTrustRiskProfileActivity home = open(user, password);
        double before = MBankingStandIn.balance(home, account);
        clickText(home, home.getString(R.string.mb2_ut_lbl_btn_redeem));
        org.robolectric.android.controller.ActivityController<RedeemCartActivity> cartScreen = next(home, RedeemCartActivity.class);
        RedeemCartActivity cart = cartScreen.get();
        for (int i = 0; i < fundUnits.length; i += 2) {
            if (i > 0) click(cart, R.id.gobvAddRedeem);
            RedeemProductListActivity funds = next(cart, RedeemProductListActivity.class).get();
            clickText(funds, fundUnits[i]);
            RedeemFormInputActivity input = next(funds, RedeemFormInputActivity.class).get();
            if (refused != null && i == 0) refused(input, R.id.gilInputUnit, refused, input.getString(R.string.mb2_ut_lbl_redeemUnitExceeded));
            ((GreatMBInputLayout) input.findViewById(R.id.gilInputUnit)).getContentInput().setText(fundUnits[i + 1]);
            click(input, R.id.gobvContinue);
            cartScreen.newIntent(MBankingStandIn.started(input, RedeemCartActivity.class));
            settle();
        }
        click(cart, R.id.gobvContinue);
        RedeemConfirmActivity confirm = next(cart, RedeemConfirmActivity.class).get();
        for (int i = 0; i < fundUnits.length; i += 2) assertTrue(texts(confirm), texts(confirm).contains(fundUnits[i]));
        click(confirm, R.id.gobvConfirm);
        RedeemReceiptActivity receipt = next(verify(next(confirm, RedeemTncActivity.class).get(), R.id.gobvConfirm), RedeemReceiptActivity.class).get();
        assertTrue(texts(receipt), texts(receipt).contains(fundUnits[0]));
        assertEquals(before + proceeds, MBankingStandIn.balance(receipt, account), 0.001);
    }

    /**
     * 500 units of budi's equity fund switched into the money market fund (one the list marks as
     * suiting his growth profile) at both funds' NAVs, more units than held refused; then 100 units
     * of dewi's money market fund into the fixed income fund she holds none of. No money moves.
     */
    @Test
    public void switchFunds() {
        java.math.BigDecimal equity = held("budi01", "EQF01"), moneyMarket = held("budi01", "MMF01");
        SwitchToActivity to = switchFrom("budi01", "budi1234", "STAND-IN EQUITY FUND");
        assertTrue(texts(to), texts(to).contains(to.getString(R.string.mb2_ut_lbl_risk_suitability)));
        switchTo(to, "STAND-IN MONEY MARKET FUND", "1001000011", "500", equity.add(java.math.BigDecimal.ONE).toPlainString());
        assertEquals(equity.doubleValue() - 500, held("budi01", "EQF01").doubleValue(), 0.00001);
        // 500 units at 2,750.10 is 1,375,050.00, at 1,523.45 a unit
        assertEquals(moneyMarket.doubleValue() + 902.5895, held("budi01", "MMF01").doubleValue(), 0.00001);

        java.math.BigDecimal dewis = held("dewi03", "MMF01"), fixedIncome = held("dewi03", "FIF01");
        switchTo(switchFrom("dewi03", "dewi2468", "STAND-IN MONEY MARKET FUND"), "STAND-IN FIXED INCOME FUND", "1004000010", "100", null);
        assertEquals(dewis.doubleValue() - 100, held("dewi03", "MMF01").doubleValue(), 0.00001);
        // 100 units at 1,523.45 is 152,345.00, at 1,890.25 a unit
        assertEquals(fixedIncome.doubleValue() + 80.5951, held("dewi03", "FIF01").doubleValue(), 0.00001);
    }

    /** The funds to switch into, from the fund the customer holds. */
    private static SwitchToActivity switchFrom(String user, String password, String fund) {
        UnitTrustRiskProfileActivity home = open(user, password);
        clickText(home, home.getString(R.string.mb2_ut_lbl_switch));
        SwitchFromActivity from = next(home, SwitchFromActivity.class).get();
        clickText(from, fund);
        return next(from, SwitchToActivity.class).get();
    }

    /** The units switched into the fund, the account chosen, to the receipt; a refused number of units first, if given. */
    private static void switchTo(SwitchToActivity to, String fund, String account, String units, String refused) {
        clickText(to, fund);
        SwitchChooseSourceOfFundActivity accounts = next(to, SwitchChooseSourceOfFundActivity.class).get();
        clickText(accounts, account);
        SwitchConfirmInfoActivity input = next(accounts, SwitchConfirmInfoActivity.class).get();
        // Continue is disabled until the units are typed
        assertFalse(input.findViewById(R.id.gobvContinue).isEnabled());
        if (refused != null) refused(input, R.id.NoOfUnits, refused, input.getString(R.string.mb2_share_lbl_checkExceedNoOfUnitsMessage));
        ((GreatMBInputLayout) input.findViewById(R.id.NoOfUnits)).getContentInput().setText(units);
        assertTrue(input.findViewById(R.id.gobvContinue).isEnabled());
        click(input, R.id.gobvContinue);
        SwitchConfirmTransactionActivity confirm = next(input, SwitchConfirmTransactionActivity.class).get();
        click(confirm, R.id.gobvContinue);
        SwitchTncActivity tnc = next(confirm, SwitchTncActivity.class).get();
        SwitchReceiptActivity receipt = next(verify(tnc, R.id.gobvConfirm),
                SwitchReceiptActivity.class).get();
        assertTrue(texts(receipt), texts(receipt).contains(fund));
    }

    /**
     * The value typed into the field is refused on its form with the message; the alert is closed
     * and the field cleared (typed over at once, a number with decimals keeps its whole part).
     */
    private static void refused(android.app.Activity form, int field, String value, String message) {
        ((GreatMBInputLayout) form.findViewById(field)).getContentInput().setText(value);
        click(form, R.id.gobvContinue);
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(message));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        assertTrue(org.robolectric.Shadows.shadowOf(form).getNextStartedActivity() == null);
        ((GreatMBInputLayout) form.findViewById(field)).getContentInput().setText("");
    }

    /** The units of the fund the customer holds at the bank. */
    private static java.math.BigDecimal held(String user, String fund) {
        for (com.brivevex.stubserver.Wealth.Holding h : com.lib.ocbcnispcore.StandIn.server().bank.customer(user).investor.funds)
            if (h.fund.equals(fund)) return h.units;
        return java.math.BigDecimal.ZERO;
    }
}
