package com.norlanix.brivevex.mbanking2.activity.openAccount;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.choose;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.giro.OAGiroGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.giro.OAGiroPersonalAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.giro.OAGiroPersonalChooseCcyActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.giro.OAGiroPersonalFinancialInfoActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.giro.OAGiroPersonalTncActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.giro.OAGiroPersonalUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview.MB2PicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanAdditionalInfoActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanChooseFreeInsuranceAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanChooseSOFActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanConfActivty;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanFixOrTargetActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanInputAmountActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanInterestRateActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanSaveSelectionActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanTargetActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.OASavingPlanTncActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savings.OASavingAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savings.OASavingsBaseCcyActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savings.OASavingsFinancialInfoActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savings.OASavingsGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savings.OASavingsTncActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaTnCActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc.NyalaNpwpCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc.NyalaPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah.OnlineSyariahAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah.OnlineSyariahAdditionalInfoActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah.OnlineSyariahBaseCcyActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah.OnlineSyariahGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah.OnlineSyariahTnCActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah.TakaHadiahAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah.TakaHadiahAdditionalInfo;
import com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah.TakaHadiahChoosePackageActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah.TakaHadiahConfirmationActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah.TakaHadiahGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah.TakaHadiahSofActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah.TakaHadiahTncActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold.TandaHoldAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold.TandaHoldAdditionalInfo;
import com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold.TandaHoldChoosePackageActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold.TandaHoldConfirmationActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold.TandaHoldGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold.TandaHoldSofActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold.TandaHoldTncActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah.TDSyariahConfirmationActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah.TDSyariahFormInputActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah.TDSyariahGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah.TDSyariahReceiptsActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah.TDSyariahSofActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah.TDSyariahTncActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Savings accounts opened from the product list, each to its acknowledgement, the account then held at the bank. */
@RunWith(RobolectricTestRunner.class)
public class SavingsOpeningTest {

    private final java.util.List<Runnable> restore = new java.util.ArrayList<>();

    /** budi, dewi and siti with only their seeded accounts (each test finds the ones it opened), budi's and siti's profiles put back after. */
    @org.junit.Before
    public void seededAccountsOnly() {
        restore.add(MBankingStandIn.seededAccountsOnly("dewi03"));
        for (String user : new String[]{"budi01", "siti02"}) {
            restore.add(MBankingStandIn.seededAccountsOnly(user));
            Bank.Customer customer = StandIn.server().bank.customer(user);
            java.util.Map<String, String> profile = customer.profile == null ? null : new java.util.HashMap<>(customer.profile);
            restore.add(() -> customer.profile = profile);
        }
    }

    @org.junit.After
    public void putBack() {
        restore.forEach(Runnable::run);
    }

    /**
     * Tanda 360 in every currency the bank offers, rupiah its base: one empty account a currency,
     * the first deposit due later, with the ATM card sent to budi's address. Then with dollars as
     * its base and no ATM card: Continue stays off until the source of funds and the purpose are
     * given; the acknowledgement asks the dollar account's first deposit, and five more accounts
     * are held, with no card.
     */
    @Test
    public void openTanda360() {
        OASavingAckActivity ack = tanda360(null, info -> sourceAndPurpose(info, "Salary", "Savings"));
        assertTrue(OpenAccountTest.shows(ack).contains(ack.getString(R.string.mb2_ao_lbl_td360SuccessTitle)));
        assertEquals(5, opened("budi01", "Tanda 360").size());
        assertTrue(opened("budi01", "Tanda 360").get(0).atmCard && opened("budi01", "Tanda 360").get(0).atmCardSent);

        ack = tanda360("USD", info -> {
            click(info, R.id.gtlAtmCard);
            choose(info.getString(R.string.mb2_ao_lbl_td360No));
            purposeNeeded(info);
        });
        String shown = OpenAccountTest.shows(ack);
        assertTrue(shown, shown.contains("USD " + com.dortaria.greatbase.shutil.SHFormatter.Amount.format("50")));
        assertEquals(10, opened("budi01", "Tanda 360").size());
        assertFalse(opened("budi01", "Tanda 360").get(9).atmCard);
    }

    /** Tanda 360 for budi, the base currency picked (rupiah: null), the financial information as the step gives it: its acknowledgement. */
    private static OASavingAckActivity tanda360(String base, java.util.function.Consumer<OASavingsFinancialInfoActivity> financialInfo) {
        return tanda360(tile("budi01", "budi1234", "Tanda 360 Savings", OASavingsGetStartActivity.class), base, financialInfo);
    }

