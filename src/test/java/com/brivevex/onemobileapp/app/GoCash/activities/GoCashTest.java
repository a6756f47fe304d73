package com.brivevex.onemobileapp.app.GoCash.activities;

import static com.brivevex.onemobileapp.ShellStandIn.tap;
import static com.brivevex.onemobileapp.ShellStandIn.tapRow;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashLocalGetOTPListHistoryReturnModel;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

/**
 * Mobile cash from the dashboard's side menu: money sent to a phone number, which its owner
 * withdraws at an ATM with the pass code the bank makes.
 */
@RunWith(RobolectricTestRunner.class)
public class GoCashTest {

    @After
    public void closeLoading() {
        Loading.cancelLoading();
    }

    /**
     * Send money: the customer's own number refused; an amount from an account to a phone,
     * confirmed with the SMS code; the pass code shows, the money has left; the code deleted, the
     * money is back and the history lists it. A second code, of another amount to another phone,
     * is in the history still active and is deleted from its row there.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void moneySentToAPhoneGetsItsPassCode() {
        DashboardActivity dashboard = ShellStandIn.dashboard("budi01", "budi1234");
        StaticData.transactionUse = "SMS";
        tapRow(dashboard, R.id.lvMenuSidebar, dashboard.getString(R.string.mobile_cash));
        GoCashLandingActivity landing = next(dashboard, GoCashLandingActivity.class).get();
        MBankingStandIn.settle();
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        Bank.Account from = budi.account("1001000011");
        BigDecimal before = from.balance;
        GoCashSendMoneyActivity send = send(landing, 1, budi.phone);
        tap(send, R.id.btnSubmit);
        await(() -> !Loading.isShowingLoading());
        assertNull(shadowOf(send).peekNextStartedActivity());
        ((EditText) send.findViewById(R.id.etRecipientNumber)).setText("081298765432");
        tap(send, R.id.btnSubmit);

        GoCashDetailActivity detail = next(ShellStandIn.smsCode(send), GoCashDetailActivity.class).get();
        TextView passCode = detail.findViewById(R.id.tvPassCode);
        await(() -> passCode.getText().length() == 6);
        assertEquals("081298765432", ((TextView) detail.findViewById(R.id.tvRecipientNumber)).getText().toString());
        assertEquals(0, before.subtract(new BigDecimal("200000")).compareTo(from.balance));

        // deleted before it is used: confirmed in the popup, the money is back and the history shows the code
        GoCashHistoryActivity history = delete(detail);
        assertEquals("CANCELLED", row(history, "081298765432").getLocalAtmTrxStatus());
        shownRow(history, "081298765432");
        assertEquals(0, before.compareTo(from.balance));

        // another amount to another phone: active in the history, deleted from its row there
        GoCashSendMoneyActivity again = send(landing, 3, "085711223344");
        tap(again, R.id.btnSubmit);
        GoCashDetailActivity sent = next(ShellStandIn.smsCode(again), GoCashDetailActivity.class).get();
        assertEquals(0, before.subtract(new BigDecimal("500000")).compareTo(from.balance));
        tap(sent, R.id.ibtnClose);
        GoCashHistoryActivity list = next(sent, GoCashHistoryActivity.class).get();
        assertEquals("ACTIVE", row(list, "085711223344").getLocalAtmTrxStatus());
        shownRow(list, "085711223344");
        ListView rows = list.findViewById(R.id.lvHistory);
        int at = rows(rows).lastIndexOf(row(list, "085711223344"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        rows.performItemClick(rows.getAdapter().getView(at, null, rows), at, at);
        assertEquals("CANCELLED", row(delete(next(list, GoCashDetailActivity.class).get()), "085711223344").getLocalAtmTrxStatus());
        assertEquals(0, before.compareTo(from.balance));
    }

    /** The send screen from the GoCash landing: the first account, the amount at that place, the phone and a PIN. */
    private static GoCashSendMoneyActivity send(GoCashLandingActivity landing, int amount, String phone) {
        tap(landing, R.id.btnOTP);
        GoCashSendMoneyActivity send = next(landing, GoCashSendMoneyActivity.class).get();
        ((Spinner) send.findViewById(R.id.spnSourceOfFund)).setSelection(0);
        ((Spinner) send.findViewById(R.id.spnSelectAmount)).setSelection(amount);
        ((EditText) send.findViewById(R.id.etRecipientNumber)).setText(phone);
        ((EditText) send.findViewById(R.id.etSixDigitPin)).setText("246810");
        await(() -> true);
        // each label stands above its field, inside the window
        for (int[] pair : new int[][]{{R.id.tvRecipientPhone, R.id.etRecipientNumber}, {R.id.tvSixDigitPin, R.id.etSixDigitPin}}) {
            StandIn.assertReachable("the field", send.findViewById(pair[1]));
            int[] label = new int[2], field = new int[2];
            send.findViewById(pair[0]).getLocationInWindow(label);
            send.findViewById(pair[1]).getLocationInWindow(field);
            assertEquals(field[1], label[1] + send.findViewById(pair[0]).getHeight());
        }
        return send;
    }

    /** The detail's delete, confirmed in its popup: gives the history it opens, loaded. */
    private static GoCashHistoryActivity delete(GoCashDetailActivity detail) {
        tap(detail, R.id.btnDeleteCode);
        PopupWindow confirm = shadowOf(detail.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.btnOKDelete).performClick();
        GoCashHistoryActivity history = next(detail, GoCashHistoryActivity.class).get();
        ListView rows = history.findViewById(R.id.lvHistory);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return history;
    }

    /** The history's row that shows the phone, inside the window (the list sits in its pull-to-refresh). */
    private static void shownRow(GoCashHistoryActivity history, String phone) {
        ListView list = history.findViewById(R.id.lvHistory);
        list.getRootView().requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++)
            if (MBankingStandIn.texts(list.getChildAt(i)).contains(phone)) {
                StandIn.assertReachable("the row of " + phone, list.getChildAt(i));
                return;
            }
        throw new AssertionError("no row shows " + phone + ": " + MBankingStandIn.texts(list));
    }

    private static java.util.List<GoCashLocalGetOTPListHistoryReturnModel> rows(ListView list) {
        java.util.List<GoCashLocalGetOTPListHistoryReturnModel> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((GoCashLocalGetOTPListHistoryReturnModel) list.getAdapter().getItem(i));
        return rows;
    }

    /** The history's latest code sent to the phone. */
    private static GoCashLocalGetOTPListHistoryReturnModel row(GoCashHistoryActivity history, String phone) {
        ListView list = history.findViewById(R.id.lvHistory);
        await(() -> list.getAdapter() != null && rows(list).stream().anyMatch(r -> phone.equals(r.getLocalReceiverId())));
        GoCashLocalGetOTPListHistoryReturnModel last = null;
        for (GoCashLocalGetOTPListHistoryReturnModel r : rows(list)) if (phone.equals(r.getLocalReceiverId())) last = r;
        return last;
    }
}
