/*
 * Builds the request-money screen: it shows the default account from StaticData, takes an amount
 * and a remark, and hands them to doLogin on the hosting QuickTransferActivity with the mode
 * "receive". onCreateView binds the views before it wires the listeners. A watcher on the amount
 * field re-checks the share button after each edit. Each time the pager shows the page, the form
 * is cleared, the keyboard is raised on the amount field and the account line is redrawn. The full
 * account number is shown only when StaticData.currentUser is set; otherwise it is masked.
 */
package com.brivevex.onemobileapp.app.litemode.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CEditText;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.litemode.activities.QuickTransferActivity;
import com.brivevex.onemobileapp.app.litemode.models.NumberTextWatcher;
import com.brivevex.onemobileapp.commons.BaseFragment;
import com.brivevex.onemobileapp.utils.ValidationUtil;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.util.Formatter;

import java.math.BigDecimal;
import java.util.Objects;

public class QuickRequestTransferFragment extends BaseFragment {

    /**
     * Set through setContext, not taken from the attached activity. It must be a
     * QuickTransferActivity because the share click casts it, and it must be set before the page
     * becomes visible, where it is used without a null check.
     */
    private Context context;

    private CTextView tvAccountNumber;
    private CEditText cetInputAmount, cetInputRemark;
    private CButton btnShareLink;

    /**
     * Sets an empty argument bundle, so getArguments returns a bundle rather than null for this
     * fragment.
     */
    public QuickRequestTransferFragment() {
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
        // prepareView must run before setActionForButton because it assigns btnShareLink, the
        // button the click listener is attached to.
        View view = inflater.inflate(R.layout.fragment_request_transfer, container, false);
        prepareView(view);
        setActionForButton();
        onLanguage();

        return view;
    }

    @SuppressLint("SetTextI18n")
    private void prepareView(View view) {
        CTextView tvAccountName = view.findViewById(R.id.tvAccountName);
        tvAccountNumber = view.findViewById(R.id.tvAccountNumber);
        CTextView tvRequestAmount = view.findViewById(R.id.tvRequestAmount);
        cetInputAmount = view.findViewById(R.id.cetInputAmount);
        cetInputRemark = view.findViewById(R.id.cetInputRemark);
        btnShareLink = view.findViewById(R.id.btnShareLink);

        tvAccountName.setText(StaticData.accountProdcutNameDefault);
        tvRequestAmount.setText(getResources().getString(R.string.transfer_receiver_label08) + " (" + StaticData.accountCcyDefault + ")");
        // The share button starts disabled; only enableButton turns it on, once a positive amount
        // has been typed.
        btnShareLink.setEnabled(false);

        refreshAccount();

        // Re-evaluates the share button after each change to the amount text.
        NumberTextWatcher.get2DecimalListener(cetInputAmount, s -> enableButton());
        // Caps the remark at 40 characters while it is typed.
        InputFilter limitRemarkFilter = new InputFilter.LengthFilter(40);
        cetInputRemark.setFilters(new InputFilter[]{limitRemarkFilter});
    }

    /**
     * Strips commas and parses the amount as a BigDecimal; sharing is enabled only for a value
     * above zero. For example, "1,250.50" gives 1250.50 and enables the button, and "0.00"
     * disables it. An empty field makes the BigDecimal constructor throw, and a null text makes
     * requireNonNull throw; the catch turns both into a disabled button.
     */
    private void enableButton() {
        try {
            BigDecimal bAmount = new BigDecimal(NumberTextWatcher.trimCommaOfString(Objects.requireNonNull(cetInputAmount.getText()).toString()));
            if (bAmount.compareTo(BigDecimal.ZERO) > 0) {
                btnShareLink.setEnabled(true);
            }else {
                btnShareLink.setEnabled(false);
            }
        } catch (Exception e) {
            btnShareLink.setEnabled(false);
        }
    }

    /**
     * Runs when the pager changes the visible page; the isAdded check skips calls made before the
     * fragment is attached, when the input fields are still unset. On becoming visible, it clears
     * the amount and remark from any earlier request and forces the soft keyboard up on the amount
     * field.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            cetInputAmount.setText("");
            cetInputRemark.setText("");
            cetInputAmount.requestFocus();

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(cetInputAmount, InputMethodManager.SHOW_FORCED);
        }

        // Redraws the account line on each showing, so it reflects the StaticData values current
        // at that moment.
        if (isVisibleToUser && isAdded()) {
            refreshAccount();
        }
    }

    /**
     * An empty amount shows a fixed English prompt. A remark that fails the special-character
     * check shows the invalid-input dialog in the current language. Otherwise, the amount with
     * commas removed and the remark go to the activity's doLogin.
     */
    private void setActionForButton() {
        btnShareLink.setOnClickListener(view -> {
            if (cetInputAmount.getText() != null && !cetInputAmount.getText().toString().isEmpty()) {
                if (!ValidationUtil.validateSpecialCharacter(Objects.requireNonNull(cetInputRemark.getText()).toString())) {
                    DialogUtil.showDialog(getActivity(), getResources().getString(R.string.dialog_invalidInput_fastTransfer), LocaleHelper.getLanguage(context), Dialog::dismiss);
                } else {
                    ((QuickTransferActivity) context).doLogin("receive", new BigDecimal(NumberTextWatcher.trimCommaOfString(cetInputAmount.getText().toString())), cetInputRemark.getText().toString());
                }
            } else {
                DialogUtil.showDialog(getActivity(), "Please input amount", LocaleHelper.getLanguage(context), Dialog::dismiss);
            }
        });
    }

    /**
     * Shows the account number with the currency code in brackets; the unmasked number appears
     * only for a logged-in user. The masking path needs an account number of at least three
     * characters, or substring throws.
     */
    @SuppressLint("SetTextI18n")
    private void refreshAccount() {
        if (StaticData.currentUser != null) {
            tvAccountNumber.setText(Formatter.Account.format(
                    StaticData.accountNoDefault,
                    SAccountListing.AccountType.SAVING_ACCOUNT) + " (" + StaticData.accountCcyDefault + ")"
            );
        } else {
            // Mask all but the last three digits of the account number
            String newNumberAccount = StaticData.accountNoDefault.replace(
                    StaticData.accountNoDefault.substring(0, StaticData.accountNoDefault.length() - 3),
                    Parser.repeat("x", StaticData.accountNoDefault.length() - 3)
            );
            Formatter.Account.format(
                    StaticData.accountNoDefault,
                    SAccountListing.AccountType.SAVING_ACCOUNT
            );

            // Formats the masked value rather than the real one; for example, "1234567890" becomes
            // "xxxxxxx890" before formatting. The currency code is then added in brackets.
            tvAccountNumber.setText(Formatter.Account.format(
                    newNumberAccount,
                    SAccountListing.AccountType.SAVING_ACCOUNT) + " (" + StaticData.accountCcyDefault + ")"
            );
        }
    }
}
