package com.norlanix.brivevex.eone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.stubserver.StubServer;
import com.norlanix.brivevex.eone.activity.EOLandingActivity;
import com.norlanix.brivevex.eone.activity.funding.FundProductInfoActivity;
import com.norlanix.brivevex.eone.activity.funding.UploadDocumentActivity;
import com.norlanix.brivevex.eone.activity.funding.WelcomeInfoActivity;
import com.norlanix.brivevex.eone.activity.lending.LendEmergencyContactActivity;
import com.norlanix.brivevex.eone.activity.lending.LendProductInfoActivity;
import com.norlanix.brivevex.eone.callback.CallEOModule;
import com.norlanix.brivevex.eone.callback.UserInfoBean;
import com.norlanix.brivevex.eone.storage.CacheStore;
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

    /** Taps the view showing the text (a button of the screen or of one of its dialogs). */
    public static void tap(Activity activity, String text) {
        View[] found = new View[1];
        await(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        found[0].performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equalsIgnoreCase(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void opensASavingsAccountApplication() {
        // account onboarding hands the applicant's details over before it opens the module
        RuntimeEnvironment.getApplication().getSharedPreferences("key cache user input aob", Context.MODE_PRIVATE).edit()
                .putString("key cache user input aob", "{\"name\":\"DEWI LESTARI\",\"phoneNo\":\"81311112222\",\"email\":\"dewi@mail.example\"}")
                .commit();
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
        open(UploadDocumentActivity.class, started(welcome));
    }

    @Test
    public void offersTheCashLoanToACustomerComingFromMobileBanking() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // budi01 holds a savings account, so funding is complete and the loan is offered
        CallEOModule.goModule(host, "en", new UserInfoBean("CIF0001001", "budi01", "081234567890", "", "en"), true);
        EOLandingActivity landing = open(EOLandingActivity.class, shadowOf(host).getNextStartedActivity());

        LendProductInfoActivity loan = open(LendProductInfoActivity.class, started(landing));
        tap(loan, loan.getString(R.string.btn_apply_now));
        open(LendEmergencyContactActivity.class, started(loan));
        // the loan is paid into the customer's savings account
        assertEquals("1001000011", CacheStore.UserInputCache.get(loan).getAccNo());
    }
}
