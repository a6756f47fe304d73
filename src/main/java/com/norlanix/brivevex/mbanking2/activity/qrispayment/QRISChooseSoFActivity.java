/*
 * Lets the user pick the account used for QRIS payments. setupLayout sets up the top bar and
 * starts a web-service call for the account list. The result is grouped into sections by group
 * number and bound to a RecyclerView adapter. Tapping an account sends a set-account request with
 * its UUID and the current subject's name; on success it flags a new default account on the
 * ISubject singleton and leaves through quitTo. The back button leaves the same way without
 * changing anything.
 */
package com.norlanix.brivevex.mbanking2.activity.qrispayment;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.QrisAccountAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.account.SQRAccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPaySetAccountResponse;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.SQRAccount;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRGetAccountList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QRISChooseSoFActivity extends BaseQRISPaymentActivity {
    private RecyclerView recyclerView;

    @Override
    protected int innerContentId() {
        return R.layout.activity_qrischoose_sof;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_qris_choose_sof_title));
        showBack(view -> {
            quitTo(false, FROM_LEVEL2_ACCOUNT_VIEW, false);
        });

        recyclerView = findViewById(R.id.rvFilter);
        // The list is requested only after recyclerView has been found, because setData uses it
        // when the result arrives.
        getSourceOfFundList();
    }

    private void getSourceOfFundList() {
        Loading.showLoading(this);
        new SetupWS()
                .qrisGetAccountList(new SimpleSoapResult<SQRGetAccountList>(this) {
                    @Override
                    public void taskEndResult(SQRGetAccountList sqrGetAccountList) {
                        setData(sqrGetAccountList);
                        // Loading is cancelled in taskEndResult after the list is bound; any other
                        // outcome is handled inside SimpleSoapResult.
                        Loading.cancelLoading();
                    }
                });
    }

    private void setData(SQRGetAccountList sqrGetAccountList) {
        // Turning off change animations keeps rows from cross-fading when an item is rebound.
        if (recyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        QrisAccountAdapter qrisAccountAdapter = new QrisAccountAdapter(this,
                makeAccount(sqrGetAccountList));
        recyclerView.setLayoutManager(linearLayoutManager);
        // A divider is added on every setData call; here that happens once per list load.
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(qrisAccountAdapter);
        // The tap shows loading again. The success callback does not cancel it but leaves the
        // screen with quitTo instead.
        qrisAccountAdapter.setClickListener(sqrAccount -> {
            Loading.showLoading(this);
            new SetupWS().qrisSetAccount(sqrAccount.getAccountUUID(),
                    ISubject.getInstance().getName(),
                    new SimpleSoapResult<SqrPaySetAccountResponse>(this) {
                        @Override
                        public void taskEndResult(SqrPaySetAccountResponse data) {
                            ISubject.getInstance().setNewDefaultAccount(true);
                            quitTo(false, FROM_LEVEL2_ACCOUNT_VIEW, false);
                        }
                    });
        });
    }

    private List<SQRAccountListBean> makeAccount(SQRGetAccountList sqrGetAccountList) {
        // A null response or an empty account list yields an empty section list, so the adapter
        // shows nothing.
        if (sqrGetAccountList == null || sqrGetAccountList.getListAccount().size() == 0) {
            return new ArrayList<>();
        }
        // A Gson round trip turns whatever getListAccount holds into a new ArrayList of SQRAccount
        // objects.
        ArrayList<SQRAccount> accountArrayList = new Gson().fromJson(new Gson().toJson(sqrGetAccountList
                .getListAccount()), new TypeToken<ArrayList<SQRAccount>>() {
        }.getType());
        List<SQRAccountListBean> sqrAccountListBeans = new ArrayList<>();
        // Collects distinct group numbers in first-seen order, then sorts them ascending so the
        // sections appear in numeric order.
        List<Integer> groupHeader = new ArrayList<>();
        for (SQRAccount sqrAccount : accountArrayList) {
            if (!groupHeader.contains(sqrAccount.getGroupNumber())) {
                groupHeader.add(sqrAccount.getGroupNumber());
            }
        }
        Collections.sort(groupHeader);
        // Each group takes a fresh pass over all accounts, keeping their original order, and the
        // section title is the group type of the last match. For example, accounts in groups 2, 1,
        // 2 produce sections for group 1 (the second account) and group 2 (the first and third).
        for (int groupNumber : groupHeader) {
            List<SQRAccount> sqrAccountList = new ArrayList<>();
            String groupTitle = "";
            for (SQRAccount sqrAccount : accountArrayList) {
                if (groupNumber == sqrAccount.getGroupNumber()) {
                    groupTitle = sqrAccount.getGroupType();
                    sqrAccountList.add(sqrAccount);
                }
            }
            sqrAccountListBeans.add(new SQRAccountListBean(groupTitle, sqrAccountList));
        }
        return sqrAccountListBeans;
    }
}
