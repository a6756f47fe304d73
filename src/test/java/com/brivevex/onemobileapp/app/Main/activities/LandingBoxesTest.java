package com.brivevex.onemobileapp.app.Main.activities;

import static com.brivevex.onemobileapp.ShellStandIn.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.models.AppBox;
import com.brivevex.onemobileapp.app.Main.popup.PopUpMoreAppBox;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.app.WebView.WebviewController;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The landing screen's boxes, each opening its own job: Transfer after the login that binds the
 * device; More's product page (the bank's bundled page, its share going to the app) and Poin Seru.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingBoxesTest {

    @After
    public void unbindTheDevice() {
        Loading.cancelLoading();
        PopUpMoreAppBox.hide();
        StandIn.server().bank.customer("budi01").devices.clear();
        StandIn.server().bank.customer("dewi03").devices.clear();
        StandIn.server().bank.customer("dewi03").poinSeru = false;
        StaticDataApp.isFromPoinSeru = false;
    }

    @Test
    public void transferBoxLogsInAndOpensTheTransferMenu() {
        LandingOneMobileActivity landing = landing();
        tapBox(landing.findViewById(R.id.gvAppBox), AppBox.AppBoxCode.TRANSFER);
        TransferMenuActivity transfer = started(ShellStandIn.bindingLogin(landing, "budi01", "budi1234"), TransferMenuActivity.class);
        assertEquals(1, StandIn.server().bank.customer("budi01").devices.size());
        assertTrue(((ListView) transfer.findViewById(R.id.lvMenu)).getAdapter().getCount() > 0);
    }

    @Test
    public void moreBoxOpensTheProductPage() {
        LandingOneMobileActivity landing = landing();
        tapBox(landing.findViewById(R.id.gvAppBox), AppBox.AppBoxCode.MORE);
        tapBox(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gvMoreAppBox), AppBox.AppBoxCode.PRODUCT);
        WebviewController products = started(landing, WebviewController.class);
        WebView page = products.findViewById(R.id.activity_main_webview);
        assertEquals("file:///android_asset/WebView/index.html#product", shadowOf(page).getLastLoadedUrl());
        assertTrue(DashboardTest.asset("WebView/index.html").contains("product: {"));
    }

    /** The product page's back closes it, also before the page has started loading. */
    @Test
    public void productPageClosesOnBack() {
        LandingOneMobileActivity landing = landing();
        tapBox(landing.findViewById(R.id.gvAppBox), AppBox.AppBoxCode.MORE);
        tapBox(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gvMoreAppBox), AppBox.AppBoxCode.PRODUCT);
        WebviewController products = started(landing, WebviewController.class);
        products.onBackPressed();
        assertTrue(products.isFinishing());
    }

    /**
     * More's Poin Seru: on a phone with no user it asks to log in first; on Dewi's bound phone, she
     * no member, it offers to join (her password, the bank's registration, the dashboard's welcome),
     * and once she is a member it opens the rewards site.
     */
    @Test
    public void poinSeruJoinsThenOpensTheRewardsSite() {
        LandingOneMobileActivity landing = landing();
        poinSeru(landing);
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(landing.getString(R.string.dialog_title_poinSeruNotBinded)));
        ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);

        ShellStandIn.firstLogin(landing(), "dewi03", "dewi2468");
        LandingOneMobileActivity bound = landing();
        poinSeru(bound);
        MBankingStandIn.clickText(bound, bound.getString(R.string.btnJoin));
        ShellStandIn.enterPassword(started(bound, OldPasswordActivity.class), "dewi2468");
        // the dashboard welcomes the new member, then loads
        MBankingStandIn.await(() -> shadowOf(bound).peekNextStartedActivity() != null);
        org.robolectric.android.controller.ActivityController<DashboardActivity> dashboard =
                Robolectric.buildActivity(DashboardActivity.class, shadowOf(bound).getNextStartedActivity()).setup().visible();
        DashboardActivity welcome = dashboard.get();
        MBankingStandIn.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && MBankingStandIn.texts(d.getWindow().getDecorView()).contains(welcome.getString(R.string.dialog_title_poinSeruWelcome))));
        MBankingStandIn.clickText(welcome, welcome.getString(R.string.ok_text));
        assertFalse(StaticDataApp.isFromPoinSeru);
        assertTrue(StandIn.server().bank.customer("dewi03").poinSeru);

        // the app starts again in a new process, without the dashboard (whose accounts need the user)
        dashboard.pause().stop().destroy();
        LandingOneMobileActivity member = landing();
        poinSeru(member);
        MBankingStandIn.await(() -> shadowOf(member).peekNextStartedActivity() != null);
        Intent site = shadowOf(member).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        String page = ShellStandIn.page(site.getDataString(), null);
        assertTrue(page, page.contains(StandIn.server().bank.rewards.get(0).name));
    }

    private static void poinSeru(LandingOneMobileActivity landing) {
        tapBox(landing.findViewById(R.id.gvAppBox), AppBox.AppBoxCode.MORE);
        tapBox(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gvMoreAppBox), AppBox.AppBoxCode.POIN_SERU);
    }

    /** Taps the box of that code, a second after the last tap (the app drops closer ones). */
    public static void tapBox(GridView boxes, AppBox.AppBoxCode code) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < boxes.getAdapter().getCount(); i++)
            if (((AppBox) boxes.getAdapter().getItem(i)).cdAppBox.equals(code.toString())) {
                boxes.performItemClick(boxes.getAdapter().getView(i, null, boxes), i, i);
                MBankingStandIn.await(() -> true);
                return;
            }
        throw new AssertionError("no box " + code);
    }

    /** The landing screen the start-up opens. */
    public static LandingOneMobileActivity landing() {
        Intent toLanding = ShellStandIn.startUp();
        assertEquals(LandingOneMobileActivity.class.getName(), toLanding.getComponent().getClassName());
        return Robolectric.buildActivity(LandingOneMobileActivity.class, toLanding).setup().visible().get();
    }
}
