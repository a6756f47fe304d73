/*
 * Asks for the initial deposit of a saving plan and returns it, with a service-computed
 * installment calculation, to the activity that started this one. setupLayout derives the allowed
 * range from the cached target amount and the min and max first-deposit percentages, shows the
 * minimum in the description, and prefills any cached initial amount. On Continue, validation
 * checks the typed value against that range. The installment calculator service is then called
 * with the value, target amount and tenor, and its result comes back through setResult before this
 * activity finishes.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaInstallmentCal;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.math.BigDecimal;

public class OASavingPlanInputValueActivity extends BaseOASavingPlanActivity {

    private GreatMBEditText gmetValue;
    private GreatMBButtonView gobvContinue;
    private GreatMBTopText gttTopText;

    /**
     * Allowed deposit range, computed in setupLayout; it stays 0 until then.
     */
    private double minAmount = 0;
    private double maxAmount = 0;

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_saving_plan_input_value;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_oa_lbl_initialSDeposit));
        setTopbarWhite();
        gttTopText = findViewById(R.id.gttTopText);
        gmetValue = findViewById(R.id.gmetValue);
        gobvContinue = findViewById(R.id.gobvContinue);

        // Runs before the listener is attached and the field is filled, so the button starts
        // disabled while the field is empty.
        checkEmptyField();

        // With a target of 10,000,000, a min percentage of 10 gives 1,000,000, and a max
        // percentage of 50 gives 5,000,000 on the next line. Both bounds are inclusive in
        // validation.
        minAmount = SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount()) * (SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getMinPercentageFirstDeposit()) / 100);
        maxAmount = SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount()) * SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getMaxPercentageFirstDeposit()) / 100;

        // new BigDecimal(minAmount).toPlainString() avoids the scientific form Double.toString
        // gives large values, such as 1.0E7.
        gttTopText.setText(getString(R.string.mb2_oa_lbl_takaInitialDepositDesc, SHFormatter.Amount.format(new BigDecimal(minAmount).toPlainString())));
        gmetValue.setHint(getString(R.string.mb2_oa_hint_enterAmount));
        SHAmountTextChangeListener.get2DecimalCustomLimitListener(gmetValue, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String constantAmount) {
                // The currency label appears once any amount is typed, and the hint returns only
                // when the text is empty.
                if (!TextUtils.isEmpty(constantAmount)) {
                    gmetValue.setHint("");
                    findViewById(R.id.gtvCcy).setVisibility(View.VISIBLE);
                } else {
                    gmetValue.setHint(getString(R.string.mb2_oa_hint_enterAmount));
                }
                checkEmptyField();
            }
        }, 15);

        // Prefills a previously chosen initial amount from the cache.
        gmetValue.setText(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getInitialAmount());

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validation()) {

                    Loading.showLoading(OASavingPlanInputValueActivity.this);
                    // Commas are removed before parsing. The value is final so the callback can
                    // put it in the result.
                    final double initialAmount = SHUtils.getDouble(SHFormatter.Amount.formatRemoveComma(gmetValue.getText().toString()));

                    // stripTrailingZeros with toPlainString turns 1500000.0 into "1500000" rather
                    // than "1500000.0" or "1.5E+6".
                    new SetupWS().onaTakaInstallmentCalculator(BigDecimal.valueOf(initialAmount).stripTrailingZeros().toPlainString(), oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount(), oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTenor(), true,
                            new SimpleSoapResult<STakaInstallmentCal>(OASavingPlanInputValueActivity.this) {

                                @Override
                                public void taskEndResult(STakaInstallmentCal result) {
                                    Loading.cancelLoading();

                                    // An Intent with no target only carries data back. The keys
                                    // come from OASavingPlanInterestRateActivity, which reads
                                    // them.
                                    Intent intent = new Intent();
                                    intent.putExtra(OASavingPlanInterestRateActivity.KEY_INPUT_VALUE, BigDecimal.valueOf(initialAmount).stripTrailingZeros().toPlainString());
                                    intent.putExtra(OASavingPlanInterestRateActivity.KEY_INSTALLMENT_CAL, result);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();

                                }
                            });
                }
            }
        });

        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);
    }

    @Override
    public boolean clickOutSideClearFocus() {
        return true;
    }

    /**
     * Only the raw text is checked; the range is left to validation.
     */
    private boolean isEmpty() {
        return TextUtils.isEmpty(gmetValue.getText().toString());
    }

    /**
     * Rejects values outside [minAmount, maxAmount]. The lower bound is checked first, and each
     * failure shows one error dialog.
     */
    private boolean validation() {
        if (SHUtils.getDouble(gmetValue.getText().toString()) < minAmount) {

            SHAlert.showErrorDialog(OASavingPlanInputValueActivity.this, getString(R.string.mb2_oa_lbl_takaMinInitalDeposit));
            return false;
        }

        if (SHUtils.getDouble(gmetValue.getText().toString()) > maxAmount) {

            SHAlert.showErrorDialog(OASavingPlanInputValueActivity.this, getString(R.string.mb2_oa_lbl_takaMaxInitalDeposit));
            return false;
        }

        return true;
    }

    /**
     * Enables the button look for any non-empty text; amounts out of range are caught later by
     * validation.
     */
    private void checkEmptyField() {

        if (isEmpty()) {
            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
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
