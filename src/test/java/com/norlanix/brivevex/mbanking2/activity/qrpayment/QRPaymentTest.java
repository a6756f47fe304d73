package com.norlanix.brivevex.mbanking2.activity.qrpayment;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.barcode.Barcode;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older QR payment, which the QR entry opens for a customer whose QRIS module the bank has
 * blocked (the login's module flags): a code with the amount in it is paid at once.
 */
@RunWith(RobolectricTestRunner.class)
public class QRPaymentTest {

    @Test
    public void payAQrCodeWithItsAmount() {
        MBankingStandIn.login("budi01", "budi1234");
        ISubject.getInstance().setModuleTypeFlag("QRIS");
        QRPaymentActivity start = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleQRPayment, QRPaymentActivity.class).get();
        clickText(start, start.getString(R.string.mb2_dialog_ok));
        QRScanViewActivity scan = next(start, QRScanViewActivity.class).get();
        double before = MBankingStandIn.balance(scan, "1001000011");
        scan.onScanned(new Barcode(MBankingStandIn.merchantQr("WARUNG SARI", "BANDUNG", "45000")));
        QRPaymentConfirmActivity confirm = next(scan, QRPaymentConfirmActivity.class).get();
        click(confirm, R.id.gobvContinue);
        android.app.Activity code = com.brivevex.onemobileapp.ShellStandIn.smsCode(confirm);
        QRTransactionReceiptActivity receipt = next(code, QRTransactionReceiptActivity.class).get();
        String shown = texts(receipt);
        assertTrue(shown, shown.contains("WARUNG SARI"));
        assertEquals(before - 45_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
    }

    /** A code the bank cannot pay (status 01): the scanner shows why and opens no amount entry. */
    @Test
    public void aCodeTheBankRefusesGoesNoFurther() {
        MBankingStandIn.login("budi01", "budi1234");
        ISubject.getInstance().setModuleTypeFlag("QRIS");
        QRPaymentActivity start = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleQRPayment, QRPaymentActivity.class).get();
        clickText(start, start.getString(R.string.mb2_dialog_ok));
        QRScanViewActivity scan = next(start, QRScanViewActivity.class).get();
        // the camera's permission request, asked as the scanner opens
        while (shadowOf(scan).getNextStartedActivity() != null) continue;
        scan.onScanned(new Barcode("https://example.com/pay"));
        MBankingStandIn.await(() -> scan.getSupportFragmentManager().findFragmentByTag("key dialog scan qrcode") != null
                || shadowOf(scan).peekNextStartedActivity() != null);
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /** Brought back from saved state (a turn of the phone), the account screen lists the accounts again. */
    @Test
    public void theAccountListComesBackAfterARecreate() {
        MBankingStandIn.login("budi01", "budi1234");
        QRPaymentAccountActivity turned = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleQRPay, QRPaymentAccountActivity.class).recreate().get();
        MBankingStandIn.await(() -> ((RecyclerView) turned.findViewById(R.id.rvFilter)).getAdapter() != null);
        assertTrue(texts(turned), texts(turned).contains("Giro"));
    }

    /** A ticked account stays ticked when the list draws its rows again. */
    @Test
    public void aTickedAccountStaysTickedWhenRowsAreRebound() {
        MBankingStandIn.login("budi01", "budi1234");
        QRPaymentAccountActivity screen = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleQRPay, QRPaymentAccountActivity.class).get();
        RecyclerView list = screen.findViewById(R.id.rvFilter);
        MBankingStandIn.await(() -> list.getAdapter() != null);
        MBankingStandIn.laidOut(screen);
        list.getChildAt(1).findViewById(R.id.qr_cb_defaultAccount).performClick();
        list.getAdapter().notifyDataSetChanged();
        MBankingStandIn.laidOut(screen);
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.qr_cb_defaultAccount)).isChecked());
    }
}
