package com.brivevex.onemobileapp.app.Main.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.chaos.view.PinView;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.activity.revamp.UsernameActivity;
import com.lib.ocbcnispmodule.activity.revamp.VerificationCodeActivity;
import com.lib.ocbcnispmodule.component.ui.CNEditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Logging in from the landing screen: on a device without a user, user id, password, then this
 * device is bound with the SMS code; on the bound device, the password alone. Both open the
 * dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingLoginTest {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    /** The device this test bound is the bank's no more: other tests start from an unbound one. */
    @After
    public void unbindTheDevice() {
        Loading.cancelLoading();
        StandIn.server().bank.customer("budi01").devices.clear();
    }

    @Test
    public void firstLoginBindsTheDeviceAndOpensTheDashboard() {
        firstLogin();
    }

    @Test
    public void theBoundDeviceLogsInWithThePasswordOnly() {
        firstLogin();
        LandingOneMobileActivity landing = landing();
        click(landing.findViewById(R.id.btnLogin));
        OldPasswordActivity password = next(landing, OldPasswordActivity.class);
        dashboard(enterPassword(password));
    }

    private static void firstLogin() {
        LandingOneMobileActivity landing = landing();
        click(landing.findViewById(R.id.btnLogin));
        UsernameActivity username = next(landing, UsernameActivity.class);
        ((CNEditText) username.findViewById(com.lib.ocbcnispcore.R.id.etUserId)).getEditText().setText("budi01");
        click(username.findViewById(com.lib.ocbcnispcore.R.id.btnConfirm));

        enterPassword(next(username, OldPasswordActivity.class));
        VerificationCodeActivity code = next(landing, VerificationCodeActivity.class);
        ((PinView) code.findViewById(com.lib.ocbcnispcore.R.id.pvOtp)).setText(StandIn.server().bank.smsOtp);
        click(code.findViewById(com.lib.ocbcnispcore.R.id.btnNext));
        dashboard(code);
    }

    /** The landing screen the start-up opens. */
    private static LandingOneMobileActivity landing() {
        Intent toLanding = ShellStandIn.startUp();
        assertEquals(LandingOneMobileActivity.class.getName(), toLanding.getComponent().getClassName());
        return Robolectric.buildActivity(LandingOneMobileActivity.class, toLanding).setup().get();
    }

    /** The password, as the login page's HSM script encrypts it; gives the screen that goes on. */
    private static Activity enterPassword(OldPasswordActivity password) {
        ((CNEditText) password.findViewById(com.lib.ocbcnispcore.R.id.etPassword)).getEditText().setText("budi1234");
        click(password.findViewById(com.lib.ocbcnispcore.R.id.btnConfirm));
        WebView page = password.findViewById(com.lib.ocbcnispcore.R.id.wvLogin);
        shadowOf(page).getWebViewClient().onPageFinished(page, StandIn.hsmPage("budi1234"));
        return password;
    }

    /** The dashboard the login opens, with the customer's accounts. */
    private static void dashboard(Activity from) {
        DashboardActivity dashboard = next(from, DashboardActivity.class);
        ListView have = dashboard.findViewById(R.id.lvWhatYouHave);
        StandIn.await(() -> have.getAdapter() != null && have.getAdapter().getCount() > 0);
    }

    /** A tap, a second after the last one (the app drops taps closer than that). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        StandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
