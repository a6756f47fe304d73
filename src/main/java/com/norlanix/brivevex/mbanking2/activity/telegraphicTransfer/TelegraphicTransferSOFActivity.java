/*
 * Shows the source-of-fund accounts for a telegraphic transfer as a grouped, searchable list, and
 * moves on to recipient selection once one is picked. The source-of-fund result arrives as an
 * intent extra and survives recreation through onSaveInstanceState and setupData. setupLayout
 * turns it into groups with makeAccount and hands them to TTAccountListAdapter. Tapping an account
 * stores it in the inherited sofTTOBAccountList field, fetches saved recipients, and starts
 * TelegraphicTransferChooseRecipientActivity with that result and the account's currency code.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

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
import com.norlanix.brivevex.mbanking2.adapter.TTAccountListAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer.TTAccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTOBAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestSavedRecipients;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestSourceOfFund;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class TelegraphicTransferSOFActivity extends BaseTelegraphicTransferActivity {

    private TTAccountListAdapter adpTelegraphicTransferChooseSOF;

    /**
     * Serves as both the intent extra key a caller sets and the saved-state key, so both branches
     * of setupData read the same entry.
     */
    public static final String KEY_DATA_TT_SOF = "key of data tt sof";

    private STTRequestSourceOfFund sttSOF;

    @Override
    protected int innerContentId() {
        return R.layout.content_telegraphic_transfer_choose_sof;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_TT_SOF, sttSOF);
    }

    @Override
    protected void setupData() {
        // A non-null saved state means the activity is being recreated, so the copy written in
        // onSaveInstanceState takes precedence over the intent. If neither holds the extra, sttSOF
        // stays null and makeAccount yields an empty list.
        if (savedInstanceState == null) {
            sttSOF = (STTRequestSourceOfFund) getIntent().getSerializableExtra(KEY_DATA_TT_SOF);
        } else {
            sttSOF = (STTRequestSourceOfFund) savedInstanceState.getSerializable(KEY_DATA_TT_SOF);
        }
    }

    @Override
    protected void setupLayout() {
        showBack(R.drawable.ic_cross_red, onCancelClick);
        showTitle(getString(R.string.mb2_tt_lbl_internationalTransferCaps));
        setTopbarWhite();

        // Opening search hides gttChooseSOF and resets expansion with makeExpandOnlyFirst. The
        // dismiss callback restores the view and resets expansion again, so the screen matches its
        // pre-search state.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);
                adpTelegraphicTransferChooseSOF.makeExpandOnlyFirst();
                normalFilter(getString(R.string.mb2_share_lbl_type_here_to_search_sof),
                        adpTelegraphicTransferChooseSOF.obtainFilter(),
                        null,
                        new BaseTopbarActivity.OnSearchDismiss() {
                            @Override
                            public void onDismiss() {
                                findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
                                adpTelegraphicTransferChooseSOF.makeExpandOnlyFirst();
                            }
                        });
            }
        }));

        RecyclerView recyclerView = findViewById(R.id.rvTelegraphicTransferChooseSOF);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Disabling change animations stops RecyclerView's default cross-fade when an item is
        // rebound. The instanceof check leaves any other animator untouched.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adpTelegraphicTransferChooseSOF = new TTAccountListAdapter(this, makeAccount(sttSOF));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adpTelegraphicTransferChooseSOF);
        adpTelegraphicTransferChooseSOF.setListener(new TTAccountListAdapter.AccountClickListener() {
            @Override
            public void onRecyclerClick(STTOBAccountList sofTTOBAccountList) {

                // Stored on the activity because the recipient callback below reads the currency
                // from this field rather than from the click argument.
                TelegraphicTransferSOFActivity.this.sofTTOBAccountList = sofTTOBAccountList;
                Loading.showLoading(TelegraphicTransferSOFActivity.this);
                new SetupWS().ttRequestSavedRecipients(new SimpleSoapResult<STTRequestSavedRecipients>(TelegraphicTransferSOFActivity.this) {
                    @Override
                    public void taskEndResult(STTRequestSavedRecipients result) {
                        // The loading indicator is cancelled only on this success path.
                        Loading.cancelLoading();
                        Intent intent = new Intent(TelegraphicTransferSOFActivity.this, TelegraphicTransferChooseRecipientActivity.class);
                        intent.putExtra("key of tt data recipient", result);
                        intent.putExtra("AccountCurrency", TelegraphicTransferSOFActivity.this.sofTTOBAccountList.getCurrencyCode());
                        TelegraphicTransferSOFActivity.this.startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Builds one TTAccountListBean per group number, in first-seen order, and returns an empty
     * list for a null source or no accounts. The header currency is the last account's in the
     * group, and the flag is true only for group 1. Example: groups [2, 1, 2] with USD, IDR, SGD
     * give group 2 holding the first and third accounts (SGD, false), then group 1 holding the
     * second (IDR, true).
     */
    public List<TTAccountListBean> makeAccount(STTRequestSourceOfFund sof) {
        if (sof == null ||
                sof.getObAccountList().size() == 0) return new ArrayList<>();
        // The Gson round trip builds new account objects, so the beans do not share instances with
        // sttSOF.
        ArrayList<STTOBAccountList> accountList = new Gson().fromJson(new Gson().toJson(sof.getObAccountList()), new TypeToken<ArrayList<STTOBAccountList>>() {
        }.getType());
        List<TTAccountListBean> aal = new ArrayList<>();
        List<Integer> ai = new ArrayList<>();
        String s = "";
        int type = 0;
        for (STTOBAccountList a : accountList) {
            if (!ai.contains(a.getGroupNumber()))
                ai.add(a.getGroupNumber());
        }
        for (int group : ai) {
            List<STTOBAccountList> sal = new ArrayList<>();
            for (STTOBAccountList a : accountList) {
                if (group
                        ==
                        a.getGroupNumber()) {
                    // Overwritten on every match, so after the loop these hold the last matching
                    // account's values, and type equals group.
                    type = a.getGroupNumber();
                    s = a.getCurrencyCode();
                    sal.add(a);
                }
            }
            aal.add(new TTAccountListBean(s, sal, type == 1));
        }

        return aal;
    }
}
