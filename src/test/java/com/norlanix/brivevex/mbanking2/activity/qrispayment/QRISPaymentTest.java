package com.norlanix.brivevex.mbanking2.activity.qrispayment;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.google.android.gms.vision.barcode.Barcode;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A shop's QRIS code paid from the default account: the scanner hands the read code to the
 * screen (the camera is a device, so the test hands it in), the customer types the amount.
 */
@RunWith(RobolectricTestRunner.class)
public class QRISPaymentTest {

    private static QRISInputActivity scanned(String qr) {
        MBankingStandIn.login("budi01", "budi1234");
        QRISScanActivity scan = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleQRPayment, QRISScanActivity.class).get();
        MBankingStandIn.settle();
        scan.onScanned(new Barcode(qr));
        return next(scan, QRISInputActivity.class).get();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void payAShopByItsQrisCode() {
        QRISInputActivity input = scanned(MBankingStandIn.merchantQr("TOKO MAJU", "JAKARTA", null));
        double before = MBankingStandIn.balance(input, "1001000011");
        assertTrue(texts(input).contains("TOKO MAJU"));
        ((GreatMBInputLayout) input.findViewById(R.id.gilAmount)).getContentInput().setText("30000");
        click(input, R.id.govContinue);
        QRISConfirmationActivity confirm = next(input, QRISConfirmationActivity.class).get();
        click(confirm, R.id.govContinue);
        android.app.Activity code = com.brivevex.onemobileapp.ShellStandIn.smsCode(confirm);
        QRISReceiptActivity receipt = next(code, QRISReceiptActivity.class).get();
        String shown = texts(receipt);
        assertTrue(shown, shown.contains("TOKO MAJU"));
        assertEquals(before - 30_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
        // OK after the receipt's rows: scrolled to, inside the window
        android.view.View ok = receipt.findViewById(R.id.gbvOk);
        receipt.getWindow().getDecorView().requestLayout();
        MBankingStandIn.await(() -> true);
        ok.requestRectangleOnScreen(new android.graphics.Rect(0, 0, ok.getWidth(), ok.getHeight()), true);
        com.lib.ocbcnispcore.StandIn.assertInsideWindow("OK", ok);
        // the receipt's detail (its rows) shows only once View details is tapped, in place of the receipt
        assertTrue(texts(receipt), !texts(receipt).contains("Merchant city"));
        click(receipt, R.id.gtvViewDetail);
        assertTrue(texts(receipt), texts(receipt).contains("Merchant city") && !ok.isShown());
    }

    /** More than the account holds: the bank refuses at confirmation, nothing is paid. */
    @Test
    public void paymentOverTheBalanceIsRefused() {
        QRISInputActivity input = scanned(MBankingStandIn.merchantQr("TOKO MAJU", "JAKARTA", "90000000"));
        click(input, R.id.govContinue);
        assertTrue(MBankingStandIn.alert().contains("Insufficient balance"));
        assertNull(shadowOf(input).getNextStartedActivity());
    }
}
