/*
 * Collects the loan request details (requested amount, tenor and purpose) and shows an estimated
 * monthly installment. setupData loads the product parameters, the fee-and-rate tiers and the
 * cached user input. initViews wires the seek bar and two pick lists so that each change writes
 * into the shared kprAdditionalInfo, then refreshes the installment and the continue button. The
 * installment uses the tier that updateFeeRate picks for the current amount and the tenor months
 * picked on this screen. Continue validates the amount, saves the input back to the cache and
 * fetches the terms before opening the terms screen.
 */
package com.norlanix.brivevex.eone.activity.lending;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.KprAdditionalInformationRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.STAndC;
import com.norlanix.brivevex.eone.bean.result.lending.FeeAndRateDetail;
import com.norlanix.brivevex.eone.bean.result.lending.sreturn.SFeeAndRates;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOSeekBarView;
import com.norlanix.brivevex.eone.component.GreatEOTextLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore.ProductCache;
import com.norlanix.brivevex.eone.storage.CacheStore.UserInputCache;
import com.norlanix.brivevex.eone.util.FinanceFormula;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.eone.util.PopListView;
import com.norlanix.brivevex.eone.util.SoftKeyBoard;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;

public class LendRequestInfoActivity extends BaseLendingActivity implements ShareDialogFragment.ShareDialogCallback {

    //region variable and const
    private int tenorMonths = 0;
    /**
     * Upper and lower bounds of the requested amount, shared by the seek bar range, the default
     * amount and validatePlafon.
     */
    Double maxPlafon = 200000000.00;
    Double minPlafon = 5000000.00;


    /**
     * Shared edit target: the seek bar and both pick lists write into this object, and the
     * continue button stores it back into userInputRequest before saving.
     */
    private KprAdditionalInformationRB kprAdditionalInfo;


    private CacheUserInputRequestBean userInputRequest;


    /**
     * Tiers searched by updateFeeRate; kept across recreation through onSaveInstanceState.
     */
    private SFeeAndRates feeAndRateResult;

