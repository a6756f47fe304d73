package com.norlanix.brivevex.mbanking2.activity.payment;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * Bill payment as the host's payment menu opens it: the saved electricity bill is paid from a
 * savings account with the SMS code, and the account is debited.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    /** From the intro to the cart of the chosen account, and the saved billers it opens on. */
    private static ActivityController<BillPymtCartActivity> cartOf(String account) {
        MBankingStandIn.login("budi01", "budi1234");
        BillPymtGetStartedActivity start = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleBillPayment, BillPymtGetStartedActivity.class).get();
        // the intro shows on the first visit only
        await(() -> texts(start).contains(start.getString(R.string.mb2_share_lbl_getStarted)) || shadowOf(start).peekNextStartedActivity() != null);
        if (shadowOf(start).peekNextStartedActivity() == null) click(start, R.id.gobvBtnRegister);
        BillPymtChooseSOfActivity sof = next(start, BillPymtChooseSOfActivity.class).get();
        clickText(sof, account);
        return next(sof, BillPymtCartActivity.class);
    }

    @Test
    public void payTheSavedElectricityBill() {
        ActivityController<BillPymtCartActivity> cartScreen = cartOf("1001000011");
        BillPymtCartActivity cart = cartScreen.get();
        double before = MBankingStandIn.balance(cart, "1001000011");
        BillPymtChooseBillerActivity billers = next(cart, BillPymtChooseBillerActivity.class).get();
        clickText(billers, "Home electricity");
        BillPymtInfoActivity info = next(billers, BillPymtInfoActivity.class).get();
        assertTrue(texts(info).contains("BUDI SANTOSO"));
        click(info, R.id.gtlPymtAmount);
        MBankingStandIn.choose("IDR 485,000.00");
        click(info, R.id.gobvContinue);
        cartScreen.newIntent(MBankingStandIn.started(info, BillPymtCartActivity.class));
        assertTrue(texts(cart).contains("532100001111"));

        click(cart, R.id.gobvContinue);
        BillPymtConfActivity confirm = next(cart, BillPymtConfActivity.class).get();
        click(confirm, R.id.gobvConfirm);
        VerificationCodeActivityMB2 code = next(confirm, VerificationCodeActivityMB2.class).get();
        ((TextView) code.findViewById(R.id.gtvVerificationCode)).setText("123456");
        click(code, R.id.gobvContinue);
        BillPymtReceiptsActivity receipt = next(code, BillPymtReceiptsActivity.class).get();
        String shown = texts(receipt);
        assertTrue(shown, shown.contains(receipt.getString(R.string.mb2_pymt_lbl_transactionSuccess)));
        assertTrue(shown, shown.contains("532100001111"));

        assertEquals(before - 485_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
    }

    /** A new biller's customer number without a bill is refused by the bank: no payment screen opens. */
    @Test
    public void customerNumberWithoutBillIsRefused() {
        BillPymtCartActivity cart = cartOf("1001000029").get();
        BillPymtChooseBillerActivity billers = next(cart, BillPymtChooseBillerActivity.class).get();
        clickText(billers, billers.getString(R.string.mb2_pymt_lbl_payToNewBiller));
        BillPymtChooseCatActivity category = next(billers, BillPymtChooseCatActivity.class).get();
        clickText(category, "Electricity");
        BillPymtBillerInputInfoActivity input = next(category, BillPymtBillerInputInfoActivity.class).get();
        click(input, R.id.gtlOrgName);
        MBankingStandIn.choose("ELECTRICITY POSTPAID");
        ((com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout) input.findViewById(R.id.gilCustID)).getContentInput().setText("5321000099");
        click(input, R.id.gobvContinue);
        assertTrue(MBankingStandIn.alert().contains("No bill found"));
        assertEquals(null, shadowOf(input).getNextStartedActivity());
    }
}
