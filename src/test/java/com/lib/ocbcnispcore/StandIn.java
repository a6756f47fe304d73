package com.lib.ocbcnispcore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.brivevex.stubserver.StubServer;
import com.google.gson.internal.LinkedTreeMap;
import com.lib.external.CryptoRSA;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseModel;
import com.lib.ocbcnispcore.parameters.LoginParameter;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.service.LoginServices;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The stand-in server for the core tests, set as the app's server address, and what the HSM page
 * (hsm.html, a WebView script) does: fetch a random id and the bank's key and encrypt secrets
 * with them.
 */
public final class StandIn {
    private static StubServer server;

    /**
     * One server for the whole test run: classes such as the soft token's AppConstant keep the
     * service URLs they first read, so a later class can't move them to a new server.
     */
    public static void start() {
        if (server == null) {
            server = StubServer.start();
            // The bank's end-of-day cut-off (11.30 PM to 0.30 AM) refuses openings, breaks and
            // transfers as a bank does; a run that starts near it has the bank keep it at noon instead.
            int hour = java.time.LocalTime.now().getHour();
            if (hour >= 21 || hour < 3) {
                server.bank.cutOffStart = "11.30 AM";
                server.bank.cutOffEnd = "0.30 PM";
            }
        }
        System.setProperty(StubServer.URL_PROPERTY, server.url());
    }

    /** The running server (started if no test has yet), for tests that change the bank's data. */
    public static StubServer server() {
        start();
        return server;
    }

    /** The server stays up for the next test class (see start); its threads end with the run. */
    public static void stop() {
    }

    /** The page's report: "donehsm:" + {randomID, pString[, cString]}. */
    public static String hsmPage(String... secrets) {
        String randomID = (String) bankCall("getGeneratedRandumNumber").get("randomID");
        LinkedTreeMap key = bankCall("getXString");
        String[] encrypted = new String[secrets.length];
        for (int i = 0; i < secrets.length; i++) {
            try {
                encrypted[i] = CryptoRSA.encrypt(randomID + secrets[i], (String) key.get("exponent"), (String) key.get("modulus")).replace("\n", "");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return "donehsm:{\"randomID\":\"" + randomID + "\",\"pString\":\"" + encrypted[0] + "\""
                + (secrets.length > 1 ? ",\"cString\":\"" + encrypted[1] + "\"" : "") + "}";
    }

    /** Logs the user in through LoginServices, as the password screens do. */
    public static void login(String userId, String password) {
        LoginParameter parameter = new ObjectParser<>(LoginParameter.class).parsetToObject(hsmPage(password).substring("donehsm:".length()));
        parameter.setUserName(userId);
        AtomicBoolean done = new AtomicBoolean();
        LoginServices.login(RuntimeEnvironment.getApplication(), parameter, (valid, response) -> {
            assertTrue(response.getErrorDesc(), valid);
            StaticData.currentUser = response.getResponseBody().getUser();
            StaticData.loginResponse = response.getPlanResponse();
            done.set(true);
        });
        await(done::get);
    }

    private static LinkedTreeMap bankCall(String service) {
        AtomicReference<String> body = new AtomicReference<>();
        new AsyncHttpCall().post(RuntimeEnvironment.getApplication(), ONCoreHelper.getServiceUrl(service), "{}", false, false,
                (ok, text) -> body.set(text));
        await(() -> body.get() != null);
        BaseModel reply = new ObjectParser<>(BaseModel.class).parsetToObject(body.get());
        assertNotNull(body.get(), reply);
        return (LinkedTreeMap) reply.getResponseObject();
    }

    /**
     * What a user can see and tap of the view after the layout: shown, not 0 px in either size, and
     * inside its window (tests that check it run at a phone's size, w360dp-h640dp). The window is laid
     * out anew first: helpers that read a screen's texts lay it out on a taller one.
     */
    public static void assertInsideWindow(String what, View view) {
        view.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertTrue(what + " is not shown", view.isShown());
        assertTrue(what + " is " + view.getWidth() + "x" + view.getHeight() + " px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        assertTrue(what + " at " + at[0] + "," + at[1] + " (" + view.getWidth() + "x" + view.getHeight() + ") is outside the "
                        + window.getWidth() + "x" + window.getHeight() + " window",
                at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    /** The view scrolled to as a user swipes its screen (what scrolls around it brings it up), then inside its window. */
    public static void assertReachable(String what, View view) {
        view.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        assertInsideWindow(what, view);
    }

    /** Runs the main looper until the condition holds (the app's network replies arrive there). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the stand-in server");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
