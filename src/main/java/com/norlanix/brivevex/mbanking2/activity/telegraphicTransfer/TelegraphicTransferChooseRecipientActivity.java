/*
 * Lists the saved beneficiaries a transfer can go to, with an add-recipient entry first. The saved
 * recipients come from the intent or from saved state under KEY_TT_DATA_RECIPIENT, and the source
 * account's currency comes from the "AccountCurrency" extra. makeAccount turns them into one
 * section, keeping only same-currency beneficiaries unless the currency is IDR. Tapping a saved
 * beneficiary fetches recipient and transfer info for the source account and that beneficiary,
 * then opens the enter-info screen. Tapping the add entry opens the SWIFT code screen.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norlanix.brivevex.mbanking2.adapter.TTChooseRecipientAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer.TTChooseRecipientBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListBeneficiaryTT;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestRecipientInfoTransferInfo;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestSavedRecipients;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class TelegraphicTransferChooseRecipientActivity extends BaseTelegraphicTransferActivity {

    /**
     * Used both as the intent extra key and as the saved-state key for the saved recipients
     * response. The get-started screen puts the response under it.
     */
    public static final String KEY_TT_DATA_RECIPIENT = "key of tt data recipient";

    private STTRequestSavedRecipients sttRequestSavedRecipients;
    private RecyclerView rvChooseRecipient;
    private TTChooseRecipientAdapter adpTelegraphicTransferChooseRecipient;
    /**
     * If the extra is absent this stays empty, which sends makeAccount down the filtering branch.
     * Only beneficiaries whose currency is also empty (ignoring case) are then kept.
     */
    private String AccountCurrency="";

    @Override
    protected int innerContentId() {
        return R.layout.content_telegraphic_transfer_choose_recipient;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TT_DATA_RECIPIENT, sttRequestSavedRecipients);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setupData() {
        // Saved state is preferred so the list survives recreation. The currency is not saved
        // because getIntent() still returns the launching intent after recreation.
        if (savedInstanceState == null)
            sttRequestSavedRecipients = (STTRequestSavedRecipients) getIntent().getSerializableExtra(KEY_TT_DATA_RECIPIENT);
        else
            sttRequestSavedRecipients = (STTRequestSavedRecipients) savedInstanceState.getSerializable(KEY_TT_DATA_RECIPIENT);

        if(getIntent().getStringExtra("AccountCurrency")!=null){
            AccountCurrency = getIntent().getStringExtra("AccountCurrency");
        }
    }

    @Override
    protected void setupLayout() {
        // Returns to the source-of-fund page when the flow passed through it. Otherwise it asks
        // for confirmation before quitting.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSOFPageExisting) {
                    backWithRefreshSession();
                } else {
                    quitAlertDialog(TelegraphicTransferChooseRecipientActivity.this);
                }
            }
        });
        showTitle(getString(R.string.mb2_tt_lbl_internationalTransferCaps));
        setTopbarWhite();
        // Search hides the gttChooseRecipient view and rebuilds the adapter in search mode before
        // handing that adapter's filter to normalFilter. On dismiss the view is shown again and a
        // normal adapter is rebuilt.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.gttChooseRecipient).setVisibility(View.GONE);
                initAdp(true);
                normalFilter(getString(R.string.mb2_tt_lbl_typeHereToSearchRecipient), adpTelegraphicTransferChooseRecipient.obtainFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.gttChooseRecipient).setVisibility(View.VISIBLE);
                        initAdp(false);
                    }
                });
            }
        }));
        // Starts a fresh transfer bean here, and it then receives the sender's name below. A bean
        // passed in by the previous screen is discarded.
        initTelegraphicTransferInfoBean();

        rvChooseRecipient = findViewById(R.id.rvChooseRecipient);
        // Turning off change animations lets item updates redraw in place without the default
        // cross-fade.
        RecyclerView.ItemAnimator itemAnimator = rvChooseRecipient.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvChooseRecipient.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvChooseRecipient.setLayoutManager(linearLayoutManager);
        initAdp(false);

        // Prefers the full name, falls back to the nickname, and stays empty if both are empty.
        String yourName = "";
        if (!TextUtils.isEmpty(ISubject.getInstance().getName())) {
            yourName = ISubject.getInstance().getName();
        } else if (!TextUtils.isEmpty(ISubject.getInstance().getNickName())) {
            yourName = ISubject.getInstance().getNickName();
        }
        ttInfoBean.setYourName(yourName);
    }

    /**
     * Each call builds a new adapter and listener and swaps it into the list. Any filter obtained
     * from the previous adapter no longer drives what is shown.
     */
    private void initAdp(boolean isSearching) {
        adpTelegraphicTransferChooseRecipient = new TTChooseRecipientAdapter(TelegraphicTransferChooseRecipientActivity.this,
                makeAccount(isSearching, sttRequestSavedRecipients));
        adpTelegraphicTransferChooseRecipient.setListener(new TTChooseRecipientAdapter.RecipientClickListener() {
            @Override
            public void onRecyclerClick(STTListBeneficiaryTT obj) {
                // The beneficiary is stored in a static field of the enter-info screen before the
                // request, so it is already set when that screen opens.
                TelegraphicTransferITEnterInfoActivity.beneficiaryTT = obj;
                Loading.showLoading(TelegraphicTransferChooseRecipientActivity.this);

                // Relies on sofTTOBAccountList having arrived through the base class's intent
                // extras. The launching screen sets it before starting this one.
                new SetupWS().ttRequestRecipientInfoTransferInfo(sofTTOBAccountList.getAccountId(),
                        sofTTOBAccountList.getCurrencyCode(),
                        obj.getBeneAccountNo(), obj.getBeneAccountCcy(), new SimpleSoapResult<STTRequestRecipientInfoTransferInfo>(TelegraphicTransferChooseRecipientActivity.this) {
                            @Override
                            public void taskEndResult(STTRequestRecipientInfoTransferInfo result) {
                                Loading.cancelLoading();

                                Intent intent = new Intent(TelegraphicTransferChooseRecipientActivity.this, TelegraphicTransferITEnterInfoActivity.class);
                                intent.putExtra("key data tt recipient Info", result);
                                startActivity(intent);

                            }
                        });
            }

            @Override
            public void onRecyclerAddClick() {
                // Clears any beneficiary left from an earlier tap before a new one is entered.
                TelegraphicTransferITEnterInfoActivity.beneficiaryTT = null;
                Intent intent = new Intent(TelegraphicTransferChooseRecipientActivity.this, TelegraphicTransferITSwitftCodeActivity.class);
                nextWithRefreshSession(intent);
            }
        });
        rvChooseRecipient.setAdapter(adpTelegraphicTransferChooseRecipient);
    }


    /**
     * A null response, or one with no beneficiaries, yields a list holding only the leading entry.
     * Otherwise the list is deep-copied through a Gson round trip, so the entry inserted below
     * goes into a separate list rather than the one returned by getListBeneficiaryTT.
     */
    public List<TTChooseRecipientBean> makeAccount(boolean isSearching,
                                                   STTRequestSavedRecipients STTRequestSavedRecipients) {
        List<TTChooseRecipientBean> lsOfBeans = new ArrayList<>();
        ArrayList<STTListBeneficiaryTT> tempListBenef;

        tempListBenef = new ArrayList<>();
        if (STTRequestSavedRecipients != null)
            if (STTRequestSavedRecipients.getListBeneficiaryTT().size() > 0)
                tempListBenef = new Gson().fromJson(new Gson().toJson(STTRequestSavedRecipients.getListBeneficiaryTT()), new TypeToken<ArrayList<STTListBeneficiaryTT>>() {
                }.getType());

        // The entry built with true is kept at index 0. The loop starts at 1 to skip it and adds a
        // fresh one after filtering. Example: with currency "USD" and saved beneficiaries [A USD,
        // B EUR, C usd], the list becomes [entry, A, B, C] and is then filtered to [entry, A, C].
        tempListBenef.add(0, new STTListBeneficiaryTT(true));
        /*TTOB CR only allow beneficiary that has the same currency as the SOF account to be selected*/
        ArrayList<STTListBeneficiaryTT> tempListBenefFilteredByCurrency = new ArrayList<>();
        /*IDR accounts display all saved beneficiaries. Other currencies only display beneficiaries in that currency.*/
        if (!AccountCurrency.equalsIgnoreCase("IDR")){
            for (int i = 1; i < tempListBenef.size(); i++) {
                STTListBeneficiaryTT sttListBeneficiaryTT = tempListBenef.get(i);
                if (sttListBeneficiaryTT.getBeneAccountCcy().equalsIgnoreCase(AccountCurrency)){
                    tempListBenefFilteredByCurrency.add(sttListBeneficiaryTT);
                }
            }
            tempListBenefFilteredByCurrency.add(0, new STTListBeneficiaryTT(true));
            lsOfBeans.add(new TTChooseRecipientBean(getString(R.string.mb2_tt_lbl_recipientCaps), tempListBenefFilteredByCurrency));
        } else {

            // Both branches build the same section, so for IDR the search flag does not change the
            // list.
            if (!isSearching) {
                lsOfBeans.add(new TTChooseRecipientBean(getString(R.string.mb2_tt_lbl_recipientCaps), tempListBenef));
            } else {
                lsOfBeans.add(new TTChooseRecipientBean(getString(R.string.mb2_tt_lbl_recipientCaps), tempListBenef));

            }
        }

        return lsOfBeans;

    }
}
