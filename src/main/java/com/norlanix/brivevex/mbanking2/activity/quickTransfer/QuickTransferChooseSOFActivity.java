/*
 * Lists the user's quick-transfer accounts and, when one is tapped, asks the server to make it the
 * default source of funds, then closes with RESULT_OK. setupLayout binds the list view and starts
 * the account-list request. Its reply reaches setData, which builds the RecyclerView and attaches
 * the click listener that sends the second request. Once that reply arrives, an optional static
 * callback in StaticData may run before the screen closes. That callback is cleared when it
 * completes.
 */
package com.norlanix.brivevex.mbanking2.activity.quickTransfer;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.config.StaticData;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.QuickTransferAccountAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGetAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPaySetAccount;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class QuickTransferChooseSOFActivity extends BaseQuickTransferActivity{

    /**
     * Bound in setupLayout before the account-list request starts, because setData reads it from
     * the reply callback.
     */
    private RecyclerView recyclerView;

    @Override
    protected int innerContentId(){
        return R.layout.activity_quick_transfer_choose_sof;
    }

    @Override
    protected void setupLayout(){
        showBack();
        showTitle(getString(R.string.quick_transfer_choose_title));
        setTopbarWhite();

        recyclerView = findViewById(R.id.rvAccount);
        getSourceOfFundList();
    }

    private void getSourceOfFundList(){
        // The loading indicator stays up until the reply's taskEndResult, where it is cancelled
        // after setData has filled the list.
        Loading.showLoading(this);
        new SetupWS().qrQuickPayGetAccountList(new SimpleSoapResult<SQRQuickPayGetAccountList>(this){
            @Override
            public void taskEndResult(SQRQuickPayGetAccountList result){
                setData(result);
                Loading.cancelLoading();
            }
        });
    }

    @Override
    protected void setupData(){
    }

    private void setData(SQRQuickPayGetAccountList result){
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turning off change animations on the default animator stops changed rows from
        // cross-fading when they are rebound; other animator types are left as they are.
        if (animator instanceof DefaultItemAnimator) ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);

        final LinearLayoutManager lm = new LinearLayoutManager(this);
        final QuickTransferAccountAdapter adapter = new QuickTransferAccountAdapter(this, result.getListAccount());
        recyclerView.setLayoutManager(lm);
        // Each setData call adds another divider. Here setData runs once per account-list reply.
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Selecting an account makes it the default source of funds
        adapter.setClickListener(item -> {
            Loading.showLoading(this);
            // Sends the tapped account's UUID together with the name held by the ISubject
            // singleton.
            new SetupWS().qrQuickPaySetAccount(item.getAccountUUID(), ISubject.getInstance().getName(), new SimpleSoapResult<SQRQuickPaySetAccount>(QuickTransferChooseSOFActivity.this){
                @Override
                public void taskEndResult(SQRQuickPaySetAccount result){
                    // Without a registered static callback the screen closes straight away.
                    if (StaticData.setDefaultAccountCallback == null) {
                        Loading.cancelLoading();
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                        return;
                    }
                    // The callback receives a completion action. Only when that action runs is the
                    // loading hidden and the screen finished. Clearing the static field there
                    // means a later selection takes the null branch above.
                    StaticData.setDefaultAccountCallback.process(() -> {
                        StaticData.setDefaultAccountCallback = null;
                        Loading.cancelLoading();
                        Intent logoutIntent = new Intent();
                        setResult(Activity.RESULT_OK, logoutIntent);
                        finish();
                    });
                }
            });
        });
    }
}
