/*
 * Shows the cached accounts as possible sources of fund for the saving plan. A tapped account is
 * first checked against the plan's required amount, and an error dialog is shown if its balance
 * falls short. If the balance is enough, the account is stored and checkFreeInsuranceFlag decides
 * the next screen. When the free-insurance redeem module is allowed, a loading indicator covers a
 * web-service fetch of redeem accounts. With exactly one account the flow goes straight to
 * additional info; otherwise the user first picks a disbursement account. When the module is not
 * allowed, the fetch is skipped.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.TakaSavingPlanAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASavingPlanExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.SOnaTakaStepRedeemAccountList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class OASavingPlanChooseSOFActivity extends BaseOASavingPlanActivity {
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

    }

    @Override
    protected void setupLayout() {
        showBack();
        if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo()
                .get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix")) {
            showTitle(getString(R.string.mb2_ao_lbl_takaFixInstallmentCap));
        } else {
            showTitle(getString(R.string.mb2_ao_lbl_takaCap));
        }
        setTopbarWhite();
        frameLayout = findViewById(R.id.flContainer);
        RecyclerView rvSOF = (RecyclerView) findViewById(R.id.rvSOF);
        // Turning off change animations keeps a rebound row from cross-fading.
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
                // Compares the plan's sufficient amount with the tapped account's available
                // balance using the inherited helper; nothing is stored when it reports a
                // shortfall.
                if (isInsufficientBalance(oaSavingPlanResultBean.getSufficientAmount(), obj.getAvailableBalance())) {
                    showErrorDialog();
                } else {
                    // The source-of-fund choice lives at the top level of the result bean, which
                    // is not where the disbursement chooser writes its selection.
                    oaSavingPlanResultBean.setAccountId(obj.getAccountId());
                    oaSavingPlanResultBean.setTakaListAccount(obj);
                    checkFreeInsuranceFlag();
                }
            }
        });
    }

    /**
     * Copies the cached account list into a new list under one IDR group, so the adapter gets a
     * single-group list.
     */
    private List<OASavingPlanExpandBean> makeCcy() {
        List<OASavingPlanExpandBean> ccyList = new ArrayList<>();
        ArrayList<STakaListAccount> accountList = new ArrayList<>();
        accountList.addAll(oaSavingPlanResultBean.getOaSavingPlanCacheData().getListAccount());
        ccyList.add(new OASavingPlanExpandBean(IDR, accountList));
        return ccyList;
    }

    public void checkFreeInsuranceFlag() {
        // A "fix" option checks the fix-plan redeem-screen module and any other option checks the
        // target one. This decides whether redeem accounts are fetched at all.
        if (isAllowModule(oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo()
                .get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey().equalsIgnoreCase("fix") ?
                BaseTopbarActivity.ModuleEnum.TAKA_FREE_INSURANCE_REDEEM_ACCOUNT_SCREEN_FIX : BaseTopbarActivity.ModuleEnum.TAKA_FREE_INSURANCE_REDEEM_ACCOUNT_SCREEN_TARGET, false)) {
            // Loading is shown before the call and cancelled first thing in the result callback.
            Loading.showLoading(this);
            SetupWS setupWS = new SetupWS();
            setupWS.onaTakaStepRedeemAccountList(new SimpleSoapResult<SOnaTakaStepRedeemAccountList>(this) {
                @Override
                public void taskEndResult(SOnaTakaStepRedeemAccountList result) {
                    Loading.cancelLoading();
                    // The fetched result replaces whatever redeem list the bean held before, so
                    // the chooser screen and the size check both read this fresh list.
                    oaSavingPlanResultBean.setsOnaTakaStepRedeemAccountList(result);
                    // The disbursement-account chooser is opened only when the list does not hold
                    // exactly one account. One account skips it, while zero or two or more
                    // accounts open it.
                    if (oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().getListAccount().size() == 1) {
                        Intent newIntent = new Intent(OASavingPlanChooseSOFActivity.this, OASavingPlanAdditionalInfoActivity.class);
                        nextWithRefreshSession(newIntent);
                    } else {
                        Intent newIntent = new Intent(OASavingPlanChooseSOFActivity.this, OASavingPlanChooseFreeInsuranceAccountActivity.class);
                        // This branch uses plain startActivity, unlike the other branches, which
                        // use nextWithRefreshSession.
                        startActivity(newIntent);
                    }
                }
            });
        }  else {
            //next intent
            Intent intent = new Intent(this, OASavingPlanAdditionalInfoActivity.class);
            // Module not allowed: no web-service call is made and the user goes directly to
            // additional info.
            nextWithRefreshSession(intent);
        }
    }
}
