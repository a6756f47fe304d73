/*
 * Shows the cities of one chosen country and, when a city is tapped, loads that city's banks and
 * opens the bank screen with them. The city list and the selected country come from the launching
 * intent, or from saved state after recreation, and setupLayout builds a country header, a
 * filterable list and the tap handler from them. This screen writes both of the bank screen's
 * extras: the server's bank list and the tapped city.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TelegraphicTransferITChooseCityActivity extends BaseTelegraphicTransferActivity {

	/**
	 * These keys serve both as intent extra names and as bundle keys for saved state.
	 */
	public static final String KEY_CITY_DATA_LIST = "key of city data list";
	public static final String KEY_DATA_COUNTRY_SELECTED = "key data country selected";
	/**
	 * Created in setupLayout; the search button's filter depends on it.
	 */
	private TTCityListAdapter adpTelegraphicTransferChooseCity;

	//Result data
	private STTRequestBankCitySelection sttRequestBankCitySelection;
	/**
	 * Both fields are dereferenced in setupLayout, so they must be non-null by the time it runs.
	 */
	private STTListCountry sttListCountry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each lifecycle override reports the event to the Dynatrace callback before calling
		// super.
		Callback.onCreate(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int innerContentId() {
		return R.layout.content_telegraphic_transfer_choose_city;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving both beans lets a recreated screen restore them without going back to the intent.
		outState.putSerializable(KEY_CITY_DATA_LIST, sttRequestBankCitySelection);
		outState.putSerializable(KEY_DATA_COUNTRY_SELECTED, sttListCountry);
	}

	@Override
	protected void setupData() {
		// A null bundle means a fresh launch, so the data is read from the intent; otherwise the
		// values written by onSaveInstanceState are restored.
		if(savedInstanceState == null) {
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
		showRight(image(R.drawable.ic_search , new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The header and country subtitle are hidden while searching and shown again in
				// onDismiss.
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

		((GreatMBTopText) findViewById(R.id.gmbttCountry)).setText(sttListCountry.getCountryName());

		RecyclerView rvChooseCity = findViewById(R.id.rvChooseCity);
		LinearLayoutManager lnlmCurr = new LinearLayoutManager(this);
		// The adapter gets the single group that makeAccount builds from the server's city list.
		adpTelegraphicTransferChooseCity = new TTCityListAdapter(this, makeAccount(sttRequestBankCitySelection.getListCity()));
		rvChooseCity.setLayoutManager(lnlmCurr);
		rvChooseCity.setAdapter(adpTelegraphicTransferChooseCity);
		rvChooseCity.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		adpTelegraphicTransferChooseCity.setListener(new TTCityListAdapter.CityClickListener() {
			@Override
			public void onRecyclerClick(final STTListCity sttListCity) {
				Loading.showLoading(TelegraphicTransferITChooseCityActivity.this);
				// The bank request uses the tapped city's country code and city id. The loading
				// indicator is cancelled when the result arrives.
				new SetupWS().ttRequestBankList(sttListCity.getCountryCode(), sttListCity.getCityId(), new SimpleSoapResult<STTRequestBankList>(TelegraphicTransferITChooseCityActivity.this) {
					@Override
					public void taskEndResult(STTRequestBankList result) {
						Loading.cancelLoading();
						Intent bankIntent = new Intent(TelegraphicTransferITChooseCityActivity.this, TelegraphicTransferITChooseBankActivity.class);
						bankIntent.putExtra(TelegraphicTransferITChooseBankActivity.KEY_BANK_DATA_LIST, result);
						// The cast selects the Serializable overload of putExtra, which matches
						// the getSerializableExtra read in the bank screen's setupData.
						bankIntent.putExtra(TelegraphicTransferITChooseBankActivity.KEY_DATA_CITY_SELECTED, (Serializable) sttListCity);
						startActivity(bankIntent);
					}
				});
			}
		});
	}

	/**
	 * Returns exactly one group labelled with the city list title. A non-empty list is deep-copied
	 * through a Gson JSON round trip, while a null or empty one gives the group an empty list. For
	 * example, five cities in produce one group of five new STTListCity objects.
	 */
	public List<TTCityListBean> makeAccount(ArrayList<STTListCity> list) {
        List<TTCityListBean> arrTTCityListBean = new ArrayList<>();
		ArrayList<STTListCity> account = new ArrayList<>();

		if(list != null && list.size() > 0) {
			// The TypeToken keeps the element type, so Gson rebuilds STTListCity objects instead
			// of maps.
			Type listType = new TypeToken<ArrayList<STTListCity>>() {
            }.getType();

            String json = new Gson().toJson(list);
            account = new Gson().fromJson(json, listType);
        }

		arrTTCityListBean.add(new TTCityListBean(getString(R.string.mb2_tt_lbl_cityList), account));
        return arrTTCityListBean;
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
