package com.brivevex.byon;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.byon.data.session.SessionStore;
import com.brivevex.byon.ui.dashboard.DashboardActivity;
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity;
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity;
import com.brivevex.byon.ui.splashscreen.SplashScreenActivity;
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity;
import com.brivevex.softwaretoken.ui.PinTransactionActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import deeplink.DeepLinkHolder;
import session.AutoLoginFlag;

/**
 * The Kotlin app as a user starts it, for its tests and its start command: the stand-in server
 * (core's StandIn) as its server, its screens opened from the intents the app starts, the
 * system's answers to its permission requests, and typing and clicking on the screens.
 */
public final class ByonStandIn {

    private static final long FRAME_MILLIS = 17;
    private static final long QUIET_MILLIS = 300;
    private static final String PERMISSIONS_DIALOG = "android.content.pm.action.REQUEST_PERMISSIONS";

    private ByonStandIn() {
    }

    /**
     * The server, the install-time grant of the manifest's normal permissions the splash uses, and
     * a process that starts afresh: logged out, no link waiting for the login. Each test's phone is
     * a new one, and the devices earlier tests' phones bound are the bank's no more, so each test's
     * first login binds its customer's primary device (a test wants a second phone: usePhone).
     */
    public static void start() {
        StandIn.start();
        if (RuntimeEnvironment.getApplication() != lastApp) {
            lastApp = RuntimeEnvironment.getApplication();
            forgetPhones();
        }
        phones.add(new SessionStore(lastApp).getDeviceId());
        // A call of the previous test still answering would reach this test's screens: its reply,
        // and any screen it starts, are taken here before the process starts afresh.
        StandIn.await(() -> StandIn.server().quietFor(QUIET_MILLIS));
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        AppConfig.INSTANCE.setSessionId("");
        AppConfig.INSTANCE.setBiometricEnabled(false);
        AutoLoginFlag.INSTANCE.clear();
        DeepLinkHolder.INSTANCE.setUri(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
    }

    /** The application of the test that last started, and the ids of the phones the tests started the app on. */
    private static android.app.Application lastApp;
    private static final java.util.Set<String> phones = new java.util.HashSet<>();

    /** The devices the earlier tests' phones bound are unbound (the shell's tests bind the same customers). */
    public static void forgetPhones() {
        synchronized (StandIn.server().bank) {
            for (Bank.Customer c : StandIn.server().bank.customers) c.devices.removeIf(d -> phones.contains(d.id));
        }
        phones.clear();
    }

    /**
     * The app as on another phone of the same test: what it keeps between launches becomes [kept]
     * (empty: a new phone); answers what it kept on the phone it leaves, to come back to it.
     */
    public static Map<String, ?> usePhone(Map<String, ?> kept) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("byon_session", Context.MODE_PRIVATE);
        Map<String, ?> left = new HashMap<>(prefs.getAll());
        SharedPreferences.Editor editor = prefs.edit().clear();
        kept.forEach((key, value) -> {
            if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else editor.putString(key, (String) value);
        });
        editor.commit();
        phones.add(new SessionStore(lastApp).getDeviceId());
        return left;
    }

    /** The launcher screen, started as the launcher starts it. */
    public static Activity splash() {
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().visible().get();
    }

