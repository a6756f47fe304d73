package com.lib.ocbcnispmodule.activity.revamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.external.CryptoRSA;
import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseModel;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.parameters.LoginParameter;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.service.LoginServices;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.lib.ocbcnispmodule.component.passcode.Passcode;
import com.lib.ocbcnispmodule.component.ui.CNEditText;
import com.brivevex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Login through the module's password screens against the stand-in server. The tests do the
 * work of the HSM page (a WebView script): fetch a random id and the bank's key, encrypt the
 * password with them, and report "donehsm:" + result to the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static StubServer server;
    private final AtomicReference<String> outcome = new AtomicReference<>();
    private final AtomicReference<BaseResponse> response = new AtomicReference<>();

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        System.setProperty(StubServer.URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(StubServer.URL_PROPERTY);
        server.stop();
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

        await(() -> outcome.get() != null);
        assertEquals("success", outcome.get());
        assertEquals("CIF0001001", response.get().getResponseBody().getUser().getCif());
        assertEquals(16, StaticData.currentUser.getSessionId().length());
    }

    @Test
    public void wrongPasswordIsShownAndThePinCleared() {
        PinPasswordActivity screen = Robolectric.buildActivity(PinPasswordActivity.class).setup().get();
        Passcode pin = screen.findViewById(R.id.pcPassword);
        pin.setText("123456");
        hsmPage(screen.findViewById(R.id.wvLogin), "123456");

        TextView error = screen.findViewById(R.id.tvErrorPassword);
        await(() -> error.getText().length() > 0);
        assertEquals("Invalid user ID or password", error.getText().toString());
        assertEquals("", pin.getText().toString());
        assertNull(outcome.get());
        assertNull(StaticData.currentUser);
    }

    /**
     * Signed calls carry SHA-256(body + session id): logout with the real session passes, with
     * another session the bank refuses it and the app reports its own "999" error.
     */
    @Test
    public void signedRequestsNeedTheSession() {
        OldPasswordActivity screen = Robolectric.buildActivity(OldPasswordActivity.class).setup().get();
        ((CNEditText) screen.findViewById(R.id.etPassword)).getEditText().setText("budi1234");
        screen.findViewById(R.id.btnConfirm).performClick();
        hsmPage(screen.findViewById(R.id.wvLogin), "budi1234");
        await(() -> "success".equals(outcome.get()));

        String session = StaticData.currentUser.getSessionId();
        StaticData.currentUser.setSessionId("forged-session-id");
        assertFalse(logout().getKey());
        assertEquals("999", response.get().getErrorCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_try_again_later), response.get().getErrorDesc());

        StaticData.currentUser.setSessionId(session);
        assertTrue(logout().getKey());
    }

    private java.util.Map.Entry<Boolean, BaseResponse> logout() {
        AtomicReference<java.util.Map.Entry<Boolean, BaseResponse>> result = new AtomicReference<>();
        LoginServices.logout(RuntimeEnvironment.getApplication(), new LoginParameter(), (valid, r) -> {
            response.set(r);
            result.set(new java.util.AbstractMap.SimpleEntry<>(valid, r));
        });
        await(() -> result.get() != null);
        return result.get();
    }

    /** What hsm.html does once the screen has loaded it. */
    private void hsmPage(WebView page, String password) {
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        assertEquals("file:///android_asset/HSM/hsm.html", shadowOf(page).getLastLoadedUrl());
        LinkedTreeMap random = bankCall("getGeneratedRandumNumber");
        LinkedTreeMap key = bankCall("getXString");
        String randomID = (String) random.get("randomID");
        String pString;
        try {
            pString = CryptoRSA.encrypt(randomID + password, (String) key.get("exponent"), (String) key.get("modulus"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        client.onPageFinished(page, "donehsm:{\"randomID\":\"" + randomID + "\",\"pString\":\"" + pString.replace("\n", "") + "\"}");
    }

    private LinkedTreeMap bankCall(String service) {
        AtomicReference<String> body = new AtomicReference<>();
        new AsyncHttpCall().post(RuntimeEnvironment.getApplication(), ONCoreHelper.getServiceUrl(service), "{}", false, false,
                (ok, text) -> body.set(text));
        await(() -> body.get() != null);
        BaseModel reply = new ObjectParser<>(BaseModel.class).parsetToObject(body.get());
        assertNotNull(body.get(), reply);
        return (LinkedTreeMap) reply.getResponseObject();
    }

    private static void await(BooleanSupplier done) {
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
