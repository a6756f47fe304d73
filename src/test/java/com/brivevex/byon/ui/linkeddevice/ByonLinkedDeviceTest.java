package com.brivevex.byon.ui.linkeddevice;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A second device of a customer whose primary device is on record (siti02's tablet): it waits for
 * the primary device's approval, then cools down before it may do everything.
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
