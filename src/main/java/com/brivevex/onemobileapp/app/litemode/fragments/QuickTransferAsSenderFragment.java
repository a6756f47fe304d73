/*
 * Runs the sender page: the back camera scans a QR code, and the decoded text goes to
 * prepareTransfer on the hosting QuickTransferActivity. The scanEnabled flag follows the
 * lifecycle. onResume starts the camera and allows a read, the first read turns the flag off, and
 * onPause turns it off and stops the camera, so each resume passes on at most one code. The
 * context given to setContext is cast to the activity on each click, scan and visibility change.
 */
package com.brivevex.onemobileapp.app.litemode.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.litemode.activities.QuickTransferActivity;
import com.brivevex.onemobileapp.app.litemode.views.QuickTransferAsSenderView;
import com.brivevex.onemobileapp.commons.BaseFragment;

public class QuickTransferAsSenderFragment extends BaseFragment {

    QuickTransferAsSenderView senderView;
    Context context;
    /**
     * Gate for the read listener: true lets the next decoded code through.
     */
    boolean scanEnabled = true;

    public QuickTransferAsSenderFragment() {
        setArguments(new Bundle());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.litemode_transaction_tab2, container, false);
        senderView = new QuickTransferAsSenderView(view);
        prepareView();
        setActionForButton();
        prepareQrCodeView();
        onLanguage();

        return view;
    }

    /**
     * Sets the same three translated labels that onLanguage sets.
     */
    private void prepareView() {
        senderView.getTvScanQrTitle().setText(toTranslate(R.string.qr_scan_tv_title));
        senderView.getTvScanQrInfo().setText(toTranslate(R.string.qr_scan_tv_info));
        senderView.getBtnChangeAsReceiver().setText(toTranslate(R.string.qr_change_receiver));
    }

    private void setActionForButton() {
        senderView.getBtnChangeAsReceiver().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((QuickTransferActivity) context).switchViewPage();
            }
        });
    }

    /**
     * Turns on decoding, autofocus every 2000 ms and the torch, and selects the back camera. The
     * listener forwards only the first code read after each resume.
     */
    private void prepareQrCodeView() {
        senderView.getQrCodeView().setQRDecodingEnabled(true);
        senderView.getQrCodeView().setAutofocusInterval(2000L);
        senderView.getQrCodeView().setTorchEnabled(true);
        senderView.getQrCodeView().setBackCamera();
        senderView.getQrCodeView().setOnQRCodeReadListener(new QRCodeReaderView.OnQRCodeReadListener() {
            @Override
            public void onQRCodeRead(String text, PointF[] points) {
                // Handle only the first read until scanning is enabled again
                if (scanEnabled) {
                    // Cleared before the hand-off so that reads arriving in the meantime are
                    // ignored; only onResume sets it again.
                    scanEnabled = false;
                    ((QuickTransferActivity) context).prepareTransfer(text);
                }
            }
        });
    }

    /**
     * Stops passing on codes and stops the camera while the page is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        scanEnabled = false;
        senderView.getQrCodeView().stopCamera();
    }

    /**
     * Re-arms the one-read gate and restarts the camera each time the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        scanEnabled = true;
        senderView.getQrCodeView().startCamera();
    }

    /**
     * Runs on every visibility change and keeps the keyboard closed: it sets the window's input
     * mode to always hidden and dismisses any keyboard tied to the focused view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Reapplies the translated labels; onCreateView calls it after prepareView.
     */
    @Override
    public void onLanguage() {
        senderView.getTvScanQrTitle().setText(toTranslate(R.string.qr_scan_tv_title));
        senderView.getTvScanQrInfo().setText(toTranslate(R.string.qr_scan_tv_info));
        senderView.getBtnChangeAsReceiver().setText(toTranslate(R.string.qr_change_receiver));
    }

}
