package com.brivevex.byon.ui.dashboard.home;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.common_ui.view.sof.qris.QrisSourceOfFundActivity;
import com.brivevex.byon.forex.page.ForexPageActivity;
import com.brivevex.byon.ui.dashboard.DashboardActivity;
import com.brivevex.byon.ui.dashboard.home.inbox.InboxNotificationActivity;
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity;
import com.brivevex.byon.purchase.ui.PurchaseLandingPageActivity;
import com.brivevex.byon.ui.receipt.card_mutation.CardMutationActivity;
import com.brivevex.byon.ui.receipt.ReceiptListTransactionActivity;
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity;
import com.brivevex.byon.ui.transaction.OmnichannelTransactionActivity;
import com.brivevex.byon.ui.transaction.transactionsummary.MultiplePurchaseSummaryActivity;
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity;
import com.brivevex.byon.ui.webview.WebViewActivity;
import com.brivevex.byon.common_ui.models.ParamWebView;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.softwaretoken.ui.PinTransactionActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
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
        RecyclerView messages = inbox.findViewById(R.id.rv_inbox_list);
        ByonStandIn.await(() -> messages.getAdapter().getItemCount() > 0 && messages.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(inbox).contains("Transactions"));
        // The newest message, a transaction: its receipt, from the bank's record of it.
        Bank.Entry newest;
        synchronized (StandIn.server().bank) {
            java.util.List<Bank.Entry> history = StandIn.server().bank.customer("budi01").history;
            newest = history.get(history.size() - 1);
        }
        messages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity receipt = ByonStandIn.next(ReceiptTransactionActivity.class);
        ByonStandIn.await(() -> texts(receipt).contains(newest.description));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void forexBuysTheTypedAmountAtTheBanksRate() {
        click(dashboard, R.id.forex_btn);
        Activity forex = next();
        assertTrue(forex instanceof ForexPageActivity);
        ByonStandIn.await(() -> texts(forex).stream().anyMatch(t -> t.startsWith("USD\n")));
        // USD's row offers buying it: 100 USD typed cost the rupiah account the bank's selling rate, and reach the dollar account.
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        BigDecimal idr = ByonStandIn.balance("budi01", "1001000011"), usd = ByonStandIn.balance("budi01", "1001000037");
        BigDecimal cost = StandIn.server().bank.rate("USD").sell.multiply(new BigDecimal(100));
        try {
            ((android.widget.ListView) forex.findViewById(R.id.simple_list)).performItemClick(null, 0, 0);
            ByonStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            ByonStandIn.await(() -> top(forex).findViewById(R.id.amount_edit_text) != null);
            ((android.widget.EditText) top(forex).findViewById(R.id.amount_edit_text)).setText("100");
            StandIn.assertInsideWindow("Next", top(forex).findViewById(R.id.form_next_btn));
            top(forex).findViewById(R.id.form_next_btn).performClick();
            ByonStandIn.await(() -> top(forex).findViewById(R.id.detail_action_btn) != null && texts(top(forex)).stream().anyMatch(t -> t.endsWith("USD 100,00")));
            StandIn.assertInsideWindow("Confirm", top(forex).findViewById(R.id.detail_action_btn));
            top(forex).findViewById(R.id.detail_action_btn).performClick();
            Activity pin = ByonStandIn.next(PinTransactionActivity.class);
            ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            ByonStandIn.next(ReceiptTransactionActivity.class);
            assertEquals(0, idr.subtract(cost).compareTo(ByonStandIn.balance("budi01", "1001000011")));
            assertEquals(0, usd.add(new BigDecimal(100)).compareTo(ByonStandIn.balance("budi01", "1001000037")));
        } finally {
            undo.run();
        }
    }

    @Test
    public void forexSellsOnlyFromAnAccountInTheCurrencyAndNoMoreThanItHolds() {
        click(dashboard, R.id.forex_btn);
        Activity forex = next();
        ByonStandIn.await(() -> texts(forex).stream().anyMatch(t -> t.startsWith("SGD\n")));
        android.widget.ListView rates = forex.findViewById(R.id.simple_list);
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        BigDecimal idr = ByonStandIn.balance("budi01", "1001000011"), usd = ByonStandIn.balance("budi01", "1001000037");
        try {
            // budi has no SGD account: selling SGD says so, and no amount is asked.
            rates.performItemClick(null, 1, 1);
            ByonStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            ByonStandIn.await(() -> dialogShows(forex.getString(R.string.forex_no_account, "SGD")));
            assertEquals(null, top(forex).findViewById(R.id.amount_edit_text));
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), forex.getString(R.string.ok)).performClick();
            // Selling 5000 of the 1200 USD he holds: the bank refuses it in its words, and no balance moves.
            rates.performItemClick(null, 0, 0);
            ByonStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            ByonStandIn.await(() -> top(forex).findViewById(R.id.amount_edit_text) != null);
            ((android.widget.EditText) top(forex).findViewById(R.id.amount_edit_text)).setText("5000");
            top(forex).findViewById(R.id.form_next_btn).performClick();
            ByonStandIn.await(() -> top(forex).findViewById(R.id.detail_action_btn) != null);
            top(forex).findViewById(R.id.detail_action_btn).performClick();
            Activity pin = ByonStandIn.next(PinTransactionActivity.class);
            ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            ByonStandIn.await(() -> dialogShows("Insufficient balance in account 1001000037"));
            assertEquals(0, idr.compareTo(ByonStandIn.balance("budi01", "1001000011")));
            assertEquals(0, usd.compareTo(ByonStandIn.balance("budi01", "1001000037")));
        } finally {
            undo.run();
        }
    }

    private static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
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
    @Config(qualifiers = "w360dp-h640dp")
    public void allMenusPayABillersBill() {
        // An unknown customer number is refused; the bank's bill of a known one is paid.
        Bank bank = StandIn.server().bank;
        java.util.Map<String, BigDecimal> bills = bank.biller("ELC01").bills;
        String number = "532100001111";
        BigDecimal bill = bills.get(number);
        Activity payment = billerForm("Payment · Electricity", "ELECTRICITY POSTPAID");
        ByonStandIn.type(payment, R.id.amount_edit_text, "999999999999");
        click(payment, R.id.form_next_btn);
        ByonStandIn.await(() -> StandIn.server().quietFor(300));
        assertTrue(payment.findViewById(R.id.statement_export_btn) == null);
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        BigDecimal before = idrHeld(bank);
        BigDecimal giro = ByonStandIn.balance("budi01", "1001000029");
        try {
            confirmation(payment, number).findViewById(R.id.statement_export_btn).performClick();
            Activity receipt = ByonStandIn.payNextSummary(String.format(java.util.Locale.GERMANY, "IDR %,.2f", bill));
            ByonStandIn.await(() -> texts(receipt).contains("ELECTRICITY POSTPAID"));
            assertTrue(bills.get(number) == null);
            assertEquals(0, before.subtract(bill).compareTo(idrHeld(bank)));

            // Mobile credit: one of the bank's amounts, paid from the account chosen instead; from one short of it
            // (the Tabungan, left with IDR 30.000) the bank refuses it and debits nothing.
            Activity mobile = billerForm("Purchase · Mobile", "MOBILE CREDIT");
            View confirm = confirmation(mobile, "081298765432");
            Bank.Account savings = bank.customer("budi01").account("1001000011");
            BigDecimal held = savings.balance, left = new BigDecimal(30_000);
            synchronized (bank) { savings.balance = left; }
            refused(mobileCredit(mobile, confirm, "Tabungan", "1001 0000 11"), "Insufficient balance in account 1001000011", "IDR 50.000,00");
            // The refusal's Contact tanya dials the call centre once the phone permission is allowed.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            android.widget.Button contact = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
            assertEquals("Contact tanya", contact.getText().toString());
            contact.performClick();
            Intent[] dial = new Intent[1];
            ByonStandIn.await(() -> (dial[0] = ByonStandIn.nextIntent()) != null && Intent.ACTION_DIAL.equals(dial[0].getAction()));
            assertEquals("tel:5550100", dial[0].getDataString());
            assertEquals(left, ByonStandIn.balance("budi01", "1001000011"));
            synchronized (bank) { savings.balance = held; }
            ByonStandIn.payOnSummary(mobileCredit(mobile, confirm, "Giro", "1001 0000 29"), "IDR 50.000,00", "Giro");
            assertEquals(0, giro.subtract(new BigDecimal(50_000)).compareTo(ByonStandIn.balance("budi01", "1001000029")));

            // An e-wallet top-up of the amount typed; one above the e-wallet's limit is refused.
            ByonStandIn.payOnSummary(topUp("150000"), "IDR 150.000,00");
            BigDecimal paid = before.subtract(bill).subtract(new BigDecimal(200_000));
            assertEquals(0, paid.compareTo(idrHeld(bank)));
            refused(topUp("2500000"), "The amount must be between", "IDR 2.500.000,00");
            assertEquals(0, paid.compareTo(idrHeld(bank)));
        } finally {
            synchronized (bank) {
                bills.put(number, bill);
            }
            undo.run();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void addPurchasePaysASecondBillInTheSamePayment() {
        // The electricity bill's summary adds the phone bill: both are listed and paid together.
        Bank bank = StandIn.server().bank;
        java.util.Map<String, BigDecimal> power = bank.biller("ELC01").bills, phone = bank.biller("PHN01").bills;
        BigDecimal powerBill = power.get("532100001111"), phoneBill = phone.get("0215551234");
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        BigDecimal before = idrHeld(bank);
        try {
            confirmation(billerForm("Payment · Electricity", "ELECTRICITY POSTPAID"), "532100001111").findViewById(R.id.statement_export_btn).performClick();
            Activity summary = next(PurchaseSummaryActivity.class);
            ByonStandIn.await(() -> texts(summary).contains("IDR 485.000,00"));
            StandIn.assertInsideWindow("The summary's Add purchase", summary.findViewById(R.id.add_purchase_btn));
            click(summary, R.id.add_purchase_btn);
            Activity second = form(next(DashboardMenuActivity.class), "FIXED PHONE");
            confirmation(second, "0215551234").findViewById(R.id.statement_export_btn).performClick();
            Intent[] back = new Intent[1];
            ByonStandIn.await(() -> (back[0] = ByonStandIn.nextIntent()) != null && PurchaseSummaryActivity.class.getName().equals(back[0].getComponent().getClassName()));
            // CLEAR_TOP with SINGLE_TOP: the system hands it to the summary left in the task.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back[0].getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            ReflectionHelpers.callInstanceMethod(summary, "onNewIntent", ClassParameter.from(Intent.class, back[0]));
            Activity both = next(MultiplePurchaseSummaryActivity.class);
            ByonStandIn.await(() -> texts(both).containsAll(java.util.List.of("ELECTRICITY POSTPAID\nIDR 485.000,00", "FIXED PHONE\nIDR 350.000,00", "Total\nIDR 835.000,00")));
            StandIn.assertInsideWindow("The payment summary's Pay", both.findViewById(R.id.online_debit_card_btn));
            click(both, R.id.online_debit_card_btn);
            Activity pin = next(PinTransactionActivity.class);
            ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            next(ReceiptListTransactionActivity.class);
            assertTrue(power.get("532100001111") == null && phone.get("0215551234") == null);
            assertEquals(0, before.subtract(powerBill).subtract(phoneBill).compareTo(idrHeld(bank)));
        } finally {
            synchronized (bank) {
                power.put("532100001111", powerBill);
                phone.put("0215551234", phoneBill);
            }
            undo.run();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aMerchantsBillerPaysThroughItsPage() {
        // The cinema's page takes the order, two tickets on one visit; the app checks it with the bank and pays both.
        Bank bank = StandIn.server().bank;
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        BigDecimal before = idrHeld(bank);
        try {
            Activity payment = billerForm("Purchase · Entertainment", "CINEMA TICKETS");
            ByonStandIn.type(payment, R.id.amount_edit_text, "0812345678");
            click(payment, R.id.form_next_btn);
            Activity merchant = ByonStandIn.next(OmnichannelTransactionActivity.class);
            ByonStandIn.await(() -> merchant.findViewById(R.id.sof_list) != null && ((RecyclerView) merchant.findViewById(R.id.sof_list)).getChildCount() > 0);
            ((RecyclerView) merchant.findViewById(R.id.sof_list)).getChildAt(0).performClick();
            Activity web = ByonStandIn.next(WebViewActivity.class);
            String page = ((ParamWebView) web.getIntent().getParcelableExtra(".paramWebView")).getUrl();
            assertTrue(ShellStandIn.page(page, null).contains("IDR 75,000"));
            assertTrue(ShellStandIn.page(page, "amount=75000").contains("IDR 50,000"));
            java.util.regex.Matcher exit = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(ShellStandIn.page(page, "amount=50000"));
            assertTrue(exit.find());
            android.webkit.WebView view = web.findViewById(R.id.webView);
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, exit.group(1));
            Intent[] back = new Intent[1];
            ByonStandIn.await(() -> (back[0] = ByonStandIn.nextIntent()) != null && OmnichannelTransactionActivity.class.getName().equals(back[0].getComponent().getClassName()));
            ReflectionHelpers.callInstanceMethod(merchant, "onNewIntent", ClassParameter.from(Intent.class, back[0]));
            ByonStandIn.payNextSummary("IDR 125.000,00");
            assertEquals(0, before.subtract(new BigDecimal(125_000)).compareTo(idrHeld(bank)));
        } finally {
            undo.run();
        }
    }

    /** From the home tab's all menus, the menu [menu]'s biller [biller]: its form for the customer number. */
    private Activity billerForm(String menu, String biller) {
        return form(ByonStandIn.homeMenu(dashboard, "All menus", menu), biller);
    }

    /** The biller [biller] chosen on the list of billers [billers]: its form for the customer number. */
    private static Activity form(Activity billers, String biller) {
        android.widget.ListView list = billers.findViewById(R.id.simple_list);
        ByonStandIn.await(() -> texts(billers).contains(biller));
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (biller.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        Activity payment = next();
        assertTrue(payment instanceof PurchaseLandingPageActivity);
        ByonStandIn.await(() -> top(payment).findViewById(R.id.detail_action_btn) != null);
        top(payment).findViewById(R.id.detail_action_btn).performClick();
        ByonStandIn.await(() -> payment.findViewById(R.id.amount_edit_text) != null);
        return payment;
    }

    /** The mobile credit confirmed on [confirm] (of [mobile]) from the account [number] ([product]) chosen in the picker, at the bank's second amount: the summary that opens. */
    private static Activity mobileCredit(Activity mobile, View confirm, String product, String number) {
        confirm.findViewById(R.id.statement_filter_btn).performClick();
        Activity picker = ByonStandIn.next(QrisSourceOfFundActivity.class);
        ByonStandIn.await(() -> withText(picker.getWindow().getDecorView(), number) != null);
        View row = withText(picker.getWindow().getDecorView(), number);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        shadowOf(mobile).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ByonStandIn.await(() -> texts(confirm).contains("MOBILE CREDIT\n" + product + " " + number));
        confirm.findViewById(R.id.statement_export_btn).performClick();
        ByonStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("IDR 50000"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        return ByonStandIn.next(PurchaseSummaryActivity.class);
    }

    /** The summary [summary], once it shows [shown], confirmed with the PIN: the bank refuses it with [message]. */
    private static void refused(Activity summary, String message, String... shown) {
        ByonStandIn.await(() -> summary.findViewById(R.id.confirm_btn).isShown() && texts(summary).containsAll(java.util.List.of(shown)));
        summary.findViewById(R.id.confirm_btn).findViewById(R.id.button_view).performClick();
        Activity pin = ByonStandIn.next(PinTransactionActivity.class);
        ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
        click(pin, R.id.pin_next_btn);
        ByonStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(message)));
    }

    /** An e-wallet top-up of [amount] typed on its confirmation: the summary that opens. */
    private Activity topUp(String amount) {
        View wallet = confirmation(billerForm("Purchase · E-Wallet", "E-WALLET TOP UP"), "081234567890");
        ((android.widget.EditText) wallet.findViewById(R.id.amount_edit_text)).setText(amount);
        wallet.findViewById(R.id.statement_export_btn).performClick();
        return ByonStandIn.next(PurchaseSummaryActivity.class);
    }

    /** The customer number [number] sent from the form of [payment]: the payment's confirmation that follows. */
    private static View confirmation(Activity payment, String number) {
        ByonStandIn.type(payment, R.id.amount_edit_text, number);
        click(payment, R.id.form_next_btn);
        ByonStandIn.await(() -> top(payment).findViewById(R.id.statement_export_btn) != null && top(payment).findViewById(R.id.statement_export_btn).isShown());
        return top(payment);
    }

    /** The view of the step [payment] shows last (its dialogs aside). */
    private static View top(Activity payment) {
        java.util.List<androidx.fragment.app.Fragment> steps = ((androidx.appcompat.app.AppCompatActivity) payment).getSupportFragmentManager().getFragments();
        for (int i = steps.size() - 1; ; i--) if (steps.get(i).getView() != null) return steps.get(i).getView();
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

    /** The inbox's next page is told to the list as the rows appended after the first page. */
    @Test
    public void inboxAppendsTheNextPageAsNewRows() {
        java.util.List<Bank.Entry> history = StandIn.server().bank.customer("budi01").history;
        int before = history.size();
        synchronized (StandIn.server().bank) { while (history.size() < 15) history.add(history.get(history.size() - 1)); }
        try {
            click(dashboard, R.id.inbox_btn);
            Activity inbox = next();
            RecyclerView messages = inbox.findViewById(R.id.rv_inbox_list);
            ByonStandIn.await(() -> messages.getAdapter().getItemCount() == 10);
            java.util.List<String> inserted = new java.util.ArrayList<>();
            messages.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onItemRangeInserted(int start, int count) { inserted.add(start + "+" + count); }
            });
            ReflectionHelpers.<dk.EndlessLoadMoreListener.EndlessLoadListener>getField(ReflectionHelpers.getField(inbox, "loadMoreListener"), "listener").onLoadMore(2);
            ByonStandIn.await(() -> !inserted.isEmpty());
            assertEquals("10+" + (messages.getAdapter().getItemCount() - 10), inserted.get(0));
        } finally {
            synchronized (StandIn.server().bank) { while (history.size() > before) history.remove(history.size() - 1); }
        }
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
