package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.openAccount.ApplicationsTest;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountTest;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanNPWPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanPaySlipGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewPaySlipActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.activity.openAccount.SavingsOpeningTest;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLVerifyEmail;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Secured loans from the product list: a home loan for budi, his new e-mail address verified by
 * the link the bank mails (the dashboard checks it and opens the verification screen, the SMS code
 * makes it his); a car loan for dewi at the address the bank holds. Each goes on with the KTP
 * (another's number refused), the NPWP, what is bought and borrowed, three payslips and the SMS
 * code to the application the bank records. siti's approved offer is accepted from its letter.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuredLoanTest {

    @Test
    public void homeLoanAppliedForWithItsEmailVerified() {
        // his address as the bank holds it comes back after the test, so that a rerun asks to verify the new one again
        String held = StandIn.server().bank.customer("budi01").email;
        try {
            homeLoanApplied();
        } finally {
            StandIn.server().bank.customer("budi01").email = held;
        }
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
        String emailId = mail.substring(mail.indexOf("emailId=") + "emailId=".length());

        // what the host dashboard does when the link opens the app
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<SSLVerifyEmail> verified = new AtomicReference<>();
        Fetch.securedLoanVerifyEmail(host, emailId, new SimpleSoapResult<SSLVerifyEmail>(host) {
            @Override
            public void taskEndResult(SSLVerifyEmail result) {
                verified.set(result);
            }
        }, new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean body, boolean isShowError) {
                throw new AssertionError(body.getObHeader().getStatusCode());
            }

            @Override
            public void localError(SHENetErrorType errorType) {
                throw new AssertionError(errorType);
            }
        });
        MBankingStandIn.await(() -> verified.get() != null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EmailVerificationActivity.class)
                .putExtra("KEY_SECURED_LOAN_RESULT_BEAN", verified.get());
        EmailVerificationActivity screen = Robolectric.buildActivity(EmailVerificationActivity.class, open).setup().visible().get();
        OpenAccountTest.shows(screen);
        EmailVerificationAckActivity ack = next(SavingsOpeningTest.verify(screen, R.id.gbtnGotIt), EmailVerificationAckActivity.class).get();
        assertEquals("budi.home@mail.example", StandIn.server().bank.customer("budi01").email);
        click(ack, R.id.gbtnOk);
        SecuredLoanMandatoryInformationActivity form = documents(next(ack, SecuredLoanUploadDocActivity.class).get(), "3171011705900001");
        // his own address, married and paying alone: a house in Bandung, 600 of its 800 million over 15 years
        click(form, R.id.gtlChooseAddress);
        MBankingStandIn.choose("As on my KTP");
        ((GreatMBEditText) form.findViewById(R.id.gmetMonthlyIncome)).setText("40000000");
        click(form, R.id.gtlSpouseContribution);
        MBankingStandIn.choose("Only my income");
        click(form, R.id.gtlKPRPropertyType);
        MBankingStandIn.choose("House");
        ((GreatMBInputLayout) form.findViewById(R.id.gilKPRLocation)).getContentInput().setText("BANDUNG");
        ((GreatMBEditText) form.findViewById(R.id.gmetKPRPurchasePrice)).setText("800000000");
        ((GreatMBEditText) form.findViewById(R.id.gmetKPRPlafondRequested)).setText("600000000");
        click(form, R.id.gtlKPRTenor);
        MBankingStandIn.choose("15");
        apply(form);
        String applied = ApplicationsTest.applied("budi01", "KPR");
        assertTrue(applied, applied.endsWith(" 600000000.00 15 HOUSE/BANDUNG 40000000.00"));
    }

    /** dewi keeps the e-mail address the bank holds; a car the bank finances, its type from the brand chosen. */
    @Test
    public void carLoanAppliedFor() {
        SecuredLoanChooseProductListActivity products = SavingsOpeningTest.tile("dewi03", "dewi2468", "Car Loan KPM",
                SecuredLoanChooseProductListActivity.class);
        clickText(products, products.getString(R.string.mb2_kpm_kpr_regular));
        SecuredLoanGetStartedActivity start = next(products, SecuredLoanGetStartedActivity.class).get();
        MBankingStandIn.settle();
        click(start, R.id.gobvBtnRegister);
        EmailInputActivity email = next(start, EmailInputActivity.class).get();
        click(email, R.id.gbtnContinue);
        SecuredLoanMandatoryInformationActivity form = documents(next(email, SecuredLoanUploadDocActivity.class).get(), "3171014908850004");
        click(form, R.id.gtlChooseAddress);
        MBankingStandIn.choose("As on my KTP");
        ((GreatMBEditText) form.findViewById(R.id.gmetMonthlyIncome)).setText("15000000");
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

    /** The KTP (another's number refused first) and the NPWP picked from the gallery and sent; the application's form, opened. */
    private static SecuredLoanMandatoryInformationActivity documents(SecuredLoanUploadDocActivity upload, String nik) {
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
        return next(upload, SecuredLoanMandatoryInformationActivity.class).get();
    }

    /** The form's terms agreed, the optional details skipped, three payslips picked from the gallery, sent with the SMS code. */
    private static void apply(SecuredLoanMandatoryInformationActivity form) {
        ((GreatMBCheckBoxView) form.findViewById(R.id.gcbvtnc)).getCheckBox().performClick();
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
        click(payslips, R.id.gbtnDone);
        optional = next(payslips, SecuredLoanOptionalUploadDocActivity.class).get();
        VerificationCodeActivityMB2 code = SavingsOpeningTest.verify(optional, R.id.gobvNext);
        SecuredLoanAckActivity ack = next(code, SecuredLoanAckActivity.class).get();
        OpenAccountTest.shows(ack);
    }

    /** siti's approved home loan offer, accepted into her savings account with the SMS code: the loan is hers and its amount paid in. */
    @Test
    public void offerLetterAccepted() {
        OfferLetterMainActivity offer = SavingsOpeningTest.tile("siti02", "siti5678", "Home Loan KPR",
                OfferLetterMainActivity.class);
        double before = MBankingStandIn.balance(offer, "1002000018");
        click(offer, R.id.gbtnAcceptOffer);
        KPRHaveSuitableRelatedAccActivity accounts = next(offer, KPRHaveSuitableRelatedAccActivity.class).get();
        MBankingStandIn.clickText(accounts, "1002000018");
        VerificationCodeActivityMB2 code = next(accounts, VerificationCodeActivityMB2.class).get();
        ((TextView) code.findViewById(R.id.gtvVerificationCode)).setText("123456");
        click(code, R.id.gobvContinue);
        KPRHaveSuitableRelatedAccAckActivity ack = next(code, KPRHaveSuitableRelatedAccAckActivity.class).get();
        assertEquals(before + 300_000_000, MBankingStandIn.balance(ack, "1002000018"), 0.001);
        assertEquals("7002000017", StandIn.server().bank.customer("siti02").loans.get(0).accountNo);
    }
}
