/*
 * Shows a list of currency pair buy and sell rates, with the response time in the subtitle. The
 * rates come from a rate-list response passed in the intent or restored from saved state.
 * setupData fills the fields from that response, and setupLayout reformats the rates and time and
 * binds them to a RecyclerView. When the FOREX_VALAS module is allowed, setupLayout also adds one
 * tab per currency. Selecting or reselecting a tab requests that currency's rates through SetupWS,
 * and refreshAdapter swaps in the new rows and subtitle.
 */
package com.norlanix.brivevex.mbanking2.activity.forex;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.CurrencyRateAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexListPairCcy;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexGetCurrencyRateList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTabLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class ForexViewCurrencyRateActivity extends BaseForexActivity {

    /**
     * Response that seeds the screen; it is saved under the same key the intent uses, so setupData
     * reads it the same way in both cases.
     */
    private SForexGetCurrencyRateList sforexGetCurrencyRateList;
    /**
     * Index of the tab to show first. putSerializable stores it boxed, getInt in setupData reads
     * it back, and it falls back to 0 when absent.
     */
    private int selectedCurrency;
    private CurrencyRateAdapter adpForexViewCurrencyRate;
    private GreatMBTabLayout tabLayout;
    private String responseTime;
    /**
     * Starts empty so the adapter still gets a list when the response has no pairs; otherwise it
     * is replaced by the response's own list object.
     */
    private ArrayList<SForexListPairCcy> currencyPairList = new ArrayList<>();
    /**
     * Currency codes used as tab labels; the tab listeners use a tab's position as the index into
     * this list.
     */
    private ArrayList<String> listAllCcy = new ArrayList<>();

    @Override
    protected int innerContentId() {
        return R.layout.content_forex_view_currency_rate;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key of forex currency rate list", sforexGetCurrencyRateList);
        outState.putSerializable("key selected currency", selectedCurrency);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sforexGetCurrencyRateList = (SForexGetCurrencyRateList) getIntent().getSerializableExtra("key of forex currency rate list");
            selectedCurrency = getIntent().getIntExtra("key selected currency", 0);
        } else {
            sforexGetCurrencyRateList = (SForexGetCurrencyRateList) savedInstanceState.getSerializable("key of forex currency rate list");
            selectedCurrency = savedInstanceState.getInt("key selected currency", 0);
        }

        // Without a pair list, every field keeps its default and responseTime stays null.
        if (sforexGetCurrencyRateList != null && sforexGetCurrencyRateList.getListPairCcy() != null) {
            currencyPairList = sforexGetCurrencyRateList.getListPairCcy();
            listAllCcy = sforexGetCurrencyRateList.getlistAllCcy();
            responseTime = sforexGetCurrencyRateList.getObHeader().getResponseTime();
        }
    }

    @Override
    protected void setupLayout() {
        showBack(R.drawable.ic_cross_red);
        showTitle(getString(R.string.mb2_forex_lbl_other_Rates_Title));
        setTopbarWhite();

        // Rewrites the field in place from the server pattern to a month-name pattern in the
        // user's language, and the subtitle string then embeds it.
        responseTime = SHDateTime.Formatter.toDateWithLocale(responseTime,
                "yyyy-MM-dd hh:mm:ss",
                "MMMM dd, yyyy hh:mm a",
                ISubject.getInstance().getLanguage());

        GreatMBTopText message = findViewById(R.id.gtvMessage);
        message.setText(getString(R.string.mb2_forex_lbl_otherRatesSubTitle, responseTime));

        RecyclerView rvForex = findViewById(R.id.rvForexViewRate);
        LinearLayoutManager llManager = new LinearLayoutManager(this);

        adpForexViewCurrencyRate = new CurrencyRateAdapter(this, getCurrencyExchageRateList());
        rvForex.setLayoutManager(llManager);
        rvForex.setAdapter(adpForexViewCurrencyRate);

        // The tabs, swipe hint and footnote appear only when this module is allowed; otherwise the
        // screen keeps the initial rates with no way to switch currency.
        if (isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.FOREX_VALAS)) {
            tabLayout = findViewById(R.id.tabLayout);
            findViewById(R.id.gtvSwipeToView).setVisibility(View.VISIBLE);
            findViewById(R.id.gtvFootnote).setVisibility(View.VISIBLE);

            for (int i = 0; i < sforexGetCurrencyRateList.getlistAllCcy().size(); i++) {
                tabLayout.addTab(tabLayout.createTitledTab(listAllCcy.get(i)));
            }

            // Runs before the listener is attached, so positioning the strip at the start index
            // does not trigger a rate request.
            tabLayout.setScrollPosition(selectedCurrency, 0, true);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    String currency = listAllCcy.get(tab.getPosition());
                    tabLayout.setScrollPosition(tab.getPosition(), 0f, true);
                    callWsExchangeRate(currency);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                // Reselecting the current tab requests its rates again, which works as a refresh.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    String currency = listAllCcy.get(tab.getPosition());
                    tabLayout.setScrollPosition(tab.getPosition(), 0f, true);
                    callWsExchangeRate(currency);
                }
            });
        }
    }

    /**
     * Reformats the pairs in place and hands that same list object to the adapter.
     */
    private ArrayList<SForexListPairCcy> getCurrencyExchageRateList() {
        filterCurrencyTo2Decimal();
        return currencyPairList;
    }

    /**
     * Passes each pair's bankBuy and bankSell through SHFormatter.Amount.newFormat and stores the
     * result back on the same pair.
     */
    private void filterCurrencyTo2Decimal() {
        if (sforexGetCurrencyRateList != null && sforexGetCurrencyRateList.getListPairCcy() != null) {
            for (int i = 0; i < sforexGetCurrencyRateList.getListPairCcy().size(); i++) {
                currencyPairList.get(i).setBankBuy(SHFormatter.Amount.newFormat(currencyPairList.get(i).getBankBuy()));
                currencyPairList.get(i).setBankSell(SHFormatter.Amount.newFormat(currencyPairList.get(i).getBankSell()));
            }
        }
    }

    /**
     * Shows the loading overlay and asks for the rate list for the given currency code; the
     * callback hides the overlay and passes the response to refreshAdapter.
     */
    public void callWsExchangeRate(String adaptFilter) {
        Loading.showLoading(this);
        new SetupWS().forexGetCurrencyRateList(adaptFilter, new SimpleSoapResult<SForexGetCurrencyRateList>(this) {
            @Override
            public void taskEndResult(SForexGetCurrencyRateList responseObject) {
                Loading.cancelLoading();
                refreshAdapter(responseObject);
            }
        });
    }

    /**
     * Replaces the adapter rows with the new pairs, reformats them and redraws. It then rebuilds
     * the subtitle from the new response's header time, using the same two patterns as
     * setupLayout.
     */
    private void refreshAdapter(SForexGetCurrencyRateList responseObject) {
        adpForexViewCurrencyRate.clear();
        adpForexViewCurrencyRate.addAll(responseObject.getListPairCcy());

        filterCurrencyTo2Decimal();
        adpForexViewCurrencyRate.notifyDataSetChanged();

        responseTime = SHDateTime.Formatter.toDateWithLocale(responseObject.getObHeader().getResponseTime(),
                "yyyy-MM-dd hh:mm:ss",
                "MMMM dd, yyyy hh:mm a",
                ISubject.getInstance().getLanguage());

        GreatMBTopText message = findViewById(R.id.gtvMessage);
        message.setText(getString(R.string.mb2_forex_lbl_otherRatesSubTitle, responseTime));
    }
}
