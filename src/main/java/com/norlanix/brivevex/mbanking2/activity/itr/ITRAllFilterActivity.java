/*
 * Lets the user pick accounts, a time range and transaction record types for an internet
 * transaction history search. On first setup it fetches the available options through SetupWS and
 * builds an ITRFilterAdapter over them. The continue button validates the adapter's selections,
 * sends them as a history search and opens ITRFilterResultActivity with the result. The adapter
 * stays null until the options arrive, so the button does nothing before then.
 */
package com.norlanix.brivevex.mbanking2.activity.itr;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.ITRFilterAdapter;
import com.norlanix.brivevex.mbanking2.bean.FilterQueryBean;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryList;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistorySearch;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class ITRAllFilterActivity extends BaseTopbarActivity {
    /**
     * Options response; setupData requests it only while this is still null.
     */
    private SInternetTransactionHistoryList sInternetTransactionHistoryList;
    private ITRFilterAdapter adapter;
    private RecyclerView rvFilter;

    @Override
    protected int innerContentId() {
        return R.layout.content_itr_all_filter;
    }

    @Override
    protected void setupData() {
        // Options are fetched whenever they are not loaded yet, including after recreation.
        if (sInternetTransactionHistoryList == null) {
            requestWs();
        }
    }

    @Override
    protected void setupLayout() {
        showTitle(getString(R.string.mb2_ao_lbl_filter_cap));
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToAccountOverview();
            }
        });
        setTopbarWhite();


        rvFilter = findViewById(R.id.rvFilter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvFilter.setLayoutManager(manager);
        // Turning off change animations lets rows redraw without the cross-fade when the adapter
        // reports a changed item.
        RecyclerView.ItemAnimator animator = rvFilter.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        findViewById(R.id.gobvBtnContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // validate runs only after the adapter exists, because every check reads the
                    // selections from it.
                    if (!validate()) return;
                    Loading.showLoading(ITRAllFilterActivity.this);
                    // The start and end dates go out as the strings the selected time range
                    // produces. The search result is handed to ITRFilterResultActivity under the
                    // "key history record" extra.
                    new SetupWS().internetTransactionHistorySearch(adapter.getSelectedAccounts(), adapter.getSelectedTimeRange().getStartDateToString(), adapter.getSelectedTimeRange().getEndDateToString(), adapter.getSelectedTransactionRecords(), new SimpleSoapResult<SInternetTransactionHistorySearch>(ITRAllFilterActivity.this) {
                        @Override
                        public void taskEndResult(SInternetTransactionHistorySearch data) {
                            Intent intent = new Intent(ITRAllFilterActivity.this, ITRFilterResultActivity.class);
                            intent.putExtra("key history record", data);
                            startActivity(intent);
                            Loading.cancelLoading();
                        }
                    });
                }
            }
        });


    }


    /**
     * Builds a new adapter for each response; rvFilter must already have been assigned by
     * setupLayout.
     */
    private void refreshAdapter(SInternetTransactionHistoryList responseObject) {
        adapter = new ITRFilterAdapter(ITRAllFilterActivity.this, responseObject);
        rvFilter.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Shows the loading overlay while the options load, stores the response, builds the adapter
     * from it, then hides the overlay.
     */
    private void requestWs() {
        Loading.showLoading(this);
        new SetupWS().internetTransactionHistoryList(new SimpleSoapResult<SInternetTransactionHistoryList>(this) {
            @Override
            public void taskEndResult(SInternetTransactionHistoryList data) {
                sInternetTransactionHistoryList = data;
                refreshAdapter(data);
                Loading.cancelLoading();
            }
        });
    }

    private void requestITRHistoryList(FilterQueryBean querySelected) {

    }

    /**
     * Checks accounts first, then record types, then both dates, and shows a dialog for the first
     * failure only. For example, with no account and no record type selected, only the invalid
     * account message appears.
     */
    private boolean validate() {
        if (!(adapter.getSelectedAccounts().size() > 0)) {
            SHAlert.showErrorDialog(ITRAllFilterActivity.this, getString(R.string.mb2_ao_lbl_invalid_account));
            return false;
        } else if (!(adapter.getSelectedTransactionRecords().size() > 0)) {
            SHAlert.showErrorDialog(ITRAllFilterActivity.this, getString(R.string.mb2_ao_lbl_invalid_trans_record));
            return false;
        } else if (TextUtils.isEmpty(adapter.getSelectedTimeRange().getStartDateToString())
                || TextUtils.isEmpty(adapter.getSelectedTimeRange().getEndDateToString())) {
            SHAlert.showErrorDialog(ITRAllFilterActivity.this, getString(R.string.mb2_ao_lbl_invalid_date_range));
            return false;
        } else
            return true;
    }


}
