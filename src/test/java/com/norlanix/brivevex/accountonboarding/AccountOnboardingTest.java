package com.norlanix.brivevex.accountonboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.stubserver.StubServer;
import com.dortaria.greatbase_aob.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.accountonboarding.activity.ObLandingActivity;
import com.norlanix.brivevex.accountonboarding.activity.ObUnderDevelopmentActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObVerificationCodeActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.result.share.BridgeDataPassingBean;
import com.norlanix.brivevex.accountonboarding.callback.CallOnBoarding;
import com.norlanix.brivevex.accountonboarding.net.NetProperty;
import com.norlanix.brivevex.accountonboarding.uiController.UploadDocumentController;
import com.norlanix.brivevex.accountonboarding.uiController.YourInfoController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Account onboarding's jobs, from CallOnBoarding.goModule, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountOnboardingTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // what the app's start-up does with the onemobile.server.url setting
        NetProperty.getInstance().setAOBURL(server.url() + StubServer.ACCOUNT_ONBOARDING, server.url() + StubServer.STAFF,
                false, false, SHEServerType.PRO);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("aob-test-device");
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

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first view under root showing that text (a button or a link of a dialog, a field label). */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static View awaitText(Activity screen, String text) {
        View[] found = new View[1];
        await(() -> (found[0] = withText(screen.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    static BridgeDataPassingBean bridge(String productKey, String productCode, String blocked) {
        BridgeDataPassingBean bean = new BridgeDataPassingBean();
        bean.setStrModuleBlocking(blocked);
        bean.setOcrFlag(true);
        bean.setProductKey(productKey);
        bean.setProductCode(productCode);
        bean.setSubscriptionType("ONLINE");
        bean.setAccountType("S");
        return bean;
    }

    /** The shell opens the module with the product chosen; the landing screen checks the device. */
    static ObLandingActivity landing(BridgeDataPassingBean bean) {
        Activity shell = Robolectric.buildActivity(Activity.class).setup().get();
        CallOnBoarding.setLanguage(shell, "en");
        CallOnBoarding.goModule(shell, bean);
        return open(ObLandingActivity.class, shadowOf(shell).getNextStartedActivity());
    }

    /** From the landing screen to the first page of the application (your information). */
    static ShareUi1Activity yourInformation() {
        ObLandingActivity landing = landing(bridge("TANDA360_KEY", "TDA360", ""));
        awaitText(landing, "Prepare your documents");
        awaitText(landing, landing.getString(R.string.ob_dialog_continue)).performClick();
        Intent next = started(landing);
        assertTrue(next.getSerializableExtra("ui controller") instanceof YourInfoController);
        return open(ShareUi1Activity.class, next);
    }

    @Test
    public void landingPreparesTheApplicationAndOpensYourInformation() {
        ShareUi1Activity page = yourInformation();
        assertNotNull(withText(page.getWindow().getDecorView(), page.getString(R.string.ob_lbl_your_information)));
    }

    @Test
    public void blockedModuleOpensOnlyTheUnderDevelopmentScreen() {
        ObLandingActivity landing = landing(bridge("TANDA360_KEY", "TDA360", "XYZ,AOB"));
        assertEquals(ObUnderDevelopmentActivity.class.getName(), started(landing).getComponent().getClassName());
    }

    @Test
    public void applicantsPhoneIsVerifiedWithTheSmsCode() {
        ShareUi1Activity page = yourInformation();
        View root = page.getWindow().getDecorView();
        type(root, page.getString(R.string.ob_hint_enter_your_name), "Rina Wijaya");
        type(root, page.getString(R.string.ob_hint_enter_email_address), "rina@example.com");
        type(root, page.getString(R.string.ob_hint_enter_phone_number), "081234567890");
        withText(root, page.getString(R.string.btn_continue)).performClick();

        ObVerificationCodeActivity code = open(ObVerificationCodeActivity.class, started(page));
        EditText input = code.findViewById(R.id.gtvVerificationCode);
        input.setText("111111");
        code.findViewById(R.id.gobvContinue).performClick();
        awaitText(code, code.getString(R.string.ob_err_invalid_code));

        input.setText("123456");
        tap(code.findViewById(R.id.gobvContinue));
        Intent next = started(code);
        assertTrue(next.getSerializableExtra("ui controller") instanceof UploadDocumentController);
    }

    /** A tap a moment after the last one (the screens drop a second tap within 0.4 s). */
    static void tap(View view) {
        try {
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Types into the field whose hint is given. */
    static void type(View root, String hint, String text) {
        EditText field = findField(root, hint);
        assertNotNull(hint, field);
        field.setText(text);
    }

    static EditText findField(View root, String hint) {
        if (root instanceof EditText && ((EditText) root).getHint() != null && hint.contentEquals(((EditText) root).getHint()))
            return (EditText) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findField(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) return found;
            }
        return null;
    }
}
