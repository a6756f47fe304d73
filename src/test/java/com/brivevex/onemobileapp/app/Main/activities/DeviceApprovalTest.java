package com.brivevex.onemobileapp.app.Main.activities;

import static com.brivevex.onemobileapp.ShellStandIn.tap;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.component.loading.Loading;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tablet waits for this phone's approval: the dashboard asks, and the customer approves it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceApprovalTest {

    @After
    public void closeLoading() {
        Loading.cancelLoading();
        StandIn.server().bank.customer("budi01").devices.clear();
    }

    @Test
    public void aPendingTabletIsApprovedFromTheDashboard() {
        ShellStandIn.startUp();
        StandIn.login("budi01", "budi1234");
        Bank.Device tablet = new Bank.Device();
        tablet.id = "tablet-1";
        tablet.model = "Tablet S1";
        tablet.os = "Android 14";
        tablet.level = "SECONDARY";
        tablet.status = "PENDING";
        tablet.bindDate = "2024-01-15 09:30:00";
        StandIn.server().bank.customer("budi01").devices.add(tablet);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        BindingApprovalActivity approval = next(dashboard, BindingApprovalActivity.class).get();
        String asked = ((TextView) approval.findViewById(R.id.tvDescription)).getText().toString();
        assertTrue(asked, asked.contains("Tablet S1"));
        tap(approval, R.id.btnYes);
        await(() -> "ACTIVE".equals(tablet.status));
        assertEquals("ACTIVE", tablet.status);
    }
}
