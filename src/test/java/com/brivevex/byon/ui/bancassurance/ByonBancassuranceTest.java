package com.brivevex.byon.ui.bancassurance;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ByonStandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.core.model.local.BancassuranceData;
import com.brivevex.byon.data.repository.BancassuranceRepository;
import com.brivevex.byon.ui.dashboard.DashboardActivity;
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.stubserver.Bank;
import com.google.gson.Gson;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** byon's insurance, opened from the dashboard by the "bancassurance" link: a product's purchase, EazyProLife's, and a priced purchase, each paid on its summary with the PIN. */
@RunWith(RobolectricTestRunner.class)
public class ByonBancassuranceTest {

    private Activity landing;

    @Before
    public void openProducts() {
        ByonStandIn.start();
        Activity dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        Intent link = new Intent(dashboard, DashboardActivity.class).putExtra(".menu-id", "bancassurance");
        ReflectionHelpers.callInstanceMethod(dashboard, "onNewIntent", ClassParameter.from(Intent.class, link));
        landing = next(BancassuranceLandingPage.class);
        ByonStandIn.await(() -> landing.findViewById(R.id.simple_list) != null && ((ListView) landing.findViewById(R.id.simple_list)).getCount() == 4);
    }

    @Test
    public void homePartnerIsBoughtFromTheChosenAccount() {
        BigDecimal before = total();
        open(landing, "Home Partner");
        ByonStandIn.await(() -> landing.findViewById(R.id.amount_edit_text) != null);
        type(landing, R.id.amount_edit_text, "1000000000");
        click(landing, R.id.form_next_btn);
        ByonStandIn.await(() -> landing.findViewById(R.id.detail_action_btn) != null && texts(landing).stream().anyMatch(t -> t.startsWith("1000000000\n")));
        click(landing, R.id.detail_action_btn);
        pickAccount(landing);
        payOnSummary("IDR 500.000,00", "Home Partner");
        assertEquals(0, new BigDecimal("500000").compareTo(before.subtract(total())));
    }

    @Test
    public void eazyProLifeIsBoughtWithItsHeir() {
        BigDecimal before = total();
        open(landing, "Eazy ProLife");
        Activity eazy = next(BancassuranceEazyProLifeActivity.class);
        ByonStandIn.await(() -> texts(eazy).contains("Eazy ProLife") && eazy.findViewById(R.id.detail_action_btn).getVisibility() == View.VISIBLE);
        click(eazy, R.id.detail_action_btn);
        pickAccount(eazy);
        ByonStandIn.await(() -> eazy.findViewById(R.id.amount_edit_text) != null);
        type(eazy, R.id.amount_edit_text, "SITI SANTOSO");
        click(eazy, R.id.form_next_btn);
        payOnSummary("IDR 250.000,00", "Eazy ProLife");
        assertEquals(0, new BigDecimal("250000").compareTo(before.subtract(total())));
    }

    @Test
    public void aPricedPurchaseIsPaidFromTheChosenAccount() {
        BigDecimal before = total();
        BancassuranceData cover = new Gson().fromJson("{\"selectedProduct\":{\"productCode\":\"EPL01\"}}", BancassuranceData.class);
        String purchase = KoinJavaComponent.<BancassuranceRepository>get(BancassuranceRepository.class).inquiry(cover).getOnlineSessionId();
        Intent intent = new Intent(landing, BancassuranceBuyActivity.class)
                .putExtra(".transactionId-data", purchase).putExtra(".productCode-data", "EPL01");
        Activity buy = Robolectric.buildActivity(BancassuranceBuyActivity.class, intent).setup().visible().get();
        pickAccount(buy);
        payOnSummary("IDR 250.000,00", "Eazy ProLife");
        assertEquals(0, new BigDecimal("250000").compareTo(before.subtract(total())));
    }

    @Test
    public void aNewProductDetailLinkOpensThatProductsDetail() {
        Intent link = new Intent(landing, BancassuranceLandingPage.class)
                .putExtra(".deeplinkValueKey", "bancassurance-detail").putExtra(".deeplinkProductCodeKey", "EPL01");
        ReflectionHelpers.callInstanceMethod(landing, "onNewIntent", ClassParameter.from(Intent.class, link));
        ByonStandIn.await(() -> landing.findViewById(R.id.detail_action_btn) != null && landing.findViewById(R.id.detail_action_btn).getVisibility() == View.VISIBLE);
        assertTrue(texts(landing).toString(), texts(landing).stream().anyMatch(t -> t.contains("Eazy ProLife")));
    }

    /** Chooses [product] in the list and buys it from its detail. */
    private static void open(Activity landing, String product) {
        ListView list = landing.findViewById(R.id.simple_list);
        for (int i = 0; i < list.getCount(); i++) if (product.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        ByonStandIn.await(() -> landing.findViewById(R.id.detail_action_btn) != null && landing.findViewById(R.id.detail_action_btn).getVisibility() == View.VISIBLE);
        click(landing, R.id.detail_action_btn);
    }

    private static void pickAccount(Activity screen) {
        ByonStandIn.await(() -> screen.findViewById(R.id.sof_list) != null && ((RecyclerView) screen.findViewById(R.id.sof_list)).getChildCount() > 0);
        ((RecyclerView) screen.findViewById(R.id.sof_list)).getChildAt(0).performClick();
    }

    /**
     * The summary shows the purchase ([premium] of [product]) and the account it is paid from;
     * paid with the PIN, the receipt shows the policy issued, the premium came out of that account
     * and budi holds the policy.
     */
    private static void payOnSummary(String premium, String product) {
        Activity summary = next(PurchaseSummaryActivity.class);
        ByonStandIn.await(() -> texts(summary).contains(premium) && texts(summary).contains(product));
        List<String> shown = texts(summary);
        Map<String, BigDecimal> balances = new HashMap<>();
        List<Bank.Account> accounts = StandIn.server().bank.customer("budi01").accounts;
        synchronized (StandIn.server().bank) {
            for (Bank.Account a : accounts) balances.put(a.accountNo, a.balance);
        }
        int policies = StandIn.server().bank.customer("budi01").investor.policies.size();
        Activity receipt = ByonStandIn.payOnSummary(summary);
        ByonStandIn.await(() -> texts(receipt).contains(product));
        synchronized (StandIn.server().bank) {
            for (Bank.Account a : accounts) {
                if (a.balance.compareTo(balances.get(a.accountNo)) != 0) assertTrue(shown + " " + a.productName, shown.contains(a.productName));
            }
            assertEquals(policies + 1, StandIn.server().bank.customer("budi01").investor.policies.size());
        }
    }

    private static BigDecimal total() {
        BigDecimal sum = BigDecimal.ZERO;
        synchronized (StandIn.server().bank) {
            for (Bank.Account a : StandIn.server().bank.customer("budi01").accounts) sum = sum.add(a.balance);
        }
        return sum;
    }
}
