/*
 * Lets the user enter a promo code for a non-unit-link product, checks it with a web service and,
 * if it is accepted, recalculates the premium with that code. checkPromoCode sends the product and
 * category IDs from the product detail together with the typed code. An error code of 00 chains
 * into calculatePremium; any other code shows an inline error row. calculatePremium saves the
 * premium result and the code on intentResultBeanBanca and returns the whole bean to the calling
 * screen with RESULT_OK.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumNonUnitLink;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckPromoCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class BuyNonUnitLinkPromoCodeActivity extends BancaBaseActivity {

    /**
     * Code entry field. Its text is read again in each of the two web calls and stored once the
     * premium is recalculated.
     */
    private GreatMBEditText gtvPromoCode;
    /**
     * Error row that is made visible on a rejected code or a server error.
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
        gtvPromoCode.setMaxLength(20);

        llErrorMessage = (LinearLayout) findViewById(R.id.llErrorMessage);
        gtvErrorMessage = (GreatMBTextView) findViewById(R.id.gtvErrorMessage);

        // Every edit sets the continue colour again through checkMandatoryField.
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
                // Cancel leaves through backWithRefreshSession, not through setResult, so no
                // updated bean is passed back.
                backWithRefreshSession();
            }
        });

        // Called once at setup so the button starts in the colour that matches the field's initial
        // content.
        checkMandatoryField();
    }

    /**
     * Shows loading and sends the product ID, the category ID and the typed code. The callback
     * either continues to the premium calculation or shows the shared promo-code error.
     */
    private void checkPromoCode() {
        Loading.showLoading(BuyNonUnitLinkPromoCodeActivity.this);
        SetupWS setupWS = new SetupWS();

        setupWS.bancaCheckPromoCode(intentResultBeanBanca.getsBancaGetProductDetail().getProductIDBelongTo(),
                intentResultBeanBanca.getsBancaGetProductDetail().getProductCategoryIDBelongTo(),
                gtvPromoCode.getText().toString(), new SimpleSoapResult<SBancaCheckPromoCode>(BuyNonUnitLinkPromoCodeActivity.this) {

                    // Starts false and becomes true once taskEndServerError runs; isSkipError
                    // returns it to the base result class.
                    boolean isSkip = false;

                    @Override
                    public void taskEndResult(SBancaCheckPromoCode sBancaCheckPromoCode) {
                        // Only error code 00, in either letter case, counts as accepted. Loading
                        // stays up on this path because calculatePremium shows it again for the
                        // next call.
                        if (sBancaCheckPromoCode.getErrorCode().equalsIgnoreCase("00")) {
                            calculatePremium();
                        } else {
                            llErrorMessage.setVisibility(View.VISIBLE);
                            gtvErrorMessage.setText(getResources().getString(R.string.mb2_banca_share_promo_code_error));
                        }
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkip;
                    }

                    @Override
                    public void taskEndServerError(SBancaCheckPromoCode result, boolean isHaveResult) {
                        // On a server error, loading is cancelled, the skip flag is set and the
                        // same inline promo-code message is shown.
                        Loading.cancelLoading();
                        isSkip = true;
                        llErrorMessage.setVisibility(View.VISIBLE);
                        gtvErrorMessage.setText(getResources().getString(R.string.mb2_banca_share_promo_code_error));
                    }
                });
    }

    /**
     * Recalculates the premium from the sum insured and payment-term key stored earlier in the
     * insured input data, adding the typed promo code.
     */
    public void calculatePremium() {

        Loading.showLoading(BuyNonUnitLinkPromoCodeActivity.this);

        SetupWS setupWS = new SetupWS();

        setupWS.bancaCalculatePremiumNonUnitLink(
                intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData().getSumInsured(),
                intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData().getPaymentTerms().getKey(),
                gtvPromoCode.getText().toString(),
                new SimpleSoapResult<SBancaCalculatePremiumNonUnitLink>(BuyNonUnitLinkPromoCodeActivity.this) {
                    @Override
                    public void taskEndResult(SBancaCalculatePremiumNonUnitLink result) {
                        // The result and the code are written onto the bean before it is put into
                        // the result intent, so the calling screen receives both.
                        intentResultBeanBanca.getNonUnitLinkBean().setsBancaCalculatePremiumNonUnitLink(result);
                        intentResultBeanBanca.setPromoCode(gtvPromoCode.getText().toString());

                        Loading.cancelLoading();

                        Intent intent = new Intent();
                        intent.putExtra("BANCA_INTENT_RESULT_BEAN", intentResultBeanBanca);

                        // Returns RESULT_OK with the updated bean under BANCA_INTENT_RESULT_BEAN,
                        // then closes this screen.
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });

    }

    /**
     * Null or zero-length text sets the disabled colour. Any character, even a single space, gives
     * a length of one and sets the enabled colour.
     */
    private void checkMandatoryField() {
        if (gtvPromoCode.getText() != null && gtvPromoCode.getText().toString().length() != 0) {
            govContinue.updateEnabledColor(true);
        } else {
            govContinue.updateEnabledColor(false);
        }
    }

    /**
     * Each lifecycle override reports the event to the monitoring Callback hook before delegating
     * to the superclass.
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
