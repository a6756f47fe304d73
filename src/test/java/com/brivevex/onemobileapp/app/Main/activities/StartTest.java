package com.brivevex.onemobileapp.app.Main.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.component.loading.Loading;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The Java app's start: the splash hands over to the start-up, which asks the bank about this app
 * and device and opens the landing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    /** A loading left open would outlive this test's screens. */
    @After
    public void closeLoading() {
        Loading.cancelLoading();
    }

    @Test
    public void splashStartsUpToTheLandingScreen() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent toInit = shadowOf(splash).getNextStartedActivity();
        assertEquals(InitialisationActivity.class.getName(), toInit.getComponent().getClassName());

        InitialisationActivity init = Robolectric.buildActivity(InitialisationActivity.class, toInit).setup().get();
        StandIn.await(() -> shadowOf(init).peekNextStartedActivity() != null);
        Intent toLanding = shadowOf(init).getNextStartedActivity();
        assertEquals(LandingOneMobileActivity.class.getName(), toLanding.getComponent().getClassName());

        LandingOneMobileActivity landing = Robolectric.buildActivity(LandingOneMobileActivity.class, toLanding).setup().get();
        assertEquals(View.VISIBLE, landing.findViewById(R.id.llActiveLogin).getVisibility());
        assertEquals(landing.getString(R.string.welcome_to), ((TextView) landing.findViewById(R.id.tvWelcomeBack)).getText().toString());
    }

    /** The user leaves the splash (back) before its hand-off: the app opens nothing after it. */
    @Test
    public void leavingTheSplashOpensNothing() {
        org.robolectric.android.controller.ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash.get().finish();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }
}
