package com.norlanix.brivevex.mbanking2.activity.bancassurance;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.started;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.stubserver.Wealth;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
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
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerPromoCodeActivity;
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
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarNonEditLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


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

    /**
     * Home Partner's first package for budi's 3 billion home, with the promo code the bank runs (one
     * it doesn't refused first): a tenth off; his Taka account (1,000,000) can't pay it, so he is
     * offered another account and picks his savings; a wrong SMS code buys nothing; the right one
     * makes the policy his, premium and stamp duty debited from the savings, the Taka account as it was.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void generalInsurance() {
        HomePartnerGetStartedActivity start = product("Home Partner", HomePartnerGetStartedActivity.class);
        double before = MBankingStandIn.balance(start, "1001000011");
        java.math.BigDecimal taka = StandIn.server().bank.customer("budi01").account("1001000045").balance;
        click(start, R.id.btn_view_package);
        HomePartnerChoosePackageActivity packages = next(start, HomePartnerChoosePackageActivity.class).get();
        HomePartnerReceiptActivity receipt = buyHomePartner(packages, "Home Partner A", property -> {
            // the home is at budi's own address
            ((GreatMBCheckBoxView) property.findViewById(R.id.gcbInsuredProperty)).getCheckBox().performClick();
            settle();
            ((GreatMBInputLayout) property.findViewById(R.id.gilPropertyValue)).getContentInput().setText("3000000000");
        }, "1,500,000.00", "WELCOME", "1001000045");
        assertTrue(texts(receipt), texts(receipt).contains(bought("HP").policyNo));
        assertEquals(before - 1_350_000 - 10_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
        assertEquals(taka, StandIn.server().bank.customer("budi01").account("1001000045").balance);
    }

    /**
     * Home Partner B for another home of budi's, its address typed and its region picked, the goods
     * inside insured too: the premium on both; renewed from the link of its e-mail, the policy keeps
     * that home and its goods, now under package A.
     */
    @Test
    public void generalInsuranceOfAnotherHomeRenewed() {
        HomePartnerGetStartedActivity start = product("Home Partner", HomePartnerGetStartedActivity.class);
        double before = MBankingStandIn.balance(start, "1001000011");
        click(start, R.id.btn_view_package);
        HomePartnerReceiptActivity receipt = buyHomePartner(next(start, HomePartnerChoosePackageActivity.class).get(), "Home Partner B", property -> {
            ((GreatMBInputLayout) property.findViewById(R.id.gilInsuredPropertyAddress)).getContentInput().setText("JL. MELATI 5");
            MBankingStandIn.pickRegion(property, new int[]{R.id.gtlContactProvince, R.id.gtlContactKabupaten, R.id.gtlContactKecamatan, R.id.gtlContactKelurahan},
                    R.id.gilPostalCode);
            ((GreatMBInputLayout) property.findViewById(R.id.gilPropertyValue)).getContentInput().setText("300000000");
            ((GreatMBInputLayout) property.findViewById(R.id.gilAssets)).getContentInput().setText("50000000");
        }, "280,000.00", null, null);
        Wealth.Policy policy = bought("HP");
        assertEquals("HPB", policy.packageCode);
        assertTrue(texts(receipt), texts(receipt).contains("JL. MELATI 5"));
        assertEquals(before - 280_000 - 10_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);

        HomePartnerRenewalActivity renewal = next(renewalLinkFollowed(policy.policyNo), HomePartnerRenewalActivity.class).get();
        click(renewal, R.id.gmbRenewal);
        receipt = buyHomePartner(next(renewal, HomePartnerChoosePackageActivity.class).get(), "Home Partner A", property -> { }, "175,000.00", null, null);
        assertTrue(texts(receipt), texts(receipt).contains("JL. MELATI 5"));
        assertEquals(before - 280_000 - 175_000 - 20_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
    }

    /**
     * From the package of that title to the receipt, paying from budi's savings, the property as the given step leaves it; the premium the dialog shows, a promo code given (null: none).
     * With an account too low for the premium (null: none) chosen first, that account is refused once the premium is confirmed, another one offered and the savings chosen,
     * the property's form coming back as it was filled, and the SMS code is wrong first.
     */
    private static HomePartnerReceiptActivity buyHomePartner(HomePartnerChoosePackageActivity packages, String title,
                                                            java.util.function.Consumer<HomePartnerInsuredPropertyActivity> property, String premium, String promoCode,
                                                            String tooLow) {
        apply(packages, title);
        HomePartnerChooseAccountActivity accounts = next(packages, HomePartnerChooseAccountActivity.class).get();
        HomePartnerInsuredPropertyActivity insured = insuredProperty(accounts, tooLow == null ? "1001000011" : tooLow);
        property.accept(insured);
        Activity priced = promoCode == null ? premiumConfirmed(insured, premium) : promoCodeConfirmed(insured, premium, promoCode);
        if (tooLow != null) {
            await(() -> texts(insured).contains(insured.getString(R.string.mb2_banca_share_insufficient_balance_subtitle)));
            clickText(insured, insured.getString(R.string.mb2_banca_share_change_account));
            started(insured, HomePartnerChooseAccountActivity.class);
            priced = premiumConfirmed(insuredProperty(accounts, "1001000011"), promoCode == null ? premium
                    : String.format("%,.2f", Double.parseDouble(premium.replace(",", "")) * 0.9));
        }
        HomePartnerQuestionnaireActivity questions = next(priced, HomePartnerQuestionnaireActivity.class).get();
        answerNo(questions);
        StandIn.assertInsideWindow("the home questionnaire's Continue", questions.findViewById(R.id.gbnContinue));
        click(questions, R.id.gbnContinue);
        HomePartnerConfirmationActivity confirm = next(questions, HomePartnerConfirmationActivity.class).get();
        click(confirm, R.id.gbnContinue);
        HomePartnerTnCActivity terms = next(confirm, HomePartnerTnCActivity.class).get();
        return next(tooLow != null ? verifyAfterWrongCode(terms) : SavingsOpeningTest.verify(terms, R.id.gobvConfirm), HomePartnerReceiptActivity.class).get();
    }

    /** The account of that number chosen to pay, the policy holder as budi is: the insured property's form. */
    private static HomePartnerInsuredPropertyActivity insuredProperty(HomePartnerChooseAccountActivity accounts, String accountNo) {
        clickText(accounts, accountNo);
        HomePartnerPolicyHolderActivity holder = next(accounts, HomePartnerPolicyHolderActivity.class).get();
        click(holder, R.id.gbnContinue);
        return next(holder, HomePartnerInsuredPropertyActivity.class).get();
    }

    /** Applies for the package whose page shows the text, among the package pages. */
    private static void apply(Activity packages, String text) {
        android.view.ViewGroup pages = packages.findViewById(R.id.viewPager);
        for (int i = 0; i < pages.getChildCount(); i++)
            if (texts(pages.getChildAt(i)).contains(text)) assertTrue(pages.getChildAt(i).findViewById(R.id.gobvApply).performClick());
        settle();
    }

    /** Continues from the form to the premium's dialog, which shows the premium, and confirms it. */
    private static Activity premiumConfirmed(Activity form, String premium) {
        click(form, R.id.gbnContinue);
        settle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(texts(shown.getWindow().getDecorView()).contains(premium));
        shown.findViewById(R.id.gbnConfirm).performClick();
        return form;
    }

    /**
     * Continues from the form to the premium's dialog and takes its promo code link: a code the bank
     * doesn't run is refused on the code's page; the one it runs brings the dialog back with a tenth
     * off the premium, confirmed.
     */
    private static Activity promoCodeConfirmed(Activity form, String premium, String code) {
        click(form, R.id.gbnContinue);
        settle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(texts(shown.getWindow().getDecorView()).contains(premium));
        android.widget.TextView link = shown.findViewById(R.id.gmvPromoCode);
        android.text.Spanned text = (android.text.Spanned) link.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(link);
        Intent opened = MBankingStandIn.started(form, HomePartnerPromoCodeActivity.class);
        HomePartnerPromoCodeActivity promo = Robolectric.buildActivity(HomePartnerPromoCodeActivity.class, opened).setup().visible().get();
        android.widget.EditText field = promo.findViewById(R.id.gtvPromoCode);
        field.setText(code + "X");
        click(promo, R.id.govContinue);
        await(() -> promo.findViewById(R.id.llErrorMessage).getVisibility() == android.view.View.VISIBLE);
        assertTrue(texts(promo).contains(promo.getString(R.string.mb2_banca_share_promo_code_error)));
        field.setText(code);
        click(promo, R.id.govContinue);
        await(promo::isFinishing);
        org.robolectric.Shadows.shadowOf(form).receiveResult(opened, org.robolectric.Shadows.shadowOf(promo).getResultCode(),
                org.robolectric.Shadows.shadowOf(promo).getResultIntent());
        settle();
        shown = ShadowDialog.getLatestDialog();
        String discounted = String.format("%,.2f", Double.parseDouble(premium.replace(",", "")) * 0.9);
        assertTrue(texts(shown.getWindow().getDecorView()), texts(shown.getWindow().getDecorView()).contains(discounted)
                && texts(shown.getWindow().getDecorView()).contains(code));
        shown.findViewById(R.id.gbnConfirm).performClick();
        return form;
    }

    /** From the product's first screen, the button of that text, to the screen after budi's savings is chosen to pay. */
    private static <T extends Activity> T paidFromSavings(Activity start, String button, Class<? extends Activity> accountsScreen, Class<T> then) {
        clickText(start, button);
        Activity accounts = next(start, accountsScreen).get();
        clickText(accounts, "1001000011");
        return next(accounts, then).get();
    }

    /** The terms agreed: a wrong SMS code is refused (no policy more, nothing debited), then the right one is given. */
    private static Activity verifyAfterWrongCode(Activity terms) {
        java.util.List<Wealth.Policy> policies = StandIn.server().bank.customer("budi01").investor.policies;
        int held = policies.size();
        double before = MBankingStandIn.balance(terms, "1001000011");
        return SavingsOpeningTest.verifyAfterWrongCode(terms, R.id.gobvConfirm, () -> {
            assertEquals(held, policies.size());
            assertEquals(before, MBankingStandIn.balance(terms, "1001000011"), 0.001);
        });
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
    @Config(qualifiers = "w360dp-h640dp")
    public void travelInsurance() {
        for (String[] area : new String[][]{{"Asia", "150000", "TFA", "Medical and baggage cover in Asia"}, {"Worldwide", "325000", "TFW", "Medical and baggage cover worldwide"}}) {
            double premiumAmount = Double.parseDouble(area[1]);
            TravelFirstGetStartedActivity start = product("Travel First", TravelFirstGetStartedActivity.class);
            double before = MBankingStandIn.balance(start, "1001000011");
            TravelFirstInformationActivity trip = paidFromSavings(start, start.getString(R.string.mb2_share_lbl_apply_only), TravelFirstChooseAccountActivity.class,
                    TravelFirstInformationActivity.class);
            // Continue is disabled until the traveler and the trip are chosen
            assertFalse(trip.findViewById(R.id.gbnContinue).isEnabled());
            click(trip, R.id.gtlTravelerType);
            MBankingStandIn.choose("Individual");
            assertFalse(trip.findViewById(R.id.gbnContinue).isEnabled());
            click(trip, R.id.gtlTypeOfTrip);
            MBankingStandIn.choose("Annual");
            assertTrue(trip.findViewById(R.id.gbnContinue).isEnabled());
            click(trip, R.id.gbnContinue);
            TravelFirstChooseAreaActivity areas = next(trip, TravelFirstChooseAreaActivity.class).get();
            clickText(areas, area[0]);
            TravelFirstChoosePackageActivity packages = next(areas, TravelFirstChoosePackageActivity.class).get();
            apply(packages, area[0]);
            TravelFirstPolicyInsuredActivity insured = next(packages, TravelFirstPolicyInsuredActivity.class).get();
            // a traveler's passport, which his profile doesn't hold
            ((GreatMBInputLayout) insured.findViewById(R.id.gilPassportNumber)).getContentInput().setText("B1234567");
            TravelFirstConfirmInformationActivity confirm = next(premiumConfirmed(insured, String.format("%,.2f", premiumAmount)), TravelFirstConfirmInformationActivity.class).get();
            assertTrue(texts(confirm), texts(confirm).contains("BUDI SANTOSO") && texts(confirm).contains(area[3]));
            click(confirm, R.id.gbnContinue);
            TravelFirstTnCActivity terms = next(confirm, TravelFirstTnCActivity.class).get();
            TravelFirstReceiptActivity receipt = next(verifyAfterWrongCode(terms), TravelFirstReceiptActivity.class).get();
            assertTrue(texts(receipt), texts(receipt).contains("Annual"));
            assertEquals(area[2], bought("TF").packageCode);
            assertEquals(before - premiumAmount - 10_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
        }
    }

    /** A single trip's arrival picked before its departure: the calendar opens, up to 183 days on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void singleTripArrivalBeforeDeparture() {
        TravelFirstGetStartedActivity start = product("Travel First", TravelFirstGetStartedActivity.class);
        TravelFirstInformationActivity trip = paidFromSavings(start, start.getString(R.string.mb2_share_lbl_apply_only), TravelFirstChooseAccountActivity.class,
                TravelFirstInformationActivity.class);
        click(trip, R.id.gtlTypeOfTrip);
        MBankingStandIn.choose("Single trip");
        click(trip, R.id.gtlArrivalDate);
        android.widget.DatePicker calendar = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(183, Math.round((calendar.getMaxDate() - calendar.getMinDate()) / 86_400_000.0));
    }

    /**
     * Life protection for budi himself, paid from his savings, his wife his heir: 250 million paid
     * yearly, then 100 million paid monthly (0.2% of the sum insured a year); a wrong SMS code buys
     * nothing; the right one makes the policy his, the first premium debited.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void nonUnitLinkLifeInsurance() {
        for (String[] plan : new String[][]{{"Yearly", "250000000", "500,000.00/Yearly", "500000"}, {"Monthly", "100000000", "16,666.67/Monthly", "16666.67"}}) {
            buyLifeProtection(plan[0], plan[1], plan[2], Double.parseDouble(plan[3]));
        }
    }

    private static void buyLifeProtection(String term, String sumInsured, String premiumText, double premiumAmount) {
        BuyNonUnitLinkGetStartedActivity start = product("Life Protection", BuyNonUnitLinkGetStartedActivity.class);
        double before = MBankingStandIn.balance(start, "1001000011");
        BuyNonUnitLinkPolicyHolderActivity holder = paidFromSavings(start, start.getString(R.string.mb2_nou_get_started_buy), BuyNonUnitLinkChooseAccountActivity.class,
                BuyNonUnitLinkPolicyHolderActivity.class);
        // budi is the insured
        ((GreatMBCheckBoxView) holder.findViewById(R.id.gcbNonUnitLinkInsured)).getCheckBox().performClick();
        click(holder, R.id.gbnContinue);
        BuyNonUnitLinkEnterInsuranceDetailActivity detail = next(holder, BuyNonUnitLinkEnterInsuranceDetailActivity.class).get();
        click(detail, R.id.gtlPaymentTerm);
        MBankingStandIn.choose(term);
        ((GreatMBSeekBarNonEditLayout) detail.findViewById(R.id.gsbDepositAmount)).setText(sumInsured);
        BuyNonUnitLinkQuestionnaireActivity questions = next(premiumConfirmed(detail, premiumText), BuyNonUnitLinkQuestionnaireActivity.class).get();
        answerNo(questions);
        StandIn.assertInsideWindow("the life questionnaire's Continue", questions.findViewById(R.id.gbnContinue));
        click(questions, R.id.gbnContinue);
        BuyNonUnitLinkInheritorInformationActivity heir = next(questions, BuyNonUnitLinkInheritorInformationActivity.class).get();
        ((GreatMBInputLayout) heir.findViewById(R.id.gilFullName)).getContentInput().setText("SARI SANTOSO");
        click(heir, R.id.gtlBirthDate);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(heir, R.id.gtlGender);
        MBankingStandIn.choose("Female");
        // Continue is disabled until the relationship completes the form
        assertFalse(heir.findViewById(R.id.gbnContinue).isEnabled());
        click(heir, R.id.gtlRelationShip);
        MBankingStandIn.choose("Spouse");
        assertTrue(heir.findViewById(R.id.gbnContinue).isEnabled());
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

    /**
     * The renewal link of a policy's e-mail followed and budi logged in: his dashboard opens the
     * renewal of his home insurance, its packages the policy's own among them, its home and value as
     * they were; the link of his unit link policy, which can't be renewed, shows the bank's refusal.
     */
    @Test
    public void homeInsuranceRenewal() {
        DashboardActivity refused = renewalLinkFollowed("UL2024000202");
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("This policy can't be renewed")));
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(refused).getNextStartedActivity()) != null; )
            assertTrue(String.valueOf(i.getComponent()), !String.valueOf(i.getComponent()).contains("HomePartnerRenewal"));

        HomePartnerRenewalActivity screen = next(renewalLinkFollowed("HP2025000101"), HomePartnerRenewalActivity.class).get();
        assertTrue(texts(screen), texts(screen).contains("Home Partner"));
        click(screen, R.id.gmbRenewal);
        HomePartnerChoosePackageActivity packages = next(screen, HomePartnerChoosePackageActivity.class).get();
        assertTrue(texts(packages), texts(packages).contains("Home Partner A") && texts(packages).contains("Home Partner B"));
        double before = MBankingStandIn.balance(screen, "1001000011");
        HomePartnerReceiptActivity receipt = buyHomePartner(packages, "Home Partner A", property -> { }, "750,000.00", null, null);
        Wealth.Policy renewed = bought("HP");
        assertTrue(texts(receipt), texts(receipt).contains(renewed.policyNo));
        assertEquals(java.time.LocalDate.now().plusYears(1).toString(), renewed.end);
        assertEquals(before - 750_000 - 10_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
    }

    /** budi follows the renewal link of the policy's e-mail (the app not running) and logs in: his dashboard. */
    private static DashboardActivity renewalLinkFollowed(String policyNo) {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(StandIn.server().url() + "/renewal?type=renewal&Id=" + policyNo))
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), com.brivevex.onemobileapp.app.litemode.activities.ForwardActivity.class);
        Robolectric.buildActivity(com.brivevex.onemobileapp.app.litemode.activities.ForwardActivity.class, link).setup();
        return com.brivevex.onemobileapp.ShellStandIn.dashboard("budi01", "budi1234");
    }
}
