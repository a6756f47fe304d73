/*
 * Carries one OASavingPlanResultBean through the saving-plan account-opening screens. Each screen
 * restores the bean in setupTopbar, from its own saved state or from the intent that launched it,
 * and startActivityForResult puts it back on the next intent. restoreCacheSavingPlans is static
 * and turns a step-1 server response into one of two things: the get-started screen, or, when the
 * response holds a cached plan, a rebuilt stack of screens ending at the source-of-funds step.
 * Before building that stack it runs the step-2 web service, and for "fix" plans a fresh step-1
 * call first. FetchConfirmation sends the confirmation request from the bean and calls its
 * abstract result method once the reply is stored.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.share.ShareNotFoundDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OASavingPlanResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaProd;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep2;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public abstract class BaseOASavingPlanActivity extends BaseOpenAccountActivity {

    protected static final String KEY_OASAVING_ACKNOWLEDGEMENT = "key oasaving acknowledgement";
    public static final String KEY_TAKA_STEP_1 = "key taka step 1";
    /**
     * The same key is used for the saved-state bundle and for every intent extra, so setupTopbar
     * can read the bean from either source with one key.
     */
    protected static final String KEY_SAVING_PLAN_BEAN = "key saving plan bean";
    /**
     * Shared by all screens built on this class; it stays null if neither the saved state nor the
     * launching intent holds it.
     */
    protected OASavingPlanResultBean oaSavingPlanResultBean;

    /**
     * getAmountWithCcy overwrites this with the localized currency label on every call, so that
     * method never returns this literal.
     */
    private String IDR = "IDR";

    /**
     * Saves the bean so that a recreated activity gets it back from savedInstanceState in
     * setupTopbar and not from a possibly stale launch intent.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SAVING_PLAN_BEAN, oaSavingPlanResultBean);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // Saved state wins over the intent because it keeps any edits made to the bean after this
        // screen was launched.
        if (savedInstanceState != null) {
            oaSavingPlanResultBean = (OASavingPlanResultBean) savedInstanceState.getSerializable(KEY_SAVING_PLAN_BEAN);
            SHLog.i("!= " + new Gson().toJson(oaSavingPlanResultBean));
        } else {
            oaSavingPlanResultBean = (OASavingPlanResultBean) getIntent().getSerializableExtra(KEY_SAVING_PLAN_BEAN);
            SHLog.i("== " + new Gson().toJson(oaSavingPlanResultBean));
        }
    }

    /**
     * Builds the currency label, a space and the formatted amount. Null or empty input is treated
     * as "0", so an empty amount still gives the label followed by the formatter's output for "0".
     */
    protected String getAmountWithCcy(String amount) {
        if(TextUtils.isEmpty(amount)){
            amount = "0";
        }
        IDR = getString(R.string.mb2_oa_lbl_ccy);
        return IDR.concat(" " + SHFormatter.Amount.format(amount));
    }

    /**
     * Every call that comes through this override attaches the current bean, so the next screen's
     * setupTopbar finds it in its intent without the caller adding it.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the common quit confirmation with shared header, message and yes/no labels, and passes
     * finishActivity and finishResultCode through unchanged.
     */
    @Override
    protected void quitAlertDialog(final Context context,final boolean finishActivity,final int finishResultCode) {
        quitAlertDialogMessage(context,
                getString(R.string.mb2_common_alert_head),
                getString(R.string.mb2_common_alert_quitMsg1),
                getString(R.string.mb2_common_alert_yesBtn),
                getString(R.string.mb2_common_alert_noBtn),
                finishActivity,
                finishResultCode, null);
    }

    /**
     * Uses the same extra key that setupTopbar reads when savedInstanceState is null.
     */
    private void passData(Intent intent) {
        intent.putExtra(KEY_SAVING_PLAN_BEAN, oaSavingPlanResultBean);
    }

    /**
     * Opens a pop-up list attached to the given text layout; the chosen string is written into the
     * layout, and the selected position is ignored.
     */
    public void method(final Context context, final GreatMBTextLayout greatMBTextLayout, final String[] list) {
        new PopListView(context, greatMBTextLayout, list, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int menuPosition, String str) {
                greatMBTextLayout.setContentText(str);
            }
        });
    }

    /**
     * Returns true only when the payment is strictly greater than the parsed balance. For example,
     * 500000 against "300000" gives true, while 300000 against "300000" gives false.
     */
    protected boolean isInsufficientBalance(double initialDepositMonthPayment, String savingAccAmount){
        SHLog.i("initialDepositMonthPayment :" + initialDepositMonthPayment);
        SHLog.i("initialDepositMonthPayment :" + savingAccAmount);
        return initialDepositMonthPayment > SHUtils.getDouble(savingAccAmount);
    }

    /**
     * Shows the insufficient-balance dialog with a single OK label; setCancelable(false) is
     * applied after show, so the dialog cannot be dismissed by cancel.
     */
    protected void showErrorDialog() {
        ShareNotFoundDialogFragment panic = ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(getString(R.string.mb2_oa_savingPlanInsufficientBalance),
                getString(R.string.mb2_oa_savingPlanInsufficientBalanceDesc),
                getString(R.string.mb2_share_lbl_ok)));
        panic.show(getSupportFragmentManager(), ShareNotFoundDialogFragment.class.getName());
        panic.setCancelable(false);
    }

    /**
     * Building an instance fires the confirmation request right away; a subclass supplies result,
     * which runs only after the reply has been stored on the bean.
     */
    abstract class FetchConfirmation {

        /**
         * This field initializer runs before the constructor body and reads the outer activity's
         * bean, not the constructor argument, so the outer bean and its selected option must
         * already be set. The option key, compared ignoring case with "fix", decides which target
         * amounts are sent.
         */
        String type = oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo()
                .get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey();

        FetchConfirmation(final Context context, final OASavingPlanResultBean oaSavingPlanResultBean) {
            // For "fix", the first cached product's target amount goes in the target slot and the
            // cached details' target amount goes in the later slot. Otherwise the details' target
            // amount is sent and the later slot is empty. The redeem account id is sent as "" when
            // no redeem account is set.
            new SetupWS().onaTakaConfirmation(
                    oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getCustEmail(),
                    oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getGoalCode(),
                    oaSavingPlanResultBean.getPurposeCode().getKey(),
                    oaSavingPlanResultBean.getSofCode().getKey(),
                    oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTenor(),
                    oaSavingPlanResultBean.getAccountId(),
                    oaSavingPlanResultBean.isBungaPasti(),
                    oaSavingPlanResultBean.isInsurance(),
                    type.equalsIgnoreCase("fix") ?
                            oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().get(0).getTargetAmount(): oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount(),
                    oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getInitialAmount(),
                    oaSavingPlanResultBean.getInsurance1(),
                    oaSavingPlanResultBean.getInsurance2(),
                    oaSavingPlanResultBean.getInsurance3(),
                    oaSavingPlanResultBean.getInsurance4(),
                    oaSavingPlanResultBean.getInsurance5(),

                    type.equalsIgnoreCase("fix") ?
                            oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount(): "" ,
                    (oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList() != null)?oaSavingPlanResultBean.getsOnaTakaStepRedeemAccountList().getAccountId():"",

                    new SimpleSoapResult<STakaConfirmation>(context){
                        @Override
                        public void taskEndResult(STakaConfirmation bean) {
                            // Stores the reply on the bean passed to the constructor, which may
                            // differ from the outer field, and then hands control to the subclass.
                            oaSavingPlanResultBean.setsTakaConfirmation(bean);
                            FetchConfirmation.this.result(context);
                        }
                    });
        }
        abstract void result(final Context context);
    }

    /**
     * Creates a fresh bean from the step-1 response and chooses where navigation starts; the
     * cached path ends in asynchronous web calls that open the screens later.
     */
    public static void restoreCacheSavingPlans(final Context context, STakaStep1 stakaStep1) {
        final OASavingPlanResultBean oaSavingPlanResultBean = new OASavingPlanResultBean();

        // Must run first: it fills the cache data that the list-account count and the cached-plan
        // branch below read.
        setupStep1RespondData(context, stakaStep1, oaSavingPlanResultBean);

        // Captured before the asynchronous calls; zero ends the rebuilt stack on the
        // no-saving-account screen, and any other count ends it on the choose-source-of-funds
        // screen.
        final int sourceOfFundLength = oaSavingPlanResultBean.getOaSavingPlanCacheData().getListAccount().size();

        // no cached plan: start from the beginning
        if (stakaStep1.getCachedTakaDetails() == null) {
            // Closes the loading indicator before leaving for the get-started screen.
            Loading.cancelLoading();

            Intent intentOASavingPlanGetStartActivity = new Intent(context, OASavingPlanGetStartActivity.class);
            intentOASavingPlanGetStartActivity.putExtra(KEY_SAVING_PLAN_BEAN,oaSavingPlanResultBean);
            context.startActivity(intentOASavingPlanGetStartActivity);

        } else {
            //this is a cache flow
            oaSavingPlanResultBean.setCacheFlow(true);
            // Selects the option whose key matches the first cached product's type, ignoring case.
            // For keys ["fix","target"] and type "FIX", index 0 is chosen. If several keys match,
            // the last one wins; if none match, the selection keeps its previous value.
            for(int i = 0; i< oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().size() ; i++) {
                if(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().get(0).getType()
                        .equalsIgnoreCase(oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(i).getKey())){
                    oaSavingPlanResultBean.getOaSavingPlanCacheData().setSelectedListOption(i);
                }
            }

            if (oaSavingPlanResultBean.isCacheFlow()) {
                // The indicator stays up until step 2 returns or step 1 reports a server error.
                Loading.showLoading(context);
                //START FETCH DATA ACCORDINGLY STEP 1 *condition combination FIX
                if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().get(0).getType().equalsIgnoreCase("fix")) {
                    // For "fix" plans, the cached target amount is replaced with the first
                    // product's installment amount before any call, so later reads of the details'
                    // target amount see the installment.
                    oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setTargetAmount(
                            oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().get(0).getInstallmentAmount());
                    // Repeats step 1 for the cached type to refresh status, amount bounds and
                    // interest rate before step 2 runs.
                    new SetupWS().onaTakaStep1(
                            oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().get(0).getType(),
                            false,
                            new SimpleSoapResult<STakaStep1>(context) {
                                // isSkipError returns this flag; it becomes true only when step 1
                                // fails with the special status code handled below.
                                private boolean isSkip = false;

                                @Override
                                public void taskEndResult(STakaStep1 sreturn) {
                                    // These copies mirror the fields set in setupStep1RespondData,
                                    // but the cache is not re-initialized, so the selection and
                                    // the amount change made above are kept.
                                    oaSavingPlanResultBean.setTakaStep1StatusCode(sreturn.getObHeader().getStatusCode());
                                    oaSavingPlanResultBean.setTakaStep1StatusMessage(sreturn.getObHeader().getStatusMessage());
                                    oaSavingPlanResultBean.setLargestTargetAmount(sreturn.getLargestTargetAmount());
                                    oaSavingPlanResultBean.setSmallestTargetAmount(sreturn.getSmallestTargetAmount());
                                    if (sreturn.getCachedTakaDetails() != null) {
                                        if (sreturn.getCachedTakaDetails().getListCachedTakaProduct() != null && sreturn.getCachedTakaDetails().getListCachedTakaProduct().size() > 0) {
                                            oaSavingPlanResultBean.setInterestRate(sreturn.getCachedTakaDetails().getListCachedTakaProduct().get(0).getInterestRate());
                                        }
                                    }
                                    // Step 2 runs only after step 1 succeeds; here it is sent the
                                    // first product's target amount, not the installment copied
                                    // into the details.
                                    new SetupWS().onaTakaStep2(
                                            oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getListCachedTakaProduct().get(0).getTargetAmount(),
                                            new SimpleSoapResult<STakaStep2>(context) {
                                                @Override
                                                public void taskEndResult(STakaStep2 bean) {
                                                        // Loading is closed before the stack is built, and
                                                        // the cache-flow flag is set again on the bean that
                                                        // will be cloned into every intent.
                                                        Loading.cancelLoading();
                                                        oaSavingPlanResultBean.setCacheFlow(true);
                                                        oaSavingPlanResultBean.getOaSavingPlanCacheData().setInsuranceEligibilityFlag(bean.isInsuranceEligibilityFlag());
                                                        oaSavingPlanResultBean.getOaSavingPlanCacheData().setListTenor(bean.getListTenor());

                                                        // startActivities shows the last intent on top and
                                                        // leaves the earlier ones beneath it in this order,
                                                        // so Back walks through each earlier step. Each
                                                        // screen's intent gets its own clone() of the bean.
                                                        if (sourceOfFundLength == 0) {
                                                            ArrayList<Intent> intentArrayList = new ArrayList<>();
                                                            intentArrayList.add(createIntent(context, OASavingPlanSaveSelectionActivity.class, oaSavingPlanResultBean.clone()));
                                                            intentArrayList.add(createIntent(context, OASavingPlanFixOrTargetActivity.class, oaSavingPlanResultBean.clone()));
                                                            intentArrayList.add(createIntent(context, OASavingPlanInputAmountActivity.class, oaSavingPlanResultBean.clone()));
                                                            intentArrayList.add(createIntent(context, OASavingPlanTargetActivity.class, oaSavingPlanResultBean.clone()));
                                                            intentArrayList.add(createIntent(context, OASavingPlanInterestRateActivity.class, oaSavingPlanResultBean.clone()));
                                                            intentArrayList.add(createIntent(context, OASavingPlanNoSavingAccActivity.class, oaSavingPlanResultBean.clone()));
                                                            context.startActivities(intentArrayList.toArray(new Intent[intentArrayList.size()]));
                                                        } else {
                                                            ArrayList<Intent> intentArrayList = new ArrayList<>();
                                                            intentArrayList.add(createIntent(context, OASavingPlanSaveSelectionActivity.class, oaSavingPlanResultBean.clone()));
                                                            intentArrayList.add(createIntent(context, OASavingPlanFixOrTargetActivity.class, oaSavingPlanResultBean.clone()));
                                                            intentArrayList.add(createIntent(context, OASavingPlanInputAmountActivity.class, oaSavingPlanResultBean.clone()));
                                                            intentArrayList.add(createIntent(context, OASavingPlanTargetActivity.class, oaSavingPlanResultBean.clone()));
                                                            intentArrayList.add(createIntent(context, OASavingPlanInterestRateActivity.class, oaSavingPlanResultBean.clone()));
                                                            intentArrayList.add(createIntent(context, OASavingPlanChooseSOFActivity.class, oaSavingPlanResultBean.clone()));
                                                            context.startActivities(intentArrayList.toArray(new Intent[intentArrayList.size()]));
                                                        }
                                                }
                                            }
                                    );
                                }
                                @Override
                                public void taskEndServerError(STakaStep1 bean, boolean isStop) {
                                    Loading.cancelLoading();
                                    if (bean.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")) {
                                        isSkip = true;
                                        context.startActivity(new Intent(context, OASavingPlanErrorActivity.class));
                                    } else {
                                        super.taskEndServerError(bean, isStop);
                                    }
                                }

                                @Override
                                public boolean isSkipError() {
                                    return isSkip;
                                }
                            });
                } else {//TARGET
                    // "Target" plans skip step 1 and pass the cached details' target amount,
                    // unchanged, straight to step 2.
                    new SetupWS().onaTakaStep2(
                            oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount(),
                            new SimpleSoapResult<STakaStep2>(context) {
                                @Override
                                public void taskEndResult(STakaStep2 bean) {
                                    Loading.cancelLoading();
                                    oaSavingPlanResultBean.setCacheFlow(true);
                                    oaSavingPlanResultBean.getOaSavingPlanCacheData().setInsuranceEligibilityFlag(bean.isInsuranceEligibilityFlag());
                                    oaSavingPlanResultBean.getOaSavingPlanCacheData().setListTenor(bean.getListTenor());

                                    // Same stack as the "fix" branch: zero source-of-funds
                                    // accounts ends on the no-saving-account screen, and otherwise
                                    // it ends on choose-source-of-funds.
                                    if (sourceOfFundLength == 0) {
                                        ArrayList<Intent> intentArrayList = new ArrayList<>();
                                        intentArrayList.add(createIntent(context, OASavingPlanSaveSelectionActivity.class, oaSavingPlanResultBean.clone()));
                                        intentArrayList.add(createIntent(context, OASavingPlanFixOrTargetActivity.class, oaSavingPlanResultBean.clone()));
                                        intentArrayList.add(createIntent(context, OASavingPlanInputAmountActivity.class, oaSavingPlanResultBean.clone()));
                                        intentArrayList.add(createIntent(context, OASavingPlanTargetActivity.class, oaSavingPlanResultBean.clone()));
                                        intentArrayList.add(createIntent(context, OASavingPlanInterestRateActivity.class, oaSavingPlanResultBean.clone()));
                                        intentArrayList.add(createIntent(context, OASavingPlanNoSavingAccActivity.class, oaSavingPlanResultBean.clone()));

                                        context.startActivities(intentArrayList.toArray(new Intent[intentArrayList.size()]));
                                    } else {
                                        ArrayList<Intent> intentArrayList = new ArrayList<>();
                                        intentArrayList.add(createIntent(context, OASavingPlanSaveSelectionActivity.class, oaSavingPlanResultBean.clone()));
                                        intentArrayList.add(createIntent(context, OASavingPlanFixOrTargetActivity.class, oaSavingPlanResultBean.clone()));
                                        intentArrayList.add(createIntent(context, OASavingPlanInputAmountActivity.class, oaSavingPlanResultBean.clone()));
                                        intentArrayList.add(createIntent(context, OASavingPlanTargetActivity.class, oaSavingPlanResultBean.clone()));
                                        intentArrayList.add(createIntent(context, OASavingPlanInterestRateActivity.class, oaSavingPlanResultBean.clone()));
                                        intentArrayList.add(createIntent(context, OASavingPlanChooseSOFActivity.class, oaSavingPlanResultBean.clone()));

                                        context.startActivities(intentArrayList.toArray(new Intent[intentArrayList.size()]));
                                    }
                                }
                            });
                }
                //END FETCH DATA ACCORDINGLY STEP 1
            }
        }
    }

    /**
     * The no-animation flag stops a transition from playing for each screen while the cached stack
     * is rebuilt in one startActivities call.
     */
    private static Intent createIntent(final Context context, Class<?> cls, final OASavingPlanResultBean oaSavingPlanResultBean) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(KEY_SAVING_PLAN_BEAN, oaSavingPlanResultBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    /**
     * Turns images in the response into paths, seeds the bean's cache from the response, then
     * copies the status header, target-amount bounds and, when present, the first cached product's
     * interest rate.
     */
    public static void setupStep1RespondData(final Context context, final STakaStep1 step1, final OASavingPlanResultBean oaSavingPlanResultBean) {
        step1.updateImageToPath(context);

        // Must come before the email check below, which reads the cached details this call
        // creates.
        oaSavingPlanResultBean.initCacheFromServer(step1);

        oaSavingPlanResultBean.setTakaStep1StatusCode(step1.getObHeader().getStatusCode());
        oaSavingPlanResultBean.setTakaStep1StatusMessage(step1.getObHeader().getStatusMessage());
        oaSavingPlanResultBean.setLargestTargetAmount(step1.getLargestTargetAmount());
        oaSavingPlanResultBean.setSmallestTargetAmount(step1.getSmallestTargetAmount());
        // Both null checks and the size check keep the interest rate unset when the response has
        // no cached products.
        if (step1.getCachedTakaDetails() != null) {
            if (step1.getCachedTakaDetails().getListCachedTakaProduct() != null && step1.getCachedTakaDetails().getListCachedTakaProduct().size() > 0) {
                oaSavingPlanResultBean.setInterestRate(step1.getCachedTakaDetails().getListCachedTakaProduct().get(0).getInterestRate());
            }
        }
        // The top-level email from the response is used only when the cached email is null or
        // empty; a non-empty cached email is kept.
        if(TextUtils.isEmpty(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getCustEmail()))
            oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setCustEmail(step1.getCustEmail());
    }
}
