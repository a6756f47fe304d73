package com.brivevex.onemobileapp.app.Main.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brivevex.onemobileapp.R;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispcore.config.StaticData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging out of the dashboard ends the session at the bank and starts the app again without a
 * user.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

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
    public void logoutEndsTheSessionAndStartsAgain() {
        // the start-up points the modules at the server
        InitialisationActivity startUp = Robolectric.buildActivity(InitialisationActivity.class).setup().get();
        StandIn.await(() -> shadowOf(startUp).getNextStartedActivity() != null);
        StandIn.login("budi01", "budi1234");

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView have = dashboard.findViewById(R.id.lvWhatYouHave);
        StandIn.await(() -> have.getAdapter() != null && have.getAdapter().getCount() > 0);

        dashboard.logout();
        StandIn.await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent restart = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(InitialisationActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("IS_FORCE_LOG_OUT", false));

        Robolectric.buildActivity(InitialisationActivity.class, restart).setup();
        assertNull(StaticData.currentUser);
    }
}
