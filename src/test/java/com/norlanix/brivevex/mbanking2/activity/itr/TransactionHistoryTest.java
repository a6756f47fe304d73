package com.norlanix.brivevex.mbanking2.activity.itr;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        assertTrue(shown, shown.contains("TRANSFER TO 1001000011") && shown.contains("125,000.00"));
        assertFalse(shown, shown.contains("TOKO SERBA ADA"));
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
