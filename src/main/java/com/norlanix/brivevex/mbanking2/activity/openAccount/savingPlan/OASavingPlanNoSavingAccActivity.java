/*
 * Asks a yes/no question in a saving-plan flow and, for either answer, first saves the plan
 * details through the same cache-data call. The Yes and No handlers build the request from the
 * cached details in oaSavingPlanResultBean. They differ in the target value sent for a "fix" plan
 * and in where they go after the call returns. Yes sets a static flag on OpenAccountActivity and
 * brings that screen forward; No returns to the account overview.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaCacheData;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class OASavingPlanNoSavingAccActivity extends BaseOASavingPlanActivity {
    @Override
    protected int innerContentId() {
        return R.layout.content_oa_saving_plan_saving_acc;
    }

    /**
     * Nothing to prepare here, because every value used is read from oaSavingPlanResultBean at
     * click time.
     */
    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();

        GreatMBTextView gtvTitle = (GreatMBTextView) findViewById(R.id.gtvTitle);
        // The title uses an extra-bold font file, given by name, instead of the layout default.
        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");

        findViewById(R.id.gobvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Key of the selected plan option. A key of "fix", in any letter case, switches
                // two of the request arguments below.
                final String selectedKey = oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey();
                Loading.showLoading(OASavingPlanNoSavingAccActivity.this);
                // The arguments, in order, are email, goal code, initial amount, target, tenor,
                // option key and installment. For a "fix" plan the target and installment come
                // from the first cached product, so that list must not be empty. Otherwise the
                // cached target is sent with an empty installment. The sixth argument repeats the
                // selectedKey lookup and yields the same key.
                new SetupWS().onaTakaCacheData(
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getCustEmail(),
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getGoalCode(),
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getInitialAmount(),
                        selectedKey.equalsIgnoreCase("fix") ?
                                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct()
                                        .get(0).getTargetAmount() :
                                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount(),
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTenor(),
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(
                                oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey(),
                        selectedKey.equalsIgnoreCase("fix") ?
                                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct()
                                        .get(0).getInstallmentAmount() : "",
                        new SimpleSoapResult<STakaCacheData>(OASavingPlanNoSavingAccActivity.this) {
                            @Override
                            public void taskEndResult(STakaCacheData returnBean) {
                                Loading.cancelLoading();
                                // The static flag is set before startActivity, so it is already in
                                // place when OpenAccountActivity is shown again.
                                OpenAccountActivity.isNavigateToTanda360 = true;
                                Intent intent = new Intent(OASavingPlanNoSavingAccActivity.this, OpenAccountActivity.class);
                                // REORDER_TO_FRONT brings an existing OpenAccountActivity in this
                                // task to the front instead of stacking a new copy on top of this
                                // screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                            }
                        });
            }
        });

        findViewById(R.id.gobvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String selectedKey = oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey();
                Loading.showLoading(OASavingPlanNoSavingAccActivity.this);
                // Same request as the Yes handler, except the target for a "fix" plan. Here it is
                // the monthly payment held in the bean, rather than the first cached product's
                // target amount. The installment still comes from that first product.
                new SetupWS().onaTakaCacheData(
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getCustEmail(),
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getGoalCode(),
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getInitialAmount(),
                        selectedKey.equalsIgnoreCase("fix") ?
                                oaSavingPlanResultBean.getMonthlyPayment() :
                                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount(),
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTenor(),
                        oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(
                                oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey(),
                        selectedKey.equalsIgnoreCase("fix") ?
                                oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct()
                                        .get(0).getInstallmentAmount() : "",
                        new SimpleSoapResult<STakaCacheData>(OASavingPlanNoSavingAccActivity.this) {
                            @Override
                            public void taskEndResult(STakaCacheData returnBean) {
                                Loading.cancelLoading();
                                // Unlike Yes, a success here leaves the open-account flow through
                                // the base-class return to the account overview, and leaves the
                                // static flag untouched.
                                backToAccountOverview();
                            }
                        });
            }
        });
    }
}
