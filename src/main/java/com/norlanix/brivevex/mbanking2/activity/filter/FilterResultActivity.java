/*
 * Shows the result of a transaction filter that an earlier screen already ran, passed in as a
 * FilterQueryBean, in one of two modes chosen by its filter action. In ITR mode the internet
 * transaction list is sorted newest day first, and a tap fetches that entry's detail and opens a
 * receipt screen. Otherwise the account history rows are shown, and more pages are fetched and
 * appended to the same adapter as the user scrolls to the bottom. A top-bar button downloads the
 * filtered history as a PDF once storage access is granted. The active filter criteria appear as a
 * single sideways row of bubbles, and both the paging and PDF calls reuse indexSend and the bean's
 * radio button criteria.
 */
package com.norlanix.brivevex.mbanking2.activity.filter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.itr.ITRFilterReceiptActivity;
import com.norlanix.brivevex.mbanking2.adapter.FilterBubbleAdapter;
import com.norlanix.brivevex.mbanking2.adapter.AccountTraxHistoryAdapter;
import com.norlanix.brivevex.mbanking2.adapter.InternetTransactionHistoryAdapter;
import com.norlanix.brivevex.mbanking2.bean.FilterQueryBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.estatement.SrHistoryPDF;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryDetailBean;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SobInternetTransactionHistorySearchBeanList;
import com.norlanix.brivevex.mbanking2.bean.ui.RadioButtonBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.DownloadFile;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.NotificationUtil;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class FilterResultActivity extends BaseTopbarActivity {
    /**
     * Key for the filter bean in both the launching intent and the saved state bundle, so
     * setupData reads it the same way in either case.
     */
    public static final String ITEM_QUERY_FILTER = "item query";

    private FilterQueryBean filterQueryBean;

    /**
     * Set once in setupData and decides which list, adapter and paging are set up; true only when
     * the filter action is "ITR" in any letter case.
     */
    private boolean isITR = false;


    private RecyclerView rvFilterResult;
    private RecyclerView rvFilterBubble;

    /**
     * Account index sent with both the history page request and the PDF request; it is read from
     * the "key index" extra and saved under the same key.
     */
    private String indexSend = "";

    /**
     * Page counter for account history paging. The scroll listener increments it before the
     * request is built, so the first fetch asks for page 2.
     */
    private int currentPage = 1;

    /**
     * Set only on the non-ITR path when the first result has rows; refreshAdapter appends later
     * pages to it.
     */
    private AccountTraxHistoryAdapter adpFilterResultAccHistory;



    /**
     * Holds a copy of the first result's rows, so the adapter is given a new list object rather
     * than the bean's own list.
     */
    private ArrayList<SAccountTraxHistory> traxHistoryArrayList = new ArrayList<>();

    @Override
    protected int innerContentId() {
        return R.layout.activity_filter_result;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values go under the keys setupData reads back, so a recreated activity rebuilds the
        // same screen from the bundle instead of the intent.
        outState.putSerializable(ITEM_QUERY_FILTER, filterQueryBean);
        outState.putString("key index", indexSend);
    }

    @Override
    protected void setupData() {
        // On first creation the bean and index come from the intent extras; after recreation they
        // come from the bundle written in onSaveInstanceState. The bean and its filter action must
        // be present, since the check below dereferences both.
        if (savedInstanceState == null) {
            filterQueryBean = (FilterQueryBean) getIntent().getSerializableExtra(ITEM_QUERY_FILTER);
            indexSend = getIntent().getStringExtra("key index");

        } else {
            filterQueryBean = (FilterQueryBean) savedInstanceState.getSerializable(ITEM_QUERY_FILTER);
            indexSend = savedInstanceState.getString("key index");
        }

        if (filterQueryBean.getFilterAction().equalsIgnoreCase("ITR")) {
            isITR = true;

        }


    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_ao_lbl_filterTransaction));
        showTopbarColor(ContextCompat.getColor(this, R.color.colorGray1), Color.WHITE);
        setTopbarWhite();
        rvFilterResult = findViewById(R.id.rvFilterResult);
        rvFilterBubble = findViewById(R.id.rvFilterBubble);
        rvFilterResult.setLayoutManager(new LinearLayoutManager(this));
        rvFilterResult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        FilterBubbleAdapter mBubbleAdapter = new FilterBubbleAdapter(this, filterQueryBean.getFilterTypesDisplay());
        // A staggered grid with one span laid out horizontally puts every filter bubble on a
        // single row that scrolls sideways.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rvFilterBubble.setLayoutManager(mLayoutManager);
        rvFilterBubble.setAdapter(mBubbleAdapter);

        if (isITR) {
            // A null or empty ITR list shows the no-record message and leaves rvFilterResult
            // without an adapter.
            if (!isITRListEmpty(filterQueryBean.getItrHistorySearchBean().getObInternetTransactionHistorySearchBeanList())) {

                refreshDataItr(filterQueryBean.getItrHistorySearchBean().getObInternetTransactionHistorySearchBeanList());
            } else {
                showEmptyResultListMessage();
            }
        } else {
            if (!isAccHistroyListEmpty(filterQueryBean.getsAccountDetail().getAccountTransactionHistoryBeanList())) {
                // The download button is added only when there are history rows to export.
                showRight(image(R.drawable.ic_download, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With storage access the PDF request goes out at once. Otherwise, on API
                        // level 23 and later, the permission is requested and
                        // onRequestPermissionsResult repeats the request; below that level no
                        // request is made here.
                        if (PermissionHelper.canAccessStore(FilterResultActivity.this)) {
                            requestRetrieveTransactionHistoryPDFWs(filterQueryBean.getRadioButtonBean());
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // STORE_REQUEST must match the case in onRequestPermissionsResult, or the
                                // download is not retried after the user grants access.
                                requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
                            }
                        }
                    }
                }));
                for (SAccountTraxHistory list : filterQueryBean.getsAccountDetail().getAccountTransactionHistoryBeanList()) {
                    traxHistoryArrayList.add(list);
                }
                refreshDataAccHistory(traxHistoryArrayList, filterQueryBean.getsAccountDetail());
            } else {
                showEmptyResultListMessage();

            }

        }
        // Paging applies to account history only; the ITR list is shown as received.
        if (!isITR) {
            rvFilterResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private final Integer lock = 0;
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    synchronized (lock) {

                        // The loading check stops a second page request while one is running,
                        // because requestRetriveAccTraxHistoryWs shows the loading indicator until
                        // its response arrives.
                        if (!Loading.isShowingLoading()) {
                            if (lastVisibleItem == itemCount - 1) {
                                // Passes the current value and then increments it, so the request
                                // built later uses the new value. The counter grows on each bottom
                                // hit, even when interactionRefreshHistory sends nothing.
                                interactionRefreshHistory(currentPage++);
                            }
                        }
                    }
                }
            });
        }




    }







    /**
     * Decides whether another page exists and, if so, requests it with the query type of the
     * original filter. nextPage is only compared with the page count; the request itself reads
     * currentPage.
     */
    private void interactionRefreshHistory(int nextPage) {
        // Without a page count in the first result, no further pages are fetched.
        if (filterQueryBean.getsAccountDetail().getTotalPage() == null) {
            return;
        }
        // If the count does not parse, totalPage stays 1 and the check below stops paging for
        // every nextPage of 1 or more.
        int totalPage = 1;
        try {
            totalPage = Integer.parseInt(filterQueryBean.getsAccountDetail().getTotalPage());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The count comes from the first result in filterQueryBean and is not updated by later
        // responses. Example with a total of 3: the first two bottom hits pass nextPage 1 and 2
        // and fetch pages 2 and 3; the third passes 3 and returns.
        if (nextPage >= totalPage) {
            return;
        }
        // Any other radio button type requests nothing.
        switch (filterQueryBean.getRadioButtonBean().getTypeRadioButton()) {
            case LAST_TRANSACTION:
                callTransaction(filterQueryBean);
                break;

            case LAST_DAYS_TRANSACTION:
                callLastTransaction(filterQueryBean);
                break;
            case DATE_TIME_FROM_TO:
                callDateRange(filterQueryBean);
                break;
            default:
                break;
        }
    }


    /**
     * Only the last-N-transactions query sends the result count; the other two send an empty
     * result value and rely on the from and to dates.
     */
    private void callTransaction(FilterQueryBean filterQueryBean) {
        requestRetriveAccTraxHistoryWs(filterQueryBean.getRadioButtonBean().getFromDate(),
                filterQueryBean.getRadioButtonBean().getToDate(), "" + currentPage,
                "" + filterQueryBean.getRadioButtonBean().getResultValue());
    }

    private void callLastTransaction(FilterQueryBean filterQueryBean) {
        requestRetriveAccTraxHistoryWs(filterQueryBean.getRadioButtonBean().getFromDate(),
                filterQueryBean.getRadioButtonBean().getToDate(), "" + currentPage, "");
    }

    private void callDateRange(FilterQueryBean filterQueryBean) {
        requestRetriveAccTraxHistoryWs(filterQueryBean.getRadioButtonBean().getFromDate(),
                filterQueryBean.getRadioButtonBean().getToDate(), "" + currentPage, "");
    }

    /**
     * isITR is false on the only path that calls this, and the adapter is kept in a field so
     * refreshAdapter can extend it.
     */
    private void refreshDataAccHistory(ArrayList<SAccountTraxHistory> listAccount, SAccountDetail accTrax) {
        adpFilterResultAccHistory = new AccountTraxHistoryAdapter(this, listAccount, accTrax, isITR);
        rvFilterResult.setAdapter(adpFilterResultAccHistory);
    }

    private void refreshDataItr(ArrayList<SobInternetTransactionHistorySearchBeanList> mList) {
        // Sorts the list in place before the adapter receives it.
        Collections.sort(mList, new StringDateComparator());
        InternetTransactionHistoryAdapter adapter = new InternetTransactionHistoryAdapter(this, mList);
        rvFilterResult.setAdapter(adapter);
        adapter.setClickListener(new InternetTransactionHistoryAdapter.ItemClickListener() {
            @Override
            public void onClick(SobInternetTransactionHistorySearchBeanList bean) {
                // The loading indicator stays up until the detail response arrives; the detail is
                // looked up by the entry's id and param code and passed to
                // ITRFilterReceiptActivity as an extra.
                Loading.showLoading(FilterResultActivity.this);
                new SetupWS().internetTransactionHistoryDetail(bean.getId(), bean.getParamCode(), new SimpleSoapResult<SInternetTransactionHistoryDetailBean>(FilterResultActivity.this) {
                    @Override
                    public void taskEndResult(SInternetTransactionHistoryDetailBean sInternetTransactionHistoryDetailBean) {
                        Loading.cancelLoading();
                        Intent goToReceipt = new Intent(FilterResultActivity.this, ITRFilterReceiptActivity.class);
                        goToReceipt.putExtra("key data of itr acknowledgement", sInternetTransactionHistoryDetailBean);
                        startActivity(goToReceipt);
                    }
                });

            }
        });
    }


    /**
     * Orders ITR entries by transaction day. Each trxDate is rewritten from the "MMM dd, yyyy
     * hh:mm:ss a" form to "dd MMM yyyy" and then parsed, so the time of day is dropped and two
     * entries on the same day compare equal. Because Collections.sort is stable, such entries keep
     * their incoming order.
     */
    private class StringDateComparator implements Comparator<SobInternetTransactionHistorySearchBeanList> {
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        // Sorts newest date first
        @Override
        public int compare(SobInternetTransactionHistorySearchBeanList callLogObj, SobInternetTransactionHistorySearchBeanList t1) {
            try {
                String secondDate = t1.getTrxDate();
                secondDate = (SHDateTime.Formatter.fromValueToValue(secondDate, "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
                String firstDate = callLogObj.getTrxDate();
                firstDate = (SHDateTime.Formatter.fromValueToValue(firstDate, "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
                Date d = format.parse(secondDate);
                Date d1 = format.parse(firstDate);
                // Comparing the second date to the first gives the descending order; swapping the
                // operands would put the oldest first.
                return (d.compareTo(d1));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A date that fails to parse makes the pair compare equal, so the sort goes on instead
            // of failing.
            return 0;
        }
    }

    /**
     * Requests the filtered history as a base64 PDF, writes it to a file through DownloadFile, and
     * posts a notification for success or failure.
     */
    private void requestRetrieveTransactionHistoryPDFWs(RadioButtonBean radioButtonBean) {
        int resultValue;
        // Both last-N modes send the chosen count, a date range sends 0 and any other type sends
        // 9999. The filter category and the from and to dates go with it.
        switch (radioButtonBean.getTypeRadioButton()) {
            case LAST_TRANSACTION:
                resultValue = radioButtonBean.getResultValue();
                break;
            case LAST_DAYS_TRANSACTION:
                resultValue = radioButtonBean.getResultValue();
                break;
            case DATE_TIME_FROM_TO:
                resultValue = 0;
                break;
            default:
                resultValue = 9999;
                break;
        }
        Loading.showLoading(this);
        new SetupWS().retrieveTransactionHistoryPDF(indexSend,
                radioButtonBean.getFilterCategory(), resultValue, radioButtonBean.getFromDate(), radioButtonBean.getToDate(), new SimpleSoapResult<SrHistoryPDF>(this) {
                    @Override
                    public void taskEndResult(SrHistoryPDF response) {
                        // Loading is cancelled as soon as the response arrives. The DownloadFile
                        // callbacks then report the file result through a notification, with the
                        // path on success and null on failure.
                        Loading.cancelLoading();
                        new DownloadFile().base64ToPdf(FilterResultActivity.this, response.getHistoryPDF(), response.getFileName(), new DownloadFile.DownloadTask() {
                            @Override
                            public void onComplete(String pdfName, String pdfPath) {
                                new NotificationUtil().notificationPDFDownloadShow(FilterResultActivity.this, pdfPath, true);
                                Loading.cancelLoading();

                            }

                            @Override
                            public void onFail(String err) {
                                new NotificationUtil().notificationPDFDownloadShow(FilterResultActivity.this, null, false);
                                Loading.cancelLoading();

                            }
                        });

                    }


                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request code is handled. Access is checked again rather than read from
        // grantResults, and a denial leaves the screen unchanged.
        switch (requestCode) {
            case PermissionHelper.STORE_REQUEST: {
                if (PermissionHelper.canAccessStore(this)) {
                    requestRetrieveTransactionHistoryPDFWs(filterQueryBean.getRadioButtonBean());
                }
            }
            break;
        }
    }

    /**
     * Shows the no-record text in tvNoRecord; the list keeps no adapter on this path.
     */
    private void showEmptyResultListMessage() {
        GreatMBTextView tvNoRecordResult = findViewById(R.id.tvNoRecord);

        tvNoRecordResult.setVisibility(View.VISIBLE);

        tvNoRecordResult.setText(getString(R.string.mb2_ao_lbl_noTransactionRecord));
    }

    /**
     * Null and empty both count as empty, so either one leads to the no-record message.
     */
    private boolean isITRListEmpty(ArrayList<SobInternetTransactionHistorySearchBeanList> obInternetTransactionHistorySearchBeanList) {
        return obInternetTransactionHistorySearchBeanList == null || obInternetTransactionHistorySearchBeanList.size() <= 0;
    }

    private boolean isAccHistroyListEmpty(ArrayList<SAccountTraxHistory> accountTransactionHistoryBeanList) {
        return accountTransactionHistoryBeanList == null || accountTransactionHistoryBeanList.size() <= 0;
    }

    /**
     * Fetches one more page of account history for indexSend; refreshAdapter appends the
     * response's rows rather than replacing the list.
     */
    private void requestRetriveAccTraxHistoryWs(String fromDate, String toDate, String page, String resultValue) {
        Loading.showLoading(this);
        new SetupWS().retrieveAccountTransactionHistory(indexSend + "",
                fromDate,
                toDate,
                page,
                resultValue,
                new SimpleSoapResult<SAccountDetail>(FilterResultActivity.this) {
                    @Override
                    public void taskEndResult(SAccountDetail response) {
                        Loading.cancelLoading();
                        refreshAdapter(response.getAccountTransactionHistoryBeanList());

                    }

                });

    }

    /**
     * Appends the page to the existing adapter and redraws the whole list. This relies on
     * adpFilterResultAccHistory being set, which happens only when the first result had rows.
     */
    private void refreshAdapter(ArrayList<SAccountTraxHistory> mList) {
        adpFilterResultAccHistory.addAll(mList);

        adpFilterResultAccHistory.notifyDataSetChanged();
    }
}
