package com.brivevex.vkyc.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.brivevex.vkyc.R;
import com.brivevex.vkyc.constant.KycStaticData;
import com.lib.ocbcnispcore.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The video KYC call screen. Video calls (WebRTC and the officers' video service) are plain
 * stand-ins, so the call can't be connected: the screen sets the call up (camera, peer connection,
 * signalling to the server the settings name), waits for an officer, and shows its error page
 * with "try again" when the video service doesn't answer.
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
        KycStaticData.INSTANCE.setCif("CIF0001001");
    }

    @Test
    public void callWithoutTheVideoServiceEndsOnTheErrorPage() {
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class).setup();
        CallActivity call = controller.get();
        View error = call.findViewById(R.id.rlErrorPage);
        StandIn.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, call.findViewById(R.id.rlWaiting).getVisibility());
        controller.pause().stop().destroy();
    }
}