    /** Tanda 360 from its first screen, the base currency picked (rupiah: null), the financial information as the step gives it: its acknowledgement. */
    static OASavingAckActivity tanda360(OASavingsGetStartActivity start, String base, java.util.function.Consumer<OASavingsFinancialInfoActivity> financialInfo) {
        click(start, R.id.gobvBtnRegister);
        OASavingsBaseCcyActivity currencies = next(start, OASavingsBaseCcyActivity.class).get();
        if (base != null) clickText(currencies, base);
        click(currencies, R.id.gobvContinue);
        OASavingsFinancialInfoActivity info = next(currencies, OASavingsFinancialInfoActivity.class).get();
        financialInfo.accept(info);
        OASavingsTncActivity terms = next(info, OASavingsTncActivity.class).get();
        return next(verify(terms, R.id.gobvConfirm), OASavingAckActivity.class).get();
    }

    /**
     * A personal Giro in every currency for dewi, whose tax card the bank holds: no document to
     * upload, one current account a currency, the ATM card sent to her address. Then one for budi,
     * whose NPWP the bank lacks: Next is off until its picture and number are sent; in three
     * currencies, the fewest it takes: with rupiah and dollars alone Continue is off; with
     * Singapore dollars too, three accounts, opened on his NPWP, each under a number no other
     * account holds (the bank's references as a fresh bank's, which gave his rupiah Giro his Taka's
     * 1001000045): a transfer to his Taka lands there only. Then siti, of whom the bank keeps no
     * profile: her NPWP, given with her first Giro, is kept; her second asks for none.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void openGiro() throws ReflectiveOperationException {
        giro("dewi03", "dewi2468", null, currencies -> { });
        assertEquals(5, opened("dewi03", "Giro Personal").size());
        assertTrue(opened("dewi03", "Giro Personal").get(0).atmCard && opened("dewi03", "Giro Personal").get(0).atmCardSent);

        Bank bank = StandIn.server().bank;
        java.lang.reflect.Field references = Bank.class.getDeclaredField("sequence");
        references.setAccessible(true);
        java.util.concurrent.atomic.AtomicLong sequence = (java.util.concurrent.atomic.AtomicLong) references.get(bank);
        long[] issued = new long[1];
        giro("budi01", "budi1234", "01.234.567.8-901.000", currencies -> {
            for (String ccy : new String[]{"SGD", "EUR", "JPY"}) clickText(currencies, ccy);
            assertFalse(currencies.findViewById(R.id.gobvContinue).isEnabled());
            clickText(currencies, "SGD");
            // from here the references a fresh bank issues: the old numbering gave the rupiah Giro 1001000045, budi's Taka
            issued[0] = sequence.getAndSet(100_001);
        });
        sequence.set(issued[0]);
        java.util.List<String> ccys = new java.util.ArrayList<>();
        for (Bank.Account a : opened("budi01", "Giro Personal")) ccys.add(a.ccy);
        assertEquals(java.util.List.of("IDR", "USD", "SGD"), ccys);
        assertEquals("012345678901000", bank.customer("budi01").profile.get("npwpNumber").replaceAll("\\D", ""));
        for (Bank.Account giro : opened("budi01", "Giro Personal"))
            assertEquals(giro.accountNo, 1, bank.customers.stream().flatMap(c -> c.accounts.stream()).filter(a -> a.accountNo.equals(giro.accountNo)).count());
        Bank.Account taka = opened("budi01", "Taka").get(0);
        java.math.BigDecimal before = taka.balance;
        bank.transfer(bank.customer("budi01"), "1001000011", "1001000045", null, new java.math.BigDecimal(100_000), null, "");
        assertEquals(before.add(new java.math.BigDecimal(100_000)), taka.balance);
        for (Bank.Account a : opened("budi01", "Giro Personal")) assertEquals(0, a.balance.signum());

        bank.customer("siti02").profile = null;
        giro("siti02", "siti5678", "09.876.543.2-109.000", currencies -> { });
        giro("siti02", "siti5678", null, currencies -> { });
        assertEquals(10, opened("siti02", "Giro Personal").size());
    }

    /** budi's NPWP photographed for a Giro and its number typed, then the phone turned: the preview keeps both. */
    @Test
    public void npwpPreviewTurned() {
        OAGiroGetStartActivity start = tile("budi01", "budi1234", "Personal Giro", OAGiroGetStartActivity.class);
        click(start, R.id.gobvBtnRegister);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OAGiroPersonalUploadDocActivity documents = next(start, OAGiroPersonalUploadDocActivity.class).get();
        clickText(documents, "NPWP");
        clickText(documents, documents.getString(R.string.mb2_dialog_take_picture));
        org.robolectric.android.controller.ActivityController<MB2PicViewNpwpActivity> picture = next(documents, MB2PicViewNpwpActivity.class);
        MBankingStandIn.photograph(picture.get(), OcrCaptureActivity.class, OcrCaptureActivity::onCapture);
        ((GreatMBInputLayout) picture.get().findViewById(R.id.gilNpwpNumber)).getContentInput().setText("01.234.567.8-901.000");
        picture.recreate();
        assertEquals("01.234.567.8-901.000", ((GreatMBInputLayout) picture.get().findViewById(R.id.gilNpwpNumber)).getContentInput().getText().toString());
        assertTrue(picture.get().findViewById(R.id.gbvConfirm).isEnabled());
    }

