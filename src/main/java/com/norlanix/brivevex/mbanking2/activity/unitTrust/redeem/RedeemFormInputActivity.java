/*
 * Collects how many units of one unit trust holding to redeem, using the inherited
 * utRedeemResultBeanBase as both input and output. It shows the holding's name, optional maturity
 * limit, risk profile and unit balance. Every edit of the unit field is written back into that
 * bean, and an estimated value is recomputed from the fund's NAV. Continue checks the entered
 * units against the balance before moving on to RedeemCartActivity. The back button picks one of
 * three exits depending on how the screen was reached.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTRedeemResultBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;

public class RedeemFormInputActivity extends BaseUTRedeemActivity {

    private GreatMBUnitTrustCustomView itemGutcvFrom;
    private GreatMBButtonView govCancelClick;
    private GreatMBButtonView gobvContinue;
    private GreatMBInputLayout gilInputUnit;
    private GreatMBTextView gtvNavValue;
    private String date;

    /**
     * Read from the launching intent and kept across recreation under the same literal key. When
     * true, back goes through quitAlertDialog instead of the normal back paths.
     */
    private boolean isFromAccountView;

    @Override
    protected int innerContentId() {
        return R.layout.activity_redeem_form_input;
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            isFromAccountView = getIntent().getBooleanExtra("key is from account view", false);

        } else {
            isFromAccountView = savedInstanceState.getBoolean("key is from account view");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("key is from account view", isFromAccountView);
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three exits. A screen opened from the account view goes through quitAlertDialog,
                // targeting investment detail or share detail by the inherited
                // isFromInvestmentDetail flag. A first-time-create bean that came in as a second
                // entry uses goBack. Everything else uses backWithRefreshSession.
                if (isFromAccountView) {
                    quitAlertDialog(
                            RedeemFormInputActivity.this,
                            true,
                            isFromInvestmentDetail ? FROM_LEVEL4_INVESTMENT_DETAIL : FROM_LEVEL3_SHARE_DETAIL
                    );
                } else if (utRedeemResultBeanBase.getResultBeanMode().equals(UTRedeemResultBean.ResultBeanMode.FIRST_TIME_CREATE) && utRedeemResultBeanBase.isFromSecondEntry()) {
                    goBack();
                } else {
                    backWithRefreshSession();
                }
            }
        });
        setTopbarWhite();

        showTitle(getString(R.string.mb2_ut_lbl_redeem));

        itemGutcvFrom = findViewById(R.id.ItemGutcvFrom);
        gilInputUnit = findViewById(R.id.gilInputUnit);
        govCancelClick = findViewById(R.id.govCancelClick);
        gobvContinue = findViewById(R.id.gobvContinue);
        gtvNavValue = findViewById(R.id.gtvNavValue);


        itemGutcvFrom.setMiddleText(utRedeemResultBeanBase.getProductName());

        // The redeem-until line appears only when a maturity date exists. The local date here
        // shadows the field and is used only for this label.
        if (!TextUtils.isEmpty(utRedeemResultBeanBase.getsListUnitTrust().getMaturityDate())) {
            String date = SHDateTime.Formatter.fromValueToValue(utRedeemResultBeanBase.getsListUnitTrust().getMaturityDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy");
            itemGutcvFrom.setBottomText(getString(R.string.mb2_ut_lbl_redeem_until, date));
        }
        itemGutcvFrom.setRiskProfile(utRedeemResultBeanBase.getProductRiskProfile());
        itemGutcvFrom.setAmount(SHFormatter.Amount.format(utRedeemResultBeanBase.getUnit(), true) + " " + getString(R.string.mb2_ut_lbl_unitsWithSpace));
        // The NAV date field must be set before the first updateNavValue call below, since every
        // NAV text reuses it.
        date = SHDateTime.Formatter.fromValueToValue(utRedeemResultBeanBase.getsListUnitTrust().getNavDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy");

        // A unit amount already on the bean is put back into the field. The amount listener is
        // attached further down, so the NAV text and button state are computed here directly.
        if (!TextUtils.isEmpty(utRedeemResultBeanBase.getUserInputUnit())) {
            gilInputUnit.getContentInput().setText(utRedeemResultBeanBase.getUserInputUnit());
        }
        updateNavValue(calNavValue(utRedeemResultBeanBase.getUserInputUnit()));
        checkEmptyField();

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares entered units with the holding balance as doubles. For example, 150
                // against 100.5 shows the exceeded alert and stays on this screen. The entered
                // value must parse, so an empty field throws here.
                if (Double.valueOf(utRedeemResultBeanBase.getUserInputUnit()) > Double.valueOf(utRedeemResultBeanBase.getUnit())) {
                    SHAlert.showAlertDialog(RedeemFormInputActivity.this, getString(R.string.error), getString(R.string.mb2_ut_lbl_redeemUnitExceeded));
                } else {
                    Intent intent = new Intent(RedeemFormInputActivity.this, RedeemCartActivity.class);
                    // With CLEAR_TOP and SINGLE_TOP, an existing cart screen in the task has
                    // everything above it removed and receives this intent, instead of a new copy
                    // being started.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    nextWithRefreshSession(intent);
                }
            }
        });

        govCancelClick.setOnClickListener(onCancelClick);
        // Each change stores the comma-free value on the shared bean, so later steps reading it
        // see the latest input. It then refreshes the NAV estimate and the button colour.
        SHAmountTextChangeListener.get4DecimalListener(gilInputUnit.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String major) {
                utRedeemResultBeanBase.setUserInputUnit(SHFormatter.Amount.formatRemoveComma(major));
                updateNavValue(calNavValue(SHFormatter.Amount.formatRemoveComma(major)));
                checkEmptyField();
            }
        });

    }

    /**
     * Units times NAV as doubles. For example, 10.5 units at a NAV of 1200 give "12600.0" before
     * formatting. Empty or null input gives "0".
     */
    private String calNavValue(String unit) {
        if (TextUtils.isEmpty(unit)) {
            return "0";
        } else {
            Double inputUnitValue = Double.valueOf(unit);
            Double NavValue = Double.valueOf(utRedeemResultBeanBase.getsListUnitTrust().getNav());
            return String.valueOf(Double.valueOf(inputUnitValue * NavValue));
        }
    }

    private void updateNavValue(String unit) {
        gtvNavValue.setTypeface("TheSans-B4SemiLight.otf");
        gtvNavValue.setText(getString(R.string.mb2_ut_lbl_calNavValue, utRedeemResultBeanBase.getsListUnitTrust().getProductCurrency(), SHFormatter.Amount.format(unit), date));
    }


    /**
     * Only the button colour changes here, driven by whether the bean holds any input unit.
     */
    private void checkEmptyField() {
        if (isEmpty()) {
            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a bean with no input yet counts as empty.
     */
    private boolean isEmpty() {
        if (!TextUtils.isEmpty(utRedeemResultBeanBase.getUserInputUnit())) {
            return false;
        } else {
            return true;
        }
    }

    /*==============================================================================================
    // Dynatrace/Lifecycle
    ==============================================================================================*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lifecycle overrides report to the Dynatrace Callback before the superclass runs.
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
