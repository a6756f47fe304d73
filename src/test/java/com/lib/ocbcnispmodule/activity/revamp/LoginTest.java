package com.lib.ocbcnispmodule.activity.revamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.parameters.LoginParameter;
import com.lib.ocbcnispcore.service.LoginServices;
import com.lib.ocbcnispmodule.component.passcode.Passcode;
import com.lib.ocbcnispmodule.component.ui.CNEditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Login through the module's password screens against the stand-in server; the tests do the HSM
 * page's work (StandIn.hsmPage) and report its result to the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final AtomicReference<String> outcome = new AtomicReference<>();
    private final AtomicReference<BaseResponse> response = new AtomicReference<>();

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    @Before
    public void loginStartedByTheApp() {
        StaticData.bypassUsername = "budi01";
        StaticData.currentModule.setModule("ETB Bind");
        ONeMobile.setCallerActivity(new CallerActivity() {
            @Override
            public void onSuccess(Activity activity, BaseResponse r) {
                response.set(r);
                outcome.set("success");
            }

            @Override
            public void onFailure(Activity activity, BaseResponse r) {
                response.set(r);
                outcome.set("failure");
            }

            @Override
            public void onCancel(Activity activity) {
                outcome.set("cancel");
            }
        });
    }

    @Test
    public void passwordLoginSignsTheUserIn() {
        OldPasswordActivity screen = Robolectric.buildActivity(OldPasswordActivity.class).setup().get();
        ((CNEditText) screen.findViewById(R.id.etPassword)).getEditText().setText("budi1234");
        screen.findViewById(R.id.btnConfirm).performClick();
        hsmPage(screen.findViewById(R.id.wvLogin), "budi1234");

        StandIn.await(() -> outcome.get() != null);
        assertEquals("success", outcome.get());
        assertEquals("CIF0001001", response.get().getResponseBody().getUser().getCif());
        assertEquals(16, StaticData.currentUser.getSessionId().length());
    }

    /** The password screen's back shows its picture and leaves; its Need help reads so. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void passwordScreenShowsBackAndNeedHelp() {
        StaticData.isOtherPackage = false;
        OldPasswordActivity screen = Robolectric.buildActivity(OldPasswordActivity.class).setup().get();
        TextView help = screen.findViewById(R.id.tvNeedHelp);
        StandIn.assertInsideWindow("Need help", help);
        assertEquals(screen.getString(R.string.need_help_button), help.getText().toString());
        ImageView back = screen.findViewById(R.id.ivBack);
        StandIn.assertInsideWindow("The password screen's back", back);
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    /** The login module's password screen: its Need help loads the bank's question on a wrong password. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void modulePasswordScreenHelpLoadsTheBanksQuestion() {
        com.lib.ocbcnispmodule.activity.LoginPasswordModule screen = Robolectric.buildActivity(com.lib.ocbcnispmodule.activity.LoginPasswordModule.class).setup().visible().get();
        StandIn.assertInsideWindow("Need help", screen.findViewById(R.id.tvHelp));
        com.brivevex.onemobileapp.ShellStandIn.tap(screen, R.id.tvHelp);
        assertTrue(com.brivevex.onemobileapp.app.Main.activities.LandingTest.helpPage(screen, "/?module=").endsWith("getting-started#wrong-password"));
    }

    /** The user id screen's back shows its picture and leaves. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void userIdScreenBackShowsAndLeaves() {
        UsernameActivity screen = Robolectric.buildActivity(UsernameActivity.class).setup().get();
        ImageView back = screen.findViewById(R.id.ivBack);
        StandIn.assertInsideWindow("The user id screen's back", back);
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordIsShownAndThePinCleared() {
        PinPasswordActivity screen = Robolectric.buildActivity(PinPasswordActivity.class).setup().get();
        Passcode pin = screen.findViewById(R.id.pcPassword);
        // no error band until the bank refuses the password
        assertFalse(screen.findViewById(R.id.llErrorPassword).isShown());
        pin.setText("123456");
        hsmPage(screen.findViewById(R.id.wvLogin), "123456");

        TextView error = screen.findViewById(R.id.tvErrorPassword);
        StandIn.await(() -> error.getText().length() > 0);
        assertEquals("Invalid user ID or password", error.getText().toString());
        assertTrue(error.isShown());
        assertEquals("", pin.getText().toString());
        assertNull(outcome.get());
        assertNull(StaticData.currentUser);
    }

    /**
     * A customer who still signs in with her card's PIN (no password yet), from the landing's
     * login: the PIN signs her in, she chooses a password and the bank moves her to it
     * (omniLoginMigrationRegistration), the login goes on to the SMS code and the dashboard; her
     * next login takes the password. Her Need help on the PIN screen opens the bank's help page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pinUserMovesToThePasswordSheChooses() {
        com.brivevex.stubserver.Bank.Customer yanti = StandIn.server().bank.customer("yanti08");
        try {
            com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity landing = com.brivevex.onemobileapp.app.Main.activities.LandingBoxesTest.landing();
            com.brivevex.onemobileapp.ShellStandIn.tap(landing, com.brivevex.onemobileapp.R.id.btnLogin);
            UsernameActivity username = com.brivevex.onemobileapp.ShellStandIn.started(landing, UsernameActivity.class);
            ((CNEditText) username.findViewById(R.id.etUserId)).getEditText().setText("yanti08");
            com.brivevex.onemobileapp.ShellStandIn.tap(username, R.id.btnConfirm);
            PinPasswordActivity pin = com.brivevex.onemobileapp.ShellStandIn.started(username, PinPasswordActivity.class);
            // her Need help: the bank's question on a wrong password
            StandIn.assertInsideWindow("Need help", pin.findViewById(R.id.tvNeedHelp));
            com.brivevex.onemobileapp.ShellStandIn.tap(pin, R.id.tvNeedHelp);
            assertTrue(com.brivevex.onemobileapp.app.Main.activities.LandingTest.helpPage(pin, "/?module=").endsWith("getting-started#wrong-password"));
            ((Passcode) pin.findViewById(R.id.pcPassword)).setText("778899");
            hsmPage(pin.findViewById(R.id.wvLogin), "778899");

            NewPasswordActivity fresh = com.brivevex.onemobileapp.ShellStandIn.started(pin, NewPasswordActivity.class);
            ((CNEditText) fresh.findViewById(R.id.etNewPassword)).getEditText().setText("yanti2024");
            ((CNEditText) fresh.findViewById(R.id.etNewConfirmPassword)).getEditText().setText("yanti2024");
            StandIn.assertInsideWindow("Confirm", fresh.findViewById(R.id.btnConfirm));
            com.brivevex.onemobileapp.ShellStandIn.tap(fresh, R.id.btnConfirm);
            WebView page = fresh.findViewById(R.id.wvChangePassword);
            // a PIN user's old password is the app's fixed one; the new one padded to 12
            shadowOf(page).getWebViewClient().onPageFinished(page, StandIn.hsmPage("123456789012", "$$$yanti2024"));
            StandIn.await(() -> "yanti2024".equals(yanti.password));
            // the login goes on: the SMS code that binds this device, the dashboard
            VerificationCodeActivity code = com.brivevex.onemobileapp.ShellStandIn.started(landing, VerificationCodeActivity.class);
            // no error line until a wrong code is sent
            assertFalse(code.findViewById(R.id.tvErrorOtp).isShown());
            ((com.chaos.view.PinView) code.findViewById(R.id.pvOtp)).setText(StandIn.server().bank.smsOtp);
            com.brivevex.onemobileapp.ShellStandIn.tap(code, R.id.btnNext);
            com.brivevex.onemobileapp.ShellStandIn.shownDashboard(code);
            StandIn.login("yanti08", "yanti2024");
        } finally {
            yanti.password = "";
            yanti.devices.clear();
        }
    }

    /**
     * Signed calls carry SHA-256(body + session id): logout with the real session passes, with
     * another session the bank refuses it and the app reports its own "999" error.
     */
    @Test
    public void signedRequestsNeedTheSession() {
        StandIn.login("budi01", "budi1234");

        String session = StaticData.currentUser.getSessionId();
        StaticData.currentUser.setSessionId("forged-session-id");
        assertFalse(logout());
        assertEquals("999", response.get().getErrorCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_try_again_later), response.get().getErrorDesc());

        StaticData.currentUser.setSessionId(session);
        assertTrue(logout());
    }

    private boolean logout() {
        AtomicReference<Boolean> valid = new AtomicReference<>();
        LoginServices.logout(RuntimeEnvironment.getApplication(), new LoginParameter(), (ok, r) -> {
            response.set(r);
            valid.set(ok);
        });
        StandIn.await(() -> valid.get() != null);
        return valid.get();
    }

    /** The HSM page reports its result once the screen has loaded it. */
    private static void hsmPage(WebView page, String password) {
        assertEquals("file:///android_asset/HSM/hsm.html", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, StandIn.hsmPage(password));
    }
}
