package com.brivevex.byon.ui;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.ui.linkverification.LinkVerificationPageActivity;
import com.brivevex.byon.ui.tnclist.TncListActivity;
import com.brivevex.byon.ui.visonscan.VisionScanActivity;
import com.brivevex.byon.ui.webview.WebViewActivity;
import com.brivevex.onemobileapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.AppConfig;
import dialog.DialogHelper;
import tnc.TncCallback;

/** byon's screens that the dashboard opens directly (the QR scanner, the web view, a product's terms, the transaction reminders), and the link verification page. */
@RunWith(RobolectricTestRunner.class)
public class ByonDashboardScreensTest {

    private Activity dashboard;

    @Before
    public void start() {
        ByonStandIn.start();
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
    }

    @Test
    public void payByQrOpensTheScanner() {
        click(dashboard, R.id.pay_qr_fab);
        Activity scan = next();
        assertTrue(scan instanceof VisionScanActivity);
        assertNotNull(scan.findViewById(R.id.qr_reader_view));
        assertTrue(texts(scan).contains(scan.getString(R.string.pay_qr)));
    }

    @Test
    public void liveAssistanceOpensTheWebViewWithTheSession() {
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_secondary);
        ByonStandIn.await(() -> dashboard.findViewById(R.id.live_assistance_btn) != null);
        click(dashboard, R.id.live_assistance_btn);
        Activity web = next();
        assertTrue(web instanceof WebViewActivity);
        WebView page = web.findViewById(R.id.webView);
        ByonStandIn.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://liveassistance.example/tanya"));
        assertTrue(url, url.contains("sessionid=" + AppConfig.INSTANCE.getSessionId()));
    }

    @Test
    public void transactionRemindersListTheOpenBillsOfTheSavedBillers() {
        java.util.Map<String, java.math.BigDecimal> bills = com.lib.ocbcnispcore.StandIn.server().bank.biller("ELC01").bills;
        java.math.BigDecimal before = bills.put("532100001111", new java.math.BigDecimal("485000"));
        try {
            ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account);
            ByonStandIn.await(() -> dashboard.findViewById(R.id.transaction_reminder_btn) != null);
            click(dashboard, R.id.transaction_reminder_btn);
            Activity reminders = next();
            ByonStandIn.await(() -> texts(reminders).contains("532100001111"));
            assertTrue(texts(reminders).containsAll(java.util.List.of("ELECTRICITY POSTPAID", "485.000,00")));
        } finally {
            if (before == null) bills.remove("532100001111");
            else bills.put("532100001111", before);
        }
    }

    /** Nothing in the first commit opens the link verification page; it is started as its extra says. */
    @Test
    public void linkVerificationContinuesInTheBrowser() {
        Intent intent = new Intent(dashboard, LinkVerificationPageActivity.class).putExtra(".webUrl", "https://verify.example/link?id=42");
        Activity page = Robolectric.buildActivity(LinkVerificationPageActivity.class, intent).setup().visible().get();
        assertTrue(texts(page).contains(page.getString(R.string.link_verification_title)));

        click(page, R.id.button_view);
        Intent browser = ByonStandIn.nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://verify.example/link?id=42", browser.getDataString());
    }

    @Test
    public void productTermsShowOnTheTermsScreen() {
        DialogHelper.INSTANCE.showTncDialog((FragmentActivity) dashboard, "TAKA001", new TncCallback() {
            @Override
            public void onAgreeTnc(FragmentActivity activity, String tncId, String tncCode) {
            }
        }, null);
        Activity terms = next();
        assertTrue(terms instanceof TncListActivity);
        ByonStandIn.await(() -> texts(terms).contains("Terms and conditions: Taka Savings Plan"));
    }
}
