/*
 * Lists the signed-in user's cards and opens a detail screen for the one tapped. On creation it
 * gathers the non-null account numbers of StaticData.currentUser into the view's listAccount. It
 * then wires swipe-to-refresh, requests the card list through CardSystemServices and attaches the
 * item click handler. If the user has no account list at all, it shows a dialog and leaves
 * instead. Each load shows the loading indicator and switches between the card list and an
 * empty-state panel. A tap packs the chosen card's text fields and decoded image into the intent
 * for CardSystemDetailActivity.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.Account;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.adapters.CardSystemAdapter;
import com.brivevex.onemobileapp.app.Main.models.CardSystem;
import com.brivevex.onemobileapp.app.Main.models.CardSystemResult;
import com.brivevex.onemobileapp.app.Main.views.CardSystemView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.commons.models.ResponseBody;
import com.brivevex.onemobileapp.services.CardSystemServices;
import com.brivevex.onemobileapp.utils.ListViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CardSystemActivity extends BaseActivity {

    /**
     * Holds this screen's widgets plus listAccount, the account numbers sent with every card list
     * request, including refreshes.
     */
    CardSystemView cardSystemView;

    @Override
    public int setLayout() {
        return R.layout.onemobile_cardsystem;
    }

    @Override
    public void setViewHolder() {
        cardSystemView = ViewHolder(CardSystemView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(cardSystemView.getIbtnBack());
        loadListAccount();
    }

    private void listViewCardSystemListener(){
        // The row's card is read from the parent's adapter at tap time, so it always matches the
        // CardSystemAdapter set by the latest successful load.
        cardSystemView.getLvCardSystem().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {
                        CardSystemResult cardSystemResult = (CardSystemResult) parent.getAdapter().getItem(position);
                        Intent intent = new Intent(CardSystemActivity.this, CardSystemDetailActivity.class);
                        // The text fields travel in a nested bundle under "CardSystemBundle" and
                        // the image as the separate extra "imgCardSys".
                        // CardSystemDetailActivity.getExtras reads both by these exact keys, so
                        // renaming either side breaks the detail screen.
                        Bundle bundle = new Bundle();
                        bundle.putString("txtSourceSystem", cardSystemResult.getSourceSystem());
                        bundle.putString("txtCardName", cardSystemResult.getCardName());
                        bundle.putString("txtPan", cardSystemResult.getPan());
                        bundle.putString("txtCardStatus", cardSystemResult.getCardStatus());
                        // The base64 image string is decoded here, so the detail screen receives a
                        // ready Bitmap as a parcelable extra rather than the raw string.
                        intent.putExtra("imgCardSys", Parser.base64toBitmap(cardSystemResult.getCardImage()));
                        intent.putExtra("CardSystemBundle", bundle);
                        startActivity(intent);
                    }
                });
            }
        });
    }


    private void loadListAccount(){
        // The list is rebuilt from scratch on each call, so accounts from an earlier run never
        // linger.
        cardSystemView.listAccount= new ArrayList<>();
        // Only a null account list takes the dialog branch; an empty but non-null list still loads
        // cards and sends an empty account list.
        if (StaticData.currentUser.getListAccountPerCIF() != null) {
            for (Account list : StaticData.currentUser.getListAccountPerCIF()) {
                // Null account numbers are skipped before the list is passed through
                // ListViewUtil.distinct and stored back into the view.
                if (list.getAccountNo() != null) {
                    cardSystemView.listAccount.add(list.getAccountNo());
                }
            }
            cardSystemView.listAccount = ListViewUtil.distinct(cardSystemView.listAccount);
            // The refresh and click listeners are attached only on this branch, so a user without
            // accounts never gets a working list.
            srlCardSystemListener();
            loadCardList();
            listViewCardSystemListener();
        }
        else {
            DialogUtil.showDialog(this, toTranslate(R.string.no_gocash_account), getLanguage(), new ONeDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull ONeDialog dialog) {
                    dialog.dismiss();
                    // Dismissing the dialog closes the screen through the superclass back
                    // handling.
                    CardSystemActivity.super.onBackPressed();
                }
            });
        }
    }

    private void srlCardSystemListener() {
        cardSystemView.getSrlCardSystem().setColorSchemeResources(R.color.colorPrimary);
        cardSystemView.getSrlCardSystem().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is cleared before reloading, so old rows are not shown or tappable
                // while the new request runs.
                cardSystemView.getLvCardSystem().setAdapter(null);
                loadCardList();
            }
        });
    }

    private void loadCardList(){
        // The success and empty-result paths below cancel this indicator themselves; the failure
        // path leaves it to onError.
        Loading.showLoading(this);

        CardSystem cardSystem = new CardSystem();
        // The CIF is sent encrypted via ONCoreHelper.cifEncrypt, alongside the user code and the
        // account list built in loadListAccount.
        cardSystem.setCifNumber(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        cardSystem.setUserName(StaticData.currentUser.getUserCode());
        cardSystem.setListOfaccountNumber(cardSystemView.listAccount);
        // These fixed operation code and channel values are the same ones getBlockUnBlockParameter
        // sends for block and unblock requests.
        cardSystem.setOperationCode("000");
        cardSystem.setChannel("MB");
        cardSystem.setLang(getLanguage());
        CardSystemServices.listCard(this, cardSystem, new IBaseResponse() {
            @Override
            public void onFinnish(boolean success, BaseResponse response) {
                if (success) {
                    // An empty card list is not an error: it shows the empty-state panel and stops
                    // the refresh spinner.
                    if (response.getResponseBody().getListOfCard().size() > 0) {
                        onSuccessCardListInquiry(response.getResponseBody());
                    } else {
                        cardSystemView.getSvCardSystem().setVisibility(View.GONE);
                        cardSystemView.getLlEmptyCardSystem().setVisibility(View.VISIBLE);
                        cardSystemView.getSrlCardSystem().setRefreshing(false);
                        Loading.cancelLoading();
                    }
                } else {
                    // On failure the empty panel is shown and the spinner stopped, then the
                    // response is handed to onError.
                    cardSystemView.getSvCardSystem().setVisibility(View.GONE);
                    cardSystemView.getLlEmptyCardSystem().setVisibility(View.VISIBLE);
                    cardSystemView.getSrlCardSystem().setRefreshing(false);
                    onError(CardSystemActivity.this, response);
                }
            }
        });
    }

    private void onSuccessCardListInquiry(ResponseBody responseBody){
        List<CardSystemResult> listOfCard = responseBody.getListOfCard();
        CardSystemAdapter cardSystemAdapter = new CardSystemAdapter(this, listOfCard);
        cardSystemView.getLvCardSystem().setAdapter(cardSystemAdapter);
        cardSystemView.getLlEmptyCardSystem().setVisibility(View.GONE);
        cardSystemView.getSvCardSystem().setVisibility(View.VISIBLE);
        // Heights are recalculated after setAdapter, because sizing from the children needs the
        // new adapter's rows.
        ListViewUtil.setListViewHeightBasedOnChildren(cardSystemView.getLvCardSystem());
        cardSystemView.getSrlCardSystem().setRefreshing(false);
        Loading.cancelLoading();
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    @Override
    public void onLanguage() {
        // Only static labels are set here; the card rows take their text from CardSystemAdapter.
        cardSystemView.getTvToolbarSubTitle().setText(toTranslate(R.string.my_cards));
        cardSystemView.getTvToolbarTitle().setText(toTranslate(R.string.block_unblock_card));
        cardSystemView.getTvEmptyCard().setText(toTranslate(R.string.empty_card));
        cardSystemView.getTvEmptyCardDesc().setText(toTranslate(R.string.empty_card_desc));

    }

}
