/*
 * Holds the NFC screen's cancel and QR buttons, its title and its description, bound from a root
 * view, and applies Encode Sans fonts: bold for the title and both buttons, regular for the
 * description. ScanNFCController reads the buttons through the getters to attach listeners and to
 * enable or disable QR.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.scan.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.FontUtils;

public class ScanNFCViewHolder {

    @BindView(R.id.cancel_button)
    Button cancel;
    @BindView(R.id.qr_button)
    Button qr;
    @BindView(R.id.toolbar_title_text)
    TextView title;
    @BindView(R.id.nfc_Description)
    TextView desc;

    public ScanNFCViewHolder(View view) {
        // Binding must come first, because the fields stay null until bind fills them and the
        // typeface calls below would fail.
        ButterKnife.bind(this, view);

        title.setTypeface(FontUtils.EncodeSansBold(view.getContext()));
        desc.setTypeface(FontUtils.EncodeSansRegular(view.getContext()));
        cancel.setTypeface(FontUtils.EncodeSansBold(view.getContext()));
        qr.setTypeface(FontUtils.EncodeSansBold(view.getContext()));
    }

    public Button getCancel() {
        return cancel;
    }

    public Button getQr() {
        return qr;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDesc() {
        return desc;
    }
}
