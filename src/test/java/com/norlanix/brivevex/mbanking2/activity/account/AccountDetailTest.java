package com.norlanix.brivevex.mbanking2.activity.account;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The account details the overview opens (a savings account's history and e-statements, a credit
 * card's), and the reward points and portfolio composition the host's dashboard opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailTest {

    /** The host's balance tile: the accounts it has (or owes) in rupiah, then the one tapped. */
    public static ShareDetailActivity detail(boolean owe, String row) {
        MBankingStandIn.login("budi01", "budi1234");
        AccountViewActivity overview = MBankingStandIn.open(AccDataPassingBean.newInstance(MBModules.MBModuleAccountOverview, owe, "IDR", "0"), AccountViewActivity.class).get();
        await(() -> texts(overview).contains(row));
        clickText(overview, row);
        return next(overview, ShareDetailActivity.class).get();
    }

    /** Their newest bookings first, a savings account's and a credit card's (other programs' tests book on them too, so they are read from the bank). */
    @Test
    public void savingsAccountAndCreditCardShowTheirHistory() {
        com.lib.ocbcnispcore.StandIn.start();
        com.brivevex.stubserver.Bank bank = com.lib.ocbcnispcore.StandIn.server().bank;
        java.util.List<com.brivevex.stubserver.Bank.Entry> history = bank.history(bank.customer("budi01"), "1001000011");
        ShareDetailActivity savings = detail(false, "1001000011");
        await(() -> texts(savings).contains(history.get(0).description));
        assertTrue(texts(savings), texts(savings).contains(history.get(1).description));
        java.util.List<com.brivevex.stubserver.Bank.Entry> spent = bank.history(bank.customer("budi01"), "5521009876543210");
        ShareDetailActivity card = detail(true, "Credit Card Titanium");
        await(() -> texts(card).contains(spent.get(0).description));
        assertTrue(texts(card), texts(card).contains(spent.get(1).description));
    }

    /** The credit card's View more on a phone: its rows one under another on a dark strip, View less below them in the window, folding them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void creditCardViewMoreShowsItsRows() {
        ShareDetailActivity card = detail(true, "Credit Card Titanium");
        android.widget.LinearLayout rows = card.findViewById(R.id.llViewMoreContainer);
        await(() -> rows.getChildCount() > 1);
        MBankingStandIn.click(card, R.id.gtvViewMore);
        com.lib.ocbcnispcore.StandIn.assertInsideWindow("View less", card.findViewById(R.id.gtvViewMore));
        for (int i = 1; i < rows.getChildCount(); i++) assertTrue(rows.getChildAt(i).getTop() >= rows.getChildAt(i - 1).getBottom());
        assertTrue(android.graphics.Color.luminance(com.norlanix.brivevex.mbanking2.activity.itr.TransactionHistoryTest.behind(rows.getChildAt(0))) < 0.1f);
        MBankingStandIn.click(card, R.id.gtvViewMore);
        assertFalse(rows.isShown());
    }

    /** The overview's unit trust row: the funds budi holds in rupiah, each at its value at today's NAV. */
    @Test
    public void unitTrustRowListsTheFundsHeld() {
        ShareDetailActivity funds = detail(false, "Unit Trust");
        com.brivevex.stubserver.Bank bank = com.lib.ocbcnispcore.StandIn.server().bank;
        await(() -> texts(funds).contains("STAND-IN EQUITY FUND"));
        for (com.brivevex.stubserver.Wealth.Holding h : bank.customer("budi01").investor.funds) {
            com.brivevex.stubserver.Wealth.Fund f = bank.wealth.fund(h.fund);
            assertTrue(texts(funds), texts(funds).contains(f.name));
            assertTrue(texts(funds), texts(funds).contains(String.format(java.util.Locale.US, "%,.2f", h.units.multiply(f.nav))));
        }
    }

    /** budi's home insurance policy from the overview, with its sum insured; its switch icon browses the bank's insurance products. */
    @Test
    public void insurancePolicyBrowsesTheBanksInsurance() {
        ShareDetailActivity policy = detail(false, "Home Partner");
        await(() -> texts(policy).contains("HP2025000101"));
        assertTrue(texts(policy), texts(policy).contains("1,500,000,000.00"));
        MBankingStandIn.clickImage(policy, R.drawable.ic_switch);
        InsuranceBrowseActivity browse = next(policy, InsuranceBrowseActivity.class).get();
        for (com.brivevex.stubserver.Wealth.InsuranceType t : com.lib.ocbcnispcore.StandIn.server().bank.wealth.insurance)
            assertTrue(texts(browse), texts(browse).contains(t.products.get(0).name));
    }

    /** hendra's multi-currency account: its rupiah and dollar pockets, their total in rupiah at the bank's buying rate. */
    @Test
    public void multiCurrencyAccountListsItsPockets() {
        MBankingStandIn.login("hendra07", "hendra8642");
        AccountViewActivity overview = MBankingStandIn.open(AccDataPassingBean.newInstance(MBModules.MBModuleAccountOverview, false, "IDR", "0"), AccountViewActivity.class).get();
        await(() -> texts(overview).contains("Multi Currency"));
        clickText(overview, "Multi Currency");
        ShareDetailActivity pockets = next(overview, ShareDetailActivity.class).get();
        await(() -> texts(pockets).contains("USD"));
        // 2,500,000 and 1,200 dollars at 15,650
        assertTrue(texts(pockets), texts(pockets).contains("21,280,000.00"));
        assertTrue(texts(pockets), texts(pockets).contains("1,200.00"));
    }

    @Test
    public void eStatementOfLastMonthIsDownloaded() throws Exception {
        lastMonthsStatement(detail(false, "1001000011"), "1001000011");
    }

    /** A credit card's statement comes by its own call (the card's number, no account type). */
    @Test
    public void creditCardEStatementIsDownloaded() throws Exception {
        ShareDetailActivity card = detail(true, "Credit Card Titanium");
        await(() -> texts(card).contains("5521-0098-7654-3210"));
        lastMonthsStatement(card, "5521009876543210");
    }

    /**
     * The credit card's purchases not billed yet, listed and totalled on its detail and downloaded
     * from there: this month's (one booked today), not those of its earlier statements, saved and opened.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void creditCardUnbilledTransactionsAreDownloaded() throws Exception {
        com.lib.ocbcnispcore.StandIn.start();
        com.brivevex.stubserver.Bank bank = com.lib.ocbcnispcore.StandIn.server().bank;
        com.brivevex.stubserver.Bank.Entry bought = new com.brivevex.stubserver.Bank.Entry();
        bought.accountNo = "5521009876543210";
        bought.date = com.brivevex.stubserver.Bank.now();
        bought.description = "STATIONERY";
        bought.amount = new java.math.BigDecimal(-125000);
        bought.reference = "A" + System.nanoTime();
        synchronized (bank) {
            bank.customer("budi01").history.add(bought);
        }
        try {
            ShareDetailActivity card = detail(true, "Credit Card Titanium");
            await(() -> texts(card).contains("5521-0098-7654-3210"));
            java.math.BigDecimal total = bank.history(bank.customer("budi01"), bought.accountNo).stream().filter(e -> e.date.compareTo(bought.date.substring(0, 8) + "01") >= 0)
                    .map(e -> e.amount.negate()).reduce(java.math.BigDecimal.ZERO, java.math.BigDecimal::add);
            String shown = texts(card);
            assertTrue(shown, shown.contains("STATIONERY") && !shown.contains("RESTAURANT") && shown.contains(String.format(java.util.Locale.US, "%,.2f", total)));
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MBankingStandIn.clickImage(card, R.drawable.icon_download);
            ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                    .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
            android.content.Intent open = MBankingStandIn.started(card, com.norlanix.brivevex.mbanking2.activity.OpenPDFActivity.class);
            try (java.io.InputStream in = card.getContentResolver().openInputStream(android.net.Uri.parse(open.getStringExtra("pdf_path")))) {
                String pdf = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
                assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Unbilled") && pdf.contains("STATIONERY") && !pdf.contains("RESTAURANT"));
            }
            // its View more: the limit, the last statement's balance and what is due
            clickText(card, card.getString(R.string.mb2_ao_lbl_viewMore));
            String more = texts(card);
            assertTrue(more, more.contains("IDR 20,000,000.00") && !more.contains("null"));
        } finally {
            synchronized (bank) {
                bank.customer("budi01").history.remove(bought);
            }
        }
    }

    /**
     * The detail's statements, last month's tapped: without the storage permission nothing is
     * fetched and the permission is asked for; refused, still nothing; granted, the bank's
     * statement of that month, saved and opened.
     */
    private static void lastMonthsStatement(ShareDetailActivity detail, String number) throws Exception {
        MBankingStandIn.clickImage(detail, R.drawable.ic_docs_dark);
        EStatementActivity statements = next(detail, EStatementActivity.class).get();
        java.util.Calendar lastMonth = java.util.Calendar.getInstance();
        lastMonth.add(java.util.Calendar.MONTH, -1);
        MBankingStandIn.laidOut(statements);
        clickText(statements, new java.text.SimpleDateFormat("MMMM", java.util.Locale.ENGLISH).format(lastMonth.getTime()));
        String[] asked = org.robolectric.Shadows.shadowOf(statements).getLastRequestedPermission().requestedPermissions;
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        org.robolectric.Shadows.shadowOf(statements).getNextStartedActivity();
        statements.onRequestPermissionsResult(1341, asked, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        MBankingStandIn.settle();
        assertNull(org.robolectric.Shadows.shadowOf(statements).peekNextStartedActivity());
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        statements.onRequestPermissionsResult(1341, asked, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        android.content.Intent open = MBankingStandIn.started(statements, com.norlanix.brivevex.mbanking2.activity.OpenPDFActivity.class);
        android.net.Uri saved = android.net.Uri.parse(open.getStringExtra("pdf_path"));
        try (java.io.InputStream in = statements.getContentResolver().openInputStream(saved)) {
            String pdf = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
            assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains(number)
                    && pdf.contains("e-Statement " + new java.text.SimpleDateFormat("yyyy-MM").format(lastMonth.getTime())));
        }
    }

    /** The credit card's detail, its PIN's change: the new PIN twice, Confirm; the SMS code's screen. */
    private static com.lib.ocbcnispmodule.activity.VerifyTokenModule newPin(String pin) {
        ShareDetailActivity card = detail(true, "Credit Card Titanium");
        await(() -> texts(card).contains("5521-0098-7654-3210"));
        clickText(card, card.getString(R.string.mb2_ao_lbl_changePin));
        CreditCardChangePinInputActivity input = next(card, CreditCardChangePinInputActivity.class).get();
        ((com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout) input.findViewById(R.id.gilNewPin)).getContentInput().setText(pin);
        ((com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout) input.findViewById(R.id.gilConfirmNewPin)).getContentInput().setText(pin);
        MBankingStandIn.click(input, R.id.gbtnConfirm);
        return com.brivevex.onemobileapp.ShellStandIn.smsCodeScreen(input);
    }

    /** The card's acknowledgement once the SMS code is taken. */
    private static CreditCardChangePinAckActivity coded(com.lib.ocbcnispmodule.activity.VerifyTokenModule code) {
        com.brivevex.onemobileapp.ShellStandIn.smsCode(code, "123456");
        return next(code, CreditCardChangePinAckActivity.class).get();
    }

    /** The credit card's PIN changed from its detail, then changed again: a wrong code changes nothing. */
    @Test
    public void creditCardPinIsChangedWithTheCode() {
        com.lib.ocbcnispcore.StandIn.start();
        com.brivevex.stubserver.Bank.Card titanium = com.lib.ocbcnispcore.StandIn.server().bank.card(
                com.lib.ocbcnispcore.StandIn.server().bank.customer("budi01"), "5521009876543210");
        titanium.pin = null;
        com.lib.ocbcnispmodule.activity.VerifyTokenModule code = com.brivevex.onemobileapp.ShellStandIn.smsCode(newPin("246802"), "000000");
        assertNull(titanium.pin);
        CreditCardChangePinAckActivity ack = coded(code);
        assertTrue(texts(ack), texts(ack).contains("Credit Card Titanium"));
        assertEquals("246802", titanium.pin);
        org.robolectric.shadows.ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        coded(newPin("135790"));
        assertEquals("135790", titanium.pin);
    }

    /** The card's acknowledgement turned with the phone: rebuilt, it shows the same outcome. */
    @Test
    public void creditCardPinAcknowledgementIsKeptWhenTurned() {
        com.lib.ocbcnispmodule.activity.VerifyTokenModule code = newPin("975310");
        com.brivevex.onemobileapp.ShellStandIn.smsCode(code, "123456");
        CreditCardChangePinAckActivity turned = next(code, CreditCardChangePinAckActivity.class).recreate().get();
        assertTrue(texts(turned), texts(turned).contains("Credit Card Titanium"));
    }

    @Test
    public void rewardPointsShowTheCustomersPoints() {
        MBankingStandIn.login("budi01", "budi1234");
        ShareDetailActivity points = MBankingStandIn.open(MBModules.MBModulePoints, ShareDetailActivity.class).get();
        MBankingStandIn.settle();
        // The points the customer holds now (other tests may convert some).
        long held = com.lib.ocbcnispcore.StandIn.server().bank.customer("budi01").points;
        assertTrue(texts(points), texts(points).contains(String.format(java.util.Locale.US, "%,d", held)));
    }

    @Test
    public void compositionSharesTheBalancesByCurrency() {
        MBankingStandIn.login("budi01", "budi1234");
        PieChartActivity chart = MBankingStandIn.open(AccDataPassingBean.newInstance(MBModules.MBModuleComposition, false, "IDR", "0"), PieChartActivity.class).get();
        // what the customer owes (the card's outstanding), and has in rupiah and dollars
        await(() -> texts(chart).contains("1,750,000.00"));
        assertTrue(texts(chart), texts(chart).contains("USD") && texts(chart).contains("%"));
    }

    /** The composition turned with the phone: the pages the pager restores show the balances again. */
    @Test
    public void compositionIsShownAgainWhenTurned() {
        MBankingStandIn.login("budi01", "budi1234");
        org.robolectric.android.controller.ActivityController<PieChartActivity> opened = MBankingStandIn.open(
                AccDataPassingBean.newInstance(MBModules.MBModuleComposition, false, "IDR", "0"), PieChartActivity.class);
        await(() -> texts(opened.get()).contains("1,750,000.00"));
        PieChartActivity turned = opened.recreate().get();
        await(() -> texts(turned).contains("1,750,000.00"));
    }
}
