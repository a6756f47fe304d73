/*
 * Shows the interest rate and monthly amount of a saving plan and sends the user on to the step
 * that pays for it. setupData takes the last installment calculation from the intent; setupLayout
 * fills the screen from the products cached in the inherited result bean. The "fix" or other
 * option chosen there selects which amounts and texts appear. The input-value screen returns a new
 * calculation through onActivityResult, which refreshes the same fields. Continue computes the
 * amount needed, picks a source account by how many cached accounts exist, and may fetch
 * free-insurance redeem accounts before the additional-info step.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaProd;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.SOnaTakaStepRedeemAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaInstallmentCal;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class OASavingPlanInterestRateActivity extends BaseOASavingPlanActivity{
    /**
     * Request code given to the input-value screen; onActivityResult ignores any other code.
     */
    private final static int KEY_INPUT_REQUEST_CODE = 1001;
    /**
     * Extra key under which the input-value screen returns the typed initial amount as a string.
     */
    protected static String KEY_INPUT_VALUE = "key_input_value";
    /**
     * Extra key for a serialized STakaInstallmentCal, read both from the starting intent and from
     * the input-value result.
     */
    protected static String KEY_INSTALLMENT_CAL = "key_installment_cal";
    private GreatMBTextView gtvBottomDesc;
    private GreatMBTopText gttChooseSOF;
    private GreatMBButtonView gobvDynamicButton;
    private GreatMBTextView gtvDynamicHeader;
    private GreatMBTextView gtvDynamicDesc;
    private LinearLayout llDynamicBottomDescContainer;
    private LinearLayout llDynamicContainer;
    private LinearLayout llDynamicChildContainer;
    /**
     * Latest installment calculation, replaced in onActivityResult; the continue path hands it to
     * nextPage unless a fresh calculation is fetched.
     */
    private STakaInstallmentCal sTakaInstallmentCal;

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_saving_plan_interest_rate;
    }

    @Override
    protected void setupData() {
        if (getIntent() != null) {
            // The cast result is null if the extra is absent, so later uses assume the caller
            // always supplies it.
            sTakaInstallmentCal = (STakaInstallmentCal) getIntent().getSerializableExtra(KEY_INSTALLMENT_CAL);
        } else {
            sTakaInstallmentCal = new STakaInstallmentCal();
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        gttChooseSOF = (GreatMBTopText) findViewById(R.id.gttChooseSOF);
        llDynamicBottomDescContainer = (LinearLayout) findViewById(R.id.llDynamicBottomDescContainer);
        llDynamicContainer = (LinearLayout) findViewById(R.id.llDynamicContainer);
        llDynamicChildContainer = (LinearLayout) findViewById(R.id.llDynamicChildContainer);
        gtvBottomDesc = (GreatMBTextView) findViewById(R.id.gtvBottomDesc);
        gtvDynamicHeader = (GreatMBTextView) findViewById(R.id.gtvDynamicHeader);
        gtvDynamicDesc = (GreatMBTextView) findViewById(R.id.gtvDynamicDesc);
        gobvDynamicButton = (GreatMBButtonView) findViewById(R.id.gobvDynamicButton);
        // The dynamic button and the edit icon both open the same input screen for a result.
        gobvDynamicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToInputValueActivity();
            }
        });
        findViewById(R.id.ivEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToInputValueActivity();
            }
        });
        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With two cached products, continue first recalculates with an initial amount of
                // "0" and the cached target amount and tenor, then stores the returned products
                // and resets the cached initial amount to "0" so nextPage sees one consistent set.
                if(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().size()==2){
                    Loading.showLoading(OASavingPlanInterestRateActivity.this);
                    new SetupWS().onaTakaInstallmentCalculator("0", oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount(), oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTenor(), true, new SimpleSoapResult<STakaInstallmentCal>(OASavingPlanInterestRateActivity.this) {
                        @Override
                        public void taskEndResult(STakaInstallmentCal data) {
                            // The loading dialog is closed before state changes so it does not
                            // stay up when nextPage opens another screen.
                            Loading.cancelLoading();
                            oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setListCachedTakaProduct(data.getListTakaProd());
                            oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setInitialAmount("0");
                            nextPage(data);
                        }
                    });
                }else {
                    // Otherwise the calculation already shown (from the intent or the input
                    // screen) decides the needed amount.
                    nextPage(sTakaInstallmentCal);
                }
            }
        });
        // Cancelling uses the handler supplied by the base activity.
        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

        // Only lists of one or two products change the amounts shown; any other size leaves the
        // layout's default texts.
        ArrayList<STakaProd> listCachedTakaProduct = oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct();
        if(listCachedTakaProduct.size()==1){
            STakaProd takaProd = listCachedTakaProduct.get(0);
            // The bottom description is hidden unless the single product has the fixed-rate flag.
            if(!takaProd.isBungaPasti()) {
                llDynamicBottomDescContainer.setVisibility(View.GONE);
            }
            // The selected option's key, compared ignoring case with "fix", decides whether the
            // target amount or the installment amount is shown as the monthly figure.
            if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
                refreshUi(takaProd.getTaxPercent(), takaProd.getInterestRate(), takaProd.getTargetAmount());
            } else {
                refreshUi(takaProd.getTaxPercent(), takaProd.getInterestRate(), takaProd.getInstallmentAmount());
            }
        }else if(listCachedTakaProduct.size()==2){
            String pastiRate = "";
            String tarRate = "";
            String tarAmt="";
            // The rate of the flagged product is kept apart from the rate and installment of the
            // unflagged one; if both share a flag, the later item in the list wins.
            for (STakaProd item : listCachedTakaProduct) {
                if (!item.isBungaPasti()) {
                    tarRate = item.getInterestRate();
                    tarAmt = item.getInstallmentAmount();
                }else {
                    pastiRate = item.getInterestRate();
                }
            }
            if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
                // In the "fix" case the amount comes from the first product of the stored
                // calculation, not from the cached list.
                refreshUi(pastiRate, tarRate, sTakaInstallmentCal.getListTakaProd().get(0).getTargetAmount());
            } else {
                // The flagged product's rate goes in as the first argument, which refreshUi shows
                // with a percent sign in the bottom description.
                refreshUi(pastiRate, tarRate, tarAmt);
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    private void refreshUi(String taxPercent, String interestRate, String amount){
        gobvDynamicButton.setText(getString(R.string.mb2_oa_lbl_initialDepositBtn));

        gtvBottomDesc.setText(getString(R.string.mb2_oa_lbl_savingPlanChangeRateInitialDesc, taxPercent+"%"));
        gtvDynamicHeader.setText(getString(R.string.mb2_oa_lbl_initialSDeposit));
        GreatMBTextView gtvInterestRate = findViewById(R.id.gtvInterestRate);
        // interestRate must parse as a number; Double.parseDouble throws on null or non-numeric
        // text.
        gtvInterestRate.setText(SHFormatter.Amount.format(Double.parseDouble(interestRate)) + "%");
        GreatMBTextView gtvMonthlyPaymentAmt = findViewById(R.id.gtvMonthlyPaymentAmt);
        gtvMonthlyPaymentAmt.setText(getAmountWithCcy(amount));
        oaSavingPlanResultBean.setMonthlyPayment(amount);
        oaSavingPlanResultBean.setInterestRate(interestRate);

        // Tenor in months for the description
        int tenor = 12;
        if(oaSavingPlanResultBean.isBungaPasti()) {
            if(!TextUtils.isEmpty(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTenor())) {
                // The cast applies before the multiplication, so a tenor read as 2.0 gives 24
                // while one read as 1.5 is truncated to 1 and gives 12.
                tenor = (int) SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTenor()) * 12;
            }
        }


        // The "fix" option shows three fixed description lines and hides the bottom description;
        // the tenor computed above is used only in the other branch.
        if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")){
            showTitle(getString(R.string.mb2_ao_lbl_takaFixInstallmentCap));
            gttChooseSOF.setText(getString(R.string.mb2_banking_taka_savingPlanInterestRateDesc));
            findViewById(R.id.text2).setVisibility(View.VISIBLE);
            GreatMBTextView gmtText1 = findViewById(R.id.text1);
            GreatMBTextView gmtText2 = findViewById(R.id.text2);
            GreatMBTextView gmtText3 = findViewById(R.id.text3);

            gmtText1.setText(getString(R.string.mb2_banking_taka_savingPlanInterestRateDesc2));
            gmtText2.setText(getString(R.string.mb2_banking_taka_savingPlanInterestRateDesc3));
            gmtText3.setText(getString(R.string.mb2_banking_taka_savingPlanInterestRateDesc4));

            llDynamicBottomDescContainer.setVisibility(View.GONE);
        }else {
            showTitle(getString(R.string.mb2_ao_lbl_takaCap));
            // The month count is turned into a string by concatenating it with an empty string.
            gttChooseSOF.setText(getString(R.string.mb2_oa_lbl_savingPlanInterestRateDesc, "" +tenor));
        }
    }

    /**
     * Computes the balance the source account must hold, then routes by the number of cached
     * accounts: none opens the no-saving-account screen, one is checked here directly, more opens
     * account choice.
     */
    private void nextPage(STakaInstallmentCal data) {
        if(data != null) {
            // The needed amount is the installment plus the initial deposit of the first product,
            // e.g. 500000 and 100000 give 600000; data with an empty product list would make
            // get(0) throw.
            oaSavingPlanResultBean.setSufficientAmount(SHUtils.getDouble(data.getListTakaProd().get(0).getInstallmentAmount()) + SHUtils.getDouble(data.getListTakaProd().get(0).getInitialAmount()));
        } else {
            // Without a calculation, the monthly payment saved by refreshUi plus the cached
            // initial amount is used instead.
            oaSavingPlanResultBean.setSufficientAmount(SHUtils.getDouble(oaSavingPlanResultBean.getMonthlyPayment()) + SHUtils.getDouble(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getInitialAmount()));
        }
        if(oaSavingPlanResultBean.getOaSavingPlanCacheData().getListAccount().size()==0) {
            Intent intent = new Intent(OASavingPlanInterestRateActivity.this, OASavingPlanNoSavingAccActivity.class);
            nextWithRefreshSession(intent);
        } else if(oaSavingPlanResultBean.getOaSavingPlanCacheData().getListAccount().size()==1) {
            STakaListAccount data2 = oaSavingPlanResultBean.getOaSavingPlanCacheData().getListAccount().get(0);
            // With one account there is nothing to choose: a short balance shows an error,
            // otherwise that account is stored as the source before the insurance check.
            if (isInsufficientBalance(oaSavingPlanResultBean.getSufficientAmount(), data2.getAvailableBalance())) {
                showErrorDialog();
            } else {
                oaSavingPlanResultBean.setAccountId(data2.getAccountId());
                oaSavingPlanResultBean.setTakaListAccount(data2);
                checkFreeInsuranceFlag();
            }
        } else {
            Intent intent = new Intent(OASavingPlanInterestRateActivity.this, OASavingPlanChooseSOFActivity.class);
            nextWithRefreshSession(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results leave the screen unchanged.
        if (requestCode == KEY_INPUT_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                sTakaInstallmentCal = (STakaInstallmentCal) data.getSerializableExtra(KEY_INSTALLMENT_CAL);
                // The returned products replace the cached list, so a later continue sees the new
                // list size and amounts.
                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setListCachedTakaProduct(sTakaInstallmentCal.getListTakaProd());
                String inputValue = data.getStringExtra(KEY_INPUT_VALUE);
                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setInitialAmount(inputValue);
                gtvDynamicDesc.setText(getAmountWithCcy(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getInitialAmount()));
                // After an initial amount is entered, the bottom description is hidden and the
                // dynamic container showing the amount is made visible.
                refreshField();
                // An empty product list keeps the previous figures, since refreshUi would need the
                // first product.
                if(sTakaInstallmentCal.getListTakaProd().size()>0) {
                    if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
                        refreshUi(sTakaInstallmentCal.getListTakaProd().get(0).getTaxPercent(), sTakaInstallmentCal.getListTakaProd().get(0).getInterestRate(), sTakaInstallmentCal.getListTakaProd().get(0).getTargetAmount());
                    } else {
                        refreshUi(sTakaInstallmentCal.getListTakaProd().get(0).getTaxPercent(), sTakaInstallmentCal.getListTakaProd().get(0).getInterestRate(), sTakaInstallmentCal.getListTakaProd().get(0).getInstallmentAmount());
                    }
                }
            }
        }
    }

    private void goToInputValueActivity() {
        Intent intent = new Intent(OASavingPlanInterestRateActivity.this, OASavingPlanInputValueActivity.class);
        // Waits for a result under KEY_INPUT_REQUEST_CODE so onActivityResult can pick up the new
        // amount and calculation.
        nextWithRefreshSessionWithResult(intent, KEY_INPUT_REQUEST_CODE);
    }

    private void refreshField() {
        llDynamicBottomDescContainer.setVisibility(View.GONE);
        llDynamicContainer.setVisibility(View.VISIBLE);
    }


    // Free Insurance
    public void checkFreeInsuranceFlag(){
        // The module checked depends on the selected option: the fix screen for "fix", the target
        // screen for any other key.
        BaseTopbarActivity.ModuleEnum module = BaseTopbarActivity.ModuleEnum.TAKA_FREE_INSURANCE_REDEEM_ACCOUNT_SCREEN_FIX;
        if(!oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")){
            module = BaseTopbarActivity.ModuleEnum.TAKA_FREE_INSURANCE_REDEEM_ACCOUNT_SCREEN_TARGET;
        }
        // When the module is allowed, the redeem account list is fetched and stored in the result
        // bean before navigating; when it is not, the flow goes straight to additional info.
        if(isAllowModule(module, false)) {
            Loading.showLoading(OASavingPlanInterestRateActivity.this);
            new SetupWS().onaTakaStepRedeemAccountList(new SimpleSoapResult<SOnaTakaStepRedeemAccountList >(OASavingPlanInterestRateActivity.this) {
                @Override
                public void taskEndResult(SOnaTakaStepRedeemAccountList data1) {
                    Loading.cancelLoading();
                    oaSavingPlanResultBean.setsOnaTakaStepRedeemAccountList(data1);
                    // A single redeem account needs no choice and goes to additional info; zero or
                    // several open the account chooser, started with plain startActivity rather
                    // than the session-refreshing helper.
                    if(oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().getListAccount().size()==1){
                        Intent intent = new Intent(OASavingPlanInterestRateActivity.this, OASavingPlanAdditionalInfoActivity.class);
                        nextWithRefreshSession(intent);
                    }else{
                        Intent intent = new Intent(OASavingPlanInterestRateActivity.this, OASavingPlanChooseFreeInsuranceAccountActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }else {
            nextWithRefreshSession(new Intent(OASavingPlanInterestRateActivity.this, OASavingPlanAdditionalInfoActivity.class));
        }
    }

    /**
     * Each lifecycle override reports the event to the Dynatrace callback before calling the
     * superclass method.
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
