package com.brivevex.byon.ui.setting;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ByonStandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.data.session.SessionStore;
import com.brivevex.byon.ui.lifegoals.LifeGoalsLandingActivity;
import com.brivevex.byon.ui.linkeddevice.LinkedDeviceActivity;
import com.brivevex.byon.ui.setting.apprating.AppRatingActivity;
import com.brivevex.byon.ui.setting.branchatmloaction.BranchAtmLocationActivity;
import com.brivevex.byon.ui.setting.financialreport.FinancialReportActivity;
import com.brivevex.byon.ui.setting.online_transactions.OnlineTransactionsActivity;
import com.brivevex.byon.ui.setting.profile.update.UpdateProfileCustomerActivity;
import com.brivevex.byon.ui.setting.profile.ProfileActivity;
import com.brivevex.byon.ui.setting.security.changepassword.ChangePasswordActivity;
import com.brivevex.byon.ui.verificationcode.VerificationActivity;
import com.brivevex.byon.ui.webview.WebViewActivity;
import com.brivevex.softwaretoken.ui.PinTransactionActivity;
import com.brivevex.onemobileapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brivevex.stubserver.Bank;
import com.brivevex.stubserver.ByonTransferOps;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaBenefitActivity;

/** byon's settings, opened from the dashboard's "more" tab (profile and tax number, security, branches and ATMs, e-statements, linked devices, app rating, life goals, online transactions, profile update, customer service, FAQ and data consent, saved recipients, transaction types, proxies), and the relationship manager. */
@RunWith(RobolectricTestRunner.class)
public class ByonSettingTest {

    private Activity dashboard;

