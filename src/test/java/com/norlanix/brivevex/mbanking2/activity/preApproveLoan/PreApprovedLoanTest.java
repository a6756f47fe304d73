package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountTest;
import com.norlanix.brivevex.mbanking2.activity.openAccount.SavingsOpeningTest;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarPlusMinusLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The pre-approved cash loan budi is offered on the cash loan's tile: the amount, the tenor, left part-way and taken up again. */
@RunWith(RobolectricTestRunner.class)
public class PreApprovedLoanTest {

    @Test
    public void applicationLeftPartWayIsResumed() {
        PALoanGetStartActivity start = SavingsOpeningTest.tile("budi01", "budi1234", "Cash Loan KTA", PALoanGetStartActivity.class);
        String shown = OpenAccountTest.shows(start);
        // the offer: twice budi's rupiah savings and current balances, in whole millions
        long limit = (long) (2 * MBankingStandIn.balance(start, null) / 1_000_000) * 1_000_000;
        assertTrue(shown, shown.contains("BUDI SANTOSO") && shown.contains(String.format("%,d.00", limit)));
        click(start, R.id.gobvBtnRegister);
        PALoanPlafonNeededActivity plafond = next(start, PALoanPlafonNeededActivity.class).get();
        ((GreatMBSeekBarPlusMinusLayout) plafond.findViewById(R.id.gsblPlusMinus)).setText(20_000_000d);
        click(plafond, R.id.gobvContinue);
        PALoanChooseTenureActivity tenure = next(plafond, PALoanChooseTenureActivity.class).get();
        click(tenure, R.id.gbvTenure2);
        // budi leaves: the bank keeps the application
        click(tenure, R.id.govCancelClick);
        press(tenure, tenure.getString(R.string.mb2_dialog_quit));
        MBankingStandIn.settle();

        OpenAccountActivity list = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleOpenAccount, OpenAccountActivity.class).get();
        MBankingStandIn.clickText(list, "Cash Loan KTA");
        press(list, list.getString(R.string.mb2_dialog_continue));
        tenure = next(list, PALoanChooseTenureActivity.class).get();
        click(tenure, R.id.gobvContinue);
        PALoanAddInfoActivity instalment = next(tenure, PALoanAddInfoActivity.class).get();
        // 20 million over 24 months at a flat 0.95% a month, rounded up
        String monthly = OpenAccountTest.shows(instalment);
        assertTrue(monthly, monthly.contains("1,023,334") && monthly.contains("24"));
    }

    /** Clicks the button that shows that text (a dialog's, whose title may show the same word). */
    static void press(Activity screen, String text) {
        AtomicReference<View> shown = new AtomicReference<>();
        MBankingStandIn.await(() -> {
            shown.set(button(MBankingStandIn.laidOut(screen), text));
            return shown.get() != null;
        });
        assertTrue(shown.get().performClick());
        MBankingStandIn.await(() -> true);
    }

    private static View button(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
