package com.norlanix.brivevex.mbanking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The module as the host app opens it, for the module's tests: the stand-in server (core's
 * StandIn, one for the run) as the module's SOAP endpoint, the host's login handed to the module
 * (Fetch.loginOTPBinding), CallMethods.goModule through LandingMBActivity, and the screens each
 * started in turn, as the user goes through them.
 */
public final class MBankingStandIn {

    private MBankingStandIn() {
    }

    /** The customer logs in to the host app, which signs the module's session in as its dashboard does. */
    /**
     * Leaves the customer [userId] only the accounts the bank was seeded with (other programs' tests
     * open more on the shared stand-in), at their seeded balances (other tests pay into them), and
     * no Taka plan kept, until the returned action puts the others back, and the seeded ones'
     * balances as they were.
     */
    public static Runnable seededAccountsOnly(String userId) {
        StandIn.start();
        com.brivevex.stubserver.Bank bank = StandIn.server().bank;
        java.util.Map<String, java.math.BigDecimal> seeded = new java.util.HashMap<>();
        for (com.brivevex.stubserver.Bank.Account a : com.brivevex.stubserver.Bank.seeded().customer(userId).accounts) seeded.put(a.accountNo, a.balance);
        com.brivevex.stubserver.Bank.Customer customer = bank.customer(userId);
        java.util.List<com.brivevex.stubserver.Bank.Account> opened = new java.util.ArrayList<>();
        java.util.Map<com.brivevex.stubserver.Bank.Account, java.math.BigDecimal> balances = new java.util.HashMap<>();
        synchronized (bank) {
            for (com.brivevex.stubserver.Bank.Account a : customer.accounts)
                if (!seeded.containsKey(a.accountNo)) opened.add(a);
                else {
                    balances.put(a, a.balance);
                    a.balance = seeded.get(a.accountNo);
                }
            customer.accounts.removeAll(opened);
            customer.takaPlan = null;
        }
        return () -> {
            synchronized (bank) {
                customer.accounts.removeIf(a -> !seeded.containsKey(a.accountNo));
                customer.accounts.addAll(opened);
                balances.forEach((a, balance) -> a.balance = balance);
            }
        };
    }

