package com.brivevex.onemobileapp.app.Main.activities;

import static com.brivevex.onemobileapp.ShellStandIn.tap;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.VKYCScheduler.activities.ChooseScheduleActivity;
import com.brivevex.onemobileapp.app.VKYCScheduler.activities.FailActivity;
import com.brivevex.stubserver.Bank;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn.SVKYCSchedule;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The dashboard after the login: the customer's overview, the reward points, the video-KYC task's
 * schedule and the promotions.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private DashboardActivity dashboard;
    private Bank.Customer budi;

    @Before
    public void logIn() {
        dashboard = ShellStandIn.dashboard("budi01", "budi1234");
        budi = StandIn.server().bank.customer("budi01");
    }

    @After
    public void closeLoading() {
        Loading.cancelLoading();
    }

    @Test
    public void overviewShowsTheCustomerAndTheAccounts() {
        TextView name = dashboard.findViewById(R.id.tvDisplayName);
        await(() -> name.getText().length() > 0);
        String shown = com.norlanix.brivevex.mbanking2.MBankingStandIn.texts(dashboard.getWindow().getDecorView());
        assertTrue(shown, shown.toUpperCase().contains(budi.name.toUpperCase().split(" ")[0]));
        // what the customer has, totalled by currency
        java.math.BigDecimal rupiah = java.math.BigDecimal.ZERO;
        for (Bank.Account a : budi.accounts) if (a.ccy.equals("IDR")) rupiah = rupiah.add(a.balance);
        String totals = ShellStandIn.rows(dashboard, R.id.lvWhatYouHave);
        assertTrue(totals, totals.contains(String.format(java.util.Locale.US, "IDR\n%,.2f", rupiah)));
    }

    @Test
    public void rewardPointsOpenTheRewardsSite() {
        // the side menu, swiped open, loads the points
        ((DrawerLayout) dashboard.findViewById(R.id.dlDashboard)).openDrawer(GravityCompat.START, false);
        TextView points = dashboard.findViewById(R.id.tvPoint);
        await(() -> points.getVisibility() == View.VISIBLE && points.getText().length() > 0);
        tap(dashboard, R.id.llPoint);
        PointRewardActivity reward = next(dashboard, PointRewardActivity.class).get();
        assertEquals(points.getText().toString(), ((TextView) reward.findViewById(R.id.tvPoint)).getText().toString());
        tap(reward, R.id.btnOpenBrowser);
        await(() -> shadowOf(reward).peekNextStartedActivity() != null);
        Intent site = shadowOf(reward).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // the rewards site: the customer's points and what they buy; a reward redeemed takes its points
        long before = budi.points;
        Bank.Reward cheapest = StandIn.server().bank.rewards.get(0);
        assertTrue(ShellStandIn.page(site.getDataString(), null).contains(String.format("%,d", before)));
        String redeemed = ShellStandIn.page(site.getDataString(), "reward=" + java.net.URLEncoder.encode(cheapest.name, java.nio.charset.StandardCharsets.UTF_8));
        assertTrue(redeemed, redeemed.contains("Redeemed: " + cheapest.name));
        assertEquals(before - cheapest.points, budi.points);
        budi.points = before;
    }

    /**
     * The video-KYC task: the call is arranged for a later day (an hour another customer took
     * meanwhile is refused, nothing kept); the bank keeps the slot and then shows it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void videoKycCallIsScheduled() {
        budi.vkycSlot = null;
        Bank.Customer siti = StandIn.server().bank.customer("siti02");
        try {
            View task = dashboard.findViewById(R.id.rlKYC);
            await(() -> task.getVisibility() == View.VISIBLE && task.hasOnClickListeners());
            tap(dashboard, R.id.rlKYC);
            MBankingStandIn.clickText(dashboard, dashboard.getString(R.string.one_mobile_vkyc_scheduler_arrange_schedule_button));
            ChooseScheduleActivity schedule = firstAfternoonHour(next(dashboard, ChooseScheduleActivity.class).get());
            siti.vkycSlot = ((SVKYCSchedule) schedule.getIntent().getSerializableExtra("listSchedule")).getListSchedule().get(0).getDate() + " Q1213";
            StandIn.assertInsideWindow("the schedule's Submit", schedule.findViewById(R.id.btnSubmit));
            tap(schedule, R.id.btnSubmit);
            FailActivity refused = next(schedule, FailActivity.class).get();
            assertTrue(MBankingStandIn.texts(refused).contains(refused.getString(R.string.one_mobile_vkyc_scheduler_error_notavailable_title)));
            assertNull(budi.vkycSlot);

            // its OK: the schedule again, where noon is no longer offered and the first afternoon hour is one o'clock
            tap(refused, R.id.btnOk);
            schedule = firstAfternoonHour(next(refused, ChooseScheduleActivity.class).get());
            tap(schedule, R.id.btnSubmit);
            next(schedule, FailActivity.class);
            assertTrue(budi.vkycSlot, budi.vkycSlot.endsWith(" Q1314"));
        } finally {
            siti.vkycSlot = null;
        }

        // the task again: the bank answers with the arranged call
        DashboardActivity again = ShellStandIn.dashboard("budi01", "budi1234");
        await(() -> again.findViewById(R.id.rlKYC).hasOnClickListeners());
        tap(again, R.id.rlKYC);
        MBankingStandIn.clickText(again, again.getString(R.string.one_mobile_vkyc_scheduler_arrange_schedule_button));
        FailActivity booked = next(again, FailActivity.class).get();
        assertTrue(MBankingStandIn.texts(booked), MBankingStandIn.texts(booked).contains("13:00-14:00"));
    }

    /** The account's tasks wait in turn: the open video call is the active one, a card to activate shows greyed over its texts. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void laterTaskShowsGreyed() {
        Bank.Card card = budi.cards.stream().filter(k -> k.cardNo.equals("4617001234560011")).findFirst().get();
        String status = card.status;
        card.status = "INACTIVE";
        try {
            DashboardActivity again = ShellStandIn.dashboard("budi01", "budi1234");
            View greyed = again.findViewById(R.id.llDisableCardActivate);
            await(() -> again.findViewById(R.id.rlCardActivate).isShown());
            MBankingStandIn.laidOut(again);
            assertTrue(greyed.isShown() && !again.findViewById(R.id.llDisableKYC).isShown());
            View texts = again.findViewById(R.id.llCardActivateTexts);
            assertTrue(greyed.getHeight() + " px over " + texts.getHeight(), greyed.getHeight() > 0 && greyed.getTop() == texts.getTop() && greyed.getHeight() == texts.getHeight());
        } finally {
            card.status = status;
        }
    }

    /** The schedule's first day and its first free afternoon hour chosen (every hour no one has booked is free). */
    private static ChooseScheduleActivity firstAfternoonHour(ChooseScheduleActivity schedule) {
        RecyclerView days = schedule.findViewById(R.id.rvScheduleDate);
        MBankingStandIn.laidOut(schedule);
        // the day's three periods show their words
        for (int period : new int[]{R.string.vkyc_lbl_morning, R.string.vkyc_lbl_afternoon, R.string.vkyc_lbl_evening})
            assertTrue(MBankingStandIn.texts(schedule), MBankingStandIn.texts(schedule).contains(schedule.getString(period)));
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llOption).performClick();
        tap(schedule, R.id.ibtnAfternoon);
        RecyclerView afternoon = schedule.findViewById(R.id.rvAfternoon);
        MBankingStandIn.laidOut(schedule);
        // an hour the bank doesn't offer shows disabled
        int hour = 0;
        while (!afternoon.findViewHolderForAdapterPosition(hour).itemView.findViewById(R.id.rlTime).isEnabled()) hour++;
        afternoon.findViewHolderForAdapterPosition(hour).itemView.findViewById(R.id.rlTime).performClick();
        return schedule;
    }

    @Test
    public void promotionsOpenTheirPage() {
        tap(dashboard, R.id.cvPromotion);
        PromotionActivity promotions = next(dashboard, PromotionActivity.class).get();
        WebView page = promotions.findViewById(R.id.wvPanelPromo);
        assertEquals("file:///android_asset/WebView/index.html#promoCard", shadowOf(page).getLastLoadedUrl());
        assertTrue(asset("WebView/index.html").contains("promoCard"));
    }

    /** The app's bundled page the web view loads. */
    static String asset(String path) {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(path, e);
        }
    }
}
