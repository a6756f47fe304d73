/*
 * Scans a QR code with a ZXing scanner view placed in content_frame and passes the decoded text to
 * the data manager's doTransaction. The camera starts on every onResume and stops on onPause and
 * onStop. A successful scan stops it before the transaction starts. Camera permission is requested
 * with request code 50 during setup, and a denial shows an information dialog. Cancel and back
 * both return to the amount screen, and back also resets the selected amount to "0".
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.scan.controllers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogResponse;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.base.controller.BaseController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.scan.views.ScanQRViewHolder;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.listener.DialogListener;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanQRController extends BaseController implements ZXingScannerView.ResultHandler {

    ScanQRViewHolder qrViewHolder;

    /**
     * Created in attachCamera. resumeCamera and pauseCamera use it directly, so attachCamera must
     * have run before onResume.
     */
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.gocashqrnfc_activity_scan_qr);

        qrViewHolder = viewHolder(ScanQRViewHolder.class);

        initViews();
    }

    @Override
    protected void initViews() {
        // The scanner view is attached before the permission check, so it exists by onResume even
        // while the permission request is still open.
        attachCamera();

        if(!hasPermission(Manifest.permission.CAMERA)) {
            // 50 is the request code that onRequestPermissionsResult matches.
            requestPermissionsSafely(new String[]{Manifest.permission.CAMERA}, 50);
        }

        qrViewHolder.getCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataManager().openAmountController(ScanQRController.this);
            }
        });
    }

    public void attachCamera() {
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);

        // Overrides createViewFinder so the scanner draws a ViewFinderCustom, which keeps the
        // laser line off.
        mScannerView = new ZXingScannerView(ScanQRController.this) {
            @Override
            protected IViewFinder createViewFinder(Context context) {
                ViewFinderCustom viewFinderView = new ViewFinderCustom(context);

                return viewFinderView;
            }
        };

        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        // Only QR codes are decoded, and other barcode formats are not reported.
        formats.add(BarcodeFormat.QR_CODE);

        mScannerView.setFormats(formats);

        contentFrame.addView(mScannerView);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch(requestCode) {
            case 50:
                // An empty grantResults array, which a cancelled request produces, goes to the
                // else branch. On a grant the scanner is attached only when none exists yet, so
                // content_frame never gets a second scanner view.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(mScannerView == null) {
                        attachCamera();
                    }
                } else {
                    showErrDialog(R.string.qr_dialog_information, new DialogListener() {
                        @Override
                        public void onDismiss(boolean value, DialogResponse response) {

                        }
                    });
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeCamera();
    }

    public void resumeCamera() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The result handler is set before the camera starts, so every decode reaches
        // handleResult.
        mScannerView.setResultHandler(this);

        mScannerView.startCamera();
    }

    public void pauseCamera() {
        mScannerView.stopCamera();
    }

    @Override
    public void onPause() {
        super.onPause();

        pauseCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();

        pauseCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        // A result with null text is ignored and the camera keeps running.
        if(rawResult.getText() != null) {
            // The camera is stopped before doTransaction so no further results arrive while the
            // transaction starts.
            pauseCamera();

            getDataManager().doTransaction(this, rawResult.getText());
        }
    }

    @Override
    public void onBackPressed() {
        getDataManager().setSelectedMoney("0");
        getDataManager().openAmountController(ScanQRController.this);
    }

    /**
     * Scanner frame that ignores requests to turn the laser line on.
     */
    public class ViewFinderCustom extends ViewFinderView {

        public ViewFinderCustom(Context context) {
            super(context);
        }

        public ViewFinderCustom(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setLaserEnabled(boolean isLaserEnabled) {
            // The argument is overwritten, so setLaserEnabled(true) still turns the laser off.
            isLaserEnabled = false;
            super.setLaserEnabled(isLaserEnabled);
        }
    }
}
