package com.norlanix.brivevex.mbanking2.activity.unitTrust;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertTrue;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiIntroductionActivity_Page1;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchFromActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Unit trusts as the host's wealth menu opens them: an investor with a risk profile passes the
 * NTI check to the unit trust home, which shows the funds held at today's NAV; subscribe, redeem
 * and switch open from there.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitTrustTest {

    private static UnitTrustRiskProfileActivity home() {
        MBankingStandIn.login("budi01", "budi1234");
        NtiIntroductionActivity_Page1 nti = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get();
        UnitTrustIntroActivity intro = next(nti, UnitTrustIntroActivity.class).get();
        UnitTrustRiskProfileActivity home = next(intro, UnitTrustRiskProfileActivity.class).get();
        settle();
        String shown = texts(home);
        // 1,000 units at 2,750.10 and 5,000 units at 1,523.45
        assertTrue(shown, shown.contains("10,367,350.00"));
        assertTrue(shown, shown.contains("Growth"));
        return home;
    }

    @Test
    public void subscribe() {
        UnitTrustRiskProfileActivity home = home();
        clickText(home, home.getString(R.string.mb2_ut_lbl_btn_subscribe));
        SubCartActivity cart = next(home, SubCartActivity.class).get();
        settle();
        assertTrue(texts(cart), texts(cart).contains(cart.getString(R.string.mb2_ut_lbl_subscribe)));
    }

    @Test
    public void redeem() {
        UnitTrustRiskProfileActivity home = home();
        clickText(home, home.getString(R.string.mb2_ut_lbl_btn_redeem));
        RedeemCartActivity cart = next(home, RedeemCartActivity.class).get();
        settle();
        assertTrue(texts(cart), texts(cart).length() > 0);
    }

    @Test
    public void switchFunds() {
        UnitTrustRiskProfileActivity home = home();
        clickText(home, home.getString(R.string.mb2_ut_lbl_switch));
        SwitchFromActivity from = next(home, SwitchFromActivity.class).get();
        settle();
        assertTrue(texts(from), texts(from).contains("STAND-IN EQUITY FUND"));
    }
}
