package com.brivevex.byon.ui.dashboard.home;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.forex.page.ForexPageActivity;
import com.brivevex.byon.ui.dashboard.DashboardActivity;
import com.brivevex.byon.ui.dashboard.home.inbox.InboxNotificationActivity;
import com.brivevex.byon.ui.dashboard.home.qr.QrRequestActivity;
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity;
import com.brivevex.byon.purchase.ui.PurchaseLandingPageActivity;
import com.brivevex.byon.ui.receipt.card_mutation.CardMutationActivity;
import com.brivevex.byon.ui.receipt.ReceiptListTransactionActivity;
import com.brivevex.onemobileapp.R;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The home tab's jobs, each opened from byon's dashboard the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private Activity dashboard;

    @Before
    public void logIn() {
        ByonStandIn.start();
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
    }

    /** The dashboard opened again with an app shortcut's menu id. */
    private Activity openMenu(String menuId) {
        Intent shortcut = new Intent(dashboard, DashboardActivity.class).putExtra(".menu-id", menuId);
        ReflectionHelpers.callInstanceMethod(dashboard, "onNewIntent", ClassParameter.from(Intent.class, shortcut));
        return next();
    }

    @Test
    public void inboxListsTheCustomersTransactionMessages() {
        click(dashboard, R.id.inbox_btn);
        Activity inbox = next();
        assertTrue(inbox instanceof InboxNotificationActivity);
        ByonStandIn.await(() -> ((RecyclerView) inbox.findViewById(R.id.rv_inbox_list)).getAdapter().getItemCount() > 0);
        assertTrue(texts(inbox).contains("Transactions"));
    }

    @Test
    public void forexOpensTheConverterWithTheBanksRates() {
        click(dashboard, R.id.forex_btn);
        Activity forex = next();
        assertTrue(forex instanceof ForexPageActivity);
        ByonStandIn.await(() -> texts(forex).contains("USD"));
    }

    private static View withText(View view, String text) {
        return ByonStandIn.withText(view, text);
    }

    private Activity tap(String title) {
        return ByonStandIn.tapHome(dashboard, title);
    }

    @Test
    public void requestMoneyPicksAnAccountForItsQrRequest() {
        Activity sof = tap("Request money");
        assertTrue(sof instanceof SelectSOFActivity);
        ByonStandIn.await(() -> texts(sof).contains("1001 0000 29"));
        View item = withText(sof.getWindow().getDecorView(), "1001 0000 29");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Activity qr = next();
        assertTrue(qr instanceof QrRequestActivity);
        String product = StandIn.server().bank.customer("budi01").account("1001000029").productName;
        ByonStandIn.await(() -> texts(qr).contains(product));
    }

    @Test
    public void accountOpensItsMutationsWithTheBanksBalance() {
        ByonStandIn.await(() -> texts(dashboard).contains("1001 0000 11"));
        View item = withText(dashboard.getWindow().getDecorView(), "1001 0000 11");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Activity mutation = next();
        assertTrue(mutation instanceof CardMutationActivity);
        java.math.BigDecimal balance = StandIn.server().bank.customer("budi01").account("1001000011").balance;
        String shown = String.format(java.util.Locale.GERMANY, "IDR %,.2f", balance);
        ByonStandIn.await(() -> texts(mutation).stream().anyMatch(t -> t.contains(shown)));
    }

    @Test
    public void allMenusOpenABillersPayment() {
        Activity menu = tap("All menus");
        ByonStandIn.await(() -> texts(menu).contains("Payment · Electricity"));
        ((android.widget.ListView) menu.findViewById(R.id.simple_list)).performItemClick(null, 0, 0);
        Activity billers = next();
        ByonStandIn.await(() -> texts(billers).contains("ELECTRICITY POSTPAID"));
        ((android.widget.ListView) billers.findViewById(R.id.simple_list)).performItemClick(null, 0, 0);
        Activity payment = next();
        assertTrue(payment instanceof PurchaseLandingPageActivity);
    }

    @Test
    public void promotionsListTheBanksPromotionsAndShowOne() {
        Activity promotions = tap("Promotions");
        ByonStandIn.await(() -> texts(promotions).stream().anyMatch(t -> t.startsWith("Promo WELCOME")));
        ((android.widget.ListView) promotions.findViewById(R.id.simple_list)).performItemClick(null, 0, 0);
        ByonStandIn.await(() -> texts(promotions).stream().anyMatch(t -> t.startsWith("Use the code WELCOME when you open a time deposit")));
    }

    @Test
    public void transferShortcutOpensTheTransfer() {
        Activity transfer = openMenu("transfer");
        assertTrue(transfer instanceof TransferActivity);
        assertTrue(transfer.findViewById(android.R.id.content).isShown());
    }

    @Test
    public void historyShortcutOpensTheReceiptList() {
        Activity receipts = openMenu("history");
        assertTrue(receipts instanceof ReceiptListTransactionActivity);
        assertTrue(receipts.findViewById(R.id.transaction_list_rv).isShown());
    }
}
