/*
 * Lists the user's QR payment accounts fetched from the server and saves the chosen one. The list
 * request starts from setupData, and the RecyclerView is configured only when its response
 * arrives. The save button reads the selection from static fields on QrAccountListAdapter, so it
 * sends whatever the adapter last stored. After a save the screen quits back to the account view.
 */
package com.norlanix.brivevex.mbanking2.activity.qrpayment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.QrAccountListAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SListAccountQRPay;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayGetAccountListResponse;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPaySetAccountResponse;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class QRPaymentAccountActivity extends BaseQRPaymentActivity {

    /**
     * Looked up and configured inside the list response, not during layout setup.
     */
    private RecyclerView recyclerView;
    private QrAccountListAdapter mAdapter;

    @Override
    protected int innerContentId() {
        return R.layout.activity_qrpayment_account;
    }

    @Override
    protected void setupData() {
        // Fetches on every start, including a restore from saved state, which keeps no list.
        requestWs();
    }

    @Override
    protected void setupLayout() {
        showTitle(getString(R.string.mb2_settings_lbl_QRPaymentAccount));
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitTo(false, FROM_LEVEL2_ACCOUNT_VIEW, false);
            }
        });
        setTopbarWhite();

        findViewById(R.id.gobvBtnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection comes from static adapter fields and the position is turned into
                // text by concatenation, for example 2 becomes "2".
                String position = QrAccountListAdapter.selectedPosition+"";
                String accountNo = QrAccountListAdapter.selectedAccountNo;
                new SetupWS().qrPaySetAccount(position, accountNo, new SimpleSoapResult<SqrPaySetAccountResponse>(QRPaymentAccountActivity.this) {
                    @Override
                    public void taskEndResult(SqrPaySetAccountResponse sqrPaySetAccountResponse) {
                        sqrPaySetAccountResponse.getObHeader().getStatusMessage();
                        // Leaves the screen once the server accepts the new account.
                        quitTo(false, FROM_LEVEL2_ACCOUNT_VIEW, false);
                    }
                });
            }
        });
    }

    /**
     * Shows loading, fetches the account list, then builds the adapter and sets up the list when
     * the response arrives.
     */
    private void requestWs() {
        Loading.showLoading(this);
        new SetupWS().qrPayGetAccountList(new SimpleSoapResult<SqrPayGetAccountListResponse>(this) {
            @Override
            public void taskEndResult(SqrPayGetAccountListResponse sqrPayGetAccountListResponse) {
                recyclerView = findViewById(R.id.rvFilter);

                ArrayList<SListAccountQRPay> list = sqrPayGetAccountListResponse.getListAccountQRPay();

                mAdapter = new QrAccountListAdapter(QRPaymentAccountActivity.this, list);

                Context context = getApplicationContext();

                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Adds a vertical divider between rows using this activity as the context.
                recyclerView.addItemDecoration(new DividerItemDecoration(QRPaymentAccountActivity.this, DividerItemDecoration.VERTICAL));

                // Loading is hidden just before the adapter is attached, so the list appears as
                // the indicator goes away.
                Loading.cancelLoading();
                recyclerView.setAdapter(mAdapter);

            }
        });
    }
}
