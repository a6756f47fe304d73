package com.brivevex.vkyc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.services.MyFirebaseMessagingService;
import com.brivevex.vkyc.R;
import com.brivevex.vkyc.constant.KycStaticData;
import com.google.firebase.messaging.RemoteMessage;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.eone.EOneModuleTest;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The video KYC call, from the dashboard and from an officer's pushed call, against the stand-in
 * server's video KYC service and its signalling socket, where a bank officer takes the call: the
 * customer registers, the offer and answer are exchanged (the WebRTC stand-in makes the SDP, no
 * media flows), the call is recorded and shows the video; the customer's hang-up ends it. A
 * customer the bank doesn't know is refused and the call ends at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * The call screen routes every thread's uncaught exceptions to itself, and the dashboard listens
     * to every call screen and keeps its loading up until the call ends: later tests get theirs back.
     */
    @After
    public void handlerRestored() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        BaseCallActivity.setConnectionListener(null);
        com.lib.ocbcnispmodule.component.loading.Loading.cancelLoading();
    }

    @Before
    public void permissionsGranted() {
        StandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.BLUETOOTH);
        KycStaticData.INSTANCE.setAfterLogin(false);
    }

    /**
     * Each customer's call from the dashboard's video-KYC task: the bank gives the call its id and
     * opens its media for the customer; the officer takes it, the call is recorded as the
     * customer's under that id and shows the video; the customer's hang-up ends it and the
     * dashboard shows the account verified.
     */
    @Test
    public void callConnectsToAnOfficerAndEndsWhenTheCustomerHangsUp() {
        for (String[] customer : new String[][]{{"budi01", "budi1234"}, {"dewi03", "dewi2468"}}) {
            DashboardActivity dashboard = ShellStandIn.dashboard(customer[0], customer[1]);
            String cif = StandIn.server().bank.customer(customer[0]).cif;
            View task = dashboard.findViewById(com.brivevex.onemobileapp.R.id.rlKYC);
            StandIn.await(() -> task.getVisibility() == View.VISIBLE && task.hasOnClickListeners());
            ShellStandIn.tap(dashboard, com.brivevex.onemobileapp.R.id.rlKYC);
            MBankingStandIn.clickText(dashboard, dashboard.getString(com.brivevex.onemobileapp.R.string.one_mobile_vkyc_scheduler_vkyc_popup_call_button));
            Intent toCall = MBankingStandIn.started(dashboard, CallActivity.class);
            ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class, toCall).setup();
            CallActivity call = controller.get();
            String guid = KycStaticData.INSTANCE.getGuid();
            // connected: the officer's offer answered, the call recorded under its id and the video shown
            StandIn.await(() -> StandIn.server().bank.videoCallRecordings.stream().anyMatch(r -> r.startsWith(cif + " ") && r.endsWith(guid + "-client")));
            StandIn.await(() -> call.findViewById(R.id.rlWaiting).getVisibility() == View.GONE);
            assertEquals(View.GONE, call.findViewById(R.id.rlErrorPage).getVisibility());
            StandIn.await(() -> media(guid) != null);
            assertEquals(cif, media(guid).get("cif"));

            EOneModuleTest.tap(call, call.getString(R.string.vkyc_end_call));
            StandIn.await(call::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(call).getResultCode());
            shadowOf(dashboard).receiveResult(toCall, Activity.RESULT_OK, shadowOf(call).getResultIntent());
            // the verified alert among the dialogs shown (a later one may show above it)
            String verified = dashboard.getString(com.brivevex.onemobileapp.R.string.vkyc_account_verified);
            StandIn.await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d.isShowing() && MBankingStandIn.texts(d.getWindow().getDecorView()).contains(verified)));
            controller.pause().stop().destroy();
        }
    }

    /**
     * A connection error on any of the app's threads during a call (a reset socket) shows the
     * error page with its reconnect button, where the call would otherwise stay on its screen.
     */
    @Test
    public void aConnectionErrorDuringTheCallShowsTheErrorPage() {
        KycStaticData.INSTANCE.setCif(StandIn.server().bank.customer("budi01").cif);
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class).setup();
        CallActivity call = controller.get();
        StandIn.await(() -> call.findViewById(R.id.rlWaiting).getVisibility() == View.GONE);
        assertEquals(View.GONE, call.findViewById(R.id.rlErrorPage).getVisibility());
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread(), new java.io.IOException("Connection reset"));
        StandIn.await(() -> call.findViewById(R.id.rlErrorPage).getVisibility() == View.VISIBLE);
        controller.pause().stop().destroy();
    }

    /** The media the bank opened for the call with the id. */
    private static java.util.Map<String, String> media(String guid) {
        synchronized (StandIn.server().bank) {
            return StandIn.server().bank.videoCallMedia.values().stream().filter(m -> guid.equals(m.get("guid"))).findFirst().orElse(null);
        }
    }

    /**
     * An officer's call pushed to a phone where no one is logged in: the notification's Accept
     * starts the app, whose landing answers it. A customer the bank knows registers, calls the
     * officer back and is recorded under the push's call id; their hang-up ends it. A customer the
     * bank doesn't know is refused: the call ends at once and nothing is recorded.
     */
    @Test
    public void anOfficersCallIsAnsweredFromItsNotificationAndRefusedToAnUnknownCustomer() {
        for (String cif : new String[]{StandIn.server().bank.customer("dewi03").cif, "CIF9999999"}) {
            ShellStandIn.startUp();
            String guid = "G-" + cif + "-" + System.nanoTime();
            Bundle push = new Bundle();
            push.putString("module", "VIDEOKYC");
            push.putString("message", "A bank officer is calling you");
            push.putString("guid", guid);
            push.putString("agentName", "agent");
            push.putString("userId", cif);
            Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
            Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(100);
            assertEquals("Accept", shown.actions[1].title.toString());

            Intent accepted = shadowOf(shown.actions[1].actionIntent).getSavedIntent();
            InitialisationActivity start = Robolectric.buildActivity(InitialisationActivity.class, accepted).setup().get();
            LandingOneMobileActivity landing = MBankingStandIn.next(start, LandingOneMobileActivity.class).get();
            ActivityController<IncomingCallActivity> controller = MBankingStandIn.next(landing, IncomingCallActivity.class);
            IncomingCallActivity call = controller.get();
            if (cif.equals("CIF9999999")) {
                StandIn.await(call::isFinishing);
                assertTrue(StandIn.server().bank.videoCallRecordings.stream().noneMatch(r -> r.startsWith(cif)));
            } else {
                StandIn.await(() -> StandIn.server().bank.videoCallRecordings.contains(cif + " /opt/janus/share/janus/recordings/" + guid + "-client"));
                StandIn.await(() -> call.findViewById(R.id.rlWaiting).getVisibility() == View.GONE);
                assertEquals(View.GONE, call.findViewById(R.id.rlErrorPage).getVisibility());
                ShellStandIn.tap(call, R.id.btnEndCall);
                StandIn.await(call::isFinishing);
            }
            assertEquals(Activity.RESULT_OK, shadowOf(call).getResultCode());
            assertNull(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(100));
            controller.pause().stop().destroy();
        }
    }
}
