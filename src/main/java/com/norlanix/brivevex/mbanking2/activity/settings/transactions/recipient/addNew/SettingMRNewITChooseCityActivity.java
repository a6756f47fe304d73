/*
 * Lets the user pick a city within an already chosen country, then loads that city's banks from a
 * web service and opens SettingMRNewITChooseBankActivity with them. The country and the city list
 * come from the intent on a fresh start or from the saved state after recreation. makeAccount
 * turns the cities into a single section for the adapter, and a search icon filters it.
 * setupLayout depends on the fields that setupData fills.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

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
import com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer.BaseTelegraphicTransferActivity;
import com.norlanix.brivevex.mbanking2.adapter.TTCityListAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer.TTCityListBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCity;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCountry;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankCitySelection;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the telegraphic-transfer base rather than the recipient base used by the bank screen,
 * but overrides the same innerContentId, setupData and setupLayout hooks.
 */
public class SettingMRNewITChooseCityActivity extends BaseTelegraphicTransferActivity {
    /**
     * Each key names both the intent extra and the saved-state entry for the same value.
     */
    public static final String KEY_CITY_DATA_LIST = "key of city data list";
    public static final String KEY_DATA_COUNTRY_SELECTED = "key data country selected";

    private TTCityListAdapter adpTelegraphicTransferChooseCity;
    /**
     * Service result passed in from the previous screen; only its city list is displayed.
     */
    private STTRequestBankCitySelection sttRequestBankCitySelection;
    private STTListCountry sttListCountry;

    @Override
    protected int innerContentId() {
        return R.layout.content_telegraphic_transfer_choose_city;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the extra keys, so after recreation setupData restores the same values
        // without the intent.
        outState.putSerializable(KEY_CITY_DATA_LIST, sttRequestBankCitySelection);
        outState.putSerializable(KEY_DATA_COUNTRY_SELECTED, sttListCountry);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sttRequestBankCitySelection = (STTRequestBankCitySelection) getIntent().getSerializableExtra(KEY_CITY_DATA_LIST);
            sttListCountry = (STTListCountry) getIntent().getSerializableExtra(KEY_DATA_COUNTRY_SELECTED);
        } else {
            sttRequestBankCitySelection = (STTRequestBankCitySelection) savedInstanceState.getSerializable(KEY_CITY_DATA_LIST);
            sttListCountry = (STTListCountry) savedInstanceState.getSerializable(KEY_DATA_COUNTRY_SELECTED);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_tt_lbl_chooseCity));

        setTopbarWhite();
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the title block and the country label while filtering; only the dismiss
                // callback restores them.
                findViewById(R.id.gttChooseCity).setVisibility(View.GONE);
                findViewById(R.id.gmbttCountry).setVisibility(View.GONE);
                normalFilter(getString(R.string.mb2_tt_lbl_typeHereToSearchCity), adpTelegraphicTransferChooseCity.obtainFilter(), null, new OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.gttChooseCity).setVisibility(View.VISIBLE);
                        findViewById(R.id.gmbttCountry).setVisibility(View.VISIBLE);
                    }
                });
            }
        }));
        final GreatMBTopText topText = findViewById(R.id.gmbttCountry);
        // sttListCountry must be non-null here; the header shows only the country name.
        topText.setText(sttListCountry.getCountryName());

        final RecyclerView recycler = findViewById(R.id.rvChooseCity);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adpTelegraphicTransferChooseCity = new TTCityListAdapter(this, makeAccount(sttRequestBankCitySelection.getListCity()));
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adpTelegraphicTransferChooseCity);
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Tapping a city requests the bank list for that city's country code and city id; the
        // loading indicator shown here is cancelled when the result arrives.
        adpTelegraphicTransferChooseCity.setListener(cityBean -> {
            Loading.showLoading(SettingMRNewITChooseCityActivity.this);
            new SetupWS().ttRequestBankList(cityBean.getCountryCode(), cityBean.getCityId(), new SimpleSoapResult<STTRequestBankList>(SettingMRNewITChooseCityActivity.this) {
                @Override
                public void taskEndResult(final STTRequestBankList requestBankListResult) {
                    Loading.cancelLoading();
                    final Intent intent = new Intent(SettingMRNewITChooseCityActivity.this, SettingMRNewITChooseBankActivity.class);
                    intent.putExtra(SettingMRNewITChooseBankActivity.KEY_BANK_DATA_LIST, requestBankListResult);
                    // The tapped item becomes the bank screen's selected city, which that screen
                    // casts back to STTListCity, so the adapter item must be serializable and of
                    // that type or the next screen fails in setupData.
                    intent.putExtra(SettingMRNewITChooseBankActivity.KEY_DATA_CITY_SELECTED, (Serializable) cityBean);
                    startActivity(intent);
                }
            });
        });
    }

    /**
     * Always returns exactly one section titled with the city-list label; a null or empty input
     * gives that section an empty list instead of null.
     */
    public List<TTCityListBean> makeAccount(ArrayList<STTListCity> listCity) {
        final List<TTCityListBean> dataList = new ArrayList<>();

        // Deep copy of the city list through a JSON round trip
        ArrayList<STTListCity> newListCity = new ArrayList<>();
        if (listCity != null && listCity.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(listCity);
            newListCity = gson.fromJson(json, new TypeToken<ArrayList<STTListCity>>() {
            }.getType());
        }

        dataList.add(new TTCityListBean(getString(R.string.mb2_tt_lbl_cityList), newListCity));

        return dataList;
    }
}
