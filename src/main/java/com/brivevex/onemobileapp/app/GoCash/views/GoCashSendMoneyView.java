/*
 * Gathers the widgets of a send-money form and returns them through getters. The form has a
 * source-of-fund spinner and an amount spinner, a recipient phone input with a contact-picker
 * button, a PIN input, cancel, history and submit buttons, and their labels. Every widget is found
 * once from the root view in the constructor, so each getter always returns the same instance, and
 * text typed by the user is read through it. The public adapters, the strings for contact id,
 * amount and account number, and the contact Uri are plain slots. Outside code fills and reads
 * them, and this class never assigns them, so each one is null until set.
 */
package com.brivevex.onemobileapp.app.GoCash.views;

import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.GoCash.models.SpinnerOption;
import com.brivevex.onemobileapp.commons.BaseView;

public class GoCashSendMoneyView extends BaseView{
    /**
     * Neither adapter is attached to a spinner here, so callers must call setAdapter on the
     * spinners from the getters before any options appear.
     */
    public ArrayAdapter<SpinnerOption> adapterSOF, adapterAmount;
    public String contactID, goCashAmmount, goCashAccountNo;
    /**
     * This stays null until outside code stores a contact Uri in it.
     */
    public Uri uriContact;

    CButton cancelButton, submitButton;
    /**
     * The history button is a plain Button and the contact finder an ImageButton, so their getters
     * return those types, not CButton.
     */
    Button historyButton;
    ImageButton findContactButton;
    AppCompatSpinner sourceOfFundSpinner, amountSpinner;
    EditText pinInput, recipientInput;
    CTextView sendFromText, sourceOfFundText, sendToText, recipientPhoneText, selectAmountText, sixDigitPinText;

    public GoCashSendMoneyView(final View pView) {
        super(pView);

        // All lookups run in this order against pView, and an id that is missing from the layout
        // yields a null field.
        cancelButton = pView.findViewById(R.id.btnCancel);
        historyButton = pView.findViewById(R.id.btnHistory);
        submitButton = pView.findViewById(R.id.btnSubmit);
        findContactButton = pView.findViewById(R.id.ibtnFindInContact);
        sourceOfFundSpinner = pView.findViewById(R.id.spnSourceOfFund);
        amountSpinner = pView.findViewById(R.id.spnSelectAmount);
        // This class applies no length or format rule to these inputs, so any check on the PIN or
        // the phone number must happen wherever their text is read.
        pinInput = pView.findViewById(R.id.etSixDigitPin);
        recipientInput = pView.findViewById(R.id.etRecipientNumber);
        sendFromText = pView.findViewById(R.id.tvSendFrom);
        sourceOfFundText = pView.findViewById(R.id.tvSourceOfFund);
        sendToText = pView.findViewById(R.id.tvSendTo);
        recipientPhoneText = pView.findViewById(R.id.tvRecipientPhone);
        selectAmountText = pView.findViewById(R.id.tvSelectAmount);
        sixDigitPinText = pView.findViewById(R.id.tvSixDigitPin);
    }

    /*---------------Button---------------*/
    public CButton getBtnCancel() {
        return cancelButton;
    }

    public Button getBtnHistory() {
        return historyButton;
    }

    public CButton getBtnSubmit() {
        return submitButton;
    }

    public ImageButton getIbtnFindInContact() {
        return findContactButton;
    }

    /*---------------Spinner---------------*/
    public AppCompatSpinner getSpnSourceOfFund() {
        // Callers get the spinner itself, which lets them set its adapter and read the selected
        // SpinnerOption.
        return sourceOfFundSpinner;
    }

    public AppCompatSpinner getSpnSelectAmount() {
        return amountSpinner;
    }

    /*---------------EditText---------------*/
    public EditText getEtRecipientNumber() {
        return recipientInput;
    }

    public EditText getEtSixDigitPin() {
        return pinInput;
    }

    /*---------------TextView---------------*/
    public CTextView getTvSendFrom() {
        return sendFromText;
    }

    public CTextView getTvSourceOfFund() {
        return sourceOfFundText;
    }

    public CTextView getTvSendTo() {
        return sendToText;
    }

    public CTextView getTvRecipientPhone() {
        return recipientPhoneText;
    }

    public CTextView getTvSelectAmount() {
        return selectAmountText;
    }

    public CTextView getTvSixDigitPin() {
        return sixDigitPinText;
    }
}
