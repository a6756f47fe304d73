package com.norlanix.brivevex.registration;

import static com.norlanix.brivevex.eone.EOneModuleTest.await;
import static com.norlanix.brivevex.eone.EOneModuleTest.open;
import static com.norlanix.brivevex.eone.EOneModuleTest.started;
import static com.norlanix.brivevex.eone.EOneModuleTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.stubserver.Bank;
import com.chaos.view.PinView;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.config.StaticData;
import com.norlanix.brivevex.accountonboarding.AccountOnboardingTest;
import com.norlanix.brivevex.accountonboarding.activity.ObLandingActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObKTPCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.component.GreatOBInputLayout;
import com.lib.ocbcnispmodule.activity.revamp.NewPasswordActivity;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.activity.revamp.UsernameActivity;
import com.lib.ocbcnispmodule.activity.revamp.VerificationCodeActivity;
import com.lib.ocbcnispmodule.component.ui.CNEditText;
import com.norlanix.brivevex.registration.activity.AckActivity;
import com.norlanix.brivevex.registration.activity.RegisterActivity;
import com.norlanix.brivevex.registration.activity.UserIdActivity;
import com.norlanix.brivevex.registration.activity.passCode.CreateNewPassCodeActivity;
import com.norlanix.brivevex.registration.activity.passCode.EnterPassCodeActivity;
import com.norlanix.brivevex.registration.activity.passCode.EnterPinActivity;
import com.norlanix.brivevex.registration.activity.passCode.ReEnterPassCodeActivity;
import com.norlanix.brivevex.registration.activity.revamp.RegisterDebitCardPinActivity;
import com.norlanix.brivevex.registration.activity.revamp.RegisterInputActivity;
import com.norlanix.brivevex.registration.activity.revamp.RegisterUserIdActivity;
import com.norlanix.brivevex.registration.bean.request.RegisterWithResultBean;
import com.norlanix.brivevex.registration.component.GreatPasscodeLayout;
import com.norlanix.brivevex.registration.component.GreatRegEditText;
import com.norlanix.brivevex.registration.component.GreatRegInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Registration for mobile banking, from the landing to a first login with the new credentials, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationModuleTest {
    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "reg-test-device");
    }

    private static void type(Activity screen, int inputLayout, String text) {
        ((GreatRegInputLayout) screen.findViewById(inputLayout)).getEditText().setText(text);
    }

    /** What the passcode screens' encryption page reports: the secrets under the bank's key and a random id (StandIn.hsmPage). */
    private static void encryptionPage(Activity screen, String... secrets) throws Exception {
        WebView page = screen.findViewById(R.id.activity_mwebview);
        await(() -> shadowOf(page).getJavascriptInterface("callbackFrom") != null);
        Object bridge = shadowOf(page).getJavascriptInterface("callbackFrom");
        java.lang.reflect.Method done = bridge.getClass().getMethod("sucessFrom", String.class);
        done.setAccessible(true);
        done.invoke(bridge, StandIn.hsmPage(secrets).substring("donehsm:".length()));
    }

    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private static void passcode(Activity screen, String digits) {
        ((GreatPasscodeLayout) screen.findViewById(R.id.gplPasscode)).getEditText().setText(digits);
    }

    /**
     * Card holders without e-banking, from the landing's account onboarding: their NIK is a
     * customer's, and the onboarding's register opens registration: card, e-mail, phone and birth
     * date, the card's PIN (a wrong one refused), the user id the bank suggests or one of their
     * own, the passcode sent by SMS, then a passcode of their own typed twice; the acknowledgement
     * hands LOGIN back to the landing, where the new user id and passcode log in and bind this
     * device.
     */
    @Test
    public void registersFromTheLandingAndLogsInWithTheNewUserIdAndPasscode() throws Exception {
        StandIn.start();
        Bank.Customer ani = StandIn.server().bank.customerByCif("CIF0001003");
        Bank.Customer rudi = StandIn.server().bank.customerByCif("CIF0001006");
        try {
            fromTheLanding("Ani Rahmawati", "ani@mail.example", "081377788899", ani.nik, "4617005555000013", 1995, 1, 21,
                    "112233", "ani0001003", "aniRahmawati", "246802");
            assertEquals("aniRahmawati 246802", ani.userId + " " + ani.password);
            fromTheLanding("Rudi Hartono", "rudi@mail.example", "081388899900", rudi.nik, "4617005555000021", 1991, 6, 4,
                    "445566", "rudi0001006", null, "135790");
            assertEquals("rudi0001006", rudi.userId);
        } finally {
            for (Bank.Customer holder : new Bank.Customer[]{ani, rudi}) {
                holder.userId = "";
                holder.password = "";
                holder.passwordToChange = false;
                holder.devices.clear();
            }
        }
    }

    /** From a new phone's landing to the dashboard of the card holder registered on the way. */
    private void fromTheLanding(String name, String email, String phone, String nik, String card, int year, int month, int day,
                                String pin, String suggested, String ownUserId, String passcode) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        AccountOnboardingTest.anotherPhone();
        LandingOneMobileActivity landing = Robolectric.buildActivity(LandingOneMobileActivity.class, ShellStandIn.startUp()).setup().visible().get();
        new com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO(landing).deleteByParamCode("CUR_USR");

        // account onboarding: the applicant's NIK is a customer's without e-banking, who registers
        ObLandingActivity onboarding = AccountOnboardingTest.fromNewUserLogin(landing, "Savings 360");
        ShadowActivity.IntentForResult onboardingRequest = requested(landing);
        ShareUi1Activity documents = AccountOnboardingTest.documents(onboarding, name, email, phone).get();
        ObKTPCaptureResultActivity review = AccountOnboardingTest.ktpPicture(documents);
        ((GreatOBInputLayout) review.findViewById(R.id.gobInputKtp)).getEditText().setText(nik);
        AccountOnboardingTest.tap(review.findViewById(R.id.gobvConfirm));
        AccountOnboardingTest.tap(AccountOnboardingTest.awaitText(review, review.getString(R.string.btn_register)));
        handBack(landing, onboardingRequest, onboarding, AccountOnboardingTest.started(review));

        // who the card holder is: card, e-mail, phone and birth date
        RegLandingActivity module = open(RegLandingActivity.class, started(landing));
        ShadowActivity.IntentForResult registration = requested(landing);
        RegisterActivity register = open(RegisterActivity.class, started(module));
        type(register, R.id.gilCardNumber, card);
        type(register, R.id.gilEmail, email);
        type(register, R.id.gilPhone, phone);
        register.findViewById(R.id.gtlBirthDate).performClick();
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        calendar.updateDate(year, month, day);
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        com.norlanix.brivevex.eone.EOneModuleTest.primaryLooks(register.findViewById(R.id.gbvContinue), true);
        tap(register, register.getString(R.string.btn_continue));

        // the card's PIN (a wrong one refused), then the user id the bank suggests or one of their own
        EnterPinActivity pinScreen = open(EnterPinActivity.class, started(register));
        GreatPasscodeLayout pinField = pinScreen.findViewById(R.id.gplPasscode);
        if (ownUserId != null) {
            pinField.getEditText().setText("999999");
            await(() -> pinScreen.findViewById(R.id.gtvIncorrectPin).getVisibility() == View.VISIBLE);
            assertEquals("", pinField.getEditText().getText().toString());
        }
        pinField.getEditText().setText(pin);
        UserIdActivity userId = open(UserIdActivity.class, started(pinScreen));
        GreatRegEditText userIdField = userId.findViewById(R.id.gtUserID);
        assertEquals(suggested, userIdField.getText().toString());
        if (ownUserId != null) userIdField.setText(ownUserId);
        tap(userId, userId.getString(R.string.btn_next));

        // the passcode sent by SMS, then one of their own typed twice, through the encryption page
        String smsPasscode = StandIn.server().bank.smsOtp;
        EnterPassCodeActivity sms = open(EnterPassCodeActivity.class, started(userId));
        passcode(sms, smsPasscode);
        encryptionPage(sms, smsPasscode, "");
        CreateNewPassCodeActivity create = open(CreateNewPassCodeActivity.class, started(sms));
        passcode(create, passcode);
        ReEnterPassCodeActivity again = open(ReEnterPassCodeActivity.class, started(create));
        passcode(again, passcode);
        encryptionPage(again, smsPasscode, passcode);
        AckActivity ack = open(AckActivity.class, started(again));
        assertEquals(ack.getString(R.string.reg_lbl_ackHeader), ((TextView) ack.findViewById(R.id.gtvHeader)).getText().toString());

        // the acknowledgement hands LOGIN back to the landing: the new user logs in, this device bound
        TextView button = ack.findViewById(R.id.btnOk);
        assertEquals(ack.getString(R.string.login), button.getText().toString());
        button.performClick();
        handBack(landing, registration, module, started(ack));
        ShellStandIn.shownDashboard(ShellStandIn.bindingLogin(landing, ownUserId != null ? ownUserId : suggested, passcode));
    }

    /** The module the landing started for its result. */
    private static ShadowActivity.IntentForResult requested(Activity landing) {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        await(() -> (request[0] = shadowOf(landing).getNextStartedActivityForResult()) != null);
        return request[0];
    }

    /**
     * The module's first screen takes the status its last one sent it and ends; the landing gets
     * the result under its request's code (the status's own start of that screen took the place
     * of the request among the started ones).
     */
    private static void handBack(Activity landing, ShadowActivity.IntentForResult request, Activity moduleEntry, android.content.Intent status) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(moduleEntry, status);
        assertTrue(moduleEntry.isFinishing());
        shadowOf(landing).internalCallDispatchActivityResult(null, request.requestCode, shadowOf(moduleEntry).getResultCode(), shadowOf(moduleEntry).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The encryption page answers without the new passcode's block: the error shows, with no loading (which can't be cancelled) left under it. */
    @Test
    public void reEnteredPasscodeWhoseEncryptionLacksABlockLeavesNoLoading() throws Exception {
        ShellStandIn.startUp();
        com.norlanix.brivevex.registration.util.AppSession.getInstance().init(RuntimeEnvironment.getApplication(), "en");
        RegisterWithResultBean bean = new RegisterWithResultBean();
        bean.setNewPass("246802");
        ReEnterPassCodeActivity again = open(ReEnterPassCodeActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                ReEnterPassCodeActivity.class).putExtra("key registration bean", bean));
        passcode(again, "246802");
        encryptionPage(again, "246802");
        ShadowLooper.idleMainLooper();
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs())
            assertTrue("the loading stays under the error", !(shown instanceof android.app.ProgressDialog) || !shown.isShowing());
    }

    /**
     * The revamped screens, from the landing's login: "register now" on the user id screen; card,
     * e-mail, phone and birth date, the card's PIN, a user id of her own, the SMS passcode (a
     * wrong one refused) and a password of her own; this device bound with the SMS code, the
     * acknowledgement opens the dashboard, and the new user id and password log in. Another card
     * holder keeps the user id the bank suggests for him.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void revampedScreensFromTheLandingRegisterAUserWhoThenLogsIn() {
        StandIn.start();
        Bank.Customer ani = StandIn.server().bank.customerByCif("CIF0001003");
        Bank.Customer rudi = StandIn.server().bank.customerByCif("CIF0001006");
        try {
            revamped("4617005555000013", "ani@mail.example", "081377788899", 1995, 1, 21, "112233", "ani0001003", "aniPutri2468", "ani24680");
            assertEquals("aniPutri2468", ani.userId);
            StandIn.login("aniPutri2468", "ani24680");
            assertEquals("CIF0001003", StaticData.currentUser.getCif());

            revamped("4617005555000021", "rudi@mail.example", "081388899900", 1991, 6, 4, "445566", "rudi0001006", null, "rudi13579");
            assertEquals("rudi0001006", rudi.userId);
            StandIn.login("rudi0001006", "rudi13579");
            assertEquals("CIF0001006", StaticData.currentUser.getCif());
        } finally {
            for (Bank.Customer holder : new Bank.Customer[]{ani, rudi}) {
                holder.userId = "";
                holder.password = "";
                holder.passwordToChange = false;
                holder.devices.clear();
            }
        }
    }

    /**
     * On a new phone, the revamped screens from the landing's login to the dashboard, with the
     * user id the bank suggests or one of the holder's own (a wrong SMS passcode refused first).
     */
    private void revamped(String card, String email, String phone, int year, int month, int day, String pin, String suggested, String ownUserId, String newPassword) {
        ActivityController<LandingOneMobileActivity> landingScreen = Robolectric.buildActivity(LandingOneMobileActivity.class, ShellStandIn.startUp()).setup().visible();
        LandingOneMobileActivity landing = landingScreen.get();
        new com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO(landing).deleteByParamCode("CUR_USR");
        ShellStandIn.tap(landing, com.brivevex.onemobileapp.R.id.btnLogin);
        UsernameActivity username = ShellStandIn.started(landing, UsernameActivity.class);
        TextView registerNow = username.findViewById(R.id.tvRegisterNow);
        assertEquals("Register now", registerNow.getText().toString());
        StandIn.assertInsideWindow("the login's register now", registerNow);
        TextView forgotUserId = username.findViewById(R.id.tvForgotUserId);
        assertEquals("Forgot user ID?", forgotUserId.getText().toString());
        StandIn.assertInsideWindow("the login's forgot user id", forgotUserId);
        // it opens the branch screen, which shows only the buttons its code wires: Submit and back
        ShellStandIn.tap(username, R.id.tvForgotUserId);
        com.lib.ocbcnispmodule.activity.ForgotAuthBranchActivity forgot = ShellStandIn.started(username, com.lib.ocbcnispmodule.activity.ForgotAuthBranchActivity.class);
        StandIn.assertInsideWindow("the forgot screen's submit", forgot.findViewById(R.id.btnSubmit));
        StandIn.assertInsideWindow("the forgot screen's back", forgot.findViewById(R.id.ibtnBack));
        assertTrue("the forgot screen's back has no picture", ((android.widget.ImageButton) forgot.findViewById(R.id.ibtnBack)).getDrawable() != null);
        for (int unwired : new int[]{R.id.btnCancel, R.id.btnLoginAgain, R.id.iBtnCalendar}) {
            assertEquals(forgot.getResources().getResourceEntryName(unwired), View.GONE, forgot.findViewById(unwired).getVisibility());
        }
        ShellStandIn.tap(forgot, R.id.ibtnBack);
        assertTrue(forgot.isFinishing());
        ShellStandIn.tap(username, R.id.tvRegisterNow);
        landingScreen.pause().resume();
        RegLandingActivity module = open(RegLandingActivity.class, started(landing));
        RegisterInputActivity input = open(RegisterInputActivity.class, started(module));
        // each field shows its name, the birth date too, which is tapped inside the window
        String form = com.norlanix.brivevex.mbanking2.MBankingStandIn.texts(input);
        for (int name : new int[]{R.string.reg_lbl_debitCardNumber, R.string.reg_lbl_email, R.string.reg_lbl_phone, R.string.reg_lbl_birthDate})
            assertTrue(form, form.contains(input.getString(name)));
        StandIn.assertInsideWindow("the birth date", input.findViewById(R.id.tvBirthDate));
        ((CNEditText) input.findViewById(R.id.etDebitCardNumber)).getEditText().setText(card);
        ((CNEditText) input.findViewById(R.id.etRegEmailAddress)).getEditText().setText(email);
        ((CNEditText) input.findViewById(R.id.etRegPhoneNumber)).getEditText().setText(phone);
        input.findViewById(R.id.tvBirthDate).performClick();
        android.app.AlertDialog calendar = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        datePicker(calendar.getWindow().getDecorView()).updateDate(year, month, day);
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        input.findViewById(R.id.btnContinue).performClick();

        RegisterDebitCardPinActivity pinScreen = open(RegisterDebitCardPinActivity.class, started(input));
        // the card PIN's field and the user id's say what they take
        TextView pinLabel = pinScreen.findViewById(R.id.gtvEnterPin);
        assertEquals(pinScreen.getString(R.string.reg_lbl_enterPin), pinLabel.getText().toString());
        StandIn.assertInsideWindow("the card PIN's label", pinLabel);
        ((EditText) pinScreen.findViewById(R.id.pcPassword)).setText(pin);
        RegisterUserIdActivity userId = open(RegisterUserIdActivity.class, started(pinScreen));
        TextView userIdLabel = userId.findViewById(R.id.etUserId).findViewById(R.id.tvFieldTitle);
        assertEquals(userId.getString(R.string.reg_lbl_yourUserId), userIdLabel.getText().toString());
        StandIn.assertInsideWindow("the user id's label", userIdLabel);
        assertEquals(suggested, ((CNEditText) userId.findViewById(R.id.etUserId)).getEditText().getText().toString());
        if (ownUserId != null) ((CNEditText) userId.findViewById(R.id.etUserId)).getEditText().setText(ownUserId);
        userId.findViewById(R.id.btnNext).performClick();

        // the passcode the bank sent by SMS logs in (a wrong one is refused), then a password of their own
        OldPasswordActivity passcode = ShellStandIn.started(userId, OldPasswordActivity.class);
        if (ownUserId != null) {
            ShellStandIn.enterPassword(passcode, "999999");
            await(() -> !((CNEditText) passcode.findViewById(R.id.etPassword)).getError().isEmpty());
        }
        ShellStandIn.enterPassword(passcode, StandIn.server().bank.smsOtp);
        NewPasswordActivity password = ShellStandIn.started(passcode, NewPasswordActivity.class);
        ((CNEditText) password.findViewById(R.id.etNewPassword)).getEditText().setText(newPassword);
        ((CNEditText) password.findViewById(R.id.etNewConfirmPassword)).getEditText().setText(newPassword);
        ShellStandIn.tap(password, R.id.btnConfirm);
        WebView page = password.findViewById(R.id.wvChangePassword);
        shadowOf(page).getWebViewClient().onPageFinished(page, StandIn.hsmPage("123456789012", "$$$$" + newPassword));

        VerificationCodeActivity code = ShellStandIn.started(landing, VerificationCodeActivity.class);
        ((PinView) code.findViewById(R.id.pvOtp)).setText(StandIn.server().bank.smsOtp);
        ShellStandIn.tap(code, R.id.btnNext);
        com.lib.ocbcnispmodule.activity.revamp.AckActivity ack = ShellStandIn.started(landing, com.lib.ocbcnispmodule.activity.revamp.AckActivity.class);
        assertEquals(ack.getString(R.string.ack_registration_title), ((TextView) ack.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("OK", ((TextView) ack.findViewById(R.id.btnOk)).getText().toString());
        ShellStandIn.tap(ack, R.id.btnOk);
        ShellStandIn.shownDashboard(code);
    }
}
