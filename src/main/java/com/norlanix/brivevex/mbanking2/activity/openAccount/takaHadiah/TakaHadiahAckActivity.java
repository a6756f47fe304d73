/*
 * Shows the acknowledgement receipt after this account-opening request is submitted. setupData
 * loads the acknowledgement bean from the intent or saved state and builds the receipt rows with
 * makeContents. It then chooses between an error receipt and a success receipt from the form's
 * error code. The single receipt goes to an anonymous ReceiptsShareBaseFragment helper, which
 * setupLayout then asks to lay out the screen, so setupData must run first. Both the OK and cross
 * actions on the receipt return to the account overview with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.STakaHadiahForm;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.STakaHadiahProd;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahAck;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TakaHadiahAckActivity extends BaseTakaHadiahActivity {

    /**
     * Used for the acknowledgement bean both in the launching intent and in the saved state.
     */
    public static final String KEY_TAKA_HADIAH_ACKNOWLEDGEMENT = "key taka hadiah ack";

    /**
     * Must be set before makeContents runs; setupData and makeContents read its form without null
     * checks.
     */
    private STakaHadiahAck sktaAckgt;
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected int innerContentId() {
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_TAKA_HADIAH_ACKNOWLEDGEMENT, sktaAckgt);
    }

    @Override
    protected void setupData() {
        // Mirrors the base class restore order, but for this screen's own bean and inside
        // setupData.
        if (savedInstanceState == null) {
            sktaAckgt = (STakaHadiahAck) getIntent().getSerializableExtra(KEY_TAKA_HADIAH_ACKNOWLEDGEMENT);
        } else {
            sktaAckgt = (STakaHadiahAck) savedInstanceState.getSerializable(KEY_TAKA_HADIAH_ACKNOWLEDGEMENT);
        }

        final ArrayList<ReceiptsAckBean> receiptsAckBean = new ArrayList<>();
        ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contents = new ArrayList<>();
        // makeContents reads sktaAckgt, so this call has to come after the assignment above.
        makeContents(contents);

        final STakaHadiahForm ackGt = sktaAckgt.getTakaHadiahForm();

        String subtitleAdvice = getString(R.string.mb2_oa_lbl_takaBungaReceiptWithInsuranceSubtitle);

        // Treated as success when the code is null or empty, "00", "000", or "S" in any case. Any
        // other code, such as "05", produces the error receipt, which shows the label, the code
        // and the description joined by "<br>" in red.
        if (!TextUtils.isEmpty(ackGt.getErrorCode()) && !ackGt.getErrorCode().equals("00") &&
                !ackGt.getErrorCode().equals("000") && !ackGt.getErrorCode().equalsIgnoreCase("S")) {
            String errorDesc = getString(R.string.mb2_oa_lbl_takaErrorCode) + ackGt.getErrorCode() + "<br>" + ackGt.getErrorDesc();
            receiptsAckBean.add(new ReceiptsAckBean("TAKA Hadiah", subtitleAdvice, ackGt.getTransferDate(), ackGt.getTransferStatusDesc(),
                    ackGt.getReferenceNo(), ackGt.getStatusCd(), contents, "", errorDesc, Color.RED));
        } else {
            receiptsAckBean.add(new ReceiptsAckBean("TAKA Hadiah", subtitleAdvice, ackGt.getTransferDate(), ackGt.getTransferStatusDesc(),
                    ackGt.getReferenceNo(), ackGt.getStatusCd(), contents, getString(R.string.mb2_ao_lbl_takaPleaseKeepThisAdviceAsProofOfPayment)));
            // Fired only on the success branch; the error receipt sends no analytics event.
            new AppsFlyer(this).setAppsFlyerEvent("Add_TakaCashback_Success");
        }

        // Kept in a field because setupLayout, called separately, delegates to this same helper.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TakaHadiahAckActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBean;
            }

            @Override
            public void onOkClick() {
                TakaHadiahAckActivity.this.backToAccountOverviewWithRefresh();
            }

            @Override
            public void onCrossClick() {
                TakaHadiahAckActivity.this.backToAccountOverviewWithRefresh();
            }

            @Override
            public boolean isShowHelpIcon() {
                // The help icon is hidden, which is why onHelpClick below does nothing.
                return false;
            }

            @Override
            public void onHelpClick() {
                //do nothing
            }

            @Override
            public boolean hideDots() {
                // Returns true, asking the helper to hide its dots for this single receipt.
                return true;
            }
        };

        // The helper reads the one-element receipt list through receiptsAckBeans(); this must
        // precede setupLayout.
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Depends on setupData having created the helper; called earlier, the field is still null.
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Appends the rows in display order. Entries built with true are inserted between field
     * groups: funding and email, account type and insurance, savings plan, income and amounts,
     * then the total deducted today.
     */
    private void makeContents(ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contents) {
        final STakaHadiahForm ackGt = sktaAckgt.getTakaHadiahForm();
        final STakaHadiahProd gtProd = ackGt.getTakaHadiahProd();
        ReceiptsAckBean.ReceiptsAckContentBean contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();

        // Shows the logged-in subject's name with the debit account, formatted by number and type,
        // in parentheses after it.
        contentBean.addNormalContent(getString(R.string.mb2_ao_lbl_takaSourceOfFunds),
                ISubject.getInstance().getName(),
                " (" + Formatter.Account.format(ackGt.getDebitAcctNo(), ackGt.getDebitAcctType()) + ")");
        contents.add(contentBean);

        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean.addNormalContent(getString(R.string.mb2_ao_lbl_takaYourEmailAddress), ackGt.getCustEmail());
        contents.add(contentBean);

        contents.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean.addNormalContent(getString(R.string.mb2_ao_lbl_takaAccountType), ackGt.getAccountType());
        contents.add(contentBean);

        // The insurance row appears only when the module is allowed; the false argument is passed
        // through to isAllowModule.
        if (isAllowModule(ModuleEnum.TAKA_HADIAH_INSURANCE, false)) {
            //only show if module allow

            contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
            // Only "y" in any case counts as eligible; every other value, including an empty one,
            // shows ineligible.
            if (ackGt.getIsInsurance().equalsIgnoreCase("y")) {
                contentBean.addNormalContent(getString(R.string.mb2_ao_lbl_takaFreeInsurance), getString(R.string.mb2_oa_lbl_takaEligible));
                contents.add(contentBean);
            } else {
                contentBean.addNormalContent(getString(R.string.mb2_ao_lbl_takaFreeInsurance), getString(R.string.mb2_oa_lbl_takaIneligible));
                contents.add(contentBean);
            }
        }



        contents.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The product currency is prepended with no space, unlike getAmountWithCcy, which uses the
        // localized label followed by a space.
        contentBean.addNormalContent(getString(R.string.mb2_banking_taka_targetAmount), gtProd.getCurrency() + SHFormatter.Amount.format(gtProd.getTargetAmount()));
        contents.add(contentBean);

        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean.addNormalContent(getString(R.string.mb2_oa_lbl_th_confirm_monthlyInstallment), gtProd.getCurrency() + SHFormatter.Amount.format(gtProd.getMonthlyInstallment()));
        contents.add(contentBean);

        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Tenor is shown as the raw value, a space, then the months label.
        contentBean.addNormalContent(getString(R.string.mb2_oa_lbl_th_confirm_tenure), gtProd.getTenor() + " " + getString(R.string.mb2_oa_lbl_tandaHold_confirm_months));
        contents.add(contentBean);

        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean.addNormalContent(getString(R.string.mb2_oa_lbl_th_confirm_purpose), ackGt.getPurposeAcctOpeningName());
        contents.add(contentBean);

        contents.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean.addNormalContent(getString(R.string.mb2_oa_lbl_th_confirm_sourceOfIncome), ackGt.getSourceFundName());
        contents.add(contentBean);

        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean.addNormalContent(getString(R.string.mb2_oa_lbl_th_confirm_initialSaving), gtProd.getCurrency() + SHFormatter.Amount.format(gtProd.getInitialSaving()));
        contents.add(contentBean);

        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The interest rate is shown as received with a percent sign appended; it is not run
        // through the amount formatter.
        contentBean.addNormalContent(getString(R.string.mb2_oa_lbl_th_confirm_interestRate), gtProd.getInterestRate() + "%");
        contents.add(contentBean);

        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean.addNormalContent(getString(R.string.mb2_oa_lbl_th_confirm_cashBackReward), gtProd.getCurrency() + SHFormatter.Amount.format(gtProd.getCashbackValue()));
        contents.add(contentBean);

        contents.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The total is the monthly installment plus the initial saving. With 500000 and 100000,
        // addDouble returns "600000", which getAmountWithCcy prefixes with the localized label and
        // a space.
        contentBean.addNormalContent(getString(R.string.mb2_ao_lbl_takaTotalDeductedToday), getAmountWithCcy(addDouble(SHUtils.getDouble(gtProd.getMonthlyInstallment()), SHUtils.getDouble(gtProd.getInitialSaving()))));
        contents.add(contentBean);
    }

    /**
     * Adds the two doubles through BigDecimal and returns the sum via toPlainString, so there is
     * no exponent notation. For example, 500000.0 and 100000.0 give "600000".
     */
    private String addDouble(double a, double b) {
        return new BigDecimal(a)
                .add(new BigDecimal(b))
                .toPlainString();
    }
}
