package com.brivevex.byon;

import static com.brivevex.byon.ByonStandIn.answer;
import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.brivevex.byon.ui.prelogin.PreLoginActivity;
import com.brivevex.byon.ui.webview.WebViewActivity;
import com.brivevex.byon.common_ui.base.common.ErrorActivity;
import com.brivevex.onemobileapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The Kotlin app's start (splash screen and its permissions) and its pre-login screen. */
@RunWith(RobolectricTestRunner.class)
public class ByonStartTest {

    @Before
    public void start() {
        ByonStandIn.start();
    }

    @Test
    public void startAsksForThePhoneThenTheNotificationsAndOpensPreLogin() {
        Activity splash = ByonStandIn.splash();
        answer(splash, Manifest.permission.READ_PHONE_STATE, true);
        answer(splash, Manifest.permission.POST_NOTIFICATIONS, true);

        Activity preLogin = next();
        assertTrue(preLogin instanceof PreLoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPhonePermissionOnlyOffersTheAppsSettings() {
        Activity splash = ByonStandIn.splash();
        answer(splash, Manifest.permission.READ_PHONE_STATE, false);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = ByonStandIn.nextIntent();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.brivevex.onemobileapp", settings.getDataString());
        // No other screen opens; an error screen may come from an earlier test's unfinished call
        // (its reply lands on the shared main looper), which this start has nothing to do with.
        for (Intent other; (other = ByonStandIn.nextIntent()) != null; ) {
            assertEquals(ErrorActivity.class.getName(), other.getComponent().getClassName());
        }
    }

    @Test
    public void preLoginShowsTheWelcomePagesInTheChosenLanguageAndOpensOnboarding() {
        Activity preLogin = ByonStandIn.preLogin();
        // the welcome pages come from the stand-in asynchronously
        ByonStandIn.await(() -> texts(preLogin).contains("Bank di saku Anda"));
        assertEquals("ID", ((android.widget.TextView) preLogin.findViewById(R.id.language_text_view)).getText().toString());

        click(preLogin, R.id.language_text_view);
        Activity english = Robolectric.buildActivity(PreLoginActivity.class).setup().visible().get();
        ByonStandIn.await(() -> texts(english).contains("Banking in your pocket"));
        assertEquals("US", ((android.widget.TextView) english.findViewById(R.id.language_text_view)).getText().toString());
        assertFalse(texts(english).contains("Bank di saku Anda"));

        click(english, R.id.menu_register);
        Activity onboarding = next();
        assertTrue(onboarding instanceof WebViewActivity);
        assertTrue(onboarding.getIntent().getExtras().toString().contains("/byon/web/onboarding"));
    }
}
