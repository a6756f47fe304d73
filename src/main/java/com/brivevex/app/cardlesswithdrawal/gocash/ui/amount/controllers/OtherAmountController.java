/*
 * Screen for typing a custom amount, showing the minimum and maximum transaction limits as
 * formatted text. The input field reformats itself as the user types. Submitting passes the shown
 * text through convertFormatAmount so the data manager can check it. Back, by button or system
 * key, returns to the amount list through the data manager rather than finishing. Other methods
 * let outside code enable the submit button or refill the field.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.controllers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.views.OtherAmountViewHolder;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.base.controller.BaseController;

public class OtherAmountController extends BaseController {

    OtherAmountViewHolder otherAmountViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.gocashqrnfc_activity_other_amount);
        otherAmountViewHolder = viewHolder(OtherAmountViewHolder.class);
        initViews();
    }

    @Override
    public void onBackPressed() {
        getDataManager().openAmountController(this);
    }

    /**
     * Appends the formatted minimum limit after the localized prefix, separated by a space.
     */
    public void setAmountDescMin() {
        otherAmountViewHolder.getAmountDesc1().setText(getString(R.string.enter_amount_desc1) + " " + getDataManager().formatAmount(getDataManager().getMinimumTransaction()));
    }

    public void setAmountDescMax() {
        otherAmountViewHolder.getAmountDesc2().setText(getString(R.string.enter_amount_desc2) + " " + getDataManager().formatAmount(getDataManager().getMaximumTransaction()));
    }

    /**
     * The flag goes straight to setEnabled: true enables submit and false disables it.
     */
    public void disableOKButton(boolean is_enabled) {
        otherAmountViewHolder.getModuleBtnSubmit().setEnabled(is_enabled);
    }

    /**
     * Regains focus, then clears and appends rather than setting the text, so the cursor lands
     * after the amount. The append also passes through the reformatting watcher.
     */
    public void onDoneInput(boolean isError, String amountReceived) {
        otherAmountViewHolder.getAmountEditText().setFocusable(true);
        otherAmountViewHolder.getAmountEditText().setFocusableInTouchMode(true);
        otherAmountViewHolder.getAmountEditText().requestFocus();
        otherAmountViewHolder.getAmountEditText().setText("");
        otherAmountViewHolder.getAmountEditText().append(amountReceived);
        otherAmountViewHolder.getAmountEditText().setCursorVisible(true);
    }

    @Override
    protected void initViews() {
        setAmountDescMin();
        setAmountDescMax();
        otherAmountViewHolder.getModuleBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDataManager().openAmountController(OtherAmountController.this);
            }
        });

        otherAmountViewHolder.getModuleBtnSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount = otherAmountViewHolder.getAmountEditText().getText().toString();
                // The field holds display formatting, so its text goes through convertFormatAmount
                // before the check.
                getDataManager().checkAmount(OtherAmountController.this, getDataManager().convertFormatAmount(amount));
            }
        });

        otherAmountViewHolder.getAmountEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Detached while rewriting, since setText would otherwise call this method again
                // and recurse without end.
                otherAmountViewHolder.getAmountEditText().removeTextChangedListener(this);
                String amount = otherAmountViewHolder.getAmountEditText().getText().toString();

                // An empty field is left as is. Otherwise the text is converted, reformatted
                // without currency, and the cursor is moved to its end.
                if (!amount.equals("")) {
                    otherAmountViewHolder.getAmountEditText().setText(getDataManager().formatAmountNoCurrency(getDataManager().convertFormatAmount(amount)));
                    otherAmountViewHolder.getAmountEditText().setSelection(otherAmountViewHolder.getAmountEditText().getText().length());
                }
                // Reattached so the next keystroke is formatted too.
                otherAmountViewHolder.getAmountEditText().addTextChangedListener(this);
            }
        });
    }

    /**
     * Uses the same convert-then-format chain as the input watcher, but returns the text without
     * writing it to the field.
     */
    public String onFormatAmount(String amount) {
        return getDataManager().formatAmountNoCurrency(getDataManager().convertFormatAmount(amount));
    }

}
