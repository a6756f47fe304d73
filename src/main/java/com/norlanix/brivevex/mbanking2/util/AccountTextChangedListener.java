package com.norlanix.brivevex.mbanking2.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;

/**
 * Watches an account-number field. When the listener asks for it, a complete 12-digit number is
 * shown grouped with dashes (123-456-78901-2); the listener then hears the text as shown.
 */
public class AccountTextChangedListener implements TextWatcher {
    private final EditText editText;
    private final SpecialAccountListener listener;
    private boolean selfChange;

    public AccountTextChangedListener(EditText editText, SpecialAccountListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfChange) {
            return;
        }
        String text = s.toString();
        if (listener.isFormatInput()) {
            String formatted = Formatter.Account.format(text.replaceAll("-", ""), SAccountListing.AccountType.SAVING_ACCOUNT);
            if (!formatted.equals(text)) {
                selfChange = true;
                editText.setText(formatted);
                editText.setSelection(formatted.length());
                selfChange = false;
                text = formatted;
            }
        }
        listener.onAccountChanged(text);
    }

    public interface SpecialAccountListener {
        void onAccountChanged(String account);

        boolean isFormatInput();
    }
}
