package com.brivevex.onemobileapp.app.Main.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispcore.config.StaticData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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

    /** A loading or a session timer left running would outlive this test's screens. */
    @After
    public void closeLoading() {
        Loading.cancelLoading();
        SessionTimer.getInstance().cancelSessionTimer();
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

        // back on the dashboard asks first; the customer confirms
        dashboard.onBackPressed();
        MBankingStandIn.clickText(dashboard, dashboard.getString(R.string.yes));
        StandIn.await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent restart = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(InitialisationActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("IS_FORCE_LOG_OUT", false));

        Robolectric.buildActivity(InitialisationActivity.class, restart).setup();
        assertNull(StaticData.currentUser);
    }

    /** The side menu's Logout, scrolled to on a phone: confirmed, the app starts again without a user. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sideMenuLogsOut() {
        DashboardActivity dashboard = ShellStandIn.dashboard("budi01", "budi1234");
        ShellStandIn.sideMenu(dashboard, dashboard.getString(R.string.logout));
        MBankingStandIn.clickText(dashboard, dashboard.getString(R.string.yes));
        StandIn.await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent restart = shadowOf(dashboard).getNextStartedActivity();
        assertTrue(restart.getBooleanExtra("IS_FORCE_LOG_OUT", false));
        Robolectric.buildActivity(InitialisationActivity.class, restart).setup();
        assertNull(StaticData.currentUser);
    }

    @Test
    public void anIdleSessionTimesOutAndStartsAgain() {
        DashboardActivity dashboard = ShellStandIn.dashboard("budi01", "budi1234");
        dashboard.createTimer();
        // what the session timer calls once the customer has been idle (nothing loading): the
        // warning, then time up
        StandIn.await(() -> !Loading.isShowingLoading());
        dashboard.onDialogCountTimer(60, true);
        dashboard.onDialogCountTimer(0, false);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && MBankingStandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(dashboard.getString(R.string.session_timeout)));
        MBankingStandIn.clickText(dashboard, dashboard.getString(R.string.ok_2));
        StandIn.await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent restart = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(InitialisationActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("IS_FORCE_LOG_OUT", false));
    }
}
