/*
 * Holds the QR screen's cancel button, its title and its transaction guide text, bound from a root
 * view, and applies bold Encode Sans to the title and button and regular Encode Sans to the guide.
 * ScanQRController uses getCancel to attach the return-to-amount listener.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.scan.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.FontUtils;

public class ScanQRViewHolder {

    @BindView(R.id.cancel_button)
    Button cancel;
    @BindView(R.id.toolbar_title_text)
    TextView title;
    @BindView(R.id.transaction_guide)
    TextView guide;

    public ScanQRViewHolder(View view) {
        // Must run before the typeface calls, which need the bound fields.
        ButterKnife.bind(this, view);

        title.setTypeface(FontUtils.EncodeSansBold(view.getContext()));
        guide.setTypeface(FontUtils.EncodeSansRegular(view.getContext()));
        cancel.setTypeface(FontUtils.EncodeSansBold(view.getContext()));
    }

    public Button getCancel() {
        return cancel;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getGuide() {
        return guide;
    }
}
