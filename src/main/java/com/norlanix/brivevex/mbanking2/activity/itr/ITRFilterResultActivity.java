/*
 * Shows the result list of an internet transaction history search and opens a receipt for a tapped
 * entry. The search result comes from the saved state or from the launching Intent. setupLayout
 * reads the search field that setupData filled, so it relies on setupData having set it first. A
 * null or empty result list shows a no-record label. Otherwise the entries are sorted newest first
 * by their parsed transaction date and bound to a RecyclerView. Tapping an entry calls the detail
 * web service and starts ITRFilterReceiptActivity with the returned bean.
 */
package com.norlanix.brivevex.mbanking2.activity.itr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.InternetTransactionHistoryAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryDetailBean;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistorySearch;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SobInternetTransactionHistorySearchBeanList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * The {@link ITRFilterResultActivity} activity page for  Display itr transaction list base on
 * searching.
 */
public class ITRFilterResultActivity extends BaseITRActivity {

    /**
     * Key history record use for transfer data to ITR activity page.
     */
    public static final String KEY_HISTORY_RECORD = "key history record";

    /**
     * {@link SInternetTransactionHistorySearch} api ws, to transmit data to this activity.
     */
    private SInternetTransactionHistorySearch sInternetTransactionHistorySearch;

    /**
     * List showing the filtered transactions.
     */
    private RecyclerView rvFilterResult;

    @Override
    protected int innerContentId() {
        return R.layout.content_itr_filter_result;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the search result under the same key the launching Intent uses, so setupData can
        // read it back the same way from either source after recreation.
        outState.putSerializable(KEY_HISTORY_RECORD, sInternetTransactionHistorySearch);
    }

    @Override
    protected void setupData() {
        // A saved state means the activity was recreated, so the state wins over the Intent; both
        // sources hold the object under KEY_HISTORY_RECORD.
        if (savedInstanceState != null) {
            sInternetTransactionHistorySearch = (SInternetTransactionHistorySearch) savedInstanceState.
                getSerializable(KEY_HISTORY_RECORD);
        } else {
            sInternetTransactionHistorySearch = (SInternetTransactionHistorySearch) getIntent().
                getSerializableExtra(KEY_HISTORY_RECORD);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_ao_lbl_filterTransaction));
        setTopbarWhite();

        rvFilterResult = findViewById(R.id.rvFilterResult);
        rvFilterResult.setLayoutManager(new LinearLayoutManager(this));
        rvFilterResult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Both branches read the same list: the empty case only makes the label visible and never
        // creates an adapter.
        if (isITRListEmpty(sInternetTransactionHistorySearch.getObInternetTransactionHistorySearchBeanList())) {
            showEmptyResultListMessage();
        } else {
            refreshDataItr(sInternetTransactionHistorySearch.getObInternetTransactionHistorySearchBeanList());
        }
    }

    private void refreshDataItr(ArrayList<SobInternetTransactionHistorySearchBeanList> historyList) {
        // Sorts the bean's own list in place before the adapter receives it, so the adapter shows
        // entries in descending date order.
        Collections.sort(historyList, new StringDateComparator());
        final InternetTransactionHistoryAdapter adapter = new InternetTransactionHistoryAdapter(
            ITRFilterResultActivity.this, historyList
        );
        rvFilterResult.setAdapter(adapter);
        adapter.setClickListener(new InternetTransactionHistoryAdapter.ItemClickListener() {
            @Override
            public void onClick(SobInternetTransactionHistorySearchBeanList data) {
                // The loading overlay shown here is cancelled in taskEndResult, after the receipt
                // activity has been started.
                Loading.showLoading(ITRFilterResultActivity.this);
                // The tapped entry's id and param code are passed to the detail request; the
                // result arrives in taskEndResult on the SimpleSoapResult bound to this activity.
                new SetupWS().internetTransactionHistoryDetail(data.getId(), data.getParamCode(), new SimpleSoapResult<SInternetTransactionHistoryDetailBean>(ITRFilterResultActivity.this) {
                    @Override
                    public void taskEndResult(SInternetTransactionHistoryDetailBean result) {
                        Intent intent = new Intent(ITRFilterResultActivity.this, ITRFilterReceiptActivity.class);
                        // The detail bean is passed under a literal key string rather than a
                        // constant of this class.
                        intent.putExtra("key data of itr acknowledgement", result);
                        ITRFilterResultActivity.this.startActivity(intent);
                        Loading.cancelLoading();
                    }
                });
            }
        });
    }

    private void showEmptyResultListMessage() {
        GreatMBTextView tvNoRecord = findViewById(R.id.tvNoRecord);
        tvNoRecord.setVisibility(View.VISIBLE);
        tvNoRecord.setText(getString(R.string.mb2_ao_lbl_noTransactionRecord));
    }

    private boolean isITRListEmpty(ArrayList<SobInternetTransactionHistorySearchBeanList> obInternetTransactionHistorySearchBeanList) {
        // Treats both a null list and a list with zero entries as empty.
        return (obInternetTransactionHistorySearchBeanList == null || obInternetTransactionHistorySearchBeanList.size() <= 0);
    }

    /**
     * Orders entries by parsed trxDate, newest first, because compare parses rhs before lhs and
     * compares in that order. If lhs is earlier than rhs, rhs.compareTo(lhs) is positive, so lhs
     * sorts after rhs.
     */
    private class StringDateComparator implements Comparator<SobInternetTransactionHistorySearchBeanList> {

        /**
         * The pattern uses a 12-hour clock with an AM/PM marker. Locale.ENGLISH makes English
         * month abbreviations parse whatever the device locale is. One formatter is created for
         * each comparator, and refreshDataItr creates one comparator per sort.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH);

        @Override
        public int compare(SobInternetTransactionHistorySearchBeanList lhs, SobInternetTransactionHistorySearchBeanList rhs) {
            try {
                // If either string fails to parse, the stack trace is printed and compare returns
                // 0, so the pair counts as equal and keeps no defined order.
                return dateFormat.parse(rhs.getTrxDate()).compareTo(dateFormat.parse(lhs.getTrxDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }
}
