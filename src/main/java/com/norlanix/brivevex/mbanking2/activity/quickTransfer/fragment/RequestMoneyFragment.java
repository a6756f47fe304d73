/*
 * A money-request screen where the user enters an amount and an optional remark, then either
 * shares a request link or generates a QR code. The share button stays disabled until the amount
 * parses above zero. Both actions check the amount against minimum and maximum limits held in
 * shared static data. QR generation calls a web service and opens a QR display activity with the
 * response. Sharing hands the amount and remark to a callback stored in static data. The account
 * shown is read from static defaults and reloads when the tab becomes visible or when the account
 * chooser returns OK.
 */
package com.norlanix.brivevex.mbanking2.activity.quickTransfer.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.quickTransfer.BaseQuickTransferActivity;
import com.norlanix.brivevex.mbanking2.activity.quickTransfer.QRRequestMoneyActivity;
import com.norlanix.brivevex.mbanking2.activity.quickTransfer.QuickTransferChooseSOFActivity;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGenerateQR;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.math.BigDecimal;
import java.util.Objects;

public class RequestMoneyFragment extends Fragment {

    /**
     * These views are bound in onViewCreated, and every other method here assumes that has already
     * run.
     */
    private CTextView tvAccountName, tvAccountNumber, tvChangeSOF, tvRequestAmount;
    private GreatMBEditText cetInputAmount, cetInputRemark;
    private CButton btnShareLink, btnGenerateQR;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_request_money, viewGroup, false);
    }

    /**
     * Resets the form each time the tab is shown while the fragment is resumed. It clears both
     * fields, focuses the amount, forces the soft keyboard open and redraws the account. A resumed
     * fragment has already passed onViewCreated, so the views are bound when this touches them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser && isResumed()){
            cetInputAmount.setText("");
            cetInputRemark.setText("");
            cetInputAmount.requestFocus();
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(requireContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.showSoftInput(cetInputAmount, InputMethodManager.SHOW_FORCED);
            refreshAccount();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvAccountName = view.findViewById(R.id.tvAccountName);
        tvAccountNumber = view.findViewById(R.id.tvAccountNumber);
        tvChangeSOF = view.findViewById(R.id.tvChangeDefaultAccount);
        tvRequestAmount = view.findViewById(R.id.tvRequestAmount);
        cetInputAmount = view.findViewById(R.id.cetInputAmount);
        cetInputRemark = view.findViewById(R.id.cetInputRemark);
        btnShareLink = view.findViewById(R.id.btnShareLink);
        btnGenerateQR = view.findViewById(R.id.btnGenerateQR);
        // Share starts disabled and only enableButton turns it on. QR stays enabled because an
        // empty amount is still sent, as "0".
        btnShareLink.setEnabled(false);
        btnGenerateQR.setEnabled(true);

        // Each text change runs enableButton. The helper keeps the amount to two decimals, with 13
        // passed as its limit.
        SHAmountTextChangeListener.get2DecimalCustomLimitListener(cetInputAmount, s -> enableButton(), 13);

        // The remark is capped at 40 characters.
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(40);
        cetInputRemark.setFilters(new InputFilter[]{filter});

        setActionForButton();

    }

    private void setActionForButton(){
        btnShareLink.setOnClickListener(v -> {
            if(cetInputAmount.getText() != null && !cetInputAmount.getText().toString().isEmpty()){
                // The amount is run through the formatter and its commas are stripped so
                // BigDecimal can parse it. For example, if the formatter gives "1,250.50", the
                // value parsed is "1250.50".
                String strAmount = SHFormatter.Amount.format(cetInputAmount.getText().toString()).replace(",", "");
                if(isAmountValid(strAmount)) {

                    // The remark is optional, and a blank or whitespace-only remark is sent as an
                    // empty string. A non-blank remark must pass the special-character check,
                    // which is given its own error title and description; if it fails, nothing is
                    // sent.
                    if (cetInputRemark.getText() != null && !cetInputRemark.getText().toString().trim().isEmpty()) {
                        if (MB2Validate.isValidNotSpecialCharacter(
                                requireActivity(),
                                Objects.requireNonNull(cetInputRemark.getText()).toString(),
                                getString(R.string.quick_transfer_remark_invalid_error_title),
                                getString(R.string.quick_transfer_remark_invalid_error_description),
                                true
                        )) {
                            goToAskTransfer(new BigDecimal(strAmount),
                                    cetInputRemark.getText().toString());
                        }
                    } else {
                        goToAskTransfer(new BigDecimal(strAmount), "");
                    }
                }

            }else{
                // Sharing needs a non-empty amount, unlike QR generation.
                DialogUtil.showDialog(requireActivity(), "Please input amount", LocaleHelper.getLanguage(requireContext()), Dialog::dismiss);
            }
        });

        // A null or empty amount generates a QR for "0" with no limit check. A non-empty amount
        // must first pass isAmountValid.
        btnGenerateQR.setOnClickListener(v -> {
            if(cetInputAmount.getText() != null){
                if(!cetInputAmount.getText().toString().isEmpty()) {
                    String strAmount = SHFormatter.Amount.format(cetInputAmount.getText().toString()).replace(",", "");
                    if(isAmountValid(strAmount)) {
                        generateQr(strAmount);
                    }
                }else{
                    generateQr("0");
                }
            }else{
                generateQr("0");
            }
        });

        // Request code UPDATE_SOF_REQUEST_CODE must match the check in onActivityResult, or the
        // chosen account will not be shown.
        tvChangeSOF.setOnClickListener(v -> startActivityForResult(new Intent(requireActivity(), QuickTransferChooseSOFActivity.class), BaseQuickTransferActivity.UPDATE_SOF_REQUEST_CODE));
    }

    /**
     * Shows the loading indicator before the call. On success it hides the indicator and opens the
     * QR activity, passing the response and the same amount string under the two keys.
     */
    private void generateQr(String amount) {
        Loading.showLoading(requireContext());
        new SetupWS().qrQuickPayGenerateQR(amount, new SimpleSoapResult<SQRQuickPayGenerateQR>(requireContext()) {
            @Override
            public void taskEndResult(@NonNull SQRQuickPayGenerateQR response) {
                Loading.cancelLoading();
                Intent intent = new Intent(requireActivity(), QRRequestMoneyActivity.class);
                intent.putExtra("KEY_DATA_SQR_QR_OBJECT", response);
                intent.putExtra("KEY_DATA_AMOUNT", amount);
                startActivity(intent);
            }
        });
    }

    /**
     * The limits are strings in static data. If either limit is null or empty, any amount passes.
     * Otherwise the range is inclusive, so an amount equal to the minimum or maximum is accepted.
     * For example, with min "10000" and max "50000000", an amount of "5000" shows the
     * below-minimum alert and returns false.
     */
    private boolean isAmountValid(String strAmount) {
        if(StaticData.accountMinAmount == null || StaticData.accountMaxAmount == null
                || StaticData.accountMinAmount.isEmpty() || StaticData.accountMaxAmount.isEmpty())
            return true;
        BigDecimal amount = new BigDecimal(strAmount);
        BigDecimal minAmount = new BigDecimal(StaticData.accountMinAmount);
        BigDecimal maxAmount = new BigDecimal(StaticData.accountMaxAmount);
        if(amount.compareTo(minAmount) < 0){
            SHAlert.showAlertDialogWithCustomImage(
                    requireActivity(),
                    getString(R.string.quick_transfer_amount_less_than_min_amount_error_title),
                    getString(R.string.quick_transfer_amount_less_than_min_amount_error_description, SHFormatter.Amount.format(StaticData.accountMinAmount)),
                    R.drawable.ic_cross_circle_mb,
                    Dialog::dismiss);
            return false;
        }else if(amount.compareTo(maxAmount) > 0){
            SHAlert.showAlertDialogWithCustomImage(
                    requireActivity(),
                    getString(R.string.quick_transfer_amount_bigger_than_max_amount_error_title),
                    getString(R.string.quick_transfer_amount_bigger_than_max_amount_error_description, SHFormatter.Amount.format(StaticData.accountMaxAmount)),
                    R.drawable.ic_cross_circle_mb,
                    Dialog::dismiss);
            return false;
        }
        return true;
    }

    /**
     * The button is enabled only for an amount strictly above zero, so "0.00" disables it and
     * "0.01" enables it. If the text is null or fails to parse, the catch runs with isEnable still
     * false, which disables the button.
     */
    private void enableButton() {
        boolean isEnable = false;
        try {
            String strAmount = SHFormatter.Amount.format(Objects.requireNonNull(cetInputAmount.getText()).toString()).replace(",", "");
            isEnable = new BigDecimal(strAmount).compareTo(BigDecimal.ZERO) > 0;
            btnShareLink.setEnabled(isEnable);
        } catch (Exception ignored) {
            btnShareLink.setEnabled(isEnable);
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshAccount() {
        // The label is followed by the default account's currency in brackets.
        tvRequestAmount.setText(getResources().getString(R.string.request_money_fragment_label_2) + " (" + StaticData.accountCcyDefault +")");
        tvAccountName.setText(StaticData.accountProdcutNameDefault);
        // With a current user, the full number is formatted using its stored account type. Without
        // one, a masked number is formatted as a saving account.
        if (StaticData.currentUser != null) {
            String strAccountFormatted = Formatter.Account.format(StaticData.accountNoDefault, StaticData.accountTypeDefault);
            strAccountFormatted = strAccountFormatted + " (" + StaticData.accountCcyDefault + ")";
            tvAccountNumber.setText(strAccountFormatted);
        } else {
            // Mask all but the last three digits of the account number
            String accountNo = StaticData.accountNoDefault;
            // Example: for "1234567890" (length 10), the first seven characters "1234567" are
            // replaced by seven x's, giving "xxxxxxx890".
            accountNo = accountNo.replace(accountNo.substring(0, accountNo.length() - 3), Parser.repeat("x", StaticData.accountNoDefault.length() - 3));
            Formatter.Account.format(StaticData.accountNoDefault, SAccountListing.AccountType.SAVING_ACCOUNT);
            accountNo = Formatter.Account.format(accountNo, SAccountListing.AccountType.SAVING_ACCOUNT);
            accountNo = accountNo + " (" + StaticData.accountCcyDefault + ")";
            tvAccountNumber.setText(accountNo);
        }
    }

    /**
     * Loading is shown before the stored callback is called. The callback receives the amount, the
     * remark and this fragment.
     */
    private void goToAskTransfer(BigDecimal amount, String remark) {
        Loading.showLoading(requireContext());
        StaticData.shareToSocialMediaCallback.process(amount, remark, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For UPDATE_SOF_REQUEST_CODE, only RESULT_OK refreshes the account. Any other result
        // goes to super.
        if (requestCode == BaseQuickTransferActivity.UPDATE_SOF_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                refreshAccount();
            }else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 200) {
            // Request code 200 shows the share-success alert whatever the result code is.
            SHAlert.showAlertDialogWithCustomImage(
                    requireActivity(),
                    getString(R.string.request_money_fragment_share_success_popup_title),
                    "",
                    getString(R.string.request_money_fragment_share_success_popup_description),
                    R.drawable.ic_success,
                    getString(com.dortaria.greatbase.R.string.sh_mb_btn_ok),
                    Dialog::dismiss
            );
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
