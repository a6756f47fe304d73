/*
 * Lists the bond order history entries and opens the details screen for the one tapped. The
 * history object arrives in the intent on first creation and is restored from the saved state
 * afterwards, under one key used for both. Tapping a row shows a loading indicator and asks the
 * web service for the order history details of that row's security number. When the result
 * arrives, the callback hides the indicator and starts HistoryDetailsActivity with the returned
 * history and the tapped entry as extras.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.RelatedAccountAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.SHistoryDetails;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsOrderHistory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class HistoryListActivity extends BaseSunRetailActivity {

    /**
     * Key for the history object passed in by the caller and kept across recreation.
     */
    public final static String KEY_ORDER_HISTORY_SUMMARY_LIST = "KEY_ORDER_HISTORY_SUMMARY_LIST";
    private SPrimaryBondsOrderHistory sPrimaryBondsOrderHistory;

    @Override
    protected int innerContentId() {
        return R.layout.activity_history_list;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_ORDER_HISTORY_SUMMARY_LIST, sPrimaryBondsOrderHistory);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            sPrimaryBondsOrderHistory = (SPrimaryBondsOrderHistory) intent.getSerializableExtra(KEY_ORDER_HISTORY_SUMMARY_LIST);
        } else {
            sPrimaryBondsOrderHistory = (SPrimaryBondsOrderHistory) savedInstanceState.getSerializable(KEY_ORDER_HISTORY_SUMMARY_LIST);
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void setupLayout() {
        showTitle(getString(R.string.mb2_sr_history_lbl));
        setTopbarWhite();
        showBack();
        final RecyclerView recyclerView = findViewById(R.id.rvHistoryList);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off so a row updated in place is redrawn without the
        // default cross-fade; the instanceof check skips this when a different animator is
        // installed.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // Only the transaction list of the passed history is shown, and row clicks are reported
        // through the adapter's listener.
        RelatedAccountAdapter adapter = new RelatedAccountAdapter(this, sPrimaryBondsOrderHistory.getTrxHistoryList());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new RelatedAccountAdapter.OnRecyclerClickListener() {
            @Override
            public void onRecyclerClick(final SHistoryDetails clickedProduct) {
                Loading.showLoading(HistoryListActivity.this);
                // The tapped entry is final so the callback can forward it; the loading indicator
                // is only cancelled inside taskEndResult here.
                new SetupWS().srPrimaryBondInquiryOrderHistoryDetails(clickedProduct.getSecurityNo(), new SimpleSoapResult<SPrimaryBondsOrderHistory>(HistoryListActivity.this) {
                    @Override
                    public void taskEndResult(SPrimaryBondsOrderHistory bean) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(HistoryListActivity.this, HistoryDetailsActivity.class);
                        // The key names come from HistoryDetailsActivity, so both screens read and
                        // write the same extras.
                        intent.putExtra(HistoryDetailsActivity.KEY_DATA_HISTORY_DETAIL_LIST, bean);
                        intent.putExtra(HistoryDetailsActivity.KEY_DATA_HISTORY_SELECTED, clickedProduct);
                        HistoryListActivity.this.startActivity(intent);
                    }
                });
            }
        });
    }
}
