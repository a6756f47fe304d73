/*
 * Collects the saving-plan amount, keeps the cached target amount in step with the input field,
 * and decides whether Continue looks enabled. setupLayout attaches the amount listener and picks a
 * minimum and hint text based on whether the selected list option's key is "fix". It then fills
 * the field from cached data. On Continue, validation checks the cached target amount against the
 * bean's largest and smallest target amounts. If it passes, the amount goes to the step-2 service,
 * whose result stores the insurance eligibility flag and tenor list in the cache before the target
 * screen opens. All state is shared through oaSavingPlanResultBean from the base activity.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaProd;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep2;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.text.DecimalFormat;

public class OASavingPlanInputAmountActivity extends BaseOASavingPlanActivity {

    /**
     * Amount input field; its listener writes every change into the cached target amount, which
     * checkEmptyField and validation read instead of the field's text.
     */
    private GreatMBEditText getAmount;
    private GreatMBButtonView gobvContinue;
    /**
     * Set in setupLayout. In "fix" mode it is a lower bound taken from the bean's smallest target
     * amount; otherwise it is 1,000,000 and checkEmptyField treats it as the step that amounts
     * must be multiples of.
     */
    private int minimumRequiredAmount;

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_saving_plan_input_amount;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();

        GreatMBTopText savingPlanTitle = findViewById(R.id.gttSavingTitle);
        getAmount = findViewById(R.id.getAmount);
        // Each edit stores the amount, passed through formatRemoveComma, as the cached target
        // amount and refreshes the button and error state; 15 is the limit handed to the listener.
        SHAmountTextChangeListener.get2DecimalCustomLimitListener(getAmount, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String constantAmount) {
                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setTargetAmount(SHFormatter.Amount
                        .formatRemoveComma(constantAmount));
                checkEmptyField();
            }
        }, 15).setFocusRemoveDecimal(true);
        // TYPE_CLASS_NUMBER without the decimal flag gives a digits-only keyboard.
        getAmount.setInputType(InputType.TYPE_CLASS_NUMBER);

        String goalTitle = oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getGoalTitle();

        GreatMBTextView gtlCcy = findViewById(R.id.gtlAccountCCy);
        // The trailing space separates the currency label from the amount shown next to it.
        gtlCcy.setText(getString(R.string.mb2_oa_lbl_IDR) + " ");

        gobvContinue = findViewById(R.id.gobvContinue);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // validation shows its own dialog on failure, so nothing else happens here when it
                // returns false.
                if (validation()) {
                    Loading.showLoading(OASavingPlanInputAmountActivity.this);

                    // Sends the cached target amount rather than the field text; the loading
                    // indicator is cancelled only inside the success callback.
                    new SetupWS().onaTakaStep2(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount(),
                            new SimpleSoapResult<STakaStep2>(OASavingPlanInputAmountActivity.this) {
                                @Override
                                public void taskEndResult(STakaStep2 result) {

                                    oaSavingPlanResultBean.getOaSavingPlanCacheData().setInsuranceEligibilityFlag(result.isInsuranceEligibilityFlag());
                                    oaSavingPlanResultBean.getOaSavingPlanCacheData().setListTenor(result.getListTenor());

                                    // This activity is not finished, so going back from the target
                                    // screen returns here.
                                    Loading.cancelLoading();
                                    Intent i = new Intent(OASavingPlanInputAmountActivity.this, OASavingPlanTargetActivity.class);
                                    startActivity(i);
                                }
                            });
                }
            }
        });

        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

        // At this point minimumRequiredAmount still holds its default of 0, because it is assigned
        // in the branch below.
        checkEmptyField();

        // The selected option is looked up by index in the option map and compared
        // case-insensitively with "fix"; checkEmptyField repeats the same lookup at 115 and 129.
        if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
            // The bean's smallest target amount must be an integer string, or parseInt throws. For
            // example, "500000" becomes 500000 and is shown as "500,000" through the #,### pattern
            // below.
            minimumRequiredAmount = Integer.parseInt(oaSavingPlanResultBean.getSmallestTargetAmount());
            showTitle(getString(R.string.mb2_ao_lbl_takaFixInstallmentCap));
            savingPlanTitle.setText(getString(R.string.mb2_banking_taka_savingPlanInputAmountDesc, goalTitle));
            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            String formattedAmount = decimalFormat.format(minimumRequiredAmount);
            ((GreatMBTextView)findViewById(R.id.gtvErrorMsg)).setText(getString(R.string.mb2_banking_taka_takaAmountInputHint, formattedAmount));
        } else {
            // Non-fix plans use a fixed 1,000,000. The value is also written back to the bean so
            // that validation uses the same minimum.
            minimumRequiredAmount = 1000000;
            oaSavingPlanResultBean.setSmallestTargetAmount("1000000");
            showTitle(getString(R.string.mb2_ao_lbl_takaCap));
            savingPlanTitle.setText(getString(R.string.mb2_oa_lbl_savingPlanInputAmountDesc2, goalTitle));
            ((GreatMBTextView)findViewById(R.id.gtvErrorMsg)).setText(getString(R.string.mb2_ao_lbl_takaAmountInputHint, "1,000,000"));
        }

        // In the cache flow the field is filled from the first cached product, so that list must
        // be non-empty. Fix plans show its installment amount, while other plans show its target
        // amount.
        if (oaSavingPlanResultBean.isCacheFlow()) {
            if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
                getAmount.setText(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().get(0).getInstallmentAmount());
            } else {
                getAmount.setText(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().get(0).getTargetAmount());
                // Copies the prefilled text back into the cached target amount so the next checks
                // and the service call see it.
                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setTargetAmount(SHFormatter.Amount.formatRemoveComma(getAmount.getText().toString()));
            }
        } else {
            // Outside the cache flow, the previously entered target amount is shown again and
            // normalised the same way.
            getAmount.setText(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount());
            oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setTargetAmount(SHFormatter.Amount.formatRemoveComma(getAmount.getText().toString()));
        }
    }

    /**
     * Derives button and error-banner state from the cached target amount. A zero amount disables
     * the button but keeps the error hidden, so an empty field shows no error.
     */
    private void checkEmptyField() {

        if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
            // Fix mode with a minimum of 500000: 300000 shows the error and disables the button,
            // while 600000 hides it and enables the button.
            if (SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount()) < minimumRequiredAmount
                    || SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount()) == 0 ){

                if (SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount()) == 0) {
                    findViewById(R.id.llErrorContainer).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.llErrorContainer).setVisibility(View.VISIBLE);
                }

                gobvContinue.updateEnabledColor(false);

            } else {
                findViewById(R.id.llErrorContainer).setVisibility(View.GONE);
                gobvContinue.updateEnabledColor(true);
            }
        } else {
            // Other modes require a whole multiple of minimumRequiredAmount: 3,000,000 passes, but
            // 2,500,000 leaves a remainder of 500,000 and shows the error.
            if (SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount()) % minimumRequiredAmount != 0
                    || SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount()) == 0 ){

                if (SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount()) == 0) {
                    findViewById(R.id.llErrorContainer).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.llErrorContainer).setVisibility(View.VISIBLE);
                }

                gobvContinue.updateEnabledColor(false);

            } else {
                findViewById(R.id.llErrorContainer).setVisibility(View.GONE);
                gobvContinue.updateEnabledColor(true);
            }
        }


    }

    @Override
    public boolean clickOutSideClearFocus() {
        return true;
    }

    /**
     * Checks the maximum first, then the minimum, using the bean's largest and smallest target
     * amounts. Only the first failure shows a dialog. The multiple-of rule from checkEmptyField is
     * not repeated here.
     */
    private boolean validation() {

        double currentAmount = SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount());
        double maxAmount = SHUtils.getDouble(oaSavingPlanResultBean.getLargestTargetAmount());
        double minAmount = SHUtils.getDouble(oaSavingPlanResultBean.getSmallestTargetAmount());

        if (currentAmount > maxAmount) {
            SHAlert.showErrorDialog(this, getString(R.string.mb2_oa_lbl_takaTargetMaxAmount));
            return false;
        }

        if (currentAmount < minAmount) {

            // The minimum failure uses a titled dialog whose single button just dismisses it,
            // leaving the user on this screen to edit.
            DialogUtil.showDialogNoImage(this,
                    getString(com.dortaria.greatbase.R.string.sh_title_error),
                    getString(R.string.mb2_oa_lbl_takaTargetMinAmountTitle),
                    getString(R.string.mb2_oa_lbl_takaTargetMinAmount),
                    LocaleHelper.getLanguage(this), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            return false;
        }

        return true;
    }

    /**
     * Each lifecycle override reports to the monitoring Callback before calling super.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
