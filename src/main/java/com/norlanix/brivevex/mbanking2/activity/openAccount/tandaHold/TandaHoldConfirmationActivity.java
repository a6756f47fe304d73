/*
 * Displays a summary of the Tanda Hold application read entirely from tandaHoldResultBean,
 * covering the source account, the hold amount, the tenor, the promo code, the cashback and the
 * cancellation penalty. setupLayout expects the earlier screens to have set the source account and
 * the chosen product on that bean, because it dereferences them without checks. Continue requests
 * the terms and conditions through SetupWS and opens the terms screen with the result, while
 * Cancel uses the inherited onCancelClick.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTnC;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class TandaHoldConfirmationActivity extends BaseTandaHoldActivity {

    /**
     * Intent extra key under which the SOnaTnC result is handed to TandaHoldTncActivity.
     */
    public static final String KEY_DATA_TANDA_HOLD_TERM_AND_CONDITION = "KEY_DATA_TANDA_HOLD_TERM_AND_CONDITION";


    private GreatMBAccountCustomView gacvSOF;
    private GreatMBTextView3T gtv3TProgramType;
    private GreatMBTextView3T gtv3THoldAmount;
    private GreatMBTextView3T gtv3TTenure;
    private GreatMBTextView3T gtv3TPromoCode;
    private GreatMBTextView3T gtv3TCashBackRewards;
    private GreatMBTextView3T gtv3TCancelationPenaltyFee;

    private GreatMBButtonView gbvContinue;
    private GreatMBButtonView gbvCancel;


    @Override
    protected int innerContentId() {
        return R.layout.activity_tanda_hold_confirmation;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The screen keeps no state of its own, which is why nothing is added here and setupData
        // is empty. Everything it shows is read from tandaHoldResultBean.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_tandaHold_confirm));

        gacvSOF = findViewById(R.id.gacvSOF);
        gacvSOF.setMiddleText(tandaHoldResultBean.getsTandaHoldListAccount().getProductName());
        gacvSOF.setBottomText(tandaHoldResultBean.getsTandaHoldListAccount().getAccountNumber());
        // The balance puts a space between the currency code and the amount, while the amounts
        // below are joined with no separator.
        gacvSOF.setAmount(tandaHoldResultBean.getsTandaHoldListAccount().getCurrencyCode() + " " + SHFormatter.Amount.format(tandaHoldResultBean.getsTandaHoldListAccount().getAvailableBalance()));


        gtv3TProgramType = findViewById(R.id.gtv3TProgramType);
        gtv3THoldAmount = findViewById(R.id.gtv3THoldAmount);
        gtv3TTenure = findViewById(R.id.gtv3TTenure);
        gtv3TPromoCode = findViewById(R.id.gtv3TPromoCode);
        gtv3TCashBackRewards = findViewById(R.id.gtv3TCashBackRewards);
        gtv3TCancelationPenaltyFee = findViewById(R.id.gtv3TCancelationPenaltyFee);

        gtv3TProgramType.setTopText(getString(R.string.mb2_oa_lbl_tandaHold_confirm_programType));
        // The program type is a fixed literal rather than a string resource, so it is not
        // localised.
        gtv3TProgramType.setMiddleText("Tanda Hold");

        gtv3THoldAmount.setTopText(getString(R.string.mb2_oa_lbl_tandaHold_confirm_holdAmount));
        gtv3THoldAmount.setMiddleText(tandaHoldResultBean.getCcyCode() + SHFormatter.Amount.format(tandaHoldResultBean.getHoldAmount()));

        gtv3TTenure.setTopText(getString(R.string.mb2_oa_lbl_tandaHold_confirm_tenure));
        // Same rule as on the package screen, where only a tenor of "1" takes the singular label.
        if(tandaHoldResultBean.getTenor().equalsIgnoreCase("1")) {
            gtv3TTenure.setMiddleText(tandaHoldResultBean.getTenor() + " " + getString(R.string.mb2_oa_lbl_tandaHold_confirm_month));
        } else {
            gtv3TTenure.setMiddleText(tandaHoldResultBean.getTenor() + " " + getString(R.string.mb2_oa_lbl_tandaHold_confirm_months));
        }

        gtv3TPromoCode.setTopText(getString(R.string.mb2_oa_lbl_tandaHold_confirm_promoCode));
        // The promo code is shown as typed on the package screen, and it comes from the input even
        // when the promo module hid that input.
        gtv3TPromoCode.setMiddleText(tandaHoldResultBean.getPromoCode());

        gtv3TCashBackRewards.setTopText(getString(R.string.mb2_oa_lbl_tandaHold_confirm_cashBackReward));
        gtv3TCashBackRewards.setMiddleText(tandaHoldResultBean.getCcyCode() + SHFormatter.Amount.format(tandaHoldResultBean.getCashbackValue()));

        gtv3TCancelationPenaltyFee.setTopText(getString(R.string.mb2_oa_lbl_tandaHold_confirm_cancelationPenaltyFee));
        gtv3TCancelationPenaltyFee.setMiddleText(tandaHoldResultBean.getCcyCode() + SHFormatter.Amount.format(tandaHoldResultBean.getPenalty()));

        gbvContinue = findViewById(R.id.gbvContinue);
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is shown before the request and is cancelled inside
                // taskEndResult before the next screen opens.
                Loading.showLoading(TandaHoldConfirmationActivity.this);
                new SetupWS().onTandaHoldTnc(false, new SimpleSoapResult<SOnaTnC>(TandaHoldConfirmationActivity.this) {
                    @Override
                    public void taskEndResult(SOnaTnC sResult) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(TandaHoldConfirmationActivity.this, TandaHoldTncActivity.class);
                        intent.putExtra(KEY_DATA_TANDA_HOLD_TERM_AND_CONDITION, sResult);
                        // This uses a plain startActivity, while the package screen moves forward
                        // through nextWithRefreshSession.
                        TandaHoldConfirmationActivity.this.startActivity(intent);
                    }
                });
            }
        });

        gbvCancel = findViewById(R.id.gbvCancel);
        gbvCancel.setOnClickListener(onCancelClick);
    }



}
