package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.app.litemode.activities.ForwardActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.Module;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.ApplicationsTest;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountTest;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kpm.KPMIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kpr.KPRIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kta.OAKTAAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kta.OAKTAFormInputActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kta.OAKTAGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanNPWPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanPaySlipGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewPaySlipActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarLayout;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.activity.openAccount.SavingsOpeningTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Secured loans from the product list: a home loan for budi, his new e-mail address verified by
 * the link the bank mails (opened on his phone: his login, the dashboard checks the link and opens
 * the verification screen, the SMS code makes it his); a car loan for dewi at the address the bank
 * holds. Each goes on with the KTP (another's number refused), the NPWP, what is bought and
 * borrowed, three payslips and the SMS code to the application the bank records. eko, whom the
 * bank keeps out of its secured loan module, applies from the products' intro lists; siti's
 * approved offer is accepted from its letter.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuredLoanTest {

    /** The device the link's login bound is the bank's no more; the dashboard's loan flag is down. */
    @After
    public void unbindTheDevice() {
        com.lib.ocbcnispmodule.component.loading.Loading.cancelLoading();
        StandIn.server().bank.customer("budi01").devices.clear();
        ISubject.getInstance().setSLQUICKACCESS(false);
        StaticData.currentModule = new Module();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeAndCarLoansAppliedFor() {
        // his address as the bank holds it comes back after the test, so that a rerun asks to verify the new one again
        String held = StandIn.server().bank.customer("budi01").email;
        try {
            homeLoanApplied();
        } finally {
            StandIn.server().bank.customer("budi01").email = held;
        }

        // dewi keeps the e-mail address the bank holds; a car the bank finances, its type from the brand chosen
        SecuredLoanChooseProductListActivity products = SavingsOpeningTest.tile("dewi03", "dewi2468", "Car Loan KPM",
                SecuredLoanChooseProductListActivity.class);
        clickText(products, products.getString(R.string.mb2_kpm_kpr_regular));
        SecuredLoanGetStartedActivity start = next(products, SecuredLoanGetStartedActivity.class).get();
        MBankingStandIn.settle();
        click(start, R.id.gobvBtnRegister);
        EmailInputActivity email = next(start, EmailInputActivity.class).get();
        click(email, R.id.gbtnContinue);
        SecuredLoanMandatoryInformationActivity form = documents(next(email, SecuredLoanUploadDocActivity.class).get(), "3171014908850004", "15000000");
        click(form, R.id.gtlKPMCarBrand);
        MBankingStandIn.choose("Honda");
        click(form, R.id.gtlKPMCarType);
        MBankingStandIn.settle();
        MBankingStandIn.choose("BR-V 1.5 E");
        ((GreatMBEditText) form.findViewById(R.id.gmetKPMPurchasePrice)).setText("330000000");
        ((GreatMBEditText) form.findViewById(R.id.gmetKPMPlafondRequested)).setText("250000000");
        click(form, R.id.gtlKPMTenor);
        MBankingStandIn.choose("5");
        apply(form);
        String applied = ApplicationsTest.applied("dewi03", "KPM");
        assertTrue(applied, applied.endsWith(" 250000000.00 5 HON/BRV15 15000000.00"));
    }

    private static void homeLoanApplied() {
        SecuredLoanChooseProductListActivity products = SavingsOpeningTest.tile("budi01", "budi1234", "Home Loan KPR",
                SecuredLoanChooseProductListActivity.class);
        clickText(products, products.getString(R.string.mb2_securedloan_regular));
        SecuredLoanGetStartedActivity start = next(products, SecuredLoanGetStartedActivity.class).get();
        MBankingStandIn.settle();
        click(start, R.id.gobvBtnRegister);
        EmailInputActivity email = next(start, EmailInputActivity.class).get();
        ((TextView) email.findViewById(R.id.getEmailInput)).setText("budi.home@mail.example");
        click(email, R.id.gbtnContinue);
        next(email, ConfirmEmailActivity.class).get();
        List<String> mails = StandIn.server().bank.customer("budi01").mails;
        String mail = mails.get(mails.size() - 1);

        // the mailed link opened on his phone, the app not running: the start-up, his login, the dashboard checks the link
        ShellStandIn.startUp();
        StaticData.currentUser = null;
        StaticDataApp.isFinishInit = false;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(mail.substring(mail.indexOf("http"))))
                .setClass(RuntimeEnvironment.getApplication(), ForwardActivity.class);
        InitialisationActivity init = next(Robolectric.buildActivity(ForwardActivity.class, link).setup().get(), InitialisationActivity.class).get();
        LandingOneMobileActivity landing = next(init, LandingOneMobileActivity.class).get();
        ShellStandIn.bindingLogin(landing, "budi01", "budi1234");
        EmailVerificationActivity screen = next(next(landing, DashboardActivity.class).get(), EmailVerificationActivity.class).get();
        OpenAccountTest.shows(screen);
        EmailVerificationAckActivity ack = next(SavingsOpeningTest.verify(screen, R.id.gbtnGotIt), EmailVerificationAckActivity.class).get();
        assertEquals("budi.home@mail.example", StandIn.server().bank.customer("budi01").email);
        click(ack, R.id.gbtnOk);
        SecuredLoanMandatoryInformationActivity form = documents(next(ack, SecuredLoanUploadDocActivity.class).get(), "3171011705900001", "40000000");
        // married and paying alone: a house in Bandung, 600 of its 800 million over 15 years
        click(form, R.id.gtlSpouseContribution);
        MBankingStandIn.choose("Only my income");
        click(form, R.id.gtlKPRPropertyType);
        MBankingStandIn.choose("House");
        ((GreatMBInputLayout) form.findViewById(R.id.gilKPRLocation)).getContentInput().setText("BANDUNG");
        ((GreatMBEditText) form.findViewById(R.id.gmetKPRPurchasePrice)).setText("800000000");
        ((GreatMBEditText) form.findViewById(R.id.gmetKPRPlafondRequested)).setText("600000000");
        click(form, R.id.gtlKPRTenor);
        MBankingStandIn.choose("15");
        // the down payment, the price less the plafond, in rupiah
        assertTrue(OpenAccountTest.shows(form).contains("\nIDR 200,000,000"));
        apply(form);
        String applied = ApplicationsTest.applied("budi01", "KPR");
        assertTrue(applied, applied.endsWith(" 600000000.00 15 HOUSE/BANDUNG 40000000.00"));
    }

    /**
     * eko, kept out of the secured loan module, applies from each product's intro list as the loan
     * form takes it: a regular home loan of 900 million, more than the bank lends him, is flagged on
     * the form, its Continue disabled;
     * one of 15 million over 2 years, applied for from his account overview, and a Syariah car loan
     * of 10 million over 3, are recorded.
     */
    @Test
    public void introListsApplyAsALoanForm() {
        try {
            introListsApplyAsALoanFormInOneSession();
        } finally {
            // the intro lists clear the module-wide flag for the app's process; the next tests start as a new process would
            com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity.isModuleBlock = true;
        }
    }

    private void introListsApplyAsALoanFormInOneSession() {
        List<String> applications = StandIn.server().bank.customer("eko05").applications;
        int held = applications.size();
        KPRIntroActivity homes = SavingsOpeningTest.tile("eko05", "eko135", "Home Loan KPR", KPRIntroActivity.class);
        clickText(homes, homes.getString(R.string.mb2_kpm_kpr_regular));
        OAKTAFormInputActivity refused = filled(next(homes, OAKTAGetStartActivity.class).get(), "2 years", "900000000");
        assertTrue(((GreatMBSeekBarLayout) refused.findViewById(R.id.gsblDepositAmount)).isInvalid());
        assertFalse(refused.findViewById(R.id.gobvContinue).isEnabled());
        assertEquals(held, applications.size());

        // again from what he owes on his account overview, where the bank offers a loan to apply for
        MBankingStandIn.login("eko05", "eko135");
        com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity owed = MBankingStandIn.open(
                com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.newInstance(com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules.MBModuleAccountOverview,
                        true, "IDR", "0"), com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity.class).get();
        clickText(owed, owed.getString(R.string.mb2_oa_lbl_ktaNewTitle));
        homes = next(owed, KPRIntroActivity.class).get();
        MBankingStandIn.settle();
        clickText(homes, homes.getString(R.string.mb2_kpm_kpr_regular));
        assertEquals(android.view.View.VISIBLE, loanForm(next(homes, OAKTAGetStartActivity.class).get(), "2 years", "15000000")
                .findViewById(R.id.rlView).getVisibility());
        String applied = ApplicationsTest.applied("eko05", "KPR");
        assertTrue(applied, applied.contains(" 15000000.00 ") && applied.contains(" 24 "));

        KPMIntroActivity cars = SavingsOpeningTest.tile("eko05", "eko135", "Car Loan KPM", KPMIntroActivity.class);
        clickText(cars, cars.getString(R.string.mb2_kpm_kpr_sharia));
        loanForm(next(cars, OAKTAGetStartActivity.class).get(), "3 years", "10000000");
        applied = ApplicationsTest.applied("eko05", "KPMSYR");
        assertTrue(applied, applied.contains(" 10000000.00 ") && applied.contains(" 36 "));
    }

    /** The loan form from its first screen: the tenor and amount, sent; its acknowledgement. */
    private static OAKTAAckActivity loanForm(OAKTAGetStartActivity start, String tenor, String amount) {
        OAKTAFormInputActivity form = filled(start, tenor, amount);
        android.view.View go = form.findViewById(R.id.gobvContinue);
        for (android.view.View v = go; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null)
            assertEquals("Continue is not shown", android.view.View.VISIBLE, v.getVisibility());
        assertTrue("Continue is disabled", go.isEnabled());
        click(form, R.id.gobvContinue);
        OAKTAAckActivity ack = next(form, OAKTAAckActivity.class).get();
        OpenAccountTest.shows(ack);
        return ack;
    }

    /** The loan form from its first screen, its tenor and amount given. */
    private static OAKTAFormInputActivity filled(OAKTAGetStartActivity start, String tenor, String amount) {
        MBankingStandIn.settle();
        click(start, R.id.gobvBtnRegister);
        OAKTAFormInputActivity form = next(start, OAKTAFormInputActivity.class).get();
        click(form, R.id.gtlTenur);
        MBankingStandIn.choose(tenor);
        ((GreatMBSeekBarLayout) form.findViewById(R.id.gsblDepositAmount)).setText(amount);
        return form;
    }

    /**
     * The KTP (another's number refused first) and the NPWP picked from the gallery and sent; the
     * application's form, opened: the address on the KTP, the monthly income.
     */
    private static SecuredLoanMandatoryInformationActivity documents(SecuredLoanUploadDocActivity upload, String nik, String income) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickText(upload, "KTP");
        clickText(upload, upload.getString(R.string.mb2_dialog_upload_ktp));
        MBankingStandIn.fromGallery(upload, SecuredLoanKTPGalleryActivity.class);
        SecuredLoanPicViewKTPActivity ktp = next(upload, SecuredLoanPicViewKTPActivity.class).get();
        GreatMBInputLayout number = ktp.findViewById(R.id.gilKtpNumber);
        number.getContentInput().setText("3171015508950003");
        click(ktp, R.id.gbvConfirm);
        MBankingStandIn.await(() -> MBankingStandIn.texts(ktp).contains(ktp.getString(R.string.mb2_dialog_invalid_ktp_number_title)));
        number.getContentInput().setText(nik);
        click(ktp, R.id.gbvConfirm);
        upload = next(ktp, SecuredLoanUploadDocActivity.class).get();
        // the tiles drop a tap within 700 ms of the last one (SHUtils.isFastDoubleClick), as a person's second tap comes later
        long tapped = System.currentTimeMillis() + 700;
        MBankingStandIn.await(() -> System.currentTimeMillis() > tapped);
        clickText(upload, "NPWP");
        clickText(upload, upload.getString(R.string.mb2_dialog_upload_npwp));
        MBankingStandIn.fromGallery(upload, SecuredLoanNPWPGalleryActivity.class);
        SecuredLoanPicViewNpwpActivity npwp = next(upload, SecuredLoanPicViewNpwpActivity.class).get();
        ((GreatMBInputLayout) npwp.findViewById(R.id.gilNpwpNumber)).getContentInput().setText("012345678901000");
        click(npwp, R.id.gbvConfirm);
        upload = next(npwp, SecuredLoanUploadDocActivity.class).get();
        click(upload, R.id.gobvNext);
        SecuredLoanMandatoryInformationActivity form = next(upload, SecuredLoanMandatoryInformationActivity.class).get();
        click(form, R.id.gtlChooseAddress);
        MBankingStandIn.choose("As on my KTP");
        ((GreatMBEditText) form.findViewById(R.id.gmetMonthlyIncome)).setText(income);
        return form;
    }

    /** The form's terms agreed, the optional details skipped, three payslips picked from the gallery (one opened from its row: the bank's copy of its picture shown, its OK closing it), sent with the SMS code. */
    private static void apply(SecuredLoanMandatoryInformationActivity form) {
        ((GreatMBCheckBoxView) form.findViewById(R.id.gcbvtnc)).getCheckBox().performClick();
        StandIn.assertReachable("the form's Continue", form.findViewById(R.id.gbtnContinue));
        click(form, R.id.gbtnContinue);
        SecuredLoanOptionalInputInformationActivity details = next(form, SecuredLoanOptionalInputInformationActivity.class).get();
        click(details, R.id.gtvSkipThisStep);
        SecuredLoanOptionalUploadDocActivity optional = next(details, SecuredLoanOptionalUploadDocActivity.class).get();
        clickText(optional, "Latest payslips");
        clickText(optional, optional.getString(R.string.mb2_securedloan_lbl_uploadDocument));
        MBankingStandIn.fromGallery(optional, SecuredLoanPaySlipGalleryActivity.class);
        SecuredLoanPicViewPaySlipActivity payslips = next(optional, SecuredLoanPicViewPaySlipActivity.class).get();
        for (int more = 0; more < 2; more++) {
            click(payslips, R.id.gbtnAddDocument);
            clickText(payslips, payslips.getString(R.string.mb2_dialog_upload));
            MBankingStandIn.fromGallery(payslips, SecuredLoanPaySlipGalleryActivity.class);
            payslips = next(payslips, SecuredLoanPicViewPaySlipActivity.class).get();
        }
        // a payslip sent, tapped to view: the bank's copy of its picture comes back, kept on the phone to show
        SecuredLoanPicViewPaySlipActivity review = payslips;
        int kept = review.getCacheDir().list().length;
        androidx.recyclerview.widget.RecyclerView rows = MBankingStandIn.laidOut(review).findViewById(R.id.rvPayslipDoc);
        android.view.View tapToView = rows.getChildAt(0).findViewById(R.id.llTapToView);
        StandIn.assertInsideWindow("a payslip's Tap to view", tapToView);
        assertTrue(tapToView.performClick());
        MBankingStandIn.await(() -> review.getCacheDir().list().length > kept);
        MBankingStandIn.settle();
        // the picture opens over the list, with its OK inside the window, which closes it
        android.widget.ImageView picture = review.flDialogContainer.findViewById(R.id.ivDrawableImage);
        StandIn.assertInsideWindow("the payslip's picture", picture);
        assertTrue(picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > 0);
        android.view.View ok = MBankingStandIn.first(review.flDialogContainer.findViewById(R.id.llButtonContainer), com.norlanix.brivevex.mbanking2.component.GreatMBButtonView.class);
        StandIn.assertInsideWindow("the picture's OK", ok);
        assertTrue(ok.performClick());
        MBankingStandIn.settle();
        assertTrue(!review.flDialogContainer.isShown());
        StandIn.assertInsideWindow("the payslips' Done", payslips.findViewById(R.id.gbtnDone));
        click(payslips, R.id.gbtnDone);
        optional = next(payslips, SecuredLoanOptionalUploadDocActivity.class).get();
        android.app.Activity code = SavingsOpeningTest.verify(optional, R.id.gobvNext);
        SecuredLoanAckActivity ack = next(code, SecuredLoanAckActivity.class).get();
        OpenAccountTest.shows(ack);
    }

    /**
     * siti's approved home loan offer declined: a reason too short to tell refused, then her reason
     * kept by the bank, the offer gone. Offered again, accepted into her savings account (a wrong SMS
     * code takes nothing): the loan is hers and its amount paid in.
     */
    @Test
    public void offerLetterDeclinedOrAccepted() {
        com.brivevex.stubserver.Bank.Customer siti = StandIn.server().bank.customer("siti02");
        com.brivevex.stubserver.Bank.Loan offered = siti.offer;
        OfferLetterMainActivity offer = SavingsOpeningTest.tile("siti02", "siti5678", "Home Loan KPR", OfferLetterMainActivity.class);
        click(offer, R.id.gbtnDeclineOffer);
        OfferLetterDeclineActivity decline = next(offer, OfferLetterDeclineActivity.class).get();
        GreatMBEditText reason = decline.findViewById(R.id.getReasonDecline);
        // Submit is disabled until a reason is typed
        assertFalse(decline.findViewById(R.id.gbtnSubmit).isEnabled());
        reason.setText("Too dear");
        assertTrue(decline.findViewById(R.id.gbtnSubmit).isEnabled());
        click(decline, R.id.gbtnSubmit);
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(decline.getString(R.string.mb2_securedloan_decline_reason)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        assertTrue(siti.offer == offered);
        reason.setText("Another bank lends at a lower rate");
        next(SavingsOpeningTest.verify(decline, R.id.gbtnSubmit), OfferLetterDeclineAckActivity.class).get();
        assertTrue(ApplicationsTest.applied("siti02", "OFFER_DECLINED").endsWith("7002000017 Another bank lends at a lower rate"));
        assertTrue(siti.offer == null);

        siti.offer = offered;
        offer = SavingsOpeningTest.tile("siti02", "siti5678", "Home Loan KPR", OfferLetterMainActivity.class);
        double before = MBankingStandIn.balance(offer, "1002000018");
        click(offer, R.id.gbtnAcceptOffer);
        KPRHaveSuitableRelatedAccActivity accounts = next(offer, KPRHaveSuitableRelatedAccActivity.class).get();
        MBankingStandIn.clickText(accounts, "1002000018");
        com.lib.ocbcnispmodule.activity.VerifyTokenModule code = com.brivevex.onemobileapp.ShellStandIn.smsCode(com.brivevex.onemobileapp.ShellStandIn.smsCodeScreen(accounts), "000000");
        assertTrue(!siti.loans.contains(offered) && siti.offer == offered);
        assertEquals(before, MBankingStandIn.balance(code, "1002000018"), 0.001);
        com.brivevex.onemobileapp.ShellStandIn.smsCode(code, "123456");
        KPRHaveSuitableRelatedAccAckActivity ack = next(code, KPRHaveSuitableRelatedAccAckActivity.class).get();
        assertEquals(before + 300_000_000, MBankingStandIn.balance(ack, "1002000018"), 0.001);
        assertTrue(siti.loans.contains(offered) && siti.offer == null);
    }
}
