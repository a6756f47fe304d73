/*
 * Lists the accounts that can serve as the source of funds for Taka Hadiah and, when one is
 * tapped, records it and moves on to the additional-info page. Every account comes from the
 * inherited step-one data and is shown under a single IDR group in the saving-plan adapter. The
 * inherited result bean is filled in here and passed forward together with the step-one data. Each
 * lifecycle override reports to the Dynatrace callback before calling super.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.TakaSavingPlanAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASavingPlanExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;

import java.util.ArrayList;
import java.util.List;

public class TakaHadiahSofActivity extends BaseTakaHadiahActivity {

    /**
     * Label of the single currency group built by makeCcy.
     */
    private final String IDR = "IDR";

    @Override
    protected int innerContentId() {
        return R.layout.activity_taka_hadiah_sof;
    }

    /**
     * Nothing to load here, because the step-one data and result bean used below are inherited.
     */
    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_th_tiltleTakaHadiah));

        TextView title = findViewById(R.id.gttChooseSOF);
        title.setText(R.string.mb2_oa_lbl_th_chooseRelatedAccount);

        RecyclerView rvSOF = findViewById(R.id.rvSOF);
        RecyclerView.ItemAnimator animator = rvSOF.getItemAnimator();
        // Change animations are turned off so that item updates redraw in place instead of
        // cross-fading; the instanceof check skips this when the list uses another animator.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        TakaSavingPlanAdapter adapter = new TakaSavingPlanAdapter(this, makeCcy());
        rvSOF.setLayoutManager(layoutManager);
        rvSOF.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSOF.setAdapter(adapter);

        adapter.setListener(listener);

    }

    /**
     * Copies every account from the step-one data into a new list and wraps it as one group. For
     * example, three accounts give a one-element list whose IDR group holds those three accounts.
     */
    private List<OASavingPlanExpandBean> makeCcy() {
        List<OASavingPlanExpandBean> ccy = new ArrayList<>();
        ArrayList<STakaListAccount> getListAccount = new ArrayList<>();

        getListAccount.addAll(sTakaHadiahStep1.getListAccount());
        ccy.add(new OASavingPlanExpandBean(IDR, getListAccount));
        return ccy;
    }


    /**
     * Stores both the account id and the whole account in the result bean before starting the next
     * page, so the bean placed in the intent already carries the choice.
     */
    private TakaSavingPlanAdapter.OnTakaAccountClickListener listener =
            new TakaSavingPlanAdapter.OnTakaAccountClickListener() {
                @Override
                public void onRecyclerClick(STakaListAccount account) {
                    takaHadiahResultBean.setAccountId(account.getAccountId());
                    takaHadiahResultBean.setsTakaListAccount(account);

                    Intent sofInfo =
                            new Intent(TakaHadiahSofActivity.this, TakaHadiahAdditionalInfo.class);
                    sofInfo.putExtra("key taka hadiah step1 list", sTakaHadiahStep1);
                    sofInfo.putExtra("key taka hadiah result bean", takaHadiahResultBean);
                    nextWithRefreshSession(sofInfo);
                }
            };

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
