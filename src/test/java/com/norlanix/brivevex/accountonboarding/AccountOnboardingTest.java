package com.norlanix.brivevex.accountonboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.renlevex.oneboarding.ui.landing.LandingCreatePlanActivity;

import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.stubserver.Bank;
import com.brivevex.stubserver.StubServer;
import com.dortaria.greatbase_aob.shnetwork.SHFiles;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.dortaria.greatbase_aob.shutil.SHImageUtil;
import com.dortaria.greatbase_aob.shutil.SHFormatter;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle1Activity;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle2Activity;
import com.norlanix.brivevex.accountonboarding.activity.ObLandingActivity;
import com.norlanix.brivevex.accountonboarding.activity.ObUnderDevelopmentActivity;
import com.norlanix.brivevex.accountonboarding.activity.GPN.ObGPNInputActivity;
import com.norlanix.brivevex.accountonboarding.activity.GPN.ObGPNMainActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObImgGalleryActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObKTPCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObNPWPCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObShareExtraResultListActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObSelfieCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraCaptureController;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraShareUiActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObSignCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObSignPadActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObVerificationCodeActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi2Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.bean.result.share.BridgeDataPassingBean;
import com.norlanix.brivevex.accountonboarding.callback.CallOnBoarding;
import com.norlanix.brivevex.accountonboarding.component.GreatOBInputLayout;
import com.norlanix.brivevex.accountonboarding.uiController.UploadDocumentController;
import com.norlanix.brivevex.accountonboarding.uiController.YourInfoController;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Account onboarding's jobs, from CallOnBoarding.goModule, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AccountOnboardingTest {
    private static StubServer server;

    /** The app's stand-in server (shared by the test run); each test is a new device, with no application yet. */
    @Before
    public void setUp() {
        StandIn.start();
        server = StandIn.server();
        // what the app's start-up does with the onemobile.server.url setting
        InitialisationActivity.setupServers();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        anotherPhone();
    }

    /**
     * A phone with no application yet (its device id and the onboarding's), its app a new process:
     * the shell's receivers of the last phone's process are gone, and its landing registers its own
     * monoline receiver (the flag as the splash screen sets it).
     */
    public static void anotherPhone() {
        Application app = RuntimeEnvironment.getApplication();
        for (String action : new String[]{"onemobile.ocbc.open.monoline", "onemobile.ocbc.success.registration"})
            for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(action)))
                app.unregisterReceiver(receiver);
        StaticDataApp.isFirstTimeSubscribeBroadcastreceiver = true;
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("aob-" + System.nanoTime());
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
    }

    /**
     * The shell's landing after the app's start-up, its "New user login" and the product picked on
     * the onboarding's list: the shell hands it to account onboarding (handleMonoline).
     */
    static ObLandingActivity fromNewUserLogin(String product) {
        return fromNewUserLogin(Robolectric.buildActivity(LandingOneMobileActivity.class, ShellStandIn.startUp()).setup().visible().get(), product);
    }

    public static ObLandingActivity fromNewUserLogin(LandingOneMobileActivity shell, String product) {
        ShellStandIn.tap(shell, com.brivevex.onemobileapp.R.id.btnAccountOnBoarding);
        LandingCreatePlanActivity plan = ShellStandIn.started(shell, LandingCreatePlanActivity.class);
        RecyclerView products = plan.findViewById(co.renlevex.oneboarding.R.id.rv_product);
        await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 20000);
        for (int i = 0; i < products.getChildCount(); i++)
            if (withText(products.getChildAt(i), product) != null) {
                TextView apply = products.getChildAt(i).findViewById(co.renlevex.oneboarding.R.id.apply_btn);
                assertEquals("Apply", apply.getText().toString());
                apply.performClick();
            }
        ShadowLooper.idleMainLooper();
        return ShellStandIn.started(shell, ObLandingActivity.class);
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first view under root showing that text (a button or a link of a dialog, a field label). */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    public static View awaitText(Activity screen, String text) {
        View[] found = new View[1];
        await(() -> (found[0] = withText(screen.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    static BridgeDataPassingBean bridge(String productKey, String productCode, String blocked) {
        BridgeDataPassingBean bean = new BridgeDataPassingBean();
        bean.setStrModuleBlocking(blocked);
        bean.setOcrFlag(true);
        bean.setProductKey(productKey);
        bean.setProductCode(productCode);
        bean.setSubscriptionType("ONLINE");
        bean.setAccountType("S");
        return bean;
    }

    /** The shell opens the module with the product chosen; the landing screen checks the device. */
    static ObLandingActivity landing(BridgeDataPassingBean bean) {
        Activity shell = Robolectric.buildActivity(Activity.class).setup().get();
        CallOnBoarding.setLanguage(shell, "en");
        CallOnBoarding.goModule(shell, bean);
        return open(ObLandingActivity.class, shadowOf(shell).getNextStartedActivity());
    }

    /** From the landing screen to the first page of the application (your information). */
    static ShareUi1Activity yourInformation() {
        return yourInformation(bridge("TANDA360_KEY", "TDA360", ""));
    }

    static ShareUi1Activity yourInformation(BridgeDataPassingBean product) {
        ObLandingActivity landing = landing(product);
        awaitText(landing, "Prepare your documents");
        awaitText(landing, landing.getString(R.string.ob_dialog_continue)).performClick();
        Intent next = started(landing);
        assertTrue(next.getSerializableExtra("ui controller") instanceof YourInfoController);
        return open(ShareUi1Activity.class, next);
    }

    /** From the landing's "New user login" and the product to the documents page: the applicant's data and the SMS code. */
    static ActivityController<ShareUi1Activity> documents(String product, String name, String email, String phone) {
        return documents(fromNewUserLogin(product), name, email, phone);
    }

    public static ActivityController<ShareUi1Activity> documents(ObLandingActivity landing, String name, String email, String phone) {
        awaitText(landing, "Prepare your documents");
        awaitText(landing, landing.getString(R.string.ob_dialog_continue)).performClick();
        ShareUi1Activity info = open(ShareUi1Activity.class, started(landing));
        View root = info.getWindow().getDecorView();
        type(root, info.getString(R.string.ob_hint_enter_your_name), name);
        type(root, info.getString(R.string.ob_hint_enter_email_address), email);
        type(root, info.getString(R.string.ob_hint_enter_phone_number), phone);
        withText(root, info.getString(R.string.btn_continue)).performClick();
        ObVerificationCodeActivity code = open(ObVerificationCodeActivity.class, started(info));
        ((EditText) code.findViewById(R.id.gtvVerificationCode)).setText(StandIn.server().bank.smsOtp);
        code.findViewById(R.id.gobvContinue).performClick();
        return Robolectric.buildActivity(ShareUi1Activity.class, started(code)).setup();
    }

    /** A picture picked from the phone's gallery for the document page's picker that is open. */
    static <T extends Activity> T fromGallery(Activity page, Class<T> review) {
        return open(review, picked(page));
    }

    /** The gallery's picture handed on to its review screen. */
    static Intent picked(Activity page) {
        ObImgGalleryActivity gallery = open(ObImgGalleryActivity.class, started(page));
        Intent pick = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File photo = new java.io.File(gallery.getCacheDir(), "picked.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        return started(gallery);
    }

    /** The KTP from the gallery, its NIK looked up in the registry and the name on it confirmed; back on the document page. */
    static void ktp(ActivityController<ShareUi1Activity> documents, String nik, String name) {
        ShareUi1Activity page = documents.get();
        // a NIK the population registry doesn't know is refused
        ObKTPCaptureResultActivity review = ktpPicture(page);
        ((GreatOBInputLayout) review.findViewById(R.id.gobInputKtp)).getEditText().setText("3171019999990009");
        tap(review.findViewById(R.id.gobvConfirm));
        awaitText(review, "Your NIK is not registered");
        // the KTP picked again, with its NIK
        review = ktpPicture(page);
        ((GreatOBInputLayout) review.findViewById(R.id.gobInputKtp)).getEditText().setText(nik);
        tap(review.findViewById(R.id.gobvConfirm));
        ShareUi2Activity confirm = open(ShareUi2Activity.class, started(review));
        View root = confirm.getWindow().getDecorView();
        // the name must be the one on the KTP
        firstField(root).setText(name + " Putri");
        tap(withText(root, confirm.getString(R.string.ob_dialog_confirm)));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm.getString(R.string.ob_err_please_enter_valid_full_name)) != null);
        ShadowDialog.getLatestDialog().dismiss();
        firstField(root).setText(name);
        tap(withText(root, confirm.getString(R.string.ob_dialog_confirm)));
        ShareUi2Activity personal = open(ShareUi2Activity.class, started(confirm));
        View form = personal.getWindow().getDecorView();
        type(form, personal.getString(R.string.ob_hint_mother_maiden_name), "Sri Wahyuni");
        if (withText(form, personal.getString(R.string.ob_lbl_last_education)) != null) {
            // a loan's or a card's applicant: education, dependants and home too
            tap(withText(form, personal.getString(R.string.ob_lbl_last_education)));
            choose("Bachelor");
            tap(withText(form, personal.getString(R.string.ob_lbl_no_dependents)));
            choose("3 or more");
            tap(withText(form, personal.getString(R.string.ob_lbl_home_current_status)));
            choose("Own");
        }
        tap(withText(form, personal.getString(R.string.ob_dialog_confirm)));
        documents.newIntent(started(personal));
    }

    public static ObKTPCaptureResultActivity ktpPicture(ShareUi1Activity page) {
        tap(withText(page.getWindow().getDecorView(), "Identity card (KTP)"));
        tap(awaitText(page, page.getString(R.string.ob_dialog_upload_ktp)));
        return fromGallery(page, ObKTPCaptureResultActivity.class);
    }

    /** The selfie as the camera's capture hands it to its review screen (the camera is a device), confirmed. */
    static void selfie(ActivityController<ShareUi1Activity> documents) {
        ShareUi1Activity page = documents.get();
        tap(withText(page.getWindow().getDecorView(), "Selfie with KTP"));
        tap(awaitText(page, page.getString(R.string.ob_dialog_yes_for_sure)));
        assertEquals(CameraShareUiActivity.class.getName(), started(page).getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        String path = SHImageUtil.storeImageToCacheDir(app, Bitmap.createBitmap(40, 64, Bitmap.Config.ARGB_8888), "selfie", true);
        ArrayList<ImageInfoListRB> images = new ArrayList<>();
        images.add(new ImageInfoListRB(new SHFiles("selfie", path), "SKTP"));
        ObSelfieCaptureResultActivity review = open(ObSelfieCaptureResultActivity.class,
                new Intent(app, ObSelfieCaptureResultActivity.class).putExtra("sefie path", images));
        assertEquals(review.getString(R.string.ob_dialog_retake), ((TextView) review.findViewById(R.id.gobvRetake)).getText().toString());
        StandIn.assertInsideWindow("the selfie review's Retake", review.findViewById(R.id.gobvRetake));
        StandIn.assertInsideWindow("the selfie review's Confirm", review.findViewById(R.id.gobvConfirm));
        tap(review.findViewById(R.id.gobvConfirm));
        documents.newIntent(started(review));
    }

    /** The signature drawn on the pad, confirmed. */
    static void signature(ActivityController<ShareUi1Activity> documents) {
        ShareUi1Activity page = documents.get();
        tap(withText(page.getWindow().getDecorView(), "Signature"));
        awaitText(page, page.getString(R.string.ob_dialog_create_digit_sign)).performClick();
        ObSignPadActivity pad = open(ObSignPadActivity.class, started(page));
        pad.findViewById(R.id.gtvConfirm).performClick();
        ObSignCaptureResultActivity review = open(ObSignCaptureResultActivity.class, started(pad));
        review.findViewById(R.id.gobvConfirm).performClick();
        documents.newIntent(started(review));
    }

    /**
     * Tanda360 from the landing's "New user login" and the onboarding's product list (handed to
     * account onboarding): the applicant, the SMS code, the KTP from the gallery (a NIK the
     * population registry doesn't know refused, then the name on the KTP checked), the selfie and
     * the signature, the work and financial pages (a housewife), no domestic debit card, the terms:
     * the account with its cards, the invite shared, and the new user id handed to the login.
     */
    @Test
    public void tanda360IsOpenedFromTheLanding() {
        ShareUi1Activity work = workPage("Savings 360", "Maya Sari", "maya@example.com", "081311122233", "3273014707930006");
        assertTrue(work.getIntent().getSerializableExtra("ui controller") instanceof com.norlanix.brivevex.accountonboarding.uiController.financial3.WorkInfoController);
        search(work, work.getString(R.string.ob_lbl_work_type), "Housewife");
        tap(withText(work.getWindow().getDecorView(), work.getString(R.string.btn_continue)));
        ShareUi1Activity finance = open(ShareUi1Activity.class, started(work));
        assertTrue(finance.getIntent().getSerializableExtra("ui controller") instanceof com.norlanix.brivevex.accountonboarding.uiController.financial3.FinancialInfoController);
        ShareUi1Activity terms = withoutDebitCard(finances(finance));
        acceptTerms(terms, "I am not a citizen or resident of the United States.");

        AckStyle1Activity ack = open(AckStyle1Activity.class, started(terms));
        Bank.Customer opened = server.bank.customers.get(server.bank.customers.size() - 1);
        assertEquals("MAYA SARI", opened.name);
        assertEquals("3273014707930006", opened.nik);
        assertEquals("Savings 360", opened.accounts.get(0).productName);
        // no domestic card of another bank: the bank's debit card and a GPN one
        assertEquals(2, opened.cards.size());
        assertEquals("GPN Debit Card", opened.cards.get(1).product);
        // the invite: the referral message shared from the third page
        ((ViewPager) ack.findViewById(R.id.viewPager)).setCurrentItem(2);
        awaitText(ack, ack.getString(R.string.ob_lbl_share)).performClick();
        Intent invite = started(ack).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("REF" + opened.cif));
        // the last page: the new user id, and logging in with it
        ((ViewPager) ack.findViewById(R.id.viewPager)).setCurrentItem(3);
        awaitText(ack, opened.userId);
        awaitText(ack, ack.getString(R.string.btnLogin)).performClick();
        Intent back = started(ack);
        assertEquals(CallOnBoarding.TypeStatus.LOGIN_ACK, back.getSerializableExtra(CallOnBoarding.KEY_PASS_FROM));
        assertEquals(opened.userId, ((SCacheAndCreateAccountFN) back.getSerializableExtra(CallOnBoarding.KEY_OB_RESULT)).getUserId());
    }

    /**
     * Nyala basic from the landing: a housewife's application to the bank's own terms (four
     * boxes), the account opened for the applicant.
     */
    @Test
    public void nyalaBasicIsOpenedFromTheLanding() {
        ShareUi1Activity work = workPage("Digital Savings", "Yogi Saputra", "yogi@example.com", "081344455566", "3171020811880007");
        search(work, work.getString(R.string.ob_lbl_work_type), "Housewife");
        tap(withText(work.getWindow().getDecorView(), work.getString(R.string.btn_continue)));
        ShareUi1Activity terms = withoutDebitCard(finances(open(ShareUi1Activity.class, started(work))));
        acceptTerms(terms, "I am not a citizen of the United States.", "I am not a resident of the United States.");
        Activity ack = open(com.norlanix.brivevex.accountonboarding.activity.AckStyle1NyalaBasicActivity.class, started(terms));
        Bank.Customer opened = server.bank.customers.get(server.bank.customers.size() - 1);
        assertEquals("YOGI SAPUTRA", opened.name);
        assertEquals("Digital Savings", opened.accounts.get(0).productName);
    }

    /**
     * Nyala individual from the landing: a housewife's application, the bank's terms (four boxes),
     * the account opened for the applicant.
     */
    @Test
    public void nyalaIndividualIsOpenedFromTheLanding() {
        ShareUi1Activity work = workPage("Digital Savings Plus", "Bambang Sutrisno", "bambang@example.com", "081355566677", "3578010912850002");
        search(work, work.getString(R.string.ob_lbl_work_type), "Housewife");
        tap(withText(work.getWindow().getDecorView(), work.getString(R.string.btn_continue)));
        ShareUi1Activity terms = withoutDebitCard(finances(open(ShareUi1Activity.class, started(work))));
        acceptTerms(terms, "I am not a citizen of the United States.", "I am not a resident of the United States.");
        open(com.norlanix.brivevex.accountonboarding.activity.AckStyle1NyalaIndividualActivity.class, started(terms));
        Bank.Customer opened = server.bank.customers.get(server.bank.customers.size() - 1);
        assertEquals("BAMBANG SUTRISNO", opened.name);
        assertEquals("Digital Savings Plus", opened.accounts.get(0).productName);
    }

    /**
     * Giro individual from the landing, by an applicant who holds another bank's domestic (GPN)
     * debit card and wants none more: the account opens with the bank's own debit card only.
     */
    @Test
    public void giroIndividualIsOpenedWithTheApplicantsGpnCard() {
        ShareUi1Activity work = workPage("Personal Current Account", "Siti Aminah", "siti@example.com", "081366677788", "3275014404890008");
        search(work, work.getString(R.string.ob_lbl_work_type), "Housewife");
        tap(withText(work.getWindow().getDecorView(), work.getString(R.string.btn_continue)));
        ObGPNMainActivity card = finances(open(ShareUi1Activity.class, started(work)));
        card.findViewById(R.id.gobvYesClick).performClick();
        ObGPNInputActivity input = open(ObGPNInputActivity.class, started(card));
        tap(input.findViewById(R.id.gilNameOfBank));
        choose(server.bank.banks.get(1).name);
        tap(input.findViewById(R.id.gilAnotherCard));
        choose(input.getString(R.string.selection_no));
        ((GreatOBInputLayout) input.findViewById(R.id.gobInputCardNumber)).getEditText().setText("6019001122334455");
        assertEquals("6019 0011 2233 4455", ((GreatOBInputLayout) input.findViewById(R.id.gobInputCardNumber)).getEditText().getText().toString());
        com.norlanix.brivevex.eone.EOneModuleTest.primaryLooks(input.findViewById(R.id.gobvContinue), true);
        button(input, R.id.gobvContinue, R.string.btn_continue).performClick();
        ShareUi1Activity terms = open(ShareUi1Activity.class, started(input));
        acceptTerms(terms, "I am not a citizen or resident of the United States.");
        open(AckStyle1Activity.class, started(terms));
        Bank.Customer opened = server.bank.customers.get(server.bank.customers.size() - 1);
        assertEquals("SITI AMINAH", opened.name);
        assertEquals("Personal Current Account", opened.accounts.get(0).productName);
        assertEquals(1, opened.cards.size());
        assertEquals("Debit Card", opened.cards.get(0).product);
    }

    /**
     * Giro business from the landing: the owner's KTP, the NPWP from the gallery and the signature,
     * the business page (an e-mail address the page refuses, then a valid one): the application is
     * on the bank's list for its staff.
     */
    @Test
    public void giroBusinessApplicationIsSentFromTheLanding() {
        ActivityController<ShareUi1Activity> documents = documents("Business Current Account", "Rina Wijaya", "rina@example.com", "081322233344");
        ktp(documents, "3171015508950003", "Rina Wijaya");
        npwp(documents);
        signature(documents);
        ShareUi1Activity docs = documents.get();
        tap(withText(docs.getWindow().getDecorView(), docs.getString(R.string.btn_next)));
        ShareUi1Activity business = open(ShareUi1Activity.class, started(docs));
        View root = business.getWindow().getDecorView();
        Bank.Region region = server.bank.regions.get(0);
        type(root, business.getString(R.string.ob_hint_business_name), "Toko Rina Jaya");
        type(root, business.getString(R.string.ob_hint_business_email), "toko.rina@");
        type(root, business.getString(R.string.ob_hint_business_phone_no), "0215551234");
        type(root, business.getString(R.string.ob_hint_business_add), "Jl. Kebon Sirih No. 5");
        search(business, business.getString(R.string.ob_lbl_province), region.province);
        search(business, business.getString(R.string.ob_lbl_kabupaten), region.kabupaten);
        search(business, business.getString(R.string.ob_lbl_kecamatan), region.kecamatan);
        search(business, business.getString(R.string.ob_lbl_kelurahan), region.kelurahan);
        // the village's postal code, from the bank's regions
        awaitText(business, region.postalCode);
        type(root, business.getString(R.string.ob_lbl_rt), "3");
        type(root, business.getString(R.string.ob_lbl_rw), "4");
        type(root, business.getString(R.string.ob_hint_enter_person_contact_name), "Sri Wahyuni");
        type(root, business.getString(R.string.ob_hint_enter_person_phone_number), "081399988877");
        tap(withText(root, business.getString(R.string.btn_continue)));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), business.getString(R.string.ob_err_please_enter_a_valid_email_add)) != null);
        ShadowDialog.getLatestDialog().dismiss();
        type(root, business.getString(R.string.ob_hint_business_email), "toko.rina@example.com");
        tap(withText(root, business.getString(R.string.btn_continue)));

        AckStyle2Activity ack = open(AckStyle2Activity.class, started(business));
        java.util.Map<String, String> application = server.bank.loanApplications.get(server.bank.loanApplications.size() - 1);
        assertEquals("GIROB_KEY", application.get("product"));
        assertEquals("3171015508950003", application.get("nik"));
        assertEquals("RINA WIJAYA", application.get("name"));
    }

    /** From the landing's product to the page after the documents (KTP, selfie, signature). */
    static ShareUi1Activity workPage(String product, String name, String email, String phone, String nik) {
        ActivityController<ShareUi1Activity> documents = documents(product, name, email, phone);
        ktp(documents, nik, name);
        selfie(documents);
        signature(documents);
        ShareUi1Activity page = documents.get();
        tap(withText(page.getWindow().getDecorView(), page.getString(R.string.btn_next)));
        return open(ShareUi1Activity.class, started(page));
    }

    /** The financial page filled (source of funds, purpose, income, spending); Continue: the debit card question. */
    static ObGPNMainActivity finances(ShareUi1Activity finance) {
        search(finance, finance.getString(R.string.ob_lbl_tanda_source_fund), "From parents or spouse");
        tap(withText(finance.getWindow().getDecorView(), finance.getString(R.string.ob_lbl_tanda_purpose)));
        choose("Savings");
        tap(withText(finance.getWindow().getDecorView(), finance.getString(R.string.ob_lbl_monthly_income)));
        choose("5 to 10 million");
        tap(withText(finance.getWindow().getDecorView(), finance.getString(R.string.ob_lbl_monthly_spending)));
        choose("Below 5 million");
        tap(withText(finance.getWindow().getDecorView(), finance.getString(R.string.btn_continue)));
        return open(ObGPNMainActivity.class, started(finance));
    }

    /** No domestic debit card: the product's terms. */
    static ShareUi1Activity withoutDebitCard(ObGPNMainActivity card) {
        card.findViewById(R.id.gobvNoClick).performClick();
        awaitText(card, card.getString(R.string.btn_continue)).performClick();
        return open(ShareUi1Activity.class, started(card));
    }

    /** Ticks the terms' boxes (the two every product has, then the product's own) and continues. */
    static void acceptTerms(ShareUi1Activity terms, String... more) {
        View root = terms.getWindow().getDecorView();
        tap(withText(root, "I have read and agree to the terms and conditions."));
        tap(withText(root, "I confirm that my data is true."));
        for (String box : more) tap(withText(root, box));
        tap(withText(root, terms.getString(R.string.btn_continue)));
    }

    /**
     * On the tablet the bank registered to its staff, the application from the landing's "New
     * user login" starts with the staff login, which the bank checks (a wrong password refused);
     * a customer's phone goes straight to the application.
     */
    @Test
    public void staffLogsInBeforeAnAssistedApplication() {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "staff-tablet-0001");
        ObLandingActivity landing = fromNewUserLogin("Savings 360");
        Intent login = started(landing);
        ShareUi1Activity page = open(ShareUi1Activity.class, login);
        View root = page.getWindow().getDecorView();
        type(root, page.getString(R.string.ob_hint_username), "staff01");
        type(root, page.getString(R.string.ob_hint_password), "staff321");
        withText(root, page.getString(R.string.btn_continue)).performClick();
        // the bank's refusal in an alert
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invalid staff user or password") != null);
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(page.isFinishing());

        type(root, page.getString(R.string.ob_hint_password), "staff123");
        tap(withText(root, page.getString(R.string.btn_continue)));
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // the landing screen goes on with the device check
        shadowOf(landing).receiveResult(login, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        awaitText(landing, "Prepare your documents");

        anotherPhone();
        awaitText(fromNewUserLogin("Savings 360"), "Prepare your documents");
    }

    @Test
    public void unfinishedApplicationResumesWhereItWasLeft() {
        ShareUi1Activity page = yourInformation();
        View root = page.getWindow().getDecorView();
        type(root, page.getString(R.string.ob_hint_enter_your_name), "Rina Wijaya");
        withText(root, page.getString(R.string.btn_cancel)).performClick();
        tap(awaitText(page, page.getString(R.string.ob_dialog_coming_back_later)));
        // the application is kept on the server, and the module closes
        assertEquals(CallOnBoarding.TypeStatus.LOGOUT, started(page).getSerializableExtra(CallOnBoarding.KEY_PASS_FROM));

        ObLandingActivity landing = landing(bridge("TANDA360_KEY", "TDA360", ""));
        awaitText(landing, landing.getString(R.string.ob_dialog_continue_start_over_desc));
        awaitText(landing, landing.getString(R.string.ob_dialog_continue)).performClick();
        ShareUi1Activity resumed = open(ShareUi1Activity.class, started(landing));
        assertTrue(resumed.getIntent().getSerializableExtra("ui controller") instanceof YourInfoController);
        assertEquals("Rina Wijaya", findField(resumed.getWindow().getDecorView(), page.getString(R.string.ob_hint_enter_your_name)).getText().toString());
    }

    @Test
    public void blockedModuleOpensOnlyTheUnderDevelopmentScreen() {
        ObLandingActivity landing = landing(bridge("TANDA360_KEY", "TDA360", "XYZ,AOB"));
        assertEquals(ObUnderDevelopmentActivity.class.getName(), started(landing).getComponent().getClassName());
    }

    @Test
    public void applicantsPhoneIsVerifiedWithTheSmsCode() {
        ObVerificationCodeActivity code = verificationCode();
        EditText input = code.findViewById(R.id.gtvVerificationCode);
        input.setText("111111");
        code.findViewById(R.id.gobvContinue).performClick();
        awaitText(code, code.getString(R.string.ob_err_invalid_code));

        input.setText("123456");
        tap(code.findViewById(R.id.gobvContinue));
        Intent next = started(code);
        assertTrue(next.getSerializableExtra("ui controller") instanceof UploadDocumentController);
    }

    @Test
    public void phoneNumberTheBankCannotReachIsRefused() {
        ShareUi1Activity page = yourInformation();
        View root = page.getWindow().getDecorView();
        type(root, page.getString(R.string.ob_hint_enter_your_name), "Rina Wijaya");
        type(root, page.getString(R.string.ob_hint_enter_email_address), "rina@example.com");
        type(root, page.getString(R.string.ob_hint_enter_phone_number), "0212345678");
        withText(root, page.getString(R.string.btn_continue)).performClick();
        awaitText(page, page.getString(R.string.ob_dialog_invalid_phone_number_title));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /** The applicant's name, e-mail and phone on the first page: the phone gets the SMS code. */
    static ObVerificationCodeActivity verificationCode() {
        return verificationCode(bridge("TANDA360_KEY", "TDA360", ""));
    }

    static ObVerificationCodeActivity verificationCode(BridgeDataPassingBean product) {
        ShareUi1Activity page = yourInformation(product);
        View root = page.getWindow().getDecorView();
        type(root, page.getString(R.string.ob_hint_enter_your_name), "Rina Wijaya");
        type(root, page.getString(R.string.ob_hint_enter_email_address), "rina@example.com");
        type(root, page.getString(R.string.ob_hint_enter_phone_number), "081234567890");
        withText(root, page.getString(R.string.btn_continue)).performClick();
        return open(ObVerificationCodeActivity.class, started(page));
    }

    /** The verified applicant's KTP picture with the NIK typed on the KTP review screen, confirmed. */
    static ObKTPCaptureResultActivity ktpConfirmed(String nik) {
        return ktpConfirmed(nik, bridge("TANDA360_KEY", "TDA360", ""));
    }

    static ObKTPCaptureResultActivity ktpConfirmed(String nik, BridgeDataPassingBean product) {
        ObVerificationCodeActivity code = verificationCode(product);
        ((EditText) code.findViewById(R.id.gtvVerificationCode)).setText("123456");
        code.findViewById(R.id.gobvContinue).performClick();
        started(code);

        Context app = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        String path = SHImageUtil.storeImageToCacheDir(app, picture, "ktp", true);
        ArrayList<ImageInfoListRB> images = new ArrayList<>();
        images.add(new ImageInfoListRB(new SHFiles("ktp", path), "KTP"));
        images.get(0).setKtpNumber("");
        ObKTPCaptureResultActivity review = open(ObKTPCaptureResultActivity.class,
                new Intent(app, ObKTPCaptureResultActivity.class).putExtra("ktp path", images).putExtra("ktp view", false));
        ((GreatOBInputLayout) review.findViewById(R.id.gobInputKtp)).getEditText().setText(nik);
        review.findViewById(R.id.gobvConfirm).performClick();
        return review;
    }

    @Test
    public void existingCustomersNikIsSentToLogIn() {
        // budi01's NIK: already a customer with mobile banking
        ObKTPCaptureResultActivity review = ktpConfirmed("3171011705900001");
        awaitText(review, "You are already our customer");
        tap(awaitText(review, review.getString(R.string.btnLogin)));
        Intent back = started(review);
        assertEquals(CallOnBoarding.TypeStatus.LOGIN_KTP, back.getSerializableExtra(CallOnBoarding.KEY_PASS_FROM));
    }

    /**
     * A home loan handed to account onboarding with its key: the KTP, the signature and three
     * months' salary slips, the least amount over five years at 7.5%, the terms: the application
     * is on the bank's list with its amount and tenor.
     */
    @Test
    public void homeLoanApplicationIsSent() {
        ActivityController<ShareUi1Activity> documents = documents(landing(bridge("KPR_KEY", "KPR", "")), "Rina Wijaya", "rina@example.com", "081322233344");
        ktp(documents, "3171015508950003", "Rina Wijaya");
        signature(documents);
        salarySlips(documents);
        ShareUi1Activity docs = documents.get();
        tap(withText(docs.getWindow().getDecorView(), docs.getString(R.string.btn_next)));
        ShareUi1Activity request = open(ShareUi1Activity.class, started(docs));
        assertTrue(request.getIntent().getSerializableExtra("ui controller") instanceof com.norlanix.brivevex.accountonboarding.uiController.kpr.KprRequestInfoController);
        View root = request.getWindow().getDecorView();
        tap(withText(root, request.getString(R.string.ob_lbl_tenor)));
        choose("5 years");
        tap(withText(root, request.getString(R.string.ob_lbl_purpose)));
        choose("Buy a home");
        tap(withText(root, request.getString(R.string.btn_calculate_monthly_installment)));
        awaitText(request, "IDR " + SHFormatter.Amount.format("1001897"));
        tap(withText(root, request.getString(R.string.btn_continue)));
        ShareUi1Activity terms = open(ShareUi1Activity.class, started(request));
        acceptTerms(terms);
        AckStyle2Activity ack = open(AckStyle2Activity.class, started(terms));
        java.util.Map<String, String> application = server.bank.loanApplications.get(server.bank.loanApplications.size() - 1);
        assertEquals("KPR_KEY", application.get("product"));
        assertEquals("RINA WIJAYA", application.get("name"));
        assertEquals(50_000_000, new java.math.BigDecimal(application.get("amount").replace(",", "")).intValue());
        assertTrue(application.get("tenor"), application.get("tenor").startsWith("60"));
    }

    /** Three months' salary slips from the gallery, on the document page. */
    static void salarySlips(ActivityController<ShareUi1Activity> documents) {
        ShareUi1Activity docs = documents.get();
        tap(withText(docs.getWindow().getDecorView(), "Salary slips"));
        tap(awaitText(docs, docs.getString(R.string.ob_dialog_upload_payslip)));
        ActivityController<ObShareExtraResultListActivity> slips = Robolectric.buildActivity(ObShareExtraResultListActivity.class, picked(docs)).setup();
        for (int month = 2; month <= 3; month++) {
            tap(slips.get().findViewById(R.id.gobvAdd));
            tap(awaitText(slips.get(), docs.getString(R.string.ob_dialog_upload_payslip)));
            slips.newIntent(picked(slips.get()));
        }
        tap(button(slips.get(), R.id.gobvDone, R.string.done));
        documents.newIntent(started(slips.get()));
    }

    /** The salary slips picked so far stay on their list when the phone is turned (the list made again). */
    @Test
    public void salarySlipsStayWhenThePhoneIsTurned() {
        ActivityController<ShareUi1Activity> documents = documents(landing(bridge("KPR_KEY", "KPR", "")), "Dewi Lestari", "dewi@example.com", "081322200011");
        ShareUi1Activity docs = documents.get();
        tap(withText(docs.getWindow().getDecorView(), "Salary slips"));
        tap(awaitText(docs, docs.getString(R.string.ob_dialog_upload_payslip)));
        ActivityController<ObShareExtraResultListActivity> slips = Robolectric.buildActivity(ObShareExtraResultListActivity.class, picked(docs)).setup();
        tap(slips.get().findViewById(R.id.gobvAdd));
        tap(awaitText(slips.get(), docs.getString(R.string.ob_dialog_upload_payslip)));
        slips.newIntent(picked(slips.get()));
        slips.recreate();
        assertEquals(2, ((ViewGroup) slips.get().findViewById(R.id.llImageHoder)).getChildCount());
    }

    /**
     * A personal loan from the landing: KTP, NPWP, selfie, signature and salary slips, the income,
     * the work and bank pages, the loan asked for: the application is on the bank's list.
     */
    @Test
    public void personalLoanApplicationIsSentFromTheLanding() {
        ShareUi1Activity work = incomePage(documents("Personal Loan", "Rina Wijaya", "rina@example.com", "081322233344"));
        search(work, work.getString(R.string.ob_lbl_work_type), "Housewife");
        tap(withText(work.getWindow().getDecorView(), work.getString(R.string.btn_continue)));
        ShareUi1Activity loan = emergencyContact(open(ShareUi1Activity.class, started(work)));
        // the least amount, 5 million over 12 months at 11% a year
        View root = loan.getWindow().getDecorView();
        tap(withText(root, loan.getString(R.string.ob_lbl_tenor)));
        choose("12 months");
        tap(withText(root, loan.getString(R.string.ob_lbl_tanda_purpose)));
        choose("Education");
        tap(withText(root, loan.getString(R.string.btn_calculate_monthly_installment)));
        awaitText(loan, "IDR" + SHFormatter.Amount.format("441908"));
        tap(withText(root, loan.getString(R.string.btn_continue)));
        ShareUi1Activity bank = open(ShareUi1Activity.class, started(loan));
        // the applicant's account at another bank
        root = bank.getWindow().getDecorView();
        search(bank, bank.getString(R.string.ob_lbl_bank), server.bank.banks.get(1).name);
        type(root, bank.getString(R.string.ob_hint_account_no_prompt), "1234567890");
        type(root, bank.getString(R.string.ob_hint_account_name_prompt), "Rina Wijaya");
        tap(withText(root, bank.getString(R.string.btn_continue)));
        ShareUi1Activity terms = open(ShareUi1Activity.class, started(bank));
        // the account typed is the one the application carries
        assertEquals("1234567890", com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache.getUserInputCache(bank).getBankInformation().getAccountNumber());
        acceptTerms(terms);
        open(AckStyle2Activity.class, started(terms));
        java.util.Map<String, String> application = server.bank.loanApplications.get(server.bank.loanApplications.size() - 1);
        assertEquals("KTA_KEY", application.get("product"));
        assertEquals("RINA WIJAYA", application.get("name"));
    }

    /**
     * A credit card handed to account onboarding with its key: the documents, the income (the
     * cards the bank offers follow it), work and emergency contact, the card chosen: the
     * application is on the bank's list with that card.
     */
    @Test
    public void creditCardApplicationIsSent() {
        ActivityController<ShareUi1Activity> documents = documents(landing(bridge("CREDITCARD_KEY", "CC", "")), "Rina Wijaya", "rina@example.com", "081322233344");
        ShareUi1Activity work = incomePage(documents);
        search(work, work.getString(R.string.ob_lbl_work_type), "Housewife");
        tap(withText(work.getWindow().getDecorView(), work.getString(R.string.btn_continue)));
        ShareUi1Activity cards = emergencyContact(open(ShareUi1Activity.class, started(work)));
        // the classic card chosen
        tap(withText(cards.getWindow().getDecorView(), "Select"));
        ShareUi1Activity additional = open(ShareUi1Activity.class, started(cards));
        View root = additional.getWindow().getDecorView();
        tap(withText(root, additional.getString(R.string.ob_lbl_no_of_cc_owned)));
        choose("None");
        tap(withText(root, additional.getString(R.string.ob_lbl_card_delivery_location)));
        choose("Office address");
        tap(withText(root, additional.getString(R.string.ob_lbl_cc_statement)));
        choose("E-mail");
        tap(withText(root, additional.getString(R.string.btn_continue)));
        ShareUi1Activity terms = open(ShareUi1Activity.class, started(additional));
        acceptTerms(terms);
        open(AckStyle2Activity.class, started(terms));
        java.util.Map<String, String> application = server.bank.loanApplications.get(server.bank.loanApplications.size() - 1);
        assertEquals("CREDITCARD_KEY", application.get("product"));
        assertEquals("3171015508950003", application.get("nik"));
        assertEquals("CC_CLASSIC", application.get("card"));
    }

    /** The loan's or card's documents (KTP, NPWP, selfie, signature, salary slips) and the income page: the work page. */
    static ShareUi1Activity incomePage(ActivityController<ShareUi1Activity> documents) {
        ktp(documents, "3171015508950003", "Rina Wijaya");
        npwp(documents);
        selfie(documents);
        signature(documents);
        salarySlips(documents);
        ShareUi1Activity docs = documents.get();
        tap(withText(docs.getWindow().getDecorView(), docs.getString(R.string.btn_next)));
        ShareUi1Activity income = open(ShareUi1Activity.class, started(docs));
        View root = income.getWindow().getDecorView();
        tap(withText(root, income.getString(R.string.ob_lbl_monthly_net_income)));
        choose("5 to 10 million");
        tap(withText(root, income.getString(R.string.ob_lbl_yearly_net_income)));
        choose("Above 10 million");
        tap(withText(root, income.getString(R.string.ob_lbl_source_of_income)));
        choose("Salary");
        tap(withText(root, income.getString(R.string.btn_continue)));
        return open(ShareUi1Activity.class, started(income));
    }

    /** The emergency contact page filled (a region of the bank's): the next page. */
    static ShareUi1Activity emergencyContact(ShareUi1Activity page) {
        View root = page.getWindow().getDecorView();
        Bank.Region region = server.bank.regions.get(0);
        type(root, page.getString(R.string.ob_hint_enter_emergency_contact_name), "Sri Wahyuni");
        type(root, page.getString(R.string.ob_hint_enter_emergency_phone_number), "081399988877");
        type(root, page.getString(R.string.ob_hint_enter_relationship), "Sister");
        type(root, page.getString(R.string.ob_hint_enter_address), "Jl. Kebon Sirih No. 7");
        search(page, page.getString(R.string.ob_lbl_province), region.province);
        search(page, page.getString(R.string.ob_lbl_kabupaten), region.kabupaten);
        search(page, page.getString(R.string.ob_lbl_kecamatan), region.kecamatan);
        search(page, page.getString(R.string.ob_lbl_kelurahan), region.kelurahan);
        awaitText(page, region.postalCode);
        type(root, page.getString(R.string.ob_hint_rt), "5");
        type(root, page.getString(R.string.ob_hint_rw), "6");
        tap(withText(root, page.getString(R.string.btn_continue)));
        return open(ShareUi1Activity.class, started(page));
    }

    /** The NPWP from the gallery, confirmed. */
    static void npwp(ActivityController<ShareUi1Activity> documents) {
        ShareUi1Activity docs = documents.get();
        tap(withText(docs.getWindow().getDecorView(), "Tax card (NPWP)"));
        tap(awaitText(docs, docs.getString(R.string.ob_dialog_upload_npwp)));
        tap(fromGallery(docs, ObNPWPCaptureResultActivity.class).findViewById(R.id.gobvConfirm));
        documents.newIntent(started(docs));
    }

    /**
     * A car loan from the landing: the KTP, the signature and a salary slip from the gallery, the
     * installment calculated, the terms: the application is on the bank's list.
     */
    @Test
    public void carLoanInstallmentIsCalculatedAndTheApplicationSent() {
        ActivityController<ShareUi1Activity> documents = documents("Car Loan", "Rina Wijaya", "rina@example.com", "081322233344");
        ktp(documents, "3171015508950003", "Rina Wijaya");
        signature(documents);
        salarySlips(documents);
        ShareUi1Activity docs = documents.get();
        // the document page's Next: the loan request page
        tap(withText(docs.getWindow().getDecorView(), docs.getString(R.string.btn_next)));
        ShareUi1Activity request = open(ShareUi1Activity.class, started(docs));
        View root = request.getWindow().getDecorView();
        tap(withText(root, request.getString(R.string.ob_lbl_tenor)));
        choose("1 year");
        tap(withText(root, request.getString(R.string.ob_lbl_purpose)));
        choose("New car");

        // the lowest price, 50 million: 20% down, the rest over 12 months at 6% a year
        tap(withText(root, request.getString(R.string.btn_calculate_monthly_installment_dp)));
        awaitText(request, "IDR" + SHFormatter.Amount.format("10000000"));
        awaitText(request, "IDR" + SHFormatter.Amount.format("3442657"));

        tap(withText(root, request.getString(R.string.btn_continue)));
        ShareUi1Activity terms = open(ShareUi1Activity.class, started(request));
        View tncRoot = terms.getWindow().getDecorView();
        tap(withText(tncRoot, "I have read and agree to the terms and conditions."));
        tap(withText(tncRoot, "I confirm that my data is true."));
        tap(withText(tncRoot, terms.getString(R.string.btn_continue)));

        AckStyle2Activity ack = open(AckStyle2Activity.class, started(terms));
        awaitText(ack, ack.getString(R.string.ob_lbl_app_submitted_kpm));
        // the application is on the bank's list for its staff
        java.util.Map<String, String> application = server.bank.loanApplications.get(server.bank.loanApplications.size() - 1);
        assertEquals("KPM_KEY", application.get("product"));
        assertEquals("3171015508950003", application.get("nik"));
        awaitText(ack, ack.getString(R.string.btn_ok)).performClick();
        assertEquals(CallOnBoarding.TypeStatus.LOGOUT, started(ack).getSerializableExtra(CallOnBoarding.KEY_PASS_FROM));
    }

    /** Picks the item of the search screen that the field at that label opens; back on the page with it. */
    static void search(Activity page, String label, String item) {
        tap(withText(page.getWindow().getDecorView(), label));
        Intent opened = started(page);
        // the list of the bank's parameters, or of the regions (the address pickers)
        Class<? extends Activity> screen = opened.getComponent().getClassName().endsWith("SearchAddressActivity")
                ? com.norlanix.brivevex.accountonboarding.activity.share.SearchAddressActivity.class
                : com.norlanix.brivevex.accountonboarding.activity.share.SearchActivity.class;
        Activity search = open(screen, opened);
        RecyclerView rows = search.findViewById(R.id.rvSearch);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        tap(withText(rows, item));
        shadowOf(page).receiveResult(opened, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        awaitText(page, item);
    }

    /** Picks an item of the open popup menu (a picker of the page). */
    static void choose(String item) {
        View[] found = new View[1];
        await(() -> {
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View row = withText(WindowManagerGlobal.getInstance().getRootView(name), item);
                while (row != null && !(row.getParent() instanceof ListView)) row = row.getParent() instanceof View ? (View) row.getParent() : null;
                if (row != null) found[0] = row; // a popup's row, not a field showing that text
            }
            return found[0] != null;
        });
        View row = found[0];
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // the popup is closed (a later picker with the same items is then the only one open)
        if (list.getRootView().isAttachedToWindow())
            ((android.view.WindowManager) list.getContext().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(list.getRootView());
    }

    /** The screen's button, after checking the word it shows. */
    static View button(Activity screen, int id, int word) {
        assertEquals(screen.getString(word), ((TextView) screen.findViewById(id)).getText().toString());
        return screen.findViewById(id);
    }

    /** A tap a moment after the last one (the screens drop a second tap within 0.4 s). */
    public static void tap(View view) {
        try {
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // the view, or the nearest clickable part of the widget holding it (a field's box)
        View clickable = null;
        for (View v = view; clickable == null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            clickable = clickableIn(v);
        clickable.performClick();
    }

    static View clickableIn(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickableIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Types into the field whose hint is given. */
    static void type(View root, String hint, String text) {
        EditText field = findField(root, hint);
        assertNotNull(hint, field);
        field.setText(text);
    }

    static EditText firstField(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstField(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    static EditText findField(View root, String hint) {
        if (root instanceof EditText && ((EditText) root).getHint() != null && hint.contentEquals(((EditText) root).getHint()))
            return (EditText) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findField(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) return found;
            }
        return null;
    }

    /** A picture taken in the default KTP mode opens the KTP result with the picture. */
    @Test
    public void aKtpCaptureOpensTheKtpResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraShareUiActivity.class)
                .putExtra("key capture mode", CameraCaptureController.CaptureMode.KTP);
        CameraShareUiActivity camera = Robolectric.buildActivity(CameraShareUiActivity.class, intent).create().get();
        CameraCaptureController controller = new CameraCaptureController();
        controller.start(camera, new android.widget.FrameLayout(camera), CameraCaptureController.CaptureMode.KTP);
        controller.onImageCaptured(Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888));
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(com.norlanix.brivevex.accountonboarding.activity.createInformation.ObKTPCaptureResultActivity.class.getName(),
                next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("ktp path"));
    }
}
