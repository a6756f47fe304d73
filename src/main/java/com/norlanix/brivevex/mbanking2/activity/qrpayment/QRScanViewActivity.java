/*
 * Scans a QR code with a camera barcode fragment and turns it into a payment from the account
 * number handed in by the caller. Each accepted scan pauses the reader, shows a loading indicator
 * and sends an inquiry. A status of "01" shows the returned description in a dialog that leaves
 * the flow. A dynamic code goes straight to confirmation with its own amount and then to
 * QRPaymentConfirmActivity, and any other code opens QREnterAmountActivity. Short codes are
 * refused locally and scanning resumes.
 */
package com.norlanix.brivevex.mbanking2.activity.qrpayment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.vision.barcode.Barcode;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayInquiry;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.List;

import dortaria.ocbc.barcode.BarcodeReader;

public class QRScanViewActivity extends BaseQRPaymentActivity implements BarcodeReader.BarcodeReaderListener {
    private static final String TAG = "QRScanViewActivity";

    private BarcodeReader barcodeReader;
    private ImageView   btn_cross;
    /**
     * Account number from the "KEY_GET_ACCOUNT" extra, sent with every inquiry; the launching
     * intent must carry extras.
     */
    private String      getAccountNo;
    private DialogFactory.DialogHost dialogFragmentShow;
    /**
     * Status description from the latest inquiry, shown in the status "01" dialog.
     */
    private String invalidQRMsg;
    private PicTypeUiDialogBean popUpSelfieBean;

    @Override
    protected void setupData() {
        getAccountNo = getIntent().getExtras().getString("KEY_GET_ACCOUNT");
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_qrscan_view;
    }

    @Override
    protected void setupLayout() {
        setStatusBarColor(Color.BLACK);
        setDarkIcon(true);

        hideTopbar();

        // The reader is a fragment in the layout, looked up by id so its camera can be paused and
        // resumed.
        barcodeReader = (BarcodeReader) getSupportFragmentManager().findFragmentById(R.id.barcode_fragment);
        btn_cross = findViewById(R.id.btn_cross);

        btn_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitTo(false, FROM_LEVEL2_ACCOUNT_VIEW, false);
            }
        });

    }

    @Override
    public void onScanned(Barcode barcode) {
        // A value shorter than 10 characters is refused without a server call. For example, a
        // 9-character code only shows the toast, while one of 10 or more characters goes on to the
        // inquiry.
        if (barcode.displayValue.length() < 10) {
            Toast.makeText(getApplicationContext(), "Invalid QR Code", Toast.LENGTH_SHORT).show();
            // The reader stopped on this read; scanning goes on for the next code.
            barcodeReader.onResume();
            return;
        }

        // Beeps, then pauses on the UI thread so no second code is read while the inquiry is in
        // flight.
        barcodeReader.playBeep();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                barcodeReader.onPause();

                Loading.showLoading(QRScanViewActivity.this);
            }
        });

        new SetupWS().qrPayInquiry(barcode.displayValue, getAccountNo, new SimpleSoapResult<SqrPayInquiry>(QRScanViewActivity.this) {
            @Override
            public void taskEndResult(final SqrPayInquiry qrPayInquiry) {
                // Resumed before branching: the "01" branch pauses it again while its dialog is
                // up, and the other branches leave the reader running.
                barcodeReader.onResume();
                invalidQRMsg = qrPayInquiry.getStatusDesc();

                // Status code "01" stops the flow: the status description is shown, and any dialog
                // action quits back to the account-view level.
                if (qrPayInquiry.getStatusCd().equalsIgnoreCase("01")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        barcodeReader.onPause();
                        dialogFragmentShow = new DialogFactory.DialogHost(QRScanViewActivity.this,
                                flDialogContainer);
                        // build bean
                        popUpSelfieBean = DialogFactory.buildScanQrTextDialog(QRScanViewActivity.this,
                                invalidQRMsg);

                        popUpSelfieBean.setCrossAction(true);
                        dialogFragmentShow.show(popUpSelfieBean, new BaseDialogFragment.ButtonActionListener() {
                            @Override
                            public void onActionClickListener(UIDialogBeanBase object) {
                                quitTo(false, FROM_LEVEL2_ACCOUNT_VIEW, false);
                            }

                        });
                        }
                    });
                    Loading.cancelLoading();
                    return;
                }
                // A dynamic code is confirmed at once with the amount from the inquiry. For any
                // other code the amount is asked for on the next screen, which receives the
                // transaction id and biller name.
                if (qrPayInquiry.getIsDynamic()) {
                    new SetupWS().qrPayConfirmation(qrPayInquiry.getTransactionId(),
                            qrPayInquiry.getTransaction().getAmount(),
                            true,
                            new SimpleSoapResult<SqrPayConfirmation>(QRScanViewActivity.this) {
                        @Override
                        public void taskEndResult(SqrPayConfirmation qrPayConfirmation) {
                            Loading.cancelLoading();

                            QRScanViewActivity.goToQRPaymentConfirmActivity(QRScanViewActivity.this, qrPayConfirmation);
                        }
                    });
                } else {
                    // Loading is cancelled before each navigation, both here and in the
                    // confirmation callback.
                    Loading.cancelLoading();

                    Intent intent = new Intent(QRScanViewActivity.this, QREnterAmountActivity.class);
                    intent.putExtra("KEY_TRANSACTION_ID", qrPayInquiry.getTransactionId());
                    intent.putExtra("KEY_BILLER_NAME", qrPayInquiry.getTransaction().getBillerName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    @Override
    public void onScannedMultiple(List<Barcode> barcodes) {
        // Appends ", " after every value, so codes "A" and "B" give "A, B, ".
        String codes = "";
        for (Barcode barcode : barcodes) {
            codes += barcode.displayValue + ", ";
        }

        final String finalCodes = codes;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Barcodes: " + finalCodes, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onScanError(String errorMessage) {
        // Scan errors are only logged, and the reader state is left as it is.
        SHLog.i("onScanError-" + errorMessage);
    }

    @Override
    public void onCameraPermissionDenied() {
        // Without the camera there is nothing to scan, so the screen closes.
        Toast.makeText(getApplicationContext(), "Camera permission denied!", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Hands the confirmation over under QRPaymentConfirmActivity's own key, which its setupData
     * reads; this scan screen stays on the back stack.
     */
    private static void goToQRPaymentConfirmActivity(Activity activity, SqrPayConfirmation qrPayConfirmation) {
        Intent intent = new Intent(activity, QRPaymentConfirmActivity.class);
        intent.putExtra(QRPaymentConfirmActivity.KEY_QRPAY_RESPONSE, qrPayConfirmation);
        activity.startActivity(intent);
    }
}
