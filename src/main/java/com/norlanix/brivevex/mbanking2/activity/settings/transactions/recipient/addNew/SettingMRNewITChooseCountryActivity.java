/*
 * Shows a list of countries taken from a country-selection result and lets the user pick one. The
 * result arrives as an intent extra on first launch or from the saved state after recreation, and
 * setupLayout builds the list from it. A search icon in the top bar filters the list through the
 * adapter's filter. Tapping a country shows a loading indicator, requests the city selection for
 * that country code, and on success opens the city chooser with the city result and the chosen
 * country.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer.BaseTelegraphicTransferActivity;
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

public class SettingMRNewITChooseCountryActivity extends BaseTelegraphicTransferActivity {
    /**
     * The same key is used for the incoming intent extra and for the saved-instance bundle, so the
     * caller must put an STTRequestBankCountrySelection under exactly this string.
     */
    public static final String KEY_COUNTRY_DATA_LIST = "key of country data list";

    /**
     * setupLayout reads the country list from this field, so it must be set by then; a missing
     * extra leaves it null and the list build throws.
     */
    private STTRequestBankCountrySelection sttRequestBankCountrySelection;
    private TTCountryListAdapter adpTelegraphicTransferChooseCountry;

    @Override
    protected int innerContentId() {
        return R.layout.content_telegraphic_transfer_choose_country;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the result lets a recreated activity rebuild the list from the bundle instead of
        // the original intent.
        outState.putSerializable(KEY_COUNTRY_DATA_LIST, sttRequestBankCountrySelection);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setupData() {
        // savedInstanceState is null only on first creation; after recreation the value saved in
        // onSaveInstanceState is used instead.
        if(savedInstanceState == null) {
            sttRequestBankCountrySelection = (STTRequestBankCountrySelection) getIntent().getSerializableExtra(KEY_COUNTRY_DATA_LIST);
        } else {
            sttRequestBankCountrySelection = (STTRequestBankCountrySelection) savedInstanceState.getSerializable(KEY_COUNTRY_DATA_LIST);
        }
    }

    @Override
    protected void setupLayout() {
        showTitle(getString(R.string.mb2_tt_lbl_chooseCountry));
        setTopbarWhite();

        // The back slot shows a red cross that asks for confirmation instead of leaving at once.
        showBack(R.drawable.ic_cross_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHAlert.showAlertDialog(SettingMRNewITChooseCountryActivity.this, null, getString(R.string.mb2_tt_lbl_quitMessage), getString(R.string.mb2_common_alert_yesBtn), getString(R.string.mb2_common_alert_noBtn), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dialog is dismissed for either button, but only the positive button
                        // leaves the flow.
                        dialog.dismiss();
                        if(which.equals(DialogAction.POSITIVE)){
                            backToAccountOverviewWithRefresh();
                        }
                    }
                });
            }
        });

        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The country group is hidden while the search bar is open and shown again in
                // onDismiss when the search closes.
                findViewById(R.id.gttChooseCountry).setVisibility(View.GONE);
                // Because the filter comes from the adapter, typed text narrows the adapter's own
                // copy of the countries.
                normalFilter(getString(R.string.mb2_tt_lbl_typeHereToSearchCountry), adpTelegraphicTransferChooseCountry.obtainFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.gttChooseCountry).setVisibility(View.VISIBLE);
                    }
                });
            }
        }));

        RecyclerView rvChooseCountry = (RecyclerView) findViewById(R.id.rvChooseCountry);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // makeAccount wraps the country list into a single titled section before the adapter sees
        // it.
        adpTelegraphicTransferChooseCountry = new TTCountryListAdapter(this, makeAccount( sttRequestBankCountrySelection.getListCountry()));

        rvChooseCountry.setLayoutManager(llm);
        rvChooseCountry.setAdapter(adpTelegraphicTransferChooseCountry);
        rvChooseCountry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adpTelegraphicTransferChooseCountry.setListener(new TTCountryListAdapter.CountryClickListener() {
            @Override
            public void onRecyclerClick(final STTListCountry sttListCountry) {
                // The loading indicator is cancelled only in the success callback below.
                Loading.showLoading(SettingMRNewITChooseCountryActivity.this);

                new SetupWS().ttRequestBankCitySelection(sttListCountry.getCountryCode(), new SimpleSoapResult<STTRequestBankCitySelection>(SettingMRNewITChooseCountryActivity.this) {
                    @Override
                    public void taskEndResult(STTRequestBankCitySelection result) {
                        Loading.cancelLoading();

                        Intent intent = new Intent(SettingMRNewITChooseCountryActivity.this, SettingMRNewITChooseCityActivity.class);
                        // These extra keys are plain strings, so the city activity must read them
                        // back with the same text.
                        intent.putExtra("key of city data list", result);
                        intent.putExtra("key data country selected", (Serializable) sttListCountry);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Always returns exactly one section titled with the country-list label; a null or empty input
     * gives that section an empty list. Example: three countries in, one section out holding three
     * copied countries.
     */
    public List<TTCountyListBean> makeAccount(ArrayList<STTListCountry> listCountry) {
        List<TTCountyListBean> ret = new ArrayList<>();
        ArrayList<STTListCountry> listCountry1 = new ArrayList<>();
        // Copy the list through a JSON round trip so the adapter works on its own instances
        if (listCountry != null && listCountry.size() > 0){
            Gson gson = new Gson();
            String json = gson.toJson(listCountry);
            // The TypeToken keeps the element type, so Gson rebuilds STTListCountry objects rather
            // than generic maps.
            listCountry1 = gson.fromJson(json, new TypeToken<ArrayList<STTListCountry>>(){}.getType());
        }
        ret.add(new TTCountyListBean(getString(R.string.mb2_tt_lbl_countryListCaps), listCountry1));
        return ret;
    }
}