    /**
     * Taka Hadiah's smaller gift over 12 months from dewi's first account: the first instalment
     * moves into the plan, the cashback comes back. Then the larger gift over 24 months: a wrong
     * SMS code opens nothing; then 2 million moves into the plan, 1 million comes back.
     */
    @Test
    public void openTakaHadiah() {
        TakaHadiahChoosePackageActivity packages = dewisPackages("Hadiah Savings Plan", TakaHadiahGetStartedActivity.class, TakaHadiahChoosePackageActivity.class);
        whiteReads(packages.findViewById(R.id.gtv3TTargetAmount));
        double paying = MBankingStandIn.balance(packages, "1004000010");
        click(packages, R.id.gobvSelect);
        TakaHadiahAckActivity ack = next(verify(takaHadiahTerms(packages, "250,000"), R.id.gobvConfirm), TakaHadiahAckActivity.class).get();
        // deducted today: the first instalment, as debited, in rupiah
        String shown = OpenAccountTest.shows(ack), today = ack.getString(R.string.mb2_ao_lbl_takaTotalDeductedToday);
        assertTrue(shown, shown.substring(shown.indexOf(today)).split("\n")[1].contains("IDR 500,000"));
        assertEquals(500_000, opened("dewi03", "Taka Hadiah").get(0).balance.doubleValue(), 0.001);
        assertEquals(paying - 500_000 + 250_000, MBankingStandIn.balance(ack, "1004000010"), 0.001);

        packages = dewisPackages("Hadiah Savings Plan", TakaHadiahGetStartedActivity.class, TakaHadiahChoosePackageActivity.class);
        paying = MBankingStandIn.balance(packages, "1004000010");
        android.view.View larger = ((android.view.ViewGroup) packages.findViewById(R.id.llDynamicChoosePackage)).getChildAt(1);
        StandIn.assertReachable("the larger package's Select", larger.findViewById(R.id.gobvSelect));
        assertTrue(larger.findViewById(R.id.gtlTenure).performClick());
        choose("24");
        assertTrue(larger.findViewById(R.id.gobvSelect).performClick());
        Activity code = verifyAfterWrongCode(takaHadiahTerms(packages, "48,000,000"), R.id.gobvConfirm,
                () -> assertEquals(1, opened("dewi03", "Taka Hadiah").size()));
        ack = next(code, TakaHadiahAckActivity.class).get();
        OpenAccountTest.shows(ack);
        Bank.Account plan = opened("dewi03", "Taka Hadiah").get(1);
        assertEquals("THB24", plan.productCode);
        assertEquals(2_000_000, plan.balance.doubleValue(), 0.001);
        assertEquals(paying - 2_000_000 + 1_000_000, MBankingStandIn.balance(ack, "1004000010"), 0.001);
    }

