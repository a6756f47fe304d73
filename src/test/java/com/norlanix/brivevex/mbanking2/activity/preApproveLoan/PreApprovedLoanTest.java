package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountTest;
import com.norlanix.brivevex.mbanking2.activity.openAccount.SavingsOpeningTest;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera.PALSefieCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewSefieActivity;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarPlusMinusLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The pre-approved cash loan budi is offered on the cash loan's tile: the amount, the tenor, left
 * part-way and taken up again, then the documents, his identity, work and emergency contact, and
 * the application sent with the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class PreApprovedLoanTest {

    @Test
    public void applicationLeftPartWayIsResumed() {
        PALoanGetStartActivity start = SavingsOpeningTest.tile("budi01", "budi1234", "Cash Loan KTA", PALoanGetStartActivity.class);
        String shown = OpenAccountTest.shows(start);
        // the offer: twice budi's rupiah savings and current balances, in whole millions
        long limit = (long) (2 * MBankingStandIn.balance(start, null) / 1_000_000) * 1_000_000;
        assertTrue(shown, shown.contains("BUDI SANTOSO") && shown.contains(String.format("%,d.00", limit)));
        click(start, R.id.gobvBtnRegister);
        PALoanPlafonNeededActivity plafond = next(start, PALoanPlafonNeededActivity.class).get();
        ((GreatMBSeekBarPlusMinusLayout) plafond.findViewById(R.id.gsblPlusMinus)).setText(20_000_000d);
        click(plafond, R.id.gobvContinue);
        PALoanChooseTenureActivity tenure = next(plafond, PALoanChooseTenureActivity.class).get();
        click(tenure, R.id.gbvTenure2);
        // budi leaves: the bank keeps the application
        click(tenure, R.id.govCancelClick);
        press(tenure, tenure.getString(R.string.mb2_dialog_quit));
        MBankingStandIn.settle();

        OpenAccountActivity list = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleOpenAccount, OpenAccountActivity.class).get();
        MBankingStandIn.clickText(list, "Cash Loan KTA");
        press(list, list.getString(R.string.mb2_dialog_continue));
        tenure = next(list, PALoanChooseTenureActivity.class).get();
        click(tenure, R.id.gobvContinue);
        PALoanAddInfoActivity instalment = next(tenure, PALoanAddInfoActivity.class).get();
        // 20 million over 24 months at a flat 0.95% a month, rounded up
        String monthly = OpenAccountTest.shows(instalment);
        assertTrue(monthly, monthly.contains("1,023,334") && monthly.contains("24"));

        // paid into his current account; below 50 million no NPWP is asked, his KTP and a selfie are
        click(instalment, R.id.gtlDisburseAccDropDown);
        MBankingStandIn.choose("1001000029");
        click(instalment, R.id.gobvContinue);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PALoanUploadDocActivity upload = next(instalment, PALoanUploadDocActivity.class).get();
        clickText(upload, "KTP");
        clickText(upload, upload.getString(R.string.mb2_dialog_take_picture).toUpperCase());
        MBankingStandIn.photograph(upload, OcrCaptureActivity.class, OcrCaptureActivity::onCapture);
        PALPicViewKTPActivity ktp = next(upload, PALPicViewKTPActivity.class).get();
        ((GreatMBInputLayout) ktp.findViewById(R.id.gilKtpNumber)).getContentInput().setText("3171011705900001");
        ((GreatMBInputLayout) ktp.findViewById(R.id.gilKtpMotherMaidenName)).getContentInput().setText("SRI RAHAYU");
        click(ktp, R.id.gbvConfirm);
        // the details the bank holds of that KTP; a name other than the register's is refused
        PALoanPersonalInformation identity = next(ktp, PALoanPersonalInformation.class).get();
        GreatMBInputLayout name = identity.findViewById(R.id.gtv3Name);
        assertEquals("BUDI SANTOSO", name.getContentInput().getText().toString());
        ((GreatMBCheckBoxView) identity.findViewById(R.id.gcbAddressSameWithKTP)).getCheckBox().performClick();
        ((GreatMBCheckBoxView) identity.findViewById(R.id.gcbAgreeInfoAbove)).getCheckBox().performClick();
        name.getContentInput().setText("BUDI SANTOSA");
        click(identity, R.id.gbtnConfirm);
        MBankingStandIn.await(() -> MBankingStandIn.texts(identity).contains("Your details don't match your KTP"));
        name.getContentInput().setText("BUDI SANTOSO");
        click(identity, R.id.gbtnConfirm);
        upload = next(identity, PALoanUploadDocActivity.class).get();
        // the module takes a tap within 700 ms of the last one for a double tap (SHUtils.isFastDoubleClick)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        clickText(upload, "Selfie");
        clickText(upload, upload.getString(R.string.mb2_dialog_yes_for_sure));
        MBankingStandIn.photograph(upload, PALSefieCameraActivity.class, PALSefieCameraActivity::onCapture);
        PALPicViewSefieActivity selfie = next(upload, PALPicViewSefieActivity.class).get();
        click(selfie, R.id.gbvConfirm);
        upload = next(selfie, PALoanUploadDocActivity.class).get();
        click(upload, R.id.gobvContinue);
        // his work as the bank knows it, then whom to call
        PALoanRegularBusinessInfo work = next(upload, PALoanRegularBusinessInfo.class).get();
        String company = StandIn.server().bank.customer("budi01").profile.get("companyName");
        assertTrue(company, OpenAccountTest.shows(work).contains(company));
        click(work, R.id.gbtnContinue);
        PALoanEmergencyContact contact = next(work, PALoanEmergencyContact.class).get();
        ((GreatMBInputLayout) contact.findViewById(R.id.gilContactName)).getContentInput().setText("SRI RAHAYU");
        ((GreatMBInputLayout) contact.findViewById(R.id.gilContactPhoneNum)).getContentInput().setText("081311112222");
        ((GreatMBInputLayout) contact.findViewById(R.id.gilContactAddress)).getContentInput().setText("JL. DAGO 7");
        click(contact, R.id.gtlContactRelationship);
        MBankingStandIn.choose("Parent");
        search(contact, R.id.gtlContactProvince, "JAWA BARAT");
        search(contact, R.id.gtlContactKabupaten, "KOTA BANDUNG");
        search(contact, R.id.gtlContactKecamatan, "COBLONG");
        search(contact, R.id.gtlContactKelurahan, "DAGO");
        assertEquals("40135", ((GreatMBInputLayout) contact.findViewById(R.id.gilPostalCode)).getContentInput().getText().toString());
        click(contact, R.id.gbtnContinue);
        PALoanConfirmation confirm = next(contact, PALoanConfirmation.class).get();
        String figures = OpenAccountTest.shows(confirm);
        assertTrue(figures, figures.contains("20,000,000") && figures.contains("1.00%") && figures.contains("0.95%"));
        click(confirm, R.id.gbtnConfirm);
        PALoanTermsAndConditions terms = next(confirm, PALoanTermsAndConditions.class).get();
        MBankingStandIn.first(MBankingStandIn.laidOut(terms), GreatMBCheckBoxView.class).getCheckBox().performClick();
        SavingsOpeningTest.verify(terms, R.id.gbtnAgree);
        PALoanComplete done = next(terms, PALoanComplete.class).get();
        assertTrue(OpenAccountTest.shows(done).contains(done.getString(R.string.mb2_pal_complete_header)));
        String applied = null;
        for (String a : StandIn.server().bank.customer("budi01").applications) if (a.startsWith("PAL ")) applied = a;
        assertTrue(applied, applied != null && applied.endsWith(" 20000000.00 24 1001000029 SRI RAHAYU"));
    }

    /** Picks the entry from the searchable list the field opens. */
    static void search(Activity screen, int field, String entry) {
        click(screen, field);
        Intent opened = MBankingStandIn.started(screen, ShareSearchActivity.class);
        ShareSearchActivity list = Robolectric.buildActivity(ShareSearchActivity.class, opened).setup().visible().get();
        // its rows, laid out on a tall screen
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rvShareSearch);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) if (MBankingStandIn.texts(rows.getChildAt(i)).contains(entry)) row = rows.getChildAt(i);
        assertTrue(entry, row != null && row.performClick());
        MBankingStandIn.await(list::isFinishing);
        shadowOf(screen).receiveResult(opened, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        MBankingStandIn.settle();
    }

    /** Clicks the button that shows that text (a dialog's, whose title may show the same word). */
    static void press(Activity screen, String text) {
        AtomicReference<View> shown = new AtomicReference<>();
        MBankingStandIn.await(() -> {
            shown.set(button(MBankingStandIn.laidOut(screen), text));
            return shown.get() != null;
        });
        assertTrue(shown.get().performClick());
        MBankingStandIn.await(() -> true);
    }

    private static View button(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
