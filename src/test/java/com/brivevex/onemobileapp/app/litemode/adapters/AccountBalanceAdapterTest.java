package com.brivevex.onemobileapp.app.litemode.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.litemode.models.AccountBalance;
import com.dortaria.greatbase.shutil.SHUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The available balance list's rows. */
@RunWith(RobolectricTestRunner.class)
public class AccountBalanceAdapterTest {

    /** A row scrolled off and reused for the next account shows that account, not the one it showed. */
    @Test
    public void aReusedRowShowsItsNewAccount() {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<AccountBalance> balances = new ArrayList<>();
        balances.add(balance("Tabungan", "IDR", "1500000"));
        balances.add(balance("Giro", "USD", "250"));
        AccountBalanceAdapter adapter = new AccountBalanceAdapter(app, balances);
        ListView parent = new ListView(app);
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertEquals(SHUtils.convertTextContainsCurrencyAmount("250"), ((TextView) row.findViewById(R.id.tvBalance)).getText().toString());
        assertEquals("USD", ((TextView) row.findViewById(R.id.tvCurTitle)).getText().toString());
        assertEquals("Giro", ((TextView) row.findViewById(R.id.tvTitleAccountBalance)).getText().toString());
    }

    private static AccountBalance balance(String title, String currency, String amount) {
        AccountBalance balance = new AccountBalance();
        balance.setTitle(title);
        balance.setCurrency(currency);
        balance.setBalance(amount);
        return balance;
    }
}
