package com.brivevex.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.external.CryptoRSA;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseModel;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.parameters.LoginParameter;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.service.LoginServices;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * For tests of the modules that run after login: one stand-in server for the whole test run
 * (classes such as the soft token's AppConstant keep the service URLs they first read), and a
 * customer signed in through the core's login service, as the login screens leave it.
 */
public final class StandIn {
    private static StubServer server;

    private StandIn() {
    }

    public static synchronized String url() {
        if (server == null) {
            server = StubServer.start();
            System.setProperty(StubServer.URL_PROPERTY, server.url());
        }
        return server.url();
    }

    /** Logs the seeded customer in (the HSM page's encryption done here) and keeps the session. */
    public static void signIn(String userId, String password) {
        url();
        Context context = RuntimeEnvironment.getApplication();
        LinkedTreeMap random = call("getGeneratedRandumNumber");
        LinkedTreeMap key = call("getXString");
        LoginParameter params = new LoginParameter();
        params.setRandomID((String) random.get("randomID"));
        try {
            params.setPString(CryptoRSA.encrypt(random.get("randomID") + password, (String) key.get("exponent"), (String) key.get("modulus")).replace("\n", ""));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        params.setUserName(userId);
        AtomicReference<BaseResponse> reply = new AtomicReference<>();
        LoginServices.login(context, params, (ok, r) -> reply.set(r));
        await(() -> reply.get() != null);
        if (!"000000".equals(reply.get().getErrorCode())) throw new AssertionError("login refused: " + reply.get().getErrorDesc());
        StaticData.loginResponse = reply.get().getPlanResponse();
        StaticData.currentUser = reply.get().getResponseBody().getUser();
    }

    private static LinkedTreeMap call(String service) {
        AtomicReference<String> body = new AtomicReference<>();
        new AsyncHttpCall().post(RuntimeEnvironment.getApplication(), ONCoreHelper.getServiceUrl(service), "{}", false, false,
                (ok, text) -> body.set(text));
        await(() -> body.get() != null);
        return (LinkedTreeMap) new ObjectParser<>(BaseModel.class).parsetToObject(body.get()).getResponseObject();
    }

    /**
     * Runs the main looper until done (the server answers on other threads), its clock moving
     * with real time so that delayed steps run too.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
