package com.brivevex.vkyc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.brivevex.vkyc.R;
import com.brivevex.vkyc.constant.KycStaticData;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.eone.EOneModuleTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The video KYC call screen against the stand-in server's signalling socket, where a bank officer
 * takes the call: the customer registers, answers the officer's offer (the WebRTC stand-in makes
 * the SDP, no media flows), the call is recorded and shows the video; the customer's hang-up ends
 * it. A customer the bank doesn't know is refused and the call ends at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    /** The call screen routes every thread's uncaught exceptions to itself; later tests get theirs back. */
    @After
    public void handlerRestored() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Before
    public void permissionsGranted() {
        StandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.BLUETOOTH);
        KycStaticData.INSTANCE.setAfterLogin(false);
    }

    /** Each customer's call connects to an officer, is recorded as theirs, and ends when the customer hangs up. */
    @Test
    public void callConnectsToAnOfficerAndEndsWhenTheCustomerHangsUp() {
        for (String[] customer : new String[][]{{"CIF0001001", "kyc-guid-1001"}, {"CIF0001002", "kyc-guid-1002"}}) {
            KycStaticData.INSTANCE.setCif(customer[0]);
            KycStaticData.INSTANCE.setGuid(customer[1]);
            ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class).setup();
            CallActivity call = controller.get();
            // connected: the officer's offer answered, the call recorded and the video shown
            StandIn.await(() -> StandIn.server().bank.videoCallRecordings.stream().anyMatch(r -> r.startsWith(customer[0] + " ") && r.endsWith(customer[1] + "-client")));
            StandIn.await(() -> call.findViewById(R.id.rlWaiting).getVisibility() == View.GONE);
            assertEquals(View.GONE, call.findViewById(R.id.rlErrorPage).getVisibility());

            EOneModuleTest.tap(call, call.getString(R.string.vkyc_end_call));
            StandIn.await(call::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(call).getResultCode());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void callOfACustomerTheBankDoesNotKnowEnds() {
        KycStaticData.INSTANCE.setCif("CIF9999999");
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class).setup();
        CallActivity call = controller.get();
        StandIn.await(call::isFinishing);
        assertTrue(StandIn.server().bank.videoCallRecordings.stream().noneMatch(r -> r.startsWith("CIF9999999")));
        controller.pause().stop().destroy();
    }
}
