package com.brivevex.byon.ui.setting.card_management;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.add_new.OdcCardActivity;
import com.brivevex.onemobileapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** byon's card management, opened from the dashboard's accounts tab: the customer's cards and their screens. */
@RunWith(RobolectricTestRunner.class)
public class ByonCardManagementTest {

    private Activity cards;

    @Before
    public void start() {
        ByonStandIn.start();
        Activity dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account);
        ByonStandIn.await(() -> dashboard.findViewById(R.id.card_management_btn) != null);
        click(dashboard, R.id.card_management_btn);
        cards = next();
        assertTrue(cards instanceof CardManagementActivity);
        ByonStandIn.await(() -> texts(cards).stream().anyMatch(t -> t.startsWith("Credit Card Titanium")));
    }

    @Test
    public void onlineDebitCardShowsItsTerms() {
        click(cards, R.id.online_debit_card_btn);
        Activity odc = next();
        assertTrue(odc instanceof OdcCardActivity);
        assertTrue(texts(odc).contains(odc.getString(R.string.create_card)));
    }
}
