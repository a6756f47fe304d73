/*
 * Lists the user's cash-withdrawal codes and opens the detail screen for a tapped code.
 * loadGoCashHistory queries the server for every account in StaticDataApp.goCashListAccount. It
 * runs on create and again on each swipe-to-refresh, and stores the reversed list on historyView
 * before binding it to the list view. A tap turns the selected row into the Bundle read by
 * GoCashDetailActivity.getExtras, including an expiry time computed as creation plus thirty
 * minutes.
 */
package com.brivevex.onemobileapp.app.GoCash.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.Account;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.GoCash.adapters.GoCashHistoryAdapter;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashLocalGetOTPListHistoryReturnModel;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashReq;
import com.brivevex.onemobileapp.app.GoCash.views.GoCashHistoryView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.GoCashServices;
import com.brivevex.onemobileapp.utils.ListViewUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class GoCashHistoryActivity extends BaseActivity {

    /**
     * Besides the widgets, historyView.listHistory holds the last list received and stays in place
     * when a response carries no list.
     */
    GoCashHistoryView historyView;

    @Override
    public void setViewHolder() {
        historyView = ViewHolder(GoCashHistoryView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(historyView.getIbtnBack());
        loadGoCashHistory();
        srlGoCashEvent();
        listHistoryClickEvent();
    }

    /**
     * A pull on the refresh layout reruns the same request; both result branches below set
     * refreshing back to false to stop its spinner.
     */
    private void srlGoCashEvent() {
        historyView.getSrlGoCashHistory().setColorSchemeResources(R.color.colorPrimary);

        historyView.getSrlGoCashHistory().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGoCashHistory();
            }
        });
    }

    private void loadGoCashHistory() {
        Loading.showLoading(this);
        StringBuilder accountList = new StringBuilder();

        // Account numbers are joined with commas and the trailing comma is removed, so "A1" and
        // "A2" become "A1,A2".
        for(Account acc : StaticDataApp.goCashListAccount) {
            accountList.append(acc.getAccountNo());
            accountList.append(",");
        }
        accountList.deleteCharAt(accountList.length() - 1);

        GoCashReq req = new GoCashReq();
        req.setUserName(StaticData.currentUser.getUserCode());
        req.setAccountNo(accountList.toString());
        req.setLang(getLanguage());

        GoCashServices.listHistory(this, req, new IBaseResponse() {
            @Override
            public void onFinnish(boolean success, BaseResponse response) {
                if(success) {
                    // Only when the tracker flag is true is the list replaced and rebound;
                    // otherwise the previous listHistory is kept and drives the empty check below.
                    if (response.getResponseBody().getGoCashLoadTransactionResult().getResult().getLocalResultValue().isLocalGetOTPListHistoryReturnModelTracker()) {
                        historyView.listHistory = response.getResponseBody().getGoCashLoadTransactionResult().getResult().getLocalResultValue().getLocalGetOTPListHistoryReturnModel();
                        // Reversal shows the rows in the opposite order to the server's.
                        Collections.reverse(historyView.listHistory);
                        GoCashHistoryAdapter historyAdapter = new GoCashHistoryAdapter(GoCashHistoryActivity.this, historyView.listHistory);
                        historyView.getLvHistory().setAdapter(historyAdapter);
                        // The list view's height is recomputed from its rows after each new
                        // adapter is set.
                        ListViewUtil.setListViewHeightBasedOnChildren(historyView.getLvHistory());
                    }

                    // An empty list hides the list container and shows the empty-state panel; any
                    // entries restore the list and hide the panel.
                    if(historyView.listHistory.size() <= 0) {
                        historyView.getSvGoCashHistory().setVisibility(View.GONE);
                        historyView.getLlGoCashEmpty().setVisibility(View.VISIBLE);
                    } else {
                        historyView.getSvGoCashHistory().setVisibility(View.VISIBLE);
                        historyView.getLlGoCashEmpty().setVisibility(View.GONE);
                    }

                    historyView.getSrlGoCashHistory().setRefreshing(false);
                    Loading.cancelLoading();
                } else {
                    // A failed call shows the empty-state panel before the shared error handler
                    // runs.
                    historyView.getSvGoCashHistory().setVisibility(View.GONE);
                    historyView.getLlGoCashEmpty().setVisibility(View.VISIBLE);
                    historyView.getSrlGoCashHistory().setRefreshing(false);
                    onError(GoCashHistoryActivity.this, response);
                }
            }
        });
    }

    private void listHistoryClickEvent() {
        historyView.getLvHistory().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {
                        // The row is read back from the adapter by position, which matches the
                        // reversed order in listHistory.
                        GoCashLocalGetOTPListHistoryReturnModel model = (GoCashLocalGetOTPListHistoryReturnModel) parent.getAdapter().getItem(position);

                        // Expiry uses the same rule as the detail screen: the row's creation time
                        // "dd-MM-yyyy-HH-mm-ss" plus thirty minutes, shown as HH:mm, so 09:45:00
                        // becomes "10:15".
                        Date date = Parser.stringFormatToDate(model.getLocaleStringDate(), "dd-MM-yyyy-HH-mm-ss");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.add(Calendar.MINUTE, 30);
                        String dateExpired = Parser.dateToStringFormat(calendar.getTime(), "HH:mm");

                        Intent intent = new Intent(GoCashHistoryActivity.this, GoCashDetailActivity.class);
                        Bundle data = new Bundle();
                        // These keys must match the ones GoCashDetailActivity.getExtras reads from
                        // the "detailGoCashTrx" Bundle.
                        data.putString("GoCashDateExpired", dateExpired);
                        data.putString("GoCashSessionId", model.getLocalSessionId());
                        data.putString("GoCashAmount", model.getLocalAmountTrx());
                        data.putString("GoCashBenePhone", model.getLocalReceiverId());
                        data.putString("GoCashBeneStatus", model.getLocalAtmTrxStatus());
                        data.putString("GoCashOTP", model.getLocalOTP());
                        intent.putExtra("detailGoCashTrx", data);
                        // An empty "bulkResponse" makes the detail screen take its data from the
                        // Bundle instead of parsing a submit response.
                        intent.putExtra("bulkResponse", "");
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void onLanguage() {
        historyView.getTvToolbarTitle().setText(toTranslate(R.string.history));
        historyView.getTvTokenHistory().setText(toTranslate(R.string.token_history));
        historyView.getTvGocashEmptyTitle().setText(toTranslate(R.string.gocash_empty_title));
        historyView.getTvGocashEmptyDesc().setText(toTranslate(R.string.gocash_empty_desc));
    }

    @Override
    public int setLayout() {
        return R.layout.gocash_history;
    }

    /**
     * As on the detail screen, each lifecycle override notifies the Dynatrace callback before
     * delegating to the superclass.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
