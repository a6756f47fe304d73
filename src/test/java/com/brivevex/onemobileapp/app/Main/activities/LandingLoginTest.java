package com.brivevex.onemobileapp.app.Main.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
        List<Bank.Device> budis = StandIn.server().bank.customer("budi01").devices;
        int before = budis.size();
        ShellStandIn.firstLogin(landing(), "budi01", "budi1234");
        // bound to the customer who logged in
        assertEquals(before + 1, budis.size());
    }

    @Test
    public void theBoundDeviceLogsInWithThePasswordOnly() {
        ShellStandIn.firstLogin(landing(), "budi01", "budi1234");
        LandingOneMobileActivity landing = landing();
        ShellStandIn.tap(landing, R.id.btnLoginByPass);
        OldPasswordActivity password = ShellStandIn.started(landing, OldPasswordActivity.class);
        ShellStandIn.enterPassword(password, "budi1234");
        ShellStandIn.shownDashboard(password);
    }

    /** The login page reporting its result again after the login sends nothing and keeps the logged-in user. */
    @Test
    public void aRepeatedPasswordResultKeepsTheLoggedInUser() {
        ShellStandIn.firstLogin(landing(), "budi01", "budi1234");
        LandingOneMobileActivity landing = landing();
        ShellStandIn.tap(landing, R.id.btnLoginByPass);
        OldPasswordActivity password = ShellStandIn.started(landing, OldPasswordActivity.class);
        ShellStandIn.enterPassword(password, "budi1234");
        ShellStandIn.shownDashboard(password);
        WebView page = password.findViewById(com.lib.ocbcnispcore.R.id.wvLogin);
        shadowOf(page).getWebViewClient().onPageFinished(page, StandIn.hsmPage("budi1234"));
        assertNotNull(StaticData.currentUser);
    }

    /** The landing screen the start-up opens. */
    private static LandingOneMobileActivity landing() {
        Intent toLanding = ShellStandIn.startUp();
        assertEquals(LandingOneMobileActivity.class.getName(), toLanding.getComponent().getClassName());
        return Robolectric.buildActivity(LandingOneMobileActivity.class, toLanding).setup().get();
    }
}
