package com.brivevex.onemobileapp.app.Main.activities;

import static com.brivevex.onemobileapp.ShellStandIn.started;
import static com.brivevex.onemobileapp.ShellStandIn.tap;
import static com.brivevex.onemobileapp.ShellStandIn.tapRow;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.models.DeviceBinding;
import com.brivevex.onemobileapp.services.DeviceBindingServices;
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
import org.robolectric.annotation.Config;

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
    @Config(qualifiers = "w360dp-h640dp")
    public void aBoundTabletIsRemoved() {
        List<Bank.Device> bound = StandIn.server().bank.customer("budi01").devices;
        bound.add(device("phone-1", "Phone P1", "PRIMARY"));
        bound.add(device("tablet-1", "Tablet S1", "SECONDARY"));
        ShellStandIn.tapShownRow(settings, R.id.lvSetting, settings.getString(R.string.manage_devices));
        BoundDeviceActivity devices = next(settings, BoundDeviceActivity.class).get();
        ListView list = devices.findViewById(R.id.lvDeviceBinding);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // the list shows its devices, not the detail's texts nor its unbind, which works there only
        for (int detailOnly : new int[]{R.id.btnUnBound, R.id.tvDeviceUnboundTitle, R.id.tvDeviceUnboundDesc})
            assertFalse(devices.getResources().getResourceEntryName(detailOnly), devices.findViewById(detailOnly).isShown());

        tapRow(devices, R.id.lvDeviceBinding, "Tablet S1");
        MBankingStandIn.clickText(devices, devices.getString(R.string.one_mobile_device_management_manage_device_alert_positive_2));
        BoundDeviceDetailActivity detail = next(devices, BoundDeviceDetailActivity.class).get();
        assertEquals("Tablet S1", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());

        StandIn.assertInsideWindow("The device's unbind", detail.findViewById(R.id.btnUnBound));
        tap(detail, R.id.btnUnBound);
        ShellStandIn.smsCode(detail);
        // the success screen's tap area fills it and leads back to the devices
        SuccessActivity success = next(detail, SuccessActivity.class).get();
        StandIn.assertInsideWindow("The success screen's tap area", success.findViewById(R.id.rlSuccess));
        assertTrue(success.findViewById(R.id.rlSuccess).performClick());
        MBankingStandIn.started(success, BoundDeviceActivity.class);
        assertEquals(1, bound.size());
        assertEquals("phone-1", bound.get(0).id);

        // the list's back shows its picture and closes the list; its close, which nothing wires, is gone
        android.widget.ImageButton back = devices.findViewById(R.id.ibtnBack);
        StandIn.assertInsideWindow("The devices' back", back);
        assertTrue(back.getDrawable() != null && !devices.findViewById(R.id.ibtnClose).isShown());
        back.performClick();
        assertTrue(devices.isFinishing());
    }

    /** A device bound through the service is bound at the bank, not unbound. */
    @Test
    public void aDeviceIsBound() {
        DeviceBinding tablet = new DeviceBinding();
        tablet.setDeviceId("tablet-2");
        boolean[] answered = {false};
        DeviceBindingServices.bindDevice(settings, tablet, (success, response) -> answered[0] = true);
        await(() -> answered[0]);
        assertTrue(StandIn.server().bank.customer("budi01").device("tablet-2") != null);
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

    /**
     * Change password: the old one, a new one within the bank's rules (listed), the bank's
     * encryption, its acknowledgement; the next login takes the new one, changed twice. A
     * confirmation that differs from the new password is refused (the bank's rules list it), and
     * so is a wrong old password. Every password shows as dots.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void changedPasswordIsTheNextLogins() {
        // signed in on the landing, as the app always is (its login sets the password screens' host)
        SettingActivity settings = ShellStandIn.settings(ShellStandIn.firstLogin(LandingBoxesTest.landing(), "budi01", "budi1234"));
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        try {
            NewPasswordActivity fresh = newPassword(settings, "budi1234");
            assertEquals(3, ((RecyclerView) fresh.findViewById(com.lib.ocbcnispcore.R.id.rvRegex)).getAdapter().getItemCount());
            ((CNEditText) fresh.findViewById(com.lib.ocbcnispcore.R.id.etNewPassword)).getEditText().setText("budi5678");
            ((CNEditText) fresh.findViewById(com.lib.ocbcnispcore.R.id.etNewConfirmPassword)).getEditText().setText("budi5679");
            assertFalse(fresh.findViewById(com.lib.ocbcnispcore.R.id.btnConfirm).isEnabled());
            change(fresh, "budi1234", "budi5678");
            NewPasswordActivity wrong = newPassword(settings, "budi0000");
            typeTwice(wrong, "budi9012");
            WebView page = wrong.findViewById(com.lib.ocbcnispcore.R.id.wvChangePassword);
            shadowOf(page).getWebViewClient().onPageFinished(page, StandIn.hsmPage("$$$$budi0000", "$$$$budi9012"));
            assertFalse(MBankingStandIn.alert().isEmpty());
            assertEquals("budi5678", budi.password);
            org.robolectric.shadows.ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
            // the refused screen's back arrow shows its picture and leaves it
            android.widget.ImageView back = wrong.findViewById(com.lib.ocbcnispcore.R.id.ivBack);
            StandIn.assertInsideWindow("The new password's back", back);
            assertTrue(back.getDrawable() != null);
            tap(wrong, com.lib.ocbcnispcore.R.id.ivBack);
            assertTrue(wrong.isFinishing());
            change(newPassword(settings, "budi5678"), "budi5678", "budi9012");
            StandIn.login("budi01", "budi9012");
        } finally {
            budi.password = "budi1234";
        }
    }

    /** A new password the same as the old one is refused on the screen; the bank's page is not asked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void newPasswordSameAsTheOldIsRefused() {
        SettingActivity settings = ShellStandIn.settings(ShellStandIn.firstLogin(LandingBoxesTest.landing(), "budi01", "budi1234"));
        NewPasswordActivity same = newPassword(settings, "budi1234");
        typeTwice(same, "budi1234");
        assertTrue(MBankingStandIn.alert().contains(same.getString(com.lib.ocbcnispcore.R.string.password_same)));
        assertEquals(null, shadowOf((WebView) same.findViewById(com.lib.ocbcnispcore.R.id.wvChangePassword)).getLastLoadedUrl());
    }

    /** The new password's screen, from the settings after the old password. */
    private static NewPasswordActivity newPassword(SettingActivity settings, String old) {
        tapRow(settings, R.id.lvSetting, settings.getString(R.string.change_passcode));
        OldPasswordActivity current = started(settings, OldPasswordActivity.class);
        assertDots(current, com.lib.ocbcnispcore.R.id.etPassword);
        ((CNEditText) current.findViewById(com.lib.ocbcnispcore.R.id.etPassword)).getEditText().setText(old);
        tap(current, com.lib.ocbcnispcore.R.id.btnConfirm);
        return started(current, NewPasswordActivity.class);
    }

    /** The new password typed twice (shown as dots) and confirmed, encrypted by the bank's page; the bank keeps it, the acknowledgement's OK leads to the dashboard. */
    private static void change(NewPasswordActivity fresh, String old, String password) {
        typeTwice(fresh, password);
        WebView page = fresh.findViewById(com.lib.ocbcnispcore.R.id.wvChangePassword);
        shadowOf(page).getWebViewClient().onPageFinished(page, StandIn.hsmPage("$$$$" + old, "$$$$" + password));
        await(() -> password.equals(StandIn.server().bank.customer("budi01").password));
        com.lib.ocbcnispmodule.activity.revamp.AckActivity ack = started(fresh, com.lib.ocbcnispmodule.activity.revamp.AckActivity.class);
        assertEquals(ack.getString(com.lib.ocbcnispcore.R.string.ack_change_password_title), ((TextView) ack.findViewById(com.lib.ocbcnispcore.R.id.tvTitle)).getText().toString());
        StandIn.assertInsideWindow("The acknowledgement's OK", ack.findViewById(com.lib.ocbcnispcore.R.id.btnOk));
        tap(ack, com.lib.ocbcnispcore.R.id.btnOk);
        started(ack, DashboardActivity.class);
    }

    /** The new password in both fields (each shown as dots), then Confirm. */
    private static void typeTwice(NewPasswordActivity fresh, String password) {
        for (int id : new int[]{com.lib.ocbcnispcore.R.id.etNewPassword, com.lib.ocbcnispcore.R.id.etNewConfirmPassword}) {
            assertDots(fresh, id);
            ((CNEditText) fresh.findViewById(id)).getEditText().setText(password);
        }
        tap(fresh, com.lib.ocbcnispcore.R.id.btnConfirm);
    }

    /** The password field shows what is typed as dots. */
    private static void assertDots(android.app.Activity screen, int id) {
        assertTrue(((CNEditText) screen.findViewById(id)).getEditText().getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    /** Change language: a tap on a language's row (its word and check mark) switches to it; the settings' dates follow. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void changeLanguageSwitchesToEnglishAndBack() {
        tapRow(settings, R.id.lvSetting, settings.getString(R.string.change_language));
        ChangeLanguageActivity language = next(settings, ChangeLanguageActivity.class).get();
        language = switchTo(language, R.id.rlEnglish, R.string.english, R.id.ivCheckEng, "en");
        switchTo(language, R.id.rlIndonesia, R.string.indonesian, R.id.ivCheckInd, "in");
    }

    /** The language's row tapped by its word, inside the window; the screen comes back with its check mark, the last login's date in that language. */
    private ChangeLanguageActivity switchTo(ChangeLanguageActivity language, int row, int word, int check, String code) {
        StandIn.assertInsideWindow(language.getString(word), language.findViewById(row));
        MBankingStandIn.clickText(language, language.getString(word));
        assertEquals(code, LocaleHelper.getLanguage(language));
        ChangeLanguageActivity again = next(language, ChangeLanguageActivity.class).get();
        StandIn.assertInsideWindow("the check mark", again.findViewById(check));
        java.util.Date login = com.lib.ocbcnispcore.config.StaticData.currentUser.getCurrentLogin();
        String date = new java.text.SimpleDateFormat("dd-MMM-yyyy", new java.util.Locale(code)).format(login == null ? new java.util.Date() : login);
        String rows = ShellStandIn.rows(settings, R.id.lvSetting);
        assertTrue(date + " in " + rows, rows.contains(date));
        return again;
    }

    @Test
    public void aboutShowsTheAppsVersion() {
        tapRow(settings, R.id.lvSetting, settings.getString(R.string.about));
        AboutActivity about = next(settings, AboutActivity.class).get();
        String version = ((TextView) about.findViewById(R.id.tvVersion)).getText().toString();
        assertTrue(version, version.endsWith(com.brivevex.onemobileapp.config.StaticDataApp.appVersion.getAppVersion()));
    }

    /** The call button opens the dial screen with the bank's number, no permission asked. */
    @Test
    public void contactUsDialsWithoutTheCallPermission() {
        tapRow(settings, R.id.lvSetting, settings.getString(R.string.contact_us));
        ContactUsActivity contact = next(settings, ContactUsActivity.class).get();
        TextView call = contact.findViewById(R.id.btnCallBRIVEVEX);
        await(() -> call.getText().toString().matches("[0-9]+"));
        tap(contact, R.id.btnCallBRIVEVEX);
        assertEquals("tel:" + call.getText(), shadowOf(contact).getNextStartedActivity().getData().toString());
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
