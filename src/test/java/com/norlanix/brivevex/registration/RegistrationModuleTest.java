package com.norlanix.brivevex.registration;

import static com.norlanix.brivevex.eone.EOneModuleTest.await;
import static com.norlanix.brivevex.eone.EOneModuleTest.open;
import static com.norlanix.brivevex.eone.EOneModuleTest.started;
import static com.norlanix.brivevex.eone.EOneModuleTest.tap;
import static org.junit.Assert.assertEquals;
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

import com.brivevex.stubserver.StubServer;
import com.dortaria.greatbase_reg.shnetwork.type.SHEServerType;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.component.ui.CNEditText;
import com.norlanix.brivevex.registration.activity.AckActivity;
import com.norlanix.brivevex.registration.activity.RegisterActivity;
import com.norlanix.brivevex.registration.activity.UserIdActivity;
import com.norlanix.brivevex.registration.activity.passCode.CreateNewPassCodeActivity;
import com.norlanix.brivevex.registration.activity.passCode.EnterPassCodeActivity;
import com.norlanix.brivevex.registration.activity.passCode.ReEnterPassCodeActivity;
import com.norlanix.brivevex.registration.activity.passCode.EnterPinActivity;
import com.norlanix.brivevex.registration.activity.revamp.RegisterDebitCardPinActivity;
import com.norlanix.brivevex.registration.activity.revamp.RegisterInputActivity;
import com.norlanix.brivevex.registration.activity.revamp.RegisterUserIdActivity;
import com.norlanix.brivevex.registration.callback.CallRegistration;
import com.norlanix.brivevex.registration.component.GreatPasscodeLayout;
import com.norlanix.brivevex.registration.component.GreatRegEditText;
import com.norlanix.brivevex.registration.component.GreatRegInputLayout;
import com.norlanix.brivevex.registration.net.NetProperty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Registration for mobile banking, from CallRegistration.goModule to a first login, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationModuleTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // what the app's start-up does with the onemobile.server.url setting
        System.setProperty(StubServer.URL_PROPERTY, server.url());
        NetProperty.getInstance().setRegURL(server.url() + StubServer.REGISTRATION, false, false, SHEServerType.PRO);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "reg-test-device");
    }

    @After
    public void tearDown() {
        server.stop();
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
     * A card holder registers: card, PIN (a wrong one first), a user id of their own, the passcode
     * the bank sent by SMS, then a passcode of their own, typed twice (a mismatch first); the new
     * user id and passcode then log in.
     */
    @Test
    public void registersACardHolderWhoThenLogsIn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CallRegistration.goModule(host, "EN");
        RegLandingActivity landing = open(RegLandingActivity.class, shadowOf(host).getNextStartedActivity());

        // who the card holder is: card, e-mail, phone and birth date
        RegisterActivity register = open(RegisterActivity.class, started(landing));
        type(register, R.id.gilCardNumber, "4617005555000013");
        type(register, R.id.gilEmail, "ani@mail.example");
        type(register, R.id.gilPhone, "081377788899");
        register.findViewById(R.id.gtlBirthDate).performClick();
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        calendar.updateDate(1995, 1, 21);
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        tap(register, register.getString(R.string.btn_continue));

        // the card's PIN, then the user id the bank suggests, changed to one of their own
        EnterPinActivity pin = open(EnterPinActivity.class, started(register));
        GreatPasscodeLayout pinField = pin.findViewById(R.id.gplPasscode);
        pinField.getEditText().setText("999999");
        await(() -> pin.findViewById(R.id.gtvIncorrectPin).getVisibility() == View.VISIBLE);
        assertEquals("", pinField.getEditText().getText().toString());
        pinField.getEditText().setText("112233");
        UserIdActivity userId = open(UserIdActivity.class, started(pin));
        GreatRegEditText userIdField = userId.findViewById(R.id.gtUserID);
        assertEquals("ani0001003", userIdField.getText().toString());
        userIdField.setText("aniRahmawati");
        tap(userId, userId.getString(R.string.btn_next));

        // the passcode sent by SMS logs the new user in, through the encryption page
        EnterPassCodeActivity smsPasscode = open(EnterPassCodeActivity.class, started(userId));
        passcode(smsPasscode, "123456");
        encryptionPage(smsPasscode, "123456", "");
        CreateNewPassCodeActivity create = open(CreateNewPassCodeActivity.class, started(smsPasscode));
        passcode(create, "246802");
        ReEnterPassCodeActivity again = open(ReEnterPassCodeActivity.class, started(create));
        passcode(again, "246801");
        assertEquals(View.VISIBLE, again.findViewById(R.id.gtvPasscodeNotMatch).getVisibility());
        passcode(again, "");
        passcode(again, "246802");
        encryptionPage(again, "123456", "246802");
        open(AckActivity.class, started(again));

        // the bank holds the new user, who logs in with the new passcode
        assertEquals("aniRahmawati", server.bank.customerByCif("CIF0001003").userId);
        StandIn.login("aniRahmawati", "246802");
        assertEquals("CIF0001003", StaticData.currentUser.getCif());
    }
    /**
     * The revamped screens (the caller asks for them): card, e-mail, phone and birth date, the
     * card's PIN, the user id the bank suggests; Next confirms it and opens the password screen
     * where the SMS passcode logs in.
     */
    @Test
    public void revampedScreensRegisterUpToTheSmsPasscode() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CallRegistration.goModule(host, "EN", true);
        RegLandingActivity landing = open(RegLandingActivity.class, shadowOf(host).getNextStartedActivity());
        RegisterInputActivity input = open(RegisterInputActivity.class, started(landing));
        ((CNEditText) input.findViewById(R.id.etDebitCardNumber)).getEditText().setText("4617005555000013");
        ((CNEditText) input.findViewById(R.id.etRegEmailAddress)).getEditText().setText("ani@mail.example");
        ((CNEditText) input.findViewById(R.id.etRegPhoneNumber)).getEditText().setText("081377788899");
        input.findViewById(R.id.tvBirthDate).performClick();
        android.app.AlertDialog calendar = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        datePicker(calendar.getWindow().getDecorView()).updateDate(1995, 1, 21);
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        input.findViewById(R.id.btnContinue).performClick();

        RegisterDebitCardPinActivity pin = open(RegisterDebitCardPinActivity.class, started(input));
        ((EditText) pin.findViewById(R.id.pcPassword)).setText("112233");
        RegisterUserIdActivity userId = open(RegisterUserIdActivity.class, started(pin));
        assertEquals("ani0001003", ((CNEditText) userId.findViewById(R.id.etUserId)).getEditText().getText().toString());
        userId.findViewById(R.id.btnNext).performClick();
        open(OldPasswordActivity.class, started(userId));
    }
}
