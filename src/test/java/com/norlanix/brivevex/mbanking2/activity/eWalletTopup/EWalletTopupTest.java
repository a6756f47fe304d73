package com.norlanix.brivevex.mbanking2.activity.eWalletTopup;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.choose;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An e-wallet topped up from the host dashboard's shortcut, for a new e-wallet account. */
@RunWith(RobolectricTestRunner.class)
public class EWalletTopupTest {

    private static EWalletTopupNewInfoInputActivity newEWallet(ActivityController<EWalletTopupCartActivity> cartScreen) {
        EWalletTopupChooseEWalletActivity wallets = next(cartScreen.get(), EWalletTopupChooseEWalletActivity.class).get();
        clickText(wallets, wallets.getString(R.string.mb2_ewallet_topup_cew_lbl_add_new_biller));
        EWalletTopupNewInfoInputActivity input = next(wallets, EWalletTopupNewInfoInputActivity.class).get();
        click(input, R.id.gtlEWalletName);
        choose("E-WALLET TOP UP");
        ((GreatMBInputLayout) input.findViewById(R.id.gilCustomerId)).getContentInput().setText("081211112222");
        return input;
    }

    private static ActivityController<EWalletTopupCartActivity> cart() {
        MBankingStandIn.login("budi01", "budi1234");
        EWalletStart start = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModulesEWalletTopUp, EWalletStart.class).get();
        EWalletTopupChooseSOfActivity sof = next(start, EWalletTopupChooseSOfActivity.class).get();
        clickText(sof, "1001000029");
        return next(sof, EWalletTopupCartActivity.class);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void topUpANewEWallet() {
        ActivityController<EWalletTopupCartActivity> cartScreen = cart();
        EWalletTopupCartActivity cart = cartScreen.get();
        double before = MBankingStandIn.balance(cart, "1001000029");
        EWalletTopupNewInfoInputActivity input = newEWallet(cartScreen);
        ((GreatMBInputLayout) input.findViewById(R.id.gilPaymentAmount)).getContentInput().setText("150000");
        click(input, R.id.gbvContinue);
        EWalletTopupInfoActivity info = next(input, EWalletTopupInfoActivity.class).get();
        click(info, R.id.gbvContinue);
        cartScreen.newIntent(MBankingStandIn.started(info, EWalletTopupCartActivity.class));
        click(cart, R.id.gbvContinue);
        EWalletTopupConfirmationActivity confirm = next(cart, EWalletTopupConfirmationActivity.class).get();
        click(confirm, R.id.gbvConfirm);
        android.app.Activity code = com.brivevex.onemobileapp.ShellStandIn.smsCode(confirm);
        EWalletTopupReceiptActivity receipt = next(code, EWalletTopupReceiptActivity.class).get();
        String shown = texts(receipt);
        assertTrue(shown, shown.contains("081211112222"));
        // the amount topped up and the account it came from
        assertTrue(shown, shown.contains("IDR 150,000.00") && shown.contains("1001000029"));
        assertEquals(before - 150_000, MBankingStandIn.balance(receipt, "1001000029"), 0.001);
    }

    /** The bank refuses a top-up over the e-wallet's maximum: the inquiry's error shows, no next screen. */
    @Test
    public void topUpOverTheEWalletMaximumIsRefused() {
        EWalletTopupNewInfoInputActivity input = newEWallet(cart());
        ((GreatMBInputLayout) input.findViewById(R.id.gilPaymentAmount)).getContentInput().setText("2500000");
        click(input, R.id.gbvContinue);
        assertTrue(MBankingStandIn.alert().contains("2000000"));
        assertNull(shadowOf(input).getNextStartedActivity());
    }
}
