package com.brivevex.onemobileapp.app.Main.activities;

import static com.brivevex.onemobileapp.ShellStandIn.started;
import static com.brivevex.onemobileapp.ShellStandIn.tap;
import static com.brivevex.onemobileapp.ShellStandIn.tapRow;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispmodule.activity.revamp.NewPasswordActivity;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.component.ui.CNEditText;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings hub (from the customer service menu) and what it opens: the bound devices, the
 * password change, the language, about and contact us.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingActivity settings;

    @Before
    public void openSettings() {
        settings = ShellStandIn.settings(ShellStandIn.dashboard("budi01", "budi1234"));
    }

    @After
    public void closeLoading() {
        Loading.cancelLoading();
        StandIn.server().bank.customer("budi01").devices.clear();
    }

    @Test
    public void settingsListTheCustomersChoices() {
        String rows = ShellStandIn.rows(settings, R.id.lvSetting);
        assertTrue(rows, rows.contains(settings.getString(R.string.change_language)));
        assertTrue(rows, rows.contains(settings.getString(R.string.manage_devices)));
    }

    /** Manage devices: the tablet's detail, its removal confirmed with the SMS code; the bank no longer binds it. */
    @Test
    public void aBoundTabletIsRemoved() {
        List<Bank.Device> bound = StandIn.server().bank.customer("budi01").devices;
        bound.add(device("phone-1", "Phone P1", "PRIMARY"));
        bound.add(device("tablet-1", "Tablet S1", "SECONDARY"));
        tapRow(settings, R.id.lvSetting, settings.getString(R.string.manage_devices));
        BoundDeviceActivity devices = next(settings, BoundDeviceActivity.class).get();
        ListView list = devices.findViewById(R.id.lvDeviceBinding);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        tapRow(devices, R.id.lvDeviceBinding, "Tablet S1");
        MBankingStandIn.clickText(devices, devices.getString(R.string.one_mobile_device_management_manage_device_alert_positive_2));
        BoundDeviceDetailActivity detail = next(devices, BoundDeviceDetailActivity.class).get();
        assertEquals("Tablet S1", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());

        tap(detail, R.id.btnUnBound);
        ShellStandIn.smsCode(detail);
        next(detail, SuccessActivity.class);
        assertEquals(1, bound.size());
        assertEquals("phone-1", bound.get(0).id);
    }

    private static Bank.Device device(String id, String model, String level) {
        Bank.Device d = new Bank.Device();
        d.id = id;
        d.model = model;
        d.os = "Android 14";
        d.level = level;
        d.status = "ACTIVE";
        d.bindDate = "2024-01-15 09:30:00";
        return d;
    }

    /** Change password: the old one, a new one within the bank's rules (listed), the bank's encryption; the next login takes the new one. */
    @Test
    public void changedPasswordIsTheNextLogins() {
        // signed in on the landing, as the app always is (its login sets the password screens' host)
        SettingActivity settings = ShellStandIn.settings(ShellStandIn.firstLogin(LandingBoxesTest.landing(), "budi01", "budi1234"));
        tapRow(settings, R.id.lvSetting, settings.getString(R.string.change_passcode));
        OldPasswordActivity old = started(settings, OldPasswordActivity.class);
        ((CNEditText) old.findViewById(com.lib.ocbcnispcore.R.id.etPassword)).getEditText().setText("budi1234");
        tap(old, com.lib.ocbcnispcore.R.id.btnConfirm);
        NewPasswordActivity fresh = started(old, NewPasswordActivity.class);
        assertEquals(2, ((RecyclerView) fresh.findViewById(com.lib.ocbcnispcore.R.id.rvRegex)).getAdapter().getItemCount());
        ((CNEditText) fresh.findViewById(com.lib.ocbcnispcore.R.id.etNewPassword)).getEditText().setText("budi5678");
        ((CNEditText) fresh.findViewById(com.lib.ocbcnispcore.R.id.etNewConfirmPassword)).getEditText().setText("budi5678");
        tap(fresh, com.lib.ocbcnispcore.R.id.btnConfirm);
        WebView page = fresh.findViewById(com.lib.ocbcnispcore.R.id.wvChangePassword);
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        try {
            shadowOf(page).getWebViewClient().onPageFinished(page, StandIn.hsmPage("$$$$budi1234", "$$$$budi5678"));
            // (the success screen then keeps the new password for the fingerprint login in the
            // device's AndroidKeyStore, which Robolectric hasn't)
            await(() -> "budi5678".equals(budi.password));
            StandIn.login("budi01", "budi5678");
        } finally {
            budi.password = "budi1234";
        }
    }

    @Test
    public void changeLanguageSwitchesToIndonesian() {
        tapRow(settings, R.id.lvSetting, settings.getString(R.string.change_language));
        ChangeLanguageActivity language = next(settings, ChangeLanguageActivity.class).get();
        tap(language, R.id.rlIndonesia);
        assertEquals("in", LocaleHelper.getLanguage(language));
        ChangeLanguageActivity again = next(language, ChangeLanguageActivity.class).get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivCheckInd).getVisibility());
        tap(again, R.id.rlEnglish);
        assertEquals("en", LocaleHelper.getLanguage(again));
    }

    @Test
    public void aboutShowsTheAppsVersion() {
        tapRow(settings, R.id.lvSetting, settings.getString(R.string.about));
        AboutActivity about = next(settings, AboutActivity.class).get();
        String version = ((TextView) about.findViewById(R.id.tvVersion)).getText().toString();
        assertTrue(version, version.endsWith(com.brivevex.onemobileapp.config.StaticDataApp.appVersion.getAppVersion()));
    }

    @Test
    public void contactUsCallsTheBanksNumber() {
        tapRow(settings, R.id.lvSetting, settings.getString(R.string.contact_us));
        ContactUsActivity contact = next(settings, ContactUsActivity.class).get();
        TextView call = contact.findViewById(R.id.btnCallBRIVEVEX);
        await(() -> call.getText().toString().matches("[0-9]+"));
        shadowOf(contact.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        tap(contact, R.id.btnCallBRIVEVEX);
        assertEquals("tel:" + call.getText(), shadowOf(contact).getNextStartedActivity().getData().toString());
    }
}