    /**
     * Tanda Hold's smaller package for 3 months: 5 million held on a term account, the cashback
     * paid at once. Then for 6 months: the account holding 2 million is refused its 5 million;
     * paid from the other, held until 6 months on.
     */
    @Test
    public void openTandaHold() {
        TandaHoldChoosePackageActivity packages = dewisPackages("Tanda Hold Savings", TandaHoldGetStartedActivity.class, TandaHoldChoosePackageActivity.class);
        whiteReads(packages.findViewById(R.id.gtv3THoldAmount));
        double paying = MBankingStandIn.balance(packages, "1004000010");
        click(packages, R.id.gbvSelect);
        TandaHoldSofActivity sources = next(packages, TandaHoldSofActivity.class).get();
        TandaHoldAckActivity ack = next(verify(tandaHoldTerms(sources, "1004000010"), R.id.gobvConfirm), TandaHoldAckActivity.class).get();
        OpenAccountTest.shows(ack);
        assertEquals(5_000_000, opened("dewi03", "Tanda Hold").get(0).balance.doubleValue(), 0.001);
        assertEquals(java.time.LocalDate.now().plusMonths(3).toString(), opened("dewi03", "Tanda Hold").get(0).maturityDate);
        assertEquals(paying - 5_000_000 + 100_000, MBankingStandIn.balance(ack, "1004000010"), 0.001);

        packages = dewisPackages("Tanda Hold Savings", TandaHoldGetStartedActivity.class, TandaHoldChoosePackageActivity.class);
        paying = MBankingStandIn.balance(packages, "1004000010");
        android.view.ViewGroup rows = packages.findViewById(R.id.llDynamicChoosePackage);
        StandIn.assertReachable("the last package's Select", rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.gbvSelect));
        click(packages, R.id.gtlTenure);
        choose("6");
        click(packages, R.id.gbvSelect);
        sources = next(packages, TandaHoldSofActivity.class).get();
        for (String from : new String[]{"1004000028", "1004000010"}) {
            TandaHoldTncActivity terms = tandaHoldTerms(sources, from);
            if (from.equals("1004000028")) {
                click(terms, R.id.gobvConfirm);
                assertTrue(MBankingStandIn.alert().contains("Insufficient balance"));
                org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
                assertEquals(1, opened("dewi03", "Tanda Hold").size());
                continue;
            }
            ack = next(verify(terms, R.id.gobvConfirm), TandaHoldAckActivity.class).get();
            OpenAccountTest.shows(ack);
            assertEquals(paying - 5_000_000 + 100_000, MBankingStandIn.balance(ack, "1004000010"), 0.001);
        }
        Bank.Account held = opened("dewi03", "Tanda Hold").get(1);
        assertEquals("HLA6", held.productCode);
        assertEquals(java.time.LocalDate.now().plusMonths(6).toString(), held.maturityDate);
    }

    /**
     * dewi's Syariah deposits from her first account: 10 million for a month, its profit paid monthly; then 25 million for
     * a year, its profit paid yearly, with 2.5% of the profit as zakat (150% refused first). Each moves from the account
     * onto a deposit at the tenor's rate; the second's page (Accounts, the deposit) names the period the bank keeps.
     * At 360x640 dp the zakat box is scrolled to and Continue stays in the window.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void openSyariahTimeDeposit() {
        TDSyariahFormInputActivity form = syariahDepositForm("10000000");
        double paying = MBankingStandIn.balance(form, "1004000010");
        syariahDepositReceipt(form, "10,000,000", "2.75%");
        Bank.Account deposit = opened("dewi03", "Deposito Syariah").get(0);
        assertEquals(10_000_000, deposit.balance.doubleValue(), 0.001);
        assertEquals(2.75, deposit.rate.doubleValue(), 0.001);
        assertEquals(null, deposit.zakat);
        assertEquals("M", deposit.profitPeriod);

        form = syariahDepositForm("25000000");
        click(form, R.id.gtlTenur);
        choose("12");
        MBankingStandIn.settle();
        click(form, R.id.gtlProfitSharing);
        choose("Yearly");
        android.view.View zakatBox = form.findViewById(R.id.cbZakat);
        zakatBox.requestRectangleOnScreen(new android.graphics.Rect(0, 0, zakatBox.getWidth(), zakatBox.getHeight()), true);
        com.lib.ocbcnispcore.StandIn.assertInsideWindow("the zakat box", zakatBox);
        click(form, R.id.cbZakat);
        GreatMBInputLayout zakat = form.findViewById(R.id.gilZakat);
        zakat.getContentInput().setText("150");
        click(form, R.id.gobvContinue);
        assertTrue(MBankingStandIn.alert().contains(form.getString(R.string.mb2_dialog_TDSyariah_zakat_amount)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1, opened("dewi03", "Deposito Syariah").size());
        zakat.getContentInput().setText("2.5");
        TDSyariahReceiptsActivity receipt = syariahDepositReceipt(form, "2.5%", "3.50%");
        deposit = opened("dewi03", "Deposito Syariah").get(1);
        assertEquals(25_000_000, deposit.balance.doubleValue(), 0.001);
        assertEquals(3.50, deposit.rate.doubleValue(), 0.001);
        assertEquals(2.5, deposit.zakat.doubleValue(), 0.001);
        assertEquals("Y", deposit.profitPeriod);
        assertEquals(java.time.LocalDate.now().plusMonths(12).toString(), deposit.maturityDate);
        assertEquals(paying - 35_000_000, MBankingStandIn.balance(receipt, "1004000010"), 0.001);
        Activity overview = MBankingStandIn.open(AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleAccountOverview, false, "IDR", "0"),
                com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity.class).get();
        clickText(overview, deposit.accountNo);
        String page = OpenAccountTest.shows(next(overview, com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity.class).get());
        assertTrue(page, page.contains(overview.getString(R.string.mb2_ao_lbl_revenueSharingPayment) + "\n" + overview.getString(R.string.mb2_ao_lbl_yearly)));
    }

    /** dewi's Syariah deposit form from its tile, paid from 1004000010, of the amount. */
    private static TDSyariahFormInputActivity syariahDepositForm(String amount) {
        TDSyariahGetStartedActivity start = tile("dewi03", "dewi2468", "Syariah Time Deposit", TDSyariahGetStartedActivity.class);
        click(start, R.id.gobvBtnRegister);
        TDSyariahSofActivity sources = next(start, TDSyariahSofActivity.class).get();
        clickText(sources, "1004000010");
        TDSyariahFormInputActivity form = next(sources, TDSyariahFormInputActivity.class).get();
        ((GreatMBSeekBarLayout) form.findViewById(R.id.gsblDepositAmount)).setText(amount);
        ((GreatMBInputLayout) form.findViewById(R.id.gilPhone)).getContentInput().setText("081355544433");
        return form;
    }

    /** Continue from the form: the confirmation and the receipt show the texts, the terms, the SMS code. */
    private static TDSyariahReceiptsActivity syariahDepositReceipt(TDSyariahFormInputActivity form, String... shown) {
        com.lib.ocbcnispcore.StandIn.assertInsideWindow("the form's Continue", form.findViewById(R.id.gobvContinue));
        click(form, R.id.gobvContinue);
        TDSyariahConfirmationActivity confirm = next(form, TDSyariahConfirmationActivity.class).get();
        String confirmShows = OpenAccountTest.shows(confirm);
        for (String each : shown) assertTrue(each, confirmShows.contains(each));
        click(confirm, R.id.gobvContinue);
        TDSyariahTncActivity terms = next(confirm, TDSyariahTncActivity.class).get();
        TDSyariahReceiptsActivity receipt = next(verify(terms, R.id.gobvConfirm), TDSyariahReceiptsActivity.class).get();
        String receiptShows = OpenAccountTest.shows(receipt);
        for (String each : shown) assertTrue(each, receiptShows.contains(each));
        return receipt;
    }

    /**
     * Syariah savings opened online in rupiah for dewi: an empty account, its first deposit due
     * later, the ATM card sent to her address, its acknowledgement shown again when the phone is
     * turned. Then in dollars: Continue is off until the source
     * of funds and the purpose are given; a dollar account, which offers no card.
     */
    @Test
    public void openSyariahSavingsOnline() {
        OnlineSyariahAckActivity ack = syariahOnline(null, info -> sourceAndPurpose(info, "Salary", "Savings"));
        assertTrue(MBankingStandIn.texts(ack).contains(ack.getString(R.string.mb2_ao_lbl_td360SuccessTitle)));
        // the phone turned on the acknowledgement: it is built again from what it saved
        Activity turned = org.robolectric.util.ReflectionHelpers.<org.robolectric.android.controller.ActivityController<?>>getField(
                org.robolectric.Shadows.shadowOf(ack), "controller").recreate().get();
        assertTrue(MBankingStandIn.texts(turned).contains(ack.getString(R.string.mb2_ao_lbl_td360SuccessTitle)));
        assertEquals("IDR", opened("dewi03", "Tabungan Syariah").get(0).ccy);
        assertTrue(opened("dewi03", "Tabungan Syariah").get(0).atmCard && opened("dewi03", "Tabungan Syariah").get(0).atmCardSent);

        syariahOnline("USD", SavingsOpeningTest::purposeNeeded);
        assertEquals("TSYUSD", opened("dewi03", "Tabungan Syariah").get(1).productCode);
        assertEquals("USD", opened("dewi03", "Tabungan Syariah").get(1).ccy);
        assertFalse(opened("dewi03", "Tabungan Syariah").get(1).atmCard);
    }

    /** Syariah savings online for dewi, the currency picked (rupiah: null), the additional information as the step gives it: its acknowledgement. */
    private static OnlineSyariahAckActivity syariahOnline(String ccy, java.util.function.Consumer<OnlineSyariahAdditionalInfoActivity> additionalInfo) {
        OnlineSyariahGetStartedActivity start = tile("dewi03", "dewi2468", "Syariah Savings Online", OnlineSyariahGetStartedActivity.class);
        click(start, R.id.gobvBtnRegister);
        OnlineSyariahBaseCcyActivity currency = next(start, OnlineSyariahBaseCcyActivity.class).get();
        if (ccy != null) {
            clickText(currency, ccy);
            assertTrue(MBankingStandIn.texts(currency).contains(ccy));
        }
        click(currency, R.id.gobvContinue);
        OnlineSyariahAdditionalInfoActivity info = next(currency, OnlineSyariahAdditionalInfoActivity.class).get();
        additionalInfo.accept(info);
        OnlineSyariahTnCActivity terms = next(info, OnlineSyariahTnCActivity.class).get();
        return next(verify(terms, R.id.gobvConfirm), OnlineSyariahAckActivity.class).get();
    }

    /**
     * A fixed Taka plan of 1,000,000 a month for a year from dewi's first account: the first
     * instalment moves into the plan. Then a plan to reach 6 million in a year: 2 billion is over
     * the bank's largest target and refused on the screen; 6 million gives instalments of
     * 500,000, the first moved into the plan.
     */
    @Test
    public void openTaka() {
        taka(false, "1000000", "2.50%", 1_000_000);
        taka(true, "6000000", "500,000", 500_000);
        assertEquals(2, opened("dewi03", "Taka").size());
    }

    /** A Taka plan for dewi, fixed or to a target (2 billion, over the largest, refused first), of the amount for a year: its rate shows the text; the first instalment moves into the plan. */
    private static void taka(boolean target, String amount, String rateShows, double instalment) {
        OASavingPlanGetStartActivity start = tile("dewi03", "dewi2468", "Taka Savings Plan", OASavingPlanGetStartActivity.class);
        double paying = MBankingStandIn.balance(start, "1004000010");
        OASavingPlanInputAmountActivity input = takaAmount(start, target);
        if (target) {
            ((android.widget.EditText) input.findViewById(R.id.getAmount)).setText("2000000000");
            click(input, R.id.gobvContinue);
            assertTrue(MBankingStandIn.alert().contains(input.getString(R.string.mb2_oa_lbl_takaTargetMaxAmount)));
        }
        OASavingPlanInterestRateActivity rate = takaRate(input, amount);
        assertTrue(OpenAccountTest.shows(rate).contains(rateShows));
        OASavingPlanReceiptActivity receipt = takaFromItsRate(rate, "1004000010");
        java.util.List<Bank.Account> plans = opened("dewi03", "Taka");
        assertEquals(instalment, plans.get(plans.size() - 1).balance.doubleValue(), 0.001);
        assertEquals(paying - instalment, MBankingStandIn.balance(receipt, "1004000010"), 0.001);
    }

    /** From Taka's first screen to its amount, the plan fixed or to a target. */
    static OASavingPlanInputAmountActivity takaAmount(OASavingPlanGetStartActivity start, boolean target) {
        click(start, R.id.gobvBtnRegister);
        OASavingPlanSaveSelectionActivity goal = next(start, OASavingPlanSaveSelectionActivity.class).get();
        click(goal, R.id.gbvContinue);
        OASavingPlanFixOrTargetActivity plan = next(goal, OASavingPlanFixOrTargetActivity.class).get();
        if (target) clickText(plan, "Target amount");
        click(plan, R.id.gobvContinue);
        return next(plan, OASavingPlanInputAmountActivity.class).get();
    }

    /** The plan's amount entered, over a year: its rate. */
    static OASavingPlanInterestRateActivity takaRate(OASavingPlanInputAmountActivity input, String amount) {
        ((android.widget.EditText) input.findViewById(R.id.getAmount)).setText(amount);
        click(input, R.id.gobvContinue);
        OASavingPlanTargetActivity years = next(input, OASavingPlanTargetActivity.class).get();
        click(years, R.id.gobvContinue);
        return next(years, OASavingPlanInterestRateActivity.class).get();
    }

    /**
     * Nyala for budi, who has a Taka plan, a current account and a credit card: straight to the
     * terms, then the account. Then Nyala Business, for which the bank holds no tax card of his:
     * he can't go on before his NPWP is uploaded; his NPWP photographed and its number given, then
     * the terms, then the account, opened on that number, which the bank keeps though it held no profile of his.
     */
    @Test
    public void openNyala() {
        NyalaIntroActivity intro = tile("budi01", "budi1234", "Nyala Digital Savings", NyalaIntroActivity.class);
        click(intro, R.id.gobvBtnRegister);
        NyalaGetStartedActivity requirements = next(intro, NyalaGetStartedActivity.class).get();
        MBankingStandIn.settle();
        click(requirements, R.id.gobvBtnRegister);
        NyalaTnCActivity terms = next(requirements, NyalaTnCActivity.class).get();
        NyalaAckActivity ack = next(verify(terms, R.id.gobvConfirm), NyalaAckActivity.class).get();
        OpenAccountTest.shows(ack);
        assertEquals("ETB_NYALA_IND", opened("budi01", "Nyala").get(0).productCode);

        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandIn.server().bank.customer("budi01").profile = null;
        intro = tile("budi01", "budi1234", "Nyala Business Savings", NyalaIntroActivity.class);
        click(intro, R.id.gobvBtnRegister);
        requirements = next(intro, NyalaGetStartedActivity.class).get();
        MBankingStandIn.settle();
        click(requirements, R.id.gobvBtnRegister);
        NyalaUploadDocActivity upload = next(requirements, NyalaUploadDocActivity.class).get();
        assertFalse(upload.findViewById(R.id.gobvNext).isEnabled());
        clickText(upload, "NPWP");
        clickText(upload, upload.getString(R.string.mb2_dialog_take_picture).toUpperCase());
        android.content.Intent camera = MBankingStandIn.started(upload, NyalaNpwpCameraActivity.class);
        NyalaNpwpCameraActivity shot = org.robolectric.Robolectric.buildActivity(NyalaNpwpCameraActivity.class, camera).setup().get();
        // what the camera hands over when the shutter is pressed
        shot.onCapture(android.graphics.Bitmap.createBitmap(1280, 800, android.graphics.Bitmap.Config.ARGB_8888));
        org.robolectric.Shadows.shadowOf(upload).receiveResult(camera, org.robolectric.Shadows.shadowOf(shot).getResultCode(),
                org.robolectric.Shadows.shadowOf(shot).getResultIntent());
        NyalaPicViewNpwpActivity npwp = next(upload, NyalaPicViewNpwpActivity.class).get();
        ((GreatMBInputLayout) npwp.findViewById(R.id.gilNpwpNumber)).getContentInput().setText("01.234.567.8-901.000");
        click(npwp, R.id.gbvConfirm);
        NyalaUploadDocActivity uploaded = next(npwp, NyalaUploadDocActivity.class).get();
        assertTrue(MBankingStandIn.texts(uploaded).contains(uploaded.getString(R.string.mb2_oa_lbl_docTapToView)));
        click(uploaded, R.id.gobvNext);
        terms = next(uploaded, NyalaTnCActivity.class).get();
        ack = next(verify(terms, R.id.gobvConfirm), NyalaAckActivity.class).get();
        OpenAccountTest.shows(ack);
        assertEquals("NYALA001", opened("budi01", "Nyala Business").get(0).productCode);
        assertEquals("012345678901000", StandIn.server().bank.customer("budi01").profile.get("npwpNumber"));
    }

    /** A personal Giro, the NPWP photographed with its number (null: the bank holds it), the currencies as the step leaves them: its acknowledgement. */
    private static void giro(String user, String password, String npwp, java.util.function.Consumer<OAGiroPersonalChooseCcyActivity> pick) {
        OAGiroGetStartActivity start = tile(user, password, "Personal Giro", OAGiroGetStartActivity.class);
        click(start, R.id.gobvBtnRegister);
        Activity documents = start;
        if (npwp != null) {
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            org.robolectric.android.controller.ActivityController<OAGiroPersonalUploadDocActivity> upload = next(start, OAGiroPersonalUploadDocActivity.class);
            documents = upload.get();
            assertFalse(documents.findViewById(R.id.gbvNext).isEnabled());
            // only the document rows and Next: no Retake, Confirm or empty picture before one is taken
            for (int id : new int[]{R.id.gbvRetake, R.id.gbvConfirm, R.id.ivPreviewImg})
                assertTrue(documents.findViewById(id) == null || !documents.findViewById(id).isShown());
            clickText(documents, "NPWP");
            clickText(documents, documents.getString(R.string.mb2_dialog_take_picture));
            MB2PicViewNpwpActivity picture = next(documents, MB2PicViewNpwpActivity.class).get();
            MBankingStandIn.photograph(picture, OcrCaptureActivity.class, OcrCaptureActivity::onCapture);
            ((GreatMBInputLayout) picture.findViewById(R.id.gilNpwpNumber)).getContentInput().setText(npwp);
            click(picture, R.id.gbvConfirm);
            upload.newIntent(MBankingStandIn.started(picture, OAGiroPersonalUploadDocActivity.class));
            click(documents, R.id.gbvNext);
        }
        OAGiroPersonalChooseCcyActivity currencies = next(documents, OAGiroPersonalChooseCcyActivity.class).get();
        pick.accept(currencies);
        click(currencies, R.id.gobvContinue);
        OAGiroPersonalFinancialInfoActivity info = next(currencies, OAGiroPersonalFinancialInfoActivity.class).get();
        sourceAndPurpose(info, "Business income", "Business");
        OAGiroPersonalTncActivity terms = next(info, OAGiroPersonalTncActivity.class).get();
        OpenAccountTest.shows(next(verify(terms, R.id.gobvConfirm), OAGiroPersonalAckActivity.class).get());
    }

    /** The Taka Hadiah package chosen: dewi's 1004000010 pays, the confirmation shows the amount; its terms. */
    private static TakaHadiahTncActivity takaHadiahTerms(TakaHadiahChoosePackageActivity packages, String shown) {
        TakaHadiahSofActivity sources = next(packages, TakaHadiahSofActivity.class).get();
        clickText(sources, "1004000010");
        TakaHadiahAdditionalInfo info = next(sources, TakaHadiahAdditionalInfo.class).get();
        sourceAndPurpose(info, "Salary", "Savings");
        TakaHadiahConfirmationActivity confirm = next(info, TakaHadiahConfirmationActivity.class).get();
        assertTrue(OpenAccountTest.shows(confirm).contains(shown));
        // Continue is disabled until the terms are ticked
        assertFalse(confirm.findViewById(R.id.gobvContinue).isEnabled());
        ((com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView) confirm.findViewById(R.id.gcbvtnc)).getCheckBox().performClick();
        assertTrue(confirm.findViewById(R.id.gobvContinue).isEnabled());
        click(confirm, R.id.gobvContinue);
        return next(confirm, TakaHadiahTncActivity.class).get();
    }

    /** The Tanda Hold paid from the account: its terms. */
    private static TandaHoldTncActivity tandaHoldTerms(TandaHoldSofActivity sources, String from) {
        clickText(sources, from);
        TandaHoldAdditionalInfo info = next(sources, TandaHoldAdditionalInfo.class).get();
        sourceAndPurpose(info, "Salary", "Savings");
        TandaHoldConfirmationActivity confirm = next(info, TandaHoldConfirmationActivity.class).get();
        click(confirm, R.id.gbvContinue);
        return next(confirm, TandaHoldTncActivity.class).get();
    }

    /** Salary for savings, Continue seen off while the purpose is still missing. */
    private static void purposeNeeded(Activity info) {
        click(info, R.id.gtlSOF);
        choose("Salary");
        assertFalse(info.findViewById(R.id.gobvContinue).isEnabled());
        click(info, R.id.gtlPurpose);
        choose("Savings");
        click(info, R.id.gobvContinue);
    }

    /** The source of the funds and the purpose of the account picked from their lists, then Continue. */
    static void sourceAndPurpose(Activity info, String source, String purpose) {
        click(info, R.id.gtlSOF);
        choose(source);
        click(info, R.id.gtlPurpose);
        choose(purpose);
        click(info, R.id.gobvContinue);
    }

    /** The product list of the customer who logs in, and the product's first screen from its tile. */
    public static <T extends Activity> T tile(String user, String password, String product, Class<T> firstScreen) {
        MBankingStandIn.login(user, password);
        OpenAccountActivity list = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleOpenAccount, OpenAccountActivity.class).get();
        clickText(list, product);
        T first = next(list, firstScreen).get();
        MBankingStandIn.settle();
        return first;
    }

    /** Confirms on the screen's button, and enters the SMS code the bank sent: the verification screen, its code sent. */
    public static Activity verify(Activity screen, int confirm) {
        click(screen, confirm);
        return com.brivevex.onemobileapp.ShellStandIn.smsCode(screen);
    }

    /**
     * Confirms on the screen's button; a wrong SMS code is refused (the alert closed), what the
     * check sees having been done, then the right code is entered: the verification screen, its code sent.
     */
    public static Activity verifyAfterWrongCode(Activity screen, int confirm, Runnable nothingDone) {
        click(screen, confirm);
        com.lib.ocbcnispmodule.activity.VerifyTokenModule code = com.brivevex.onemobileapp.ShellStandIn.smsCode(com.brivevex.onemobileapp.ShellStandIn.smsCodeScreen(screen), "000000");
        nothingDone.run();
        return com.brivevex.onemobileapp.ShellStandIn.smsCode(code, "123456");
    }

    /** dewi's packages of the product, from its tile's first screen. */
    private static <T extends Activity> T dewisPackages(String product, Class<? extends Activity> firstScreen, Class<T> packages) {
        Activity start = tile("dewi03", "dewi2468", product, firstScreen);
        click(start, R.id.gobvBtnRegister);
        return next(start, packages).get();
    }

    /** The package's amount, its words white, on a ground they read on: a contrast of at least 4.5 to 1. */
    private static void whiteReads(android.view.View amount) {
        int ground = com.norlanix.brivevex.mbanking2.activity.itr.TransactionHistoryTest.behind(amount);
        assertTrue(Integer.toHexString(ground), androidx.core.graphics.ColorUtils.calculateContrast(android.graphics.Color.WHITE, ground) >= 4.5);
    }

    /** The customer's accounts of that product, as the bank holds them. */
    static java.util.List<Bank.Account> opened(String user, String productName) {
        java.util.List<Bank.Account> found = new java.util.ArrayList<>();
        for (Bank.Account a : StandIn.server().bank.customer(user).accounts) if (productName.equals(a.productName)) found.add(a);
        return found;
    }

    /**
     * From the plan's rate on: the account pays and takes the free insurance (a customer's only
     * account, null, is taken without asking), salary for savings, confirmed with the SMS code.
     */
    static OASavingPlanReceiptActivity takaFromItsRate(OASavingPlanInterestRateActivity rate, String from) {
        click(rate, R.id.gobvContinue);
        if (from != null) return takaFromItsSources(next(rate, OASavingPlanChooseSOFActivity.class).get(), from);
        return takaFromItsInfo(next(rate, OASavingPlanAdditionalInfoActivity.class).get());
    }

    /** From the plan's accounts to pay from: the account pays and takes the free insurance, then as from its rate. */
    static OASavingPlanReceiptActivity takaFromItsSources(OASavingPlanChooseSOFActivity sources, String from) {
        clickText(sources, from);
        OASavingPlanChooseFreeInsuranceAccountActivity redeemTo = next(sources, OASavingPlanChooseFreeInsuranceAccountActivity.class).get();
        clickText(redeemTo, from);
        return takaFromItsInfo(next(redeemTo, OASavingPlanAdditionalInfoActivity.class).get());
    }

    private static OASavingPlanReceiptActivity takaFromItsInfo(OASavingPlanAdditionalInfoActivity info) {
        sourceAndPurpose(info, "Salary", "Savings");
        OASavingPlanConfActivty confirm = next(info, OASavingPlanConfActivty.class).get();
        ((com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView) confirm.findViewById(R.id.gcbAgreeMonthlyPayment)).getCheckBox().performClick();
        click(confirm, R.id.gobvConfirm);
        OASavingPlanTncActivity terms = next(confirm, OASavingPlanTncActivity.class).get();
        OASavingPlanReceiptActivity receipt = next(verify(terms, R.id.gobvConfirm), OASavingPlanReceiptActivity.class).get();
        OpenAccountTest.shows(receipt);
        return receipt;
    }
}
