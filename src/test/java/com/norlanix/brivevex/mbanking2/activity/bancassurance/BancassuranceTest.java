package com.norlanix.brivevex.mbanking2.activity.bancassurance;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink.BuyNonUnitLinkGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyUnitLink.BuyUnitLinkActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerChoosePackageActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerRenewalActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst.TravelFirstGetStartedActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetRenewGeneralInsurance;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Bancassurance as the host's wealth menu opens it: the bank's insurance products, each opening
 * its own application; and the renewal of a home insurance policy as the host's dashboard opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class BancassuranceTest {

    private static <T extends Activity> T product(String product, Class<T> firstScreen) {
        MBankingStandIn.login("budi01", "budi1234");
        BancaBrowseProductActivity browse = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModulesBanca, BancaBrowseProductActivity.class).get();
        settle();
        clickText(browse, product);
        return next(browse, firstScreen).get();
    }

    @Test
    public void generalInsurance() {
        HomePartnerGetStartedActivity start = product("Home Partner", HomePartnerGetStartedActivity.class);
        assertTrue(texts(start), texts(start).contains("Home Partner"));
    }

    @Test
    public void travelInsurance() {
        TravelFirstGetStartedActivity start = product("Travel First", TravelFirstGetStartedActivity.class);
        assertTrue(texts(start), texts(start).contains("Travel First"));
    }

    @Test
    public void nonUnitLinkLifeInsurance() {
        BuyNonUnitLinkGetStartedActivity start = product("Life Protection", BuyNonUnitLinkGetStartedActivity.class);
        assertTrue(texts(start), texts(start).contains("Life Protection"));
    }

    @Test
    public void unitLinkLifeInsurance() {
        BuyUnitLinkActivity start = product("Unit Link Investa", BuyUnitLinkActivity.class);
        assertTrue(texts(start), start.findViewById(com.norlanix.brivevex.mbanking2.R.id.gbvApply).isShown());
    }

    /** The host's dashboard fetches the policy's renewal (from a push or a quick link) and opens it. */
    @Test
    public void homeInsuranceRenewal() {
        MBankingStandIn.login("budi01", "budi1234");
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<SBancaGetRenewGeneralInsurance> renewal = new AtomicReference<>();
        Fetch.getRenewalInsurance(dashboard, "HP2025000101", new SimpleSoapResult<SBancaGetRenewGeneralInsurance>(dashboard) {
            @Override
            public void taskEndResult(SBancaGetRenewGeneralInsurance result) {
                renewal.set(result);
            }
        }, null);
        await(() -> renewal.get() != null);
        Intent intent = new Intent(dashboard, HomePartnerRenewalActivity.class).putExtra("KEY_DATA_RENEWAL_GENERAL_INSURANCE", renewal.get());
        HomePartnerRenewalActivity screen = Robolectric.buildActivity(HomePartnerRenewalActivity.class, intent).setup().visible().get();
        assertTrue(texts(screen), texts(screen).contains("Home Partner"));
        // renewing offers the product's packages, the policy's own among them
        click(screen, com.norlanix.brivevex.mbanking2.R.id.gmbRenewal);
        HomePartnerChoosePackageActivity packages = next(screen, HomePartnerChoosePackageActivity.class).get();
        assertTrue(texts(packages), texts(packages).contains("Home Partner A"));
        assertTrue(texts(packages), texts(packages).contains("Home Partner B"));
    }
}
