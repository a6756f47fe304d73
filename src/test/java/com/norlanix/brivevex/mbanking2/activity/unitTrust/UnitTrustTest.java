package com.norlanix.brivevex.mbanking2.activity.unitTrust;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiIntroductionActivity_Page1;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemConfirmActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemFormInputActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemProductListActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemReceiptActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemTncActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchFromActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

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

    private static UnitTrustRiskProfileActivity open(String user, String password) {
        MBankingStandIn.login(user, password);
        NtiIntroductionActivity_Page1 nti = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get();
        UnitTrustIntroActivity intro = next(nti, UnitTrustIntroActivity.class).get();
        UnitTrustRiskProfileActivity home = next(intro, UnitTrustRiskProfileActivity.class).get();
        settle();
        return home;
    }

    private static UnitTrustRiskProfileActivity home() {
        UnitTrustRiskProfileActivity home = open("budi01", "budi1234");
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

    /** Units of the money market fund sold at today's NAV: the proceeds are paid into the savings account. */
    @Test
    public void redeem() {
        UnitTrustRiskProfileActivity home = open("dewi03", "dewi2468");
        double before = MBankingStandIn.balance(home, "1004000010");
        clickText(home, home.getString(R.string.mb2_ut_lbl_btn_redeem));
        org.robolectric.android.controller.ActivityController<RedeemCartActivity> cartScreen = next(home, RedeemCartActivity.class);
        RedeemCartActivity cart = cartScreen.get();
        RedeemProductListActivity funds = next(cart, RedeemProductListActivity.class).get();
        clickText(funds, "STAND-IN MONEY MARKET FUND");
        RedeemFormInputActivity input = next(funds, RedeemFormInputActivity.class).get();
        ((GreatMBInputLayout) input.findViewById(R.id.gilInputUnit)).getContentInput().setText("2000");
        click(input, R.id.gobvContinue);
        cartScreen.newIntent(MBankingStandIn.started(input, RedeemCartActivity.class));
        settle();
        click(cart, R.id.gobvContinue);
        RedeemConfirmActivity confirm = next(cart, RedeemConfirmActivity.class).get();
        assertTrue(texts(confirm), texts(confirm).contains("2,000"));
        click(confirm, R.id.gobvConfirm);
        RedeemTncActivity tnc = next(confirm, RedeemTncActivity.class).get();
        click(tnc, R.id.gobvConfirm);
        VerificationCodeActivityMB2 code = next(tnc, VerificationCodeActivityMB2.class).get();
        ((TextView) code.findViewById(R.id.gtvVerificationCode)).setText("123456");
        click(code, R.id.gobvContinue);
        RedeemReceiptActivity receipt = next(code, RedeemReceiptActivity.class).get();
        assertTrue(texts(receipt), texts(receipt).contains("STAND-IN MONEY MARKET FUND"));
        // 2,000 units at 1,523.45
        assertEquals(before + 3_046_900, MBankingStandIn.balance(receipt, "1004000010"), 0.001);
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
