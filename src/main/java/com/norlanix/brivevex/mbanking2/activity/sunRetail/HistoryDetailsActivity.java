/*
 * Shows the details of one bond order history entry: a title from the selected entry's security
 * number, the outstanding amount and market price from the transaction summary, a vertical list of
 * past transactions, and a top panel with the total market value and the as-of date. setupData
 * takes the two serializable inputs from the launching intent on first creation, or from the saved
 * state after recreation, and onSaveInstanceState writes them back under the same keys.
 * setupLayout reads both fields without null checks, so it depends on setupData having run first
 * and on both inputs being present.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.adapter.RelatedAccountHistoryAdapter;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.SHistoryDetails;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsOrderHistory;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

public class HistoryDetailsActivity extends BaseSunRetailActivity {

    /**
     * Intent and saved-state key for the full order history returned by the details inquiry; one
     * key serves both, so a recreated screen restores exactly what it was launched with.
     */
    public static final String KEY_DATA_HISTORY_DETAIL_LIST = "KEY_DATA_HISTORY_DETAIL_LIST";
    /**
     * Key for the history entry the user tapped in the list, which supplies the screen title.
     */
    public static final String KEY_DATA_HISTORY_SELECTED = "KEY_DATA_HISTORY_SELECTED";
    private SPrimaryBondsOrderHistory sPrimaryBondsOrderHistory;
    private SHistoryDetails sHistoryDetails;

    @Override
    protected int innerContentId() {
        return R.layout.activity_history_details;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both objects are saved so the screen can rebuild after recreation without repeating the
        // network call that produced them.
        outState.putSerializable(KEY_DATA_HISTORY_DETAIL_LIST, sPrimaryBondsOrderHistory);
        outState.putSerializable(KEY_DATA_HISTORY_SELECTED, sHistoryDetails);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            sPrimaryBondsOrderHistory = (SPrimaryBondsOrderHistory) intent.getSerializableExtra(KEY_DATA_HISTORY_DETAIL_LIST);
            sHistoryDetails = (SHistoryDetails) intent.getSerializableExtra(KEY_DATA_HISTORY_SELECTED);
        } else {
            sPrimaryBondsOrderHistory = (SPrimaryBondsOrderHistory) savedInstanceState.getSerializable(KEY_DATA_HISTORY_DETAIL_LIST);
            sHistoryDetails = (SHistoryDetails) savedInstanceState.getSerializable(KEY_DATA_HISTORY_SELECTED);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(sHistoryDetails.getSecurityNo());
        GreatMBTextView gtvOverview = findViewById(R.id.gtvOverviewHeader);
        gtvOverview.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        GreatMBTextView gtvTransactionHistory = findViewById(R.id.gtvTransactionHeader);
        gtvTransactionHistory.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));

        GreatMBTextView3T outstandingAmount = findViewById(R.id.outstandingAmount);
        // The currency code is joined with no space, so an outstanding value of 1,000 shows as
        // IDR1,000; the market price below is shown as received.
        outstandingAmount.setMiddleText("IDR" + sPrimaryBondsOrderHistory.getTrxSummary().getOutstanding());
        GreatMBTextView3T marketPrice = findViewById(R.id.marketPrice);
        marketPrice.setMiddleText(sPrimaryBondsOrderHistory.getTrxSummary().getMarketPrice());

        RecyclerView rvOwnedProduct = findViewById(R.id.rvOwnedProduct);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // Rows come from the transaction list of the history returned by the inquiry, not from the
        // selected entry.
        RelatedAccountHistoryAdapter adapter = new RelatedAccountHistoryAdapter(this, sPrimaryBondsOrderHistory.getTrxHistoryList());
        rvOwnedProduct.setLayoutManager(layoutManager);
        rvOwnedProduct.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvOwnedProduct.setAdapter(adapter);

        uiTop = new UIStyle.UITop(this, new UIStyle.UITop.OnButtonClickListener() {
            @Override
            public void onClick(TopUiButtonBean topUiButtonBean) {

            }
        }, new UIStyle.UITop.OnGTVClickListener() {
            @Override
            public void onClick(GreatMBTextViewB gtv) {

            }
        }, new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC gtv) {

            }
        });
        LinearLayout llTopView = findViewById(R.id.llTopView);

        // Two entries are appended to the inherited top-panel list before refreshTopUi draws it:
        // the total market value with its currency, then the as-of label with its date.
        sunRetailTopUiBean.add(AccountTopUiBean.getStyle2("IDR",
                sPrimaryBondsOrderHistory.getTrxSummary().getTotalMarketValue()));
        sunRetailTopUiBean.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_ut_lbl_asOf),
                sPrimaryBondsOrderHistory.getObHeader().getAsOfDate().replace("-","/")));
        refreshTopUi(uiTop, llTopView, sunRetailTopUiBean);
    }
}
