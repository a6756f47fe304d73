/*
 * Collects the views of a screen where an amount is typed in: a submit and a back button, the
 * custom amount field, two description texts and a toolbar title. The constructor binds them from
 * the given root, then sets the bold font on the title and the submit button and the regular font
 * on both descriptions, so binding must run first.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.FontUtils;

public class OtherAmountViewHolder {

    @BindView(R.id.moduleBtnSubmit)
    Button moduleBtnSubmit;
    @BindView(R.id.moduleBtnBack)
    ImageButton moduleBtnBack;
    @BindView(R.id.amountEditText)
    OtherAmountEditText amountEditText;
    @BindView(R.id.modulDesc1)
    TextView amountDesc1;
    @BindView(R.id.modulDesc2)
    TextView amountDesc2;
    @BindView(R.id.moduleToolbarTitle)
    TextView title;

    public OtherAmountViewHolder(View view) {
        ButterKnife.bind(this, view);
        title.setTypeface(FontUtils.EncodeSansBold(view.getContext()));
        amountDesc1.setTypeface(FontUtils.EncodeSansRegular(view.getContext()));
        amountDesc2.setTypeface(FontUtils.EncodeSansRegular(view.getContext()));
        moduleBtnSubmit.setTypeface(FontUtils.EncodeSansBold(view.getContext()));
    }

    public Button getModuleBtnSubmit() {
        return moduleBtnSubmit;
    }

    public ImageButton getModuleBtnBack() {
        return moduleBtnBack;
    }

    public OtherAmountEditText getAmountEditText() {
        return amountEditText;
    }

    public TextView getAmountDesc1() {
        return amountDesc1;
    }

    public TextView getAmountDesc2() {
        return amountDesc2;
    }

    public TextView getTitle() {
        return title;
    }
}
