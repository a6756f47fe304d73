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
import com.brivevex.byon.purchase.ui.PurchaseLandingPageActivity;
import com.brivevex.byon.ui.receipt.card_mutation.CardMutationActivity;
import com.brivevex.byon.ui.receipt.ReceiptListTransactionActivity;
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;

import java.math.BigDecimal;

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
    public void allMenusPayABillersBill() {
        Activity menu = tap("All menus");
        ByonStandIn.await(() -> texts(menu).contains("Payment · Electricity"));
        ((android.widget.ListView) menu.findViewById(R.id.simple_list)).performItemClick(null, 0, 0);
        Activity billers = next();
        ByonStandIn.await(() -> texts(billers).contains("ELECTRICITY POSTPAID"));
        ((android.widget.ListView) billers.findViewById(R.id.simple_list)).performItemClick(null, 0, 0);
        Activity payment = next();
        assertTrue(payment instanceof PurchaseLandingPageActivity);
        java.util.function.Supplier<View> top = () -> ((androidx.appcompat.app.AppCompatActivity) payment).getSupportFragmentManager().getFragments()
                .get(((androidx.appcompat.app.AppCompatActivity) payment).getSupportFragmentManager().getFragments().size() - 1).requireView();
        ByonStandIn.await(() -> top.get().findViewById(R.id.detail_action_btn) != null);
        top.get().findViewById(R.id.detail_action_btn).performClick();
        // An unknown customer number is refused; the bank's bill of a known one is paid.
        Bank bank = StandIn.server().bank;
        java.util.Map<String, BigDecimal> bills = bank.biller("ELC01").bills;
        String number = "532100001111";
        BigDecimal bill = bills.get(number);
        ByonStandIn.await(() -> payment.findViewById(R.id.amount_edit_text) != null);
        ByonStandIn.type(payment, R.id.amount_edit_text, "999999999999");
        click(payment, R.id.form_next_btn);
        ByonStandIn.await(() -> StandIn.server().quietFor(300));
        assertTrue(payment.findViewById(R.id.statement_export_btn) == null);
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        BigDecimal before = idrHeld(bank);
        try {
            ByonStandIn.type(payment, R.id.amount_edit_text, number);
            click(payment, R.id.form_next_btn);
            ByonStandIn.await(() -> payment.findViewById(R.id.statement_export_btn) != null && payment.findViewById(R.id.statement_export_btn).isShown());
            payment.findViewById(R.id.statement_export_btn).performClick();
            Activity receipt = ByonStandIn.payNextSummary(String.format(java.util.Locale.GERMANY, "IDR %,.2f", bill));
            ByonStandIn.await(() -> texts(receipt).contains("ELECTRICITY POSTPAID"));
            assertTrue(bills.get(number) == null);
            assertEquals(0, before.subtract(bill).compareTo(idrHeld(bank)));
        } finally {
            synchronized (bank) {
                bills.put(number, bill);
            }
            undo.run();
        }
    }

    /** What budi holds in rupiah, all accounts together. */
    private static BigDecimal idrHeld(Bank bank) {
        synchronized (bank) {
            return bank.customer("budi01").accounts.stream().filter(a -> "IDR".equals(a.ccy)).map(a -> a.balance).reduce(BigDecimal.ZERO, BigDecimal::add);
        }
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
}
