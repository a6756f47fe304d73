/*
 * Lists the redeem accounts held in the sOnaTakaStepRedeemAccountList result, placed under a
 * single IDR group by reusing the source-of-fund layout. A tap writes the chosen account's id and
 * object back into that same result object and moves on to the additional-info screen. The
 * previous screen opens this one only when that fetched list does not hold exactly one account.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.TakaSavingPlanAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASavingPlanExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;

import java.util.ArrayList;
import java.util.List;

public class OASavingPlanChooseFreeInsuranceAccountActivity extends BaseOASavingPlanActivity {
    GreatMBTopText gttChooseSOF;
    private FrameLayout frameLayout;
    /**
     * Label for the only group makeCcy builds; no per-account currency is read.
     */
    private final String IDR = "IDR";

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_saving_plan_choose_sof;
    }

    @Override
    protected void setupData() {
        // The shared layout's top text is replaced with the disbursement-account prompt before
        // setupLayout runs.
        gttChooseSOF = (GreatMBTopText) findViewById(R.id.gttChooseSOF);
        gttChooseSOF.setText(getString(R.string.mb2_banking_taka_choose_disbursement_account));
    }

    @Override
    protected void setupLayout() {
        showBack();
        // The title follows the same "fix" key check on the selected option used elsewhere in the
        // flow.
        if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo()
                .get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
            showTitle(getString(R.string.mb2_ao_lbl_takaFixInstallmentCap));
        } else {
            showTitle(getString(R.string.mb2_ao_lbl_takaCap));
        }
        setTopbarWhite();
        frameLayout = findViewById(R.id.flContainer);
        RecyclerView rvSOF = (RecyclerView) findViewById(R.id.rvSOF);
        // Turning off change animations on the default animator stops a rebound item from
        // cross-fading when its data changes.
        androidx.recyclerview.widget.RecyclerView.ItemAnimator animator = rvSOF.getItemAnimator();
        if (animator instanceof androidx.recyclerview.widget.DefaultItemAnimator) {
            ((androidx.recyclerview.widget.DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager llm = new LinearLayoutManager(this);
        TakaSavingPlanAdapter adapter = new TakaSavingPlanAdapter(this, makeCcy());
        rvSOF.setLayoutManager(llm);
        rvSOF.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSOF.setAdapter(adapter);
        adapter.setListener(new TakaSavingPlanAdapter.OnTakaAccountClickListener() {
            @Override
            public void onRecyclerClick(STakaListAccount obj) {
                // The choice is stored inside the redeem-account result, separate from the
                // top-level account id that the source-of-fund screen sets.
                oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().setAccountId(obj.getAccountId());
                oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().setTakaListAccount(obj);
                Intent intent = new Intent(OASavingPlanChooseFreeInsuranceAccountActivity.this, OASavingPlanAdditionalInfoActivity.class);
                nextWithRefreshSession(intent);
            }
        });
    }

    /**
     * Copies the accounts into a new list and wraps them in one IDR-labelled group, so the adapter
     * always gets a one-element list.
     */
    private List<OASavingPlanExpandBean> makeCcy() {
        List<OASavingPlanExpandBean> ccyList = new ArrayList<>();
        ArrayList<STakaListAccount> accountList = new ArrayList<>();
        accountList.addAll(oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().getListAccount());
        ccyList.add(new OASavingPlanExpandBean(IDR, accountList));
        return ccyList;
    }

}
