/*
 * Lets the user enter a promo code for a general insurance purchase, checks it with a server call,
 * then requests the premium with that code and hands the updated bean back to the calling screen.
 * A text watcher recolours Continue by whether the field is empty, Continue starts checkPromoCode,
 * and an accepted code leads to calculatePremium, which ends with setResult and finish. Both steps
 * read and write the inherited intentResultBeanBanca, so its general insurance data, and either
 * its renewal record or its product detail, must be filled before this screen opens.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.HomePartnerInsuredPropertyData;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckPromoCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

/**
 * General Insurance Screen - Enter Promo Code
 */

public class HomePartnerPromoCodeActivity extends BancaBaseActivity {
    /**
     * Error row shown after a rejected code or a server error; nothing in this class hides it
     * again, even when the user edits the code.
     */
    private LinearLayout llErrorMessage;

    private GreatMBTextView gtvErrorMessage;

    private GreatMBEditText gtvPromoCode;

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
        // Caps the promo code at 20 characters, so both server calls receive at most 20.
        gtvPromoCode.setMaxLength(20);

        llErrorMessage = (LinearLayout) findViewById(R.id.llErrorMessage);
        gtvErrorMessage = (GreatMBTextView) findViewById(R.id.gtvErrorMessage);

        // The watcher refers to govContinue, which is assigned further down; this works because
        // the watcher only runs on later text changes.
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

        // Sets the initial Continue colour, so it must come after govContinue is found; with an
        // empty field Continue shows as disabled.
        checkMandatoryField();
    }

    /**
     * Shows the loading indicator and sends the typed code with the product ids; each callback
     * cancels the indicator before acting on the result.
     */
    private void checkPromoCode() {
        String productId = "";
        String productCategoryId = "";
        Loading.showLoading(this);

        // A renewal takes both ids from the renewal record; a new purchase takes them from the
        // product detail's BelongTo getters.
        if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
            productCategoryId = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getProductCategoryId();
            productId = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getProductId();

        } else {
            productId = intentResultBeanBanca.getsBancaGetProductDetail().getProductIDBelongTo();
            productCategoryId = intentResultBeanBanca.getsBancaGetProductDetail().getProductCategoryIDBelongTo();

        }

        new SetupWS().bancaCheckPromoCode(productId, productCategoryId, gtvPromoCode.getText().toString(), new SimpleSoapResult<SBancaCheckPromoCode>(this) {
            // isSkipError reports this flag, which starts false and becomes true once
            // taskEndServerError has run.
            boolean isSkip = false;
            @Override
            public void taskEndResult(SBancaCheckPromoCode result) {
                Loading.cancelLoading();
                // Only the code "00", in any letter case, counts as accepted and moves on to the
                // premium call; any other code shows the same error text as a server error.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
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
            public void taskEndServerError(SBancaCheckPromoCode result, boolean errorFlag) {
                Loading.cancelLoading();
                isSkip = true;

                llErrorMessage.setVisibility(View.VISIBLE);
                gtvErrorMessage.setText(getResources().getString(R.string.mb2_banca_share_promo_code_error));
            }
        });
    }

    /**
     * Calculates the premium and returns the result to the calling activity
     */
    protected void calculatePremium() {
        // Sends every address and property field of the insured property data together with the
        // typed promo code; the argument after the promo code is an empty string.
        HomePartnerInsuredPropertyData data = intentResultBeanBanca.getGeneralInsuranceBean().getHomePartnerInsuredPropertyData();
        // Loading is shown again because checkPromoCode cancelled it just before calling this
        // method.
        Loading.showLoading(HomePartnerPromoCodeActivity.this);
        new SetupWS().bancaCalculatePremiumGeneralInsurance(data.getPropertyAddress(), data.getProvince(), data.getContactKabupaten(),
                data.getContactKecamatan(), data.getContactKelurahan(), data.getRt(), data.getRw(), data.getPropertyValue(),
                data.getAssets(), data.getPostalCode(), data.getPackageCode(), gtvPromoCode.getText().toString(), "",
                new SimpleSoapResult<SBancaCalculatePremiumGeneralInsurance>(HomePartnerPromoCodeActivity.this) {
                    @Override
                    public void taskEndResult(SBancaCalculatePremiumGeneralInsurance result) {
                        // Stores the accepted code and the premium result on the shared bean, then
                        // returns that bean under "BANCA_INTENT_RESULT_BEAN" with RESULT_OK before
                        // closing.
                        intentResultBeanBanca.setPromoCode(gtvPromoCode.getText().toString());
                        intentResultBeanBanca.setsBancaCalculatePremiumGeneralInsurance(result);
                        Loading.cancelLoading();
                        Intent in = new Intent();
                        in.putExtra("BANCA_INTENT_RESULT_BEAN", intentResultBeanBanca);
                        setResult(RESULT_OK, in);
                        finish();
                    }
                });
    }

    /**
     * Validate mandatory field here
     */
    private void checkMandatoryField() {
        // Null or zero-length text counts as empty; any character, a space included, gives the
        // enabled colour.
        if (gtvPromoCode.getText() == null || gtvPromoCode.getText().toString().length() == 0) {
            govContinue.updateEnabledColor(false);
        } else {
            govContinue.updateEnabledColor(true);
        }
    }
}
