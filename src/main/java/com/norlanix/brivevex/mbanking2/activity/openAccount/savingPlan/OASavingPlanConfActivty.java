/*
 * Shows the confirmation summary for opening a saving plan, filling every view from the
 * oaSavingPlanResultBean held by the base activity. Content differs by plan kind: a "fix" plan
 * versus a target plan, which is either Bunga Pasti or Bunga. setupLayout records whether free
 * insurance applies in isInsuranceProvided, and fixOrTargetTnc later reads it, so layout setup
 * must run before confirmation. Pressing confirm shows a loading indicator and runs
 * FetchConfirmation, whose callback fetches terms and conditions. The terms callback stores the
 * result in the bean, cancels loading and opens the terms screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class OASavingPlanConfActivty extends BaseOASavingPlanActivity {

    /**
     * Stays false unless the insurance block in setupLayout runs, so fixOrTargetTnc then requests
     * a non-insurance terms key.
     */
    private boolean isInsuranceProvided;

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_saving_plan_confirmation;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();

        GreatMBAccountCustomView gacvSof = findViewById(R.id.gacvSof);
        // Source-of-funds card: product name, account number formatted as a savings account, and
        // "<currency> <balance>".
        gacvSof.setMiddleText(oaSavingPlanResultBean.getTakaListAccount().getProductName());
        gacvSof.setBottomText(Formatter.Account.format(oaSavingPlanResultBean.getTakaListAccount().getAccountNumber(),
                SAccountListing.AccountType.SAVING_ACCOUNT));
        gacvSof.setAmount(String.format("%s %s", oaSavingPlanResultBean.getTakaListAccount().getCurrencyCode(),
                SHFormatter.Amount.format(oaSavingPlanResultBean.getTakaListAccount().getAvailableBalance())));


        GreatMBTextView3T gtv3TYourEmailAddress = findViewById(R.id.gtv3TYourEmailAddress);
        GreatMBTextView3T gtv3TAccountType = findViewById(R.id.gtv3TAccountType);
        GreatMBTextView3T gtv3TFreeInsurance = findViewById(R.id.gtv3TFreeInsurance);
        GreatMBTextView gtv3TFooter = findViewById(R.id.gtv3TFooter);
        GreatMBTextView3T gtv3TTargetAmount = findViewById(R.id.gtv3TTargetAmount);
        GreatMBTextView3T gtv3TGoal = findViewById(R.id.gtv3TGoal);
        GreatMBTextView3T gtv3TTenure = findViewById(R.id.gtv3TTenure);
        GreatMBTextView3T gtv3TPurpose = findViewById(R.id.gtv3TPurpose);
        GreatMBTextView3T gtv3TSouceOfIncome = findViewById(R.id.gtv3TSouceOfIncome);
        GreatMBTextView3T gtv3TInitialDeposit = findViewById(R.id.gtv3TInitialDeposit);
        GreatMBTextView3T gtv3TInterestRate = findViewById(R.id.gtv3TInterestRate);
        GreatMBTextView3T gtv3TMonthlyPymt = findViewById(R.id.gtv3TMonthlyPymt);

        GreatMBCheckBoxView gcbAgreeMonthlyPayment = findViewById(R.id.gcbAgreeMonthlyPayment);
        GreatMBButtonView gobvConfirm = findViewById(R.id.gobvConfirm);

        // The cached plan details from earlier steps supply email, goal, tenor, amounts and the
        // product list.
        gtv3TYourEmailAddress.setMiddleText(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getCustEmail());

        // The feature flag checked depends on the selected option's key: "fix" (case-insensitive)
        // checks TAKA_FREE_INSURANCE_FLOW_FIX, any other key checks the TARGET flag. The row is
        // shown only when that flag is allowed and the bean says insurance was provided.
        // isInsurance() then picks the eligible or ineligible label. Example: a target plan with
        // its flag allowed, provided true and isInsurance false shows the row with the ineligible
        // text.
        if ((isAllowModule(oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption()
                .getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix") ?
                BaseTopbarActivity.ModuleEnum.TAKA_FREE_INSURANCE_FLOW_FIX :
                BaseTopbarActivity.ModuleEnum.TAKA_FREE_INSURANCE_FLOW_TARGET, false)) &&
                oaSavingPlanResultBean.getIsInsuranceProvided()) {
            isInsuranceProvided = oaSavingPlanResultBean.isInsurance();
            gtv3TFreeInsurance.setVisibility(View.VISIBLE);
            gtv3TFreeInsurance.setMiddleText(isInsuranceProvided ? getString(R.string.mb2_oa_lbl_takaEligible) :
                    getString(R.string.mb2_oa_lbl_takaIneligible));
        } else {
            gtv3TFreeInsurance.setVisibility(View.GONE);
        }

        // Target and monthly amounts always come from the first cached product, so that list must
        // hold at least one entry.
        gtv3TTargetAmount.setMiddleText(getAmountWithCcy(oaSavingPlanResultBean.getOaSavingPlanCacheData()
                .getCachedTakaDetails().getListCachedTakaProduct().get(0).getTargetAmount()));
        gtv3TMonthlyPymt.setMiddleText(getAmountWithCcy(oaSavingPlanResultBean.getOaSavingPlanCacheData()
                .getCachedTakaDetails().getListCachedTakaProduct().get(0).getInstallmentAmount()));
        gtv3TGoal.setMiddleText(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getGoalTitle());
        // Tenor is shown as "<tenor> <year label>", e.g. "3" becomes "3 " plus the localized year
        // word.
        gtv3TTenure.setMiddleText(String.format("%s %s", oaSavingPlanResultBean.getOaSavingPlanCacheData()
                .getCachedTakaDetails().getTenor(), getString(R.string.mb2_ao_lbl_year)));
        gtv3TPurpose.setMiddleText(oaSavingPlanResultBean.getPurposeCode().getValue());
        gtv3TSouceOfIncome.setMiddleText(oaSavingPlanResultBean.getSofCode().getValue());
        // The rate string is parsed to a double, which throws if it is not numeric, then
        // formatted; "%%" emits a literal percent sign.
        gtv3TInterestRate.setMiddleText(String.format("%s%%", SHFormatter.Amount.format(Double.parseDouble(oaSavingPlanResultBean.getInterestRate()))));


        findViewById(R.id.gobvCancel).setOnClickListener(onCancelClick);
        // Loading shown here stays up across both calls. It is cancelled only in the terms
        // callback inside fixOrTargetTnc.
        findViewById(R.id.gobvConfirm).setOnClickListener(v -> {
            Loading.showLoading(OASavingPlanConfActivty.this);
            new FetchConfirmation(OASavingPlanConfActivty.this, oaSavingPlanResultBean) {
                @Override
                void result(Context context) {
                    fixOrTargetTnc();
                }
            };
        });

        // The confirm button's colour starts in the not-agreed state and then follows each click
        // on the monthly-payment checkbox.
        gobvConfirm.updateEnabledColor(false);
        gcbAgreeMonthlyPayment.getCheckBox().setOnClickListener(v -> {
            if (!gcbAgreeMonthlyPayment.getCheckBox().isChecked()) {
                gobvConfirm.updateEnabledColor(false);
            } else {
                gobvConfirm.updateEnabledColor(true);
            }
        });

        // The same "fix" key test sets the title, checkbox text and account type. For a fix plan,
        // the initial deposit and footer are hidden. For a target plan, both appear only when it
        // is Bunga Pasti, with the deposit taken from the cached initial amount.
        if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption()
                .getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
            showTitle(getString(R.string.mb2_ao_lbl_takaFixInstallmentCap));
            gcbAgreeMonthlyPayment.setDescription(getString(R.string.mb2_oa_lbl_monthlyPaymentCheckboxMsg));
            gtv3TAccountType.setMiddleText(getString(R.string.mb2_ao_lbl_takaFixInstallmentCap));
            gtv3TInitialDeposit.setVisibility(View.GONE);
            gtv3TFooter.setVisibility(View.GONE);
        } else {
            showTitle(getString(R.string.mb2_ao_lbl_takaCap));
            gcbAgreeMonthlyPayment.setDescription(getString(R.string.mb2_oa_lbl_monthlyPaymentCheckboxMsg2));
            if (oaSavingPlanResultBean.isBungaPasti()) {
                gtv3TAccountType.setMiddleText(getString(R.string.mb2_ao_lbl_takaBungaPastiCap));
                gtv3TInitialDeposit.setMiddleText(getAmountWithCcy(oaSavingPlanResultBean.getOaSavingPlanCacheData()
                        .getCachedTakaDetails().getInitialAmount()));
                gtv3TInitialDeposit.setVisibility(View.VISIBLE);
                gtv3TFooter.setVisibility(View.VISIBLE);
            } else {
                gtv3TAccountType.setMiddleText(getString(R.string.mb2_ao_lbl_takaBungaCap));
                gtv3TInitialDeposit.setVisibility(View.GONE);
                gtv3TFooter.setVisibility(View.GONE);
            }
        }
        // Runs after the main views are filled, so the redeem-account block can be added on top.
        checkFreeInsuranceRedeemAccount();
    }

    public void fixOrTargetTnc(){
        // Terms and conditions key depends on plan type and whether free insurance applies
        String tncKey;
        // Maps plan kind and insurance to one of six keys. Example: a target plan that is Bunga
        // Pasti with isInsuranceProvided true gives "TAKA_BUNGA_INS". A fix plan without insurance
        // gives "TAKA_FIX".
        if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption()
                .getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
            tncKey = isInsuranceProvided ? "TAKA_FIX_INS" : "TAKA_FIX";
        } else {
            tncKey = oaSavingPlanResultBean.isBungaPasti() ?
                    (isInsuranceProvided ? "TAKA_BUNGA_INS" : "TAKA_BUNGA") :
                    (isInsuranceProvided ? "TAKA_TARGET_INS" : "TAKA_TARGET");
        }
        // On success the fetched terms are stored in the shared bean, where the next screen is
        // expected to find them, before OASavingPlanTncActivity starts.
        SimpleSoapResult<STncBean> simpleSoapResult = new SimpleSoapResult<STncBean>(this) {
            @Override
            public void taskEndResult(STncBean sTncBean) {
                oaSavingPlanResultBean.setsTncBean(sTncBean);
                Loading.cancelLoading();
                Intent intent = new Intent(OASavingPlanConfActivty.this, OASavingPlanTncActivity.class);
                startActivity(intent);
            }
        };
        new SetupWS().omniTermAndCondition2Response(tncKey,simpleSoapResult);
    }

    /**
     * Acts only when the bean carries a redeem-account list; otherwise llfreeInsurance keeps its
     * layout visibility.
     */
    public void checkFreeInsuranceRedeemAccount() {
        if (oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList() != null) {
            // With exactly one account it is auto-selected: its id and the account itself are
            // written back into the list object. With several accounts, the card shows whatever
            // getTakaListAccount already holds.
            if (oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().getListAccount().size() == 1) {
                STakaListAccount takaListAccount = oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().getListAccount().get(0);
                oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().setAccountId(takaListAccount.getAccountId());
                oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().setTakaListAccount(takaListAccount);
            }
            findViewById(R.id.llfreeInsurance).setVisibility(View.VISIBLE);

            // The redeem card uses the same name, number and balance format as the source-of-funds
            // card.
            GreatMBAccountCustomView gacvRedeemAccount = findViewById(R.id.gacvRedeemAccount);
            gacvRedeemAccount.setMiddleText(oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().getTakaListAccount().getProductName());
            gacvRedeemAccount.setBottomText(Formatter.Account.format(oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().getTakaListAccount().getAccountNumber(),
                    SAccountListing.AccountType.SAVING_ACCOUNT));
            gacvRedeemAccount.setAmount(String.format("%s %s", oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().getTakaListAccount().getCurrencyCode(),
                    SHFormatter.Amount.format(oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().getTakaListAccount().getAvailableBalance())));
        }
    }
}
