package com.brivevex.byon.ui.linkeddevice;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.data.session.SessionStore;
import com.brivevex.byon.ui.dashboard.DashboardActivity;
import com.brivevex.byon.ui.linkeddevice.confirmaccess.ConfirmAccessActivity;
import com.brivevex.byon.ui.linkeddevice.coolingperiod.CoolingPeriodActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import config.AppConfig;

/**
 * A second device of a customer whose primary device is on record (siti02's tablet): it waits for
 * the primary device's approval, then cools down before it may do everything; budi01's first phone
 * approves his second one.
 */
@RunWith(RobolectricTestRunner.class)
public class ByonLinkedDeviceTest {

    private Bank.Customer siti;
    private String deviceId;

    @Before
    public void start() {
        ByonStandIn.start();
        siti = StandIn.server().bank.customer("siti02");
        deviceId = new SessionStore(RuntimeEnvironment.getApplication()).getDeviceId();
    }

    @After
    public void forgetThisDevice() {
        synchronized (StandIn.server().bank) {
            siti.devices.removeIf(d -> d.id.equals(deviceId));
        }
    }

    @Test
    public void confirmAccessWaitsForThePrimaryDeviceThenOpensTheDashboard() {
        Activity confirm = ByonStandIn.login(ByonStandIn.preLogin(), "siti02", "siti5678", "654321");
        assertTrue(confirm instanceof ConfirmAccessActivity);
        assertTrue(texts(confirm).contains(confirm.getString(R.string.request_access_title)));

        click(confirm, R.id.detail_action_btn);
        String waiting = confirm.getString(R.string.request_access_message);
        ByonStandIn.await(() -> confirm.findViewById(R.id.detail_action_btn).isEnabled()
                && texts(confirm).stream().filter(waiting::equals).count() == 2);
        assertNull(ByonStandIn.nextIntent());
        assertFalse(confirm.isFinishing());

        synchronized (StandIn.server().bank) {
            siti.device(deviceId).status = "ACTIVE";
        }
        click(confirm, R.id.detail_action_btn);
        assertTrue(next() instanceof DashboardActivity);
    }

    /**
     * budi's first phone is his primary device; on a second phone his login waits until the first
     * one's login (biometric login turned on) confirms it, then goes on to the dashboard.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSecondPhoneWaitsForTheFirstOnesConfirmation() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        assertTrue(ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456") instanceof DashboardActivity);
        assertEquals("PRIMARY", budi.device(deviceId).level);

        Map<String, ?> firstPhone = ByonStandIn.usePhone(Map.of());
        ByonStandIn.start();
        String secondPhone = new SessionStore(RuntimeEnvironment.getApplication()).getDeviceId();
        Activity waiting = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        assertTrue(waiting instanceof ConfirmAccessActivity);
        click(waiting, R.id.detail_action_btn);
        String message = waiting.getString(R.string.request_access_message);
        ByonStandIn.await(() -> waiting.findViewById(R.id.detail_action_btn).isEnabled()
                && texts(waiting).stream().filter(message::equals).count() == 2);
        assertNull(ByonStandIn.nextIntent());
        assertEquals("PENDING", budi.device(secondPhone).status);
        String secondSession = AppConfig.INSTANCE.getSessionId();

        Map<String, ?> second = ByonStandIn.usePhone(firstPhone);
        ByonStandIn.start();
        Activity preLogin = ByonStandIn.preLogin();
        click(preLogin, R.id.login_btn);
        click(next(), R.id.biometric_on_btn);
        ByonStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity confirm = ByonStandIn.password(next(), "budi1234", "123456");
        assertTrue(confirm instanceof ConfirmAccessActivity);
        assertTrue(texts(confirm).contains(confirm.getString(R.string.confirm_access_message)));
        StandIn.assertInsideWindow("Confirm", confirm.findViewById(R.id.detail_action_btn));
        click(confirm, R.id.detail_action_btn);
        assertTrue(next() instanceof DashboardActivity);
        assertEquals("ACTIVE", budi.device(secondPhone).status);

        ByonStandIn.usePhone(second);
        AppConfig.INSTANCE.setSessionId(secondSession);
        click(waiting, R.id.detail_action_btn);
        assertTrue(next() instanceof DashboardActivity);
    }

    @Test
    public void aNewlyApprovedDeviceCoolsDownFirst() {
        Bank.Device device = new Bank.Device();
        device.id = deviceId;
        device.model = "Phone";
        device.level = "SECONDARY";
        device.status = "ACTIVE";
        device.bindDate = LocalDateTime.now().minusHours(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        synchronized (StandIn.server().bank) {
            siti.devices.add(device);
        }
        Activity cooling = ByonStandIn.login(ByonStandIn.preLogin(), "siti02", "siti5678", "654321");
        assertTrue(cooling instanceof CoolingPeriodActivity);
        assertTrue(cooling.getIntent().getIntExtra(".countDownRemain", 0) > 9 * 3600);
    }
}
