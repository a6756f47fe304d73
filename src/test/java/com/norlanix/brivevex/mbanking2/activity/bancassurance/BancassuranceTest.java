package com.norlanix.brivevex.mbanking2.activity.bancassurance;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.brivevex.stubserver.Wealth;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink.BuyNonUnitLinkChooseAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink.BuyNonUnitLinkConfirmationActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink.BuyNonUnitLinkEnterInsuranceDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink.BuyNonUnitLinkGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink.BuyNonUnitLinkInheritorInformationActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink.BuyNonUnitLinkPolicyHolderActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink.BuyNonUnitLinkQuestionnaireActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink.BuyNonUnitLinkReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink.BuyNonUnitLinkTnCActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyUnitLink.BuyUnitLinkAckActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyUnitLink.BuyUnitLinkActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyUnitLink.BuyUnitLinkBancassuranceActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerChooseAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerChoosePackageActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerConfirmationActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerInsuredPropertyActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerPolicyHolderActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerQuestionnaireActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerTnCActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerRenewalActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst.TravelFirstChooseAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst.TravelFirstChooseAreaActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst.TravelFirstChoosePackageActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst.TravelFirstConfirmInformationActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst.TravelFirstGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst.TravelFirstInformationActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst.TravelFirstPolicyInsuredActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst.TravelFirstReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst.TravelFirstTnCActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.SavingsOpeningTest;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetRenewGeneralInsurance;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarNonEditLayout;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Bancassurance as the host's wealth menu opens it: the bank's insurance products, each opening
 * its own application; and the renewal of a home insurance policy as the host's dashboard opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class BancassuranceTest {

    private static <T extends Activity> T product(String product, Class<T> firstScreen) {
        MBankingStandIn.login("budi01", "budi1234");
        BancaBrowseProductActivity browse = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModulesBanca, BancaBrowseProductActivity.class).get();
        settle();
        clickText(browse, product);
        return next(browse, firstScreen).get();
    }

    /** Home Partner's first package for budi's home, paid from his savings: a wrong SMS code buys nothing; the right one makes the policy his, premium and stamp duty debited. */
    @Test
    public void generalInsurance() {
        HomePartnerGetStartedActivity start = product("Home Partner", HomePartnerGetStartedActivity.class);
        double before = MBankingStandIn.balance(start, "1001000011");
        click(start, R.id.btn_view_package);
        HomePartnerChoosePackageActivity packages = next(start, HomePartnerChoosePackageActivity.class).get();
        HomePartnerReceiptActivity receipt = buyHomePartner(packages, property -> {
            // the home is at budi's own address
            ((GreatMBCheckBoxView) property.findViewById(R.id.gcbInsuredProperty)).getCheckBox().performClick();
            settle();
            ((GreatMBInputLayout) property.findViewById(R.id.gilPropertyValue)).getContentInput().setText("500000000");
        }, "250,000.00", true);
        assertTrue(texts(receipt), texts(receipt).contains(bought("HP").policyNo));
        assertEquals(before - 250_000 - 10_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
    }

    /** From the package to the receipt, paying from budi's savings, the property as the given step leaves it; the premium the dialog shows. */
    private static HomePartnerReceiptActivity buyHomePartner(HomePartnerChoosePackageActivity packages,
                                                            java.util.function.Consumer<HomePartnerInsuredPropertyActivity> property, String premium, boolean wrongCodeFirst) {
        click(packages, R.id.gobvApply);
        HomePartnerChooseAccountActivity accounts = next(packages, HomePartnerChooseAccountActivity.class).get();
        clickText(accounts, "1001000011");
        HomePartnerPolicyHolderActivity holder = next(accounts, HomePartnerPolicyHolderActivity.class).get();
        click(holder, R.id.gbnContinue);
        HomePartnerInsuredPropertyActivity insured = next(holder, HomePartnerInsuredPropertyActivity.class).get();
        property.accept(insured);
        click(insured, R.id.gbnContinue);
        settle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(texts(shown.getWindow().getDecorView()).contains(premium));
        shown.findViewById(R.id.gbnConfirm).performClick();
        HomePartnerQuestionnaireActivity questions = next(insured, HomePartnerQuestionnaireActivity.class).get();
        answerNo(questions);
        click(questions, R.id.gbnContinue);
        HomePartnerConfirmationActivity confirm = next(questions, HomePartnerConfirmationActivity.class).get();
        click(confirm, R.id.gbnContinue);
        HomePartnerTnCActivity terms = next(confirm, HomePartnerTnCActivity.class).get();
        return next(wrongCodeFirst ? verifyAfterWrongCode(terms) : SavingsOpeningTest.verify(terms, R.id.gobvConfirm), HomePartnerReceiptActivity.class).get();
    }

    /** The terms agreed: a wrong SMS code is refused (no policy more, nothing debited), then the right one is given. */
    private static VerificationCodeActivityMB2 verifyAfterWrongCode(Activity terms) {
        java.util.List<Wealth.Policy> policies = StandIn.server().bank.customer("budi01").investor.policies;
        int held = policies.size();
        double before = MBankingStandIn.balance(terms, "1001000011");
        click(terms, R.id.gobvConfirm);
        VerificationCodeActivityMB2 code = next(terms, VerificationCodeActivityMB2.class).get();
        ((TextView) code.findViewById(R.id.gtvVerificationCode)).setText("000000");
        click(code, R.id.gobvContinue);
        MBankingStandIn.alert();
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(held, policies.size());
        assertEquals(before, MBankingStandIn.balance(code, "1001000011"), 0.001);
        ((TextView) code.findViewById(R.id.gtvVerificationCode)).setText("123456");
        click(code, R.id.gobvContinue);
        return code;
    }

    /** budi's latest policy of that category at the bank. */
    private static Wealth.Policy bought(String category) {
        Wealth.Policy found = null;
        for (Wealth.Policy p : StandIn.server().bank.customer("budi01").investor.policies) if (p.category.startsWith(category)) found = p;
        assertNotNull(category, found);
        return found;
    }

    /**
     * A year's cover for budi alone, paid from his savings, in Asia, then worldwide: a wrong SMS code
     * buys nothing; the right one makes the policy his, the area's premium and stamp duty debited.
     */
    @Test
    public void travelInsurance() {
        for (String[] area : new String[][]{{"Asia", "150000", "TFA", "Medical and baggage cover in Asia"}, {"Worldwide", "325000", "TFW", "Medical and baggage cover worldwide"}}) {
            double premiumAmount = Double.parseDouble(area[1]);
            TravelFirstGetStartedActivity start = product("Travel First", TravelFirstGetStartedActivity.class);
            double before = MBankingStandIn.balance(start, "1001000011");
            clickText(start, start.getString(R.string.mb2_share_lbl_apply_only));
            TravelFirstChooseAccountActivity accounts = next(start, TravelFirstChooseAccountActivity.class).get();
            clickText(accounts, "1001000011");
            TravelFirstInformationActivity trip = next(accounts, TravelFirstInformationActivity.class).get();
            click(trip, R.id.gtlTravelerType);
            MBankingStandIn.choose("Individual");
            click(trip, R.id.gtlTypeOfTrip);
            MBankingStandIn.choose("Annual");
            click(trip, R.id.gbnContinue);
            TravelFirstChooseAreaActivity areas = next(trip, TravelFirstChooseAreaActivity.class).get();
            clickText(areas, area[0]);
            TravelFirstChoosePackageActivity packages = next(areas, TravelFirstChoosePackageActivity.class).get();
            // the area's package among the pages
            android.view.ViewGroup pages = packages.findViewById(R.id.viewPager);
            for (int i = 0; i < pages.getChildCount(); i++)
                if (texts(pages.getChildAt(i)).contains(area[0])) assertTrue(pages.getChildAt(i).findViewById(R.id.gobvApply).performClick());
            TravelFirstPolicyInsuredActivity insured = next(packages, TravelFirstPolicyInsuredActivity.class).get();
            click(insured, R.id.gbnContinue);
            settle();
            Dialog premium = ShadowDialog.getLatestDialog();
            assertTrue(texts(premium.getWindow().getDecorView()).contains(String.format("%,.2f", premiumAmount)));
            premium.findViewById(R.id.gbnConfirm).performClick();
            TravelFirstConfirmInformationActivity confirm = next(insured, TravelFirstConfirmInformationActivity.class).get();
            assertTrue(texts(confirm), texts(confirm).contains("BUDI SANTOSO") && texts(confirm).contains(area[3]));
            click(confirm, R.id.gbnContinue);
            TravelFirstTnCActivity terms = next(confirm, TravelFirstTnCActivity.class).get();
            TravelFirstReceiptActivity receipt = next(verifyAfterWrongCode(terms), TravelFirstReceiptActivity.class).get();
            assertTrue(texts(receipt), texts(receipt).contains("Annual"));
            assertEquals(area[2], bought("TF").packageCode);
            assertEquals(before - premiumAmount - 10_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
        }
    }

    /**
     * Life protection for budi himself, paid from his savings, his wife his heir: 250 million paid
     * yearly, then 100 million paid monthly (0.2% of the sum insured a year); a wrong SMS code buys
     * nothing; the right one makes the policy his, the first premium debited.
     */
    @Test
    public void nonUnitLinkLifeInsurance() {
        for (String[] plan : new String[][]{{"Yearly", "250000000", "500,000.00/Yearly", "500000"}, {"Monthly", "100000000", "16,666.67/Monthly", "16666.67"}}) {
            buyLifeProtection(plan[0], plan[1], plan[2], Double.parseDouble(plan[3]));
        }
    }

    private static void buyLifeProtection(String term, String sumInsured, String premiumText, double premiumAmount) {
        BuyNonUnitLinkGetStartedActivity start = product("Life Protection", BuyNonUnitLinkGetStartedActivity.class);
        double before = MBankingStandIn.balance(start, "1001000011");
        clickText(start, start.getString(R.string.mb2_nou_get_started_buy));
        BuyNonUnitLinkChooseAccountActivity accounts = next(start, BuyNonUnitLinkChooseAccountActivity.class).get();
        clickText(accounts, "1001000011");
        BuyNonUnitLinkPolicyHolderActivity holder = next(accounts, BuyNonUnitLinkPolicyHolderActivity.class).get();
        // budi is the insured
        ((GreatMBCheckBoxView) holder.findViewById(R.id.gcbNonUnitLinkInsured)).getCheckBox().performClick();
        click(holder, R.id.gbnContinue);
        BuyNonUnitLinkEnterInsuranceDetailActivity detail = next(holder, BuyNonUnitLinkEnterInsuranceDetailActivity.class).get();
        click(detail, R.id.gtlPaymentTerm);
        MBankingStandIn.choose(term);
        ((GreatMBSeekBarNonEditLayout) detail.findViewById(R.id.gsbDepositAmount)).setText(sumInsured);
        click(detail, R.id.gbnContinue);
        settle();
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(texts(premium.getWindow().getDecorView()).contains(premiumText));
        premium.findViewById(R.id.gbnConfirm).performClick();
        BuyNonUnitLinkQuestionnaireActivity questions = next(detail, BuyNonUnitLinkQuestionnaireActivity.class).get();
        answerNo(questions);
        click(questions, R.id.gbnContinue);
        BuyNonUnitLinkInheritorInformationActivity heir = next(questions, BuyNonUnitLinkInheritorInformationActivity.class).get();
        ((GreatMBInputLayout) heir.findViewById(R.id.gilFullName)).getContentInput().setText("SARI SANTOSO");
        click(heir, R.id.gtlBirthDate);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(heir, R.id.gtlGender);
        MBankingStandIn.choose("Female");
        click(heir, R.id.gtlRelationShip);
        MBankingStandIn.choose("Spouse");
        click(heir, R.id.gbnContinue);
        BuyNonUnitLinkConfirmationActivity confirm = next(heir, BuyNonUnitLinkConfirmationActivity.class).get();
        click(confirm, R.id.gbnContinue);
        BuyNonUnitLinkTnCActivity terms = next(confirm, BuyNonUnitLinkTnCActivity.class).get();
        BuyNonUnitLinkReceiptActivity receipt = next(verifyAfterWrongCode(terms), BuyNonUnitLinkReceiptActivity.class).get();
        Wealth.Policy policy = bought("NUL");
        assertTrue(texts(receipt), texts(receipt).contains(policy.policyNo) && texts(receipt).contains("SARI SANTOSO"));
        assertEquals(Double.parseDouble(sumInsured), policy.sumInsured.doubleValue(), 0.001);
        assertEquals(before - premiumAmount - 10_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
    }

    /** Unit link insurance: the app's own steps (the product, what to prepare, apply) end on its acknowledgement; they call no bank operation. */
    @Test
    public void unitLinkLifeInsurance() {
        BuyUnitLinkActivity start = product("Unit Link Investa", BuyUnitLinkActivity.class);
        click(start, R.id.gbvApply);
        BuyUnitLinkBancassuranceActivity apply = next(start, BuyUnitLinkBancassuranceActivity.class).get();
        click(apply, R.id.gbtnContinue);
        BuyUnitLinkAckActivity ack = next(apply, BuyUnitLinkAckActivity.class).get();
        assertTrue(texts(ack), texts(ack).contains(ack.getString(R.string.mb2_nti_lbl_acknowledgement_success)));
    }

    /** Answers No to each health question of the screen's list. */
    private static void answerNo(Activity questions) {
        for (String q : new String[]{"treated in hospital", "chronic illness"}) {
            clickText(questions, q);
            MBankingStandIn.choose(questions.getString(R.string.mb2_banca_share_questionnaire_no));
        }
    }

    /** The host's dashboard fetches the policy's renewal (from a push or a quick link) and opens it. */
    @Test
    public void homeInsuranceRenewal() {
        MBankingStandIn.login("budi01", "budi1234");
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<SBancaGetRenewGeneralInsurance> renewal = new AtomicReference<>();
        Fetch.getRenewalInsurance(dashboard, "HP2025000101", new SimpleSoapResult<SBancaGetRenewGeneralInsurance>(dashboard) {
            @Override
            public void taskEndResult(SBancaGetRenewGeneralInsurance result) {
                renewal.set(result);
            }
        }, null);
        await(() -> renewal.get() != null);
        Intent intent = new Intent(dashboard, HomePartnerRenewalActivity.class).putExtra("KEY_DATA_RENEWAL_GENERAL_INSURANCE", renewal.get());
        HomePartnerRenewalActivity screen = Robolectric.buildActivity(HomePartnerRenewalActivity.class, intent).setup().visible().get();
        assertTrue(texts(screen), texts(screen).contains("Home Partner"));
        // renewing offers the product's packages, the policy's own among them; the policy's home and value come as they were
        click(screen, R.id.gmbRenewal);
        HomePartnerChoosePackageActivity packages = next(screen, HomePartnerChoosePackageActivity.class).get();
        assertTrue(texts(packages), texts(packages).contains("Home Partner A") && texts(packages).contains("Home Partner B"));
        double before = MBankingStandIn.balance(screen, "1001000011");
        HomePartnerReceiptActivity receipt = buyHomePartner(packages, property -> { }, "750,000.00", false);
        Wealth.Policy renewed = bought("HP");
        assertTrue(texts(receipt), texts(receipt).contains(renewed.policyNo));
        assertEquals(java.time.LocalDate.now().plusYears(1).toString(), renewed.end);
        assertEquals(before - 750_000 - 10_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
    }
}
