/*
 * Collects how many units to switch out of the chosen source unit trust, shows the source and
 * target products, and forwards to the transaction confirmation screen. setupData loads the
 * inherited switch bean and an optional source-of-funds account bean. It reads them from the
 * launching intent, or from the saved bundle when one exists. setupLayout then reads the bean's
 * selected products, so the bean has to be filled first. Each edit of the units field stores the
 * value in the bean and recolours Continue. Continue checks that value against the source balance
 * before the next screen is launched with the account bean.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UnitTrustSwitchBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;

import java.io.Serializable;

public class SwitchConfirmInfoActivity extends BaseUTSwitchActivity {

    /**
     * Extra key for the source-of-funds account bean; SwitchConfirmTransactionActivity reads the
     * same constant, so both screens must keep using it.
     */
    public static final String KEY_DATA_SOF_UNIT_TRUST_SWITCH = "key data sof unit trust switch";

    private SListAccountBean sListAccountBean;
    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;
    private GreatMBInputLayout noOfUnits;
    private GreatMBUnitTrustCustomView itemGutcvFrom, itemGutcvTo;

    @Override
    protected int innerContentId() {
        return R.layout.activity_unit_trust_switch_confirm_info;
    }

    @Override
    protected void setupData() {
        // With no saved state the beans come from the launching intent, otherwise from the bundle
        // under the same keys; sListAccountBean may end up null, which the transaction screen
        // handles by using the source product's own account UUID.
        if (savedInstanceState == null) {
            unitTrustSwitchBean = (UnitTrustSwitchBean) getIntent().getSerializableExtra("Unit Trust Switch Result Bean");
            sListAccountBean = (SListAccountBean) getIntent().getSerializableExtra(KEY_DATA_SOF_UNIT_TRUST_SWITCH);
        } else {
            unitTrustSwitchBean = (UnitTrustSwitchBean) savedInstanceState.getSerializable("Unit Trust Switch Result Bean");
            sListAccountBean = (SListAccountBean) savedInstanceState.getSerializable(KEY_DATA_SOF_UNIT_TRUST_SWITCH);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ut_lbl_switch));

        itemGutcvFrom = findViewById(R.id.ItemGutcvFrom);
        itemGutcvTo = findViewById(R.id.ItemGutcvTo);
        noOfUnits = findViewById(R.id.NoOfUnits);
        govCancelClick = findViewById(R.id.govCancelClick);
        gobvContinue = findViewById(R.id.gobvContinue);

        itemGutcvFrom.setMiddleText(unitTrustSwitchBean.getSelectedFrom().getProductName());
        // The source card shows its available balance as the formatted unit balance followed by
        // the units label; the target card gets no amount here because the units are not yet
        // chosen.
        itemGutcvFrom.setAmount(SHFormatter.Amount.format(unitTrustSwitchBean.getSelectedFrom().getUnitBalance(),true) + " " + getString(R.string.mb2_ut_lbl_unitsWithSpace));
        itemGutcvFrom.setRiskProfile(unitTrustSwitchBean.getSelectedFrom().getProductRiskProfile());

        itemGutcvTo.setMiddleText(unitTrustSwitchBean.getSelectedTo().getProductName());
        itemGutcvTo.setRiskProfile(unitTrustSwitchBean.getSelectedTo().getRiskProfile());

        // Commas are stripped before storing, so the bean holds a plain numeric string that both
        // getDouble and the confirmation request later use.
        SHAmountTextChangeListener.get4DecimalListener(noOfUnits.getContentInput(),new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String rawAmount) {
                unitTrustSwitchBean.setNoOfUnits(SHFormatter.Amount.formatRemoveComma(rawAmount));
                // This only recolours Continue; the button stays clickable, so the real gate is
                // isValidLocalChecking.
                checkEmptyField();
            }
        });

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidLocalChecking()) {
                    Intent intent = new Intent(SwitchConfirmInfoActivity.this, SwitchConfirmTransactionActivity.class);
                    // The account bean is passed on so the next screen can pick the account UUID
                    // for its request; a null bean is passed as null.
                    intent.putExtra(KEY_DATA_SOF_UNIT_TRUST_SWITCH, (Serializable) sListAccountBean);
                    nextWithRefreshSession(intent);
                }
            }
        });
        govCancelClick.setOnClickListener(onCancelClick);
    }

    private void checkEmptyField() {
        // Empty means the stored units string is null or zero-length, which happens when the field
        // is cleared.
        if (isEmpty()) {
            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
    }

    private boolean isEmpty() {
        return TextUtils.isEmpty(unitTrustSwitchBean.getNoOfUnits());
    }

    /**
     * Units are compared to the balance as doubles. Because the comparison is strict, switching
     * the whole balance is allowed: 100 against a balance of 100 passes, 100.0001 fails. A zero
     * amount keeps the screen without an alert. When the balance is exceeded an alert is shown
     * and the screen stays.
     */
    private boolean isValidLocalChecking() {

        if (SHUtils.getDouble(unitTrustSwitchBean.getNoOfUnits()) <= 0) {
            return false;
        }

        if (SHUtils.getDouble(unitTrustSwitchBean.getNoOfUnits()) >
                SHUtils.getDouble(unitTrustSwitchBean.getSelectedFrom().getUnitBalance())) {
            SHAlert.showAlertDialog(this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkExceedNoOfUnitsMessage));
            return false;
        }

        return true;
    }
}
