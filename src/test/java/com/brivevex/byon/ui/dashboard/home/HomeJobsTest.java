package com.brivevex.byon.ui.dashboard.home;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertEquals;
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
import com.brivevex.byon.ui.receipt.ReceiptListTransactionActivity;
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity;
import com.brivevex.onemobileapp.R;
import com.lib.ocbcnispcore.StandIn;

import java.util.concurrent.atomic.AtomicReference;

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

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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

    @Test
    public void accountOpensItsQrRequest() {
        ByonStandIn.await(() -> texts(dashboard).contains("1001 0000 11"));
        View item = withText(dashboard.getWindow().getDecorView(), "1001 0000 11");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Activity qr = next();
        assertTrue(qr instanceof QrRequestActivity);
        String product = StandIn.server().bank.customer("budi01").account("1001000011").productName;
        ByonStandIn.await(() -> texts(qr).contains(product));
    }

    @Test
    public void transferShortcutOpensTheTransfer() {
        Activity transfer = openMenu("transfer");
        assertTrue(transfer instanceof TransferActivity);
        assertTrue(transfer.findViewById(android.R.id.content).isShown());
    }

    @Test
    public void historyShortcutListsTheCustomersTransactionsEachOpeningItsReceipt() {
        String newest;
        synchronized (StandIn.server().bank) {
            java.util.List<com.brivevex.stubserver.Bank.Entry> history = StandIn.server().bank.customer("budi01").history;
            newest = history.get(history.size() - 1).description;
        }
        Activity receipts = openMenu("history");
        assertTrue(receipts instanceof ReceiptListTransactionActivity);
        ByonStandIn.await(() -> texts(receipts).contains(newest));
        View item = withText(receipts.getWindow().getDecorView(), newest);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Activity receipt = next();
        assertTrue(receipt instanceof ReceiptTransactionActivity);
        assertTrue(receipt.findViewById(R.id.transaction_detail_rv).isShown());
    }

    @Test
    public void selectSourceOfFundsListsTheCustomersAccounts() {
        AtomicReference<String> chosen = new AtomicReference<>();
        ((DashboardActivity) dashboard).openSelectSof((activity, account) -> chosen.set(account.getAccountNo()));
        Activity sof = next();
        assertTrue(sof instanceof SelectSOFActivity);
        ByonStandIn.await(() -> texts(sof).contains("1001 0000 11"));
        View item = withText(sof.getWindow().getDecorView(), "1001 0000 11");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        assertEquals("1001000011", chosen.get());
    }
}