    @Before
    public void start() {
        ByonStandIn.start();
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_secondary);
        ByonStandIn.await(() -> dashboard.findViewById(R.id.setting_menu_list) != null);
    }

    @Test
    public void settingsOpenTheCustomersProfile() {
        click(dashboard, R.id.settings_btn);
        Activity settings = next();
        assertTrue(settings instanceof SettingActivity);

        Activity profile = next();
        assertTrue(profile instanceof ProfileActivity);
        ByonStandIn.await(() -> texts(profile).stream().anyMatch(t -> t.contains("budi@mail.example")));
        assertTrue(texts(profile).stream().anyMatch(t -> t.startsWith("BUDI SANTOSO")));
    }

    @Test
    public void emailChangeIsSavedOnceTheSmsCodeToThePhoneIsRight() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        String before = budi.email;
        click(dashboard, R.id.settings_btn);
        next();
        Activity profile = next();
        ByonStandIn.await(() -> texts(profile).stream().anyMatch(t -> t.contains(before)));
        try {
            click(profile, R.id.statement_filter_btn);
            Activity pin = next(PinTransactionActivity.class);
            type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            ByonStandIn.await(() -> profile.findViewById(R.id.amount_edit_text) != null);
            type(profile, R.id.amount_edit_text, "budi.santoso@mail.example");
            click(profile, R.id.form_next_btn);
            Activity sms = next(VerificationActivity.class);
            assertTrue(texts(sms).contains(sms.getString(R.string.otp_message, budi.phone)));
            type(sms, R.id.otp_edit_text, "000000");
            click(sms, R.id.otp_next_btn);
            ByonStandIn.await(() -> sms.findViewById(R.id.otp_next_btn).isEnabled());
            assertEquals(before, budi.email);
            type(sms, R.id.otp_edit_text, StandIn.server().bank.smsOtp);
            click(sms, R.id.otp_next_btn);
            ByonStandIn.await(sms::isFinishing);
            assertEquals("budi.santoso@mail.example", budi.email);
        } finally {
            budi.email = before;
        }
    }

    @Test
    public void securitySettingsOfferTheTransactionPinChange() {
        Activity security = menu(R.string.security_setting);
        assertTrue(security instanceof SettingActivity);
        ByonStandIn.await(() -> texts(security).contains(security.getString(R.string.change_pin)));
    }

    @Test
    public void changePasswordTakesTheNewOneOnceTheCurrentOneMatches() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        Activity security = menu(R.string.security_setting);
        ListView list = security.findViewById(R.id.simple_list);
        list.performItemClick(null, 1, 1);
        Activity change = next();
        assertTrue(change instanceof ChangePasswordActivity);
        type(change, R.id.new_password_edit_text, "budi5678");
        type(change, R.id.confirm_password_edit_text, "budi5678");
        click(change, R.id.save_password_btn);

        type(change, R.id.current_password_edit_text, "wrong-pass");
        click(change, R.id.change_password_btn);
        ByonStandIn.await(() -> change.findViewById(R.id.change_password_btn).isEnabled());
        assertEquals("budi1234", budi.password);
        try {
            type(change, R.id.current_password_edit_text, "budi1234");
            click(change, R.id.change_password_btn);
            ByonStandIn.await(change::isFinishing);
            assertEquals("budi5678", budi.password);
        } finally {
            budi.password = "budi1234";
        }
    }

    @Test
    public void branchAndAtmLocationListsTheBanksPlaces() {
        Activity settings = menu(R.string.branch_atm_location);
        assertTrue(settings.isFinishing());
        Activity locations = next();
        assertTrue(locations instanceof BranchAtmLocationActivity);
        ByonStandIn.await(() -> texts(locations).stream().anyMatch(t -> t.startsWith("ATM Sudirman")));
    }

    @Test
    public void financialReportGivesTheStatementOfTheChosenMonth() throws java.io.IOException {
        Activity report = menu(R.string.financial_report);
        assertTrue(report instanceof FinancialReportActivity);
        ByonStandIn.await(() -> texts(report).contains("Credit card statement"));
        ((ListView) top(report).findViewById(R.id.simple_list)).performItemClick(null, 0, 0);
        ByonStandIn.await(() -> texts(report).contains("Tabungan 1001000011"));
        top(report).findViewById(R.id.statement_filter_btn).performClick();
        ByonStandIn.await(() -> texts(report).contains("May 2024"));
        ListView periods = top(report).findViewById(R.id.simple_list);
        for (int i = 0; i < periods.getCount(); i++) {
            if ("May 2024".equals(periods.getItemAtPosition(i))) periods.performItemClick(null, i, i);
        }
        ByonStandIn.await(() -> texts(report).contains("Tabungan 1001000011\nMay 2024"));
        top(report).findViewById(R.id.statement_export_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        top(report).findViewById(R.id.detail_action_btn).performClick();
        ByonStandIn.await(() -> report.getString(R.string.share).contentEquals(((android.widget.Button) top(report).findViewById(R.id.detail_action_btn)).getText()));
        top(report).findViewById(R.id.detail_action_btn).performClick();
        String pdf = new String(java.nio.file.Files.readAllBytes(new java.io.File(report.getCacheDir(), "statement.pdf").toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Statement May 2024") && pdf.contains("SALARY MAY") && !pdf.contains("COFFEE SHOP"));
    }

    @Test
    public void lifeGoalsOpenTheBanksLifeGoalsPage() {
        Activity lifeGoals = menu(R.string.life_goals);
        assertTrue(lifeGoals instanceof LifeGoalsLandingActivity);
        Activity web = next();
        assertTrue(web instanceof WebViewActivity);
        assertTrue(web.getIntent().getExtras().toString().contains(StandIn.server().url() + "/byon/web/lifegoals"));
        assertTrue(lifeGoals.isFinishing());
    }

    @Test
    public void manageDeviceUnlinksThePickedDevice() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        Bank.Device tablet = new Bank.Device();
        tablet.id = "old-tablet-7";
        tablet.model = "Tablet T7";
        tablet.level = "PRIMARY";
        tablet.status = "ACTIVE";
        tablet.bindDate = "2024-03-01 10:00:00";
        synchronized (StandIn.server().bank) {
            budi.devices.add(tablet);
        }
        Activity devices = menu(R.string.manage_device);
        assertTrue(devices instanceof LinkedDeviceActivity);
        RecyclerView list = devices.findViewById(R.id.device_rv);
        ByonStandIn.await(() -> list.getChildCount() == 1);
        assertTrue(texts(devices).contains("Tablet T7"));
        assertTrue(texts(devices).contains(android.os.Build.MODEL));

        list.getChildAt(0).performClick();
        click(devices, R.id.button_view);
        ByonStandIn.await(devices::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(devices).getResultCode());
        assertFalse(budi.devices.contains(tablet));
    }

    /** The phone budi's first login bound is his primary device: Current device says it is active. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void currentDeviceIsActiveOnTheFirstPhone() {
        Activity current = menu(R.string.current_device);
        ((ListView) current.findViewById(R.id.simple_list)).performItemClick(null, 0, 0);
        ByonStandIn.await(() -> texts(current).contains(current.getString(R.string.device_active)));
        assertEquals("ACTIVE", StandIn.server().bank.customer("budi01").device(new SessionStore(current).getDeviceId()).status);
    }

    @Test
    public void appRatingSendsTheStarsAndThanks() {
        Activity rating = menu(R.string.rate_the_app);
        assertTrue(rating instanceof AppRatingActivity);
        ListView menus = rating.findViewById(R.id.simple_list);
        ByonStandIn.await(() -> menus.getCount() == 3);
        menus.performItemClick(null, 2, 2);
        ByonStandIn.await(() -> texts(rating).contains("The whole app"));

        click(rating, R.id.rating_submit_btn);
        assertNotNull(((android.widget.TextView) rating.findViewById(R.id.rating_title_txt)).getError());
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        click(rating, R.id.rating_submit_btn);
        Activity thanks = next();
        assertTrue(texts(thanks).contains(thanks.getString(R.string.thank_you_for_your_rating)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void relationshipManagerOfANyalaCustomerIsShownAndCalled() {
        Activity plain = Robolectric.buildActivity(NyalaBenefitActivity.class).setup().visible().get();
        ByonStandIn.await(() -> texts(plain).contains("Banking made for you, and more"));
        assertEquals(View.GONE, plain.findViewById(R.id.relationship_manager_card_view).getVisibility());
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        Bank.Account nyala = new Bank.Account();
        nyala.accountNo = "1001000995";
        nyala.type = "S";
        nyala.ccy = "IDR";
        nyala.productCode = "NYALA";
        nyala.productName = "Nyala";
        nyala.balance = java.math.BigDecimal.ZERO;
        synchronized (StandIn.server().bank) {
            budi.accounts.add(nyala);
        }
        try {
            Activity benefits = Robolectric.buildActivity(NyalaBenefitActivity.class).setup().visible().get();
            // the card starts shown; its handler comes with the proposition
            ByonStandIn.await(() -> texts(benefits).contains("Banking made for you, and more"));
            assertEquals(View.VISIBLE, benefits.findViewById(R.id.relationship_manager_card_view).getVisibility());
            assertTrue(texts(benefits).contains(benefits.getString(R.string.premier_banking_manager)));
            click(benefits, R.id.relationship_manager_card_view);
        } finally {
            synchronized (StandIn.server().bank) {
                budi.accounts.remove(nyala);
            }
        }
        Activity manager = next();
        assertTrue(manager instanceof RelationshipManagerActivity);
        assertTrue(texts(manager).containsAll(java.util.Arrays.asList("RW", "RINA WULANDARI", "081200011122")));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(manager, R.id.one_side_menu_card_view);
        Intent call = ByonStandIn.nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:081200011122", call.getDataString());
    }

    @Test
    public void onlineTransactionsListTheBookingsOfTheChosenAccount() {
        Activity online = menu(R.string.online_transactions);
        assertTrue(online instanceof OnlineTransactionsActivity);
        ByonStandIn.await(() -> texts(online).stream().anyMatch(t -> t.contains("COFFEE SHOP")));
        assertTrue(texts(online).stream().anyMatch(t -> t.contains("SALARY MAY")));

        click(online, R.id.statement_summary_btn);
        ByonStandIn.await(() -> online.findViewById(R.id.simple_list) != null && ((ListView) online.findViewById(R.id.simple_list)).getCount() > 1);
        ListView accounts = online.findViewById(R.id.simple_list);
        for (int i = 0; i < accounts.getCount(); i++) {
            if (accounts.getItemAtPosition(i).toString().endsWith("1001000011")) accounts.performItemClick(null, i, i);
        }
        ByonStandIn.await(() -> texts(online).stream().anyMatch(t -> t.contains("SALARY MAY") && !t.contains("COFFEE SHOP")));
    }

    @Test
    public void profileUpdateSavesTheMailingAddress() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        Activity update = menu(R.string.update_profile);
        assertTrue(update instanceof UpdateProfileCustomerActivity);
        ByonStandIn.await(() -> texts(update).stream().anyMatch(t -> t.contains("PT MAJU BERSAMA")));
        try {
            click(update, R.id.statement_filter_btn);
            ByonStandIn.await(() -> update.findViewById(R.id.amount_edit_text) != null);
            type(update, R.id.amount_edit_text, "JL. SUDIRMAN 9");
            click(update, R.id.form_next_btn);
            ByonStandIn.await(() -> texts(update).stream().anyMatch(t -> t.contains("JL. SUDIRMAN 9, GAMBIR")));
            assertEquals("JL. SUDIRMAN 9", budi.profile.get("mailingAddress"));
        } finally {
            budi.profile.remove("mailingAddress");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void moreListsEverySettingsScreenAndCustomerServiceTheBanksFaq() {
        ListView list = dashboard.findViewById(R.id.setting_menu_list);
        java.util.List<Object> entries = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) entries.add(list.getItemAtPosition(i));
        for (int label : new int[]{R.string.source_of_fund, R.string.transaction_settings, R.string.recipient_settings,
                R.string.manage_proxy, R.string.current_device, R.string.customer_consent}) {
            assertTrue(dashboard.getString(label), entries.contains(dashboard.getString(label)));
        }
        Activity service = menu(R.string.customer_service);
        ListView items = service.findViewById(R.id.simple_list);
        ByonStandIn.await(() -> items.getCount() == 5);
        items.performItemClick(null, 1, 1);
        ByonStandIn.await(() -> texts(service).contains("Transfers\nHow do I transfer money?"));
        assertTrue(texts(service).contains("Devices\nHow do I bind a new device?"));

        // Contact us: CONTACT opens the dialer on the call centre's number, no permission asked.
        items.performItemClick(null, 0, 0);
        ByonStandIn.await(() -> service.findViewById(R.id.detail_action_btn) != null);
        click(service, R.id.detail_action_btn);
        Intent dial = ByonStandIn.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void consentAgreedFromCustomerServiceGoesBackToItsList() {
        // The consent is opened over the customer service list, which agreeing pops back to.
        Activity service = menu(R.string.customer_service);
        ListView items = service.findViewById(R.id.simple_list);
        ByonStandIn.await(() -> items.getCount() == 5);
        items.performItemClick(null, 3, 3);
        ByonStandIn.await(() -> texts(service).contains("How Stand-in Bank uses your data"));
        click(service, R.id.detail_action_btn);
        ByonStandIn.await(() -> top(service).findViewById(R.id.simple_list) != null);
        assertEquals(5, ((ListView) top(service).findViewById(R.id.simple_list)).getCount());
    }

    @Test
    public void dataConsentShowsTheConsentsTheBankAsksFor() {
        Activity consent = menu(R.string.customer_consent);
        ByonStandIn.await(() -> texts(consent).contains("How Stand-in Bank uses your data"));
        for (java.util.Map<String, String> asked : StandIn.server().bank.dataConsents) {
            assertTrue(texts(consent).stream().anyMatch(t -> t.contains(asked.get("contentInHtml"))));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void savedRecipientsAreListedAllAndByTransactionType() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        Bank.Payee phone = new Bank.Payee();
        phone.billerCode = "PHN01";
        phone.customerNo = "0215551234";
        phone.nickname = "Office phone";
        synchronized (StandIn.server().bank) {
            budi.payees.add(phone);
        }
        try {
            Activity saved = menu(R.string.recipient_settings);
            ByonStandIn.await(() -> texts(saved).contains("Siti\n1002000018"));
            assertTrue(texts(saved).containsAll(java.util.List.of("Andi\n7770001234", "Home electricity\n532100001111")));

            // Each option of a type lists its own recipients: Electricity the electricity payee, Telephone the phone's.
            Activity settings = menu(R.string.transaction_settings);
            ListView types = settings.findViewById(R.id.simple_list);
            ByonStandIn.await(() -> types.getCount() == 2);
            assertEquals("Payment", types.getItemAtPosition(1));
            types.performItemClick(null, 1, 1);
            ByonStandIn.await(() -> texts(settings).contains("Electricity"));
            ((ListView) top(settings).findViewById(R.id.simple_list)).performItemClick(null, 0, 0);
            ByonStandIn.await(() -> texts(settings).contains("Home electricity\n532100001111"));
            assertFalse(texts(settings).contains("Siti\n1002000018"));
            assertFalse(texts(settings).contains("Office phone\n0215551234"));
            settings.onBackPressed();
            ByonStandIn.await(() -> texts(settings).contains("Telephone"));
            ListView options = top(settings).findViewById(R.id.simple_list);
            assertEquals("Telephone", options.getItemAtPosition(1));
            options.performItemClick(null, 1, 1);
            ByonStandIn.await(() -> texts(settings).contains("Office phone\n0215551234"));
            assertFalse(texts(settings).contains("Home electricity\n532100001111"));

            // The Transfer type's in-bank option lists the recipient at this bank (Siti), not the one at another (Andi).
            Activity transfers = menu(R.string.transaction_settings);
            ListView kinds = transfers.findViewById(R.id.simple_list);
            ByonStandIn.await(() -> kinds.getCount() == 2);
            kinds.performItemClick(null, 0, 0);
            ByonStandIn.await(() -> texts(transfers).contains("In-bank transfer"));
            ((ListView) top(transfers).findViewById(R.id.simple_list)).performItemClick(null, 0, 0);
            ByonStandIn.await(() -> texts(transfers).contains("Siti\n1002000018"));
            assertFalse(texts(transfers).contains("Andi\n7770001234"));
        } finally {
            synchronized (StandIn.server().bank) {
                budi.payees.remove(phone);
            }
        }
    }

    /** More → Source of fund: the main one shown; the account tapped becomes it, the bank keeps it, and the screen opened again shows it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mainSourceOfFundIsTheAccountTappedAndTheBankKeepsIt() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        String before = budi.defaultAccount;
        try {
            Activity sof = menu(R.string.source_of_fund);
            ByonStandIn.await(() -> texts(sof).contains(sof.getString(R.string.main_source_of_fund, "Tabungan", "1001 0000 11"))
                    && ByonStandIn.withText(sof.findViewById(R.id.sof_list), "Giro") != null);
            View giro = ByonStandIn.withText(sof.findViewById(R.id.sof_list), "Giro");
            StandIn.assertInsideWindow("The Giro account", giro);
            ((View) giro.getParent()).performClick();
            ByonStandIn.await(() -> texts(sof).contains(sof.getString(R.string.main_source_of_fund, "Giro", "1001 0000 29")));
            assertEquals("1001000029", budi.defaultAccount);

            Activity again = menu(R.string.source_of_fund);
            ByonStandIn.await(() -> texts(again).contains(again.getString(R.string.main_source_of_fund, "Giro", "1001 0000 29")));
        } finally {
            budi.defaultAccount = before;
        }
    }

    @Test
    public void proxiesListThoseOfTheCustomersAccounts() {
        java.util.Map<String, String> proxies = ByonTransferOps.proxies(StandIn.server().bank);
        proxies.put("budi@mail.example", "1001000011");
        proxies.put("siti@mail.example", "1002000018");
        try {
            Activity proxy = menu(R.string.manage_proxy);
            ByonStandIn.await(() -> texts(proxy).contains("budi@mail.example\n1001000011"));
            assertFalse(texts(proxy).stream().anyMatch(t -> t.startsWith("siti@")));
        } finally {
            proxies.remove("budi@mail.example");
            proxies.remove("siti@mail.example");
        }
    }

    @Test
    public void taxNumberOf15Or16DigitsIsKeptByTheBank() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        click(dashboard, R.id.settings_btn);
        next();
        Activity profile = next();
        ByonStandIn.await(() -> texts(profile).stream().anyMatch(t -> t.contains("budi@mail.example")));
        try {
            click(profile, R.id.statement_summary_btn);
            ByonStandIn.await(() -> profile.findViewById(R.id.amount_edit_text) != null);
            type(profile, R.id.amount_edit_text, "12345");
            click(profile, R.id.form_next_btn);
            assertEquals(profile.getString(R.string.npwp_invalid), String.valueOf(((android.widget.EditText) profile.findViewById(R.id.amount_edit_text)).getError()));
            type(profile, R.id.amount_edit_text, "0123456789012345");
            click(profile, R.id.form_next_btn);
            ByonStandIn.await(() -> texts(profile).stream().anyMatch(t -> t.endsWith("\n0123456789012345")));
            assertEquals("0123456789012345", budi.profile.get("npwpNumber"));
        } finally {
            budi.profile.remove("npwpNumber");
        }
    }

    /** The screen the "more" tab's entry of [label] opens. */
    private Activity menu(int label) {
        ListView list = dashboard.findViewById(R.id.setting_menu_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (dashboard.getString(label).equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return next();
            }
        }
        throw new AssertionError("No entry " + dashboard.getString(label));
    }

    /** The view of the screen's fragment added last (the statement screens stack their steps). */
    private static View top(Activity activity) {
        java.util.List<androidx.fragment.app.Fragment> shown = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).requireView();
    }
}
