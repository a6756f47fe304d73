package com.norlanix.brivevex.mbanking2.activity.itr;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

/**
 * The e-banking transaction history the host's customer service menu opens: the customer's
 * earlier transfer and QR payment, searched with the filter.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void transfersOfTheLastThirtyDaysAreFound() {
        MBankingStandIn.login("budi01", "budi1234");
        Bank bank = StandIn.server().bank;
        Bank.Customer budi = bank.customer("budi01");
        bank.transfer(budi, "1001000029", "1001000011", bank.bankCode, new BigDecimal("125000"), BigDecimal.ZERO, "rent");
        bank.payMerchant(budi, "1001000029", "TOKO SERBA ADA", new BigDecimal("48000"));

        ITRAllFilterActivity filter = MBankingStandIn.open(MBModules.MBModuleITR, ITRAllFilterActivity.class).get();
        await(() -> texts(filter).contains("1001000029"));
        clickText(filter, filter.getString(R.string.mb2_ao_lbl_last_30_days));
        // the records to show: none, then the transfers
        clickText(filter, filter.getString(R.string.mb2_ao_lbl_selectAll));
        clickLast(filter, "Transfers");
        // on a phone's screen Continue is below the filter's rows, with its word
        StandIn.assertInsideWindow("Continue", filter.findViewById(R.id.gobvBtnContinue));
        assertEquals(filter.getString(R.string.mb2_share_lbl_continue), ((android.widget.TextView) filter.findViewById(R.id.gobvBtnContinue)).getText().toString());
        click(filter, R.id.gobvBtnContinue);
        ITRFilterResultActivity result = next(filter, ITRFilterResultActivity.class).get();
        String shown = texts(result);
        // records found: no "No transaction record" band
        assertFalse(result.findViewById(R.id.tvNoRecord).isShown());
        assertTrue(shown, shown.contains("TRANSFER TO 1001000011") && shown.contains("125,000.00"));
        assertFalse(shown, shown.contains("TOKO SERBA ADA"));
    }

    /** The filter turned with the phone: its accounts are fetched again. */
    @Test
    public void filterTurnedKeepsItsOptions() {
        MBankingStandIn.login("budi01", "budi1234");
        ITRAllFilterActivity turned = MBankingStandIn.open(MBModules.MBModuleITR, ITRAllFilterActivity.class).recreate().get();
        await(() -> texts(turned).contains("1001000029"));
    }

    /**
     * The savings account's last ten bookings, filtered from its page and downloaded: the bank's
     * list of them (a transfer made just now the newest), saved and opened.
     */
    @Test
    public void accountsLastTransactionsAreDownloaded() throws Exception {
        MBankingStandIn.login("budi01", "budi1234");
        Bank bank = StandIn.server().bank;
        Bank.Customer budi = bank.customer("budi01");
        bank.transfer(budi, "1001000011", "1001000029", bank.bankCode, new BigDecimal("75000"), BigDecimal.ZERO, "books");
        String newest = bank.history(budi, "1001000011").get(0).description;
        com.norlanix.brivevex.mbanking2.activity.filter.FilterActivity filter = savingsFilter();
        // its options, white, read on the screen's dark
        android.widget.TextView option = MBankingStandIn.first(MBankingStandIn.first(filter.getWindow().getDecorView(), com.norlanix.brivevex.mbanking2.component.GreatMBRadioHead.class), android.widget.TextView.class);
        assertTrue(android.graphics.Color.luminance(option.getCurrentTextColor()) > 0.9f && android.graphics.Color.luminance(behind(option)) < 0.1f);
        click(filter, R.id.btnApply);
        com.norlanix.brivevex.mbanking2.activity.filter.FilterResultActivity result = next(filter, com.norlanix.brivevex.mbanking2.activity.filter.FilterResultActivity.class).get();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MBankingStandIn.clickImage(result, R.drawable.ic_download);
        android.content.Intent open = MBankingStandIn.started(result, com.norlanix.brivevex.mbanking2.activity.OpenPDFActivity.class);
        try (java.io.InputStream in = result.getContentResolver().openInputStream(android.net.Uri.parse(open.getStringExtra("pdf_path")))) {
            String pdf = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
            assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Transaction history last 10") && pdf.contains(newest) && pdf.contains("1001000011"));
        }
    }

    /** The colour a view is drawn on: the nearest background colour around it, else the window's white. */
    public static int behind(android.view.View view) {
        for (android.view.View v = view; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null)
            if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable) return ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
        return android.graphics.Color.WHITE;
    }

    /** The savings account's bookings of the last ten days, filtered from its page: those days' only. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void accountsLastTenDaysAreListed() {
        MBankingStandIn.login("budi01", "budi1234");
        com.brivevex.stubserver.Bank bank = com.lib.ocbcnispcore.StandIn.server().bank;
        java.util.List<com.brivevex.stubserver.Bank.Entry> history = bank.customer("budi01").history, kept = new java.util.ArrayList<>(history);
        // the bookings earlier tests of the run made today would fill the page: the seeded ones only, while this test runs
        synchronized (bank) { history.subList(com.brivevex.stubserver.Bank.seeded().customer("budi01").history.size(), history.size()).clear(); }
        try {
            com.norlanix.brivevex.mbanking2.activity.filter.FilterActivity filter = savingsFilter();
            // the chosen period's box looks ticked, unlike the one it was
            android.widget.CheckBox box = MBankingStandIn.first((android.view.View) MBankingStandIn.find(MBankingStandIn.laidOut(filter),
                    filter.getString(R.string.mb2_ao_lbl_filterLastNDaysTransactionsSubmenu)).getParent(), android.widget.CheckBox.class);
            int unticked = com.norlanix.brivevex.mbanking2.activity.sunRetail.SunRetailTest.colour(box.getButtonDrawable());
            clickText(filter, filter.getString(R.string.mb2_ao_lbl_filterLastNDaysTransactionsSubmenu));
            assertTrue(box.isChecked());
            assertNotEquals(unticked, com.norlanix.brivevex.mbanking2.activity.sunRetail.SunRetailTest.colour(box.getButtonDrawable()));
            // Clear filter, by its word, brings back the first option: the last ten bookings, older ones too
            StandIn.assertInsideWindow("Clear filter", filter.findViewById(R.id.gtvClearFilter));
            clickText(filter, filter.getString(R.string.mb2_lbl_clearFilter));
            click(filter, R.id.btnApply);
            String cleared = texts(next(filter, com.norlanix.brivevex.mbanking2.activity.filter.FilterResultActivity.class).get());
            assertTrue(cleared, cleared.contains("SALARY MAY"));
            filter = savingsFilter();
            clickText(filter, filter.getString(R.string.mb2_ao_lbl_filterLastNDaysTransactionsSubmenu));
            click(filter, R.id.btnApply);
            String shown = texts(next(filter, com.norlanix.brivevex.mbanking2.activity.filter.FilterResultActivity.class).get());
            assertTrue(shown, shown.contains("TRANSFER FROM SITI AMINAH") && !shown.contains("SALARY MAY"));
        } finally {
            synchronized (bank) { history.clear(); history.addAll(kept); }
        }
    }

    /** The savings account's page from the overview, its filter opened. */
    private static com.norlanix.brivevex.mbanking2.activity.filter.FilterActivity savingsFilter() {
        com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity overview = MBankingStandIn.open(com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.newInstance(
                MBModules.MBModuleAccountOverview, false, "IDR", "0"), com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity.class).get();
        clickText(overview, "1001000011");
        com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity page = next(overview, com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity.class).get();
        MBankingStandIn.clickImage(page, R.drawable.ic_filter);
        return next(page, com.norlanix.brivevex.mbanking2.activity.filter.FilterActivity.class).get();
    }

    /** Taps the last row of the filter that shows the text (the records come after the types). */
    private static void clickLast(ITRAllFilterActivity filter, String text) {
        RecyclerView rows = filter.findViewById(R.id.rvFilter);
        MBankingStandIn.laidOut(filter);
        for (int i = rows.getChildCount() - 1; i >= 0; i--)
            if (texts(rows.getChildAt(i)).trim().equals(text)) {
                rows.getChildAt(i).performClick();
                await(() -> true);
                return;
            }
        throw new AssertionError(text + " not in " + texts(filter));
    }
}
