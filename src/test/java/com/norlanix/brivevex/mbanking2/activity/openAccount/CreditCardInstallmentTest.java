package com.norlanix.brivevex.mbanking2.activity.openAccount;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.OACCInstallmentActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.OACCInstallmentAckActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A credit card purchase of at least 500,000 paid in monthly instalments, from the card's page. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardInstallmentTest {

    private static ShareDetailActivity card() {
        MBankingStandIn.login("budi01", "budi1234");
        AccountViewActivity overview = MBankingStandIn.open(AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleAccountOverview, true, "IDR", "0"),
                AccountViewActivity.class).get();
        clickText(overview, "Credit Card Titanium");
        return next(overview, ShareDetailActivity.class).get();
    }

    @Test
    public void purchasePaidInSixInstalments() {
        ShareDetailActivity card = card();
        clickText(card, "ELECTRONICS STORE");
        OACCInstallmentActivity plans = next(card, OACCInstallmentActivity.class).get();
        String shown = OpenAccountTest.shows(plans);
        // 1,500,000 at 0.99% a month over six months: 89,100 interest, 264,850.00 a month
        assertTrue(shown, shown.contains("3x") && shown.contains("6x") && shown.contains("12x") && shown.contains("264,850"));
        androidx.recyclerview.widget.RecyclerView rows = plans.findViewById(R.id.rvDetail);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (MBankingStandIn.texts(rows.getChildAt(i)).contains("6x")) rows.getChildAt(i).findViewById(R.id.rbInstallment).performClick();
        click(plans, R.id.govContinue);
        VerificationCodeActivityMB2 code = next(plans, VerificationCodeActivityMB2.class).get();
        ((TextView) code.findViewById(R.id.gtvVerificationCode)).setText("123456");
        click(code, R.id.gobvContinue);
        OpenAccountTest.shows(next(code, OACCInstallmentAckActivity.class).get());
        // the purchase now shows as instalments and can't be converted again
        String after = MBankingStandIn.texts(card());
        assertTrue(after, after.contains("ELECTRONICS STORE (6 MONTHLY INSTALMENTS)"));
    }

    /** A small purchase offers no instalments: tapping it opens nothing. */
    @Test
    public void smallPurchaseHasNoInstalments() {
        ShareDetailActivity card = card();
        clickText(card, "COFFEE SHOP");
        assertFalse(org.robolectric.Shadows.shadowOf(card).peekNextStartedActivity() != null
                && OACCInstallmentActivity.class.getName().equals(org.robolectric.Shadows.shadowOf(card).peekNextStartedActivity().getComponent().getClassName()));
    }
}
