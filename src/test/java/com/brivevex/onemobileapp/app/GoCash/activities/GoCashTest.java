package com.brivevex.onemobileapp.app.GoCash.activities;

import static com.brivevex.onemobileapp.ShellStandIn.tap;
import static com.brivevex.onemobileapp.ShellStandIn.tapRow;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;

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
     * Send money: an amount from an account to a phone, confirmed with the SMS code; the pass code
     * shows, the money has left; the code deleted, the money is back and the history lists it.
     */
    @Test
    public void moneySentToAPhoneGetsItsPassCode() {
        DashboardActivity dashboard = ShellStandIn.dashboard("budi01", "budi1234");
        StaticData.transactionUse = "SMS";
        tapRow(dashboard, R.id.lvMenuSidebar, dashboard.getString(R.string.mobile_cash));
        GoCashLandingActivity landing = next(dashboard, GoCashLandingActivity.class).get();
        MBankingStandIn.settle();
        tap(landing, R.id.btnOTP);
        GoCashSendMoneyActivity send = next(landing, GoCashSendMoneyActivity.class).get();
        ((Spinner) send.findViewById(R.id.spnSourceOfFund)).setSelection(0);
        ((Spinner) send.findViewById(R.id.spnSelectAmount)).setSelection(1);
        ((EditText) send.findViewById(R.id.etRecipientNumber)).setText("081298765432");
        ((EditText) send.findViewById(R.id.etSixDigitPin)).setText("246810");
        await(() -> true);
        Bank.Account from = StandIn.server().bank.customer("budi01").account("1001000011");
        BigDecimal before = from.balance;
        tap(send, R.id.btnSubmit);

        GoCashDetailActivity detail = next(ShellStandIn.smsCode(send), GoCashDetailActivity.class).get();
        TextView passCode = detail.findViewById(R.id.tvPassCode);
        await(() -> passCode.getText().length() == 6);
        assertEquals("081298765432", ((TextView) detail.findViewById(R.id.tvRecipientNumber)).getText().toString());
        assertEquals(0, before.subtract(new BigDecimal("200000")).compareTo(from.balance));

        // deleted before it is used: confirmed in the popup, the money is back and the history shows the code
        tap(detail, R.id.btnDeleteCode);
        PopupWindow confirm = org.robolectric.Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.btnOKDelete).performClick();
        GoCashHistoryActivity history = next(detail, GoCashHistoryActivity.class).get();
        ListView rows = history.findViewById(R.id.lvHistory);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        GoCashLocalGetOTPListHistoryReturnModel row = (GoCashLocalGetOTPListHistoryReturnModel) rows.getAdapter().getItem(0);
        assertEquals("081298765432 CANCELLED", row.getLocalReceiverId() + " " + row.getLocalAtmTrxStatus());
        assertEquals(0, before.compareTo(from.balance));
    }
}
