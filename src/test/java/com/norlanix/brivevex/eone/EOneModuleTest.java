package com.norlanix.brivevex.eone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.brivevex.stubserver.StubServer;
import com.norlanix.brivevex.eone.activity.EOLandingActivity;
import com.norlanix.brivevex.eone.activity.funding.FundProductInfoActivity;
import com.norlanix.brivevex.eone.callback.CallEOModule;
import com.norlanix.brivevex.eone.net.NetProperty;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
        NetProperty.getInstance().setupEOneURL(url + StubServer.EONE, url + StubServer.EONE, url + StubServer.STAFF,
                false, false, SHEServerType.PRO);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // a device has an Android id; Robolectric's has none until set
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "eone-test-device");
    }

    @After
    public void tearDown() {
        server.stop();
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

    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void opensTheSavingsProductFromTheLanding() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CallEOModule.goModule(host, "en");
        Intent landingIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(EOLandingActivity.class.getName(), landingIntent.getComponent().getClassName());

        EOLandingActivity landing = Robolectric.buildActivity(EOLandingActivity.class, landingIntent).setup().get();
        Intent product = started(landing);
        assertEquals(FundProductInfoActivity.class.getName(), product.getComponent().getClassName());
        FundProductInfoActivity info = Robolectric.buildActivity(FundProductInfoActivity.class, product).setup().get();
        assertNotNull(info);
    }
}
