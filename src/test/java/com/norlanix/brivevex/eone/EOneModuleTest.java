package com.norlanix.brivevex.eone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import android.graphics.Bitmap;
import com.norlanix.brivevex.eone.activity.general.DigitalSignActivity;
import com.norlanix.brivevex.eone.activity.general.KTPValidateActivity;
import com.norlanix.brivevex.eone.activity.general.PersonalInfoActivity;
import com.norlanix.brivevex.eone.activity.general.PersonalInfoAdditionActivity;
import com.norlanix.brivevex.eone.activity.general.camera.SefieCameraActivity;
import com.norlanix.brivevex.eone.activity.general.gallery.KTPGalleryActivity;
import com.norlanix.brivevex.eone.activity.general.gallery.NPWPGalleryActivity;
import com.norlanix.brivevex.eone.activity.general.preview.PicViewKTPActivity;
import com.norlanix.brivevex.eone.activity.general.preview.PicViewNpwpActivity;
import com.norlanix.brivevex.eone.activity.general.preview.PicViewSefieActivity;
import com.norlanix.brivevex.eone.activity.general.preview.PicViewSignActivity;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.eone.util.PermissionHelper;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;
import org.robolectric.android.controller.ActivityController;
import com.brivevex.stubserver.Bank;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.brivevex.stubserver.StubServer;
import com.norlanix.brivevex.eone.activity.EOLandingActivity;
import com.norlanix.brivevex.eone.activity.funding.ActEOCGCAcknowledgement;
import com.norlanix.brivevex.eone.activity.funding.ActEOCGCReferAFriend;
import com.norlanix.brivevex.eone.activity.funding.FundAckActivity;
import com.norlanix.brivevex.eone.activity.funding.FundProductInfoActivity;
import com.norlanix.brivevex.eone.activity.funding.AdditionalInfoActivity;
import com.norlanix.brivevex.eone.activity.funding.ExitBusinessInfoActivity;
import com.norlanix.brivevex.eone.activity.funding.FundTncActivity;
import com.norlanix.brivevex.eone.activity.funding.GPNMainActivity;
import com.norlanix.brivevex.eone.activity.general.CacheLoginActivity;
import com.norlanix.brivevex.eone.activity.general.VerifyUserActivity;
import com.norlanix.brivevex.eone.activity.registration.EORegLandingActivity;
import com.norlanix.brivevex.eone.activity.registration.RegisterActivity;
import com.norlanix.brivevex.eone.activity.registration.UserIdActivity;
import com.norlanix.brivevex.eone.activity.registration.passCode.EnterPassCodeActivity;
import com.norlanix.brivevex.eone.activity.registration.passCode.EnterPinActivity;
import com.norlanix.brivevex.eone.component.GreatEOPasscodeLayout;
import com.norlanix.brivevex.eone.activity.funding.UploadDocumentActivity;
import com.norlanix.brivevex.eone.activity.funding.WelcomeInfoActivity;
import com.norlanix.brivevex.eone.activity.funding.YourInfoActivity;
import com.norlanix.brivevex.eone.activity.general.ActiveStaffActivity;
import com.norlanix.brivevex.eone.activity.lending.LendAckActivity;
import com.norlanix.brivevex.eone.activity.lending.LendEmergencyContactActivity;
import com.norlanix.brivevex.eone.activity.lending.LendProductInfoActivity;
import com.norlanix.brivevex.eone.activity.lending.LendRequestInfoActivity;
import com.norlanix.brivevex.eone.activity.lending.LendTncActivity;
import com.norlanix.brivevex.eone.bean.request.AddressSearchBean;
import com.norlanix.brivevex.eone.component.GreatEOAddressView;
import com.norlanix.brivevex.eone.component.GreatEOEditText;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.component.GreatEOSeekBarView;
import com.norlanix.brivevex.eone.callback.CallEOModule;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;
import com.lib.ocbcnispcore.config.StaticData;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** The eone module's jobs, from CallEOModule.goModule, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EOneModuleTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        String url = server.url();
        // what the app's start-up does with the onemobile.server.url setting
        System.setProperty(StubServer.URL_PROPERTY, url);
        InitialisationActivity.setupServers();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // a device has an Android id; Robolectric's has none until set
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "eone-test-device");
    }

    @After
    public void tearDown() {
        // a screen left waiting would be closed by the next test's first loading, on a looper gone by then
        com.norlanix.brivevex.eone.util.Loading.cancelLoading();
        if (server != com.lib.ocbcnispcore.StandIn.server()) server.stop();
        // the app's servers back at the run's stand-in
        com.lib.ocbcnispcore.StandIn.start();
        InitialisationActivity.setupServers();
    }

    public static void await(BooleanSupplier condition) {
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

    /** Taps the view showing the text (a button or row of the screen or of one of its dialogs). */
    public static void tap(Activity activity, String text) {
        View[] found = new View[1];
        await(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        // the text may be the label inside the button or row that listens
        View target = found[0];
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the module's button after checking the word it shows (in capitals, as the module's buttons show their words). */
    static void press(Activity screen, int button, int word) {
        assertEquals(screen.getString(word).toUpperCase(), ((TextView) screen.findViewById(button)).getText().toString());
        screen.findViewById(button).performClick();
    }

    /**
     * The look a module's primary button takes from its style: enabled, a white word on a coloured
     * background it reads on; disabled, a grey word on a lighter grey.
     */
    public static void primaryLooks(TextView button, boolean enabled) {
        assertEquals(enabled, button.isEnabled());
        android.graphics.drawable.Drawable shown = button.getBackground().getCurrent();
        assertTrue("the style's background, not the plain button's: " + shown, shown instanceof android.graphics.drawable.ColorDrawable);
        int background = ((android.graphics.drawable.ColorDrawable) shown).getColor(), word = button.getCurrentTextColor();
        assertEquals(enabled ? android.graphics.Color.WHITE : button.getContext().getColor(R.color.btnGreyText), word);
        assertEquals("a grey background: " + Integer.toHexString(background), !enabled, grey(background));
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(word, background) >= (enabled ? 4.5 : 1.5));
    }

    private static boolean grey(int colour) {
        return android.graphics.Color.red(colour) == android.graphics.Color.green(colour) && android.graphics.Color.green(colour) == android.graphics.Color.blue(colour);
    }

    /** Taps the button of the screen's dialog that stands for the action. */
    static void action(Activity activity, String actionId) {
        View[] button = new View[1];
        await(() -> (button[0] = activity.getWindow().getDecorView().findViewWithTag(actionId)) != null && button[0].isShown());
        button[0].performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equalsIgnoreCase(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Opens the screen the app starts next, past other starts (a chooser, a second tap's). */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] found = new Intent[1];
        java.util.List<Object> others = new java.util.ArrayList<>();
        try {
            await(() -> {
                for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; others.add(i.getComponent() == null ? i.getAction() : i.getComponent()))
                    if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(screen.getSimpleName() + " not started; started: " + others + ShadowDialog.getShownDialogs(), e);
        }
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A new customer opens a savings account: her KTP, selfie, signature and NPWP (the KTP and
     * NPWP from the gallery), the KTP's NIK looked up and the name on it confirmed (a wrong name
     * refused), her personal details, the pictures sent on; the financial details, no other bank's
     * card, the terms: the bank opens her account with a user id of her own. Another applicant's
     * account is opened in his name.
     */
    @Test
    public void newCustomerOpensASavingsAccountWithHerDocuments() {
        opensWithDocuments("DEWI LESTARI", "81311112222", "dewi@mail.example", "3174016501900003", "DEWI LESTARY", "Dewi Lestari");
        opensWithDocuments("ANDI PRATAMA", "81322223333", "andi@mail.example", "3173020304920005", "ANDI PRATOMO", "Andi Pratama");
    }

    /**
     * On the tablet the bank registered to its staff, a new customer's application asks the staff
     * member to sign in (on a customer's phone it goes on without, as above): the bank refuses a
     * wrong password and lets staff01 on to the customer's information.
     */
    @Test
    public void staffSignsInOnTheBanksTabletForANewCustomer() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "staff-tablet-0001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CallEOModule.goModule(host, "en");
        EOLandingActivity landing = open(EOLandingActivity.class, shadowOf(host).getNextStartedActivity());
        FundProductInfoActivity info = open(FundProductInfoActivity.class, started(landing));
        tap(info, info.getString(R.string.btn_register));
        WelcomeInfoActivity welcome = open(WelcomeInfoActivity.class, started(info));
        tap(welcome, welcome.getString(R.string.btn_continue));
        tap(welcome, welcome.getString(R.string.btn_no));
        ActiveStaffActivity staff = open(ActiveStaffActivity.class, started(welcome));
        ((GreatEOInputLayout) staff.findViewById(R.id.gilUserId)).setInputText("staff01");
        ((GreatEOInputLayout) staff.findViewById(R.id.gilPassword)).setInputText("staff321");
        press(staff, R.id.gbvContinue, R.string.btn_continue);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invalid staff user or password") != null);
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shadowOf(staff).getNextStartedActivity());
        ((GreatEOInputLayout) staff.findViewById(R.id.gilPassword)).setInputText("staff123");
        press(staff, R.id.gbvContinue, R.string.btn_continue);
        open(YourInfoActivity.class, started(staff));
    }

    /** The application of the applicant account onboarding hands over, the name on the KTP typed wrong first: the account opened for them. */
    private void opensWithDocuments(String name, String phone, String email, String nik, String wrongName, String nameAsTyped) {
        // account onboarding hands the applicant's details over before it opens the module
        RuntimeEnvironment.getApplication().getSharedPreferences("key cache user input aob", Context.MODE_PRIVATE).edit()
                .putString("key cache user input aob", "{\"name\":\"" + name + "\",\"phoneNo\":\"" + phone + "\",\"email\":\"" + email + "\"}")
                .commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.DOC_PERMS);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CallEOModule.goModule(host, "en");
        Intent landingIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(EOLandingActivity.class.getName(), landingIntent.getComponent().getClassName());

        EOLandingActivity landing = open(EOLandingActivity.class, landingIntent);
        FundProductInfoActivity info = open(FundProductInfoActivity.class, started(landing));
        tap(info, info.getString(R.string.btn_register));
        WelcomeInfoActivity welcome = open(WelcomeInfoActivity.class, started(info));
        assertEquals("Tabungan Nyala", ((TextView) welcome.findViewById(R.id.gtvTitle)).getText().toString());

        // a new customer, from Indonesia
        tap(welcome, welcome.getString(R.string.btn_continue));
        tap(welcome, welcome.getString(R.string.btn_no));
        tap(welcome, "Indonesian");
        ActivityController<UploadDocumentActivity> upload = Robolectric.buildActivity(UploadDocumentActivity.class, started(welcome)).setup();
        UploadDocumentActivity docs = upload.get();

        // the KTP from the gallery, its NIK looked up, the name on it confirmed (a wrong one refused)
        document(docs, GreatEODocumentSelected.DocType.KTP).performClick();
        tap(docs, docs.getString(R.string.eo_dialog_uploadKtp));
        PicViewKTPActivity ktp = next(docs, PicViewKTPActivity.class);
        fromGallery(ktp, KTPGalleryActivity.class);
        ((GreatEOInputLayout) ktp.findViewById(R.id.gilKtpNumber)).setInputText(nik);
        press(ktp, R.id.gbvConfirm, R.string.btn_confirm);
        KTPValidateActivity validate = next(ktp, KTPValidateActivity.class);
        GreatEOInputLayout typed = validate.findViewById(R.id.gilName);
        typed.setInputText(wrongName);
        press(validate, R.id.gbvContinue, R.string.btn_continue);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        typed.setInputText(nameAsTyped);
        pause();
        press(validate, R.id.gbvContinue, R.string.btn_continue);
        PersonalInfoActivity personal = next(validate, PersonalInfoActivity.class);
        ((GreatEOInputLayout) personal.findViewById(R.id.gilMotherName)).setInputText("SITI RAHAYU");
        popUp(personal.findViewById(R.id.gtlChooseOccupation), "Employee");
        personal.findViewById(R.id.gcbSameAddress).performClick();
        press(personal, R.id.gbvNext, R.string.btn_next);
        PersonalInfoAdditionActivity more = next(personal, PersonalInfoAdditionActivity.class);
        popUp(more.findViewById(R.id.gtlLastEduction), "Bachelor");
        popUp(more.findViewById(R.id.gtlNoDependants), "None");
        popUp(more.findViewById(R.id.gtlHomeCurrenStatus), "Own");
        press(more, R.id.gbvNext, R.string.btn_next);
        upload.newIntent(startedFor(more, UploadDocumentActivity.class));

        // the selfie with the KTP, as the camera takes it
        document(docs, GreatEODocumentSelected.DocType.SKTP).performClick();
        tap(docs, docs.getString(R.string.eo_dialog_yesForSure));
        PicViewSefieActivity selfie = next(docs, PicViewSefieActivity.class);
        shadowOf(selfie).receiveResult(startedFor(selfie, SefieCameraActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("key data sefie", new ImageInfoListRB(picture(selfie, "selfie"), "SKTP")));
        press(selfie, R.id.gbvConfirm, R.string.btn_confirm);
        upload.newIntent(startedFor(selfie, UploadDocumentActivity.class));

        // the signature drawn on the pad
        document(docs, GreatEODocumentSelected.DocType.SIGN).performClick();
        tap(docs, docs.getString(R.string.eo_dialog_createDigitSign));
        ActivityController<PicViewSignActivity> sign = Robolectric.buildActivity(PicViewSignActivity.class, startedFor(docs, PicViewSignActivity.class)).setup();
        DigitalSignActivity pad = open(DigitalSignActivity.class, startedFor(sign.get(), DigitalSignActivity.class));
        View line = pad.findViewById(R.id.spSignature);
        long t = android.os.SystemClock.uptimeMillis();
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 120, 30, 0));
        press(pad, R.id.gbvConfirm, R.string.btn_confirm);
        sign.newIntent(startedFor(pad, PicViewSignActivity.class));
        press(sign.get(), R.id.gbvConfirm, R.string.btn_confirm);
        upload.newIntent(startedFor(sign.get(), UploadDocumentActivity.class));

        // the NPWP from the gallery
        document(docs, GreatEODocumentSelected.DocType.NPWP).performClick();
        tap(docs, docs.getString(R.string.eo_dialog_uploadNpwp));
        PicViewNpwpActivity npwp = next(docs, PicViewNpwpActivity.class);
        fromGallery(npwp, NPWPGalleryActivity.class);
        press(npwp, R.id.gbvConfirm, R.string.btn_confirm);
        upload.newIntent(startedFor(npwp, UploadDocumentActivity.class));

        // the pictures sent on with the application, then the financial details and the terms
        int customers = server.bank.customers.size();
        press(docs, R.id.getNext, R.string.btn_next);
        AdditionalInfoActivity additional = financialDetails(next(docs, AdditionalInfoActivity.class), R.string.eo_dialog_currentAddress,
                "Salary", "Savings", "Below 5,000,000", "Below 5,000,000");
        // no debit card of another bank (GPN): the bank's own card only
        GPNMainActivity gpn = next(additional, GPNMainActivity.class);
        // no Register button, which nothing answers, on the landing, the financial details or the card question
        for (Activity screen : new Activity[]{landing, additional, gpn}) assertNull(screen.findViewById(R.id.gobvBtnRegister));
        gpn.findViewById(R.id.gobvNo).performClick();
        ShadowLooper.idleMainLooper();
        action(gpn, "key action continue");
        FundTncActivity terms = next(gpn, FundTncActivity.class);
        terms.findViewById(R.id.gbvAgree).performClick();
        FundAckActivity ack = opened(terms, FundAckActivity.class);

        assertEquals(customers + 1, server.bank.customers.size());
        Bank.Customer opened = server.bank.customers.get(customers);
        assertEquals(name + " " + nik + " TABNYALA", opened.name + " " + opened.nik + " " + opened.accounts.get(0).productCode);
        assertNotNull(find(ack.getWindow().getDecorView(), SHFormatter.Account.accountNumber(opened.accounts.get(0).accountNo)));
    }

    /** The row of the document on the upload page. */
    private static View document(UploadDocumentActivity docs, GreatEODocumentSelected.DocType type) {
        pause();
        ViewGroup rows = docs.findViewById(R.id.llMiddleContainer);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i) instanceof GreatEODocumentSelected && ((GreatEODocumentSelected) rows.getChildAt(i)).getDocType() == type)
                return rows.getChildAt(i);
        throw new AssertionError("no row for " + type);
    }

    /** The intent of the screen the activity started last of that class. */
    private static Intent startedFor(Activity from, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** A photo in the app's cache. */
    private static SHFiles picture(Activity activity, String name) {
        java.io.File photo = new java.io.File(activity.getCacheDir(), name + ".png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return new SHFiles(name, photo.getPath());
    }

    /** A picture picked from the phone's gallery for the preview that opened it; back on the preview. */
    private static void fromGallery(Activity preview, Class<? extends Activity> galleryScreen) {
        Intent opened = startedFor(preview, galleryScreen);
        Activity gallery = open(galleryScreen, opened);
        Intent pick = started(gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(new java.io.File(picture(gallery, "picked").getPath()))));
        assertTrue(gallery.isFinishing());
        shadowOf(preview).receiveResult(opened, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Picks a level of an address view as its picker screen would hand it back. */
    private static void pickAddress(Activity screen, View address, String level, String item) {
        address.findViewWithTag(level).performClick();
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        await(() -> (picker[0] = shadowOf(screen).getNextStartedActivityForResult()) != null
                && picker[0].intent.hasExtra("key address search bean"));
        AddressSearchBean choice = (AddressSearchBean) picker[0].intent.getSerializableExtra("key address search bean");
        assertTrue(choice.getList().toString(), choice.getList().contains(item));
        choice.setSelectedItem(item);
        shadowOf(screen).receiveResult(picker[0].intent, Activity.RESULT_OK, new Intent().putExtra("key address search bean", choice));
        ShadowLooper.idleMainLooper();
    }

    /** Chooses the entry of the list that the view pops up (its popup menu's list). */
    private static void popUp(View list, String entry) {
        list.performClick();
        ShadowLooper.idleMainLooper();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (entry.equals(String.valueOf(items.getAdapter().getItem(i)))) items.performItemClick(null, i, items.getAdapter().getItemId(i));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Two customers coming from mobile banking apply for the cash loan: emergency contact with its
     * address from the bank's regions, an amount above the loan's maximum refused, the monthly
     * instalment of two amounts and tenors (each at its tier's rate), then their own amount and
     * tenor applied for, the terms, the code sent to the phone; the bank records each application
     * and the acknowledgement shows.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cashLoanApplicationOfACustomerComingFromMobileBanking() {
        Bank bank = mobileBanking();
        for (String[] applicant : new String[][]{{"budi01", "budi1234", "1001000011", "SITI AMINAH", "081355566677", "12", "80000000"},
                {"dewi03", "dewi2468", "1004000010", "AGUS LESTARI", "081266677788", "36", "30000000"}}) {
            // the dashboard's "open new account", the Nyala Business tile: with the bank's own Nyala
            // Business flow closed to the customer (NYLBSN), the tile hands the customer to eone
            Bank.Customer customer = bank.customer(applicant[0]);
            int applications = server.bank.loanApplications.size();
            // the customer holds a savings account, so funding is complete and the loan is offered
            EOLandingActivity landing = fromTheDashboard(customer, applicant[1]);

            LendProductInfoActivity loan = open(LendProductInfoActivity.class, started(landing));
            tap(loan, loan.getString(R.string.btn_apply_now));
            LendEmergencyContactActivity contact = open(LendEmergencyContactActivity.class, started(loan));
            com.lib.ocbcnispcore.StandIn.assertInsideWindow("the emergency contact's Continue", contact.findViewById(R.id.gbvContinue));
            primaryLooks(contact.findViewById(R.id.gbvContinue), false);
            // the loan is paid into the customer's savings account
            assertEquals(applicant[2], CacheStore.UserInputCache.get(loan).getAccNo());
            ((GreatEOInputLayout) contact.findViewById(R.id.gilEmName)).setInputText(applicant[3]);
            ((GreatEOInputLayout) contact.findViewById(R.id.gilEmPhoneNumber)).setInputText(applicant[4]);
            popUp(contact.findViewById(R.id.gtlEmRelationship), "Parent");
            GreatEOAddressView address = contact.findViewById(R.id.gtvEmergencyAddress);
            address.getGilAddress().setInputText("JL MERDEKA 1");
            pickAddress(contact, address, address.provinceKey, "DKI JAKARTA");
            pickAddress(contact, address, address.regencyKey, "JAKARTA PUSAT");
            pickAddress(contact, address, address.districtKey, "GAMBIR");
            pickAddress(contact, address, address.subDistrictKey, "KEBON KELAPA");
            // the postal code of the chosen sub-district comes from the bank: the form is then complete
            await(() -> contact.findViewById(R.id.gbvContinue).hasOnClickListeners());
            ShadowLooper.idleMainLooper();
            while (shadowOf(contact).getNextStartedActivity() != null) ; // the pickers, handled above
            primaryLooks(contact.findViewById(R.id.gbvContinue), true);
            press(contact, R.id.gbvContinue, R.string.btn_continue);

            LendRequestInfoActivity request = open(LendRequestInfoActivity.class, started(contact));
            // the request names its two choices above their boxes
            assertTrue(MBankingStandIn.texts(request.findViewById(R.id.gtlTenor)).startsWith("Tenor\n"));
            assertTrue(MBankingStandIn.texts(request.findViewById(R.id.gtlPurpose)).startsWith("Purpose\n"));
            GreatEOSeekBarView amount = request.findViewById(R.id.gsbvInput);
            popUp(request.findViewById(R.id.gtlTenor), "24 months");
            popUp(request.findViewById(R.id.gtlPurpose), "Home renovation");
            amount.getGobetAmount().setText("250000000");
            press(request, R.id.gbvContinue, R.string.btn_continue);
            assertNull(shadowOf(request).getNextStartedActivity());
            ShadowDialog.getLatestDialog().dismiss();
            // the monthly instalment estimated from the amount, the tenor and the rate of the amount's tier
            amount.getGobetAmount().setText("25000000");
            assertEquals(instalment(25000000, 24, 0.12), ((TextView) request.findViewById(R.id.gtvEstimated)).getText().toString());
            popUp(request.findViewById(R.id.gtlTenor), "12 months");
            amount.getGobetAmount().setText("80000000");
            assertEquals(instalment(80000000, 12, 0.10), ((TextView) request.findViewById(R.id.gtvEstimated)).getText().toString());
            popUp(request.findViewById(R.id.gtlTenor), applicant[5] + " months");
            amount.getGobetAmount().setText(applicant[6]);
            pause();
            com.lib.ocbcnispcore.StandIn.assertInsideWindow("the request's Continue", request.findViewById(R.id.gbvContinue));
            primaryLooks(request.findViewById(R.id.gbvContinue), true);
            press(request, R.id.gbvContinue, R.string.btn_continue);

            LendTncActivity terms = open(LendTncActivity.class, started(request));
            com.lib.ocbcnispcore.StandIn.assertInsideWindow("the terms' Agree", terms.findViewById(R.id.gbvAgree));
            press(terms, R.id.gbvAgree, R.string.agree);
            com.brivevex.onemobileapp.ShellStandIn.smsCode(terms);
            LendAckActivity ack = open(LendAckActivity.class, started(terms));
            String shown = MBankingStandIn.texts(ack.findViewById(R.id.viewPager));
            assertTrue(shown, shown.contains(ack.getString(R.string.eo_lbl_appSubmitted)) && shown.contains(ack.getString(R.string.ob_lbl_staff_contact_kta_thx)));

            assertEquals(applications + 1, server.bank.loanApplications.size());
            Map<String, String> application = server.bank.loanApplications.get(applications);
            assertEquals(customer.cif + " " + applicant[6] + " " + applicant[5] + " " + applicant[3], application.get("cif") + " "
                    + application.get("amount") + " " + application.get("tenor") + " " + application.get("emergencyContact"));
        }
    }

    /** The instalment as the request screen shows it: the annuity of the amount at the yearly rate over the months. */
    private static String instalment(double amount, int months, double yearlyRate) {
        double r = yearlyRate / 12;
        return "IDR" + SHFormatter.Amount.format(amount * r / (1 - Math.pow(1 + r, -months)));
    }

    /** Mobile banking's stand-in, which the app's start-up points eone at, from here on in the test. */
    private Bank mobileBanking() {
        server.stop();
        com.lib.ocbcnispcore.StandIn.start();
        server = com.lib.ocbcnispcore.StandIn.server();
        return server.bank;
    }

    /**
     * The dashboard's "open new account", the Nyala Business tile: with the bank's own Nyala
     * Business flow closed to the customer (NYLBSN), the tile hands the signed-in customer to eone.
     */
    private static EOLandingActivity fromTheDashboard(Bank.Customer customer, String password) {
        customer.blockedModules.add("NYLBSN");
        try {
            com.brivevex.onemobileapp.app.Main.activities.DashboardActivity dashboard = com.brivevex.onemobileapp.ShellStandIn.dashboard(customer.userId, password);
            // the button stands in the side menu, opened by its button (the drawer put where its slide ends)
            com.brivevex.onemobileapp.ShellStandIn.tap(dashboard, com.brivevex.onemobileapp.R.id.ibtnBurgerMenu);
            ((androidx.drawerlayout.widget.DrawerLayout) dashboard.findViewById(com.brivevex.onemobileapp.R.id.dlDashboard)).openDrawer(androidx.core.view.GravityCompat.START, false);
            com.brivevex.onemobileapp.ShellStandIn.tap(dashboard, com.brivevex.onemobileapp.R.id.rlButtonOpenNewAccount);
            Activity mb2 = next(dashboard, com.norlanix.brivevex.mbanking2.activity.LandingMBActivity.class);
            Activity products = next(mb2, com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountActivity.class);
            MBankingStandIn.clickText(products, "Nyala Business Savings");
            return next(products, EOLandingActivity.class);
        } finally {
            customer.blockedModules.remove("NYLBSN");
        }
    }

    /**
     * A customer of the bank without a savings account applies for one from the module's start:
     * verified with their user id, the business the bank holds of them (a phone number too short
     * refused), the year founded; they quit, the application saved, and resume it on reopening
     * the module (their user id again); the card's delivery and financial details, the terms, the
     * code sent to the phone (a wrong one refused): the account is opened; then they refer a
     * friend and the bank records the invitation. Another customer, signed in to mobile banking,
     * opens hers from its Nyala Business tile: her business name is refused until it keeps to the
     * bank's characters, and her account is opened; her invitation is refused while the bank keeps
     * invitations closed to her, then recorded. A third opens his from the tile too; on both their
     * acknowledgements CALL NOW dials the bank's number.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void existingCustomersOpenSavingsAccountsAndOneRefersAFriend() {
        Bank.Customer budi = server.bank.customer("budi01");
        budi.profile.put("npwpNumber", "09.254.294.3-407.001");
        com.lib.ocbcnispcore.domain.User current = StaticData.currentUser;
        try {
            applyResumeAndRefer(loggedIn(budi, "budi1234"));
        } finally {
            StaticData.currentUser = current;
        }

        // siti, whose one account is her business's current account (no rupiah savings)
        Bank.Customer siti = mobileBanking().customer("siti02");
        Runnable sitiAccounts = MBankingStandIn.seededAccountsOnly("siti02");
        Map<String, String> sitiProfile = siti.profile;
        Bank.Account sitis = siti.accounts.get(0);
        try {
            sitis.type = "D";
            siti.profile = new java.util.HashMap<>(budi.profile);
            siti.profile.put("companyName", "CV SITI JAYA");
            siti.profile.put("businessPhoneNumber", "0217770202");
            appliesWithHerBusiness(siti);
        } finally {
            siti.blockedModules.remove("CGC");
            sitis.type = "S";
            siti.profile = sitiProfile;
            sitiAccounts.run();
        }
        // eko (his one savings account taken as a current account) opens his from the tile too; CALL NOW dials the bank
        Bank.Customer eko = server.bank.customer("eko05");
        Runnable ekoAccounts = MBankingStandIn.seededAccountsOnly("eko05");
        Map<String, String> ekoProfile = eko.profile;
        try {
            eko.accounts.get(0).type = "D";
            eko.profile = new java.util.HashMap<>(budi.profile);
            eko.profile.put("businessPhoneNumber", "0217770505");
            ExitBusinessInfoActivity business = business(eko, "eko135");
            popUp(business.findViewById(R.id.gtlYearFounded), "2020");
            pause();
            press(business, R.id.gbvContinue, R.string.btn_continue);
            dialsTheBank(opensTheAccount(eko, financialDetails(next(business, AdditionalInfoActivity.class), R.string.eo_dialog_currentAddress,
                    "Salary", "Savings", "Below 5,000,000", "Below 5,000,000")));
        } finally {
            eko.accounts.get(0).type = "S";
            eko.profile = ekoProfile;
            ekoAccounts.run();
        }
    }

    /** CALL NOW, on the acknowledgement's page that offers it: the phone dials the bank's number. */
    private void dialsTheBank(FundAckActivity ack) {
        shadowOf(ack.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ((ViewPager) ack.findViewById(R.id.viewPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        tap(ack, ack.getString(R.string.eo_lbl_callNow));
        Intent[] call = new Intent[1];
        await(() -> (call[0] = shadowOf(ack).getNextStartedActivity()) != null && Intent.ACTION_CALL.equals(call[0].getAction()));
        assertEquals("tel:" + server.bank.callCentre, call[0].getDataString());
    }

    /** The customer, without a rupiah savings account, is logged in to the app (eone's verification reads who). */
    private static Bank.Customer loggedIn(Bank.Customer customer, String password) {
        customer.accounts.removeIf(a -> "S".equals(a.type) && "IDR".equals(a.ccy));
        com.lib.ocbcnispcore.StandIn.login(customer.userId, password);
        return customer;
    }

    /** The savings account from the module's start, for a customer of the bank: the screen that verifies them. */
    private static VerifyUserActivity verifyScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CallEOModule.goModule(host, "en");
        EOLandingActivity landing = open(EOLandingActivity.class, shadowOf(host).getNextStartedActivity());
        FundProductInfoActivity info = open(FundProductInfoActivity.class, started(landing));
        tap(info, info.getString(R.string.btn_register));
        WelcomeInfoActivity welcome = open(WelcomeInfoActivity.class, started(info));
        tap(welcome, welcome.getString(R.string.btn_continue));
        tap(welcome, welcome.getString(R.string.btn_yes));
        return next(welcome, VerifyUserActivity.class);
    }

    private void applyResumeAndRefer(Bank.Customer budi) {
        ExitBusinessInfoActivity business = next(verify(verifyScreen()), ExitBusinessInfoActivity.class);

        assertEquals("PT MAJU BERSAMA", ((GreatEOInputLayout) business.findViewById(R.id.gilBusinessName)).getInputText());
        // the field names itself
        assertTrue(com.norlanix.brivevex.mbanking2.MBankingStandIn.texts(business.findViewById(R.id.gilBusinessName)).contains(business.getString(R.string.ob_lbl_business_name)));
        popUp(business.findViewById(R.id.gtlYearFounded), "2021");
        // the business's phone, too short, is refused
        GreatEOInputLayout phone = business.findViewById(R.id.gilPhoneNumber);
        phone.setInputText("021555");
        press(business, R.id.gbvContinue, R.string.btn_continue);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        phone.setInputText("0215550101");
        pause();
        press(business, R.id.gbvContinue, R.string.btn_continue);

        // quit: the application is saved; reopening the module resumes it after the user id
        AdditionalInfoActivity quitting = next(business, AdditionalInfoActivity.class);
        press(quitting, R.id.gbvCancel, R.string.btn_cancel);
        ShadowLooper.idleMainLooper();
        action(quitting, "key action quit");
        await(() -> server.quietFor(200));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CallEOModule.goModule(host, "en");
        EOLandingActivity landing = open(EOLandingActivity.class, shadowOf(host).getNextStartedActivity());
        action(landing, "key action continue");
        AdditionalInfoActivity additional = filledIn(next(verify(next(landing, CacheLoginActivity.class)), AdditionalInfoActivity.class),
                R.string.eo_dialog_businessAddress, "Business income", "Business", "5,000,000 - 15,000,000", "Above 5,000,000");
        // CANCEL, then the quit dialog's cross: the dialog goes, its veil with it, and the form's CONTINUE (a finger's tap) goes on
        press(additional, R.id.gbvCancel, R.string.btn_cancel);
        View[] cross = new View[1];
        await(() -> (cross[0] = additional.findViewById(R.id.ivCancel)) != null && cross[0].isShown());
        cross[0].performClick();
        ShadowLooper.idleMainLooper();
        pause();
        touch(additional, R.id.gbvContinue, R.string.btn_continue);
        FundAckActivity ack = opensTheAccount(budi, additional);
        howToTopUp(ack);

        invites(referAFriend(ack), budi, "BUDI");
    }

    /**
     * HOW TOP UP, twice by a finger's tap: the dialog's steps read on a light surface of their own
     * (a contrast of at least 4.5 to 1), and DONE closes it, so the acknowledgement takes the next tap.
     */
    private static void howToTopUp(FundAckActivity ack) {
        ((ViewPager) ack.findViewById(R.id.viewPager)).setCurrentItem(0);
        for (int time = 0; time < 2; time++) {
            com.tormero.onevcn_android.VirtualDebitCardTest.touch("How top up", find(ack.getWindow().getDecorView(), ack.getString(R.string.eo_lbl_howTopUp)));
            View[] step = new View[1];
            await(() -> (step[0] = find(ack.getWindow().getDecorView(), ack.getString(R.string.eo_lbl_ackTopUpDesc7))) != null);
            com.lib.ocbcnispcore.StandIn.assertInsideWindow("Top up's last step", step[0]);
            int ground = com.norlanix.brivevex.mbanking2.activity.itr.TransactionHistoryTest.behind(step[0]);
            assertTrue(Integer.toHexString(ground), android.graphics.Color.alpha(ground) == 255
                    && androidx.core.graphics.ColorUtils.calculateContrast(((TextView) step[0]).getCurrentTextColor(), ground) >= 4.5);
            touch(ack, R.id.gobbvDone, R.string.done);
            assertNull(find(ack.getWindow().getDecorView(), ack.getString(R.string.eo_lbl_ackTopUpDesc7)));
        }
    }

    /** Refer a friend, from the acknowledgement's last page. */
    private static ActEOCGCReferAFriend referAFriend(FundAckActivity ack) {
        ViewPager pages = ack.findViewById(R.id.viewPager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        tap(ack, ack.getString(R.string.eone_cgc_lbl_ack_refer_fren_3_button));
        return next(ack, ActEOCGCReferAFriend.class);
    }

    /** The invitation carries the customer's name and invite link; the bank records it under the customer's CIF. */
    private void invites(ActEOCGCReferAFriend refer, Bank.Customer customer, String nickname) {
        // the terms, from the line under the button
        TextView terms = refer.findViewById(R.id.gtvTermsAndCondition);
        ((android.text.Spanned) terms.getText()).getSpans(0, terms.length(), android.text.style.ClickableSpan.class)[0].onClick(terms);
        assertEquals(com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity.class.getName(), started(refer).getComponent().getClassName());
        int invitations = server.bank.referrals.size();
        press(refer, R.id.gbtnInviteMyFriends, R.string.cgc_invite_friend);
        ShadowActivity.IntentForResult[] share = new ShadowActivity.IntentForResult[1];
        await(() -> (share[0] = shadowOf(refer).getNextStartedActivityForResult()) != null && Intent.ACTION_CHOOSER.equals(share[0].intent.getAction()));
        String text = share[0].intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(nickname + " invites you") && text.contains("af_referrer_name=" + customer.userId));
        assertEquals(invitations + 1, server.bank.referrals.size());
        assertEquals(customer.cif, server.bank.referrals.get(invitations).get("referrer"));
        shadowOf(refer).receiveResult(share[0].intent, Activity.RESULT_OK, null);
        // the thanks, on the page that acknowledges the invitation
        assertEquals(refer.getString(R.string.mb2_cgc_lbl_ack_thank_you), ((TextView) next(refer, ActEOCGCAcknowledgement.class).findViewById(R.id.gtv_cgc_thank_you)).getText().toString());
    }

    /**
     * Another customer, from mobile banking's Nyala Business tile (eone knows her from her
     * login): the business the bank holds of her, its name with a character the bank's rule
     * refuses first, the year founded; the card to her home address.
     */
    private void appliesWithHerBusiness(Bank.Customer siti) {
        ExitBusinessInfoActivity business = business(siti, "siti5678");
        GreatEOInputLayout name = business.findViewById(R.id.gilBusinessName);
        assertEquals("CV SITI JAYA", name.getInputText());
        popUp(business.findViewById(R.id.gtlYearFounded), "2022");
        name.setInputText("CV SITI # JAYA");
        press(business, R.id.gbvContinue, R.string.btn_continue);
        assertNull(shadowOf(business).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        name.setInputText("CV SITI JAYA");
        pause();
        press(business, R.id.gbvContinue, R.string.btn_continue);
        FundAckActivity ack = opensTheAccount(siti, financialDetails(next(business, AdditionalInfoActivity.class), R.string.eo_dialog_currentAddress,
                "Salary", "Savings", "Below 5,000,000", "Below 5,000,000"));
        dialsTheBank(ack);

        // she refers a friend too: while the bank keeps its invitations closed to her, refused with its message and nothing recorded
        ActEOCGCReferAFriend refer = referAFriend(ack);
        int invitations = server.bank.referrals.size();
        siti.blockedModules.add("CGC");
        press(refer, R.id.gbtnInviteMyFriends, R.string.cgc_invite_friend);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invitations are closed to this customer") != null);
        ShadowDialog.getLatestDialog().dismiss();
        for (ShadowActivity.IntentForResult started; (started = shadowOf(refer).getNextStartedActivityForResult()) != null; )
            assertTrue(String.valueOf(started.intent), !Intent.ACTION_CHOOSER.equals(started.intent.getAction()));
        assertEquals(invitations, server.bank.referrals.size());
        // once the bank opens them to her, her invitation is recorded
        siti.blockedModules.remove("CGC");
        invites(refer, siti, StaticData.currentUser.getNickname());
    }

    /** The tile's savings account, registered for: the business the bank holds of the customer. */
    private static ExitBusinessInfoActivity business(Bank.Customer customer, String password) {
        FundProductInfoActivity info = next(fromTheDashboard(customer, password), FundProductInfoActivity.class);
        tap(info, info.getString(R.string.btn_register));
        WelcomeInfoActivity welcome = next(info, WelcomeInfoActivity.class);
        tap(welcome, welcome.getString(R.string.btn_continue));
        return next(welcome, ExitBusinessInfoActivity.class);
    }

    /** The card's delivery place and the financial details, continued. */
    private static AdditionalInfoActivity financialDetails(AdditionalInfoActivity additional, int delivery, String sourceOfFunds,
                                                           String purpose, String income, String transactions) {
        filledIn(additional, delivery, sourceOfFunds, purpose, income, transactions);
        pause();
        press(additional, R.id.gbvContinue, R.string.btn_continue);
        return additional;
    }

    /** The card's delivery place and the financial details. */
    private static AdditionalInfoActivity filledIn(AdditionalInfoActivity additional, int delivery, String sourceOfFunds,
                                                   String purpose, String income, String transactions) {
        additional.findViewById(R.id.gtlDeliveryLocation).performClick();
        tap(additional, additional.getString(delivery));
        popUp(additional.findViewById(R.id.gtlSOF), sourceOfFunds);
        popUp(additional.findViewById(R.id.gtlPOA), purpose);
        popUp(additional.findViewById(R.id.gtlNetIncome), income);
        popUp(additional.findViewById(R.id.gtlAOT), transactions);
        return additional;
    }

    /** A finger's tap on the module's button, scrolled into sight, after checking its word: it reaches only what is drawn on top there. */
    private static void touch(Activity screen, int button, int word) {
        TextView view = screen.findViewById(button);
        assertEquals(screen.getString(word).toUpperCase(), view.getText().toString());
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        com.tormero.onevcn_android.VirtualDebitCardTest.touch(view.getText().toString(), view);
    }

    /** The terms and the code sent to the phone: the customer's new savings account, on the acknowledgement. */
    private FundAckActivity opensTheAccount(Bank.Customer customer, AdditionalInfoActivity additional) {
        FundTncActivity terms = next(additional, FundTncActivity.class);
        terms.findViewById(R.id.gbvAgree).performClick();
        com.brivevex.onemobileapp.ShellStandIn.smsCode(terms);
        FundAckActivity ack = opened(terms, FundAckActivity.class);
        Bank.Account opened = customer.accounts.get(customer.accounts.size() - 1);
        assertEquals("S TABNYALA", opened.type + " " + opened.productCode);
        assertNotNull(find(ack.getWindow().getDecorView(), SHFormatter.Account.accountNumber(opened.accountNo)));
        return ack;
    }

    /** The user id on the verification screen, then the passcode: the screen the verified customer goes on to starts from the passcode's. */
    private static Activity verify(VerifyUserActivity verify) {
        ((GreatEOEditText) verify.findViewById(R.id.getUser)).setText(StaticData.currentUser.getUserId());
        press(verify, R.id.gbvContinue, R.string.btn_continue);
        ShadowActivity.IntentForResult[] login = new ShadowActivity.IntentForResult[1];
        await(() -> (login[0] = shadowOf(verify).getNextStartedActivityForResult()) != null);
        EnterPassCodeActivity passcode = open(EnterPassCodeActivity.class, login[0].intent);
        ((GreatEOPasscodeLayout) passcode.findViewById(R.id.gplPasscode)).getGtInput().setText("123456");
        return passcode;
    }

    /** The screen the account's opening leads to: the app opens it a second after it is asked, so the clock moves on. */
    private static <T extends Activity> T opened(Activity from, Class<T> then) {
        Intent[] found = new Intent[1];
        await(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && then.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return Robolectric.buildActivity(then, found[0]).setup().get();
    }

    /** The screens drop a second tap within 0.4 s of the first. */
    private static void pause() {
        try {
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registration for e-banking, from the verification's "register now": card, e-mail, phone and
     * birth date, the card's PIN (a wrong one first, with its message), the user id the bank
     * suggests, one another customer has (refused), one of her own; Next confirms it: the bank
     * registers it, the passcode sent by SMS its first password, which is asked for next. Another
     * card holder keeps the user id the bank suggests for him.
     */
    @Test
    public void eBankingRegistrationFromTheVerificationGivesAUserWhoCanLogIn() {
        EnterPinActivity pin = cardHolder("4617005555000013", "ani@mail.example", "081377788899", 1995, 1, 21);
        GreatEOPasscodeLayout pinField = pin.findViewById(R.id.gplPasscode);
        pinField.getGtInput().setText("999999");
        await(() -> pin.findViewById(R.id.gtvIncorrectPin).getVisibility() == View.VISIBLE);
        pinField.getGtInput().setText("112233");
        UserIdActivity userId = open(UserIdActivity.class, started(pin));
        GreatEOEditText userIdField = userId.findViewById(R.id.gtUserID);
        assertEquals("ani0001003", userIdField.getText().toString());
        server.bank.customer("siti02").userId = "sitiNurhaliz";
        userIdField.setText("sitiNurhaliz");
        press(userId, R.id.gbvNext, R.string.btn_next);
        await(() -> userId.findViewById(R.id.gtlUserIdIsTaken).getVisibility() == View.VISIBLE);
        userIdField.setText("aniRahmawati");
        pause();
        press(userId, R.id.gbvNext, R.string.btn_next);
        open(EnterPassCodeActivity.class, started(userId));
        // the bank holds the card holder's new user id, who logs in with the passcode sent by SMS and then sets a password
        Bank.Customer ani = server.bank.login("aniRahmawati", server.bank.smsOtp);
        assertEquals("CIF0001003", ani.cif);
        assertTrue(ani.passwordToChange);

        EnterPinActivity hisPin = cardHolder("4617005555000021", "rudi@mail.example", "081388899900", 1991, 6, 4);
        ((GreatEOPasscodeLayout) hisPin.findViewById(R.id.gplPasscode)).getGtInput().setText("445566");
        UserIdActivity his = open(UserIdActivity.class, started(hisPin));
        assertEquals("rudi0001006", ((GreatEOEditText) his.findViewById(R.id.gtUserID)).getText().toString());
        press(his, R.id.gbvNext, R.string.btn_next);
        open(EnterPassCodeActivity.class, started(his));
        assertEquals("CIF0001006", server.bank.login("rudi0001006", server.bank.smsOtp).cif);
    }

    /** The card holder's details from the verification's "register now": the screen that asks for the card's PIN. */
    private static EnterPinActivity cardHolder(String card, String email, String phone, int year, int month, int day) {
        VerifyUserActivity verify = verifyScreen();
        verify.findViewById(R.id.gtvDeditCard).performClick();
        EORegLandingActivity landing = open(EORegLandingActivity.class, started(verify));
        RegisterActivity register = open(RegisterActivity.class, started(landing));
        ((GreatEOInputLayout) register.findViewById(R.id.gilCardNumber)).setInputText(card);
        ((GreatEOInputLayout) register.findViewById(R.id.gilEmail)).setInputText(email);
        ((GreatEOInputLayout) register.findViewById(R.id.gilPhone)).setInputText(phone);
        register.findViewById(R.id.gtlBirthDate).performClick();
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        calendar.updateDate(year, month, day);
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        press(register, R.id.gbvContinue, R.string.btn_continue);
        return open(EnterPinActivity.class, started(register));
    }

    /** The postal code at the end of a card's address, and what follows it, leave the address whole. */
    @Test
    public void aPostalCodeIsCutFromTheAddressEnd() throws Exception {
        com.norlanix.brivevex.eone.activity.general.ocr.scan.OcrCardParser parser = new com.norlanix.brivevex.eone.activity.general.ocr.scan.OcrCardParser(
                RuntimeEnvironment.getApplication(), Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888), "Budi",
                new com.norlanix.brivevex.eone.activity.general.ocr.scan.OcrCardParser.ParseCallback() {
                    public void onParsed(com.norlanix.brivevex.eone.activity.general.ocr.scan.ExtractedFields fields, java.util.ArrayList<String> blocks) {}
                    public void onError(String message) {}
                });
        java.lang.reflect.Method extract = parser.getClass().getDeclaredMethod("extractPostalCode", String.class);
        extract.setAccessible(true);
        java.lang.reflect.Field field = parser.getClass().getDeclaredField("fields");
        field.setAccessible(true);
        com.norlanix.brivevex.eone.activity.general.ocr.scan.ExtractedFields fields =
                (com.norlanix.brivevex.eone.activity.general.ocr.scan.ExtractedFields) field.get(parser);
        extract.invoke(parser, "Jl Sudirman 5 Jakarta 12950");
        assertEquals("12950", fields.getPostalCode());
        assertEquals("Jl Sudirman 5 Jakarta ", fields.getAddress());
        extract.invoke(parser, "Jl Sudirman 5 Jakarta 12950 (Blok A");
        assertEquals("Jl Sudirman 5 Jakarta ", fields.getAddress());
    }
}
