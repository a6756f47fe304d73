package com.brivevex.byon.ui.dashboard.apply;

import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ui.dashboard.apply.ApplyProductTest.apply;
import static com.brivevex.byon.ui.dashboard.apply.ApplyProductTest.clickText;
import static com.brivevex.byon.ui.dashboard.apply.ApplyProductTest.nextScreen;
import static com.brivevex.byon.ui.dashboard.apply.ApplyProductTest.open;
import static com.brivevex.byon.ui.dashboard.apply.ApplyProductTest.products;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.domain.model.Receipt;
import com.brivevex.byon.domain.model.TransactionResult;
import com.brivevex.byon.ui.dashboard.apply.productdetail.TandaHoldProductDetailActivity;
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.TandaHoldProductMenuActivity;
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.hadiah.TandaHoldHadiahActivity;
import com.brivevex.onemobileapp.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Tanda360 Hold hadiah, from the dashboard's apply tab: a gift, the hold that earns it, its summary, terms and PIN. */
@RunWith(RobolectricTestRunner.class)
public class TandaHoldHadiahTest {

    @Before
    public void start() {
        ByonStandIn.start();
    }

    @Test
    public void giftHoldIsPlacedFromTheMenuThroughItsSteps() {
        Activity hadiah = hold("Home appliances", "Tumbler", "36 months");
        confirmSummary(hadiah, "Gift: Tumbler", "Hold amount: IDR 1000000");
        ByonStandIn.await(() -> texts(hadiah).stream().anyMatch(t -> t.startsWith("By using ")));
        ByonStandIn.click(hadiah, R.id.tnc_agree_btn);
        Activity pin = nextScreen("com.brivevex.softwaretoken.");
        ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
        ByonStandIn.click(pin, R.id.pin_next_btn);
        Activity done = nextScreen("com.brivevex.byon.ui.receipt.");
        TransactionResult placed = ((Receipt) done.getIntent().getParcelableExtra(".receipt")).getListTransaction().get(0);
        assertTrue(placed.getTransactionTitle().equals("Tanda360 Hold Hadiah · Tumbler"));
        assertTrue(placed.getTransactionAmount().compareTo(new BigDecimal("1000000")) == 0);
    }

    @Test
    public void holdLargerThanTheAccountsBalanceIsRefused() {
        Activity hadiah = hold("Electronics", "Smartphone", "12 months");
        confirmSummary(hadiah, "Gift: Smartphone", "Hold amount: IDR 75000000");
        ByonStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Insufficient balance"));
    }

    /** From the apply tab to the hold's details: the gift [gift] of [category] held for [term], its branch and account. */
    private static Activity hold(String category, String gift, String term) {
        Activity detail = open(products("Finance saving"), "Tanda Hold Hadiah");
        assertTrue(detail instanceof TandaHoldProductDetailActivity);
        Activity menu = apply(detail);
        assertTrue(menu instanceof TandaHoldProductMenuActivity);
        ByonStandIn.await(() -> texts(menu).contains("Tanda360 Hold Hadiah"));
        clickText(menu, "Tanda360 Hold Hadiah");
        Activity hadiah = nextScreen();
        assertTrue(hadiah instanceof TandaHoldHadiahActivity);
        clickRow(hadiah, category);
        clickRow(hadiah, gift);
        clickRow(hadiah, term);
        ByonStandIn.await(() -> texts(hadiah).contains("budi@mail.example"));
        ByonStandIn.click(hadiah, R.id.hadiah_branch_btn);
        clickRow(hadiah, "Branch Thamrin");
        ByonStandIn.await(() -> top(hadiah).findViewById(R.id.detail_action_btn) != null);
        top(hadiah).findViewById(R.id.detail_action_btn).performClick();
        ByonStandIn.await(() -> texts(hadiah).contains("Branch Thamrin") && top(hadiah).findViewById(R.id.hadiah_source_btn) != null);
        ByonStandIn.click(hadiah, R.id.hadiah_source_btn);
        ByonStandIn.await(() -> top(hadiah).findViewById(R.id.sof_list) != null
                && ((ViewGroup) top(hadiah).findViewById(R.id.sof_list)).getChildCount() > 0);
        ((ViewGroup) top(hadiah).findViewById(R.id.sof_list)).getChildAt(0).performClick();
        ByonStandIn.await(() -> top(hadiah).findViewById(R.id.hadiah_next_btn) != null && top(hadiah).findViewById(R.id.hadiah_next_btn).isEnabled());
        return hadiah;
    }

    /** The bank's summary shows [lines]; confirming it. */
    private static void confirmSummary(Activity hadiah, String... lines) {
        ByonStandIn.click(hadiah, R.id.hadiah_next_btn);
        ByonStandIn.await(() -> top(hadiah).findViewById(R.id.detail_body_txt) != null
                && texts(top(hadiah)).stream().anyMatch(t -> t.contains(lines[0])));
        for (String line : lines) assertTrue(texts(top(hadiah)).toString(), texts(top(hadiah)).stream().anyMatch(t -> t.contains(line)));
        top(hadiah).findViewById(R.id.detail_action_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the step's list that starts with [text], once the list shows it. */
    private static void clickRow(Activity screen, String text) {
        ByonStandIn.await(() -> row(screen, text) >= 0);
        ListView list = top(screen).findViewById(R.id.simple_list);
        int position = row(screen, text);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int row(Activity screen, String text) {
        View view = top(screen);
        ListView list = view == null ? null : view.findViewById(R.id.simple_list);
        if (list == null || list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(text)) return i;
        }
        return -1;
    }

    /** The view of the step on top of [screen]'s stack. */
    private static View top(Activity screen) {
        List<Fragment> steps = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        return steps.isEmpty() ? null : steps.get(steps.size() - 1).getView();
    }
}
