/*
 * Lets the user pick a bank for a new recipient from one city's bank list, checks the chosen
 * bank's SWIFT code with a web-service call, and asks the user to confirm the bank. The bank list
 * and the city arrive as serialized extras from the city screen, or come back from the saved state
 * after recreation, and makeAccount turns the list into a single section for the adapter. A
 * confirmed bank triggers a second service call, and both results are handed to
 * SettingMRNewITInputActivity. setupLayout reads the fields that setupData fills, so setupData
 * must run first.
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
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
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

import java.util.ArrayList;
import java.util.List;

public class SettingMRNewITChooseBankActivity extends BaseSettingManageRecipientActivity {
    /**
     * These keys serve both as the intent extra keys, which the city screen uses through these
     * constants, and as the saved-state keys, so one set of keys covers both sources.
     */
    public static final String KEY_BANK_DATA_LIST = "key of bank data list";
    public static final String KEY_DATA_CITY_SELECTED = "key data city selected";

    /**
     * Kept as a field so the search button's listener can reach the adapter's filter after
     * setupLayout has created it.
     */
    private TTBankListAdapter adpTelegraphicTransferChooseBank;
    /**
     * Service result passed in by the city screen; only its SWIFT bank list is shown.
     */
    private STTRequestBankList sttRequestBankList;
    private STTListCity sttListCity;

    @Override
    protected int innerContentId() {
        return R.layout.content_telegraphic_transfer_choose_bank;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are stored under the same keys as the intent extras, so setupData reads
        // either source with the same keys.
        outState.putSerializable(KEY_BANK_DATA_LIST, sttRequestBankList);
        outState.putSerializable(KEY_DATA_CITY_SELECTED, sttListCity);
    }

    @Override
    protected void setupData() {
        // A null bundle means a fresh start, so the values come from the intent; after recreation
        // they come from the state saved in onSaveInstanceState.
        if (savedInstanceState == null) {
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
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the search filter is open, the title block and the city label are hidden;
                // the dismiss callback below is the only place that shows them again.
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

        // Builds the header as "city, country", so a city "Lyon" in "France" gives "Lyon, France";
        // sttListCity must be non-null here or this throws.
        StringBuilder bobCurrent = new StringBuilder();
        bobCurrent.append(sttListCity.getCityName());
        bobCurrent.append(", ");
        bobCurrent.append(sttListCity.getCountryName());
        final GreatMBTopText topText = findViewById(R.id.gmbttCity);
        topText.setText(bobCurrent);

        final RecyclerView recycler = findViewById(R.id.rvChooseBank);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // makeAccount wraps the service's bank list into one titled section, which is what the
        // adapter is built from.
        adpTelegraphicTransferChooseBank = new TTBankListAdapter(this, makeAccount(sttRequestBankList.getListBankSwift()));
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adpTelegraphicTransferChooseBank);
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Each tap validates the tapped bank's id; the loading indicator shown here is cancelled
        // first thing in the result callback.
        adpTelegraphicTransferChooseBank.setListener(bankBean -> {
            Loading.showLoading(this);
            new SetupWS().ttValidateSwiftCode(bankBean.getBankId(), new SimpleSoapResult<STTValidateSwiftCode>(this) {
                @Override
                public void taskEndResult(final STTValidateSwiftCode validateResult) {
                    Loading.cancelLoading();
                    // An invalid SWIFT code ends the flow with an alert and no navigation.
                    if (!validateResult.isValidBankSwift()) {
                        //Show Alert --> Bank Not Found , Swift Not Found
                        SHAlert.showAlertDialog(SettingMRNewITChooseBankActivity.this, getString(R.string.mb2_tt_lbl_bankNotFound), getString(R.string.mb2_tt_lbl_bankNotFoundMsg));
                    } else {
                        // The dialog shows the bank name, the SWIFT code (the validated bank id
                        // formatted into a string resource) and the first address line, all taken
                        // from the validation result.
                        final ShareInputDialogFragment shareInputDialogFragment =
                                ShareInputDialogFragment.newInstance(ShareInputDialogFragment.ShareInputDialogBean.create(
                                        getString(R.string.mb2_tt_lbl_confirmYourBankCaps),
                                        getString(R.string.mb2_tt_lbl_verifyTheInformation),
                                        validateResult.getBankName(),
                                        getString(R.string.mb2_tt_lbl_dialogSwiftCode, validateResult.getBankId()),
                                        getString(R.string.mb2_tt_lbl_address),
                                        validateResult.getAddress1()));
                        shareInputDialogFragment.show(getSupportFragmentManager(), ShareInputDialogFragment.class.getName());
                        // With cancelling turned off, the back key and taps outside do not close
                        // the dialog, so the user must choose one of its two buttons.
                        shareInputDialogFragment.setCancelable(false);
                        shareInputDialogFragment.setListener(new ShareInputDialogFragment.ShareInputDialogListener() {
                            @Override
                            public void onNegativeClick(ShareInputDialogFragment.ShareInputDialogBean object) {
                                shareInputDialogFragment.dismiss();
                                quitAlertDialog(SettingMRNewITChooseBankActivity.this);
                            }

                            @Override
                            public void onPositiveClick(ShareInputDialogFragment.ShareInputDialogBean object) {
                                shareInputDialogFragment.dismiss();
                                Loading.showLoading(SettingMRNewITChooseBankActivity.this);
                                // The transfer-info request is made only after the user confirms;
                                // its result and the validated bank become the extras of the input
                                // screen.
                                new SetupWS().ttRequestRecipientInfoTransferInfo(null, null, null, null, new SimpleSoapResult<STTRequestRecipientInfoTransferInfo>(SettingMRNewITChooseBankActivity.this) {
                                    @Override
                                    public void taskEndResult(final STTRequestRecipientInfoTransferInfo transactionTokenITResult) {
                                        Loading.cancelLoading();
                                        final Intent intent = new Intent(new Intent(SettingMRNewITChooseBankActivity.this, SettingMRNewITInputActivity.class));
                                        // These extras use plain string literals instead of
                                        // constants, so the input screen has to read exactly these
                                        // texts.
                                        intent.putExtra("key data list", transactionTokenITResult);
                                        intent.putExtra("key bank data it bean", validateResult);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    }
                }
            });
        });
    }

    /**
     * Always returns a list with exactly one section titled with the bank-list label; a null or
     * empty input gives that section an empty list rather than null, so the adapter always gets a
     * list.
     */
    public List<TTBankListBean> makeAccount(ArrayList<STTListBank> listBank) {
        final List<TTBankListBean> dataList = new ArrayList<>();

        // Deep copy of the bank list through a JSON round trip
        ArrayList<STTListBank> newListBank = new ArrayList<>();
        if (listBank != null && listBank.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(listBank);
            newListBank = gson.fromJson(json, new TypeToken<ArrayList<STTListBank>>() {
            }.getType());
        }

        dataList.add(new TTBankListBean(getString(R.string.mb2_tt_lbl_bankList), newListBank));

        return dataList;
    }
}
