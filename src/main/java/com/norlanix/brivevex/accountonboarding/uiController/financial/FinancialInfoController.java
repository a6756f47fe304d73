/*
 * Shows the third onboarding step, where the user picks source of funds, purpose, monthly income
 * and monthly spending, and keeps these choices in the shared user input cache. loadData copies
 * the cached answers into financialInfo, and buildUi then draws them, so buildUi depends on
 * loadData having run first. Taps arrive through onUiClick and onUiChange. Three fields are picked
 * from a popup menu, while source of funds comes back from a search screen through
 * onActivityResult. Each pick updates the displayed text and financialInfo, and then re-checks
 * whether Continue may be enabled. Continue saves the answers and refreshes the session before it
 * moves to ObGPNMainActivity.
 */
package com.norlanix.brivevex.accountonboarding.uiController.financial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.GPN.ObGPNMainActivity;
import com.norlanix.brivevex.accountonboarding.bean.SearchBean;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRefreshSession;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.FinancialInformationBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.ProductCache;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class FinancialInfoController extends BaseUiController {

    /**
     * Holds the option lists behind the pickers; it is filled from ProductCache in loadData.
     */
    private SRetrieveParams retrieveParams;
    /**
     * These tags name the UI beans and are also used as case labels in the switch statements. The
     * labels compile only because each field is final and set from a string literal, which makes
     * it a constant.
     */
    private final String btnContinueKey = "btnContinue",
            btnCancelKey = "btnCancel",
            headerKey = "header",
            sourceOfFundKey = "sourceOfFund",
            purposeKey = "purpose",
            monthlyIncomeKey = "monthlyIncome",
            monthlySpendingKey = "monthlySpending";

    /**
     * Working copy of the four answers, each stored in the form produced by toPipeString. It
     * reaches the cache only when saveData runs.
     */
    private FinancialInformationBean financialInfo;

    public FinancialInfoController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        // Any field left empty in the cached general info stays empty here, so the page opens
        // blank for a first visit.
        retrieveParams = ProductCache.getParams(context);
        financialInfo = new FinancialInformationBean();
        GeneralInfoRB general = UserInputCache.getUserInputCache(context).getGeneralInfo();
        financialInfo.setSourceOfFund(general.getSourceOfFund());
        financialInfo.setPurpose(general.getPurpose());
        financialInfo.setMonthlyIncome(general.getMonthlyIncome());
        financialInfo.setMonthlySpending(general.getMonthlySpending());
    }

    @Override
    protected void buildUi(Context context) {
        // The BACK action type is what onUiChange checks before it discards the answers and closes
        // the screen.
        UiBean ui = new UiBean(headerKey, new UiObHeaderBean(context.getString(R.string.ob_lbl_financial_info_caps),
                context.getString(R.string.ob_lbl_three_of_three), true, UiObHeaderBean.TypeActionClick.BACK));
        ui.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(ui);

        // This bean and the note below share the tag "ui tag none", which no switch case matches,
        // so they never trigger an action.
        ui = new UiBean<>("ui tag none", new UiObSubHeaderBean(context.getString(R.string.ob_lbl_financial_info_caps)));
        addContent(ui);

        // Each picker shows only what getValuePart returns for the stored value, not the whole
        // stored string. Marking it CLICK lets the tap reach onUiChange.
        ui = new UiBean<>(sourceOfFundKey, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_tanda_source_fund),
                getValuePart(financialInfo.getSourceOfFund()), context.getString(R.string.ob_hint_source_fund),
                R.drawable.ic_chevron_down_red));
        ui.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(ui);

        ui = new UiBean<>(purposeKey, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_tanda_purpose),
                getValuePart(financialInfo.getPurpose()), context.getString(R.string.ob_hint_select_purpose),
                R.drawable.ic_chevron_down_red));
        ui.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(ui);

        ui = new UiBean<>(monthlyIncomeKey, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_monthly_income),
                getValuePart(financialInfo.getMonthlyIncome()), context.getString(R.string.ob_hint_monthly_income),
                R.drawable.ic_chevron_down_red));
        ui.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(ui);

        ui = new UiBean<>(monthlySpendingKey, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_monthly_spending),
                getValuePart(financialInfo.getMonthlySpending()), context.getString(R.string.ob_hint_monthly_spending),
                R.drawable.ic_chevron_down_red));
        ui.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(ui);

        ui = new UiBean<>("ui tag none", UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_giro_p_activate_acc),
                Gravity.START));
        addContent(ui);

        UiBean cancel = new UiBean<>(btnCancelKey, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        cancel.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean continu = new UiBean<>(btnContinueKey, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        continu.setUiAction(UiBean.Ui1Action.CLICK);

        addFooter(cancel, continu);

        // Runs the Continue check once against the prefilled values, so a returning user with all
        // four answers cached finds Continue already enabled.
        onUiClick(null, null, context, continu, null);
    }

    @Override
    public void onUiClick(ViewGroup[] layouts, View view, Context context, UiBean ui, DialogResultListener dialogResultListener) {
        // The base handling runs first. Then Continue is enabled only when isFormComplete finds
        // all four displayed texts filled.
        super.onUiClick(layouts, view, context, ui, dialogResultListener);
        boolean isFormComplete = isFormComplete();
        setBeanEnabled(layouts, findBean(btnContinueKey), isFormComplete);
    }

    @Override
    protected void saveData(Context context) {
        // Changes only the four financial fields of the cached general info. It then writes the
        // whole cached object back, so the other onboarding answers are kept as they are.
        CacheUserInputRequestBean cacheUserInput = UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfo = cacheUserInput.getGeneralInfo();
        generalInfo.setSourceOfFund(financialInfo.getSourceOfFund());
        generalInfo.setPurpose(financialInfo.getPurpose());
        generalInfo.setMonthlyIncome(financialInfo.getMonthlyIncome());
        generalInfo.setMonthlySpending(financialInfo.getMonthlySpending());
        UserInputCache.saveUserInputCache(context, cacheUserInput);
    }

    @Override
    public void onUiChange(final ViewGroup[] layouts, final View view, final Context context,
                           final UiBean ui, final DialogResultListener dialogResultListener) {
        switch (ui.getTag()) {
            case headerKey:
                // Leaving through BACK blanks these four cached answers before the activity
                // finishes, so the next visit starts empty.
                if (ui.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    clearCache(context);
                    ((BaseActivity)context).finish();
                }
                break;

            case btnContinueKey:
                // The answers are saved before the network call, so they stay cached whatever the
                // session refresh returns.
                saveData(context);
                LoadingDialog.show(context);
                SetupWS ws = new SetupWS();
                ws.accountOnBoardingRefreshSession(new SimpleSoapResult(context) {

                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        // Assumes the result of accountOnBoardingRefreshSession is an
                        // SRefreshSession.
                        onRefreshSession((SRefreshSession)soapShareBaseBean);
                    }

                    public void onRefreshSession(SRefreshSession result) {
                        // The loading dialog is dismissed here, on a delivered result, and then
                        // the next activity starts.
                        LoadingDialog.dismiss();
                        Intent intent = new Intent(context, ObGPNMainActivity.class);
                        startIntent((BaseActivity) context, intent);
                    }
                });
                break;

            case btnCancelKey:
                // Saves before the quit dialog appears. This path calls dialogResultListener
                // directly, so the caller must pass one.
                saveData(context);
                dialogResultListener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;

            case sourceOfFundKey:
                // 104: request code of the source of fund search
                openSearch(context, context.getString(R.string.ob_lbl_tanda_source_fund),
                        retrieveParams.getLsParamSourceOfFund().getMapPojo(), 104);
                break;

            case purposeKey:
                // Purpose, income and spending are picked inline from a popup anchored to the
                // tapped view, and are updated in place.
                showSelectionDialog(context, layouts, view, ui, retrieveParams.getLsParamPurpose().getMapPojo(), purposeKey);
                break;

            case monthlyIncomeKey:
                showSelectionDialog(context, layouts, view, ui, retrieveParams.getLsParamMonthlySalary().getMapPojo(), monthlyIncomeKey);
                break;

            case monthlySpendingKey:
                showSelectionDialog(context, layouts, view, ui, retrieveParams.getLsParamMonthlySpending().getMapPojo(), monthlySpendingKey);
                break;
        }
    }

    /**
     * On a pick it sets the bean's text to the item's value, rebuilds that view and re-runs the
     * Continue check. It then stores the toPipeString form in financialInfo under the given key.
     * The check reads only the displayed texts, so it still sees the new pick even though
     * financialInfo is updated afterwards.
     */
    private void showSelectionDialog(Context context, ViewGroup[] layouts, View view, UiBean ui, ArrayList<MapPojo> mapPojoList, final String key) {
        new PopupMenuHelper(context, view, mapPojoList, new PopupMenuHelper.OnMapPojoSelectedListener() {
            @Override
            public void onItemSelected(int index, MapPojo mapPojo) {
                ui.getUiObTextLayoutBean().setText(mapPojo.getValue());
                uiListener.buildViews(layouts, ui);
                onUiClick(layouts, view, context, ui, null);
                switch (key) {
                    case sourceOfFundKey:
                        financialInfo.setSourceOfFund(toPipeString(mapPojo));
                        break;

                    case purposeKey:
                        financialInfo.setPurpose(toPipeString(mapPojo));
                        break;

                    case monthlyIncomeKey:
                        financialInfo.setMonthlyIncome(toPipeString(mapPojo));
                        break;

                    case monthlySpendingKey:
                        financialInfo.setMonthlySpending(toPipeString(mapPojo));
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(ViewGroup[] layouts, Context context, int requestCode, int resultCode, Intent data) {
        // Results are ignored unless the result is RESULT_OK, the intent carries the "key search
        // bean" extra and the request code is the one openSearch used. A cancelled search leaves
        // the field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("key search bean")) {
                SearchBean searchBean = (SearchBean) data.getSerializableExtra("key search bean");
                if (requestCode == 104) {
                    // It follows the same steps as the popup pick: store the piped value, show
                    // getValue, rebuild the view, then re-check Continue.
                    financialInfo.setSourceOfFund(toPipeString(searchBean.getMapPojo()));
                    findBean(sourceOfFundKey).getUiObTextLayoutBean().setText(searchBean.getMapPojo().getValue());
                    uiListener.buildViews(layouts, findBean(sourceOfFundKey));
                    onUiClick(layouts, null, context, findBean(sourceOfFundKey), null);
                }
            }
        }
    }

    @Override
    public void dismissDialog(ViewGroup[] layouts, Context context, FrameLayout fly, UiDialogBaseBean uiDialogBaseBean, String result) {
        // Hides the dialog container. The dialog bean and its result string then go to
        // UpdateUserInputData, which decides whether the cached input gets uploaded.
        fly.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, uiDialogBaseBean, result);
    }

    /**
     * Completeness comes from the visible texts, not from financialInfo. For example, a null or ""
     * text in any of the four fields keeps Continue disabled, because TextUtils.isEmpty treats
     * both as empty.
     */
    private boolean isFormComplete() {
        if (TextUtils.isEmpty(findBean(sourceOfFundKey).getUiObTextLayoutBean().getText()))
            return false;
        if (TextUtils.isEmpty(findBean(purposeKey).getUiObTextLayoutBean().getText()))
            return false;
        if (TextUtils.isEmpty(findBean(monthlyIncomeKey).getUiObTextLayoutBean().getText()))
            return false;
        if (TextUtils.isEmpty(findBean(monthlySpendingKey).getUiObTextLayoutBean().getText()))
            return false;

        return true;
    }

    private void clearCache(Context context) {
        // Unlike saveData, it ignores financialInfo and writes empty strings, then saves the cache
        // so the reset persists.
        CacheUserInputRequestBean cacheUserInput = UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfo = cacheUserInput.getGeneralInfo();
        generalInfo.setSourceOfFund("");
        generalInfo.setPurpose("");
        generalInfo.setMonthlyIncome("");
        generalInfo.setMonthlySpending("");
        UserInputCache.saveUserInputCache(context, cacheUserInput);
    }

    @Override
    public String getPageName() {
        // Returns a fixed identifier for this page; the same value is returned on every call.
        return "GIFinancialI";
    }
}
