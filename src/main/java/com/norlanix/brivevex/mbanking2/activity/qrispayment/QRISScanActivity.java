/*
 * Scans a QR code and sends its text to a server inquiry. Depending on the returned status, it
 * either shows the server's message in a dialog or opens QRISInputActivity with the inquiry
 * result. Setup first fetches the account, and the barcode reader fragment is looked up only when
 * that call returns, so scans before then are ignored. While the account fetch runs, isLoad blocks
 * the close button. While an inquiry is in flight, the reader is paused until the result comes
 * back.
 */
package com.norlanix.brivevex.mbanking2.activity.qrispayment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.vision.barcode.Barcode;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRInquiry;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.List;

import dortaria.ocbc.barcode.BarcodeReader;

public class QRISScanActivity extends BaseQRISPaymentActivity implements BarcodeReader.BarcodeReaderListener {

    /**
     * True from the start of the account fetch until its result arrives; while true, the close
     * button does nothing.
     */
    private boolean isLoad;
    private DialogFactory.DialogHost dialogFragmentShow;
    /**
     * Stays null until the account fetch returns, and onScanned drops every read while it is null.
     */
    private BarcodeReader barcodeReader;
    private PicTypeUiDialogBean popUpBean;

    @Override
    protected int innerContentId() {
        return R.layout.activity_qrisscan;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        setStatusBarColor(Color.BLACK);
        setDarkIcon(true);
        hideTopbar();
        ImageView btnCross = findViewById(R.id.btn_cross);
        btnCross.setOnClickListener(view -> {
            if (!isLoad) {
                // Closing is only possible once loading has finished.
                quitTo(false, FROM_LEVEL2_ACCOUNT_VIEW, false);
            }
        });
        getDefaultAccount();
    }

    @Override
    public void onScanned(Barcode barcode) {
        if (barcodeReader == null) {
            return;
        }
        // Values shorter than 10 characters never reach the server: for example, a 9-character
        // value only shows a toast.
        if (barcode.displayValue.length() < 10) {
            Toast.makeText(getApplicationContext(), "Invalid QR Code", Toast.LENGTH_SHORT).show();
            // The reader stopped on this read; scanning goes on for the next code.
            barcodeReader.onResume();
            return;
        }
        barcodeReader.playBeep();
        // Pausing and showing the loading indicator are posted to the UI thread, so no further
        // code is read while the inquiry is pending.
        runOnUiThread(() -> {
            barcodeReader.onPause();
            Loading.showLoading(QRISScanActivity.this);
        });
        new SetupWS().qrisInquiry(barcode.displayValue, new SimpleSoapResult<SQRInquiry>(QRISScanActivity.this) {

            // Set on a server error before the base handler runs, so isBackToDashboard() reports
            // true from that point on.
            boolean isBackToDashboard = false;
            @Override
            public boolean isBackToDashboard() {
                return isBackToDashboard;
            }

            @Override
            public void taskEndServerError(SQRInquiry responseObject, boolean b) {
                isBackToDashboard = true;
                super.taskEndServerError(responseObject, b);
            }

            @Override
            public void taskEndResult(SQRInquiry responseObject) {
                // The reader is resumed first; in the "01" case it is paused again on the UI
                // thread while the dialog is up.
                barcodeReader.onResume();
                Loading.cancelLoading();

                // Status "01", compared ignoring case, shows the status description in a dialog;
                // any other code opens the input screen with the whole response under
                // "KEY_DATA_QR_INQUIRY_OBJECT".
                if (responseObject.getStatusCd().equalsIgnoreCase("01")) {
                    runOnUiThread(() -> {
                        barcodeReader.onPause();
                        dialogFragmentShow = new DialogFactory.DialogHost(QRISScanActivity.this,flDialogContainer);
                        popUpBean = DialogFactory.buildScanQrTextDialog(QRISScanActivity.this,responseObject.getStatusDesc());
                        popUpBean.setCrossAction(true);
                        // Any button on this dialog leaves the screen rather than returning to
                        // scanning.
                        dialogFragmentShow.show(popUpBean, base ->
                                quitTo(false, FROM_LEVEL2_ACCOUNT_VIEW, false));
                    });

                } else {
                    Intent qrisInput = new Intent(QRISScanActivity.this,QRISInputActivity.class);
                    qrisInput.putExtra("KEY_DATA_QR_INQUIRY_OBJECT",responseObject);
                    startActivity(qrisInput);
                }

            }
        });
    }

    @Override
    public void onScannedMultiple(List<Barcode> barcodes) {
        // Each value is followed by ", ", so two codes "A" and "B" give "A, B, " with a trailing
        // separator.
        StringBuilder message = new StringBuilder();
        for (Barcode barcode : barcodes) {
            message.append(barcode.displayValue);
            message.append(", ");
        }
        String finalMessage = message.toString();
        runOnUiThread(() ->
                Toast.makeText(getApplicationContext(), "Barcode Text: " + finalMessage, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {
        SHLog.i("bitmapScanned " );
    }

    @Override
    public void onScanError(String errorMessage) {
        SHLog.e("onScanError " + errorMessage );
    }

    @Override
    public void onCameraPermissionDenied() {
        Toast.makeText(getApplicationContext(), "Camera permission denied!", Toast.LENGTH_LONG).show();
        // Without camera permission the screen cannot scan, so it closes.
        finish();
    }

    /**
     * Loads the QRIS account, then binds the barcode reader fragment.
     */
    private void getDefaultAccount() {
        // Runs once per flag: after toggling the soft keyboard the flag is cleared, so later
        // visits skip this.
        if (ISubject.getInstance().isComeBeforeLogin()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
            ISubject.getInstance().setComeBeforeLogin(false);
        }
        isLoad = true;
        Loading.showLoading(QRISScanActivity.this);

        new SetupWS().qrisGetAccount(new SimpleSoapResult<SQRGetAccount>(QRISScanActivity.this) {
            @Override
            public void taskEndResult(SQRGetAccount sqr) {
                isLoad =false;
                Loading.cancelLoading();

                // The reader is bound only here, after the account result; the returned account
                // object itself is not used.
                barcodeReader = (BarcodeReader) getSupportFragmentManager().findFragmentById(R.id.barcode_fragment);
            }
        });
    }

}
