/*
 * Binds a scan title, an info label, a button that switches to the receiving side and a
 * QRCodeReaderView from the qrcodereaderview library, all from the root also given to BaseView.
 * The reader is only found and returned. Starting the camera, stopping it and listening for
 * decoded codes are left to whoever holds this view.
 */
package com.brivevex.onemobileapp.app.litemode.views;

import android.view.View;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class QuickTransferAsSenderView extends BaseView {

    CTextView scanQrTitle;
    CTextView scanQrInfo;

    CButton changeAsReceiverButton;

    QRCodeReaderView qrCodeReader;

    public QuickTransferAsSenderView(View rootView){
        super(rootView);
        scanQrTitle = (CTextView) rootView.findViewById(R.id.tvScanQrTitle);
        scanQrInfo = (CTextView) rootView.findViewById(R.id.tvScanQrInfo);
        changeAsReceiverButton = (CButton) rootView.findViewById(R.id.btnChangeAsReceiver);
        // The layout must declare a QRCodeReaderView, or a subclass, under the id qrCodeView;
        // otherwise the cast throws.
        qrCodeReader = (QRCodeReaderView) rootView.findViewById(R.id.qrCodeView);
    }

    public CTextView getTvScanQrTitle() {
        return scanQrTitle;
    }

    public CTextView getTvScanQrInfo() {
        return scanQrInfo;
    }

    public CButton getBtnChangeAsReceiver() {
        return changeAsReceiverButton;
    }

    public QRCodeReaderView getQrCodeView() {
        return qrCodeReader;
    }
}
