package com.norlanix.brivevex.mbanking2.activity.forex;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.balance;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Forex as the drawer opens it: dollars bought from the giro account into the customer's dollar
 * account at the bank's selling rate, confirmed with the SMS code (more than the account can pay
 * for refused); dollars sold into the giro account.
 */
@RunWith(RobolectricTestRunner.class)
public class ForexTest {
    private static final String GIRO = "1001000029";

    /** From the module's entry to its currency screen, showing the rates. */
    private static ForexChooseCurrencyActivity currencies() {
        MBankingStandIn.login("budi01", "budi1234");
        ForexGetStartedActivity start = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleForex, ForexGetStartedActivity.class).get();
        MBankingStandIn.settle();
        // the intro shows on the first visit only
        if (shadowOf(start).peekNextStartedActivity() == null) click(start, R.id.gobvBtnRegister);
        ForexChooseCurrencyActivity currency = next(start, ForexChooseCurrencyActivity.class).get();
        await(() -> texts(currency).contains("USD/IDR"));
        return currency;
    }

    /** The own account chosen as the target, its purpose: the amount's screen. */
    private static ForexInputActivity input(ForexChooseTransferRecipient recipient, String target) {
        clickText(recipient, recipient.getString(R.string.mb2_forex_lbl_my_accounts));
        clickText(recipient, target);
        ForexInputActivity input = next(recipient, ForexInputActivity.class).get();
        click(input, R.id.gtlPurpose);
        MBankingStandIn.choose("Family");
        return input;
    }

    /** The amount typed, Continue and the SMS code: the code's screen, where the bank's answer comes. */
    private static android.app.Activity coded(ForexInputActivity input, String amount) {
        ((GreatMBInputLayout) input.findViewById(R.id.gilAmount)).getContentInput().setText(amount);
        assertEquals("Continue", ((android.widget.TextView) input.findViewById(R.id.gmbbvContinue)).getText().toString());
        click(input, R.id.gmbbvContinue);
        return com.brivevex.onemobileapp.ShellStandIn.smsCode(input);
    }

    /** The amount, the SMS code, the terms: what the receipt shows. */
    private static ForexReceiptsActivity exchange(ForexInputActivity input, String amount) {
        android.app.Activity code = coded(input, amount);
        ForexConfirmationActivity confirm = next(code, ForexConfirmationActivity.class).get();
        ((GreatMBCheckBoxView) confirm.findViewById(R.id.gcbvtnc)).getCheckBox().performClick();
        click(confirm, R.id.gmbbvConfirm);
        return next(confirm, ForexReceiptsActivity.class).get();
    }

    @Test
    public void dollarsBoughtFromGiroAtTheRate() {
        ForexChooseCurrencyActivity currency = currencies();
        assertTrue(texts(currency), texts(currency).contains("15,850.00"));
        // its other rates: the subtitle tells when the bank gave them
        click(currency, R.id.gtvCurrency);
        ForexViewCurrencyRateActivity rates = next(currency, ForexViewCurrencyRateActivity.class).get();
        String year = new java.text.SimpleDateFormat("yyyy").format(new java.util.Date());
        assertTrue(texts(rates), texts(rates).contains(year));
        click(currency, R.id.btnStartNow);
        ForexChooseSOFActivity sof = next(currency, ForexChooseSOFActivity.class).get();
        double before = balance(sof, GIRO);
        clickText(sof, GIRO);
        ForexInputActivity input = input(next(sof, ForexChooseTransferRecipient.class).get(), "1001000037");
        // more dollars than the giro can pay for: refused by the bank, nothing moves
        android.app.Activity refused = coded(input, "100000");
        assertTrue(MBankingStandIn.alert().contains("Insufficient balance"));
        assertEquals(before, balance(refused, GIRO), 0.001);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        ForexReceiptsActivity receipt = exchange(input, "100");
        String shown = texts(receipt);
        assertTrue(shown, shown.contains("USD 100.00") && shown.contains("IDR 1,585,000.00"));
        assertEquals(before - 1_585_000, balance(receipt, GIRO), 0.001);
    }

    /** Dollars sold into the giro account, the amount typed in rupiah (the amount currency left on IDR): the receipt and the booking agree. */
    @Test
    public void dollarsSoldForTheRupiahTyped() {
        Runnable restore = MBankingStandIn.seededAccountsOnly("budi01");
        try {
            ForexChooseCurrencyActivity currency = currencies();
            // selling dollars for rupiah
            click(currency, R.id.btnSwitch);
            double before = balance(currency, GIRO);
            // the one dollar account is the source without asking
            click(currency, R.id.btnStartNow);
            ForexReceiptsActivity receipt = exchange(input(next(currency, ForexChooseTransferRecipient.class).get(), GIRO), "40");
            String shown = texts(receipt);
            assertTrue(shown, shown.contains("USD 0.01") && shown.contains("IDR 40.00"));
            assertEquals(before + 40, balance(receipt, GIRO), 0.001);
        } finally {
            restore.run();
        }
    }
}
