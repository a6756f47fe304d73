package com.norlanix.brivevex.mbanking2.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.stubserver.StubServer;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.lib.external.CryptoRSA;
import com.lib.ocbcnispcore.model.BaseModel;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The host app opens the module the way its dashboard does: its own (REST) login, then
 * Fetch.loginOTPBinding signs the user in to the module's SOAP service, and CallMethods.goModule
 * opens the account overview, which lists the customer's accounts from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountOverviewTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        System.setProperty(StubServer.URL_PROPERTY, server.url());
        // What the host app's start-up does with the setting: the module's SOAP endpoint.
        InitialisationActivity.setupServers();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // the app's servers back at the run's stand-in
        com.lib.ocbcnispcore.StandIn.start();
        InitialisationActivity.setupServers();
    }

    @Test
    public void accountOverviewListsTheCustomersAccounts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<SPerformLogin> login = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        Fetch.loginOTPBinding(host, hostLogin("budi01", "budi1234"), "device-1", "", false,
                new SimpleSoapResult<SPerformLogin>(host) {
                    @Override
                    public void taskEndResult(SPerformLogin result) {
                        login.set(result);
                    }
                }, errors(error));
        await(() -> login.get() != null || error.get() != null);
        assertNull(error.get());

        CallMethods.goModule(host, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleAccountOverview, false, "IDR", "0"));
        Intent toLanding = shadowOf(host).getNextStartedActivity();
        LandingMBActivity landing = Robolectric.buildActivity(LandingMBActivity.class, toLanding).setup().get();
        Intent toOverview = shadowOf(landing).getNextStartedActivity();
        assertEquals(AccountViewActivity.class.getName(), toOverview.getComponent().getClassName());

        AccountViewActivity overview = Robolectric.buildActivity(AccountViewActivity.class, toOverview).setup().visible().get();
        RecyclerView accounts = overview.findViewById(R.id.rvAccountView);
        await(() -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() > 0);
        accounts.measure(0, 0);
        accounts.layout(0, 0, 1080, 4000);
        String shown = texts(accounts);
        assertTrue(shown, shown.contains("1001000011"));
        assertTrue(shown, shown.contains("1001000029"));
        // beside them, the rows offering what he can open in rupiah
        for (int offer : new int[]{R.string.mb2_oa_lbl_timeDepositNewTitle, R.string.mb2_oa_lbl_takaNewTitle, R.string.mb2_oa_lbl_td360NewTitle,
                R.string.mb2_oa_lbl_giroNewTitle})
            assertTrue(shown, shown.contains(overview.getString(offer)));
    }

    /**
     * A wrong host session is refused: the error reaches the host's handler, not the result.
     */
    @Test
    public void loginWithAnotherSessionIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject forged = JsonParser.parseString(hostLogin("budi01", "budi1234")).getAsJsonObject();
        forged.getAsJsonObject("DataParameter").getAsJsonObject("ResponseObject").addProperty("sessionId", "forged-session-00");
        AtomicReference<String> error = new AtomicReference<>();
        AtomicReference<SPerformLogin> login = new AtomicReference<>();
        Fetch.loginOTPBinding(host, forged.toString(), "device-1", "", false, new SimpleSoapResult<SPerformLogin>(host) {
            @Override
            public void taskEndResult(SPerformLogin result) {
                login.set(result);
            }
        }, errors(error));
        await(() -> error.get() != null);
        assertNull(login.get());
        assertTrue(error.get(), error.get().startsWith("server"));
    }

    private static Fetch.IFetchErrorHandler errors(AtomicReference<String> error) {
        return new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean body, boolean isShowError) {
                error.set("server " + body.getObHeader().getStatusCode());
            }

            @Override
            public void localError(SHENetErrorType errorType) {
                error.set("local " + errorType);
            }
        };
    }

    /**
     * The host's own login (its HSM page encrypts the password with the bank's key), and the
     * login response as the host hands it to the module.
     */
    private static String hostLogin(String user, String password) {
        LinkedTreeMap random = bankCall("getGeneratedRandumNumber", "{}");
        LinkedTreeMap key = bankCall("getXString", "{}");
        String randomID = (String) random.get("randomID");
        String pString;
        try {
            pString = CryptoRSA.encrypt(randomID + password, (String) key.get("exponent"), (String) key.get("modulus"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        JsonObject params = new JsonObject();
        params.addProperty("userName", user);
        params.addProperty("randomID", randomID);
        params.addProperty("pString", pString.replace("\n", ""));
        params.addProperty("deviceId", "device-1");
        params.addProperty("lang", "en");
        JsonObject reply = JsonParser.parseString(post("LogIn", params.toString())).getAsJsonObject();
        assertEquals("000000", reply.get("errorCode").getAsString());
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

    private static LinkedTreeMap bankCall(String service, String body) {
        BaseModel reply = new ObjectParser<>(BaseModel.class).parsetToObject(post(service, body));
        assertNotNull(reply);
        return (LinkedTreeMap) reply.getResponseObject();
    }

    private static String post(String service, String body) {
        AtomicReference<String> text = new AtomicReference<>();
        new AsyncHttpCall().post(RuntimeEnvironment.getApplication(), ONCoreHelper.getServiceUrl(service), body, false, false,
                (ok, reply) -> text.set(reply));
        await(() -> text.get() != null);
        return text.get();
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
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
