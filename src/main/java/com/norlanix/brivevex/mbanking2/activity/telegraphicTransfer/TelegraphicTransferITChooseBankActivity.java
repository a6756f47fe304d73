/*
 * Shows the banks returned for one chosen city and lets the user confirm one before moving on to
 * recipient entry. The bank list and the selected city arrive as intent extras, or from saved
 * state after recreation, and setupLayout builds a city header, a filterable list and the tap flow
 * from them. A bank tap first has its SWIFT code checked on the server. Only a valid code opens a
 * confirmation dialog, and only a positive answer writes the bank and city details into the
 * inherited ttInfoBean and requests the recipient and transfer info that the next screen receives.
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
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.TTBankListAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer.TTBankListBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListBank;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCity;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankList;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestRecipientInfoTransferInfo;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTValidateSwiftCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.fragment.ShareInputDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TelegraphicTransferITChooseBankActivity extends BaseTelegraphicTransferActivity {

	/**
	 * These keys serve both as intent extra names, which the city screen writes, and as bundle
	 * keys in onSaveInstanceState.
	 */
	public static final String KEY_BANK_DATA_LIST = "key of bank data list";
	public static final String KEY_DATA_CITY_SELECTED = "key data city selected";
	/**
	 * Created in setupLayout; the search button reads its filter, so the adapter has to exist
	 * before that button is tapped.
	 */
	private TTBankListAdapter adpTelegraphicTransferChooseBank;

	//Result data
	private STTRequestBankList sttRequestBankList;
	/**
	 * Both fields are dereferenced in setupLayout, so setupData must have given them non-null
	 * values before setupLayout runs.
	 */
	private STTListCity sttListCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each lifecycle override here reports the event to the Dynatrace callback first and then
		// delegates to super.
		Callback.onCreate(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int innerContentId() {
		return R.layout.content_telegraphic_transfer_choose_bank;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		// Saving both beans lets a recreated activity restore them from the bundle in setupData
		// instead of reading the intent again.
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_BANK_DATA_LIST, sttRequestBankList);
		outState.putSerializable(KEY_DATA_CITY_SELECTED, sttListCity);
	}

	@Override
	protected void setupData() {
		// savedInstanceState is an inherited field; null means a fresh launch, so the data comes
		// from the launching intent, otherwise from what onSaveInstanceState stored.
		if(savedInstanceState == null) {
			sttRequestBankList = (STTRequestBankList) getIntent().getSerializableExtra(KEY_BANK_DATA_LIST);
			sttListCity = (STTListCity) getIntent().getSerializableExtra(KEY_DATA_CITY_SELECTED);
		} else {
			sttRequestBankList = (STTRequestBankList) savedInstanceState.getSerializable(KEY_BANK_DATA_LIST);
			sttListCity = (STTListCity) savedInstanceState.getSerializable(KEY_DATA_CITY_SELECTED);
		}
	}

	@Override
	protected void setupLayout() {
		showBack();
		showTitle(getString(R.string.mb2_tt_lbl_chooseBank));
		setTopbarWhite();
		showRight(image(R.drawable.ic_search , new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The screen header and city subtitle stay hidden while the search field is open,
				// and onDismiss shows them again.
				findViewById(R.id.gttChooseBank).setVisibility(View.GONE);
				findViewById(R.id.gmbttCity).setVisibility(View.GONE);
				normalFilter(getString(R.string.mb2_tt_lbl_typeHereToSearchBank), adpTelegraphicTransferChooseBank.obtainFilter(), null, new OnSearchDismiss() {
					@Override
					public void onDismiss() {
						findViewById(R.id.gttChooseBank).setVisibility(View.VISIBLE);
						findViewById(R.id.gmbttCity).setVisibility(View.VISIBLE);
					}
				});
			}
		}));

		// The subtitle is the city name, a comma and the country name, so city Lyon in country
		// France reads "Lyon, France".
		StringBuilder citySubTitle = new StringBuilder();
		citySubTitle.append(sttListCity.getCityName());
		citySubTitle.append(", ");
		citySubTitle.append(sttListCity.getCountryName());

		((GreatMBTopText) findViewById(R.id.gmbttCity)).setText(citySubTitle);

		RecyclerView rvChooseBank = findViewById(R.id.rvChooseBank);
		LinearLayoutManager lnlmCurr = new LinearLayoutManager(this);
		// The adapter receives the single group that makeAccount builds from the server's bank
		// list.
		adpTelegraphicTransferChooseBank = new TTBankListAdapter(this, makeAccount(sttRequestBankList.getListBankSwift()));
		rvChooseBank.setLayoutManager(lnlmCurr);
		rvChooseBank.setAdapter(adpTelegraphicTransferChooseBank);
		rvChooseBank.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		adpTelegraphicTransferChooseBank.setListener(new TTBankListAdapter.BankClickListener() {
			@Override
			public void onRecyclerClick(final STTListBank sttListBank) {
				Loading.showLoading(TelegraphicTransferITChooseBankActivity.this);
				// The tapped bank's id is sent for SWIFT validation. The loading indicator shown
				// just before is cancelled as soon as the result arrives.
				new SetupWS().ttValidateSwiftCode(sttListBank.getBankId(), new SimpleSoapResult<STTValidateSwiftCode>(TelegraphicTransferITChooseBankActivity.this) {
					@Override
					public void taskEndResult(STTValidateSwiftCode result) {
						Loading.cancelLoading();
						// An invalid code ends the flow with an alert, and no dialog is shown.
						if(!result.isValidBankSwift()) {
							SHAlert.showAlertDialog(TelegraphicTransferITChooseBankActivity.this,
									getString(R.string.mb2_tt_lbl_bankNotFound),
									getString(R.string.mb2_tt_lbl_bankNotFoundMsg));
						} else {
							final ShareInputDialogFragment shareInputDialogFragment = ShareInputDialogFragment.newInstance(
									ShareInputDialogFragment.ShareInputDialogBean.create(
											getString(R.string.mb2_tt_lbl_confirmYourBankCaps),
											getString(R.string.mb2_tt_lbl_verifyTheInformation),
											result.getBankName(),
											getString(R.string.mb2_tt_lbl_dialogSwiftCode, result.getBankId()),
											getString(R.string.mb2_tt_lbl_address),
											result.getAddress1()
									)
							);
							shareInputDialogFragment.show(getSupportFragmentManager(), ShareInputDialogFragment.class.getName());
							// With cancel turned off, back and outside taps do not close the
							// dialog, so it closes only through the positive or negative handler,
							// each of which dismisses it.
							shareInputDialogFragment.setCancelable(false);
							shareInputDialogFragment.setListener(new ShareInputDialogFragment.ShareInputDialogListener() {
								@Override
								public void onPositiveClick(ShareInputDialogFragment.ShareInputDialogBean bean) {
									shareInputDialogFragment.dismiss();
									// Here result is still the validation response, so the stored
									// bank and city fields come from the server's validated data,
									// not from the tapped list item.
									ttInfoBean.setBankId(result.getBankId());
									ttInfoBean.setBankName(result.getBankName());
									ttInfoBean.setBankAddress(result.getAddress1());
									ttInfoBean.setCityCode(result.getCityCode());
									ttInfoBean.setCityId(result.getCityId());
									ttInfoBean.setCityName(result.getCityName());
									ttInfoBean.setCountryCode(result.getCountryCode());
									ttInfoBean.setCountryName(result.getCountryName());
									Loading.showLoading(TelegraphicTransferITChooseBankActivity.this);
									// Only the inherited source account's id and currency are
									// sent, and the two null arguments are passed through as they
									// are. Inside this callback, result names the recipient
									// response and shadows the validation result.
									new SetupWS().ttRequestRecipientInfoTransferInfo(sofTTOBAccountList.getAccountId(), sofTTOBAccountList.getCurrencyCode(), null, null, new SimpleSoapResult<STTRequestRecipientInfoTransferInfo>(TelegraphicTransferITChooseBankActivity.this) {
										@Override
										public void taskEndResult(STTRequestRecipientInfoTransferInfo result) {
											Loading.cancelLoading();
											Intent recipientIntent = new Intent(TelegraphicTransferITChooseBankActivity.this, TelegraphicTransferITEnterRecipientInfoActivity.class);
											// The extra key is a literal string, so the recipient
											// screen has to read exactly this text.
											recipientIntent.putExtra("key data tt recipient Info", result);
											startActivity(recipientIntent);
										}
									});
								}
								@Override
								public void onNegativeClick(ShareInputDialogFragment.ShareInputDialogBean bean) {
									// Declining only closes the dialog; ttInfoBean is left
									// unchanged and the bank list stays open for another choice.
									shareInputDialogFragment.dismiss();
								}
							});
						}
					}
				});
			}
		});
	}

	/**
	 * Wraps the banks in exactly one group titled with the bank list label. A non-empty list is
	 * copied through a Gson serialize-and-parse round trip, which yields new STTListBank objects
	 * separate from the caller's list. A null or empty input gives the group an empty list. For
	 * example, three banks in produce one group holding three fresh copies.
	 */
	public List<TTBankListBean> makeAccount(ArrayList<STTListBank> list) {
        List<TTBankListBean> arrTTBankListBean = new ArrayList<>();
		ArrayList<STTListBank> account = new ArrayList<>();

		if(list != null && list.size() > 0) {
			// The TypeToken keeps the generic element type, so Gson rebuilds each element as
			// STTListBank rather than as a generic map.
			Type listType = new TypeToken<ArrayList<STTListBank>>() {
            }.getType();

            String json = new Gson().toJson(list);
            account = new Gson().fromJson(json, listType);
        }

		arrTTBankListBean.add(new TTBankListBean(getString(R.string.mb2_tt_lbl_bankList), account));
        return arrTTBankListBean;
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
