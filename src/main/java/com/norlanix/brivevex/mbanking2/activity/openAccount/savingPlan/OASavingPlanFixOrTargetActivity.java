/*
 * Lets the user pick one saving plan option from a list and then runs the first opening step for
 * it. makeList builds the rows and writes the preselected option's index into the cache data held
 * by oaSavingPlanResultBean, and a row click overwrites that index. The Continue button reads the
 * stored index back and sends that option's key to onaTakaStep1. On success it stores the returned
 * status, target limits and rate in the same bean, then opens the amount input screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.AdpOASavingPlanFixOrTargetList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep1;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class OASavingPlanFixOrTargetActivity extends BaseOASavingPlanActivity {

    /**
     * Last chosen option index. It is only written here; the Continue button reads the index
     * stored in the cache data instead.
     */
    private int currentIndex = 0;
    /**
     * Scratch flag reused for each row in makeList, saying whether that row starts checked.
     */
    private boolean isCheck;

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_banking_taka_choose_plan));
        RecyclerView mRvListOption = findViewById(R.id.rvChoosePlan);
        mRvListOption.addItemDecoration(new SHDividerItemDecoration(this, SHUtils.applyDimensionDp(this, 1), false));
        // makeList runs here, before any click can happen, so a preselected index is already in
        // the cache data when the list appears.
        final AdpOASavingPlanFixOrTargetList mAdapter = new AdpOASavingPlanFixOrTargetList(this, makeList());
        mRvListOption.setLayoutManager(new LinearLayoutManager(this));
        mRvListOption.setAdapter(mAdapter);
        mAdapter.setListener(new AdpOASavingPlanFixOrTargetList.RecyclerClickListener() {

            @Override
            public void onRecyclerClick(AdpOASavingPlanFixOrTargetList.BaseBean b) {
                // Map the clicked option back to its index in the option list
                for(int j = 0; j < oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().size(); j++)
                {
                    // Rows are matched by comparing each option's value with the row code,
                    // ignoring case. If several options match, the last one wins; if none does,
                    // the stored index stays unchanged.
                    if(oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(j).getValue().equalsIgnoreCase(b.getCode()))
                    {
                        currentIndex = j;
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().setSelectedListOption(currentIndex);
                    }
                }
            }
        });

        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(OASavingPlanFixOrTargetActivity.this);
                // The index is read from the cache data, not from currentIndex. A click in the
                // list, or the row checked when the list is built, writes that stored index.
                new SetupWS().onaTakaStep1(oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey(), false, new SimpleSoapResult<STakaStep1>(OASavingPlanFixOrTargetActivity.this) {

                    private boolean isSkip;

                    @Override
                    public void taskEndResult(STakaStep1 result) {
                        // These are stored only on the success path. The get-started screen later
                        // routes on this status code.
                        oaSavingPlanResultBean.setTakaStep1StatusCode(result.getObHeader().getStatusCode());
                        oaSavingPlanResultBean.setTakaStep1StatusMessage(result.getObHeader().getStatusMessage());

                        oaSavingPlanResultBean.setLargestTargetAmount(result.getLargestTargetAmount());
                        oaSavingPlanResultBean.setSmallestTargetAmount(result.getSmallestTargetAmount());

                        // The interest rate comes from the first cached product only. When the
                        // details, the list or its entries are missing, the rate already in the
                        // bean is kept.
                        if (result.getCachedTakaDetails() != null && result.getCachedTakaDetails().getListCachedTakaProduct() != null && result.getCachedTakaDetails().getListCachedTakaProduct().size() > 0) {
                            oaSavingPlanResultBean.setInterestRate(result.getCachedTakaDetails().getListCachedTakaProduct().get(0).getInterestRate());
                        }

                        Loading.cancelLoading();
                        Intent intent = new Intent(OASavingPlanFixOrTargetActivity.this, OASavingPlanInputAmountActivity.class);
                        startActivity(intent);

                    }

                    @Override
                    public void taskEndServerError(STakaStep1 result, boolean isExpired) {
                        Loading.cancelLoading();
                        // Status MIB.0000173 is handled here by setting isSkip and opening the
                        // error screen. Every other server error goes to the inherited handler.
                        if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")) {
                            isSkip = true;
                            startActivity(new Intent(OASavingPlanFixOrTargetActivity.this, OASavingPlanErrorActivity.class));
                        } else {
                            super.taskEndServerError(result, isExpired);
                        }
                    }

                    // Reports isSkip, which stays false until the MIB.0000173 branch above has
                    // run.
                    @Override
                    public boolean isSkipError() {
                        return isSkip;
                    }
                });
            }
        });

        //Cancel Listener
        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

    }

    /**
     * Builds a header row followed by one content row per option, in option order. Row positions
     * are therefore one higher than option indexes, which is why clicks are matched by code rather
     * than position.
     */
    private ArrayList<AdpOASavingPlanFixOrTargetList.BaseBean> makeList() {
        ArrayList<AdpOASavingPlanFixOrTargetList.BaseBean> crl = new ArrayList<>();
        crl.add(AdpOASavingPlanFixOrTargetList.BaseBean.createHeader(getString(R.string.mb2_banking_taka_plan)));
        for (int i = 0; i < oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().size(); i++) {
            if (oaSavingPlanResultBean.isCacheFlow()) {
                // In the cache flow the checked row is the option whose key equals, ignoring case,
                // the type of the first cached product, so that product list must be non-empty.
                // With no match, no row is checked and the stored index is left as it was; with
                // several matches, the last one is kept.
                if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().get(0).getType().equalsIgnoreCase(oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(i).getKey())) {
                    isCheck = true;
                } else {
                    isCheck = false;
                }
            } else {
                // Outside the cache flow the first option is always preselected. For example,
                // three options give checks true, false, false and a stored index of 0.
                if (i == 0) {
                    currentIndex = 0;
                    isCheck = true;
                } else {
                    isCheck = false;
                }
            }
            if (isCheck) {
                currentIndex = i;
                oaSavingPlanResultBean.getOaSavingPlanCacheData().setSelectedListOption(currentIndex);
            }
            // Each content row shows the option's value, while its key is what Continue later
            // sends.
            crl.add(AdpOASavingPlanFixOrTargetList.BaseBean.createContent(oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(i).getValue(), isCheck));
        }

        return crl;
    }

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_saving_plan_fix_or_target;
    }

}
