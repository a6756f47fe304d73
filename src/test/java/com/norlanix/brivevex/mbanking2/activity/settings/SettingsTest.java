package com.norlanix.brivevex.mbanking2.activity.settings;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingBoxesTest;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.stubserver.Bank;
import com.chaos.view.PinView;
import com.kyleduo.switchbutton.SwitchButton;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.activity.revamp.UsernameActivity;
import com.lib.ocbcnispmodule.activity.revamp.VerificationCodeActivity;
import com.lib.ocbcnispmodule.component.ui.CNEditText;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.account.SettingsChangePasscodeDoneActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.account.SettingsEnterNewPasscodeActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.account.SettingsEnterPasscodeActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.account.SettingsReEnterNewPasscodeActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.notification.SettingEmailNotificationExternalActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.profile.SettingsProfileActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.SettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew.SettingMRNewAckActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew.SettingMRNewFTInputActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew.SettingMRNewITConfirmActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew.SettingMRNewITInputActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew.SettingMRNewSwiftCodeActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew.SettingMRNewListActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditFTActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The settings the host's settings menu opens, each through the module's entry (the profile with its photo among them). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingsProfileActivity profile() {
        SettingsProfileActivity profile = MBankingStandIn.open(MBModules.MBModuleSettingsProfile, SettingsProfileActivity.class).get();
        MBankingStandIn.await(() -> email(profile).getContentInput().length() > 0);
        return profile;
    }

    /** Profile photo from the gallery: cut to its square, shown, sent with the profile; the bank shows it again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilePhotoFromTheGalleryIsCroppedSentAndShown() {
        MBankingStandIn.login("budi01", "budi1234");
        SettingsProfileActivity profile = profile();
        click(profile, R.id.civProfilePicture);
        MBankingStandIn.choose(profile.getString(R.string.mb2_settings_lbl_album));
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // the gallery hands back an 80 x 60 picture
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        shadowOf(profile.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(60, shownPhoto(profile).getWidth());
        assertEquals(60, shownPhoto(profile).getHeight());

        click(profile, R.id.gobvSave);
        MBankingStandIn.settle();
        SettingsProfileActivity again = profile();
        MBankingStandIn.await(() -> shownPhoto(again) != null && shownPhoto(again).getWidth() == 60);
        assertEquals(60, shownPhoto(again).getHeight());
    }

    private static Bitmap shownPhoto(Activity screen) {
        android.graphics.drawable.Drawable shown = ((ImageView) screen.findViewById(R.id.civProfilePicture)).getDrawable();
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    private static GreatMBInputLayout email(SettingsProfileActivity profile) {
        return profile.findViewById(R.id.gilEmailAddress);
    }

    /** An address without its domain is refused on the screen, the bank keeps the old one; a whole one is kept. */
    @Test
    public void profileKeepsTheNewEmailAddress() {
        MBankingStandIn.login("budi01", "budi1234");
        com.brivevex.stubserver.Bank.Customer budi = com.lib.ocbcnispcore.StandIn.server().bank.customer("budi01");
        String before = budi.email;
        SettingsProfileActivity profile = profile();
        email(profile).getContentInput().setText("budi.santoso@");
        click(profile, R.id.gobvSave);
        MBankingStandIn.settle();
        assertEquals(before, budi.email);
        email(profile).getContentInput().setText("budi.santoso@mail.example");
        click(profile, R.id.gobvSave);
        MBankingStandIn.settle();
        assertEquals("budi.santoso@mail.example", email(profile()).getContentInput().getText().toString());
    }

    @Test
    public void notificationLeftOutOfTheEmailStaysOff() {
        MBankingStandIn.login("budi01", "budi1234");
        SettingEmailNotificationExternalActivity notifications = notifications();
        assertTrue(switchOf(notifications, "Incoming transfers").isChecked());
        switchOf(notifications, "Incoming transfers").performClick();
        click(notifications, R.id.gbvSave);
        MBankingStandIn.settle();
        SettingEmailNotificationExternalActivity again = notifications();
        assertFalse(switchOf(again, "Incoming transfers").isChecked());
        assertTrue(switchOf(again, "Outgoing transfers").isChecked());
    }

    private static SettingEmailNotificationExternalActivity notifications() {
        SettingEmailNotificationExternalActivity screen = MBankingStandIn.open(MBModules.MBModuleSettingsEmailNotificationExternal, SettingEmailNotificationExternalActivity.class).get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rvEmailNotification);
        MBankingStandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        MBankingStandIn.laidOut(screen);
        return screen;
    }

    /** The switch in the row of that notification. */
    private static SwitchButton switchOf(android.app.Activity screen, String notification) {
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rvEmailNotification);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            if (texts(row).contains(notification)) return row.findViewById(R.id.ItemSbNotification);
        }
        throw new AssertionError(notification + " not in " + texts(screen));
    }

    /** Types a passcode on the screen's pad. */
    private static void type(android.app.Activity screen, String passcode) {
        com.norlanix.brivevex.mbanking2.component.GreatMBPasscodeLayout pad = screen.findViewById(R.id.gplPasscode);
        for (int i = 0; i < pad.getChildCount(); i++)
            if (pad.getChildAt(i) instanceof android.widget.EditText) ((android.widget.EditText) pad.getChildAt(i)).setText(passcode);
        MBankingStandIn.await(() -> true);
    }

    /** From the module's settings menu, the passcode's three pads (the current one, the new one, the new one again); gives the last. */
    private static SettingsReEnterNewPasscodeActivity newPasscode(DashboardActivity dashboard, String current, String fresh) {
        SettingsMainActivity menu = MBankingStandIn.open(MBModules.MBModuleSettings, SettingsMainActivity.class).get();
        MBankingStandIn.clickText(menu, menu.getString(R.string.mb2_settings_lbl_changePassword));
        // the menu goes back to the overview (the dashboard), which opens the change
        SettingsEnterPasscodeActivity old = ShellStandIn.module(dashboard, SettingsEnterPasscodeActivity.class);
        type(old, current);
        SettingsEnterNewPasscodeActivity typed = MBankingStandIn.next(old, SettingsEnterNewPasscodeActivity.class).get();
        type(typed, fresh);
        return MBankingStandIn.next(typed, SettingsReEnterNewPasscodeActivity.class).get();
    }

    /** The bundled page encrypts both passcodes for the bank (as the login page does) and answers through its bridge. */
    private static void encrypted(SettingsReEnterNewPasscodeActivity screen, String current, String fresh) throws Exception {
        android.webkit.WebView page = (android.webkit.WebView) field(screen, "webView");
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/jscript/fileTest.html");
        com.google.gson.JsonObject hsm = com.google.gson.JsonParser.parseString(StandIn.hsmPage(current, fresh).substring("donehsm:".length())).getAsJsonObject();
        com.google.gson.JsonObject parameter = new com.google.gson.JsonObject();
        parameter.add("pString", hsm.get("pString"));
        parameter.add("cString", hsm.get("cString"));
        parameter.add("randomId", hsm.get("randomID"));
        com.google.gson.JsonObject result = new com.google.gson.JsonObject();
        result.add("parameter", parameter);
        Object bridge = shadowOf(page).getJavascriptInterface("callbackFrom");
        java.lang.reflect.Method answer = bridge.getClass().getDeclaredMethod("sucessFrom", String.class);
        answer.setAccessible(true);
        answer.invoke(bridge, result.toString());
    }

    /**
     * The passcode (the login password) changed from the settings menu: a confirmation typed
     * differently is not taken, a wrong current passcode is refused by the bank; with the right one
     * the bank keeps the new passcode, then another in its turn, and the landing's login refuses the
     * one replaced and takes the last.
     */
    @Test
    public void passcodeIsChangedFromTheSettingsMenuThenLogsIn() throws Exception {
        StandIn.start();
        Bank.Customer eko = StandIn.server().bank.customer("eko05");
        try {
            DashboardActivity dashboard = ShellStandIn.dashboard("eko05", "eko135");
            SettingsReEnterNewPasscodeActivity again = newPasscode(dashboard, "eko999", "eko246");
            type(again, "eko247");
            assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.llPasscodeError).getVisibility());
            org.junit.Assert.assertNull(shadowOf(again).getNextStartedActivity());
            type(again, "eko246");
            encrypted(again, "eko999", "eko246");
            MBankingStandIn.await(() -> dialogs().contains("The current password is wrong"));
            assertEquals("eko135", eko.password);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

            again = newPasscode(dashboard, "eko135", "eko246");
            type(again, "eko246");
            encrypted(again, "eko135", "eko246");
            SettingsChangePasscodeDoneActivity done = MBankingStandIn.next(again, SettingsChangePasscodeDoneActivity.class).get();
            assertEquals("eko246", eko.password);
            // the done screen's tap area fills it and leads back to the overview
            StandIn.assertInsideWindow("the done screen's tap area", done.findViewById(R.id.rlDone));
            click(done, R.id.rlDone);
            MBankingStandIn.started(done, com.norlanix.brivevex.mbanking2.activity.LandingMBActivity.class);
            // changed again, the bank takes the new one as the current one
            again = newPasscode(dashboard, "eko246", "eko357");
            type(again, "eko357");
            encrypted(again, "eko246", "eko357");
            MBankingStandIn.next(again, SettingsChangePasscodeDoneActivity.class);
            assertEquals("eko357", eko.password);

            LandingOneMobileActivity landing = LandingBoxesTest.landing();
            ShellStandIn.tap(landing, com.brivevex.onemobileapp.R.id.btnLogin);
            UsernameActivity username = ShellStandIn.started(landing, UsernameActivity.class);
            ((CNEditText) username.findViewById(com.lib.ocbcnispcore.R.id.etUserId)).getEditText().setText("eko05");
            ShellStandIn.tap(username, com.lib.ocbcnispcore.R.id.btnConfirm);
            OldPasswordActivity password = ShellStandIn.started(username, OldPasswordActivity.class);
            ShellStandIn.enterPassword(password, "eko246");
            CNEditText typed = password.findViewById(com.lib.ocbcnispcore.R.id.etPassword);
            MBankingStandIn.await(() -> typed.getError() != null && !typed.getError().isEmpty());
            ShellStandIn.enterPassword(password, "eko357");
            VerificationCodeActivity code = ShellStandIn.started(landing, VerificationCodeActivity.class);
            ((PinView) code.findViewById(com.lib.ocbcnispcore.R.id.pvOtp)).setText(StandIn.server().bank.smsOtp);
            ShellStandIn.tap(code, com.lib.ocbcnispcore.R.id.btnNext);
            ShellStandIn.shownDashboard(code);
        } finally {
            eko.password = "eko135";
            eko.devices.clear();
        }
    }

    /** The current passcode's pad turned (recreated) before it is typed: the passcode still goes on to the new one's pad. */
    @Test
    public void passcodeIsTakenAfterItsPadTurns() {
        StandIn.start();
        Bank.Customer eko = StandIn.server().bank.customer("eko05");
        try {
            DashboardActivity dashboard = ShellStandIn.dashboard("eko05", "eko135");
            SettingsMainActivity menu = MBankingStandIn.open(MBModules.MBModuleSettings, SettingsMainActivity.class).get();
            MBankingStandIn.clickText(menu, menu.getString(R.string.mb2_settings_lbl_changePassword));
            SettingsEnterPasscodeActivity old = ShellStandIn.module(dashboard, SettingsEnterPasscodeActivity.class);
            old = (SettingsEnterPasscodeActivity) org.robolectric.util.ReflectionHelpers.<org.robolectric.android.controller.ActivityController<?>>getField(shadowOf(old), "controller").recreate().get();
            type(old, "eko135");
            MBankingStandIn.next(old, SettingsEnterNewPasscodeActivity.class);
        } finally {
            eko.devices.clear();
        }
    }

    private static String nickname(String accountNo) {
        for (com.brivevex.stubserver.Bank.Recipient r : com.lib.ocbcnispcore.StandIn.server().bank.customer("budi01").recipients)
            if (r.accountNo.equals(accountNo)) return r.nickname;
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * A domestic recipient added in the settings (the account checked by the bank, confirmed, saved
     * with the SMS code; an account the bank doesn't hold is refused), tapped to rename it, then
     * deleted.
     */
    @Test
    public void recipientIsAddedRenamedThenDeleted() {
        MBankingStandIn.login("budi01", "budi1234");
        com.brivevex.stubserver.Bank bank = com.lib.ocbcnispcore.StandIn.server().bank;
        String eko = bank.customer("eko05").accounts.get(0).accountNo;
        bank.customer("budi01").recipients.removeIf(r -> r.accountNo.equals(eko));
        SettingManageRecipientActivity recipients = MBankingStandIn.open(MBModules.MBModuleSettingsManageTransactionsRecipient, SettingManageRecipientActivity.class).get();
        MBankingStandIn.clickText(recipients, recipients.getString(R.string.mb2_settings_lbl_recipientAddNewRecipient));
        MBankingStandIn.clickText(recipients, recipients.getString(R.string.mb2_settings_lbl_domesticRecipient).toUpperCase());
        SettingMRNewListActivity banks = MBankingStandIn.next(recipients, SettingMRNewListActivity.class).get();
        MBankingStandIn.clickText(banks, bank.otherBank(bank.bankCode).name);
        SettingMRNewFTInputActivity input = MBankingStandIn.next(banks, SettingMRNewFTInputActivity.class).get();
        ((GreatMBInputLayout) input.findViewById(R.id.gilAliasName)).getContentInput().setText("Eko");
        ((GreatMBInputLayout) input.findViewById(R.id.gilAccountNumber)).getContentInput().setText("1005000099");
        click(input, R.id.gbvContinue);
        assertTrue(MBankingStandIn.alert().contains("not found"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        ((GreatMBInputLayout) input.findViewById(R.id.gilAccountNumber)).getContentInput().setText(eko);
        click(input, R.id.gbvContinue);
        // the account's holder to confirm
        MBankingStandIn.await(() -> dialogs().contains(bank.customer("eko05").name));
        for (android.app.Dialog d : new java.util.ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs()))
            if (d.isShowing() && d.findViewById(R.id.gobvSave) != null) d.findViewById(R.id.gobvSave).performClick();
        android.app.Activity code = com.brivevex.onemobileapp.ShellStandIn.smsCode(input);
        SettingMRNewAckActivity saved = MBankingStandIn.next(code, SettingMRNewAckActivity.class).get();
        assertEquals("Eko", nickname(eko));
        click(saved, R.id.gbvOk);

        SettingManageRecipientActivity added = MBankingStandIn.next(saved, SettingManageRecipientActivity.class).get();
        MBankingStandIn.clickText(added, eko);
        SettingMREditFTActivity detail = MBankingStandIn.next(added, SettingMREditFTActivity.class).get();
        MBankingStandIn.clickImage(detail, R.drawable.ic_edit);
        com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditFTInformation edit = MBankingStandIn.next(detail,
                com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditFTInformation.class).get();
        ((GreatMBInputLayout) edit.findViewById(R.id.gilAlias)).getContentInput().setText("Eko P");
        // made a favourite too
        MBankingStandIn.clickImage(edit, R.drawable.ic_favorite_white_outline);
        click(edit, R.id.gbvSave);
        MBankingStandIn.clickText(edit, edit.getString(R.string.mb2_common_alert_yesBtn));
        SettingManageRecipientActivity renamed = MBankingStandIn.next(edit, SettingManageRecipientActivity.class).get();
        assertEquals("Eko P", nickname(eko));
        assertTrue(bank.customer("budi01").recipients.stream().anyMatch(r -> r.accountNo.equals(eko) && r.favourite));
        MBankingStandIn.clickText(renamed, eko);
        SettingMREditFTActivity shown = MBankingStandIn.next(renamed, SettingMREditFTActivity.class).get();
        assertTrue(texts(shown), texts(shown).contains(bank.customer("eko05").name));
        // the bank tells the favourite: the detail's star is the red one
        MBankingStandIn.clickImage(shown, R.drawable.ic_favorite_red);
        MBankingStandIn.clickImage(shown, R.drawable.ic_delete);
        MBankingStandIn.clickText(shown, shown.getString(R.string.mb2_common_alert_yesBtn));
        SettingManageRecipientActivity after = MBankingStandIn.next(shown, SettingManageRecipientActivity.class).get();
        MBankingStandIn.await(() -> texts(after).contains("1002000018"));
        assertFalse(texts(after), texts(after).contains(eko));
        assertEquals(null, nickname(eko));
    }

    /** The transfer group closed by its header, the search opened and closed: the group is open again. */
    @Test
    public void recipientGroupIsOpenAgainAfterTheSearch() {
        MBankingStandIn.login("budi01", "budi1234");
        SettingManageRecipientActivity recipients = MBankingStandIn.open(MBModules.MBModuleSettingsManageTransactionsRecipient, SettingManageRecipientActivity.class).get();
        MBankingStandIn.await(() -> texts(recipients).contains("1002000018"));
        // the first tab's list (the next tab's, laid out beside it, shows the recipient too)
        android.view.View all = recipients.getSupportFragmentManager().getFragments().get(0).getView();
        java.util.function.Supplier<String> shown = () -> {
            MBankingStandIn.laidOut(recipients);
            return texts(all);
        };
        android.view.View header = MBankingStandIn.find(all, recipients.getString(R.string.mb2_settings_lbl_transfer).toUpperCase());
        while (!header.isClickable()) header = (android.view.View) header.getParent();
        header.performClick();
        MBankingStandIn.await(() -> !shown.get().contains("1002000018"));
        MBankingStandIn.clickImage(recipients, R.drawable.ic_search);
        click(recipients, R.id.llTopSearchBack);
        MBankingStandIn.await(() -> shown.get().contains("1002000018"));
    }

    /** The recipients, the screen turned (recreated): the same recipients are shown again. */
    @Test
    public void recipientsAreShownAgainAfterTheScreenTurns() {
        MBankingStandIn.login("budi01", "budi1234");
        org.robolectric.android.controller.ActivityController<SettingManageRecipientActivity> recipients = MBankingStandIn.open(MBModules.MBModuleSettingsManageTransactionsRecipient, SettingManageRecipientActivity.class);
        MBankingStandIn.await(() -> texts(recipients.get()).contains("1002000018"));
        recipients.recreate();
        MBankingStandIn.await(() -> texts(recipients.get()).contains("1002000018"));
    }

    /**
     * A biller kept in the settings: the biller's customer number checked by the bank (a number
     * the biller doesn't know is refused), saved with the SMS code, tapped to rename it, then
     * deleted.
     */
    @Test
    public void billerIsAddedRenamedThenDeleted() {
        MBankingStandIn.login("budi01", "budi1234");
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        budi.payees.removeIf(p -> p.customerNo.equals("0215551234"));
        SettingManageRecipientActivity recipients = MBankingStandIn.open(MBModules.MBModuleSettingsManageTransactionsRecipient, SettingManageRecipientActivity.class).get();
        MBankingStandIn.clickText(recipients, recipients.getString(R.string.mb2_settings_lbl_recipientAddNewRecipient));
        inDialog(recipients.getString(R.string.mb2_settings_lbl_payment).toUpperCase());
        SettingMRNewListActivity groups = MBankingStandIn.next(recipients, SettingMRNewListActivity.class).get();
        MBankingStandIn.clickText(groups, "Telephone");
        com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew.SettingMRNewPPInputActivity input = MBankingStandIn.next(groups,
                com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew.SettingMRNewPPInputActivity.class).get();
        click(input, R.id.gtlONorLabel1);
        MBankingStandIn.choose("FIXED PHONE");
        ((GreatMBInputLayout) input.findViewById(R.id.gilAlias)).getContentInput().setText("Office phone");
        ((GreatMBInputLayout) input.findViewById(R.id.gilCustIdOrLabel2)).getContentInput().setText("0215559999");
        click(input, R.id.gbvContinue);
        assertTrue(MBankingStandIn.alert().contains("0215559999 is not a customer number"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        ((GreatMBInputLayout) input.findViewById(R.id.gilCustIdOrLabel2)).getContentInput().setText("0215551234");
        click(input, R.id.gbvContinue);
        android.app.Activity code = com.brivevex.onemobileapp.ShellStandIn.smsCode(input);
        SettingMRNewAckActivity saved = MBankingStandIn.next(code, SettingMRNewAckActivity.class).get();
        assertEquals("Office phone", payee(budi, "0215551234"));
        click(saved, R.id.gbvOk);

        SettingManageRecipientActivity added = MBankingStandIn.next(saved, SettingManageRecipientActivity.class).get();
        MBankingStandIn.clickText(added, "Office phone");
        com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditPPActivity detail = MBankingStandIn.next(added,
                com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditPPActivity.class).get();
        MBankingStandIn.clickImage(detail, R.drawable.ic_edit);
        com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditPPInformation edit = MBankingStandIn.next(detail,
                com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditPPInformation.class).get();
        ((GreatMBInputLayout) edit.findViewById(R.id.gilAlias)).getContentInput().setText("Office line");
        click(edit, R.id.gbvSave);
        MBankingStandIn.clickText(edit, edit.getString(R.string.mb2_common_alert_yesBtn));
        SettingManageRecipientActivity renamed = MBankingStandIn.next(edit, SettingManageRecipientActivity.class).get();
        assertEquals("Office line", payee(budi, "0215551234"));
        MBankingStandIn.clickText(renamed, "Office line");
        com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditPPActivity shown = MBankingStandIn.next(renamed,
                com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditPPActivity.class).get();
        MBankingStandIn.clickImage(shown, R.drawable.ic_delete);
        MBankingStandIn.clickText(shown, shown.getString(R.string.mb2_common_alert_yesBtn));
        SettingManageRecipientActivity after = MBankingStandIn.next(shown, SettingManageRecipientActivity.class).get();
        MBankingStandIn.await(() -> texts(after).contains("Home electricity"));
        assertFalse(texts(after), texts(after).contains("Office line"));
        assertEquals(null, payee(budi, "0215551234"));
    }

    /** The nickname the customer keeps the biller's customer number under, or null. */
    private static String payee(Bank.Customer customer, String customerNo) {
        for (Bank.Payee p : customer.payees) if (p.customerNo.equals(customerNo)) return p.nickname;
        return null;
    }

    /** Clicks the row showing the text in the dialog shown (not on the screen behind it). */
    private static void inDialog(String text) {
        MBankingStandIn.await(() -> dialogs().contains(text));
        for (android.app.Dialog d : new java.util.ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs())) {
            android.view.View v = d.isShowing() ? shows(d.getWindow().getDecorView(), text) : null;
            if (v == null) continue;
            while (!v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
            assertTrue(v.performClick());
            MBankingStandIn.await(() -> true);
            return;
        }
        throw new AssertionError(text);
    }

    private static android.view.View shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = shows(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * An international recipient added in the settings: the bank by its SWIFT code (an unknown code
     * refused), the recipient's details, saved with the SMS code; then deleted from its detail.
     */
    @Test
    public void internationalRecipientIsAddedThenDeleted() {
        MBankingStandIn.login("budi01", "budi1234");
        com.brivevex.stubserver.Bank.Customer budi = com.lib.ocbcnispcore.StandIn.server().bank.customer("budi01");
        budi.ttRecipients.removeIf(r -> "0055443322".equals(r.get("beneAccountNo")));
        SettingManageRecipientActivity recipients = MBankingStandIn.open(MBModules.MBModuleSettingsManageTransactionsRecipient, SettingManageRecipientActivity.class).get();
        MBankingStandIn.clickText(recipients, recipients.getString(R.string.mb2_settings_lbl_recipientAddNewRecipient));
        MBankingStandIn.clickText(recipients, recipients.getString(R.string.mb2_settings_lbl_InternationalRecipient).toUpperCase());
        SettingMRNewSwiftCodeActivity swift = MBankingStandIn.next(recipients, SettingMRNewSwiftCodeActivity.class).get();
        ((android.widget.TextView) swift.findViewById(R.id.gtvSwiftCode)).setText("ZZZZZZZZ");
        click(swift, R.id.gobvContinue);
        assertTrue(MBankingStandIn.alert().contains(swift.getString(R.string.mb2_tt_lbl_bankNotFoundMsg)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        ((android.widget.TextView) swift.findViewById(R.id.gtvSwiftCode)).setText("DBSSSGSG");
        click(swift, R.id.gobvContinue);
        MBankingStandIn.await(() -> dialogs().contains("DBS BANK LTD"));
        for (android.app.Dialog d : new java.util.ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs()))
            if (d.isShowing() && d.findViewById(R.id.gobvSave) != null) d.findViewById(R.id.gobvSave).performClick();
        SettingMRNewITInputActivity input = MBankingStandIn.next(swift, SettingMRNewITInputActivity.class).get();
        ((GreatMBInputLayout) input.findViewById(R.id.gilAccNo)).getContentInput().setText("0055443322");
        ((GreatMBInputLayout) input.findViewById(R.id.gilAliasName)).getContentInput().setText("Mei");
        ((GreatMBInputLayout) input.findViewById(R.id.gilRecipientName)).getContentInput().setText("LIM MEI LING");
        ((GreatMBInputLayout) input.findViewById(R.id.gilRecipientAddress)).getContentInput().setText("2 ORCHARD ROAD");
        click(input, R.id.gtlCountryOfResidence);
        searched(input, "SG", "SINGAPORE");
        click(input, R.id.gtlRecipientCategory);
        MBankingStandIn.choose("Individual");
        click(input, R.id.gtlRecipientAffiliationStatus);
        MBankingStandIn.choose("Not affiliated");
        click(input, R.id.gtlTransferPurpose);
        searched(input, "02", "Education");
        click(input, R.id.gtlYourCategory);
        MBankingStandIn.choose("Individual");
        click(input, R.id.gbvContinue);
        SettingMRNewITConfirmActivity confirm = MBankingStandIn.next(input, SettingMRNewITConfirmActivity.class).get();
        click(confirm, R.id.gbvContinue);
        android.app.Activity code = com.brivevex.onemobileapp.ShellStandIn.smsCode(confirm);
        SettingMRNewAckActivity saved = MBankingStandIn.next(code, SettingMRNewAckActivity.class).get();
        assertTrue(budi.ttRecipients.stream().anyMatch(r -> "0055443322".equals(r.get("beneAccountNo")) && "LIM MEI LING".equals(r.get("beneficiaryName"))
                && "SG".equals(r.get("beneCountryRes"))));
        click(saved, R.id.gbvOk);

        SettingManageRecipientActivity added = MBankingStandIn.next(saved, SettingManageRecipientActivity.class).get();
        MBankingStandIn.clickText(added, "0055443322");
        com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditITActivity detail = MBankingStandIn.next(added,
                com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditITActivity.class).get();
        MBankingStandIn.clickImage(detail, R.drawable.ic_delete);
        MBankingStandIn.clickText(detail, detail.getString(R.string.mb2_common_alert_yesBtn));
        MBankingStandIn.next(detail, SettingManageRecipientActivity.class);
        assertTrue(budi.ttRecipients.stream().noneMatch(r -> "0055443322".equals(r.get("beneAccountNo"))));
    }

    /** What the dialogs shown now show. */
    private static String dialogs() {
        StringBuilder sb = new StringBuilder();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing()) sb.append(texts(d.getWindow().getDecorView()));
        return sb.toString();
    }

    private static void searched(Activity screen, String key, String value) {
        org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("key search result", (java.io.Serializable) new com.norlanix.brivevex.mbanking2.bean.result.MapPojo(key, value)));
        MBankingStandIn.await(() -> true);
    }

    /** The customer information (edit profile) from its module entry, once the bank's data shows; gives the SMS code's screen after the company and business address are changed and saved (Save scrolled to). */
    private static com.lib.ocbcnispmodule.activity.VerifyTokenModule companyChanged(String company, String office) {
        java.util.Map<String, String> kept = StandIn.server().bank.customer("budi01").profile;
        com.norlanix.brivevex.mbanking2.activity.settings.editProfile.EditUserProfileActivity info = MBankingStandIn.open(MBModules.MBModuleSettingsIBMB,
                com.norlanix.brivevex.mbanking2.activity.settings.editProfile.EditUserProfileActivity.class).get();
        MBankingStandIn.await(() -> texts(info).contains(kept.get("companyName")));
        String shown = texts(info);
        assertTrue(shown, shown.contains("Married") && shown.contains("Manager") && shown.contains("KEBON KELAPA"));
        // the content starts below the see-through top bar: its title stays clear of the name and of the fields scrolling by
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.view.View name = info.findViewById(R.id.gtvProfileName), bar = info.findViewById(R.id.topBar);
        StandIn.assertInsideWindow("the profile's name", name);
        int[] barAt = new int[2], scrollAt = new int[2];
        bar.getLocationInWindow(barAt);
        ((android.view.View) name.getParent().getParent()).getLocationInWindow(scrollAt);
        assertTrue(scrollAt[1] + " under the bar's " + barAt[1] + "+" + bar.getHeight(), scrollAt[1] >= barAt[1] + bar.getHeight());
        ((GreatMBInputLayout) info.findViewById(R.id.gilBusinessInfoCompanyName)).getContentInput().setText(company);
        ((com.norlanix.brivevex.mbanking2.component.GreatMBAddressView) info.findViewById(R.id.gavBusinessAddress)).getGilAddress().getContentInput().setText(office);
        StandIn.assertInsideWindow("the customer information's Save", info.findViewById(R.id.gobvSave));
        click(info, R.id.gobvSave);
        MBankingStandIn.clickText(info, info.getString(R.string.mb2_dialog_ok));
        return com.brivevex.onemobileapp.ShellStandIn.smsCodeScreen(info);
    }

    /** The customer information's mailing address picked level by level from the regions the bank offers: a village of the district picked, its postal code filled. */
    @Test
    public void mailingAddressIsPickedFromTheBanksRegions() {
        MBankingStandIn.login("budi01", "budi1234");
        java.util.Map<String, String> kept = StandIn.server().bank.customer("budi01").profile;
        com.norlanix.brivevex.mbanking2.activity.settings.editProfile.EditUserProfileActivity info = MBankingStandIn.open(MBModules.MBModuleSettingsIBMB,
                com.norlanix.brivevex.mbanking2.activity.settings.editProfile.EditUserProfileActivity.class).get();
        MBankingStandIn.await(() -> texts(info).contains(kept.get("companyName")));
        com.norlanix.brivevex.mbanking2.component.GreatMBAddressView mailing = info.findViewById(R.id.gavMailingAddress);
        String[] levels = {"key province", "key kabupaten", "key kecamatan", "key kelurahan"}, keys = {"PROVINCE", "KABUPATEN", "KECAMATAN", "KELURAHAN"},
                names = {"JAWA BARAT", "KOTA BANDUNG", "COBLONG", "DAGO"};
        java.util.List<String> offered = new java.util.ArrayList<>();
        for (int i = 0; i < levels.length; i++) {
            assertTrue(mailing.findViewWithTag(levels[i]).performClick());
            MBankingStandIn.settle();
            // the search screen the level opened (past what the screen opened before)
            org.robolectric.shadows.ShadowActivity.IntentForResult[] opened = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
            MBankingStandIn.await(() -> {
                for (org.robolectric.shadows.ShadowActivity.IntentForResult s; (s = shadowOf(info).getNextStartedActivityForResult()) != null; )
                    if (s.intent.getSerializableExtra("key search data") != null) return (opened[0] = s) != null;
                return false;
            });
            org.robolectric.shadows.ShadowActivity.IntentForResult search = opened[0];
            offered.clear();
            for (com.norlanix.brivevex.mbanking2.bean.result.MapPojo p : ((com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity.ShareSearchValue)
                    search.intent.getSerializableExtra("key search data")).getMapPojos()) offered.add(p.getValue());
            assertTrue(offered.toString(), offered.contains(names[i]));
            shadowOf(info).receiveResult(search.intent, Activity.RESULT_OK,
                    new Intent().putExtra("key search result", (java.io.Serializable) new com.norlanix.brivevex.mbanking2.bean.result.MapPojo(keys[i], names[i])));
            MBankingStandIn.await(() -> true);
        }
        assertEquals(java.util.List.of("DAGO"), offered);
        // the village's postal code, as the bank gives it
        MBankingStandIn.await(() -> "40135".equals(mailing.getGilpostalCode().getContentInput().getText().toString()));
    }

    /**
     * The customer information the bank keeps, its company and business address changed with the SMS code (a wrong code changes
     * nothing), then changed again; at 360x640 dp Save is reached and the acknowledgement, tapped, leads back to the overview.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void customerInformationIsChangedWithTheCode() {
        MBankingStandIn.login("budi01", "budi1234");
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        String office = budi.profile.get("businessAddress");
        com.lib.ocbcnispmodule.activity.VerifyTokenModule code = com.brivevex.onemobileapp.ShellStandIn.smsCode(companyChanged("PT SEJAHTERA ABADI", "JL. THAMRIN 7, JAKARTA"), "000000");
        assertFalse(budi.profile.get("companyName").equals("PT SEJAHTERA ABADI"));
        com.brivevex.onemobileapp.ShellStandIn.smsCode(code, "123456");
        com.norlanix.brivevex.mbanking2.activity.settings.editProfile.EditUserProfileAckActivity ack = MBankingStandIn.next(code,
                com.norlanix.brivevex.mbanking2.activity.settings.editProfile.EditUserProfileAckActivity.class).get();
        assertEquals("PT SEJAHTERA ABADI", budi.profile.get("companyName"));
        assertEquals("JL. THAMRIN 7, JAKARTA", budi.profile.get("businessAddress"));
        org.robolectric.shadows.ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        StandIn.assertInsideWindow("the acknowledgement's title", ack.findViewById(R.id.gtvTitle));
        StandIn.assertInsideWindow("the acknowledgement's tap area", ack.findViewById(R.id.rlContainer));
        click(ack, R.id.rlContainer);
        MBankingStandIn.started(ack, com.norlanix.brivevex.mbanking2.activity.LandingMBActivity.class);

        code = com.brivevex.onemobileapp.ShellStandIn.smsCode(companyChanged("PT MAJU BERSAMA", office), "123456");
        MBankingStandIn.next(code, com.norlanix.brivevex.mbanking2.activity.settings.editProfile.EditUserProfileAckActivity.class);
        assertEquals("PT MAJU BERSAMA", budi.profile.get("companyName"));
        assertEquals(office, budi.profile.get("businessAddress"));
    }
}
