package com.brivevex.byon.ui.linkeddevice;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ByonStandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A second device of a customer whose primary device is on record (siti02's tablet): it waits for
 * the primary device's approval, then cools down before it may do everything; a primary device
 * (budi01's) approves a new one.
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

    /** budi's device, logged in before, turns biometric login on; logging in there confirms budi's new phone. */
    @Test
    public void thePrimaryDeviceConfirmsANewOne() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        Bank.Device phone = new Bank.Device();
        phone.id = "new-phone-9";
        phone.model = "Phone N9";
        phone.level = "SECONDARY";
        phone.status = "PENDING";
        phone.bindDate = "2026-01-02 10:00:00";
        synchronized (StandIn.server().bank) {
            budi.devices.add(phone);
        }
        new SessionStore(RuntimeEnvironment.getApplication()).bind("budi01");
        try {
            click(ByonStandIn.preLogin(), R.id.login_btn);
            click(next(), R.id.biometric_on_btn);
            ByonStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Activity login = next();
            type(login, R.id.password_edit_text, "budi1234");
            click(login, R.id.login_btn);
            Activity verification = next();
            Activity pin = next();
            type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            StandIn.await(verification::isFinishing);
            shadowOf(login).receiveResult(verification.getIntent(), Activity.RESULT_OK, null);
            Activity confirm = next();
            assertTrue(confirm instanceof ConfirmAccessActivity);
            assertTrue(texts(confirm).contains(confirm.getString(R.string.confirm_access_message)));
            assertEquals("PENDING", phone.status);

            click(confirm, R.id.detail_action_btn);
            assertTrue(next() instanceof DashboardActivity);
            assertEquals("ACTIVE", phone.status);
        } finally {
            synchronized (StandIn.server().bank) {
                budi.devices.remove(phone);
            }
        }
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
