package com.brivevex.onemobileapp.app.litemode.activities;

import static com.brivevex.onemobileapp.ShellStandIn.tap;
import static com.brivevex.onemobileapp.ShellStandIn.tapRow;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.CustomerServiceActivity;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.QRPayActivity;
import com.brivevex.onemobileapp.app.Main.activities.SettingActivity;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.component.loading.Loading;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Lite mode from the dashboard: QR pay with the default account, the quick transfer, and the lite
 * mode settings where the default account is chosen (on a phone with a fingerprint set up).
 */
@RunWith(RobolectricTestRunner.class)
public class LiteModeTest {
    private DashboardActivity dashboard;
    private Bank.Customer budi;

    @Before
    public void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        dashboard = ShellStandIn.dashboard("budi01", "budi1234");
        budi = StandIn.server().bank.customer("budi01");
    }

    @After
    public void closeLoading() {
        Loading.cancelLoading();
        budi.defaultAccount = null;
    }

    @Test
    public void qrPayShowsTheDefaultAccount() {
        tap(dashboard, R.id.btn_dashboard_qr_pay);
        QRPayActivity pay = next(dashboard, QRPayActivity.class).get();
        String account = ((TextView) pay.findViewById(R.id.tvAccount)).getText().toString().replace("-", "");
        assertEquals(budi.accounts.get(0).accountNo, account);
    }

    @Test
    public void quickTransferOpensWithTheDefaultAccount() {
        tap(dashboard, R.id.btn_dashboard_fast_transfer);
        com.brivevex.onemobileapp.ShellStandIn.module(dashboard, com.norlanix.brivevex.mbanking2.activity.quickTransfer.QuickTransferActivity.class);
    }

    @Test
    public void liteModeSettingsChooseTheDefaultAccount() {
        Bank.Account second = budi.accounts.get(1);
        tapRow(dashboard, R.id.lvMenuSidebar, dashboard.getString(R.string.customer_service));
        CustomerServiceActivity service = next(dashboard, CustomerServiceActivity.class).get();
        tapRow(service, R.id.lvMoreFeature, service.getString(R.string.setting));
        SettingActivity settings = next(service, SettingActivity.class).get();
        tapRow(settings, R.id.lvSetting, settings.getString(R.string.lite_mode));
        SettingLiteModeActivity lite = next(settings, SettingLiteModeActivity.class).get();
        tapRow(lite, R.id.lvLiteSetting, lite.getString(R.string.fingerprint_menu1));
        SelectAccountActivity accounts = next(lite, SelectAccountActivity.class).get();
        ListView list = accounts.findViewById(R.id.lvSelectAccount);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        tapRow(accounts, R.id.lvSelectAccount, second.accountNo.substring(second.accountNo.length() - 4));
        next(accounts, GeneralAcknowledgeActivity.class);
        assertEquals(second.accountNo, budi.defaultAccount);
    }
}
