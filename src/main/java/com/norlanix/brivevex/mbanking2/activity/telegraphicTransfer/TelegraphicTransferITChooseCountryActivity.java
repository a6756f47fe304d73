/*
 * Shows a searchable list of countries for a telegraphic transfer, built from the
 * country-selection result passed in the launching intent or restored after recreation. setupData
 * must run before setupLayout, because the list is built from the field that setupData fills.
 * Tapping a country asks the city-selection web service for that country's code. The service
 * result and the chosen country are then handed to the city-choice activity.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.TTCountryListAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer.TTCountyListBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCountry;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankCitySelection;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankCountrySelection;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TelegraphicTransferITChooseCountryActivity extends BaseTelegraphicTransferActivity{

    /**
     * Used both as the intent extra key and as the saved-state bundle key, so a launch and a
     * restore read the same slot.
     */
    public static final String KEY_COUNTRY_DATA_LIST = "key of country data list";

    private TTCountryListAdapter adpTelegraphicTransferChooseCountry;
    private STTRequestBankCountrySelection sttRequestBankCountrySelection;

    @Override
    protected int innerContentId() {
        return R.layout.content_telegraphic_transfer_choose_country;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated activity would have no selection to read in setupData.
        outState.putSerializable(KEY_COUNTRY_DATA_LIST, sttRequestBankCountrySelection);
    }

    /**
     * Always returns a one-element list: a single section headed by the country-list caption. The
     * countries are copied through a Gson JSON round trip, so the adapter holds separate objects
     * from those in the selection result.
     */
    public List<TTCountyListBean> makeAccount(ArrayList<STTListCountry> cmsDropdownListInfoList) {
        List<TTCountyListBean> accountList = new ArrayList<>();

        ArrayList<STTListCountry> cmsDropdownListInfos = new ArrayList<>();
        // A null or empty input leaves the section with an empty list rather than no section, so
        // the adapter still gets a header.
        if (cmsDropdownListInfoList != null && cmsDropdownListInfoList.size() > 0) {
            Gson gson = new Gson();
            String txtJson = gson.toJson(cmsDropdownListInfoList);
            cmsDropdownListInfos = gson.fromJson(txtJson, new TypeToken<ArrayList<STTListCountry>>() {
            }.getType());
        }

        accountList.add(new TTCountyListBean(getString(R.string.mb2_tt_lbl_countryListCaps), cmsDropdownListInfos));
        return accountList;
    }

    @Override
    protected void setupData() {
        // A null saved state means a first launch, so the data comes from the intent.
        if (savedInstanceState == null) {
            sttRequestBankCountrySelection = (STTRequestBankCountrySelection) getIntent().getSerializableExtra(KEY_COUNTRY_DATA_LIST);
        } else {
            sttRequestBankCountrySelection = (STTRequestBankCountrySelection) savedInstanceState.getSerializable(KEY_COUNTRY_DATA_LIST);
        }
    }

    @Override
    protected void setupLayout() {
        showTitle(getString(R.string.mb2_tt_lbl_chooseCountry));
        setTopbarWhite();
        showBack();
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header view is hidden while the search filter is open, and onDismiss shows
                // it again.
                findViewById(R.id.gttChooseCountry).setVisibility(View.GONE);
                normalFilter(getString(R.string.mb2_tt_lbl_typeHereToSearchCountry), adpTelegraphicTransferChooseCountry.obtainFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.gttChooseCountry).setVisibility(View.VISIBLE);
                    }
                });
            }
        }));

        RecyclerView rvChooseCountry = (RecyclerView) findViewById(R.id.rvChooseCountry);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        // sttRequestBankCountrySelection must be non-null here. A null country list inside it is
        // absorbed by makeAccount.
        adpTelegraphicTransferChooseCountry = new TTCountryListAdapter(this, makeAccount(sttRequestBankCountrySelection.getListCountry()));
        rvChooseCountry.setLayoutManager(mLayoutManager);
        rvChooseCountry.setAdapter(adpTelegraphicTransferChooseCountry);
        rvChooseCountry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adpTelegraphicTransferChooseCountry.setListener(new TTCountryListAdapter.CountryClickListener() {
            @Override
            public void onRecyclerClick(final STTListCountry sttListCountry) {
                Loading.showLoading(TelegraphicTransferITChooseCountryActivity.this);
                SetupWS setupWS = new SetupWS();
                setupWS.ttRequestBankCitySelection(sttListCountry.getCountryCode(), new SimpleSoapResult<STTRequestBankCitySelection>(TelegraphicTransferITChooseCountryActivity.this) {
                    @Override
                    public void taskEndResult(STTRequestBankCitySelection sttRequestBankCitySelection) {
                        Loading.cancelLoading();
                        Intent intentToChooseCity = new Intent(TelegraphicTransferITChooseCountryActivity.this, TelegraphicTransferITChooseCityActivity.class);
                        // These literal keys must match the ones the city activity reads.
                        intentToChooseCity.putExtra("key of city data list", sttRequestBankCitySelection);
                        // The cast needs STTListCountry to implement Serializable, otherwise it
                        // throws ClassCastException at runtime.
                        intentToChooseCity.putExtra("key data country selected", (Serializable) sttListCountry);
                        startActivity(intentToChooseCity);
                    }
                });
            }
        });
    }
}
