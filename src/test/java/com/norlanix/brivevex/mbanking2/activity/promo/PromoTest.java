package com.norlanix.brivevex.mbanking2.activity.promo;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertTrue;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The promotions the module's entry opens, over the overview's list, and one promotion's details. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    @Test
    public void promotionOpensItsDetails() {
        MBankingStandIn.login("budi01", "budi1234");
        AccountViewActivity overview = MBankingStandIn.open(AccDataPassingBean.newInstance(MBModules.MBModuleAccountOverview, false, "IDR", "0"), AccountViewActivity.class).get();
        await(() -> texts(overview).contains("1001000011"));
        PromoListingActivity promos = MBankingStandIn.open(MBModules.MBModulePromo, PromoListingActivity.class).get();
        clickText(promos, "Giro");
        PromoDetailsActivity details = next(promos, PromoDetailsActivity.class).get();
        assertTrue(texts(details), texts(details).contains("Giro"));
    }
}
