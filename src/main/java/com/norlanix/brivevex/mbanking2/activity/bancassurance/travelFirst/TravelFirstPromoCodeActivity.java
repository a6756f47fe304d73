/*
 * Takes a promo code, checks it with the server, and on success recalculates the travel-first
 * premium and hands the updated banca bean back to the caller. The continue button starts
 * checkPromoCode, which sends the product and category ids from the product detail together with
 * the typed code. A result code of "00" leads on to calculatePremium, while any other code or a
 * server error shows an inline error message instead. calculatePremium stores the code and the
 * premium result on intentResultBeanBanca and finishes with RESULT_OK, carrying the bean under
 * "BANCA_INTENT_RESULT_BEAN". A loading indicator is shown before each request and cancelled in
 * each of the callbacks shown here.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckPromoCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class TravelFirstPromoCodeActivity extends BancaBaseActivity {
    /**
     * Kept as fields because the listeners and the server callbacks use them after setupLayout has
     * returned.
     */
    private GreatMBEditText gtvPromoCode;
    /**
     * Hidden until a check fails; both failure paths make it visible and set the same message.
     */
    private LinearLayout llErrorMessage;
    private GreatMBTextView gtvErrorMessage;
    private GreatMBButtonView govContinue;

    @Override
    protected int innerContentId() {
        return R.layout.activity_home_partner_enter_promo_code;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getResources().getString(R.string.mb2_banca_share_promo_code));

        gtvPromoCode = (GreatMBEditText) findViewById(R.id.gtvPromoCode);
        // Promo codes are limited to 20 characters.
        gtvPromoCode.setMaxLength(20);

        llErrorMessage = (LinearLayout) findViewById(R.id.llErrorMessage);
        gtvErrorMessage = (GreatMBTextView) findViewById(R.id.gtvErrorMessage);

        // Re-evaluates the continue button after every edit.
        gtvPromoCode.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });

        govContinue = (GreatMBButtonView) findViewById(R.id.govContinue);
        govContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPromoCode();
            }
        });

        GreatMBButtonView govCancelClick = (GreatMBButtonView) findViewById(R.id.govCancelClick);
        govCancelClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithRefreshSession();
            }
        });
        // Sets the button's initial colour; the field starts empty, so it begins in the disabled
        // colour.
        checkMandatoryField();
    }

    private void checkPromoCode() {
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        // Both ids come from the product detail held on the shared bean, and the code is taken
        // from the field exactly as typed.
        setupWS.bancaCheckPromoCode(intentResultBeanBanca.getsBancaGetProductDetail().getProductIDBelongTo(), intentResultBeanBanca.getsBancaGetProductDetail().getProductCategoryIDBelongTo(), gtvPromoCode.getText().toString(), new SimpleSoapResult<SBancaCheckPromoCode>(this) {
            // Set once a server error is shown inline, so the default error handling is skipped
            boolean isSkip = false;

            @Override
            public void taskEndResult(SBancaCheckPromoCode result) {
                Loading.cancelLoading();
                // The code matches "00" without regard to case, and only that result proceeds to
                // the premium calculation; any other code keeps the user here with the error
                // shown.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    calculatePremium();
                } else {
                    llErrorMessage.setVisibility(View.VISIBLE);
                    gtvErrorMessage.setText(getResources().getString(R.string.mb2_banca_share_promo_code_error));
                }
            }

            // This returns false until taskEndServerError runs, so only a server error that has
            // already been shown inline asks for the default error handling to be skipped.
            @Override
            public boolean isSkipError() {
                return isSkip;
            }

            @Override
            public void taskEndServerError(SBancaCheckPromoCode result, boolean isEmptyResult) {
                Loading.cancelLoading();
                isSkip = true;
                llErrorMessage.setVisibility(View.VISIBLE);
                gtvErrorMessage.setText(getResources().getString(R.string.mb2_banca_share_promo_code_error));
            }
        });
    }

    private void calculatePremium() {
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        // The whole banca bean is passed to the premium request.
        setupWS.bancaCalculatePremiumTravelFirst(intentResultBeanBanca, new SimpleSoapResult<SBancaCalculatePremiumGeneralInsurance>(this) {
            @Override
            public void taskEndResult(SBancaCalculatePremiumGeneralInsurance result) {
                // The promo code is stored on the bean only once a premium result arrives, so a
                // failed calculation leaves the bean's promo code as it was.
                intentResultBeanBanca.setPromoCode(gtvPromoCode.getText().toString());
                intentResultBeanBanca.setsBancaCalculatePremiumGeneralInsurance(result);
                Loading.cancelLoading();
                Intent i = new Intent();
                // The caller reads the updated bean from this extra after receiving RESULT_OK.
                i.putExtra("BANCA_INTENT_RESULT_BEAN", intentResultBeanBanca);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    /**
     * A null or zero-length text gives the disabled colour; any text of at least one character
     * gives the enabled colour.
     */
    private void checkMandatoryField() {
        if (gtvPromoCode.getText() == null || gtvPromoCode.getText().toString().length() == 0) {
            govContinue.updateEnabledColor(false);
        } else {
            govContinue.updateEnabledColor(true);
        }
    }


    /**
     * Each lifecycle override reports to the Dynatrace Callback first and then calls the
     * superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
