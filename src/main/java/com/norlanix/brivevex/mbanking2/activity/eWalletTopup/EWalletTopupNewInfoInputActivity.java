/*
 * Collects the details of a new e-wallet top-up: the e-wallet biller, the customer ID, the amount
 * and, optionally, an alias to save the entry under. setupData takes the biller list from the
 * launching intent or from saved state and keeps the group typed EWALLET. setupLayout wires each
 * input so that an edit writes into the shared eWalletTopUpDetail and re-evaluates the Continue
 * button. At the end, populateEditData refills the fields from that detail object. On Continue,
 * the alias and minimum-amount checks run before an inquiry web-service call, and its result opens
 * EWalletTopupInfoActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.eWalletTopup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObPaymentBillerBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryBiller;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class EWalletTopupNewInfoInputActivity extends BaseEWalletActivity {

    /**
     * The same key names the intent extra and the saved-state entry, so a fresh start and a
     * recreation both restore the list the same way.
     */
    public static final String KEY_EWALLET_PAYMENT_UNREGISTERED_BILLER_LIST = "key for paymentUnregisteredBillerList ws return";

    /**
     * Stays null when the intent carries no such extra, and then no e-wallet choices can be shown.
     */
    private SPPUnregAndRegBillerList respBean_paymentUnregisteredBillerList;

    private GreatMBInputLayout gilCustomerId;
    private GreatMBInputLayout gilPaymentAmount;
    private GreatMBInputLayout gilSaveCustomerAlias;
    private GreatMBButtonView gbvContinue;
    private GreatMBCheckBoxView gcbvSaveCustomerId;

    private GreatMBTextLayout gtlEWallet;

    /**
     * Holds the first biller group whose type matches EWALLET ignoring case, and stays null if
     * none does.
     */
    private SPPBillerGroupBean eWalletNameSelectionList;


    //region activity life cycle
    @Override
    protected int innerContentId() {
        return R.layout.content_ewallet_topup_new_info_input;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // setupData restores this key as an SPPUnregAndRegBillerList
        outState.putSerializable(KEY_EWALLET_PAYMENT_UNREGISTERED_BILLER_LIST, respBean_paymentUnregisteredBillerList);
    }

    @Override
    protected void setupData() {
        // On a fresh start the list comes from the intent; after recreation it comes from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            respBean_paymentUnregisteredBillerList = (SPPUnregAndRegBillerList) getIntent().getSerializableExtra(KEY_EWALLET_PAYMENT_UNREGISTERED_BILLER_LIST);
        } else {
            respBean_paymentUnregisteredBillerList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable(KEY_EWALLET_PAYMENT_UNREGISTERED_BILLER_LIST);
        }
        if (respBean_paymentUnregisteredBillerList != null) {
            // The loop breaks at the first match, so later EWALLET groups are ignored.
            for (SPPBillerGroupBean bean : respBean_paymentUnregisteredBillerList.getLsBillerGroup()) {
                if (bean.getBillerType().equalsIgnoreCase("EWALLET")) {
                    this.eWalletNameSelectionList = bean;
                    break;
                }
            }
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ewallet_topup_info_title));

        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);
        gbvContinue = findViewById(R.id.gbvContinue);

        gtlEWallet = findViewById(R.id.gtlEWalletName);

        gilCustomerId = findViewById(R.id.gilCustomerId);
        gilCustomerId.getContentInput().setSingleLine(false);
        gcbvSaveCustomerId = findViewById(R.id.gcbvSaveEWalletCustomerId);
        gilSaveCustomerAlias = findViewById(R.id.gilEWalletSaveAsAlias);
        gilPaymentAmount = findViewById(R.id.gilPaymentAmount);

        // The tapped view is passed on so the pop-up list can be placed against it.
        gtlEWallet.setOnClickListener(v -> displayEWalletSelection(v));

        gilCustomerId.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                eWalletTopUpDetail.setCustomerID(s.toString());
                toggleBtnContinueStatus();
            }
        });

        // Starts hidden and empty; populateEditData shows it again later if the detail already has
        // the save flag set.
        gilSaveCustomerAlias.setVisibility(View.GONE);
        gilSaveCustomerAlias.getContentInput().setText("");

        // Unchecking also clears the alias text, which fires the alias watcher and resets the
        // stored alias to empty.
        gcbvSaveCustomerId.setOnClickListener(v -> {
            if (gcbvSaveCustomerId.isChecked()) {
                eWalletTopUpDetail.setSaveBillingFlag(true);
                gilSaveCustomerAlias.setVisibility(View.VISIBLE);
            }
            else {
                eWalletTopUpDetail.setSaveBillingFlag(false);
                gilSaveCustomerAlias.setVisibility(View.GONE);
                gilSaveCustomerAlias.getContentInput().setText("");
            }
            toggleBtnContinueStatus();
        });

        gilSaveCustomerAlias.getContentInput().isNormal(20);
        gilSaveCustomerAlias.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                eWalletTopUpDetail.setAlias(s.toString());
                toggleBtnContinueStatus();
            }
        });

        // The callback's text, not the raw field content, is what gets stored as the payment
        // amount.
        SHAmountTextChangeListener.get2DecimalListener(gilPaymentAmount.getContentInput(), text -> {
            eWalletTopUpDetail.setPymtAmount(text);
            toggleBtnContinueStatus();
        });

        // The two checks run in order, and either failing stops before the inquiry call starts.
        gbvContinue.setOnClickListener(v->{
            if(!isAliasNameValid())
                return;
            if (!checkTransactionLimited(eWalletTopUpDetail.getPymtAmount()))
                return;
            naviToEWalletInfo();
        });

        // Runs after every listener is attached, so its setText calls go through the watchers and
        // write the same values back into eWalletTopUpDetail.
        populateEditData();
    }

    //endregion

    //region logic implementations


    private void populateEditData() {
        // setChecked does not go through the click listener, so the alias visibility is set
        // explicitly on the next line.
        gcbvSaveCustomerId.setChecked(eWalletTopUpDetail.isSaveBillingFlag());
        gilSaveCustomerAlias.setVisibility(eWalletTopUpDetail.isSaveBillingFlag() ? View.VISIBLE : View.GONE);
        gilCustomerId.getContentInput().setText(eWalletTopUpDetail.getCustomerID());
        gilPaymentAmount.getContentInput().setText(eWalletTopUpDetail.getPymtAmount());
        gilSaveCustomerAlias.getContentInput().setText(eWalletTopUpDetail.getAlias());
        // The biller is null until one is chosen, so the label is left untouched in that case.
        if (eWalletTopUpDetail.getOrgName() != null) {
            gtlEWallet.setContentText(eWalletTopUpDetail.getOrgName().getBillerName());
        }
        toggleBtnContinueStatus();
    }

    private void displayEWalletSelection(View view) {
        // With no EWALLET group loaded, a tap on the selector does nothing.
        if (eWalletNameSelectionList == null) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        if (eWalletNameSelectionList.getObPaymentBillerBean() != null) {
            for (SPPObPaymentBillerBean bean : eWalletNameSelectionList.getObPaymentBillerBean()) {
                list.add(bean.getBillerName());
            }
        }
        // The names were added in the same order as the biller beans, so the chosen position
        // indexes the matching bean.
        new PopListView(this, view, list, (PopListView.OnSelectedStringPosition) (position, string) -> {
            if (eWalletNameSelectionList.getObPaymentBillerBean() != null) {
                gtlEWallet.setContentText(string);
                saveSelectedEWalletDetails(eWalletNameSelectionList.getObPaymentBillerBean().get(position));
                toggleBtnContinueStatus();
            }
        });
    }

    private void saveSelectedEWalletDetails(SPPObPaymentBillerBean billerBean) {
        eWalletTopUpDetail.setOrgName(billerBean);
        eWalletTopUpDetail.setBillerUUID(billerBean.getBillerUUID());
        // Any non-zero numeric value of a flag sets the option: "1" parses to 1.0 and gives true,
        // while "0" gives false.
        eWalletTopUpDetail.setDisableAutoDebit(SHUtils.getDouble(billerBean.getRecurringFlag()) != 0d);
        eWalletTopUpDetail.setDisableTransactionTime(SHUtils.getDouble(billerBean.getFutureFlag()) != 0d);
        eWalletTopUpDetail.setMinAmount(billerBean.getMinAmount());
        eWalletTopUpDetail.setBillerName(billerBean.getBillerName());
        eWalletTopUpDetail.setBillerGroupName(billerBean.getBillerGroupName());
    }

    /**
     * Continue is enabled only when the customer ID, the biller and the amount are all present
     * and, when saving is chosen, the alias is non-empty and passes the alias validation. For
     * example, with ID and amount filled but no biller chosen, the button stays disabled.
     */
    private void toggleBtnContinueStatus() {
        boolean btnStatus;
        if (TextUtils.isEmpty(eWalletTopUpDetail.getCustomerID())
                || eWalletTopUpDetail.getOrgName() == null
                || TextUtils.isEmpty(eWalletTopUpDetail.getPymtAmount())) {
            btnStatus = false;
        }
        else if (gcbvSaveCustomerId.isChecked() && TextUtils.isEmpty(eWalletTopUpDetail.getAlias())){
            btnStatus = false;
        }
        else if (!isAliasNameValid()){
            btnStatus = false;
        }
        else {
            btnStatus = true;
        }
        gbvContinue.updateEnabledColor(btnStatus);
    }

    /**
     * When saving is off, the alias is not checked at all.
     */
    private boolean isAliasNameValid() {
        if (eWalletTopUpDetail.isSaveBillingFlag())
            return MB2Validate.isValidSymbolAlias(EWalletTopupNewInfoInputActivity.this, eWalletTopUpDetail.getAlias());
        else
            return true;
    }

    /**
     * The minimum applies only to billers whose input-amount bit and flow type are both "1". With
     * a minimum of "10.00", an amount of "5" gives 10 > 5 and shows the limit alert, while exactly
     * "10" passes.
     */
    private boolean checkTransactionLimited(String amount) {
        if (eWalletTopUpDetail.getOrgName().getBillerInputAmountBit().equals("1") && eWalletTopUpDetail.getOrgName().getBillerFlowType().equals("1")) {
            double tempAmount = SHUtils.getDouble(amount);
            double minAmount = SHUtils.getDouble(eWalletTopUpDetail.getOrgName().getMinAmount());
            if (minAmount > tempAmount) {
                SHAlert.showAlertDialog(EWalletTopupNewInfoInputActivity.this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_transfer_lbl_transactionLimit));
                return false;
            }
        }
        return true;
    }

    /**
     * The loading indicator is shown before the call and is cancelled inside the result callback.
     */
    private void naviToEWalletInfo() {
        Loading.showLoading(this);
        new SetupWS().paymentInquiryBillerEWallet(eWalletTopUpDetail.getSppObAcc().getAccountUUID(), eWalletTopUpDetail.getPymtAmount(), eWalletTopUpDetail.getCustomerID(), eWalletTopUpDetail.getBillerUUID(), new SimpleSoapResult<SPPInquiryBiller>(this) {
            @Override
            public void taskEndResult(SPPInquiryBiller response) {
                // The biller group code from the inquiry response is stored in the detail before
                // the next screen opens.
                eWalletTopUpDetail.setBillerGrpCd(response.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupCd());
                Loading.cancelLoading();
                Intent intent = new Intent(EWalletTopupNewInfoInputActivity.this, EWalletTopupInfoActivity.class);
                // The receiving activity must read the response under this exact key string.
                intent.putExtra("key for paymentInquiryBiller ws return", response);
                startActivity(intent);
            }
        });
    }

}
