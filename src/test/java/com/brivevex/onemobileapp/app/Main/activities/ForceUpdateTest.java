package com.brivevex.onemobileapp.app.Main.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/**
 * The version gate: a version below the bank's minimum must update; a newer version is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {
    private String minimum, latest;

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @After
    public void restoreVersions() {
        Loading.cancelLoading();
        if (minimum != null) StandIn.server().bank.minimumVersion = minimum;
        if (latest != null) StandIn.server().bank.latestVersion = latest;
    }

    @Test
    public void aVersionBelowTheMinimumMustUpdate() {
        minimum = StandIn.server().bank.minimumVersion;
        StandIn.server().bank.minimumVersion = "99.0.0";

        ForceUpdateActivity update = startUp(ForceUpdateActivity.class);
        assertEquals(View.GONE, update.findViewById(R.id.ibtnClose).getVisibility());
        assertEquals(StandIn.server().bank.latestVersion, ((TextView) update.findViewById(R.id.tvVersionValue)).getText().toString());
    }

    @Test
    public void aNewerVersionIsOfferedAndCanBeSkipped() {
        latest = StandIn.server().bank.latestVersion;
        StandIn.server().bank.latestVersion = "99.0.0";

        ForceUpdateActivity update = startUp(ForceUpdateActivity.class);
        assertEquals(View.VISIBLE, update.findViewById(R.id.ibtnClose).getVisibility());
        update.findViewById(R.id.ibtnClose).performClick();
        assertEquals(LandingOneMobileActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
    }

    /** The start-up, and the screen it opens after the bank's answer. */
    private static <T extends Activity> T startUp(Class<T> expected) {
        InitialisationActivity init = Robolectric.buildActivity(InitialisationActivity.class).setup().get();
        StandIn.await(() -> shadowOf(init).peekNextStartedActivity() != null);
        Intent intent = shadowOf(init).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
