/*
 * Binds an image for a QR code, the product name and account number labels, and two buttons of the
 * receiving side of a quick transfer, after passing the root to BaseView. The fields are private
 * and have getters only, so, unlike the package-private holders here, the references cannot be
 * replaced after construction. Producing and drawing the code image is left to callers.
 */
package com.brivevex.onemobileapp.app.litemode.views;

import android.view.View;
import android.widget.ImageView;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class QuickTransferAsReceiverView extends BaseView {

    private ImageView imgQrCode;
    private CTextView tvProductName;
    private CTextView tvAccountNo;

    private CButton btnChangeAccount;
    private CButton btnChangeAsSender;

    public QuickTransferAsReceiverView(View rootView) {
        super(rootView);

        // The layout ids differ from the field names here: imvQrCode fills imgQrCode.
        imgQrCode = (ImageView) rootView.findViewById(R.id.imvQrCode);
        tvProductName = (CTextView) rootView.findViewById(R.id.tvProductName);
        tvAccountNo = (CTextView) rootView.findViewById(R.id.tvAccountNo);

        btnChangeAccount = (CButton) rootView.findViewById(R.id.btnChangeAccount);
        btnChangeAsSender = (CButton) rootView.findViewById(R.id.btnChangeAsSender);
    }

    public ImageView getImgQrCode() {
        return imgQrCode;
    }

    public CTextView getTvProductName() {
        return tvProductName;
    }

    public CTextView getTvAccountNo() {
        return tvAccountNo;
    }

    public CButton getBtnChangeAccount() {
        return btnChangeAccount;
    }

    public CButton getBtnChangeAsSender() {
        return btnChangeAsSender;
    }
}
