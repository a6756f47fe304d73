/*
 * Loads saving rates and shows them as tabs in a view pager. onCreate shows the loading indicator
 * and requests rates through RatesServices.savingRate. On success the returned deposit-rate list
 * is stored in the static StaticDataApp.staticListDepositRates, and setupViewPager builds the tabs
 * from that shared list. On failure the response goes to onError and no pager is set up.
 */
package com.brivevex.onemobileapp.app.Rates.activities;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.adapters.SavingRatesAdapter;
import com.brivevex.onemobileapp.app.Rates.models.DepositRates;
import com.brivevex.onemobileapp.app.Rates.models.ExchangeRates;
import com.brivevex.onemobileapp.app.Rates.models.SavingRates;
import com.brivevex.onemobileapp.app.Rates.views.SavingRatesView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.RatesServices;
import com.brivevex.onemobileapp.utils.TabLayoutUtil;

import java.util.ArrayList;

public class SavingRatesActivity extends BaseActivity {
    SavingRatesView savingRatesView;

    @Override
    public int setLayout() {
        return R.layout.rates_saving_rates;
    }

    @Override
    public void setViewHolder() {
        savingRatesView = ViewHolder(SavingRatesView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(savingRatesView.getIbtnBack());

        // The pager is not built here. It waits for the rates to arrive, so the tabs stay empty
        // until the load succeeds.
        loadSavingRates();
    }

    private void setupViewPager() {
        // This reads the static list that loadSavingRates has just assigned, so it may only be
        // called after that assignment. uniqProduct derives the list the adapter pages over.
        ArrayList<DepositRates> depositRates = SavingRates.uniqProduct(StaticDataApp.staticListDepositRates);
        savingRatesView.getvPagerSaving().setAdapter(new SavingRatesAdapter(getSupportFragmentManager(), depositRates));
        savingRatesView.getTabSaving().setupWithViewPager(savingRatesView.getvPagerSaving());
        // 0 = fill gravity
        savingRatesView.getTabSaving().setTabGravity(0);
        // These tabs use the semi-bold face, unlike the bold one on the exchange-rate screens.
        TabLayoutUtil.changeTabsFont(this, savingRatesView.getTabSaving(), "TheSans-B6SemiBold.otf");
    }

    private void loadSavingRates() {
        Loading.showLoading(this);
        ExchangeRates.Request body = new ExchangeRates.Request();
        body.setCif("0000000000000000000");
        body.setUserId("000000000000");
        body.setLang(getLanguage());
        RatesServices.savingRate(this, body, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                if (isSuccess) {

                    // The static field is shared across the app, so the list outlives this
                    // activity and is replaced on every successful load. It has to be assigned
                    // before setupViewPager reads it.
                    StaticDataApp.staticListDepositRates = response.getResponseBody().getDepositRates();
                    setupViewPager();

                    // The indicator is cancelled only after the tabs are built.
                    Loading.cancelLoading();
                } else {
                    onError(SavingRatesActivity.this, response);
                }
            }
        });
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onLanguage() {
        savingRatesView.getTvToolbarTitle().setText(toTranslate(R.string.savings));
    }
}
