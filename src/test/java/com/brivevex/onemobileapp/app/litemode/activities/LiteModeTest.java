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
import android.content.Intent;
import android.net.Uri;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.CustomerServiceActivity;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.app.Main.activities.QRPayActivity;
import com.brivevex.onemobileapp.app.Main.activities.SettingActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.config.StaticData;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.activity.quickTransfer.QuickTransferActivity;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.component.loading.Loading;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Lite mode from the dashboard: QR pay with the default account, a request paid through its shared
 * link, and the lite mode settings where the default account is chosen (on a phone with a
 * fingerprint set up).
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
        budi.devices.clear();
        StaticDataApp.goToQuickTransfer = false;
    }

    /** QR pay shows the default account; its close shows its picture and leads back to the dashboard. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void qrPayShowsTheDefaultAccount() {
        tap(dashboard, R.id.btn_dashboard_qr_pay);
        QRPayActivity pay = next(dashboard, QRPayActivity.class).get();
        String account = ((TextView) pay.findViewById(R.id.tvAccount)).getText().toString().replace("-", "");
        assertEquals(budi.accounts.get(0).accountNo, account);
        android.widget.ImageView close = pay.findViewById(R.id.btnClose);
        StandIn.assertInsideWindow("QR pay's close", close);
        assertTrue(close.getDrawable() != null);
        tap(pay, R.id.btnClose);
        assertTrue(pay.isFinishing());
        MBankingStandIn.started(pay, DashboardActivity.class);
    }

    /**
     * A request by link: Dewi asks for an amount from the quick transfer's request tab and shares
     * the shortened link; opened on Budi's phone it logs him in (binding the phone) and pays Dewi's
     * default account after the SMS code, the receipt showing the transfer. A second request is
     * paid on the bound phone, Dewi saved as a recipient; one above Budi's balance is refused.
     */
    @Test
    public void aRequestIsPaidThroughItsSharedLink() {
        Bank.Customer dewi = StandIn.server().bank.customer("dewi03");
        Bank.Account to = dewi.accounts.get(0), from = budi.accounts.get(0);
        BigDecimal toBefore = to.balance, fromBefore = from.balance, amount = new BigDecimal(150000), second = new BigDecimal(275000);
        String receipt = pay(openOnBudisPhone(requestLink(amount), false), dewi, null);
        assertTrue(receipt, receipt.contains(dewi.name) && receipt.contains(budi.history.get(budi.history.size() - 1).reference));
        assertEquals(0, fromBefore.subtract(amount).compareTo(from.balance));
        assertEquals(0, toBefore.add(amount).compareTo(to.balance));

        receipt = pay(openOnBudisPhone(requestLink(second), true), dewi, "Dewi lite");
        assertTrue(receipt, receipt.contains(dewi.name + " is saved"));
        assertTrue(budi.recipients.removeIf(r -> r.accountNo.equals(to.accountNo) && r.nickname.equals("Dewi lite")));
        assertEquals(0, fromBefore.subtract(amount).subtract(second).compareTo(from.balance));
        assertEquals(0, toBefore.add(amount).add(second).compareTo(to.balance));

        FundTransferActivity again = openOnBudisPhone(requestLink(from.balance.add(new BigDecimal(1000000))), true);
        await(() -> MBankingStandIn.texts(again).contains(dewi.name));
        // the soft token's prompt of the dashboard behind (a device without the token) is closed first
        org.robolectric.shadows.ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        tap(again, R.id.btnTransfer);
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains("Insufficient"));
        assertEquals(0, fromBefore.subtract(amount).subtract(second).compareTo(from.balance));
    }

    /** Pays the request shown (saving its recipient under the name given, if any) with the SMS code; what the receipt shows. */
    private static String pay(FundTransferActivity pay, Bank.Customer to, String saveAs) {
        await(() -> MBankingStandIn.texts(pay).contains(to.name));
        org.robolectric.shadows.ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        if (saveAs != null) {
            ((android.widget.CheckBox) pay.findViewById(R.id.cbSaveBene)).setChecked(true);
            ((EditText) pay.findViewById(R.id.ertInputAlias)).setText(saveAs);
        }
        tap(pay, R.id.btnTransfer);
        ShellStandIn.smsCode(pay);
        return MBankingStandIn.texts(next(pay, FundTransferAcknowledgeActivity.class).get());
    }

    /**
     * The link opened on Budi's phone, the app not running (no fingerprint set up): the start-up,
     * the landing's login (binding the phone, or the password on the bound one), the payment screen.
     */
    private static FundTransferActivity openOnBudisPhone(String link, boolean bound) {
        StaticData.currentUser = null;
        StaticDataApp.isFinishInit = false;
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(false);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), ForwardActivity.class);
        InitialisationActivity start = next(Robolectric.buildActivity(ForwardActivity.class, view).setup().get(), InitialisationActivity.class).get();
        LandingOneMobileActivity landing = next(start, LandingOneMobileActivity.class).get();
        if (bound) ShellStandIn.enterPassword(ShellStandIn.started(landing, OldPasswordActivity.class), "budi1234");
        else ShellStandIn.bindingLogin(landing, "budi01", "budi1234");
        return next(landing, FundTransferActivity.class).get();
    }

    /** Dewi's request from the quick transfer's request tab: the link her share offers, the shortened one resolved. */
    private static String requestLink(BigDecimal amount) {
        DashboardActivity dewi = ShellStandIn.dashboard("dewi03", "dewi2468");
        tap(dewi, R.id.btn_dashboard_fast_transfer);
        QuickTransferActivity request = ShellStandIn.module(dewi, QuickTransferActivity.class);
        MBankingStandIn.settle();
        MBankingStandIn.clickText(request, request.getString(R.string.quick_transfer_tab_title_request_money));
        ((EditText) request.findViewById(R.id.cetInputAmount)).setText(amount.toPlainString());
        MBankingStandIn.click(request, R.id.btnShareLink);
        java.util.concurrent.atomic.AtomicReference<Intent> chooser = new java.util.concurrent.atomic.AtomicReference<>();
        await(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(request).getNextStartedActivityForResult()) != null; )
                if (Intent.ACTION_CHOOSER.equals(r.intent.getAction())) chooser.set(r.intent);
            return chooser.get() != null;
        });
        Intent shared = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
        Matcher shortLink = Pattern.compile("https://\\S+/s/\\S+").matcher(shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shortLink.find());
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(shortLink.group()).openConnection();
            c.setInstanceFollowRedirects(false);
            assertEquals(302, c.getResponseCode());
            String link = c.getHeaderField("Location");
            assertTrue(link, link.startsWith(StandIn.server().url() + "/qrtransfer/?trfid="));
            return link;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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
