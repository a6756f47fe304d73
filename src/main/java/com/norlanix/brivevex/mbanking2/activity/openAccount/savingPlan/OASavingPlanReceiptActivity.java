/*
 * Builds and shows the receipt that follows opening a saving plan account, from the
 * STakaAcknowledgement passed in or restored after recreation. setupData loads the
 * acknowledgement, has makeContents turn its form and product fields into ordered receipt rows,
 * and wraps them in a single success or failure ReceiptsAckBean chosen by the form's error code.
 * An anonymous ReceiptsShareBaseFragment renders that one-item list and handles the OK and close
 * buttons. setupData must run before setupLayout, because setupLayout calls the helper that
 * setupData creates.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.SRefreshAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaFrom;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaProd;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaAcknowledgement;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OASavingPlanReceiptActivity extends BaseOASavingPlanActivity {

    /**
     * Created in setupData and used by setupLayout, so it stays null until setupData has run.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;
    /**
     * Source of every value on the receipt; it is restored from the saved state or the intent on
     * each setupData call.
     */
    private STakaAcknowledgement sTakaAcknowledgement;

    @Override
    protected int innerContentId() {
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the intent extra, so setupData can read it back the same way after
        // the activity is recreated.
        outState.putSerializable("key oasaving acknowledgement", sTakaAcknowledgement);
    }

    @Override
    protected void setupData() {
        //Save Instance State
        if (savedInstanceState == null) {
            // With no saved state this is a first launch, so the acknowledgement comes from the
            // extra put on the launching intent.
            sTakaAcknowledgement = (STakaAcknowledgement) getIntent().getSerializableExtra("key oasaving acknowledgement");
        } else {
            sTakaAcknowledgement = (STakaAcknowledgement) savedInstanceState.
                    getSerializable("key oasaving acknowledgement");
        }
        final ArrayList<ReceiptsAckBean> receiptsAckBean = new ArrayList<>();
        final ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> rabcb = new ArrayList<>();
        // Must come after the acknowledgement is assigned, because makeContents reads it through
        // the field.
        makeContents(rabcb);
        final String label = sTakaAcknowledgement.getTakaForm().getLabel();
        final String subtitle;
        STakaFrom takaForm = sTakaAcknowledgement.getTakaForm();
        // Two flags pick one of four subtitles; for example, a fixed-interest plan with insurance
        // gets the fixed-interest "with insurance" subtitle.
        if (takaForm.isBungaPasti())
            subtitle = takaForm.isInsurance() ? getString(R.string.mb2_oa_lbl_takaBungaPastiReceiptWithInsuranceSubtitle)
                    : getString(R.string.mb2_oa_lbl_takaBungaPastiReceiptSubtitle);
        else
            subtitle = takaForm.isInsurance() ? getString(R.string.mb2_oa_lbl_takaBungaReceiptWithInsuranceSubtitle)
                    : getString(R.string.mb2_oa_lbl_takaBungaReceiptSubtitle);
        // A null or empty error code counts as success, just like "00", "000" or "S" in any case.
        // Any other code builds a failure receipt with an empty footnote and red text made of the
        // error-code label, the code, an HTML line break and the error description.
        if (!TextUtils.isEmpty(takaForm.getErrorCode())) {
            if (takaForm.getErrorCode().equals("00") ||
                    takaForm.getErrorCode().equals("000") ||
                    takaForm.getErrorCode().equalsIgnoreCase("S")) {
                receiptsAckBean.add(
                        new ReceiptsAckBean(label, subtitle, takaForm.getTransferDate(), takaForm.getTransferStatusDesc(),
                                takaForm.getReferenceNo(), takaForm.getStatusCd(), rabcb,
                                getString(R.string.mb2_ao_lbl_takaPleaseKeepThisAdviceAsProofOfPayment)));
                // The success analytics event is sent only from the two success branches, never
                // for a failed receipt.
                AppsFlyer af = new AppsFlyer(this);
                af.setAppsFlyerEvent("Add_Taka_Success");
            } else {
                //Failed receipt
                receiptsAckBean.add(
                        new ReceiptsAckBean(label, subtitle, takaForm.getTransferDate(), takaForm.getTransferStatusDesc(),
                                takaForm.getReferenceNo(), takaForm.getStatusCd(), rabcb,
                                "",
                                getString(R.string.mb2_oa_lbl_takaErrorCode) + takaForm.getErrorCode() + "<br>"
                                        + takaForm.getErrorDesc(), Color.RED));
            }
        } else {
            receiptsAckBean.add(
                    new ReceiptsAckBean(label, subtitle, takaForm.getTransferDate(), takaForm.getTransferStatusDesc(),
                            takaForm.getReferenceNo(), takaForm.getStatusCd(), rabcb,
                            getString(R.string.mb2_ao_lbl_takaPleaseKeepThisAdviceAsProofOfPayment)));
            AppsFlyer af = new AppsFlyer(this);
            af.setAppsFlyerEvent("Add_Taka_Success");
        }

        //UI Helper
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OASavingPlanReceiptActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBean;
            }

            @Override
            public void onOkClick() {
                // The static isFromNyala flag picks the exit path. When set, accounts are
                // refreshed before returning to the open-account flow; otherwise the user goes
                // straight to the account overview with a refresh.
                if (BaseOpenAccountActivity.isFromNyala) {
                    //refresh account
                    Loading.showLoading(OASavingPlanReceiptActivity.this);
                    // The loading indicator shown above is cancelled only in taskEndResult. The
                    // static navigation flag is set before backToOpenAccountActivity so
                    // OpenAccountActivity can read it on return.
                    new SetupWS().onaRefreshAccount("SP", new SimpleSoapResult<SRefreshAccount>(OASavingPlanReceiptActivity.this) {
                        @Override
                        public void taskEndResult(SRefreshAccount result) {
                            Loading.cancelLoading();
                            OpenAccountActivity.isNavigateToNyalaIndividu = true;
                            backToOpenAccountActivity(false);
                        }
                    });
                } else
                    backToAccountOverviewWithRefresh();
            }

            @Override
            public void onCrossClick() {
                // Closing ignores isFromNyala and always goes back to the account overview.
                backToAccountOverviewWithRefresh();
            }

            @Override
            public void onHelpClick() {

            }

            @Override
            public boolean isShowHelpIcon() {
                return false;
            }

            @Override
            public boolean hideDots() {
                return true;
            }
        };

        // Runs only after the receipt list is complete, since the helper reads it through
        // receiptsAckBeans.
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Appends rows in display order. Entries built with true are separators, splitting the receipt
     * into groups: accounts and email, account type and insurance, goal details, amounts, and the
     * total.
     */
    private void makeContents(ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> rabcb) {
        // Both the form and its product are read once and reused by the rows below.
        STakaFrom takaForm = sTakaAcknowledgement.getTakaForm();
        STakaProd takaProd = takaForm.getTakaProd();
        ReceiptsAckBean.ReceiptsAckContentBean rsAckContentBean;

        //Source of Funds Account
        rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        rsAckContentBean.addNormalContent(
                getString(R.string.mb2_ao_lbl_takaSourceOfFunds),
                ISubject.getInstance().getName(),
                " (" + Formatter.Account.format(takaForm.getDebitAcctNo(),
                        takaForm.getDebitAcctType())
                        + ")");//remarks
        rabcb.add(rsAckContentBean);

        // The disbursement account row appears only when the cached redeem account list is
        // non-null.
        if (oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList() != null) {
            //Redeem Account
            rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
            rsAckContentBean.addNormalContent(
                    getString(R.string.mb2_banking_taka_disbursement_account),
                    ISubject.getInstance().getName(),
                    " (" + Formatter.Account.format(takaForm.getRedeemAcctNo(),
                            takaForm.getRedeemAcctType())
                            + ")");//remarks
            rabcb.add(rsAckContentBean);
        }

        //Email Address
        rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        rsAckContentBean.addNormalContent(
                getString(R.string.mb2_ao_lbl_takaYourEmailAddress),
                takaForm.getCustEmail());
        rabcb.add(rsAckContentBean);

        // Separator
        rabcb.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        //Account Type
        rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        rsAckContentBean.addNormalContent(
                getString(R.string.mb2_ao_lbl_takaAccountType),
                sTakaAcknowledgement.getTakaForm().getTakaAccountType());
        rabcb.add(rsAckContentBean);

        //Insurance
        if (isAllowModule(oaSavingPlanResultBean.getOaSavingPlanCacheData().
                getListOption().getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().
                        getSelectedListOption()).getKey().equalsIgnoreCase("fix")
                ? BaseTopbarActivity.ModuleEnum.TAKA_FREE_INSURANCE_FLOW_FIX :
                BaseTopbarActivity.ModuleEnum.TAKA_FREE_INSURANCE_FLOW_TARGET, false)
                && oaSavingPlanResultBean.getIsInsuranceProvided()) {
            rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
            rsAckContentBean.addNormalContent(
                    getString(R.string.mb2_ao_lbl_takaFreeInsurance),
                    getString(oaSavingPlanResultBean.isInsurance() ?
                            R.string.mb2_oa_lbl_takaEligible :
                            R.string.mb2_oa_lbl_takaIneligible));
            rabcb.add(rsAckContentBean);
        }

        // Separator
        rabcb.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        //Goal Setting
        rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        rsAckContentBean.addNormalContent(
                getString(R.string.mb2_ao_lbl_takaGoal),
                takaForm.getGoalTitle());
        rabcb.add(rsAckContentBean);

        //Tenor
        rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        rsAckContentBean.addNormalContent(
                getString(R.string.mb2_banking_taka_lbl_tenor_2),
                takaForm.getTakaProd().getTenor() + " " + getString(R.string.mb2_ao_lbl_year));
        rabcb.add(rsAckContentBean);

        //Purpose
        rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        rsAckContentBean.addNormalContent(
                getString(R.string.mb2_ao_lbl_takaPurpose),
                takaForm.getPurposeAcctOpeningName());
        rabcb.add(rsAckContentBean);

        //Source of Income
        rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        rsAckContentBean.addNormalContent(
                getString(R.string.mb2_oa_lbl_sourceOfIncome),
                takaForm.getSourceFundName());
        rabcb.add(rsAckContentBean);

        // Separator
        rabcb.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        // Both branches show the same target amount and differ only in the label, which depends on
        // whether the selected option's key is "fix".
        if (oaSavingPlanResultBean.getOaSavingPlanCacheData().
                getListOption().getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().
                        getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
            //Target Amount
            rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
            rsAckContentBean.addNormalContent(
                    getString(R.string.mb2_banking_taka_targetAmount2),
                    getAmountWithCcy(takaProd.getTargetAmount()));
            rabcb.add(rsAckContentBean);
        } else {
            //Target Amount
            rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
            rsAckContentBean.addNormalContent(
                    getString(R.string.mb2_banking_taka_targetAmount),
                    getAmountWithCcy(takaProd.getTargetAmount()));
            rabcb.add(rsAckContentBean);
        }


        //Interest Rate
        rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The interest rate string goes through Double.parseDouble, so a null value throws
        // NullPointerException and a non-numeric value throws NumberFormatException.
        rsAckContentBean.addNormalContent(
                getString(R.string.mb2_ao_lbl_takaInterestRateGrossPerAnnum),
                SHFormatter.Amount.format(Double.parseDouble(takaProd.getInterestRate())) + "%");
        rabcb.add(rsAckContentBean);

        //Monthly Payment
        rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        rsAckContentBean.addNormalContent(
                getString(R.string.mb2_oa_lbl_monthlyPayment),
                getAmountWithCcy(takaProd.getInstallmentAmount()));
        rabcb.add(rsAckContentBean);

        // The initial deposit row is shown only for fixed-interest products, but the total below
        // always adds the initial amount.
        if (takaProd.isBungaPasti()) {
            //Initial Deposit
            rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
            rsAckContentBean.addNormalContent(
                    getString(R.string.mb2_ao_lbl_takaInitialDeposit),
                    getAmountWithCcy(takaProd.getInitialAmount()));
            rabcb.add(rsAckContentBean);
        }

        // Separator
        rabcb.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        //Total Deducted Today
        rsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Total deducted today is the installment plus the initial amount; for example, 500000 and
        // 1000000 give "1500000".
        double monthlyPayment = SHUtils.getDouble(takaProd.getInstallmentAmount());
        double initialPayment = SHUtils.getDouble(takaProd.getInitialAmount());

        rsAckContentBean.addNormalContent(
                getString(R.string.mb2_ao_lbl_takaTotalDeductedToday),
                getAmountWithCcy(addDouble(monthlyPayment, initialPayment)));
        rabcb.add(rsAckContentBean);
    }

    /**
     * Adds through BigDecimal built from the doubles. Whole numbers come out exact, and
     * toPlainString avoids exponent notation such as 1.5E6 for large sums.
     */
    private String addDouble(double d1, double d2) {
        BigDecimal a = new BigDecimal(d1);
        BigDecimal b = new BigDecimal(d2);
        return  a.add(b).toPlainString();

    }

}
