package com.tormero.onevcn_android;

import static com.brivevex.onemobileapp.ShellStandIn.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.SettingActivity;
import com.brivevex.stubserver.StubServer;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.eone.EOneModuleTest;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.ScrollViewExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * The virtual debit card module from the dashboard's side menu and the shell's Setting (VDCHeader),
 * against the stand-in server's card service: a new card issued on the chosen account after the
 * terms are read and the SMS token confirms it; a community on the card; the card account's
 * history; the card's limits in its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualDebitCardTest {

    private final Locale deviceLocale = Locale.getDefault();

    @Before
    public void signedInWithTheCardServiceSet() {
        StandIn.start();
        StandIn.login("budi01", "budi1234");
        StaticData.transactionUse = "SMS";
        // what the app's start-up sets: the card service below the bank's server
        Settings.setURL(System.getProperty(StubServer.URL_PROPERTY) + StubServer.VDC);
    }

    @After
    public void noLoadingLeft() {
        Loading.cancelLoading();
        // the module sets the JVM's default locale to its language: the next tests start from the device's
        Locale.setDefault(deviceLocale);
    }

    /**
     * From the dashboard's side menu, for two customers: the intro's Yes, the account and the
     * security phone, the code sent to that phone (a wrong one refused), the security question, the
     * confirm (refused until the terms are read), the terms read and the SMS token; the card is
     * issued on the chosen account and the module then opens on its community landing.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void cardIsIssuedFromTheSideMenu() {
        for (String[] customer : new String[][]{{"budi01", "budi1234", "1001000011", "081234567890"}, {"siti02", "siti5678", "1002000018", "081298765432"}}) {
            DashboardActivity dashboard = ShellStandIn.dashboard(customer[0], customer[1]);
            StaticData.transactionUse = "SMS";
            Intent first = fromTheSideMenu(dashboard);
            assertEquals(VDCActivity.class.getName(), first.getComponent().getClassName());
            VDC4Activity confirm = toConfirm(first, customer[3]);
            assertEquals(customer[2], CommonCons.SELECTED_ACCOUNT);
            confirm.findViewById(R.id.next_btn).performClick();
            assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(confirm.getString(R.string.msg_pls_read_term_condition)));
            assertNull(shadowOf(confirm).getNextStartedActivity());
            CommonCons.LIST_ACCOUNT_OK = "";
            String shown = issue(confirm);
            // the issued screen shows the new card's number, the one the bank now holds on the account
            assertTrue(shown, shown.matches("4617-0099-[0-9]{4}-[0-9]{4}"));
            StandIn.await(() -> !CommonCons.LIST_ACCOUNT_OK.isEmpty());
            assertTrue(CommonCons.LIST_ACCOUNT_OK, CommonCons.LIST_ACCOUNT_OK.contains("\"localCHUNK\":\"" + shown.substring(15) + "\""));

            // the bank holds the card: the module now opens on the community landing
            assertEquals(VDCComLanding.class.getName(), fromTheSideMenu(dashboard).getComponent().getClassName());
        }
    }

    /**
     * The module's first screen for a customer without a card: the intro's Yes, the first account
     * and the security phone, the code sent to that phone (a wrong one refused, then the bank's),
     * the security question; gives the confirm screen.
     */
    private static VDC4Activity toConfirm(Intent first, String phone) {
        VDCActivity intro = Robolectric.buildActivity(VDCActivity.class, first).setup().get();
        ViewPager pages = intro.findViewById(R.id.viewPager);
        StandIn.await(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        EOneModuleTest.tap(intro, intro.getString(R.string.btn_yes));
        return fromAccount(started(intro, VDC1Activity.class), phone);
    }

    /** The account screen: the first account and the security phone, its code (a wrong one refused) and the security question; gives the confirm screen. */
    private static VDC4Activity fromAccount(VDC1Activity account, String phone) {
        StandIn.await(() -> !((EditText) account.findViewById(R.id.initialNumber)).getText().toString().isEmpty());
        ((Spinner) account.findViewById(R.id.txtAccount)).setSelection(0);
        ((EditText) account.findViewById(R.id.txtPhoneNumber)).setText(phone);
        assertEquals(account.getString(R.string.btn_next), ((TextView) account.findViewById(R.id.next_btn)).getText().toString());
        account.findViewById(R.id.next_btn).performClick();

        VDC2Activity code = started(account, VDC2Activity.class);
        ((EditText) code.findViewById(R.id.txtVerificationCode)).setText("000000");
        assertEquals(code.getString(R.string.btn_next), ((TextView) code.findViewById(R.id.next_btn)).getText().toString());
        code.findViewById(R.id.next_btn).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        assertNull(shadowOf(code).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) code.findViewById(R.id.txtVerificationCode)).setText(StandIn.server().bank.smsOtp);
        code.findViewById(R.id.next_btn).performClick();

        VDC3Activity question = started(code, VDC3Activity.class);
        ((EditText) question.findViewById(R.id.txtSecurityQuestion)).setText("Name of my first pet");
        ((EditText) question.findViewById(R.id.txtSecurityAnswer)).setText("Blacky");
        question.findViewById(R.id.next_btn).performClick();
        return started(question, VDC4Activity.class);
    }

    /** The terms read and accepted, the confirm and its SMS token: the issued card's screen (gives the number it shows), left for the module's landing. */
    private static String issue(VDC4Activity confirm) {
        readAndAcceptTerms(confirm);
        confirm.findViewById(R.id.next_btn).performClick();
        ShellStandIn.smsCode(confirm);
        VDC6Activity issued = started(confirm, VDC6Activity.class);
        issued.findViewById(R.id.next_btn).performClick();
        started(issued, VDCComLanding.class);
        return ((TextView) issued.findViewById(R.id.lblVirtualCardNumber)).getText().toString();
    }

    /**
     * The community landing's menu: the history of the card's account, today's online payment on
     * today's page and yesterday's on yesterday's; a range longer than the bank allows is refused.
     */
    @Test
    public void historyShowsThePaymentsOfTheCardByDay() {
        VDCComLanding landing = landingWithACard();
        // the card pays a shop online yesterday and another today
        com.brivevex.stubserver.Bank bank = StandIn.server().bank;
        com.brivevex.stubserver.Bank.Customer dewi = bank.customer("dewi03");
        bank.payMerchant(dewi, "1004000010", "MUSIC STORE", new BigDecimal("80000"));
        dewi.history.get(dewi.history.size() - 1).date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        bank.payMerchant(dewi, "1004000010", "ONLINE BOOKSHOP", new BigDecimal("125000"));
        shadowOf(landing).clickMenuItem(R.id.trans_history);
        HistoryActivity history = started(landing, HistoryActivity.class);
        // it opens on today's
        LinearLayout rows = history.findViewById(R.id.llHistory);
        StandIn.await(() -> MBankingStandIn.texts(rows).contains("ONLINE BOOKSHOP") && StandIn.server().quietFor(300));
        assertFalse(MBankingStandIn.texts(rows), MBankingStandIn.texts(rows).contains("MUSIC STORE"));
        assertTrue(MBankingStandIn.texts(rows), MBankingStandIn.texts(rows).contains(history.getString(R.string.trans_history_success)));
        history.findViewById(R.id.tvYesterday).performClick();
        StandIn.await(() -> MBankingStandIn.texts(rows).contains("MUSIC STORE") && StandIn.server().quietFor(300));
        assertFalse(MBankingStandIn.texts(rows), MBankingStandIn.texts(rows).contains("ONLINE BOOKSHOP"));

        // from 40 days ago to today: past the bank's 30 days
        history.findViewById(R.id.tvRange).performClick();
        history.findViewById(R.id.etFrom).performClick();
        android.app.DatePickerDialog from = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -40);
        from.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        from.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(history.getString(R.string.range_date_hist) + " 30"));
    }

    /**
     * The community landing (it counts the cards) and its menu: the card's communities (none yet),
     * then one created on the card by taps alone (refused without its pictures) with a cropped logo
     * and picture from the gallery, its terms box ticked, confirmed with the SMS code; it is listed
     * with its name, id and card number readable on its picture. A second card, then a second
     * community on it from the landing: the charge it shows is what the bank takes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void communityIsCreatedOnTheCard() {
        CommonCons.LIST_ACCOUNT_JOINED_COMM = "";
        VDCComLanding landing = landingWithACard();
        cardsCounted(landing);
        shadowOf(landing).clickMenuItem(R.id.vdc_community);
        VDCComInfo info = started(landing, VDCComInfo.class);
        StandIn.await(() -> Boolean.FALSE.equals(Settings.isRequesting.get("Is Request")));
        // the joined section, opened, has none: its join button, in place of the created section, leads on
        info.findViewById(R.id.toggle_joint).performClick();
        StandIn.await(() -> Boolean.FALSE.equals(Settings.isRequesting.get("Is Request")));
        StandIn.assertInsideWindow("Join", info.findViewById(R.id.join_com_btn_empty));
        StandIn.assertInsideWindow("the joined section (its foot: join another)", info.findViewById(R.id.frameJoin));
        info.findViewById(R.id.join_com_btn_empty).performClick();
        started(info, JoinCommunityActivity.class);
        shadowOf(info).clickMenuItem(R.id.create_com);
        VDCCommunityCreate create = started(info, VDCCommunityCreate.class);
        for (char ch : "Book Club".toCharArray()) ((EditText) create.findViewById(R.id.communityName)).getText().append(ch);
        // without its pictures the community is refused
        create.findViewById(R.id.btnSubmitCreate).performClick();
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(create.getString(R.string.msg_pls_set_comm_back)));
        Intent started = shadowOf(create).peekNextStartedActivity();
        assertTrue(started == null || started.getComponent() == null);
        ShadowDialog.getLatestDialog().dismiss();
        created(create);
        assertTrue(CommonCons.LIST_ACCOUNT_OK, CommonCons.LIST_ACCOUNT_OK.contains("\"localCOMPANY_NAME\":\"Book Club\""));
        readableOnItsPicture(communities(landingWithACard()), "Book Club");

        // a second card from my card's add, past the free one: the card charge it shows accepted, and taken by the bank
        com.brivevex.stubserver.Bank.Account account = StandIn.server().bank.customer("dewi03").account("1004000010");
        landing = landingWithACard();
        landing.findViewById(R.id.start_manage_com_btn).performClick();
        VDC7Activity card = started(landing, VDC7Activity.class);
        ViewPager pages = card.findViewById(R.id.viewPager);
        StandIn.await(() -> pages.getAdapter() != null);
        MBankingStandIn.settle();
        View add = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView().findViewById(R.id.addCardImg);
        StandIn.assertInsideWindow("Add a card", add);
        add.performClick();
        StandIn.assertInsideWindow("the card charge's Yes", card.findViewById(R.id.charge_member_yes_btn));
        String cardCharge = ((TextView) card.findViewById(R.id.popupChargeMember).findViewById(R.id.tvMemberCharge)).getText().toString();
        BigDecimal before = account.balance;
        card.findViewById(R.id.charge_member_yes_btn).performClick();
        issue(fromAccount(started(card, VDC1Activity.class), "081355544433"));
        assertEquals(cardCharge, 0, before.subtract(new BigDecimal(cardCharge.replaceAll("[^0-9,]", "").replace(',', '.'))).compareTo(account.balance));
        landing = landingWithACard();
        cardsCounted(landing);

        // the landing's create, past the free community: the charge it says, accepted; the bank takes that from the card's account
        StandIn.assertInsideWindow("Create", landing.findViewById(R.id.create_com_btn));
        landing.findViewById(R.id.create_com_btn).performClick();
        StandIn.assertInsideWindow("what the charge is for", landing.findViewById(R.id.lblCommunityCharge));
        String charge = ((TextView) landing.findViewById(R.id.tvMemberCharge)).getText().toString();
        StandIn.assertInsideWindow("the charge's Yes", landing.findViewById(R.id.charge_community_yes_btn));
        landing.findViewById(R.id.charge_community_yes_btn).performClick();
        VDCCommunityCreate second = started(landing, VDCCommunityCreate.class);
        // he leads a community already: the create screen's loading closes on the bank's reply all the same
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(loading), loading instanceof android.app.ProgressDialog);
        StandIn.await(() -> !loading.isShowing());
        for (char ch : "Choir".toCharArray()) ((EditText) second.findViewById(R.id.communityName)).getText().append(ch);
        before = account.balance;
        created(second);
        assertEquals(charge, 0, before.subtract(new BigDecimal(charge)).compareTo(account.balance));
        assertTrue(CommonCons.LIST_ACCOUNT_OK, CommonCons.LIST_ACCOUNT_OK.contains("\"localCOMPANY_NAME\":\"Choir\""));
    }

    /** The landing's words count the customer's open or blocked cards, as the bank lists them. */
    private static void cardsCounted(VDCComLanding landing) {
        int cards = 0;
        for (com.tormero.onevcn_android.model.VDCCard card : new com.google.gson.Gson().fromJson(CommonCons.LIST_ACCOUNT_OK,
                com.tormero.onevcn_android.model.CardDetails.class).getData().getDetails())
            if (!card.getLocalCARDSTATUS().equalsIgnoreCase("card closed")) cards++;
        StandIn.assertInsideWindow("the card count", landing.findViewById(R.id.txtCommunityInfo));
        assertEquals(landing.getString(R.string.com_now_you_have).replace("#", "" + cards),
                ((TextView) landing.findViewById(R.id.txtCommunityInfo)).getText().toString());
    }

    /** The community's name, id and card number shown on its picture, readable over any picture (a white one too): a contrast of at least 4.5 to 1. */
    private static void readableOnItsPicture(VDCComInfo info, String name) {
        assertEquals(name, ((TextView) community(info, R.id.txtCommunityName)).getText().toString());
        assertTrue(((TextView) community(info, R.id.txtCommunityId)).getText().toString().replace(" ", "").matches("COM[0-9]{6}"));
        assertTrue(((TextView) community(info, R.id.txtPAN)).getText().toString().matches("4617-0099-[0-9]{4}-[0-9]{4}"));
        View picture = community(info, R.id.bg_community_card);
        int[] on = new int[2], at = new int[2];
        picture.getLocationInWindow(on);
        for (int id : new int[]{R.id.txtCommunityName, R.id.txtCommunityId, R.id.txtPAN}) {
            TextView text = (TextView) community(info, id);
            StandIn.assertInsideWindow(text.getText().toString(), text);
            text.getLocationInWindow(at);
            assertTrue(text.getText() + " off its picture", at[0] >= on[0] && at[1] >= on[1]
                    && at[0] + text.getWidth() <= on[0] + picture.getWidth() && at[1] + text.getHeight() <= on[1] + picture.getHeight());
            int ground = androidx.core.graphics.ColorUtils.compositeColors(
                    com.norlanix.brivevex.mbanking2.activity.itr.TransactionHistoryTest.behind(text), Color.WHITE);
            assertTrue(text.getText().toString(), androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), ground) >= 4.5);
        }
    }

    /** The named community's logo and picture from the gallery, its terms accepted and the SMS code: the bank's acknowledgement. */
    private static void created(VDCCommunityCreate create) {
        fromGallery(create, R.id.communityLogo, 1707);
        fromGallery(create, R.id.communityBackground, 1708);
        StandIn.assertInsideWindow("Submit", create.findViewById(R.id.btnSubmitCreate));
        create.findViewById(R.id.btnSubmitCreate).performClick();
        VDCCommunityConfirm confirm = started(create, VDCCommunityConfirm.class);
        // the terms box with its words, unticked: the confirm is refused until it is ticked
        assertTrue(MBankingStandIn.texts(confirm.findViewById(R.id.btnCheckTerm)).contains(confirm.getString(R.string.tnc_cb_agree)));
        StandIn.assertInsideWindow("Confirm", confirm.findViewById(R.id.btnConfirmCommunity));
        confirm.findViewById(R.id.btnConfirmCommunity).performClick();
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(confirm.getString(R.string.msg_accept_term_condition)));
        ShadowDialog.getLatestDialog().dismiss();
        StandIn.assertInsideWindow("the terms box", confirm.findViewById(R.id.acceptTerm));
        confirm.findViewById(R.id.acceptTerm).performClick();
        confirm.findViewById(R.id.btnConfirmCommunity).performClick();
        ShellStandIn.smsCode(confirm);
        MBankingStandIn.started(confirm, VDCCommunityAck.class);
    }

    /**
     * A second customer joins eko's community with his card by the id it shows (an unknown id refused),
     * confirmed with the SMS code, and waits; eko sees the request on the community and approves it;
     * the member then leaves the community from his joined ones.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aSecondCustomerJoinsIsApprovedAndLeaves() {
        VDCComInfo leader = leading();
        String id = ((TextView) community(leader, R.id.txtCommunityId)).getText().toString();

        CommonCons.LIST_ACCOUNT_JOINED_COMM = "";
        VDCComLanding landing = landingWithACard(HENDRA);
        landing.findViewById(R.id.join_com_btn).performClick();
        JoinCommunityActivity join = started(landing, JoinCommunityActivity.class);
        ((EditText) join.findViewById(R.id.inputComunityCode)).setText("COM000000");
        StandIn.assertInsideWindow("Next", join.findViewById(R.id.next_btn));
        join.findViewById(R.id.next_btn).performClick();
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(join.getString(R.string.msg_comm_not_found)));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) join.findViewById(R.id.inputComunityCode)).setText(id);
        join.findViewById(R.id.next_btn).performClick();
        ShellStandIn.smsCode(join);
        JoinedCommunityActivity joined = Robolectric.buildActivity(JoinedCommunityActivity.class, MBankingStandIn.started(join, JoinedCommunityActivity.class)).setup().get();
        StandIn.await(() -> "Runners".equals(((TextView) joined.findViewById(R.id.txtCommunityNameAck)).getText().toString()));

        // eko: one request on the community, approved
        leader = communities(landingWithACard(EKO));
        VDCComInfo shown = leader;
        StandIn.await(() -> "1".equals(((TextView) community(shown, R.id.txtTotalRequest)).getText().toString()));
        StandIn.assertInsideWindow("Approve members", community(leader, R.id.btnApproveMember));
        community(leader, R.id.btnApproveMember).performClick();
        ApproveCommunityActivity approve = started(leader, ApproveCommunityActivity.class);
        android.widget.ListView requests = approve.findViewById(R.id.list);
        StandIn.await(() -> requests.getAdapter() != null && requests.getAdapter().getCount() == 1);
        assertTrue(MBankingStandIn.texts(approve), MBankingStandIn.texts(approve).contains("HENDRA GUNAWAN"));
        StandIn.assertInsideWindow("Approve", firstRow(requests, R.id.btnApprove));
        firstRow(requests, R.id.btnApprove).performClick();
        MBankingStandIn.clickText(approve, approve.getString(R.string.yes));
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(approve.getString(R.string.msg_success_approve_com)));

        // the member leaves it
        VDCComInfo member = communities(landingWithACard(HENDRA));
        member.findViewById(R.id.toggle_joint).performClick();
        StandIn.await(() -> member.gridJoin.getAdapter() != null && member.gridJoin.getAdapter().getCount() == 1 && StandIn.server().quietFor(300));
        View leave = firstRow(member.gridJoin, R.id.btnLeaveCommunity);
        StandIn.assertInsideWindow("Leave", leave);
        leave.performClick();
        StandIn.assertInsideWindow("Leave the community", member.findViewById(R.id.ok_leave_community));
        member.findViewById(R.id.ok_leave_community).performClick();
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(member.getString(R.string.msg_success_leave_com)));
        VDCComInfo after = communities(landingWithACard(HENDRA));
        after.findViewById(R.id.toggle_joint).performClick();
        StandIn.await(() -> StandIn.server().quietFor(300));
        StandIn.assertInsideWindow("Join (none joined)", after.findViewById(R.id.join_com_btn_empty));
    }

    /**
     * Eko's landing shows the charge of a community past the free one only when he asks to create it;
     * his community renamed, confirmed with the SMS code, shows the new name; then it is deleted with
     * the SMS code and he leads none.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aCommunityIsEditedThenDeleted() {
        leading();
        VDCComLanding landing = landingWithACard(EKO);
        assertFalse(landing.findViewById(R.id.charge_community_yes_btn).isShown());
        StandIn.assertInsideWindow("Create", landing.findViewById(R.id.create_com_btn));
        landing.findViewById(R.id.create_com_btn).performClick();
        StandIn.assertInsideWindow("the charge's Yes", landing.findViewById(R.id.charge_community_yes_btn));
        StandIn.assertInsideWindow("the charge's Cancel", landing.findViewById(R.id.charge_community_cancel_btn));
        landing.findViewById(R.id.charge_community_cancel_btn).performClick();
        assertFalse(landing.findViewById(R.id.popupChargeCommunity).isShown());

        VDCComInfo info = communities(landing);
        StandIn.assertInsideWindow("Edit", community(info, R.id.btnEditCommunity));
        community(info, R.id.btnEditCommunity).performClick();
        VDCCommunityEdit edit = started(info, VDCCommunityEdit.class);
        StandIn.await(() -> StandIn.server().quietFor(300));
        assertFalse(edit.findViewById(R.id.community_how).isShown());
        StandIn.assertInsideWindow("the name", edit.findViewById(R.id.tvCommunityName));
        edit.findViewById(R.id.tvCommunityName).performClick();
        for (char ch : "Trail Runners".toCharArray()) ((EditText) edit.findViewById(R.id.etCommunityName)).getText().append(ch);
        MBankingStandIn.clickText(edit, edit.getString(R.string.submit));
        assertEquals("Trail Runners", ((TextView) edit.findViewById(R.id.tvCommunityName)).getText().toString());
        StandIn.assertInsideWindow("Submit", edit.findViewById(R.id.iv_circle_submit));
        edit.findViewById(R.id.iv_circle_submit).performClick();
        ShellStandIn.smsCode(edit);
        StandIn.await(() -> edit.getString(R.string.edit_community_waitingapproval).contentEquals(((TextView) edit.findViewById(R.id.how_to)).getText()));

        info = communities(landingWithACard(EKO));
        assertEquals("Trail Runners", ((TextView) community(info, R.id.txtCommunityName)).getText().toString());
        StandIn.assertInsideWindow("Delete", community(info, R.id.btnDeleteCommunity));
        community(info, R.id.btnDeleteCommunity).performClick();
        StandIn.assertInsideWindow("Delete the community", info.findViewById(R.id.ok_delete_community));
        info.findViewById(R.id.ok_delete_community).performClick();
        ShellStandIn.smsCode(info);
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(info.getString(R.string.msg_success_delete_community)));
        assertTrue(communities(landingWithACard(EKO)).findViewById(R.id.list_create).isShown());
    }

    private static final String[] EKO = {"eko05", "eko135", "081366611122"}, HENDRA = {"hendra07", "hendra8642", "081377712345"};

    /** Eko's communities (the first ones' cards stay the issuing test's, dewi's the creating one's): "Runners", created unless an earlier test left it. */
    private VDCComInfo leading() {
        VDCComInfo info = communities(landingWithACard(EKO));
        if (!VDCComInfo.listCreatedByYou.isEmpty()) return info;
        shadowOf(info).clickMenuItem(R.id.create_com);
        VDCCommunityCreate create = started(info, VDCCommunityCreate.class);
        for (char ch : "Runners".toCharArray()) ((EditText) create.findViewById(R.id.communityName)).getText().append(ch);
        created(create);
        return communities(landingWithACard(EKO));
    }

    /** The landing's menu > community: the customer's communities, loaded with their pictures. */
    private static VDCComInfo communities(VDCComLanding landing) {
        shadowOf(landing).clickMenuItem(R.id.vdc_community);
        VDCComInfo info = started(landing, VDCComInfo.class);
        StandIn.await(() -> Boolean.FALSE.equals(Settings.isRequesting.get("Is Request")) && StandIn.server().quietFor(300));
        return info;
    }

    /** A view of the first community the customer leads, as shown. */
    private static View community(VDCComInfo info, int id) {
        return firstRow(info.gridCreate, id);
    }

    /**
     * The view of the list's first row, once the window is laid out with it shown and not 0 px in either size (a community's card shows
     * its name once bound: ComListAdapter binds a reused row; its leave icon, the leader's buttons and the count of requests only once
     * its picture is bound and the row bound again).
     */
    private static View firstRow(android.widget.AbsListView list, int id) {
        StandIn.await(() -> {
            list.getRootView().requestLayout();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            View row = list.getChildAt(0), view = row == null ? null : row.findViewById(id);
            TextView name = row == null ? null : row.findViewById(R.id.txtCommunityName);
            return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && (name == null || name.getText().length() > 0);
        });
        return list.getChildAt(0).findViewById(id);
    }

    /** A tap on the picture: the gallery's 160 x 120 picture, cut by the crop screen. */
    private static void fromGallery(Activity screen, int picture, int request) {
        StandIn.assertInsideWindow("the picture", screen.findViewById(picture));
        screen.findViewById(picture).performClick();
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(request, pick.requestCode);
        Bitmap shot = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GREEN);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        android.net.Uri chosen = android.net.Uri.parse("content://media/external/images/media/" + request);
        shadowOf(screen.getContentResolver()).registerInputStream(chosen, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        Intent toCrop = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActivityController<CropImageActivity> crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).create();
        shadowOf(screen).receiveResult(toCrop, shadowOf(crop.get()).getResultCode(), shadowOf(crop.get()).getResultIntent());
    }

    /**
     * Setting > virtual debit card: the card's limits changed within the bank's maximum and then to
     * the maximum exactly, each confirmed with the SMS code and kept by the bank; limits that
     * together pass the maximum are refused on the screen.
     */
    @Test
    public void cardLimitsChangeInTheSettings() {
        landingWithACard();
        changeLimits(limits(), 30, 120);
        SettingsTransLimitActivity limits = limits();
        assertTrue(CommonCons.LIST_ACCOUNT_OK, CommonCons.LIST_ACCOUNT_OK.contains("\"localRECR_AMOUNT\":\"3000000\"")
                && CommonCons.LIST_ACCOUNT_OK.contains("\"localECOM_AMOUNT\":\"12000000\""));
        assertEquals(30, ((SeekBar) limits.findViewById(R.id.sbLimit1)).getProgress());
        assertEquals(120, ((SeekBar) limits.findViewById(R.id.sbLimit2)).getProgress());

        // IDR 9,000,000 and 11,100,000 pass the bank's IDR 20,000,000 together
        ((SeekBar) limits.findViewById(R.id.sbLimit1)).setProgress(90);
        ((SeekBar) limits.findViewById(R.id.sbLimit2)).setProgress(111);
        limits.findViewById(R.id.btnUpdateLimit).performClick();
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(limits.getString(R.string.msg_max_limit)));
        assertNull(shadowOf(limits).getNextStartedActivity());

        changeLimits(limits, 45, 155);
        limits = limits();
        assertEquals(45, ((SeekBar) limits.findViewById(R.id.sbLimit1)).getProgress());
        assertEquals(155, ((SeekBar) limits.findViewById(R.id.sbLimit2)).getProgress());
    }

    /** The limits screen's bars at the steps (IDR 100,000 each), updated and confirmed with the SMS code. */
    private static void changeLimits(SettingsTransLimitActivity limits, int recurring, int ecommerce) {
        ((SeekBar) limits.findViewById(R.id.sbLimit1)).setProgress(recurring);
        ((SeekBar) limits.findViewById(R.id.sbLimit2)).setProgress(ecommerce);
        limits.findViewById(R.id.btnUpdateLimit).performClick();
        SettingsTransLimitConfirm confirm = started(limits, SettingsTransLimitConfirm.class);
        confirm.findViewById(R.id.btnTransLimitConfirm).performClick();
        ShellStandIn.smsCode(confirm);
        started(confirm, SettingTransLimitAck.class);
    }

    /** The shell's Setting > virtual debit card (VDCHeader.setting) with the user's cards loaded, and its limits screen on the first card. */
    private SettingsTransLimitActivity limits() {
        return setting(R.string.vdc_change_transaction_limit, SettingsTransLimitActivity.class);
    }

    /** The shell's Setting > virtual debit card (VDCHeader.setting) with the user's cards loaded, and the row that shows its words tapped. */
    private <T extends Activity> T setting(int row, Class<T> screen) {
        CommonCons.LIST_ACCOUNT_OK = "";
        SettingActivity shellSettings = ShellStandIn.settings(dashboard);
        ShellStandIn.tapRow(shellSettings, com.brivevex.onemobileapp.R.id.lvSetting, shellSettings.getString(R.string.virtual_debit_card));
        SettingsVCActivity settings = started(shellSettings, SettingsVCActivity.class);
        StandIn.await(() -> !CommonCons.LIST_ACCOUNT_OK.isEmpty());
        MBankingStandIn.clickText(settings, settings.getString(row));
        T shown = started(settings, screen);
        MBankingStandIn.settle();
        return shown;
    }

    /**
     * Setting > virtual debit card > change security question: the card's question shown, a wrong
     * answer to it refused, the right one lets the new question and answer through the SMS code;
     * the bank then asks the new question.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void securityQuestionIsChangedInTheSettings() {
        landingWithACard();
        SettingSecurityQuestionActivity change = setting(R.string.vdc_change_security_question, SettingSecurityQuestionActivity.class);
        assertEquals("Name of my first pet", ((TextView) change.findViewById(R.id.txtSecurityQuestion)).getText().toString());
        // each field under its label, the question above the answer to it
        int[][] labelled = {{R.id.lblSecurityQuestion, R.id.txtSecurityQuestion}, {R.id.lblSecurityAnswer, R.id.etQuestion},
                {R.id.lblNewSecurityQuestion, R.id.etNewQuestion}, {R.id.lblNewSecurityAnswer, R.id.etNewAnswer}};
        View above = change.findViewById(R.id.spVC);
        for (int[] field : labelled) {
            TextView label = change.findViewById(field[0]);
            StandIn.assertInsideWindow(label.getText().toString(), change.findViewById(field[1]));
            assertTrue(label.getText().toString(), label.isShown() && label.getText().length() > 0
                    && above.getBottom() <= label.getTop() && label.getBottom() <= change.findViewById(field[1]).getTop());
            above = change.findViewById(field[1]);
        }
        ((EditText) change.findViewById(R.id.etQuestion)).setText("Whitey");
        ((EditText) change.findViewById(R.id.etNewQuestion)).setText("City I was born in");
        ((EditText) change.findViewById(R.id.etNewAnswer)).setText("Surabaya");
        StandIn.assertInsideWindow("change question", change.findViewById(R.id.btChangeQuestion));
        change.findViewById(R.id.btChangeQuestion).performClick();
        alerts("The answer to the security question is wrong");
        assertNull(shadowOf(change).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) change.findViewById(R.id.etQuestion)).setText("Blacky");
        change.findViewById(R.id.btChangeQuestion).performClick();

        SettingsSecQueConfirmActivity confirm = started(change, SettingsSecQueConfirmActivity.class);
        assertEquals("City I was born in", ((TextView) confirm.findViewById(R.id.tvQuestion)).getText().toString());
        confirm.findViewById(R.id.btnSecQueConfirm).performClick();
        ShellStandIn.smsCode(confirm);
        started(confirm, SettingsSecQueAckActivity.class);

        SettingSecurityQuestionActivity again = setting(R.string.vdc_change_security_question, SettingSecurityQuestionActivity.class);
        assertEquals("City I was born in", ((TextView) again.findViewById(R.id.txtSecurityQuestion)).getText().toString());
    }

    /**
     * Setting > virtual debit card > change phone number: a current number other than the card's
     * refused, then the new number confirmed, its terms accepted in their popup, with the code sent
     * to it and the SMS token; the bank
     * then knows the card by the new number.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void phoneNumberIsChangedInTheSettings() {
        landingWithACard();
        SettingPhoneNumberActivity change = setting(R.string.vdc_change_phone_number, SettingPhoneNumberActivity.class);
        ((EditText) change.findViewById(R.id.etCurrentPhoneNumber)).setText("081299988877");
        ((EditText) change.findViewById(R.id.etNewPhoneNumber)).setText("081377788899");
        StandIn.assertInsideWindow("change phone number", change.findViewById(R.id.btChangePhoneNumber));
        change.findViewById(R.id.btChangePhoneNumber).performClick();
        alerts(change.getString(R.string.msg_phone_no_doesnt_match));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) change.findViewById(R.id.etCurrentPhoneNumber)).setText("081355544433");
        change.findViewById(R.id.btChangePhoneNumber).performClick();

        ChangePhoneNumberConfirm confirm = started(change, ChangePhoneNumberConfirm.class);
        assertEquals("+62 81377788899", ((TextView) confirm.findViewById(R.id.tvPhoneNumber)).getText().toString());
        termsAcceptedInTheirPopup(confirm);
        confirm.findViewById(R.id.btnChangePhoneNumberConfirm).performClick();
        VDC2Activity code = started(confirm, VDC2Activity.class);
        MBankingStandIn.settle();
        ((EditText) code.findViewById(R.id.txtVerificationCode)).setText(StandIn.server().bank.smsOtp);
        code.findViewById(R.id.next_btn).performClick();
        ShellStandIn.smsCode(code);
        started(code, ChangePhoneNumberAck.class);

        // the old number is no longer the card's
        SettingPhoneNumberActivity again = setting(R.string.vdc_change_phone_number, SettingPhoneNumberActivity.class);
        ((EditText) again.findViewById(R.id.etCurrentPhoneNumber)).setText("081377788899");
        ((EditText) again.findViewById(R.id.etNewPhoneNumber)).setText("081355544433");
        again.findViewById(R.id.btChangePhoneNumber).performClick();
        started(again, ChangePhoneNumberConfirm.class);
    }

    /**
     * A setting's confirm screen: its terms opened, read to the end and cancelled (they must then be
     * read again), then read and accepted with Yes in their popup, which closes; each button by a touch at its centre.
     */
    private static void termsAcceptedInTheirPopup(Activity confirm) {
        View agreement = confirm.findViewById(R.id.agreement), popup = confirm.findViewById(R.id.popup_terms), yes = confirm.findViewById(R.id.yes_btn);
        for (int button : new int[]{R.id.no_btn_terms, R.id.yes_btn}) {
            StandIn.assertInsideWindow("the terms", agreement);
            agreement.performClick();
            StandIn.await(popup::isShown);
            assertFalse(yes.isShown());
            StandIn.await(() -> {
                ScrollViewExt terms = confirm.findViewById(R.id.scrollTerm);
                terms.scrollTo(0, 0);
                terms.scrollTo(0, terms.getChildAt(0).getHeight());
                return yes.isShown();
            });
            touch(confirm.getString(button == R.id.yes_btn ? R.string.btn_yes : R.string.cancel), confirm.findViewById(button));
            assertFalse(popup.isShown());
        }
    }

    /**
     * Setting > virtual debit card > change source account: the card's account shown and not
     * offered again, the customer's other account chosen and confirmed, its terms accepted in their
     * popup, with the SMS code, then back
     * to the first; the bank keeps each.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void sourceAccountIsChangedInTheSettings() {
        landingWithACard();
        for (String[] change : new String[][]{{"1004000010", "1004000028"}, {"1004000028", "1004000010"}}) {
            ChangeSourceAccountActivity source = setting(R.string.vdc_change_source_account, ChangeSourceAccountActivity.class);
            assertEquals(change[0], ((TextView) source.findViewById(R.id.tvCurrentAccount)).getText().toString());
            Spinner accounts = source.findViewById(R.id.spVC);
            View button = source.findViewById(R.id.btnChangeSourceAcc);
            for (int i = 0; i < accounts.getCount(); i++) {
                accounts.setSelection(i);
                MBankingStandIn.await(() -> true);
                // the card's own account can't be chosen again
                assertEquals(accounts.getSelectedItem().toString(), !change[0].equals(accounts.getSelectedItem().toString()), button.isEnabled());
                if (change[1].equals(accounts.getSelectedItem().toString())) break;
            }
            StandIn.assertInsideWindow("change source account", button);
            button.performClick();
            ChangeSourceAccountConfirm confirm = started(source, ChangeSourceAccountConfirm.class);
            termsAcceptedInTheirPopup(confirm);
            confirm.findViewById(R.id.btnChangeSourceAccConfirm).performClick();
            ShellStandIn.smsCode(confirm);
            started(confirm, ChangeSourceAccountAck.class);
        }
        ChangeSourceAccountActivity back = setting(R.string.vdc_change_source_account, ChangeSourceAccountActivity.class);
        assertEquals("1004000010", ((TextView) back.findViewById(R.id.tvCurrentAccount)).getText().toString());
    }

    /**
     * The community landing's menu > card replacement: the month's first replacement is free and
     * confirmed with the SMS code; the card gets a new number, the one the bank then lists. The
     * second, from the card's screen, costs the card charge once it is accepted.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void cardIsReplacedFromTheMenu() {
        VDCComLanding landing = landingWithACard();
        String before = CommonCons.LIST_ACCOUNT_OK;
        CardReplacementAck ack = replace(landing, false);
        String shown = ((TextView) ack.findViewById(R.id.new_card_number)).getText().toString();
        assertTrue(shown, shown.matches("4617-0099-[0-9]{4}-[0-9]{4}"));
        assertFalse(before, before.contains("\"localCHUNK\":\"" + shown.substring(15) + "\""));
        ack.findViewById(R.id.btnReplaceCardOk).performClick();
        CommonCons.LIST_ACCOUNT_OK = "";
        VDC7Activity card = started(ack, VDC7Activity.class);
        StandIn.await(() -> !CommonCons.LIST_ACCOUNT_OK.isEmpty());
        assertTrue(CommonCons.LIST_ACCOUNT_OK, CommonCons.LIST_ACCOUNT_OK.contains("\"localCHUNK\":\"" + shown.substring(15) + "\""));

        com.brivevex.stubserver.Bank.Account account = StandIn.server().bank.customer("dewi03").account("1004000010");
        BigDecimal balance = account.balance;
        replace(card, true);
        assertEquals(0, balance.subtract(new BigDecimal("10000")).compareTo(account.balance));
    }

    /** The screen's menu > card replacement, its charge accepted where the bank asks one, and the system's number confirmed with the SMS code. */
    private static CardReplacementAck replace(Activity menu, boolean charged) {
        shadowOf(menu).clickMenuItem(R.id.card_replacement);
        CardReplacementActivity replace = started(menu, CardReplacementActivity.class);
        StandIn.assertInsideWindow("replace", replace.findViewById(R.id.btnReplace));
        replace.findViewById(R.id.btnReplace).performClick();
        if (charged) {
            View popup = replace.findViewById(R.id.popupChargeReplaceMember);
            StandIn.await(popup::isShown);
            String charge = ((TextView) replace.findViewById(R.id.tvMemberCharge)).getText().toString();
            assertTrue(charge, charge.contains("10.000"));
            MBankingStandIn.clickText(replace, replace.getString(R.string.btn_yes));
        }
        CardReplacementStep2Activity step2 = started(replace, CardReplacementStep2Activity.class);
        MBankingStandIn.settle();
        step2.findViewById(R.id.btnReplacementSubmit).performClick();
        ShellStandIn.smsCode(step2);
        return started(step2, CardReplacementAck.class);
    }

    /**
     * My card (the community landing's start): a card past its validity (issued while the bank's
     * clock stood three years and two months back) renewed after its security question and the
     * SMS code; it is valid three years more, at the bank too, and its acknowledgement is left by its OK.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void expiredCardIsRenewed() {
        DashboardActivity eko = ShellStandIn.dashboard(EKO[0], EKO[1]);
        Intent first = fromTheSideMenu(eko);
        if (first.getComponent().getClassName().equals(VDCActivity.class.getName())) {
            VDC4Activity confirm = toConfirm(first, EKO[2]);
            com.brivevex.stubserver.Bank bank = StandIn.server().bank;
            bank.clock = java.time.Clock.offset(java.time.Clock.systemDefaultZone(), java.time.Duration.ofDays(-3 * 365 - 60));
            try {
                issue(confirm);
            } finally {
                bank.clock = java.time.Clock.systemDefaultZone();
            }
            first = fromTheSideMenu(eko);
        }
        VDCComLanding landing = Robolectric.buildActivity(VDCComLanding.class, first).setup().get();
        MBankingStandIn.settle();
        landing.findViewById(R.id.start_manage_com_btn).performClick();
        VDC7Activity card = started(landing, VDC7Activity.class);
        StandIn.await(() -> ((ViewPager) card.findViewById(R.id.viewPager)).getAdapter() != null);
        MBankingStandIn.settle();
        ViewPager pages = card.findViewById(R.id.viewPager);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        View renew = page.findViewById(R.id.renewBtn);
        StandIn.assertInsideWindow("renew", renew);
        assertTrue(renew.isEnabled());
        renew.performClick();
        card.findViewById(R.id.btnPopUpRenew).performClick();
        MBankingStandIn.settle();
        assertEquals("Name of my first pet", ((TextView) card.findViewById(R.id.lblSecurityQuestionPopup)).getText().toString());
        ((EditText) card.findViewById(R.id.txtSecurityAnswerPopup)).setText("Blacky");
        card.findViewById(R.id.btnPopupSecurityQuestion).performClick();
        ShellStandIn.smsCode(card);
        VDCMyCardRenewAcknowledge renewed = started(card, VDCMyCardRenewAcknowledge.class);
        String until = java.time.LocalDate.now().plusYears(3).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy"));
        assertEquals(until, ((TextView) renewed.findViewById(R.id.valid_date)).getText().toString());

        // its OK (back is ignored) leads back to the card, which the bank now keeps until then
        leaveByItsButton(renewed, R.id.btnRenewAckOk);
        CommonCons.LIST_ACCOUNT_OK = "";
        landingWithACard(EKO);
        assertTrue(CommonCons.LIST_ACCOUNT_OK, CommonCons.LIST_ACCOUNT_OK.contains("\"localCARD_EXPIRE\":\"" + until.substring(3) + until.substring(0, 2) + "\""));
    }

    /**
     * My card: its page shows the CVV the bank holds and the months left; the card blocked with the SMS code, its acknowledgement left by its OK for the card,
     * now blocked at the bank and offered for unblocking; unblocked after its security question and
     * the SMS code, that acknowledgement left by its OK too, and the card is open again.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void cardIsBlockedThenUnblocked() {
        VDCComLanding landing = landingWithACard(HENDRA);
        landing.findViewById(R.id.start_manage_com_btn).performClick();
        VDC7Activity card = started(landing, VDC7Activity.class);
        // the card's page: its three-digit CVV as the bank holds it, and the months left of its three years
        String cvv = ((TextView) cardPage(card).findViewById(R.id.ccv_number)).getText().toString();
        assertTrue(cvv, cvv.matches("[0-9]{3}"));
        assertEquals(com.lib.ocbcnispcore.util.ONCoreHelper.getDecrypt(new com.google.gson.Gson().fromJson(CommonCons.LIST_ACCOUNT_OK,
                com.tormero.onevcn_android.model.CardDetails.class).getData().getDetails().get(0).getLocalCVV2(), CommonCons.SESSION_ID_SUBSTR), cvv);
        String left = ((TextView) cardPage(card).findViewById(R.id.renewal_status)).getText().toString();
        assertTrue(left, left.matches(card.getString(R.string.MONTH_REMAINING).replace("#", "3[56]")));
        View block = cardPage(card).findViewById(R.id.blockBtn);
        StandIn.assertInsideWindow("Block", block);
        block.performClick();
        ShellStandIn.smsCode(card);
        VDCBlockDebitCard blocked = started(card, VDCBlockDebitCard.class);
        assertEquals(cvv, ((TextView) blocked.findViewById(R.id.ccv_number)).getText().toString());
        card = leaveByItsButton(blocked, R.id.btnBlockedOk);
        // blocked at the bank: the card, as the bank now lists it, offers Unblock in place of Block
        View unblock = cardPage(card).findViewById(R.id.unblock_btn);
        StandIn.assertInsideWindow("Unblock", unblock);
        assertFalse(cardPage(card).findViewById(R.id.blockBtn).isShown());

        unblock.performClick();
        View answer = card.findViewById(R.id.btnPopupSecurityQuestion);
        StandIn.await(answer::isShown);
        ((EditText) card.findViewById(R.id.txtSecurityAnswerPopup)).setText("Blacky");
        answer.performClick();
        ShellStandIn.smsCode(card);
        VDCUnblockInformation unblocked = started(card, VDCUnblockInformation.class);
        StandIn.assertInsideWindow("Block", cardPage(leaveByItsButton(unblocked, R.id.btnUnblockedOk)).findViewById(R.id.blockBtn));
        CommonCons.LIST_ACCOUNT_OK = "";
        landingWithACard(HENDRA);
        assertTrue(CommonCons.LIST_ACCOUNT_OK, CommonCons.LIST_ACCOUNT_OK.contains("\"localCARDSTATUS\":\"Card OK\""));
    }

    /** The card acknowledgement's button (its only way on: back is ignored) tapped: the card screen it opens, with its pages. */
    private static VDC7Activity leaveByItsButton(Activity acknowledgement, int button) {
        acknowledgement.onBackPressed();
        assertFalse(acknowledgement.isFinishing());
        StandIn.assertInsideWindow("OK", acknowledgement.findViewById(button));
        acknowledgement.findViewById(button).performClick();
        VDC7Activity card = started(acknowledgement, VDC7Activity.class);
        assertTrue(acknowledgement.isFinishing());
        return card;
    }

    /** The card screen's page that shows, once the bank's cards are on it. */
    private static View cardPage(VDC7Activity card) {
        ViewPager pages = card.findViewById(R.id.viewPager);
        StandIn.await(() -> pages.getAdapter() != null);
        MBankingStandIn.settle();
        return ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
    }

    /** The dashboard of the customer the tests with a card use (landingWithACard). */
    private DashboardActivity dashboard;

    /**
     * Another customer (the first ones' cards stay the issuing test's) with a card, issued from the
     * side menu unless an earlier test gave one: the side menu then opens the module on its
     * community landing.
     */
    private VDCComLanding landingWithACard() {
        return landingWithACard(new String[]{"dewi03", "dewi2468", "081355544433"});
    }

    /** The customer's (user id, password, security phone) community landing, his card issued unless he has one. */
    private VDCComLanding landingWithACard(String[] customer) {
        dashboard = ShellStandIn.dashboard(customer[0], customer[1]);
        StaticData.transactionUse = "SMS";
        // the dashboard's suggestions (the soft token's, say) closed
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) shown.dismiss();
        Intent first = fromTheSideMenu(dashboard);
        if (first.getComponent().getClassName().equals(VDCActivity.class.getName())) {
            issue(toConfirm(first, customer[2]));
            return landingWithACard(customer);
        }
        assertEquals(VDCComLanding.class.getName(), first.getComponent().getClassName());
        CommonCons.LIST_ACCOUNT_OK = "";
        VDCComLanding landing = Robolectric.buildActivity(VDCComLanding.class, first).setup().get();
        StandIn.await(() -> !CommonCons.LIST_ACCOUNT_OK.isEmpty());
        return landing;
    }

    /** The dashboard's side menu > virtual debit card (VDCHeader.vdc): the bank's parameters and the user's cards decide the module's first screen. */
    private static Intent fromTheSideMenu(DashboardActivity dashboard) {
        while (shadowOf(dashboard).getNextStartedActivity() != null) ; // none that an earlier screen started
        ShellStandIn.tapRow(dashboard, com.brivevex.onemobileapp.R.id.lvMenuSidebar, dashboard.getString(R.string.virtual_debit_card));
        StandIn.await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** Waits for the alert that shows the text (once the bank answered; the dashboard's own may show before it). */
    private static void alerts(String text) {
        StandIn.await(() -> MBankingStandIn.alert().contains(text));
    }

    private static void readAndAcceptTerms(VDC4Activity confirm) {
        confirm.findViewById(R.id.agreement).performClick();
        View popup = confirm.findViewById(R.id.popup_terms);
        StandIn.await(() -> popup.getVisibility() == View.VISIBLE);
        StandIn.await(() -> {
            ScrollViewExt terms = confirm.findViewById(R.id.scrollTerm);
            terms.scrollTo(0, terms.getChildAt(0).getHeight());
            return confirm.findViewById(R.id.yes_btn).getVisibility() == View.VISIBLE;
        });
        touch("the terms' Yes", confirm.findViewById(R.id.yes_btn));
        assertFalse(popup.isShown());
    }

    /** A finger's tap at the button's centre, given to the window: it reaches the view drawn there, so a covered button fails. */
    public static void touch(String what, View button) {
        assertTrue(what + " is covered where it shows", reaches(what, button));
    }

    /** A finger's tap at the button's centre, given to the window: whether it reached the button, not a view drawn over it. */
    public static boolean reaches(String what, View button) {
        StandIn.assertInsideWindow(what, button);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        boolean[] reached = {false};
        button.setOnTouchListener((v, e) -> {
            reached[0] = true;
            return false;
        });
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            button.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
        button.setOnTouchListener(null);
        shadowOf(Looper.getMainLooper()).idle();
        return reached[0];
    }

    /** The card's history: a range whose start is picked a day after its end is refused, not asked of the bank. */
    @Test
    public void historyRefusesAStartAfterTheEnd() {
        VDCComLanding landing = landingWithACard();
        shadowOf(landing).clickMenuItem(R.id.trans_history);
        HistoryActivity history = started(landing, HistoryActivity.class);
        history.findViewById(R.id.tvRange).performClick();
        for (int[] pick : new int[][]{{R.id.etFrom, -2}, {R.id.etTo, -2}, {R.id.etFrom, -1}}) {
            MBankingStandIn.settle();
            history.findViewById(pick[0]).performClick();
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.add(java.util.Calendar.DAY_OF_MONTH, pick[1]);
            picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(history.getString(R.string.range_date_hist)));
    }

    /** Setting > virtual debit card for a customer who also holds an account without a product code: the card's settings open. */
    @Test
    public void settingsOpenBesideAnAccountWithoutProductCode() {
        com.brivevex.stubserver.Bank.Account loan = new com.brivevex.stubserver.Bank.Account();
        loan.accountNo = "1004000036";
        loan.type = "L";
        loan.ccy = "IDR";
        loan.balance = BigDecimal.ZERO;
        java.util.List<com.brivevex.stubserver.Bank.Account> accounts = StandIn.server().bank.customer("dewi03").accounts;
        accounts.add(loan);
        try {
            landingWithACard();
            limits();
        } finally {
            accounts.remove(loan);
        }
    }

    /**
     * The issued card's screen names the card after the signed-in customer's name (the module's
     * session): a first and last name joined by one space; a short name without one opens it too.
     */
    @Test
    public void issuedCardIsNamedAfterTheCustomer() {
        new VDCInterface().setSession();
        CommonCons.VIRTUAL_CARD_NUMBER = com.lib.ocbcnispcore.util.ONCoreHelper.getEncrypt("4617009912345678", CommonCons.SESSION_ID_SUBSTR);
        // budi01's "BUDI SANTOSO", then a short name
        for (String name : new String[]{CommonCons.USER_NICKNAME, "ANI"}) {
            CommonCons.USER_NICKNAME = name;
            VDC6Activity issued = Robolectric.buildActivity(VDC6Activity.class).setup().get();
            assertEquals(name, ((TextView) issued.findViewById(R.id.tv_card_name)).getText().toString().trim());
        }
    }

    /** A community's card drawn for the first time (a fresh row, not a reused one) shows its name. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aCommunityCardShowsItsNameWhenFirstDrawn() {
        VDCComInfo info = leading();
        View fresh = info.gridCreate.getAdapter().getView(0, null, info.gridCreate);
        assertEquals(VDCComInfo.listCreatedByYou.get(0).getLocalCommunityName(), ((TextView) fresh.findViewById(R.id.txtCommunityName)).getText().toString());
    }

    /** A customer in no community pulls either section to refresh (twice): its spinner stops and he leads none. */
    @Test
    public void noCommunityIsRefreshed() {
        VDCComInfo info = communities(landingWithACard(HENDRA));
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout create = info.findViewById(R.id.swipeCreate), join = info.findViewById(R.id.swipeJoin);
        for (int pull = 0; pull < 2; pull++) {
            create.setRefreshing(true);
            info.refreshCreate();
            join.setRefreshing(true);
            info.refreshJoin();
            StandIn.await(() -> Boolean.FALSE.equals(Settings.isRequesting.get("Is Request")) && StandIn.server().quietFor(300));
        }
        assertFalse(create.isRefreshing() || join.isRefreshing());
        assertEquals(0, new com.tormero.onevcn_android.session.Session(info).get("total_community", -1));
    }

    /** The create screen opened before the customer's communities are known: once the bank replies, no card leading one is offered. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void createOffersNoCardLeadingACommunity() {
        leading();
        VDCComLanding landing = landingWithACard(EKO);
        CommonCons.LIST_ACCOUNT_JOINED_COMM = "";
        landing.findViewById(R.id.create_com_btn).performClick();
        landing.findViewById(R.id.charge_community_yes_btn).performClick();
        VDCCommunityCreate create = started(landing, VDCCommunityCreate.class);
        StandIn.await(() -> StandIn.server().quietFor(300));
        Spinner cards = create.findViewById(R.id.spinnerVC);
        for (int i = 0; i < cards.getCount(); i++)
            assertEquals("", ((com.tormero.onevcn_android.model.VDCCard) cards.getItemAtPosition(i)).getLocalCOMPANY_NAME());
    }

    /** An edit opened for a community whose pictures the bank does not give keeps none of an earlier edit's pictures. */
    @Test
    public void editKeepsNoEarlierCommunitysPictures() {
        VDCCommunityEdit.bitmapLogo = VDCCommunityEdit.bitmapBackground = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        new VDCInterface().setSession();
        Robolectric.buildActivity(VDCCommunityEdit.class, new Intent().putExtra("1808", "").putExtra("1809", "None").putExtra("1812", "COM999999")).setup();
        StandIn.await(() -> StandIn.server().quietFor(300));
        assertNull(VDCCommunityEdit.bitmapLogo);
        assertNull(VDCCommunityEdit.bitmapBackground);
    }

    /** The intro's page built again by the system (its empty constructor): it opens, and its Later leaves as a back press. */
    @Test
    public void introPageIsBuiltAgain() {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.tormero.onevcn_android.fragment.VDCHomeFragment()).commitNow();
        host.findViewById(R.id.later_btn).performClick();
        assertTrue(host.isFinishing());
    }

    /**
     * My card turned (the system builds the screen again, its card pages through their empty
     * constructor): no crash; the pages, without their card, lead back to the module's start.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void cardScreenIsTurned() {
        VDCComLanding landing = landingWithACard(HENDRA);
        landing.findViewById(R.id.start_manage_com_btn).performClick();
        ActivityController<VDC7Activity> card = Robolectric.buildActivity(VDC7Activity.class, shadowOf(landing).getNextStartedActivity()).setup().visible();
        cardPage(card.get());
        card.recreate();
        assertTrue(card.get().isFinishing());
        assertEquals(VDCActivity.class.getName(), shadowOf(card.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The card replacement's inquiry refused (a request not the user's): its message shows and the loading closes. */
    @Test
    public void refusedReplacementInquiryShowsItsMessage() {
        VDCComLanding landing = landingWithACard();
        shadowOf(landing).clickMenuItem(R.id.card_replacement);
        CardReplacementActivity replace = started(landing, CardReplacementActivity.class);
        String cif = CommonCons.CIF;
        CommonCons.CIF = "9999999999";
        try {
            replace.findViewById(R.id.btnReplace).performClick();
            alerts("The request does not belong to this user");
        } finally {
            CommonCons.CIF = cif;
        }
        assertNull(shadowOf(replace).getNextStartedActivity());
    }

    /** The join screen lists the active cards that are in no community, not one that already is. */
    @Test
    public void joinListsOnlyCardsInNoCommunity() {
        new VDCInterface().setSession();
        String a = com.lib.ocbcnispcore.util.ONCoreHelper.getEncrypt("4617009911111111", CommonCons.SESSION_ID_SUBSTR);
        String b = com.lib.ocbcnispcore.util.ONCoreHelper.getEncrypt("4617009922222222", CommonCons.SESSION_ID_SUBSTR);
        CommonCons.LIST_ACCOUNT_OK = "{\"data\":{\"details\":[{\"localCARDSTATUS\":\"Card OK\",\"localCOMPANY_NAME\":\"\",\"localCONTRACT_NUMBER\":\"" + a + "\"},"
                + "{\"localCARDSTATUS\":\"Card OK\",\"localCOMPANY_NAME\":\"\",\"localCONTRACT_NUMBER\":\"" + b + "\"}]}}";
        CommonCons.LIST_ACCOUNT_JOINED_COMM = "{\"data\":{\"details\":[{\"localPAN\":\"" + a + "\"},{\"localPAN\":\"C\"}]}}";
        JoinCommunityActivity join = Robolectric.buildActivity(JoinCommunityActivity.class).setup().get();
        Spinner cards = join.findViewById(R.id.inputAsignFor);
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals(b, cards.getAdapter().getItem(0).toString());
    }

    /** A code broadcast to the verification screen (action "otp") fills in its field. */
    @Test
    public void broadcastCodeFillsTheVerificationField() {
        new VDCInterface().setSession();
        VDC2Activity code = Robolectric.buildActivity(VDC2Activity.class).setup().get();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(code).sendBroadcast(new Intent("otp").putExtra("message", "123456"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456", ((EditText) code.findViewById(R.id.txtVerificationCode)).getText().toString());
    }
}