    /** From the splash screen, the phone state and notification permissions granted (if not yet), to the pre-login screen. */
    public static Activity preLogin() {
        Activity splash = splash();
        for (String permission : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS}) {
            if (splash.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) answer(splash, permission, true);
        }
        return next();
    }

    /**
     * From the pre-login screen through login: the user id, the password, then the device
     * confirmed with the soft token's transaction PIN; returns the dashboard (whose transfer, the
     * quick menu's link, is left unopened), or the screen that stands before it.
     */
    public static Activity login(Activity preLogin, String userId, String password, String pin) {
        // On a device not bound yet, a quick menu (here Transfer) asks for the login first.
        click(preLogin, R.id.transfer_quick_menu_view);
        Activity login = next();
        type(login, R.id.user_name_edit_text, userId);
        click(login, R.id.user_name_next_btn);
        Activity home = password(login, password, pin);
        // The quick menu's link goes on after the login: the dashboard opens the transfer over itself,
        // kept for the tests that go on there.
        transferAfterLogin = null;
        if (home instanceof DashboardActivity) {
            Intent[] link = new Intent[1];
            StandIn.await(() -> (link[0] = nextIntent()) != null);
            if (!TransferActivity.class.getName().equals(link[0].getComponent().getClassName())) throw new AssertionError("The transfer didn't open: " + link[0]);
            transferAfterLogin = link[0];
        }
        return home;
    }

    /** The login's password step [login], then the device confirmed with the transaction PIN: the screen that opens. */
    public static Activity password(Activity login, String password, String pin) {
        type(login, R.id.password_edit_text, password);
        click(login, R.id.login_btn);
        Activity verification = next();
        Activity pinScreen = next();
        type(pinScreen, R.id.pin_edit_text, pin);
        click(pinScreen, R.id.pin_next_btn);
        StandIn.await(verification::isFinishing);
        shadowOf(login).receiveResult(verification.getIntent(), Activity.RESULT_OK, null);
        return next();
    }

    /** The view of [root] showing exactly [text]; null when none does. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the home tab's button (a server menu, a task) titled [title] once it shows; the screen it opens. */
    public static Activity tapHome(Activity dashboard, String title) {
        await(() -> withText(dashboard.getWindow().getDecorView(), title) != null);
        withText(dashboard.getWindow().getDecorView(), title).performClick();
        return next();
    }

    /** From the dashboard's home tab, the investment menu's product titled [product]: the screen it opens. */
    public static Activity investment(Activity dashboard, String product) {
        return homeMenu(dashboard, "Investment", product);
    }

    /** From the dashboard's home tab, the menu [title]'s item [item]: the screen it opens. */
    public static Activity homeMenu(Activity dashboard, String title, String item) {
        Activity menu = tapHome(dashboard, title);
        android.widget.ListView list = menu.findViewById(R.id.simple_list);
        int[] position = {-1};
        await(() -> {
            if (list.getAdapter() == null) return false;
            for (int i = 0; i < list.getAdapter().getCount(); i++) if (item.equals(list.getAdapter().getItem(i))) position[0] = i;
            return position[0] >= 0;
        });
        list.performItemClick(null, position[0], 0);
        return next();
    }

    /** The transfer screen the pre-login Transfer tile led to once logged in (the last login's). */
    public static Intent transferAfterLogin;

    /**
     * The system's answer to the permission [activity] asks for (waits for the request), given
     * back the way the system gives it.
     */
    public static void answer(Activity activity, String permission, boolean granted) {
        StandIn.await(() -> shadowOf(activity).getLastRequestedPermission() != null
                && permission.equals(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]));
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        Intent result = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        ReflectionHelpers.callInstanceMethod(activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, requestCode), ClassParameter.from(Intent.class, result));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next intent the app starts, the system's permission dialogs left aside; null if none. */
    public static Intent nextIntent() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && PERMISSIONS_DIALOG.equals(started.getAction()));
        return started;
    }

    /** The next screen the app starts (after the server answers), started from its intent. */
    public static Activity next() {
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = nextIntent()) != null);
        Activity started = Robolectric.buildActivity(classOf(next[0]), next[0]).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** The next [screen] the app starts, leaving aside other screens started meanwhile (the dashboard behind may start some). */
    public static Activity next(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextIntent()) != null && screen.getName().equals(next[0].getComponent().getClassName()));
        Activity started = Robolectric.buildActivity(screen, next[0]).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /**
     * Waits for the screen to show what [done] checks: the server's replies arrive on the main
     * looper, and each round also lets a frame pass, so lists lay out their new items.
     */
    public static void await(BooleanSupplier done) {
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
            return done.getAsBoolean();
        });
    }

    /** The purchase summary the app opens next, paid as [payOnSummary] pays it; the receipt screen. */
    public static Activity payNextSummary(String... shown) {
        return payOnSummary(next(PurchaseSummaryActivity.class), shown);
    }

    /**
     * Confirms the purchase summary [summary] with the transaction PIN (budi's, 123456) once it
     * shows its confirm button and the texts [shown]; the receipt screen that opens.
     */
    public static Activity payOnSummary(Activity summary, String... shown) {
        try {
            await(() -> summary.findViewById(R.id.confirm_btn).isShown() && texts(summary).containsAll(List.of(shown)));
        } catch (AssertionError timeout) {
            throw new AssertionError("The summary shows " + texts(summary), timeout);
        }
        summary.findViewById(R.id.confirm_btn).findViewById(R.id.button_view).performClick();
        Activity pin = next(PinTransactionActivity.class);
        type(pin, R.id.pin_edit_text, "123456");
        click(pin, R.id.pin_next_btn);
        Activity receipt = next(ReceiptTransactionActivity.class);
        await(() -> texts(receipt).contains(receipt.getString(R.string.transaction_successful)));
        return receipt;
    }

    /** The balance of the account [accountNo] of [userId] on the stand-in bank. */
    public static BigDecimal balance(String userId, String accountNo) {
        synchronized (StandIn.server().bank) {
            return StandIn.server().bank.customer(userId).account(accountNo).balance;
        }
    }

    /**
     * What [userId]'s accounts hold now; running the answer puts them back so (the balances, and
     * no account opened since), for the tests after one that buys with them on the shared bank.
     */
    public static Runnable accountsAsNow(String userId) {
        Bank.Customer customer = StandIn.server().bank.customer(userId);
        List<Bank.Account> accounts;
        List<BigDecimal> balances = new ArrayList<>();
        synchronized (StandIn.server().bank) {
            accounts = new ArrayList<>(customer.accounts);
            for (Bank.Account a : accounts) balances.add(a.balance);
        }
        return () -> {
            synchronized (StandIn.server().bank) {
                customer.accounts.retainAll(accounts);
                for (int i = 0; i < accounts.size(); i++) accounts.get(i).balance = balances.get(i);
            }
        };
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the screen shows, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts [view] (a dialog's window, say) shows, top to bottom. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        texts(view, texts);
        return texts;
    }

    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
