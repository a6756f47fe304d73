package com.brivevex.byon.ui;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.common_ui.widget.OneSwitchMenuCard;
import com.brivevex.byon.purchase.ui.PurchaseLandingPageActivity;
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity;
import com.brivevex.byon.ui.visonscan.ToolbarAction;
import com.brivevex.byon.ui.linkverification.LinkVerificationPageActivity;
import com.brivevex.byon.ui.tnclist.TncListActivity;
import com.brivevex.byon.ui.visonscan.VisionScanActivity;
import com.brivevex.byon.ui.webview.WebViewActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.stubserver.Bank;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * Pay QR: a code of a merchant the bank doesn't know is refused with the bank's words, and the
     * scanner reads the next; a static code is paid at the amount typed, a dynamic one at its own
     * amount with Poin Seru switched on: the account is debited less the points' worth, the points
     * are spent and the merchant is credited the whole.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void payByQrPaysTheMerchantOfTheCodeRead() {
        Bank bank = StandIn.server().bank;
        Bank.Customer budi = bank.customer("budi01");
        Bank.Merchant merchant = bank.merchant("ID1025000000101");
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        long points = budi.points;
        BigDecimal taken = merchant.account.balance, savings = ByonStandIn.balance("budi01", "1001000011");
        try {
            click(dashboard, R.id.pay_qr_fab);
            Activity scan = next();
            assertTrue(scan instanceof VisionScanActivity);
            assertNotNull(scan.findViewById(R.id.qr_reader_view));
            assertTrue(texts(scan).contains(scan.getString(R.string.pay_qr)));
            ToolbarAction camera = null;
            for (Fragment f : ((FragmentActivity) scan).getSupportFragmentManager().getFragments()) if (f instanceof ToolbarAction) camera = (ToolbarAction) f;

            camera.onQRCodeRead(MBankingStandIn.merchantQr(merchant.name, merchant.city, null, "ID1025000000999"), new PointF[0]);
            ByonStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This QRIS code is not of a merchant registered with the bank"));

            camera.onQRCodeRead(MBankingStandIn.merchantQr(merchant.name, merchant.city, null, merchant.id), new PointF[0]);
            Activity payment = ByonStandIn.next(PurchaseLandingPageActivity.class);
            ByonStandIn.await(() -> payment.findViewById(R.id.amount_edit_text) != null);
            assertTrue(texts(payment).contains("Pay to\nWARUNG KOPI SENJA\nTabungan 1001 0000 11"));
            ByonStandIn.type(payment, R.id.amount_edit_text, "40000");
            click(payment, R.id.statement_export_btn);
            Activity receipt = ByonStandIn.payNextSummary("IDR 40.000,00");
            ByonStandIn.await(() -> texts(receipt).contains("WARUNG KOPI SENJA"));
            assertEquals(savings.subtract(new BigDecimal(40_000)), ByonStandIn.balance("budi01", "1001000011"));
            assertEquals(points, budi.points);

            camera.onQRCodeRead(MBankingStandIn.merchantQr(merchant.name, merchant.city, "50000", merchant.id), new PointF[0]);
            Activity dynamic = ByonStandIn.next(PurchaseLandingPageActivity.class);
            ByonStandIn.await(() -> dynamic.findViewById(R.id.statement_export_btn) != null && dynamic.findViewById(R.id.statement_export_btn).isShown());
            assertNull(dynamic.findViewById(R.id.amount_edit_text));
            click(dynamic, R.id.statement_export_btn);
            Activity summary = ByonStandIn.next(PurchaseSummaryActivity.class);
            OneSwitchMenuCard poinSeru = summary.findViewById(R.id.poin_seru_switch);
            ByonStandIn.await(poinSeru::isShown);
            // The card's own spinner, beside its switch menu, stays hidden: nothing shows it.
            assertFalse(((ViewGroup) poinSeru.getBinding().switchMenu.getParent()).getChildAt(1).isShown());
            poinSeru.getSwitch().performClick();
            ByonStandIn.await(() -> texts(summary).contains("- IDR 12.500,00"));
            ByonStandIn.payOnSummary(summary, "IDR 50.000,00");
            assertEquals(savings.subtract(new BigDecimal(40_000 + 50_000 - 12_500)), ByonStandIn.balance("budi01", "1001000011"));
            assertEquals(0, budi.points);
            assertEquals(0, taken.add(new BigDecimal(90_000)).compareTo(merchant.account.balance));
        } finally {
            undo.run();
            synchronized (bank) {
                budi.points = points;
                merchant.account.balance = taken;
            }
        }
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

    /** The reminders list the open bills; a tap opens that bill's payment from the main source of funds, and paying it closes the bill. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void transactionRemindersListTheOpenBillsOfTheSavedBillers() {
        java.util.Map<String, java.math.BigDecimal> bills = com.lib.ocbcnispcore.StandIn.server().bank.biller("ELC01").bills;
        java.math.BigDecimal before = bills.put("532100001111", new java.math.BigDecimal("485000"));
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        BigDecimal savings = ByonStandIn.balance("budi01", "1001000011");
        try {
            ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account);
            ByonStandIn.await(() -> dashboard.findViewById(R.id.transaction_reminder_btn) != null);
            click(dashboard, R.id.transaction_reminder_btn);
            Activity reminders = next();
            ByonStandIn.await(() -> texts(reminders).contains("532100001111"));
            assertTrue(texts(reminders).containsAll(java.util.List.of("ELECTRICITY POSTPAID", "IDR 485.000,00")));

            android.view.View bill = ByonStandIn.withText(reminders.getWindow().getDecorView(), "532100001111");
            StandIn.assertInsideWindow("The electricity reminder", bill);
            ((android.view.View) bill.getParent()).performClick();
            Activity payment = ByonStandIn.next(PurchaseLandingPageActivity.class);
            ByonStandIn.await(() -> texts(payment).contains("ELECTRICITY POSTPAID\nTabungan 1001 0000 11"));
            click(payment, R.id.statement_export_btn);
            Activity summary = ByonStandIn.next(PurchaseSummaryActivity.class);
            ByonStandIn.await(() -> texts(summary).stream().anyMatch(t -> t.contains("532100001111")));
            ByonStandIn.payOnSummary(summary, "IDR 485.000,00");
            assertNull(bills.get("532100001111"));
            assertEquals(savings.subtract(new BigDecimal(485_000)), ByonStandIn.balance("budi01", "1001000011"));
        } finally {
            undo.run();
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
