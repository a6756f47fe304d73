package com.brivevex.onemobileapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.brivevex.onemobileapp.app.Main.activities.CustomerServiceActivity;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.app.Main.activities.SettingActivity;
import com.chaos.view.PinView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispmodule.activity.VerifyTokenModule;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.activity.revamp.UsernameActivity;
import com.lib.ocbcnispmodule.activity.revamp.VerificationCodeActivity;
import com.lib.ocbcnispmodule.component.ui.CNEditText;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The shell as its user goes through it, for the shell's tests: the start-up against the stand-in
 * server (core's StandIn), the customer's login and dashboard, taps on the shell's menus and the
 * module a menu opens.
 */
public final class ShellStandIn {

    private ShellStandIn() {
    }

    /** The app's start-up (it points every module at the server); gives what it starts next. */
    public static Intent startUp() {
        StandIn.start();
        forgetLastTap();
        freshPhone();
        // the app's process start on a device creates its manifest's content providers (Robolectric
        // doesn't): FirebaseInitProvider starts the default FirebaseApp from the app's values
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brivevex.onemobileapp.firebaseinitprovider");
        InitialisationActivity init = Robolectric.buildActivity(InitialisationActivity.class).setup().get();
        StandIn.await(() -> shadowOf(init).peekNextStartedActivity() != null);
        return shadowOf(init).getNextStartedActivity();
    }

    /** The application of the test that last started up. */
    private static android.app.Application lastApp;

    /**
     * Each test starts on a phone with no user kept in the app's device data (a later start-up in
     * the same test keeps what that test's login kept there): the app's database can outlive a test
     * in the same JVM, so an earlier test's user would take the landing's login to the password.
     */
    private static void freshPhone() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (app == lastApp) return;
        lastApp = app;
        com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO data = new com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO(app);
        data.deleteByParamCode("CUR_USR");
        data.deleteByParamCode("CUR_NAME");
        // nor a soft token: the token's storage lives in the process too, an earlier test's may be activated
        com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils.platformFingerprint = null;
        com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils.secureStorage = null;
        // nor a device byon's tests bound to their customers (budi01's first one, say)
        com.brivevex.byon.ByonStandIn.forgetPhones();
    }

    /** The start-up, the customer's login and the dashboard, with the customer's accounts shown. */
    public static DashboardActivity dashboard(String user, String password) {
        startUp();
        StandIn.login(user, password);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        ListView have = dashboard.findViewById(R.id.lvWhatYouHave);
        StandIn.await(() -> have.getAdapter() != null && have.getAdapter().getCount() > 0);
        return dashboard;
    }

    /**
     * Click and the module (SHUtils.isFastDoubleClick) keep the time of the last tap for the whole
     * process, while each test's clock starts again: a tap of an earlier test would drop this test's taps.
     */
    public static void forgetLastTap() {
        try {
            for (Class<?> tapped : new Class<?>[] {Click.class, com.dortaria.greatbase.shutil.SHUtils.class}) {
                java.lang.reflect.Field last = tapped.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The landing screen's login on a device without a user, as the user goes through it: the user
     * id, the password, the SMS code that binds this device; gives the dashboard it opens, with the
     * customer's accounts shown.
     */
    public static DashboardActivity firstLogin(LandingOneMobileActivity landing, String user, String password) {
        tap(landing, R.id.btnLogin);
        return shownDashboard(bindingLogin(landing, user, password));
    }

    /**
     * The login that a landing's button or box started on a device without a user: the user id,
     * the password, the SMS code that binds this device; gives the code's screen, which opens
     * what the user asked for.
     */
    public static VerificationCodeActivity bindingLogin(LandingOneMobileActivity landing, String user, String password) {
        UsernameActivity username = started(landing, UsernameActivity.class);
        ((CNEditText) username.findViewById(com.lib.ocbcnispcore.R.id.etUserId)).getEditText().setText(user);
        tap(username, com.lib.ocbcnispcore.R.id.btnConfirm);

        enterPassword(started(username, OldPasswordActivity.class), password);
        VerificationCodeActivity code = started(landing, VerificationCodeActivity.class);
        ((PinView) code.findViewById(com.lib.ocbcnispcore.R.id.pvOtp)).setText(StandIn.server().bank.smsOtp);
        tap(code, com.lib.ocbcnispcore.R.id.btnNext);
        return code;
    }

    /** The password, as the login page's HSM script encrypts it. */
    public static void enterPassword(OldPasswordActivity screen, String password) {
        ((CNEditText) screen.findViewById(com.lib.ocbcnispcore.R.id.etPassword)).getEditText().setText(password);
        tap(screen, com.lib.ocbcnispcore.R.id.btnConfirm);
        WebView page = screen.findViewById(com.lib.ocbcnispcore.R.id.wvLogin);
        shadowOf(page).getWebViewClient().onPageFinished(page, StandIn.hsmPage(password));
    }

    /** The dashboard the given screen opened, with the customer's accounts shown. */
    public static DashboardActivity shownDashboard(Activity from) {
        DashboardActivity dashboard = started(from, DashboardActivity.class);
        ListView have = dashboard.findViewById(R.id.lvWhatYouHave);
        StandIn.await(() -> have.getAdapter() != null && have.getAdapter().getCount() > 0);
        return dashboard;
    }

    /** The screen the given one started next (once the bank answered), set up and shown. */
    public static <T extends Activity> T started(Activity from, Class<T> screen) {
        StandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Taps the list's row that shows the text, a second after the last tap (the app drops closer ones). */
    public static void tapRow(Activity screen, int listId, String text) {
        ListView list = screen.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (MBankingStandIn.texts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                MBankingStandIn.await(() -> true);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in\n" + rows(screen, listId));
    }

    /** What the list's rows show, one text a line. */
    public static String rows(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.append(MBankingStandIn.texts(list.getAdapter().getView(i, null, list)));
        return shown.toString();
    }

    /** Taps the view, a second after the last tap. */
    public static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MBankingStandIn.click(screen, id);
    }

    /** The SMS code screen the given screen opened (ONeMobile.SMSToken), with the bank's code entered. */
    public static VerifyTokenModule smsCode(Activity from) {
        return smsCode(smsCodeScreen(from), SMS_CODE);
    }

    /** The code the bank sends by SMS (its seeded data's: the server a test runs on may be its own). */
    private static final String SMS_CODE = com.brivevex.stubserver.Bank.seeded().smsOtp;

    /** The SMS code screen the given screen opened (the verification of a transaction), its code sent by the bank. */
    public static VerifyTokenModule smsCodeScreen(Activity from) {
        VerifyTokenModule screen = MBankingStandIn.next(from, VerifyTokenModule.class).get();
        StandIn.await(() -> !Loading.isShowingLoading());
        return screen;
    }

    /** The code entered on the SMS code screen: a wrong one the bank refuses, its message shown in place. */
    public static VerifyTokenModule smsCode(VerifyTokenModule screen, String code) {
        ((EditText) screen.findViewById(com.lib.ocbcnispcore.R.id.moduleVerifyCode)).setText(code);
        tap(screen, com.lib.ocbcnispcore.R.id.moduleBtnSubmit);
        if (!code.equals(SMS_CODE))
            StandIn.await(() -> screen.findViewById(com.lib.ocbcnispcore.R.id.errorMessageWrp).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The settings hub, from the dashboard's customer service menu. */
    public static SettingActivity settings(DashboardActivity dashboard) {
        tapRow(dashboard, R.id.lvMenuSidebar, dashboard.getString(R.string.customer_service));
        CustomerServiceActivity service = MBankingStandIn.next(dashboard, CustomerServiceActivity.class).get();
        tapRow(service, R.id.lvMoreFeature, service.getString(R.string.setting));
        return MBankingStandIn.next(service, SettingActivity.class).get();
    }

    /** The stand-in's page at the URL, as a browser or web view loads it; the form, when given, posted to it. */
    public static String page(String url, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** The module's first screen, as the module's entry (which a shell menu started) opens it. */
    public static <T extends Activity> T module(Activity menu, Class<T> firstScreen) {
        LandingMBActivity landing = MBankingStandIn.next(menu, LandingMBActivity.class).get();
        return MBankingStandIn.next(landing, firstScreen).get();
    }
}
