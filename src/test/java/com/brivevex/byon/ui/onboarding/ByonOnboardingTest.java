package com.brivevex.byon.ui.onboarding;

import static com.brivevex.byon.ByonStandIn.answer;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.ui.prelogin.PreLoginActivity;
import com.brivevex.byon.ui.splashscreen.SplashScreenActivity;
import com.brivevex.onemobileapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new customer's onboarding, from the app link that opens it on a device not bound yet. */
@RunWith(RobolectricTestRunner.class)
public class ByonOnboardingTest {

    @Before
    public void start() {
        ByonStandIn.start();
    }

    @Test
    public void onboardingLinkOffersTheBanksProducts() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("byon://onboarding"));
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, link).setup().visible().get();
        answer(splash, Manifest.permission.READ_PHONE_STATE, true);
        answer(splash, Manifest.permission.POST_NOTIFICATIONS, true);
        Activity preLogin = next();
        assertTrue(preLogin instanceof PreLoginActivity);

        Activity onboarding = next();
        assertTrue(onboarding instanceof OnboardingActivity);
        ByonStandIn.await(() -> texts(onboarding).contains("Nyala Digital Savings"));
        // The sticky apply button waits until the featured one has scrolled away.
        assertFalse(onboarding.findViewById(R.id.apply_featured_product_sticky_button).isShown());
    }
}
