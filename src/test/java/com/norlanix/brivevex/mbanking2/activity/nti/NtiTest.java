package com.norlanix.brivevex.mbanking2.activity.nti;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brivevex.stubserver.Bank;
import com.brivevex.stubserver.Wealth;
import com.lib.ocbcnispcore.StandIn;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.preview.NtiPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.preview.NtiPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustRiskProfileActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubConfActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubInputInfoActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubNotOwnedProdActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubOwnedProdActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubSOFActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubTncActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.SavingsOpeningTest;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * NTI, the investor onboarding in front of unit trusts and bonds: a customer without an investor
 * account goes through it to her account; an investor retakes the risk profile questionnaire, whose answers the
 * bank scores into a new profile once confirmed with the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class NtiTest {

    /**
     * siti, no investor yet, opens unit trusts and is onboarded: without an NPWP, her details, her
     * KTP address, the questionnaire, her savings as the investment account and the terms; a wrong
     * SMS code opens nothing, the right one opens her investor account (SID, the profile her answers
     * scored, bonds settled on her savings), and she then subscribes to a fund she holds none of.
     */
    @Test
    public void customerWithoutInvestorAccountIsOnboardedAndSubscribes() {
        asNewInvestor(siti -> {
            NtiAcknowledgementActivity_Page9Completed done = onboard(withoutNpwp(startInvesting()), siti);
            assertNotNull(siti.investor.sid);
            assertEquals("Balance", siti.investor.riskProfile);
            assertEquals("1002000018", siti.investor.bondAccount);

            // now an investor: unit trusts open on her (empty) holdings, and she buys her first fund
            double before = MBankingStandIn.balance(done, "1002000018");
            NtiIntroductionActivity_Page1 intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get();
            UnitTrustRiskProfileActivity home = next(next(intro, UnitTrustIntroActivity.class).get(), UnitTrustRiskProfileActivity.class).get();
            settle();
            clickText(home, home.getString(R.string.mb2_ut_lbl_btn_subscribe));
            ActivityController<SubCartActivity> cartScreen = next(home, SubCartActivity.class);
            SubOwnedProdActivity owned = next(cartScreen.get(), SubOwnedProdActivity.class).get();
            // the new product row under its header (a "+" drawn as its icon)
            androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) MBankingStandIn.laidOut(owned).findViewById(R.id.rvOwnedProductList);
            assertTrue(rows.getChildAt(1).performClick());
            SubNotOwnedProdActivity funds = next(owned, SubNotOwnedProdActivity.class).get();
            clickText(funds, "STAND-IN MONEY MARKET FUND");
            SubSOFActivity from = next(funds, SubSOFActivity.class).get();
            clickText(from, "1002000018");
            SubInputInfoActivity input = next(from, SubInputInfoActivity.class).get();
            ((GreatMBInputLayout) input.findViewById(R.id.gilInputAmt)).getContentInput().setText("250000");
            click(input, R.id.gobvContinue);
            cartScreen.newIntent(MBankingStandIn.started(input, SubCartActivity.class));
            settle();
            click(cartScreen.get(), R.id.gobvConfirm);
            SubConfActivity confirm = next(cartScreen.get(), SubConfActivity.class).get();
            click(confirm, R.id.gobvConfirm);
            SubTncActivity subTerms = next(confirm, SubTncActivity.class).get();
            SubReceiptActivity receipt = next(SavingsOpeningTest.verify(subTerms, R.id.gobvConfirm), SubReceiptActivity.class).get();
            assertTrue(texts(receipt), texts(receipt).contains("STAND-IN MONEY MARKET FUND"));
            assertEquals(before - 250_000, MBankingStandIn.balance(receipt, "1002000018"), 0.001);
            // 250,000 at 1,523.45
            assertEquals("MMF01", siti.investor.funds.get(0).fund);
            assertEquals(164.1012, siti.investor.funds.get(0).units.doubleValue(), 0.00001);
        });
    }

    /**
     * siti onboarded with her NPWP photographed: its number must be given before the picture is
     * kept; the bank then holds the number with her new investor account.
     */
    @Test
    public void customerOnboardedWithHerNpwpPhotographed() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        asNewInvestor(siti -> {
            NtiUploadDocumentsActivity_Page3Optional documents = startInvesting();
            assertTrue(((android.view.ViewGroup) documents.findViewById(R.id.llContainer)).getChildAt(0).performClick());
            clickText(documents, documents.getString(R.string.mb2_dialog_take_picture).toUpperCase());
            MBankingStandIn.photograph(documents, com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity.class,
                    com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity::onCapture);
            NtiPicViewNpwpActivity npwp = next(documents, NtiPicViewNpwpActivity.class).get();
            assertFalse(npwp.findViewById(R.id.gbvConfirm).isEnabled());
            ((GreatMBInputLayout) npwp.findViewById(R.id.gilNpwpNumber)).getContentInput().setText("012345678901000");
            click(npwp, R.id.gbvConfirm);
            NtiUploadDocumentsActivity_Page3Optional uploaded = next(npwp, NtiUploadDocumentsActivity_Page3Optional.class).get();
            click(uploaded, R.id.gbvNext);
            onboard(next(uploaded, NtiKTPPersonalInformation.class).get(), siti);
            assertEquals("012345678901000", siti.profile.get("npwpNumber").replaceAll("\\D", ""));
        });
    }

    /**
     * siti's documents screen recreated (turned, say) while the camera for her NPWP is open: the
     * camera's cancelled result reaches the new screen, which stays open.
     */
    @Test
    public void documentsScreenRecreatedWhileTheCameraIsOpenTakesItsResult() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        asNewInvestor(siti -> {
            MBankingStandIn.login("siti02", "siti5678");
            NtiIntroductionActivity_Page1 intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get();
            NtiGetInvesting_Page2 start = next(intro, NtiGetInvesting_Page2.class).get();
            click(start, R.id.gbvStartInvesting);
            clickText(start, start.getString(R.string.mb2_nti_lbl_intro_unitTrust_bonds));
            ActivityController<NtiUploadDocumentsActivity_Page3Optional> documents = next(start, NtiUploadDocumentsActivity_Page3Optional.class);
            assertTrue(((android.view.ViewGroup) documents.get().findViewById(R.id.llContainer)).getChildAt(0).performClick());
            clickText(documents.get(), documents.get().getString(R.string.mb2_dialog_take_picture).toUpperCase());
            int camera = org.robolectric.Shadows.shadowOf(documents.get()).getNextStartedActivityForResult().requestCode;
            documents.recreate();
            documents.get().onActivityResult(camera, Activity.RESULT_CANCELED, null);
            assertFalse(documents.get().isFinishing());
        });
    }

    /**
     * eko, whose KTP the bank holds no copy of, is asked for it: its picture taken, a NIK the
     * population register doesn't know is refused, his own passes, and the picture kept goes with
     * his application; he quits at the first risk question, and the application he keeps is
     * continued from his addresses the next time he opens unit trusts.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void customerWithoutKtpOnFileGivesItsPictureAndNik() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NtiUploadDocumentsActivity_Page3Optional documents = startInvesting("eko05", "eko135");
        assertTrue(((android.view.ViewGroup) documents.findViewById(R.id.llContainer)).getChildAt(0).performClick());
        clickText(documents, documents.getString(R.string.mb2_dialog_take_picture).toUpperCase());
        MBankingStandIn.photograph(documents, com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity.class,
                com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity::onCapture);
        NtiPicViewKTPActivity ktp = next(documents, NtiPicViewKTPActivity.class).get();
        int[] inputs = {R.id.gilFullName, R.id.gilPlaceOfBirth, R.id.gilKtpMotherMaidenName, R.id.gilKtpNumber};
        String[] given = {"EKO PRASETYO", "JAKARTA", "SRI", "3171011703920009"};
        for (int i = 0; i < inputs.length; i++) ((GreatMBInputLayout) ktp.findViewById(inputs[i])).getContentInput().setText(given[i]);
        click(ktp, R.id.gtlGender);
        MBankingStandIn.choose("Male");
        click(ktp, R.id.gtlBirthDate);
        android.app.DatePickerDialog born = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        born.updateDate(1992, 2, 17);
        born.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue("Confirm is disabled", ktp.findViewById(R.id.gbvConfirm).isEnabled());
        click(ktp, R.id.gbvConfirm);
        MBankingStandIn.await(() -> texts(ktp).contains(ktp.getString(R.string.mb2_dialog_your_ktp_number_is_not_registered)));

        ((GreatMBInputLayout) ktp.findViewById(R.id.gilKtpNumber)).getContentInput().setText("3171011703920005");
        click(ktp, R.id.gbvConfirm);
        // the picture kept under the id the bank gave, which the application then sends
        Bank.Customer eko = StandIn.server().bank.customer("eko05");
        NtiRiskProfileQuestionsActivity_Page5Optional questions = toTheQuestions(withoutNpwp(next(ktp, NtiUploadDocumentsActivity_Page3Optional.class).get()), eko);
        click(questions, R.id.gbvContinue);
        Activity first = next(questions, NtiRiskProfileQuestionsSelectionActivity_Page5Cont.class).get();
        StandIn.assertInsideWindow("the first question's Cancel", first.findViewById(R.id.gbmbvCancelClick));
        click(first, R.id.gbmbvCancelClick);
        press(first, first.getString(R.string.mb2_dialog_quit));
        settle();

        MBankingStandIn.login("eko05", "eko135");
        NtiIntroductionActivity_Page1 intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get();
        press(intro, intro.getString(R.string.mb2_dialog_continue));
        NtiKTPMailingAddress mailing = next(intro, NtiKTPMailingAddress.class).get();
        assertTrue(texts(mailing), texts(mailing).contains(eko.address));
    }

    /**
     * siti leaves onboarding at its terms and quits; the next time she opens unit trusts her
     * application is offered again and, continued, goes back to the terms with what she gave
     * before (her answers' profile, her savings as the bonds' account).
     */
    @Test
    public void onboardingLeftAtTheTermsIsContinued() {
        asNewInvestor(siti -> {
            NtiTncActivityV2_Page8 terms = toTheTerms(withoutNpwp(startInvesting()), siti);
            click(terms, R.id.gbtnNotAgree);
            press(terms, terms.getString(R.string.mb2_dialog_quit));
            settle();

            MBankingStandIn.login("siti02", "siti5678");
            NtiIntroductionActivity_Page1 intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get();
            press(intro, intro.getString(R.string.mb2_dialog_continue));
            agree(next(intro, NtiTncActivityV2_Page8.class).get(), siti);
            assertEquals("Balance", siti.investor.riskProfile);
            assertEquals("1002000018", siti.investor.bondAccount);
        });
    }

    /** siti as a customer without an investor account, whatever other programs' tests gave her (a risk profile, a policy), through the steps; then as she was. */
    private static void asNewInvestor(java.util.function.Consumer<Bank.Customer> steps) {
        Bank.Customer siti = StandIn.server().bank.customer("siti02");
        Wealth.Investor investor = siti.investor;
        java.util.Map<String, String> profile = siti.profile == null ? null : new java.util.HashMap<>(siti.profile);
        siti.investor = null;
        try {
            steps.accept(siti);
        } finally {
            siti.investor = investor;
            siti.profile = profile;
        }
    }

    /** siti opens unit trusts and starts investing in unit trusts and bonds: the documents to give. */
    private static NtiUploadDocumentsActivity_Page3Optional startInvesting() {
        return startInvesting("siti02", "siti5678");
    }

    private static NtiUploadDocumentsActivity_Page3Optional startInvesting(String user, String password) {
        MBankingStandIn.login(user, password);
        NtiIntroductionActivity_Page1 intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get();
        NtiGetInvesting_Page2 start = next(intro, NtiGetInvesting_Page2.class).get();
        click(start, R.id.gbvStartInvesting);
        clickText(start, start.getString(R.string.mb2_nti_lbl_intro_unitTrust_bonds));
        return next(start, NtiUploadDocumentsActivity_Page3Optional.class).get();
    }

    /** No NPWP to give: on to her details. */
    private static NtiKTPPersonalInformation withoutNpwp(NtiUploadDocumentsActivity_Page3Optional documents) {
        ((GreatMBCheckBoxView) documents.findViewById(R.id.gcbvNoNPWP)).getCheckBox().performClick();
        clickText(documents, documents.getString(R.string.mb2_dialog_i_understand));
        click(documents, R.id.gbvNext);
        return next(documents, NtiKTPPersonalInformation.class).get();
    }

    /** Clicks the last view (a dialog's button comes after its title) whose text is exactly the given one, or the nearest clickable one holding it. */
    private static void press(Activity screen, String text) {
        java.util.List<android.view.View> found = new java.util.ArrayList<>();
        MBankingStandIn.await(() -> {
            found.clear();
            exactly(MBankingStandIn.laidOut(screen), text, found);
            return !found.isEmpty();
        });
        android.view.View v = found.get(found.size() - 1);
        while (!v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        assertTrue(v.performClick());
        MBankingStandIn.await(() -> true);
    }

    private static void exactly(android.view.View view, String text, java.util.List<android.view.View> found) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) found.add(view);
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) exactly(((android.view.ViewGroup) view).getChildAt(i), text, found);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void retakenRiskProfileIsScoredFromTheAnswers() {
        MBankingStandIn.login("dewi03", "dewi2468");
        NtiIntroductionActivity_Page1 intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get();
        UnitTrustIntroActivity utIntro = next(intro, UnitTrustIntroActivity.class).get();
        ActivityController<UnitTrustRiskProfileActivity> homeScreen = next(utIntro, UnitTrustRiskProfileActivity.class);
        UnitTrustRiskProfileActivity home = homeScreen.get();
        settle();
        assertTrue(texts(home), texts(home).contains("Conservative"));

        clickText(home, home.getString(R.string.mb2_nti_lbl_riskprofile_reassess));
        // the longest horizon, equity experience, and buying more after a loss: the highest score
        NtiRiskProfileActivity_Page6 page = answer(next(home, NtiRiskProfileQuestionsActivity_Page5Optional.class).get(),
                "More than five years", "Shares or equity funds", "Buy more");
        assertTrue(texts(page), texts(page).contains("Aggressive"));

        ((GreatMBCheckBoxView) page.findViewById(R.id.gcbAgreeRiskProfile)).getCheckBox().performClick();
        click(page, R.id.gbvContinue);
        // the code taken, the risk profile page comes back to the top with the new profile
        homeScreen.newIntent(MBankingStandIn.started(com.brivevex.onemobileapp.ShellStandIn.smsCode(page), UnitTrustRiskProfileActivity.class));
        assertTrue(texts(home), texts(home).contains("Aggressive"));
    }

    /** siti's details, her KTP address, the questionnaire, her savings as the investment account, then the terms agreed to. */
    private static NtiAcknowledgementActivity_Page9Completed onboard(NtiKTPPersonalInformation details, Bank.Customer siti) {
        return agree(toTheTerms(details, siti), siti);
    }

    private static NtiTncActivityV2_Page8 toTheTerms(NtiKTPPersonalInformation details, Bank.Customer siti) {
        // 2 + 2 + 3: a balanced profile
        NtiRiskProfileActivity_Page6 page = answer(toTheQuestions(details, siti), "One to three years", "Bonds or fixed income funds", "Wait for it to recover");
        assertTrue(texts(page), texts(page).contains("Balance"));
        // Continue is disabled until the profile is agreed to
        assertFalse(page.findViewById(R.id.gbvContinue).isEnabled());
        ((GreatMBCheckBoxView) page.findViewById(R.id.gcbAgreeRiskProfile)).getCheckBox().performClick();
        assertTrue(page.findViewById(R.id.gbvContinue).isEnabled());
        click(page, R.id.gbvContinue);
        NtiChooseAccountActivity_Page7 accounts = next(page, NtiChooseAccountActivity_Page7.class).get();
        clickText(accounts, "1002000018");
        return next(accounts, NtiTncActivityV2_Page8.class).get();
    }

    /** The customer's details and KTP address, her mailing address as the bank has it: the risk questions. */
    private static NtiRiskProfileQuestionsActivity_Page5Optional toTheQuestions(NtiKTPPersonalInformation details, Bank.Customer siti) {
        int[] fields = {R.id.gtlMarriageStatus, R.id.gtlInvestmentPurpose, R.id.gtlSourceOfFund, R.id.gtlLastEducation};
        String[] choices = {"Single", "Growth", "Salary", "Bachelor"};
        for (int i = 0; i < fields.length; i++) {
            click(details, fields[i]);
            MBankingStandIn.choose(choices[i]);
        }
        ((GreatMBCheckBoxView) details.findViewById(R.id.gcbAgreeInfoAbove)).getCheckBox().performClick();
        StandIn.assertReachable("the details' Confirm", details.findViewById(R.id.gbvConfirm));
        click(details, R.id.gbvConfirm);

        NtiKTPAddress address = next(details, NtiKTPAddress.class).get();
        MBankingStandIn.pickRegion(address, new int[]{R.id.gmbtlProvince, R.id.gmbtlKabupaten, R.id.gmbtlKecamatan, R.id.gmbtlKeluarahan}, R.id.gmbilPostalCode);
        ((GreatMBInputLayout) address.findViewById(R.id.gmbilAddress)).getContentInput().setText("Jl. Sudirman 5");
        ((GreatMBInputLayout) address.findViewById(R.id.gmbilRT)).getContentInput().setText("003");
        ((GreatMBInputLayout) address.findViewById(R.id.gmbilRW)).getContentInput().setText("004");
        ((GreatMBCheckBoxView) address.findViewById(R.id.gcbAgreeInfoAbove)).getCheckBox().performClick();
        StandIn.assertReachable("the address's Confirm", address.findViewById(R.id.gbtnConfirm));
        click(address, R.id.gbtnConfirm);
        NtiKTPMailingAddress mailing = next(address, NtiKTPMailingAddress.class).get();
        assertTrue(texts(mailing), texts(mailing).contains(siti.address));
        click(mailing, R.id.gbtnConfirm);
        return next(mailing, NtiRiskProfileQuestionsActivity_Page5Optional.class).get();
    }

    /** The terms agreed to: a wrong SMS code opens nothing, the right one her investor account. */
    private static NtiAcknowledgementActivity_Page9Completed agree(NtiTncActivityV2_Page8 terms, Bank.Customer siti) {
        // Agree is disabled until the terms are ticked and both documents opened (each asks to download)
        assertFalse(terms.findViewById(R.id.gbtnAgree).isEnabled());
        ((GreatMBCheckBoxView) terms.findViewById(R.id.gcbvAgreeTnC)).getCheckBox().performClick();
        assertFalse(terms.findViewById(R.id.gbtnAgree).isEnabled());
        for (int link : new int[]{R.id.gtvTNCClick1, R.id.gtvTNCClick2}) {
            click(terms, link);
            clickText(terms, terms.getString(R.string.mb2_common_alert_noBtn));
        }
        assertTrue(terms.findViewById(R.id.gbtnAgree).isEnabled());
        click(terms, R.id.gbtnAgree);
        com.lib.ocbcnispmodule.activity.VerifyTokenModule code = com.brivevex.onemobileapp.ShellStandIn.smsCode(com.brivevex.onemobileapp.ShellStandIn.smsCodeScreen(terms), "000000");
        assertTrue(siti.investor == null || siti.investor.sid == null);
        com.brivevex.onemobileapp.ShellStandIn.smsCode(code, "123456");
        NtiAcknowledgementActivity_Page9Completed done = next(terms, NtiAcknowledgementActivity_Page9Completed.class).get();
        assertTrue(texts(done), texts(done).contains(done.getString(R.string.mb2_nti_lbl_acknowledgement_success)));
        return done;
    }

    /** The questionnaire answered, one answer a question: the profile the bank scores from them. */
    private static NtiRiskProfileActivity_Page6 answer(NtiRiskProfileQuestionsActivity_Page5Optional questions, String... answers) {
        click(questions, R.id.gbvContinue);
        Activity page = next(questions, NtiRiskProfileQuestionsSelectionActivity_Page5Cont.class).get();
        StandIn.assertInsideWindow("the risk question's Continue", page.findViewById(R.id.gbmbvContinue));
        // Continue is disabled until an answer is chosen
        assertFalse(page.findViewById(R.id.gbmbvContinue).isEnabled());
        for (int i = 0; i < answers.length - 1; i++) {
            clickText(page, answers[i]);
            click(page, R.id.gbmbvContinue);
            page = next(page, NtiRiskProfileQuestionsSelectionActivity_Page5Cont.class).get();
        }
        clickText(page, answers[answers.length - 1]);
        assertTrue(page.findViewById(R.id.gbmbvContinue).isEnabled());
        click(page, R.id.gbmbvContinue);
        return next(page, NtiRiskProfileActivity_Page6.class).get();
    }
}
