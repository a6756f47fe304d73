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

import com.brivevex.stubserver.StubServer;
import com.dortaria.greatbase_reg.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.registration.activity.RegisterActivity;
import com.norlanix.brivevex.registration.activity.UserIdActivity;
import com.norlanix.brivevex.registration.activity.passCode.EnterPassCodeActivity;
import com.norlanix.brivevex.registration.activity.passCode.EnterPinActivity;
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

/** Registration for mobile banking, from CallRegistration.goModule, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationModuleTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // what the app's start-up does with the onemobile.server.url setting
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

    @Test
    public void registersACardHolderUpToTheFirstPasscode() {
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

        // the card's PIN, then the user id the bank suggests
        EnterPinActivity pin = open(EnterPinActivity.class, started(register));
        GreatPasscodeLayout pinField = pin.findViewById(R.id.gplPasscode);
        pinField.getEditText().setText("999999");
        await(() -> pin.findViewById(R.id.gtvIncorrectPin).getVisibility() == View.VISIBLE);
        assertEquals("", pinField.getEditText().getText().toString());
        pinField.getEditText().setText("112233");
        UserIdActivity userId = open(UserIdActivity.class, started(pin));
        assertEquals("ani0001003", ((GreatRegEditText) userId.findViewById(R.id.gtUserID)).getText().toString());
        tap(userId, userId.getString(R.string.btn_next));

        // confirmed: the passcode sent by SMS comes next
        open(EnterPassCodeActivity.class, started(userId));
    }
}
