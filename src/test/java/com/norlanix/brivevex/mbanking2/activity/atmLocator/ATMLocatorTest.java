package com.norlanix.brivevex.mbanking2.activity.atmLocator;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;
import com.norlanix.brivevex.mbanking2.component.GreatMBSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ATM locator the drawer opens, over the overview's list: a row shows the map, a search hides it. */
@RunWith(RobolectricTestRunner.class)
public class ATMLocatorTest {

    @Test
    public void rowShowsTheMapAndTypingHidesIt() {
        MBankingStandIn.login("budi01", "budi1234");
        AccountViewActivity overview = MBankingStandIn.open(AccDataPassingBean.newInstance(MBModules.MBModuleAccountOverview, false, "IDR", "0"), AccountViewActivity.class).get();
        await(() -> texts(overview).contains("1001000011"));
        ATMLocatorActivity atm = MBankingStandIn.open(MBModules.MBModuleATMLocator, ATMLocatorActivity.class).get();
        View map = atm.findViewById(R.id.llMapView);
        ((GreatMBSearchView) atm.findViewById(R.id.svLocation)).setQuery("Giro", false);
        assertEquals(View.GONE, map.getVisibility());
        ((GreatMBSearchView) atm.findViewById(R.id.svLocation)).setQuery("", false);
        clickText(atm, "1001000029");
        assertEquals(View.VISIBLE, map.getVisibility());
    }
}
