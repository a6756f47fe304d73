package com.norlanix.brivevex.mbanking2.activity.quickTransfer;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGenerateQR;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRGetAccount;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/**
 * Quick transfer as the host's dashboard opens it: money requested by a QR that carries the
 * amount, and money sent to another customer by scanning the code her phone shows (the camera is
 * a device, so the test hands the read code to the screen).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickTransferTest {

    /** The text of a QR image the bank sent (Base64 PNG). */
    private static String read(String base64Png) throws Exception {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64Png)));
        int[] pixels = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), pixels)))).getText();
    }

    private static QuickTransferActivity quickTransfer() {
        MBankingStandIn.login("budi01", "budi1234");
        QuickTransferActivity screen = MBankingStandIn.open(MBModules.MBModuleQuickTransfer, QuickTransferActivity.class).get();
        MBankingStandIn.settle();
        return screen;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void requestedAmountTravelsInTheQr() throws Exception {
        QuickTransferActivity screen = quickTransfer();
        clickText(screen, screen.getString(R.string.quick_transfer_tab_title_request_money));
        ((EditText) screen.findViewById(R.id.cetInputAmount)).setText("50000");
        // on a phone's screen the request tab's button is there to be tapped: laid out anew (texts() lays the screen out on a tall
        // window), the tab's page slid in as the phone draws its frames (Robolectric draws none unless asked)
        android.view.View window = screen.getWindow().getDecorView();
        window.requestLayout();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        StandIn.assertInsideWindow("Generate QR", screen.findViewById(R.id.btnGenerateQR));
        click(screen, R.id.btnGenerateQR);
        QRRequestMoneyActivity qr = next(screen, QRRequestMoneyActivity.class).get();
        assertTrue(texts(qr), texts(qr).contains("1001000011"));
        SQRQuickPayGenerateQR generated = (SQRQuickPayGenerateQR) qr.getIntent().getSerializableExtra("KEY_DATA_SQR_QR_OBJECT");
        String code = read(generated.getAccount().getQrImage());
        assertTrue(code, code.contains("1001000011") && code.contains(":50000"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void moneySentToTheScannedCustomer() throws Exception {
        QuickTransferActivity screen = quickTransfer();
        // the code Siti's phone shows for her account
        AtomicReference<SQRGetAccount> siti = new AtomicReference<>();
        Fetch.getPreQuickDefaultAccount(screen, "siti02", new SimpleSoapResult<SQRGetAccount>(screen) {
            @Override
            public void taskEndResult(SQRGetAccount result) {
                siti.set(result);
            }
        }, null);
        await(() -> siti.get() != null);
        double before = MBankingStandIn.balance(screen, "1001000011");
        double sitiBefore = StandIn.server().bank.anyAccount("1002000018").balance.doubleValue();

        screen.onScanned(new Barcode(read(siti.get().getAccount().getQrImage())));
        QuickTransferInputActivity input = next(screen, QuickTransferInputActivity.class).get();
        assertTrue(texts(input), texts(input).contains("SITI AMINAH"));
        // Continue is disabled until an amount is typed
        assertFalse(input.findViewById(R.id.govContinue).isEnabled());
        ((EditText) input.findViewById(R.id.etInputAmount)).setText("75000");
        assertTrue(input.findViewById(R.id.govContinue).isEnabled());
        click(input, R.id.govContinue);
        QuickTransferConfirmationActivity confirm = next(input, QuickTransferConfirmationActivity.class).get();
        click(confirm, R.id.govContinue);
        android.app.Activity code = com.brivevex.onemobileapp.ShellStandIn.smsCode(confirm);
        QuickTransferReceiptActivity receipt = next(code, QuickTransferReceiptActivity.class).get();
        assertTrue(texts(receipt), texts(receipt).contains("SITI AMINAH"));
        assertEquals("IDR 75,000.00", ((android.widget.TextView) receipt.findViewById(R.id.gtvAmount)).getText().toString());
        assertEquals(before - 75_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
        // OK after the receipt's rows: scrolled to, inside the window
        android.view.View ok = receipt.findViewById(R.id.gbvOk);
        receipt.getWindow().getDecorView().requestLayout();
        MBankingStandIn.await(() -> true);
        ok.requestRectangleOnScreen(new android.graphics.Rect(0, 0, ok.getWidth(), ok.getHeight()), true);
        com.lib.ocbcnispcore.StandIn.assertInsideWindow("OK", ok);
        assertEquals(sitiBefore + 75_000, StandIn.server().bank.anyAccount("1002000018").balance.doubleValue(), 0.001);
        // the receipt's detail (its rows, its own OK) shows only once View details is tapped, in place of the receipt
        assertTrue(texts(receipt), !texts(receipt).contains("Recipient account") && !receipt.findViewById(R.id.gbvOkDetail).isShown());
        click(receipt, R.id.gtvViewDetail);
        assertTrue(texts(receipt), texts(receipt).contains("1002000018") && !ok.isShown());
        com.lib.ocbcnispcore.StandIn.assertInsideWindow("the detail's OK", receipt.findViewById(R.id.gbvOkDetail));
    }

    /** A shop's payment code is no person's account: the screen says the QR is invalid. */
    @Test
    public void shopCodeIsNoQuickTransfer() {
        QuickTransferActivity screen = quickTransfer();
        screen.onScanned(new Barcode(MBankingStandIn.merchantQr("TOKO MAJU", "JAKARTA", null)));
        await(() -> texts(screen).toUpperCase().contains("THIS QR CODE IS NO ACCOUNT OF"));
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity()) != null; )
            assertTrue(i.toString(), i.getComponent() == null || !i.getComponent().getClassName().equals(QuickTransferInputActivity.class.getName()));
    }
}
