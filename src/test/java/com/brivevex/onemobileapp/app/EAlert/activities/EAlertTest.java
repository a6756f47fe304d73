package com.brivevex.onemobileapp.app.EAlert.activities;

import static com.brivevex.onemobileapp.ShellStandIn.tap;
import static com.brivevex.onemobileapp.ShellStandIn.tapRow;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.EAlert.models.Inbox;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.app.Main.activities.PushNotificationActivity;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.brivevex.onemobileapp.services.MyFirebaseMessagingService;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.google.firebase.messaging.RemoteMessage;
import com.lib.ocbcnispmodule.component.loading.Loading;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The dashboard's e-alert: the secure inbox (its first tab, a page at a time) and the account
 * notifications, each message opened; a push message's notification, opened on the landing.
 */
@RunWith(RobolectricTestRunner.class)
public class EAlertTest {
    private EAlertLandingActivity alerts;
    private Bank.Entry last;

    @Before
    public void openAlerts() {
        DashboardActivity dashboard = ShellStandIn.dashboard("budi01", "budi1234");
        List<Bank.Entry> history = StandIn.server().bank.customer("budi01").history;
        last = history.get(history.size() - 1);
        tap(dashboard, R.id.btnEAlert);
        alerts = next(dashboard, EAlertLandingActivity.class).get();
    }

    @After
    public void closeLoading() {
        Loading.cancelLoading();
    }

    @Test
    public void aNotificationOpensWithItsMessage() {
        ((ViewPager) alerts.findViewById(R.id.vPagerOneMobile)).setCurrentItem(1);
        ListView list = alerts.findViewById(R.id.lvNotification);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        tapRow(alerts, R.id.lvNotification, last.description);
        EAlertNotifDetailActivity detail = next(alerts, EAlertNotifDetailActivity.class).get();
        String message = ((TextView) detail.findViewById(R.id.tvMessage)).getText().toString();
        assertEquals(true, message.contains(last.description));
    }

    /**
     * The secure inbox, ten messages a page: scrolled to its end it holds every message once, with
     * no Delete (nothing deletes one) or empty-inbox text beside them; one opens.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSecureInboxPagesThroughEveryMessageOnce() {
        List<Bank.Entry> history = StandIn.server().bank.customer("budi01").history;
        int added = Math.max(0, 12 - history.size());
        for (int i = 0; i < added; i++) {
            Bank.Entry e = new Bank.Entry();
            e.accountNo = last.accountNo;
            e.date = "2024-02-0" + (i % 9 + 1) + " 10:00:00";
            e.description = "Coffee " + i;
            e.reference = "INBOX" + i;
            e.amount = java.math.BigDecimal.valueOf(-15000);
            history.add(0, e);
        }
        try {
            int messages = Math.min(20, history.size());
            ListView list = alerts.findViewById(R.id.lvSecureInbox);
            await(() -> list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0);
            java.util.List<String> ids = new java.util.ArrayList<>();
            await(() -> {
                list.setSelection(list.getAdapter().getCount() - 1);
                MBankingStandIn.laidOut(alerts);
                ids.clear();
                for (int i = 0; i < list.getAdapter().getCount(); i++)
                    if (list.getAdapter().getItem(i) instanceof Inbox) ids.add(((Inbox) list.getAdapter().getItem(i)).getId());
                return ids.size() >= messages;
            });
            MBankingStandIn.settle();
            assertEquals(ids.toString(), messages, new java.util.HashSet<>(ids).size());
            assertEquals(messages, ids.size());
            // nothing deletes a message: no Delete, and no "empty inbox" texts beside the messages
            assertTrue(!alerts.findViewById(R.id.btnDelete).isShown() && !alerts.findViewById(R.id.tvEmptyEAlertTitle).isShown());

            tapRow(alerts, R.id.lvSecureInbox, last.date);
            EAlertSecuredDetailActivity detail = next(alerts, EAlertSecuredDetailActivity.class).get();
            TextView message = detail.findViewById(R.id.tvMessage);
            await(() -> message.getText().toString().contains(last.description));
        } finally {
            history.subList(0, added).clear();
        }
    }

    /** A push message: its notification starts the app, whose landing shows the message. */
    @Test
    public void aPushMessageOpensOnTheLanding() {
        Bundle push = new Bundle();
        push.putString("message", "Your transfer of IDR 100,000 is done");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));

        Notification shown = shadowOf(alerts.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Your transfer of IDR 100,000 is done", shadowOf(shown).getContentText().toString());
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        InitialisationActivity start = Robolectric.buildActivity(InitialisationActivity.class, tapped).setup().get();
        LandingOneMobileActivity landing = next(start, LandingOneMobileActivity.class).get();
        PushNotificationActivity message = next(landing, PushNotificationActivity.class).get();
        assertEquals("Your transfer of IDR 100,000 is done", ((TextView) message.findViewById(R.id.tvMessage)).getText().toString());
    }
}
