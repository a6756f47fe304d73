package com.norlanix.brivevex.eone.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivevex.stubserver.StubServer;
import com.norlanix.brivevex.eone.bean.request.RegisterWithResultBean;
import com.norlanix.brivevex.eone.bean.result.registration.PRegValidateEligibility;
import com.norlanix.brivevex.eone.util.ISubject;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** eone's SOAP client (MTOM request, XStream reply) against the stand-in server: the card holder check of registration. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationWsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    /** The app's servers back at the run's stand-in. */
    @AfterClass
    public static void stopServer() {
        server.stop();
        com.lib.ocbcnispcore.StandIn.start();
        InitialisationActivity.setupServers();
    }

    @Test
    public void eligibilityNeedsTheCardHoldersData() {
        System.setProperty(StubServer.URL_PROPERTY, server.url());
        InitialisationActivity.setupServers();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "5.2.0";
        ISubject.getInstance().ini(RuntimeEnvironment.getApplication(), "en");

        assertEquals("CIF0001003", eligibility("081377788899"));
        assertEquals("omni.E3702", eligibility("081200000000"));
    }

    private String eligibility(String phone) {
        RegisterWithResultBean bean = new RegisterWithResultBean();
        bean.setDebitCard("4617005555000013");
        bean.setPhoneNumber(phone);
        bean.setBirthday("21/02/1995");
        AtomicReference<String> out = new AtomicReference<>();
        new SetupWS().registrationValidateEligibilities(bean, new SimpleSoapResult<PRegValidateEligibility>(RuntimeEnvironment.getApplication()) {
            @Override
            public void taskEndResult(PRegValidateEligibility r) {
                out.set(r.getCif());
            }

            @Override
            public void taskEndServerError(PRegValidateEligibility r, boolean noError) {
                out.set(r.getObHeader().getStatusCode());
            }
        });
        long end = System.currentTimeMillis() + 20_000;
        while (out.get() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the stand-in server");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return out.get();
    }
}
