/*
 * Holds the finish screen's OK button and description text. ButterKnife binds them from the given
 * root view, and the constructor then applies the EncodeSans regular and bold typefaces.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.finish.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.FontUtils;

public class FinishViewHolder {

    @BindView(R.id.ok_button)
    Button okButton;
    @BindView(R.id.finishDesc)
    TextView finish;

    public FinishViewHolder(View view) {
        // Binding must come first, because the typeface calls below dereference the bound fields.
        ButterKnife.bind(this, view);
        finish.setTypeface(FontUtils.EncodeSansRegular(view.getContext()));
        okButton.setTypeface(FontUtils.EncodeSansBold(view.getContext()));
    }

    public Button getOkButton() {
        return okButton;
    }

    public TextView getFinish() {
        return finish;
    }
}
