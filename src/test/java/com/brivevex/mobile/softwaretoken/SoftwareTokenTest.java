package com.brivevex.mobile.softwaretoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brivevex.mobile.softwaretoken.activity.ChangePINActivity;
import com.brivevex.mobile.softwaretoken.activity.InputPINActivity;
import com.brivevex.mobile.softwaretoken.activity.InputPINSetupActivity;
import com.brivevex.mobile.softwaretoken.activity.RegResultActivity;
import com.brivevex.mobile.softwaretoken.activity.ReChangePINActivity;
import com.brivevex.mobile.softwaretoken.activity.ReInputPINSetupActivity;
import com.brivevex.mobile.softwaretoken.activity.SetupActivity;
import com.brivevex.mobile.softwaretoken.activity.TCActivity;
import com.brivevex.mobile.softwaretoken.activity.VerifyCodeActivity;
import com.brivevex.mobile.softwaretoken.components.PinEntryView;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.component.loading.Loading;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The soft token's jobs through its own launch API and screens, against the stand-in server:
 * activation (SMS verify code, PIN, terms, licence and instance activation from the bank's data)
 * and one-time passwords that the bank accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftwareTokenTest {
    private static final String PIN = "135790", NEW_PIN = "802461";
    private final AtomicReference<String> otp = new AtomicReference<>();
    private final AtomicReference<String> refusal = new AtomicReference<>();

    @Before
    public void signedIn() {
        StandIn.start();
        StandIn.login("budi01", "budi1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the token state lives in the process too: each test starts from a new device
        SecureStorageUtils.platformFingerprint = null;
        SecureStorageUtils.secureStorage = null;
    }

    @After
    public void noLoadingLeft() {
        Loading.cancelLoading();
    }

    @Test
    public void activatedTokenGivesOneTimePasswordsTheBankAccepts() {
        activate();
        assertTrue(SoftwareTokenUtils.isActivated(Robolectric.buildActivity(Activity.class).get()));

        requestOtp(PIN);
        assertNotNull(refusal.get(), otp.get());
        assertTrue(otp.get(), otp.get().matches("[0-9]{6}"));
    }

    @Test
    public void changedPinGivesPasswordsAndTheOldOneNoLonger() {
        activate();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Boolean> done = new AtomicReference<>();
        SoftwareTokenUtils.changePIN(host, new SoftwareTokenUtils.MethoDCallerInterface() {
            @Override
            public void onSuccess(Activity context) {
                done.set(true);
            }

            @Override
            public void onFailure(Activity context) {
                done.set(false);
            }
        });
        Activity oldPin = next(host, InputPINActivity.class);
        ((PinEntryView) oldPin.findViewById(R.id.pin_entry_simple)).setText(PIN);
        StandIn.await(() -> shadowOf(oldPin).peekNextStartedActivity() != null);
        Activity newPin = next(oldPin, ChangePINActivity.class);
        ((PinEntryView) newPin.findViewById(R.id.pin_entry_simple)).setText(NEW_PIN);
        Activity confirmPin = next(newPin, ReChangePINActivity.class);
        ((PinEntryView) confirmPin.findViewById(R.id.pin_entry_simple)).setText(NEW_PIN);
        StandIn.await(() -> shadowOf(confirmPin).peekNextStartedActivity() != null);
        next(confirmPin, RegResultActivity.class).findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> done.get() != null);

        requestOtp(PIN);
        assertNull(otp.get());
        refusal.set(null);
        requestOtp(NEW_PIN);
        assertTrue(String.valueOf(otp.get()), otp.get().matches("[0-9]{6}"));
    }

    @Test
    public void weakPinIsRefusedAtSetup() {
        InputPINSetupActivity setPin = Robolectric.buildActivity(InputPINSetupActivity.class).setup().get();
        ((PinEntryView) setPin.findViewById(R.id.pin_entry_simple)).setText("123456");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(setPin).getNextStartedActivity());
    }

    /** SoftwareTokenUtils.setup → set-up screen → verify code → PIN twice → terms → result. */
    private void activate() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Boolean> done = new AtomicReference<>();
        SoftwareTokenUtils.setup(host, false, true, new SoftwareTokenUtils.MethoDCallerInterface() {
            @Override
            public void onSuccess(Activity context) {
                done.set(true);
            }

            @Override
            public void onFailure(Activity context) {
                done.set(false);
            }
        });
        SetupActivity setup = next(host, SetupActivity.class);
        setup.findViewById(R.id.setup_button).performClick();

        VerifyCodeActivity verify = next(setup, VerifyCodeActivity.class);
        StandIn.await(() -> !Loading.isShowingLoading());
        ((EditText) verify.findViewById(R.id.text_verify)).setText("123456");
        StandIn.await(() -> verify.findViewById(R.id.ok_button).isEnabled());
        verify.findViewById(R.id.ok_button).performClick();
        StandIn.await(() -> shadowOf(verify).peekNextStartedActivity() != null);

        InputPINSetupActivity setPin = next(verify, InputPINSetupActivity.class);
        ((PinEntryView) setPin.findViewById(R.id.pin_entry_simple)).setText(PIN);
        ReInputPINSetupActivity confirmPin = next(setPin, ReInputPINSetupActivity.class);
        ((PinEntryView) confirmPin.findViewById(R.id.pin_entry_simple)).setText(PIN);

        TCActivity terms = next(confirmPin, TCActivity.class);
        ((CheckBox) terms.findViewById(R.id.toc_cb_1)).setChecked(true);
        ((CheckBox) terms.findViewById(R.id.toc_cb_2)).setChecked(true);
        terms.findViewById(R.id.ok_button).performClick();
        StandIn.await(() -> shadowOf(terms).peekNextStartedActivity() != null);

        RegResultActivity result = next(terms, RegResultActivity.class);
        result.findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> done.get() != null);
        assertTrue(done.get());
    }

    /** SoftwareTokenUtils.appli1PassThrough → PIN screen → the bank checks the password. */
    private void requestOtp(String pin) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SoftwareTokenUtils.appli1PassThrough(host, new SoftwareTokenUtils.OnSuccessOTP() {
            @Override
            public void onSuccess(Activity context, String result) {
                otp.set(result);
            }

            @Override
            public void onFailure(Activity context, String errorCode, String errorDesc) {
                refusal.set(errorDesc);
            }
        });
        Activity pinScreen = next(host, InputPINActivity.class);
        ((PinEntryView) pinScreen.findViewById(R.id.pin_entry_simple)).setText(pin);
        StandIn.await(() -> otp.get() != null || refusal.get() != null);
        assertFalse(otp.get() != null && refusal.get() != null);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen after " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