    public static void login(String user, String password) {
        // a loading indicator an earlier test left open would keep this test's from showing
        com.norlanix.brivevex.mbanking2.util.Loading.cancelLoading();
        com.brivevex.onemobileapp.ShellStandIn.forgetLastTap();
        StandIn.start();
        InitialisationActivity.setupServers();
        // the host's login on this phone, which holds no soft token: SMS codes confirm transactions
        com.lib.ocbcnispcore.config.StaticData.transactionUse = "SMS";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<SPerformLogin> login = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        Fetch.loginOTPBinding(host, hostLogin(user, password), "device-1", "", false, new SimpleSoapResult<SPerformLogin>(host) {
            @Override
            public void taskEndResult(SPerformLogin result) {
                login.set(result);
            }
        }, new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean body, boolean isShowError) {
                error.set(body.getObHeader().getStatusCode());
            }

            @Override
            public void localError(SHENetErrorType errorType) {
                error.set(String.valueOf(errorType));
            }
        });
        await(() -> login.get() != null || error.get() != null);
        assertNull(error.get());
    }

    /** The host's login (its HSM page encrypts the password): its user, and the login as the host hands it to the module. */
    private static String hostLogin(String user, String password) {
        JsonObject params = JsonParser.parseString(StandIn.hsmPage(password).substring("donehsm:".length())).getAsJsonObject();
        params.addProperty("userName", user);
        params.addProperty("deviceId", "device-1");
        params.addProperty("lang", "en");
        AtomicReference<String> text = new AtomicReference<>();
        new AsyncHttpCall().post(RuntimeEnvironment.getApplication(), ONCoreHelper.getServiceUrl("LogIn"), params.toString(), false, false,
                (ok, reply) -> text.set(reply));
        await(() -> text.get() != null);
        JsonObject reply = JsonParser.parseString(text.get()).getAsJsonObject();
        assertEquals("000000", reply.get("errorCode").getAsString());
        com.lib.ocbcnispcore.config.StaticData.currentUser = new com.google.gson.Gson().fromJson(reply.get("responseObject"), com.lib.ocbcnispcore.domain.User.class);
        JsonObject dataParameter = new JsonObject();
        dataParameter.add("ResponseObject", reply.get("responseObject"));
        dataParameter.add("Parameters", params);
        JsonObject config = new JsonObject();
        config.addProperty("AppName", "MBanking");
        JsonObject loginResponse = new JsonObject();
        loginResponse.add("Config", config);
        loginResponse.add("DataParameter", dataParameter);
        return loginResponse.toString();
    }

    /** Opens a module as the host's menus do; gives its first screen, set up and shown. */
    public static <T extends Activity> ActivityController<T> open(AccDataPassingBean.MBModules module, Class<T> firstScreen) {
        return open(AccDataPassingBean.newInstance(module), firstScreen);
    }

    /** Opens a module with what the host hands it (the overview's currency, say). */
    public static <T extends Activity> ActivityController<T> open(AccDataPassingBean bean, Class<T> firstScreen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CallMethods.goModule(host, bean);
        LandingMBActivity landing = Robolectric.buildActivity(LandingMBActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        return next(landing, firstScreen);
    }

    /** The screen the given one started last (after its server calls came back), set up and shown. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().visible();
    }

    /** What the given screen started to open that screen (e.g. to bring back one that is open). */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null) started.set(i);
            return started.get() != null && started.get().getComponent().getClassName().equals(screen.getName());
        });
        return started.get();
    }

    /** The camera the screen opened takes its picture (as the camera hands it over when the shutter is pressed), which the screen gets back. */
    public static <T extends Activity> void photograph(Activity screen, Class<T> camera, java.util.function.BiConsumer<T, android.graphics.Bitmap> shutter) {
        Intent opened = started(screen, camera);
        T shot = Robolectric.buildActivity(camera, opened).setup().get();
        shutter.accept(shot, android.graphics.Bitmap.createBitmap(1280, 800, android.graphics.Bitmap.Config.ARGB_8888));
        await(shot::isFinishing);
        shadowOf(screen).receiveResult(opened, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
    }

    /** The gallery screen the screen opened hands back the picture picked from the phone's gallery, which the screen gets back. */
    public static void fromGallery(Activity screen, Class<? extends Activity> gallery) {
        Intent opened = started(screen, gallery);
        Activity shown = Robolectric.buildActivity(gallery, opened).setup().get();
        Intent pick = shadowOf(shown).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File picture = new java.io.File(shown.getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(640, 400, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(shown).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        await(shown::isFinishing);
        shadowOf(screen).receiveResult(opened, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
    }

    /** Clicks a view and lets the main looper run what it started. */
    public static void click(Activity screen, int id) {
        View v = screen.findViewById(id);
        assertNotNull(screen.getResources().getResourceEntryName(id), v);
        assertTrue(v.performClick());
        await(() -> true);
    }

    /** Clicks the row (the nearest clickable view) that shows the text, on the screen or a dialog it shows. */
    public static void clickText(Activity screen, String text) {
        AtomicReference<View> shown = new AtomicReference<>();
        try {
            await(() -> {
                shown.set(find(laidOut(screen), text));
                for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                    if (shown.get() == null && d.isShowing()) shown.set(find(d.getWindow().getDecorView(), text));
                return shown.get() != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no view shows " + text + " in\n" + texts(screen));
        }
        View v = shown.get();
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(v.performClick());
        await(() -> true);
    }

    /** Picks the entry that shows the text from the list the screen popped up last (a PopupMenu, a drop-down). */
    public static void choose(String text) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no list popped up", popup);
        android.widget.ListView list = (android.widget.ListView) find(popup.getContentView(), android.widget.ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                await(() -> true);
                return;
            }
        throw new AssertionError("the list shows no " + text);
    }

    /** Clicks the button that shows the drawable (a top bar's icon, say). */
    public static void clickImage(Activity screen, int drawable) {
        clickImage(screen.getWindow().getDecorView(), drawable);
    }

    /** Clicks the first image in that part of a screen showing that drawable (the nearest clickable view). */
    public static void clickImage(View part, int drawable) {
        View v = findImage(part, drawable);
        assertNotNull(part.getResources().getResourceEntryName(drawable), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(v.performClick());
        await(() -> true);
    }

    private static View findImage(View view, int drawable) {
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null
                && shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId() == drawable) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findImage(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) return found;
            }
        return null;
    }

    /** The first view of that type in the view's tree (the view itself included), or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        return type.cast(find(view, type));
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Runs the main looper, its clock going on (the screens post delayed steps), until the
     * condition holds; the server's replies arrive there.
     */
    public static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        do {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the stand-in server");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!done.getAsBoolean());
    }

    /**
     * Picks the bank's first region on a form's four address levels (province, regency, district,
     * village; each opens the search screen with the names the bank gives), then waits for the
     * postal code the bank gives it in the field.
     */
    public static void pickRegion(Activity form, int[] levels, int postalCode) {
        com.brivevex.stubserver.Bank.Region region = StandIn.server().bank.regions.get(0);
        String[] names = {region.province, region.kabupaten, region.kecamatan, region.kelurahan};
        for (int i = 0; i < levels.length; i++) {
            click(form, levels[i]);
            settle();
            org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(form).getNextStartedActivityForResult();
            shadowOf(form).receiveResult(search.intent, Activity.RESULT_OK,
                    new Intent().putExtra("key search result", (java.io.Serializable) new com.norlanix.brivevex.mbanking2.bean.result.MapPojo(String.valueOf(i), names[i])));
        }
        await(() -> ((com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout) form.findViewById(postalCode)).getContentInput().length() > 0);
    }

    /** The account's balance, as the module's own list of accounts to pay from shows it (all of them: null). */
    public static double balance(android.app.Activity screen, String accountNo) {
        AtomicReference<com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList> accounts = new AtomicReference<>();
        new com.norlanix.brivevex.mbanking2.activity.payment.BaseBillPymtActivity.FetchSOF(screen) {
            @Override
            public void result(com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList list) {
                accounts.set(list);
            }
        };
        await(() -> accounts.get() != null);
        double all = 0;
        for (com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc a : accounts.get().getObAccountList()) {
            double balance = Double.parseDouble(a.getAvailableBalances().replace(",", ""));
            if (a.getAccountNumber().equals(accountNo)) return balance;
            all += balance;
        }
        if (accountNo == null) return all;
        throw new AssertionError(accountNo);
    }

    /** The text of the alert the screen shows (once the server has answered), other than the loading one. */
    public static String alert() {
        AtomicReference<String> text = new AtomicReference<>();
        await(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (d.isShowing() && !(d instanceof android.app.ProgressDialog)) text.set(texts(d.getWindow().getDecorView()));
            return text.get() != null;
        });
        return text.get();
    }

    /**
     * A merchant's QR code as a shop shows it (EMVCo: tag, two-digit length, value, CRC-16 last);
     * amount null for a code without an amount; a merchant id (NMID) given, the code names it too.
     */
    public static String merchantQr(String merchant, String city, String amount, String... nmid) {
        String qr = "000201" + tlv("01", amount == null ? "11" : "12") + tlv("26", tlv("00", "ID.CO.QRIS.WWW") + tlv("01", "936000140000012345"))
                + (nmid.length == 0 ? "" : tlv("51", tlv("00", "ID.CO.QRIS.WWW") + tlv("02", nmid[0])))
                + tlv("52", "5411") + tlv("53", "360") + (amount == null ? "" : tlv("54", amount)) + tlv("58", "ID")
                + tlv("59", merchant) + tlv("60", city) + "6304";
        int crc = 0xFFFF;
        for (byte b : qr.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return qr + String.format("%04X", crc & 0xFFFF);
    }

    private static String tlv(String tag, String value) {
        return tag + String.format("%02d", value.length()) + value;
    }

    /** Waits until the screen's loading indicator is gone (its server calls have come back). */
    public static void settle() {
        await(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (d.isShowing() && d instanceof android.app.ProgressDialog) return false;
            return true;
        });
    }

    /** Every text a view shows, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    public static String texts(Activity screen) {
        return texts(laidOut(screen));
    }

    /** The screen's views laid out on a tall window, so that every row of its lists is there. */
    public static View laidOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return root;
    }
}
