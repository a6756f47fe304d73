package com.brivevex.mobile.softwaretoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.widget.TextView;

import com.brivevex.mobile.softwaretoken.activity.ChallengeActivity;
import com.brivevex.mobile.softwaretoken.activity.ChangePINActivity;
import com.brivevex.mobile.softwaretoken.activity.InputPINActivity;
import com.brivevex.mobile.softwaretoken.activity.InputPINSetupActivity;
import com.brivevex.mobile.softwaretoken.activity.MainActivity;
import com.brivevex.mobile.softwaretoken.activity.OTPResultActivity;
import com.brivevex.mobile.softwaretoken.activity.QRIntroActivity;
import com.brivevex.mobile.softwaretoken.activity.RegResultActivity;
import com.brivevex.mobile.softwaretoken.activity.ReChangePINActivity;
import com.brivevex.mobile.softwaretoken.activity.ReInputPINSetupActivity;
import com.brivevex.mobile.softwaretoken.activity.SetupActivity;
import com.brivevex.mobile.softwaretoken.activity.TCActivity;
import com.brivevex.mobile.softwaretoken.activity.VerifyCodeActivity;
import com.brivevex.mobile.softwaretoken.components.PinEntryView;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingBoxesTest;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.app.Main.models.AppBox;
import com.brivevex.onemobileapp.app.Main.activities.SettingActivity;
import com.cyvevex.digipass.sdk.DigipassSDK;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKActivity;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The soft token's jobs through its own launch API and screens, against the stand-in server:
 * activation (SMS verify code, PIN, terms, licence and instance activation from the bank's data),
 * one-time passwords, challenge responses and QR signatures that the bank accepts, change and
 * forgotten PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftwareTokenTest {
    public static final String PIN = "135790", NEW_PIN = "802461";
    private final AtomicReference<String> otp = new AtomicReference<>();
    private final AtomicReference<String> refusal = new AtomicReference<>();

    @Before
    public void signedIn() {
        newDevice();
    }

    /** The customer signed in on a new device, with no soft token on it yet. */
    public static void newDevice() {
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
        StandIn.server().bank.customer("budi01").devices.clear();
    }

    /**
     * The dashboard's create-PIN task (the tasks before it done, the bank holding no token of the
     * customer): the SMS verify code, the PIN twice, the terms; the new dashboard goes on to the next
     * task, and the token's passwords the bank accepts. The code screen's help loads the bank's question on the token.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void activatedTokenGivesOneTimePasswordsTheBankAccepts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> unbound = new AtomicReference<>();
        SoftwareTokenUtils.unbindDevice(host, com.brivevex.onemobileapp.config.SoftwareToken.UNBOUND_ST_URL,
                com.lib.ocbcnispcore.config.StaticData.currentUser.getUserFuid(), "device-1", "en", (code, desc) -> unbound.set(code));
        StandIn.await(() -> unbound.get() != null);
        com.brivevex.stubserver.Bank.Customer budi = StandIn.server().bank.customer("budi01");
        budi.kycVerified = true;
        try {
            DashboardActivity dashboard = ShellStandIn.dashboard("budi01", "budi1234");
            android.view.View task = dashboard.findViewById(com.brivevex.onemobileapp.R.id.rlCreatePin);
            StandIn.await(() -> task.getVisibility() == android.view.View.VISIBLE && task.hasOnClickListeners());
            ShellStandIn.tap(dashboard, com.brivevex.onemobileapp.R.id.rlCreatePin);
            MBankingStandIn.clickText(dashboard, dashboard.getString(com.brivevex.onemobileapp.R.string.activate_now));
            VerifyCodeActivity verify = next(dashboard, VerifyCodeActivity.class);
            StandIn.assertInsideWindow("the code's help", verify.findViewById(R.id.tvHelp));
            ShellStandIn.tap(verify, R.id.tvHelp);
            assertTrue(com.brivevex.onemobileapp.app.Main.activities.LandingTest.helpPage(verify, "/?module=").endsWith("faq#softwaretoken"));
            RegResultActivity result = verifyAndSetPin(verify, PIN);
            result.findViewById(R.id.ok_button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            DashboardActivity again = ShellStandIn.shownDashboard(result);
            StandIn.await(() -> again.findViewById(com.brivevex.onemobileapp.R.id.rlCardActivate).hasOnClickListeners());
            assertEquals(android.view.View.GONE, again.findViewById(com.brivevex.onemobileapp.R.id.rlCreatePin).getVisibility());
        } finally {
            budi.kycVerified = false;
        }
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

    /** Setting > the active soft token: forgot PIN, a new PIN after the SMS verify code; the old one no longer works. */
    @Test
    public void forgottenPinIsSetAgainFromTheSettings() {
        DashboardActivity dashboard = ShellStandIn.dashboard("budi01", "budi1234");
        activate();
        SettingActivity settings = ShellStandIn.settings(dashboard);
        ShellStandIn.tapRow(settings, com.brivevex.onemobileapp.R.id.lvSetting, settings.getString(com.brivevex.onemobileapp.R.string.reactivate_software_token));
        MBankingStandIn.clickText(settings, settings.getString(com.brivevex.onemobileapp.R.string.yes));
        RegResultActivity result = verifyAndSetPin(next(settings, VerifyCodeActivity.class), NEW_PIN);
        result.findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> shadowOf(result).peekNextStartedActivity() != null);
        assertEquals(SettingActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        requestOtp(PIN);
        assertNull(otp.get());
        refusal.set(null);
        requestOtp(NEW_PIN);
        assertTrue(String.valueOf(otp.get()), otp.get().matches("[0-9]{6}"));
    }

    /** The token's menu: a one-time password after the PIN (a wrong PIN's password the bank refuses); the bank took the one shown. */
    @Test
    public void oneTimePasswordFromTheMenuIsTheOneTheBankTook() {
        MainActivity menu = tokenMenu();
        ShellStandIn.tap(menu, R.id.appli1_button);
        Intent toPin = startedForResult(menu, InputPINActivity.class);
        Activity pin = Robolectric.buildActivity(InputPINActivity.class, toPin).setup().get();
        ((PinEntryView) pin.findViewById(R.id.pin_entry_simple)).setText(NEW_PIN);
        StandIn.await(() -> !Loading.isShowingLoading());
        assertFalse(pin.isFinishing());
        ((PinEntryView) pin.findViewById(R.id.pin_entry_simple)).setText(PIN);
        StandIn.await(pin::isFinishing);
        shadowOf(menu).receiveResult(toPin, Activity.RESULT_OK, shadowOf(pin).getResultIntent());
        OTPResultActivity result = Robolectric.buildActivity(OTPResultActivity.class, MBankingStandIn.started(menu, OTPResultActivity.class)).setup().get();
        String shown = ((TextView) result.findViewById(R.id.otp_generated_tv)).getText().toString();
        assertEquals(shadowOf(pin).getResultIntent().getStringExtra("pin_key"), shown);
        assertTrue(shown, shown.matches("[0-9]{6}"));
    }

    /**
     * The token's menu: a challenge from the bank's other channel, answered after the PIN (one
     * longer than 16 digits refused); the bank takes each response, for its own challenge only.
     */
    @Test
    public void challengeGetsAResponseTheBankTakes() {
        MainActivity menu = tokenMenu();
        ChallengeActivity challenge = challengeScreen(menu);
        ((EditText) challenge.findViewById(R.id.challange_code_edit_text)).setText("40213377402133774");
        challenge.findViewById(R.id.ok_button).performClick();
        shows(challenge.getString(R.string.challenge_incorrect_length));
        assertNull(shadowOf(challenge).peekNextStartedActivity());

        String first = response(challenge, "40213377");
        assertTrue(first, StandIn.server().tokenResponseValid("budi01", "40213377", first));
        String second = response(challengeScreen(menu), "91827364");
        assertTrue(second, StandIn.server().tokenResponseValid("budi01", "91827364", second));
        assertFalse(second, StandIn.server().tokenResponseValid("budi01", "40213377", second));
    }

    /** The menu's challenge button (the bank starts the challenge), the PIN: the challenge's screen. */
    private static ChallengeActivity challengeScreen(MainActivity menu) {
        ShellStandIn.tap(menu, R.id.appli2_button);
        StandIn.await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Activity pin = next(menu, InputPINActivity.class);
        ((PinEntryView) pin.findViewById(R.id.pin_entry_simple)).setText(PIN);
        StandIn.await(() -> shadowOf(pin).peekNextStartedActivity() != null);
        return next(pin, ChallengeActivity.class);
    }

    /** The challenge typed and sent: the response its result screen shows. */
    private static String response(ChallengeActivity challenge, String code) {
        ((EditText) challenge.findViewById(R.id.challange_code_edit_text)).setText(code);
        challenge.findViewById(R.id.ok_button).performClick();
        StandIn.await(() -> shadowOf(challenge).peekNextStartedActivity() != null);
        OTPResultActivity result = next(challenge, OTPResultActivity.class);
        return ((TextView) result.findViewById(R.id.otp_generated_tv)).getText().toString();
    }

    /**
     * The token's menu: the PIN, then the QR code of a transaction the other channel shows; the bank
     * takes the signature, for that transaction only. A shop's payment code scanned by mistake is refused.
     */
    @Test
    public void scannedTransactionGetsASignatureTheBankTakes() {
        MainActivity menu = tokenMenu();
        scan(menu, MBankingStandIn.merchantQr("TOKO BUDI", "JAKARTA", null));
        shows(DigipassSDK.getMessageForReturnCode(DigipassSDK.SECURE_CHANNEL_MESSAGE_INVALID));
        for (Intent started; (started = shadowOf(menu).getNextStartedActivity()) != null; )
            assertNotEquals(OTPResultActivity.class.getName(), started.getComponent().getClassName());

        String first = signature(scan(menu, StandIn.server().tokenTransactionQr("budi01", "70125588")));
        assertTrue(first, StandIn.server().tokenResponseValid("budi01", "70125588", first));
        String second = signature(scan(menu, StandIn.server().tokenTransactionQr("budi01", "55102244")));
        assertTrue(second, StandIn.server().tokenResponseValid("budi01", "55102244", second));
        assertFalse(second, StandIn.server().tokenResponseValid("budi01", "70125588", second));
    }

    /** Waits for a dialog showing the text. */
    private static void shows(String text) {
        StandIn.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && MBankingStandIn.texts(d.getWindow().getDecorView()).contains(text)));
    }

    /** The menu's QR button: the PIN, the camera's intro, the camera reading the code off the other channel's screen. */
    private static MainActivity scan(MainActivity menu, String qr) {
        assertEquals(menu.getString(R.string.qr_scan_tv_title), ((TextView) menu.findViewById(R.id.qr_code_btn)).getText().toString());
        ShellStandIn.tap(menu, R.id.qr_code_btn);
        Intent toPin = startedForResult(menu, InputPINActivity.class);
        Activity pin = Robolectric.buildActivity(InputPINActivity.class, toPin).setup().get();
        ((PinEntryView) pin.findViewById(R.id.pin_entry_simple)).setText(PIN);
        StandIn.await(pin::isFinishing);
        shadowOf(menu).receiveResult(toPin, Activity.RESULT_OK, shadowOf(pin).getResultIntent());

        Intent toIntro = startedForResult(menu, QRIntroActivity.class);
        QRIntroActivity intro = Robolectric.buildActivity(QRIntroActivity.class, toIntro).setup().get();
        intro.findViewById(R.id.ok_button).performClick();
        StandIn.await(intro::isFinishing);
        shadowOf(menu).receiveResult(toIntro, Activity.RESULT_OK, shadowOf(intro).getResultIntent());
        Intent toCamera = startedForResult(menu, QRCodeScannerSDKActivity.class);
        shadowOf(menu).receiveResult(toCamera, Activity.RESULT_OK, new Intent().putExtra("output_result", qr));
        return menu;
    }

    /** The signature the result screen shows, once the token made it. */
    private static String signature(MainActivity menu) {
        OTPResultActivity result = Robolectric.buildActivity(OTPResultActivity.class, MBankingStandIn.started(menu, OTPResultActivity.class)).setup().get();
        return ((TextView) result.findViewById(R.id.otp_generated_tv)).getText().toString();
    }

    /**
     * The landing's Software token box on a bound device: the password, the token's activation
     * (verify code, PIN, terms), then the token's own screens; once active, the box opens them at once.
     */
    private MainActivity tokenMenu() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShellStandIn.firstLogin(LandingBoxesTest.landing(), "budi01", "budi1234");
        LandingOneMobileActivity landing = LandingBoxesTest.landing();
        LandingBoxesTest.tapBox(landing.findViewById(com.brivevex.onemobileapp.R.id.gvAppBox), AppBox.AppBoxCode.SOFTTOKEN);
        OldPasswordActivity password = ShellStandIn.started(landing, OldPasswordActivity.class);
        ShellStandIn.enterPassword(password, "budi1234");
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, MBankingStandIn.started(password, SetupActivity.class)).setup().get();
        setup.findViewById(R.id.setup_button).performClick();
        RegResultActivity result = verifyAndSetPin(next(setup, VerifyCodeActivity.class), PIN);
        result.findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MBankingStandIn.started(result, MainActivity.class);

        LandingOneMobileActivity again = LandingBoxesTest.landing();
        LandingBoxesTest.tapBox(again.findViewById(com.brivevex.onemobileapp.R.id.gvAppBox), AppBox.AppBoxCode.SOFTTOKEN);
        return Robolectric.buildActivity(MainActivity.class, MBankingStandIn.started(again, MainActivity.class)).setup().visible().get();
    }

    private static Intent startedForResult(Activity from, Class<? extends Activity> screen) {
        StandIn.await(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** SoftwareTokenUtils.setup → set-up screen → verify code → PIN twice → terms → result. */
    public static void activate() {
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

        RegResultActivity result = verifyAndSetPin(next(setup, VerifyCodeActivity.class), PIN);
        result.findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> done.get() != null);
        assertTrue(done.get());
    }

    /** The SMS verify code, the PIN twice (a weak one refused), the terms: the token is (again) active. */
    private static RegResultActivity verifyAndSetPin(VerifyCodeActivity verify, String pin) {
        StandIn.await(() -> !Loading.isShowingLoading());
        ((EditText) verify.findViewById(R.id.text_verify)).setText("123456");
        StandIn.await(() -> verify.findViewById(R.id.ok_button).isEnabled());
        verify.findViewById(R.id.ok_button).performClick();
        StandIn.await(() -> shadowOf(verify).peekNextStartedActivity() != null);

        InputPINSetupActivity setPin = next(verify, InputPINSetupActivity.class);
        // its Need help, by its word, opens the help
        TextView help = setPin.findViewById(R.id.tvHelp);
        assertEquals(setPin.getString(R.string.need_help_button), help.getText().toString());
        StandIn.assertInsideWindow("Need help", help);
        help.performClick();
        assertEquals(com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity.class.getName(), shadowOf(setPin).getNextStartedActivity().getComponent().getClassName());
        // a weak PIN (a run of digits) is refused
        ((PinEntryView) setPin.findViewById(R.id.pin_entry_simple)).setText("123456");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(setPin).getNextStartedActivity());
        ((PinEntryView) setPin.findViewById(R.id.pin_entry_simple)).setText(pin);
        ReInputPINSetupActivity confirmPin = next(setPin, ReInputPINSetupActivity.class);
        ((PinEntryView) confirmPin.findViewById(R.id.pin_entry_simple)).setText(pin);

        TCActivity terms = next(confirmPin, TCActivity.class);
        // both boxes say what they agree to, and are ticked by a tap
        int[][] boxes = {{R.id.toc_cb_1, R.string.tnc_cb_read}, {R.id.toc_cb_2, R.string.tnc_cb_agree}};
        for (int[] box : boxes) {
            CheckBox agree = terms.findViewById(box[0]);
            assertEquals(terms.getString(box[1]), agree.getText().toString());
            StandIn.assertInsideWindow("the terms box", agree);
            agree.performClick();
        }
        terms.findViewById(R.id.ok_button).performClick();
        StandIn.await(() -> shadowOf(terms).peekNextStartedActivity() != null);

        return next(terms, RegResultActivity.class);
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