    private SRetrieveParams retrieveParams;
    /**
     * Tier matching the current amount; first set at the end of initViews, so the fee dialog and
     * updateInstallment read a tier chosen for the current amount.
     */
    private FeeAndRateDetail selectedFeeRate;
    //endregion

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // Uses the same key as the launching intent extra, so setupData can read either source by
        // one name.
        outstate.putSerializable("fee and rate result", feeAndRateResult);
    }

    @Override
    protected void setupData() {
        retrieveParams = ProductCache.getRetrieveParams(this);
        // A saved state takes precedence over the intent, so a recreated screen keeps the tiers it
        // had.
        if (savedState != null) {
            feeAndRateResult = (SFeeAndRates) savedState.getSerializable("fee and rate result");
        } else {
            feeAndRateResult = (SFeeAndRates) getIntent().getSerializableExtra("fee and rate result");
        }
        this.userInputRequest = UserInputCache.getUserInputRequest(this);

        this.kprAdditionalInfo = userInputRequest.getKprAdditionalInformation();

        // An empty amount defaults to minPlafon as text, e.g. "5000000.0", which the later
        // Double.parseDouble calls accept.
        if (TextUtils.isEmpty(kprAdditionalInfo.getPlafonRequested())) {
            kprAdditionalInfo.setPlafonRequested(String.valueOf(minPlafon));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_request_info;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_requestInfoCaps));
        setNumbering(getString(R.string.ob_lbl_twoOfTwo));
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToModule();
            }
        });

        // The seek bar spans minPlafon to maxPlafon; each change stores the amount as text, then
        // recomputes the installment and the button state.
        GreatEOSeekBarView seekBarView = findViewById(R.id.gsbvInput);
        seekBarView.setUp(minPlafon, maxPlafon, getString(R.string.eo_lbl_idr), getString(R.string.eo_lbl_requestedWithMaxValue, SHFormatter.Amount.format(maxPlafon)));
        seekBarView.setListener(new GreatEOSeekBarView.ValueListener() {
            @Override
            public void onValueChanged(String value) {
                kprAdditionalInfo.setPlafonRequested(value);
                updateInstallment();
                updateContinueButton();
            }
        });

        SoftKeyBoard.setKeyboardListener(this, new SoftKeyBoard.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    seekBarView.getGobetAmount().clearFocus();
                }
            }
        });

        findViewById(R.id.gtvViewFeeNRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DialogFactory.feeRateDialog(LendRequestInfoActivity.this, selectedFeeRate));
            }
        });

        // Picking a tenor stores its key-value pair in the request and parses the plain key as the
        // month count, so a non-numeric key makes Integer.parseInt throw.
        GreatEOTextLayout gtlTenor = findViewById(R.id.gtlTenor);
        gtlTenor.setInputContent(kprAdditionalInfo.getTenor());
        gtlTenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new PopListView(LendRequestInfoActivity.this, v, retrieveParams.getLsTenorKTA().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo selectedData) {
                        ((GreatEOTextLayout) v).setInputContent(selectedData.getValue());
                        kprAdditionalInfo.setTenor(selectedData.getKeyValue());
                        tenorMonths = Integer.parseInt(selectedData.getKey());
                        // The middle container becomes visible only after a tenor is picked.
                        findViewById(R.id.llMiddleContainer).setVisibility(View.VISIBLE);
                        updateInstallment();
                        updateContinueButton();
                    }
                });
            }
        });

        // Purpose only affects whether the input is complete, so picking one refreshes the button
        // but not the installment.
        GreatEOTextLayout gtlPurpose = findViewById(R.id.gtlPurpose);
        gtlPurpose.setInputContent(kprAdditionalInfo.getPurpose());
        gtlPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new PopListView(LendRequestInfoActivity.this, v, retrieveParams.getLsPurposeKTA().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo selectedData) {
                        ((GreatEOTextLayout) v).setInputContent(selectedData.getValue());
                        kprAdditionalInfo.setPurpose(selectedData.getKeyValue());
                        updateContinueButton();
                    }
                });
            }
        });

        GreatEOTextView requestDesc = findViewById(R.id.gtvRequestDesc);
        requestDesc.setText(getString(R.string.eo_lbl_requestDec2, SHFormatter.Account.accountNumber(userInputRequest.getAccNo())));


        findViewById(R.id.gbvCancel).setOnClickListener(cancelListener);
        // Picks the starting tier for the default or restored amount, so selectedFeeRate is set
        // before the fee dialog can be opened.
        updateFeeRate(Double.parseDouble(kprAdditionalInfo.getPlafonRequested()));
    }

    @Override
    public void onActionSelected(UIDialogBeanBase data) {
        // Only the OK action of the fee-rate dialog is handled, and it clears the dialogs; other
        // tags and actions are ignored.
        switch (data.getTag()) {
            case "key dialog Fee rate":
                switch (data.getActionId()) {
                    case "key action ok":
                        clearDialogs();
                        break;
                }
        }
    }

    /**
     * Recomputes the estimate from the amount, the tenor months and the interest rate of the tier
     * matching the amount. It does nothing until a tenor is picked, or while the amount is empty.
     */
    private void updateInstallment() {
        if (this.tenorMonths == 0) {
            return;
        }

        if (TextUtils.isEmpty(kprAdditionalInfo.getPlafonRequested())) return;
        GreatEOTextView gtvEstimated = findViewById(R.id.gtvEstimated);

        Double loanAmount = Double.parseDouble(kprAdditionalInfo.getPlafonRequested());
        // The tier is refreshed first because the interest rate depends on the amount.
        updateFeeRate(loanAmount);

        Double estMonth = FinanceFormula.installmentMonthly(this.tenorMonths, loanAmount, Double.parseDouble(selectedFeeRate.getInterestRate()));

        gtvEstimated.setText(getString(R.string.eo_lbl_idr) + SHFormatter.Amount.format(estMonth));
    }

    // Picks the fee/rate tier whose range covers the given amount
    private void updateFeeRate(double valAmount) {
        // Tiers are scanned in list order. A tier is taken when the amount is strictly above its
        // minimum, and the scan stops at the first taken tier whose maximum is empty or strictly
        // above the amount. With tiers 0–50,000,000 and 50,000,000 with no maximum, 60,000,000
        // takes the first tier, fails its maximum, then takes the second and stops. Exactly
        // 50,000,000 takes the first tier, is not below its maximum and is not above the second
        // minimum, so the first stays. If no minimum is below the amount, selectedFeeRate keeps
        // its previous value.
        int i;

        for (i = 0; i < feeAndRateResult.getLsFeeRate().size(); i++) {
            FeeAndRateDetail feeAndRate = feeAndRateResult.getLsFeeRate().get(i);
            if (valAmount > Double.parseDouble(feeAndRate.getMinAmount())) {
                selectedFeeRate = feeAndRate;

                if (!TextUtils.isEmpty(feeAndRate.getMaxAmount())) {
                    if (valAmount < Double.parseDouble(feeAndRate.getMaxAmount())) break;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Complete means the amount, tenor and purpose are all non-empty text; range checking is left
     * to validatePlafon.
     */
    private boolean isInputComplete() {
        return (!TextUtils.isEmpty(kprAdditionalInfo.getPlafonRequested())
                && !TextUtils.isEmpty(kprAdditionalInfo.getTenor())
                && !TextUtils.isEmpty(kprAdditionalInfo.getPurpose()));
    }

    /**
     * An empty amount counts as 0.0 and so fails. Both bounds are inclusive, so 5,000,000 and
     * 200,000,000 pass, while 4,999,999 shows the error dialog with the allowed range.
     */
    private boolean validatePlafon() {
        Double plafon = 0.0;
        if (!TextUtils.isEmpty(kprAdditionalInfo.getPlafonRequested())) {
            plafon = Double.parseDouble(kprAdditionalInfo.getPlafonRequested());
        }

        if (plafon < minPlafon || plafon > maxPlafon) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_err_enterValidPlafondRequestAmount, SHFormatter.Amount.format(minPlafon), SHFormatter.Amount.format(maxPlafon)));
            return false;
        }
        return true;
    }

    /**
     * Called after every input change. An incomplete form disables the button and removes its
     * listener, so taps do nothing.
     */
    private void updateContinueButton() {
        GreatEOButtonView gbvContinue = findViewById(R.id.gbvContinue);
        if (isInputComplete()) {
            gbvContinue.setDisabledState(false);
            gbvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are ignored, and the amount must pass validation before
                    // the input is written back to the cache and the terms are fetched.
                    if (!isRapidClick() && validatePlafon()) {
                        userInputRequest.setKprAdditionalInformation(kprAdditionalInfo);
                        UserInputCache.saveUserInputRequest(LendRequestInfoActivity.this, userInputRequest);
                        goToTnc();
                    }
                }
            });
        } else {
            gbvContinue.setDisabledState(true);
            gbvContinue.setOnClickListener(null);
        }
    }

    private void goToTnc() {
        // The loading indicator stays up until the terms arrive and is dismissed in openTnc, just
        // before the terms screen is launched.
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingTnC(userInputRequest.getProductKey(), new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean basePojo) {
                openTnc((STAndC) basePojo);
            }

            public void openTnc(STAndC result) {
                Loading.cancelLoading();
                // The fetched terms travel to the terms screen under "key tnc detail".
                Intent i = new Intent(LendRequestInfoActivity.this, LendTncActivity.class);
                i.putExtra("key tnc detail", result);
                startActivity(i);
            }
        });
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
