/*
 * Lets the user choose a source-of-fund account when step 1 did not yield exactly one. setupLayout
 * sets up the top bar with a close confirmation and a search filter. It then fills a RecyclerView
 * through OpenAccountSofAdapter with the groups from makeAccount. Tapping an account calls the
 * inherited requestWsInterest with false. makeAccount reads only the shared tdSyariahResultBean,
 * which is why setupData has nothing to load.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.OpenAccountSofAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASofExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SOAObAccList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.ListAccountByCurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TDSyariahSofActivity extends BaseTDSyariahActivity{

    /**
     * Created in setupLayout; the search button's listener reads its filter, so it must exist
     * before that button can be used.
     */
    private OpenAccountSofAdapter adpTimeDepositChooseSOF;
    @Override
    protected int innerContentId() {
        return R.layout.content_open_acc_sof;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        // The close icon asks for confirmation first; only the positive button finishes the
        // activity, and cancel just dismisses the dialog.
        showBack(R.drawable.ic_cross_red, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SHAlert.showAlertDialog(TDSyariahSofActivity.this, null, getString(R.string.mb2_common_alert_quitMsg2), getString(R.string.mb2_dialog_quit),
                        getString(R.string.mb2_share_lbl_cancel), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                if (which.equals(DialogAction.POSITIVE)) {
                                    finish();
                                }
                            }
                        });
            }
        });
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ao_lbl_timeDepositSyariah_cap));
        // Search hides the gttChooseSOF header while the filter bar is open and shows it again on
        // dismiss. It filters through the adapter's own filter.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);

                normalFilter(getString(R.string.mb2_share_lbl_type_here_to_search_sof), adpTimeDepositChooseSOF.obtainFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
                    }
                });
            }
        }));

        RecyclerView rView = findViewById(R.id.rvSOF);

        // Turns off change animations, so items updated in place are rebound without the default
        // cross-fade.
        RecyclerView.ItemAnimator itemAnimator = rView.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        adpTimeDepositChooseSOF = new OpenAccountSofAdapter(this, makeAccount());
        rView.setLayoutManager(llManager);
        rView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rView.setAdapter(adpTimeDepositChooseSOF);
        adpTimeDepositChooseSOF.setListener(new OpenAccountSofAdapter.OpenAccountClickListener() {
            @Override
            public void onRecyclerClick(SOAObAccList bean) {
                // Passes false here, while the single-account path on the get-started screen
                // passes true.
                requestWsInterest(TDSyariahSofActivity.this, bean, false);
            }
        });
    }

    /**
     * Flattens the per-currency account lists into one list, then groups the accounts by group
     * number in ascending order. For example, accounts with group numbers 3, 1, 3 give two groups:
     * 1 with one account and 3 with two. The step-1 outer list must be non-null, since it is
     * iterated without a check.
     */
    public List<OASofExpandBean> makeAccount() {
        ArrayList<SOAObAccList> result = new ArrayList<>();
        for (ListAccountByCurrency bean : tdSyariahResultBean.getStdSyariahStep1().getTdListAccountByCurrency()) {
            if (bean.getListAccount() != null && bean.getListAccount().size() > 0) {
                result.addAll(bean.getListAccount());
            }
        }

        List<OASofExpandBean> loanPartySofExpandBeen = new ArrayList<>();
        // Holds the distinct group numbers; the contains check removes duplicates before sorting.
        List<Integer> mobileList = new ArrayList<>();
        for (SOAObAccList bean : result) {
            if (!mobileList.contains(bean.getGroupNumber())) {
                mobileList.add(bean.getGroupNumber());
            }
        }

        Collections.sort(mobileList);
        for (int m : mobileList) {
            List<SOAObAccList> loanPartySofBeen = new ArrayList<>();

            // Each group's label is the group type of the last account in that group, so accounts
            // that share a number are expected to share a type.
            String label = "";
            for (SOAObAccList loan : result) {
                if (m == loan.getGroupNumber()) {
                    label = loan.getGroupType();
                    loanPartySofBeen.add(loan);
                }
            }
            loanPartySofExpandBeen.add(new OASofExpandBean(label, loanPartySofBeen));
        }
        return loanPartySofExpandBeen;
    }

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
