/*
 * Entry screen of the savings opening flow. It delegates the intro pager UI to a
 * GetStartedIntroPager and forwards save-state, resume and pause calls to it. setupData restores
 * the product list and marks every step-one currency as selected, and setupLayout fetches the
 * intro content. On get started, more than one currency leads to the base-currency screen. A
 * single currency sets the product and base currency directly and goes to the financial info
 * screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.AdpChooseCcy;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.ListTanda360Prod;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class OASavingsGetStartActivity extends BaseOASavingsActivity {
    /**
     * Kept across recreation under the same key as the intent extra.
     */
    private SProductList sProductList;
    private GetStartedIntroPager introActivityUiHelper;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    /**
     * Assumes setupData has already created the pager helper.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        introActivityUiHelper.onSaveInstanceState(outState);

        outState.putSerializable("openAccountProductBean", sProductList);
    }

    @Override
    protected void setupData() {
        // A first launch reads the intent extra; recreation reads the saved bundle under the same
        // key.
        if (savedInstanceState == null) {
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
        } else {
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }

        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public String setButtonText() {
                return getString(R.string.mb2_oa_lbl_td360ApplyNow);
            }

            @Override
            public void onGetStartedClick(String tokenForm) {
                new AppsFlyer(OASavingsGetStartActivity.this).setAppsFlyerEvent("Add_Tanda360_Start");

                Intent intent;
                // The list holds every step-one currency, because setSelectedCurrencyList adds
                // them all; with one entry, get(0) below needs that entry to exist.
                if (oaSavingResultBean.getSelectedCurrencyList().size()>1){
                    intent = new Intent(OASavingsGetStartActivity.this, OASavingsBaseCcyActivity.class);
                    nextWithRefreshSession(intent);
                }
                else {
                    // The product lookup matches the currency code exactly, while
                    // setSelectedCurrencyList compares IDR and Rp ignoring case.
                    setSelectedAccount(oaSavingResultBean.getSelectedCurrencyList().get(0).getCurrency());
                    oaSavingResultBean.setBaseCurrency(oaSavingResultBean.getSelectedCurrencyList().get(0).getCurrency());
                    intent = new Intent(OASavingsGetStartActivity.this, OASavingsFinancialInfoActivity.class);
                    nextWithRefreshSession(intent);
                }
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OASavingsGetStartActivity.this;
            }
        };
        // The helper's own data setup runs once it is created, before setupLayout fetches the
        // intro.
        introActivityUiHelper.setupData();

        // Fills the currency list during setup so it is ready before the get-started button can be
        // tapped.
        setSelectedCurrencyList();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        fetchIntro();
    }

    private void setSelectedCurrencyList(){
        ArrayList<AdpChooseCcy.ChooseCcyBean> selectedCurrencyList = new ArrayList<>();
        for (int i = 0; i<oaSavingResultBean.getsTd360Step1().getListCurrency().size();i++){
            String currency = oaSavingResultBean.getsTd360Step1().getListCurrency().get(i);
            AdpChooseCcy.ChooseCcyBean chooseCcyBean ;
            // IDR or Rp become focused entries and others unfocused, and all are checked. For
            // example, ["IDR","USD"] gives a focused IDR and an unfocused USD, a size of two, and
            // so the base-currency screen.
            if (currency.equalsIgnoreCase("IDR") || currency.equalsIgnoreCase("Rp")){
                 chooseCcyBean = AdpChooseCcy.ChooseCcyBean.createFocused(currency);
            }
            else{
                 chooseCcyBean = AdpChooseCcy.ChooseCcyBean.createUnfocused(currency,true);
            }
            chooseCcyBean.setChecked(true);
            selectedCurrencyList.add(chooseCcyBean);
        }
        oaSavingResultBean.setSelectedCurrencyList(selectedCurrencyList);

    }

    private void setSelectedAccount(String currency){
        // The first product with a matching code wins; if none matches, the selected product is
        // left unchanged.
        for (ListTanda360Prod mapPojo :oaSavingResultBean.getsTd360Step1().getListTanda360Prod()){
            if (mapPojo.getCcyCode().equals(currency)){
                oaSavingResultBean.setSelectedCcy(mapPojo);
                break;
            }
        }
    }

    /**
     * Passed to the intro helper as its back handler, leaving the flow with a session refresh.
     */
    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            backWithRefreshSession();
        }
    };

    /**
     * The loading indicator is cancelled only after the success callback hands the intro content
     * and back handler to the helper.
     */
    private void fetchIntro() {
        Loading.showLoading(this);
        new SetupWS().retrieveIntroPageTD360(new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro sGetStartIntro) {
                introActivityUiHelper.showGetStarted(sGetStartIntro, onBackClicked);
                Loading.cancelLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        introActivityUiHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        introActivityUiHelper.onPause();
    }
}
