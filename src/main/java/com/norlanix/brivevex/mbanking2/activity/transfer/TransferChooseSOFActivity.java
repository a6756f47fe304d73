/*
 * Lists the user's source-of-fund accounts, grouped and sorted by group number, with a search
 * filter over them. setupData restores the account list from the intent or saved state, and
 * makeAccount turns it into grouped rows for the expandable adapter. When the user taps an
 * account, the recipient list for that account's sequence id is fetched, its entries are
 * renumbered, and its lookup lists are stored in inherited fields. Then the transaction limits are
 * fetched and reshaped by formatLimitExchange into a map keyed by transfer type code and then
 * currency, and the cart screen opens. One loading dialog spans both fetches.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.TransferAccountExpandableAdapter;
import com.norlanix.brivevex.mbanking2.bean.FTAccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SLimitExchangeRate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferAcc;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferLimitExchangeList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TransferChooseSOFActivity extends BaseTransferActivity {

    public static final String KEY_DATA_SOF = "key of data sof";

    private TransferAccountExpandableAdapter adpTransferChooseSOF;
    private STransferSOFList sTransferSOFList;

    @Override
    protected int innerContentId() {
        return R.layout.content_transfer_choose_sof;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the list lets setupData rebuild the same groups after recreation without the
        // intent.
        outState.putSerializable(KEY_DATA_SOF, sTransferSOFList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sTransferSOFList = (STransferSOFList) getIntent().getSerializableExtra(KEY_DATA_SOF);
        } else {
            sTransferSOFList = (STransferSOFList) savedInstanceState.getSerializable(KEY_DATA_SOF);
        }
    }

    @Override
    protected void setupLayout() {
        showBack(R.drawable.ic_cross_red, onCancelClick);
        showTitle(getString(R.string.mb2_transfer_lbl_transfer));
        setTopbarWhite();
        // Searching hides the header view and collapses to only the first group, and dismissing
        // restores both, so the filtered list and the normal list each start from the same
        // expanded state.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);
                adpTransferChooseSOF.makeExpandOnlyFirst();
                normalFilter(getString(R.string.mb2_share_lbl_type_here_to_search_sof),
                        adpTransferChooseSOF.accountFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                            @Override
                            public void onDismiss() {
                                findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
                                adpTransferChooseSOF.makeExpandOnlyFirst();
                            }
                        });
            }
        }));

        RecyclerView rvTransferChooseSOF = findViewById(R.id.rvTransferChooseSOF);

        RecyclerView.ItemAnimator animator = rvTransferChooseSOF.getItemAnimator();
        // Turning off change animations lets rows that the adapter updates on expand or collapse
        // redraw in place instead of cross-fading.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        adpTransferChooseSOF = new TransferAccountExpandableAdapter(this, makeAccount(sTransferSOFList));
        rvTransferChooseSOF.setLayoutManager(llm);
        rvTransferChooseSOF.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvTransferChooseSOF.setAdapter(adpTransferChooseSOF);
        adpTransferChooseSOF.setListener(new TransferAccountExpandableAdapter.OnAccountClickListener() {
            @Override
            public void onRecyclerClick(final STransferAcc acc) {
                Loading.showLoading(TransferChooseSOFActivity.this);

                // The sequence id is sent as a string; the loading dialog shown above is not
                // cancelled here but at the end of goCart, so it covers both requests.
                new FetchRL(TransferChooseSOFActivity.this, acc.getSequenceId() + "", false) {
                    @Override
                    public void result(STransferSaveRecipientList sTransferSaveRecipientList) {

                        // Each beneficiary and own account gets its list index as its sequence id,
                        // overwriting any value from the response, so the ids run 0..n-1 within
                        // each list.
                        for (int i = 0; i < sTransferSaveRecipientList.getObBeneAccList().size(); i++) {
                            sTransferSaveRecipientList.getObBeneAccList().get(i).setSequenceId(i);
                        }

                        for (int j = 0; j < sTransferSaveRecipientList.getObOwnAccList().size(); j++) {
                            sTransferSaveRecipientList.getObOwnAccList().get(j).setSequenceId(j);
                        }

                        // These four lists go into inherited fields rather than into the intent,
                        // so later screens sharing the base class read them from there.
                        obBeneCategoryList = sTransferSaveRecipientList.getObBeneCategoryList();
                        obBeneResidentStatusList = sTransferSaveRecipientList.getObBeneResidentStatusList();
                        obTransferRecurringType = sTransferSaveRecipientList.getObRecurringTypeList();
                        obTransferPurposeType = sTransferSaveRecipientList.getObTransPurposeTypeList();

                        goCart(sTransferSaveRecipientList, acc);
                    }
                };
            }
        });

    }

    /**
     * Returns an empty list when the input is null or has no accounts; otherwise it returns one
     * FTAccountListBean per distinct group number, in ascending order.
     */
    public List<FTAccountListBean> makeAccount(STransferSOFList sTransferSOFList) {
        List<FTAccountListBean> accountList = new ArrayList<>();
        if (sTransferSOFList != null && sTransferSOFList.getObAccountList().size() != 0) {
            /**
             * Clone object list
             */
            Gson gson = new Gson();
            // A Gson round trip builds new STransferAcc objects, so the adapter works on copies
            // and the list kept for saved state is left unchanged.
            ArrayList<STransferAcc> obAccList = new Gson().fromJson(gson.toJson(sTransferSOFList.getObAccountList()),
                    new TypeToken<ArrayList<STransferAcc>>() {
                    }.getType());

            // SORTING
            List<Integer> idAccount = new ArrayList<>();
            // Collects each group number once; for example groups 3, 1, 3, 2 give 1, 2, 3 after
            // sorting.
            for (STransferAcc transAccList : obAccList) {
                if (!idAccount.contains(transAccList.getGroupNumber())) {
                    idAccount.add(transAccList.getGroupNumber());
                }
            }
            Collections.sort(idAccount);
            // SORTING

            int idGroup2 = 0;
            String title = "";
            // Each pass rescans every account, so the work grows with groups times accounts; every
            // group has at least one member, since its number came from the accounts.
            for (int idGroup : idAccount) {
                List<STransferAcc> groupItems = new ArrayList<>();
                for (STransferAcc transAccList : obAccList) {
                    if (idGroup == transAccList.getGroupNumber()) {
                        idGroup2 = transAccList.getGroupNumber();
                        // The title is taken from the last account in the group, so accounts in
                        // one group are expected to share a group type.
                        title = transAccList.getGroupType();
                        groupItems.add(transAccList);
                    }
                }
                // The third argument is true only for group number 1; with groups 1, 2, 3 only the
                // first bean gets true.
                accountList.add(new FTAccountListBean(title, groupItems, idGroup2 == 1));
            }
        }
        return accountList;
    }

    private void goCart(
            final STransferSaveRecipientList sTransferSaveRecipientList, final STransferAcc acc) {
        SetupWS setupWS = new SetupWS();
        // The limits are fetched only after the recipient list has arrived, and the cart screen
        // opens only once both are in hand.
        setupWS.fundTransferTransactionLimit(new SimpleSoapResult<STransferLimitExchangeList>(this) {
            @Override
            public void taskEndResult(STransferLimitExchangeList result) {
                // A fresh map replaces the inherited field each time, so limits from an earlier
                // account selection do not carry over.
                obSTransferLimitExchangeList = new HashMap<>();
                formatLimitExchange(obSTransferLimitExchangeList, result);

                Intent intent = new Intent(TransferChooseSOFActivity.this,
                        TransferCartTransactionActivity.class);
                // These two extras use literal keys, so the receiving screen must read these exact
                // strings; acc is cast so that the Serializable overload of putExtra is chosen.
                intent.putExtra("key transfer recipient", sTransferSaveRecipientList);
                intent.putExtra("key transfer from account", (Serializable) acc);
                Loading.cancelLoading();
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the outer map with seven inner maps, one per transfer type code, each mapping a
     * currency code to that type's rate entry. For each list entry, the rate for each type is
     * filed under its own getExchangeRateCcy. If two entries report the same currency for a type,
     * the later one wins: entries with OATC currencies USD, SGD, USD leave two OATC keys, and USD
     * holds the third entry.
     */
    public static void formatLimitExchange(HashMap<String, HashMap<String, SLimitExchangeRate>> obSTransferLimitExchangeList,
                                           STransferLimitExchangeList sTransferLimitExchangeList) {
        HashMap<String, SLimitExchangeRate> obOATC = new HashMap<>();
        HashMap<String, SLimitExchangeRate> obOATS = new HashMap<>();
        HashMap<String, SLimitExchangeRate> obLLGS = new HashMap<>();
        HashMap<String, SLimitExchangeRate> obIFTS = new HashMap<>();
        HashMap<String, SLimitExchangeRate> obIFTC = new HashMap<>();
        HashMap<String, SLimitExchangeRate> obOLTS = new HashMap<>();
        HashMap<String, SLimitExchangeRate> obRTGSS = new HashMap<>();


        for (int i = 0; i < sTransferLimitExchangeList.getObTrxLimitExchangeList().size(); i++) {
            obOATC.put(
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getOATC().getExchangeRateCcy(),
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getOATC());

            obOATS.put(
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getOATS().getExchangeRateCcy(),
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getOATS());

            obLLGS.put(
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getLLGS().getExchangeRateCcy(),
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getLLGS());

            obIFTS.put(
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getIFTS().getExchangeRateCcy(),
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getIFTS());

            obIFTC.put(
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getIFTC().getExchangeRateCcy(),
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getIFTC());

            obOLTS.put(
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getOLTS().getExchangeRateCcy(),
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getOLTS());

            obRTGSS.put(
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getRTGSS().getExchangeRateCcy(),
                    sTransferLimitExchangeList.getObTrxLimitExchangeList().get(i).getRTGSS());
        }

        // The caller's map is cleared only after the loop has finished, so it is replaced as a
        // whole. An empty limit list still yields all seven keys, each with an empty map.
        obSTransferLimitExchangeList.clear();

        obSTransferLimitExchangeList.put("OATC", obOATC);
        obSTransferLimitExchangeList.put("OATS", obOATS);
        obSTransferLimitExchangeList.put("LLGS", obLLGS);
        obSTransferLimitExchangeList.put("IFTS", obIFTS);
        obSTransferLimitExchangeList.put("IFTC", obIFTC);
        obSTransferLimitExchangeList.put("OLTS", obOLTS);
        obSTransferLimitExchangeList.put("RTGSS", obRTGSS);
    }

}
