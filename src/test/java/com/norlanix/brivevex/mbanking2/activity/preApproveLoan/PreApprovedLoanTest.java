package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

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

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.app.litemode.activities.ForwardActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.MyFirebaseMessagingService;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.Module;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountTest;
import com.norlanix.brivevex.mbanking2.activity.openAccount.SavingsOpeningTest;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera.PALSefieCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewSefieActivity;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarPlusMinusLayout;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * budi's pre-approved cash loan, as the bank offers it: its link opens the app, his login, the
 * offer; 20 million over two years, left at the tenor; the bank's message at his next login offers
 * the application kept, taken up again to the instalment, his documents, identity (a name other
 * than the register's refused), work and emergency contact, sent with the SMS code. Then again
 * from the cash loan's tile: 10 million over a year, into his savings.
 */
@RunWith(RobolectricTestRunner.class)
public class PreApprovedLoanTest {

    /** The device this test bound is the bank's no more; the dashboard's loan flags are down. */
    @After
    public void unbindTheDevice() {
        com.lib.ocbcnispmodule.component.loading.Loading.cancelLoading();
        StandIn.server().bank.customer("budi01").devices.clear();
        ISubject.getInstance().setPALQUICKACCESS(false);
        ISubject.getInstance().setEnteredPAL(false);
        StaticData.currentModule = new Module();
    }

    @Test
    public void offerFromTheBanksLinkLeftResumedAndTakenAgainFromItsTile() {
        // the link opened with the app not running: the start-up, the landing, his first login on this phone
        ShellStandIn.startUp();
        StaticData.currentUser = null;
        StaticDataApp.isFinishInit = false;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ocbcnispmobile://onemobile?type=pal")).setClass(RuntimeEnvironment.getApplication(), ForwardActivity.class);
        InitialisationActivity init = next(Robolectric.buildActivity(ForwardActivity.class, link).setup().get(), InitialisationActivity.class).get();
        LandingOneMobileActivity landing = next(init, LandingOneMobileActivity.class).get();
        ShellStandIn.bindingLogin(landing, "budi01", "budi1234");
        org.robolectric.android.controller.ActivityController<DashboardActivity> home = next(landing, DashboardActivity.class);
        DashboardActivity dashboard = home.get();
        PALoanGetStartActivity start = overModule(dashboard, PALoanGetStartActivity.class);
        String shown = OpenAccountTest.shows(start);
        // the offer: twice budi's rupiah savings and current balances, in whole millions
        java.math.BigDecimal rupiah = java.math.BigDecimal.ZERO;
        for (com.brivevex.stubserver.Bank.Account a : StandIn.server().bank.customer("budi01").accounts)
            if (!"T".equals(a.type) && "IDR".equals(a.ccy)) rupiah = rupiah.add(a.balance);
        long limit = rupiah.longValue() * 2 / 1_000_000 * 1_000_000;
        assertTrue(shown, shown.contains("BUDI SANTOSO") && shown.contains(String.format(java.util.Locale.US, "%,d.00", limit)));
        click(start, R.id.gobvBtnRegister);
        PALoanPlafonNeededActivity plafond = next(start, PALoanPlafonNeededActivity.class).get();
        ((GreatMBSeekBarPlusMinusLayout) plafond.findViewById(R.id.gsblPlusMinus)).setText(20_000_000d);
        click(plafond, R.id.gobvContinue);
        PALoanChooseTenureActivity tenure = next(plafond, PALoanChooseTenureActivity.class).get();
        // a button for each of the bank's three tenors, and no blank fourth
        assertEquals("36 months", ((Button) tenure.findViewById(R.id.gbvTenure3)).getText().toString());
        assertFalse(tenure.findViewById(R.id.gbvTenure4).isShown());
        // Continue is disabled until a tenure is chosen
        assertFalse(tenure.findViewById(R.id.gobvContinue).isEnabled());
        click(tenure, R.id.gbvTenure2);
        assertTrue(tenure.findViewById(R.id.gobvContinue).isEnabled());
        // budi leaves: the bank keeps the application
        click(tenure, R.id.govCancelClick);
        press(tenure, tenure.getString(R.string.mb2_dialog_quit));
        MBankingStandIn.settle();
        // back on the dashboard, which sees the loan's screens closed; the app's process ends later (its in-memory flags with it)
        home.pause().resume();
        MBankingStandIn.settle();
        ISubject.getInstance().setEnteredPAL(false);

        // the bank's message at his next login offers it again; he continues where he left (what the closed screens opened is gone)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Intent toLanding = ShellStandIn.startUp().putExtra(MyFirebaseMessagingService.KEY_PRE_APPROVE_LOAN_FROM_PNS, true);
        landing = Robolectric.buildActivity(LandingOneMobileActivity.class, toLanding).setup().visible().get();
        ShellStandIn.enterPassword(ShellStandIn.started(landing, OldPasswordActivity.class), "budi1234");
        press(landing, landing.getString(R.string.mb2_dialog_continue));
        dashboard = next(landing, DashboardActivity.class).get();
        tenure = overModule(dashboard, PALoanChooseTenureActivity.class);
        // 20 million over 24 months at a flat 0.95% a month, rounded up
        applied(tenure, "1,023,334", "24", "1001000029", "SRI RAHAYU", true);
        assertTrue(application().endsWith(" 20000000.00 24 1001000029 SRI RAHAYU"));

        // again from the cash loan's tile: 10 million over 12 months, into his savings
        start = SavingsOpeningTest.tile("budi01", "budi1234", "Cash Loan KTA", PALoanGetStartActivity.class);
        click(start, R.id.gobvBtnRegister);
        plafond = next(start, PALoanPlafonNeededActivity.class).get();
        ((GreatMBSeekBarPlusMinusLayout) plafond.findViewById(R.id.gsblPlusMinus)).setText(10_000_000d);
        click(plafond, R.id.gobvContinue);
        tenure = next(plafond, PALoanChooseTenureActivity.class).get();
        click(tenure, R.id.gbvTenure1);
        applied(tenure, "928,334", "12", "1001000011", "AGUS SANTOSO", false);
        assertTrue(application().endsWith(" 10000000.00 12 1001000011 AGUS SANTOSO"));
    }

    /**
     * The start page's learn more: the bank's page on the loan. The life insurance explained from the
     * amount's page: the bank's help, with its cost on budi's limit. The start's last page's
     * disburse-later link: in words, the offer kept until its expiry, OK back to his accounts.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void lifeInsuranceHelpShowsTheBanksText() {
        PALoanGetStartActivity start = SavingsOpeningTest.tile("budi01", "budi1234", "Cash Loan KTA", PALoanGetStartActivity.class);
        StandIn.assertInsideWindow("learn more", start.findViewById(R.id.gtvLearnMore));
        ShellStandIn.tap(start, R.id.gtvLearnMore);
        String url = shadowOf((android.webkit.WebView) ShellStandIn.started(start, com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity.class)
                .findViewById(com.lib.ocbcnispcore.R.id.wvHelper)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StandIn.server().url() + "/?module=") && ShellStandIn.page(url, null).contains(" id=\"preapprovedloan\">"));
        click(start, R.id.gobvBtnRegister);
        PALoanPlafonNeededActivity plafond = next(start, PALoanPlafonNeededActivity.class).get();
        click(plafond, R.id.icon_help_red);
        ShareHelpActivity help = next(plafond, ShareHelpActivity.class).get();
        String text = ((ShareHelpActivity.HelpBean) help.getIntent().getSerializableExtra("KEY_HELP_CONTENT")).getHtml();
        // the offer: twice budi's rupiah savings and current balances, in whole millions
        java.math.BigDecimal rupiah = java.math.BigDecimal.ZERO;
        for (com.brivevex.stubserver.Bank.Account a : StandIn.server().bank.customer("budi01").accounts)
            if (!"T".equals(a.type) && "IDR".equals(a.ccy)) rupiah = rupiah.add(a.balance);
        long limit = Math.min(rupiah.longValue() * 2 / 1_000_000 * 1_000_000, 300_000_000);
        assertTrue(text, text.contains("0.5% of the loan") && text.contains(limit + ".00"));
        // swiped to the start's last page
        androidx.viewpager.widget.ViewPager pages = start.findViewById(R.id.viewPager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        android.widget.TextView later = start.findViewById(R.id.gtvDisburseLater);
        assertEquals(start.getString(R.string.mb2_pal_lbl_palDisburseLater), later.getText().toString());
        StandIn.assertInsideWindow("disburse later", later);
        ShellStandIn.tap(start, R.id.gtvDisburseLater);
        java.time.LocalDate month = java.time.LocalDate.now().plusMonths(1);
        String expiry = month.withDayOfMonth(month.lengthOfMonth()).toString(), shown = OpenAccountTest.shows(start);
        assertTrue(shown, shown.contains(start.getString(R.string.mb2_pal_lbl_oopsMessage_part1) + " " + expiry));
        // a finger on PAL DISBURSE NOW beside the dialog: the dialog's veil takes it, no loan starts
        android.widget.TextView now = start.findViewById(R.id.gobvBtnRegister);
        assertEquals(start.getString(R.string.mb2_pal_lbl_palDisburseNow), now.getText().toString());
        assertFalse("PAL DISBURSE NOW takes a tap under the dialog", com.tormero.onevcn_android.VirtualDebitCardTest.reaches("PAL DISBURSE NOW", now));
        MBankingStandIn.settle();
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        // CANCEL closes the dialog, the link brings it up again
        press(start, start.getString(R.string.mb2_dialog_cancel));
        assertFalse(OpenAccountTest.shows(start).contains(expiry));
        ShellStandIn.tap(start, R.id.gtvDisburseLater);
        press(start, start.getString(R.string.mb2_dialog_ok));
        MBankingStandIn.started(start, LandingMBActivity.class);
    }

    /** The loan's closing page, the phone turned: the same completion is shown. */
    @Test
    public void completionStaysWhenThePhoneIsTurned() {
        MBankingStandIn.login("budi01", "budi1234");
        com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALpalConfirmation sent = new com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALpalConfirmation();
        org.robolectric.util.ReflectionHelpers.setField(sent, "actionCode", "FN");
        Intent done = new Intent(RuntimeEnvironment.getApplication(), PALoanComplete.class).putExtra(PALoanComplete.PAL_CONFIRMATION, sent);
        PALoanComplete turned = Robolectric.buildActivity(PALoanComplete.class, done).setup().recreate().get();
        assertTrue(OpenAccountTest.shows(turned).contains(turned.getString(R.string.mb2_pal_complete_header)));
    }

    /** The emergency contact's address moved to another province: Continue waits for its regions and postal code again. */
    @Test
    public void contactInAnotherProvinceAsksForItsRegionsAgain() {
        PALoanGetStartActivity start = SavingsOpeningTest.tile("budi01", "budi1234", "Cash Loan KTA", PALoanGetStartActivity.class);
        // the application begun, as the amount's page begins it
        start.initPalConfirmationBean();
        start.startActivityForResult(new Intent(start, PALoanEmergencyContact.class), 0);
        PALoanEmergencyContact contact = next(start, PALoanEmergencyContact.class).get();
        ((GreatMBInputLayout) contact.findViewById(R.id.gilContactName)).getContentInput().setText("SRI RAHAYU");
        ((GreatMBInputLayout) contact.findViewById(R.id.gilContactPhoneNum)).getContentInput().setText("081311112222");
        ((GreatMBInputLayout) contact.findViewById(R.id.gilContactAddress)).getContentInput().setText("JL. DAGO 7");
        click(contact, R.id.gtlContactRelationship);
        MBankingStandIn.choose("Parent");
        search(contact, R.id.gtlContactProvince, "JAWA BARAT");
        search(contact, R.id.gtlContactKabupaten, "KOTA BANDUNG");
        search(contact, R.id.gtlContactKecamatan, "COBLONG");
        search(contact, R.id.gtlContactKelurahan, "DAGO");
        assertTrue(contact.findViewById(R.id.gbtnContinue).isEnabled());
        search(contact, R.id.gtlContactProvince, "DKI JAKARTA");
        assertFalse(contact.findViewById(R.id.gbtnContinue).isEnabled());
    }

    /** The loan's screen the dashboard opened last, over the module's landing it opened first. */
    private static <T extends Activity> T overModule(DashboardActivity dashboard, Class<T> screen) {
        Intent loan = MBankingStandIn.started(dashboard, screen);
        Robolectric.buildActivity(LandingMBActivity.class, MBankingStandIn.started(dashboard, LandingMBActivity.class)).setup();
        return Robolectric.buildActivity(screen, loan).setup().visible().get();
    }

    /** budi's latest cash loan application the bank recorded. */
    private static String application() {
        String applied = null;
        for (String a : StandIn.server().bank.customer("budi01").applications) if (a.startsWith("PAL ")) applied = a;
        assertTrue(applied != null);
        return applied;
    }

    /**
     * From the tenor chosen: the instalment shown, paid into that account; below 50 million no
     * NPWP is asked, his KTP and a selfie are (a name other than the register's refused first if
     * asked); his work as the bank knows it, the emergency contact, the terms and the SMS code.
     */
    private static void applied(PALoanChooseTenureActivity tenure, String monthly, String months, String account, String contactName,
                                boolean wrongNameFirst) {
        click(tenure, R.id.gobvContinue);
        PALoanAddInfoActivity instalment = next(tenure, PALoanAddInfoActivity.class).get();
        String shown = OpenAccountTest.shows(instalment);
        assertTrue(shown, shown.contains(monthly) && shown.contains(months));
        // Continue is disabled until the account to be paid into is chosen
        assertFalse(instalment.findViewById(R.id.gobvContinue).isEnabled());
        click(instalment, R.id.gtlDisburseAccDropDown);
        MBankingStandIn.choose(account);
        assertTrue(instalment.findViewById(R.id.gobvContinue).isEnabled());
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
        // the photo takes the room left: Confirm stays on the screen below it
        StandIn.assertInsideWindow("the KTP's Confirm", ktp.findViewById(R.id.gbvConfirm));
        click(ktp, R.id.gbvConfirm);
        // the details the bank holds of that KTP
        PALoanPersonalInformation identity = next(ktp, PALoanPersonalInformation.class).get();
        GreatMBInputLayout name = identity.findViewById(R.id.gtv3Name);
        assertEquals("BUDI SANTOSO", name.getContentInput().getText().toString());
        ((GreatMBCheckBoxView) identity.findViewById(R.id.gcbAddressSameWithKTP)).getCheckBox().performClick();
        ((GreatMBCheckBoxView) identity.findViewById(R.id.gcbAgreeInfoAbove)).getCheckBox().performClick();
        if (wrongNameFirst) {
            name.getContentInput().setText("BUDI SANTOSA");
            click(identity, R.id.gbtnConfirm);
            MBankingStandIn.await(() -> MBankingStandIn.texts(identity).contains("Your details don't match your KTP"));
            name.getContentInput().setText("BUDI SANTOSO");
        }
        StandIn.assertReachable("the identity's Confirm", identity.findViewById(R.id.gbtnConfirm));
        click(identity, R.id.gbtnConfirm);
        upload = next(identity, PALoanUploadDocActivity.class).get();
        // the module takes a tap within 700 ms of the last one, by the wall clock, for a double tap (SHUtils.isFastDoubleClick)
        long tapped = System.currentTimeMillis() + 700;
        MBankingStandIn.await(() -> System.currentTimeMillis() > tapped);
        clickText(upload, "Selfie");
        clickText(upload, upload.getString(R.string.mb2_dialog_yes_for_sure));
        MBankingStandIn.photograph(upload, PALSefieCameraActivity.class, PALSefieCameraActivity::onCapture);
        PALPicViewSefieActivity selfie = next(upload, PALPicViewSefieActivity.class).get();
        click(selfie, R.id.gbvConfirm);
        upload = next(selfie, PALoanUploadDocActivity.class).get();
        click(upload, R.id.gobvContinue);
        PALoanRegularBusinessInfo work = next(upload, PALoanRegularBusinessInfo.class).get();
        String company = StandIn.server().bank.customer("budi01").profile.get("companyName");
        assertTrue(company, OpenAccountTest.shows(work).contains(company));
        StandIn.assertReachable("the work's Continue", work.findViewById(R.id.gbtnContinue));
        click(work, R.id.gbtnContinue);
        PALoanEmergencyContact contact = next(work, PALoanEmergencyContact.class).get();
        ((GreatMBInputLayout) contact.findViewById(R.id.gilContactName)).getContentInput().setText(contactName);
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
        // the rates in the phone's language (the landing may have set Indonesian: "0,95%")
        assertTrue(figures, figures.contains(monthly) && figures.contains(String.format("%.2f%%", 1.0)) && figures.contains(String.format("%.2f%%", 0.95)));
        click(confirm, R.id.gbtnConfirm);
        PALoanTermsAndConditions terms = next(confirm, PALoanTermsAndConditions.class).get();
        MBankingStandIn.first(MBankingStandIn.laidOut(terms), GreatMBCheckBoxView.class).getCheckBox().performClick();
        SavingsOpeningTest.verify(terms, R.id.gbtnAgree);
        PALoanComplete done = next(terms, PALoanComplete.class).get();
        assertTrue(OpenAccountTest.shows(done).contains(done.getString(R.string.mb2_pal_complete_header)));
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
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (shown.get() == null && d.isShowing()) shown.set(button(d.getWindow().getDecorView(), text));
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
