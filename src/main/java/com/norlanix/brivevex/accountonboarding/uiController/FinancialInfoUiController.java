/*
 * Drives the financial information step of onboarding. loadData copies the four cached income
 * fields, held as "key|value" strings, into financialInfo. buildUi shows their value parts as
 * picker fields between a back header and Cancel/Continue buttons. Picking a choice from a field's
 * popup updates both the displayed text and the pipe string in financialInfo, then re-runs
 * onUiClick so Continue is enabled only when the required fields are filled. Cancel and Continue
 * write financialInfo back to the user input cache, and Continue then starts the work info screen
 * for the cached product; Back instead blanks the cached financial data and closes the activity.
 */
package com.norlanix.brivevex.accountonboarding.uiController;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.FinancialInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.AddFinancialInfoBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.bankinfo.WorkInfoController;

import java.util.ArrayList;

public class FinancialInfoUiController extends BaseUiController {

    /**
     * These tags must stay compile-time constants, because onUiChange and showIncomePicker use
     * them as switch case labels.
     */
    private final String continueTag = "btnContinue";
    private final String cancelTag = "btnCancel";
    private final String headerTag = "header";
    private final String monthlyNetIncomeTag = "monthlyNetIncome";
    private final String yearlyNetIncomeTag = "yearlyNetIncome";
    private final String yearlyAdditionalIncomeTag = "yearlyAdditionalIncome";
    private final String sourceOfIncomeTag = "sourceOfIncome";

    /**
     * Set in loadData, which the base constructor calls, so these fields take no initializers
     * here; an initializer would run after super() and overwrite the loaded value.
     */
    private SRetrieveParams retrieveParams;
    /**
     * Working copy of the user's picks; saveData copies it into the cache.
     */
    private AddFinancialInfoBean financialInfo;
    private String productKey;

    public FinancialInfoUiController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        retrieveParams = OnboardingCache.ProductCache.getParams(context);
        productKey = OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey();

        financialInfo = new AddFinancialInfoBean();
        FinancialInformationRB financialInformationRB = OnboardingCache.UserInputCache.getUserInputCache(context).getFinancialInformation();

        // Each value is whatever the cache holds, normally a "key|value" string from toPipeString;
        // buildUi shows only the part after '|'.
        financialInfo.setMonthlyNetIncome(financialInformationRB.getMonthlyNetIncome());
        financialInfo.setYearlyNetIncome(financialInformationRB.getYearlyNetIncome());
        financialInfo.setYearlyAdditionalIncome(financialInformationRB.getYearlyAdditionalIncome());
        financialInfo.setSourceOfIncome(financialInformationRB.getSourceOfIncome());
    }

    @Override
    public String getPageName() {
        // Page identifier returned to the page framework.
        return "ADIFP";
    }

    @Override
    protected void buildUi(Context context) {
        UiBean headerBean = new UiBean<>(headerTag
                , new UiObHeaderBean(context.getString(R.string.ob_lbl_financial_info_caps)
                , context.getString(R.string.ob_lbl_two_of_six)
                , true
                , UiObHeaderBean.TypeActionClick.BACK));
        // The header takes clicks, and its BACK action is handled in onUiChange.
        headerBean.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(headerBean);

        // A static subheader is never looked up, so it carries the shared noTagValue tag.
        addContent(new UiBean<>(noTagValue, new UiObSubHeaderBean(context.getString(R.string.ob_lbl_financial_info_caps))));

        UiBean monthlyNetIncomeBean = new UiBean<>(monthlyNetIncomeTag
                , new UiObTextLayoutBean(context.getString(R.string.ob_lbl_monthly_net_income)
                , getValuePart(financialInfo.getMonthlyNetIncome())
                , context.getString(R.string.ob_hint_monthly_net_income)
                , R.drawable.ic_chevron_down_red));
        // Each picker field is clickable; the chevron icon marks it as a drop-down.
        monthlyNetIncomeBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(monthlyNetIncomeBean);

        UiBean yearlyNetIncomeBean = new UiBean<>(yearlyNetIncomeTag
                , new UiObTextLayoutBean(context.getString(R.string.ob_lbl_yearly_net_income)
                , getValuePart(financialInfo.getYearlyNetIncome())
                , context.getString(R.string.ob_hint_yearly_net_income_hint)
                , R.drawable.ic_chevron_down_red));
        yearlyNetIncomeBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(yearlyNetIncomeBean);

        UiBean yearlyAdditionalIncomeBean = new UiBean<>(yearlyAdditionalIncomeTag
                , new UiObTextLayoutBean(context.getString(R.string.ob_lbl_yearly_additional_income)
                , getValuePart(financialInfo.getYearlyAdditionalIncome())
                , context.getString(R.string.ob_hint_yearly_additional_income_hint)
                , R.drawable.ic_chevron_down_red));
        yearlyAdditionalIncomeBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(yearlyAdditionalIncomeBean);

        UiBean sourceOfIncomeBean = new UiBean<>(sourceOfIncomeTag
                , new UiObTextLayoutBean(context.getString(R.string.ob_lbl_source_of_income)
                , getValuePart(financialInfo.getSourceOfIncome())
                , context.getString(R.string.ob_hint_source_of_income_hint)
                , R.drawable.ic_chevron_down_red));
        sourceOfIncomeBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(sourceOfIncomeBean);

        // Only Cancel gets CLICK here; Continue's action is set by setBeanEnabled through the
        // onUiClick call below.
        UiBean cancelButton = new UiBean<>(cancelTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        cancelButton.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean continueButton = new UiBean<>(continueTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        addFooter(cancelButton, continueButton);

        // Sets Continue's initial state from the loaded values. uiListener is still null during
        // construction, so only the bean changes and no view is rebuilt. Example: with all three
        // required fields filled from the cache, Continue starts out clickable.
        onUiClick(null, null, context, continueButton, null);
    }

    @Override
    public void onUiClick(ViewGroup[] uiContainers, View view, Context context, UiBean bean, DialogResultListener uiDialogCallback) {
        // The base handler does nothing; every click, whatever the bean, re-checks whether
        // Continue should be enabled.
        super.onUiClick(uiContainers, view, context, bean, uiDialogCallback);

        setBeanEnabled(uiContainers, findBean(continueTag), isFormComplete());
    }

    @Override
    protected void saveData(Context context) {
        // Reads the cached input, overwrites only the four financial fields and saves the whole
        // bean back, so other cached sections are kept.
        CacheUserInputRequestBean userInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        FinancialInformationRB financialInformationRB = userInputRequestBean.getFinancialInformation();

        financialInformationRB.setMonthlyNetIncome(financialInfo.getMonthlyNetIncome());
        financialInformationRB.setYearlyNetIncome(financialInfo.getYearlyNetIncome());
        financialInformationRB.setYearlyAdditionalIncome(financialInfo.getYearlyAdditionalIncome());
        financialInformationRB.setSourceOfIncome(financialInfo.getSourceOfIncome());

        OnboardingCache.UserInputCache.saveUserInputCache(context, userInputRequestBean);
    }

    @Override
    public void onUiChange(ViewGroup[] uiContainers, View view, Context context, UiBean bean, DialogResultListener uiDialogCallback) {
        // Dispatches on the bean's tag; a tag with no case, such as noTagValue, does nothing.
        switch (bean.getTag()) {
            case headerTag:
                if (bean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Back discards this step's cached answers before closing the page.
                    clearFinancialInfo(context);
                    ((BaseActivity) context).finish();
                }
                break;
            case cancelTag:
                // Cancel saves first so the answers are kept if the user confirms the quit dialog,
                // which is handed to the page through uiDialogCallback.
                saveData(context);
                uiDialogCallback.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case continueTag:
                // Saving comes before openNextScreen, so the cache already holds this step's
                // answers when the next controller is constructed.
                saveData(context);
                openNextScreen(context);
                break;
            case monthlyNetIncomeTag:
                // All three income fields offer the monthly salary parameter list; only source of
                // income uses the source-of-fund list.
                showIncomePicker(context, uiContainers, view, bean, retrieveParams.getLsParamMonthlySalary().getMapPojo(), monthlyNetIncomeTag);
                break;
            case yearlyNetIncomeTag:
                showIncomePicker(context, uiContainers, view, bean, retrieveParams.getLsParamMonthlySalary().getMapPojo(), yearlyNetIncomeTag);
                break;
            case yearlyAdditionalIncomeTag:
                showIncomePicker(context, uiContainers, view, bean, retrieveParams.getLsParamMonthlySalary().getMapPojo(), yearlyAdditionalIncomeTag);
                break;
            case sourceOfIncomeTag:
                showIncomePicker(context, uiContainers, view, bean, retrieveParams.getLsParamSourceOfFund().getMapPojo(), sourceOfIncomeTag);
                break;
        }
    }

    private void showIncomePicker(Context context, ViewGroup[] uiContainers
            , View view, UiBean bean, ArrayList<MapPojo> choices, String incomeTag) {
        new PopupMenuHelper(context, view, choices, new PopupMenuHelper.OnMapPojoSelectedListener() {
            @Override
            public void onItemSelected(int position, MapPojo mapPojo) {
                // The field shows only the value, while financialInfo keeps the key as well
                // through toPipeString.
                bean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                uiListener.buildViews(uiContainers, bean);
                // Re-running onUiClick refreshes Continue now that this field may be filled.
                onUiClick(uiContainers, view, context, bean, null);

                switch (incomeTag) {
                    case monthlyNetIncomeTag:
                        financialInfo.setMonthlyNetIncome(toPipeString(mapPojo));
                        break;
                    case yearlyNetIncomeTag:
                        financialInfo.setYearlyNetIncome(toPipeString(mapPojo));
                        break;
                    case yearlyAdditionalIncomeTag:
                        financialInfo.setYearlyAdditionalIncome(toPipeString(mapPojo));
                        break;
                    case sourceOfIncomeTag:
                        financialInfo.setSourceOfIncome(toPipeString(mapPojo));
                        break;
                }
            }
        });
    }

    @Override
    public void dismissDialog(ViewGroup[] uiContainers, Context context, FrameLayout floatingContainer, UiDialogBaseBean dialogBean, String dialogTrigger) {
        // The floating container is hidden first; the upload helper then uses the dialog bean and
        // trigger to decide whether the cached input is sent.
        floatingContainer.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded(((BaseActivity) context), dialogBean, dialogTrigger);
    }

    /**
     * Checks the displayed texts, not financialInfo, and treats yearly additional income as
     * optional. Example: if monthly and yearly are set but source is empty, the result is false
     * and Continue stays disabled.
     */
    private boolean isFormComplete() {
        return !TextUtils.isEmpty(findBean(monthlyNetIncomeTag).getUiObTextLayoutBean().getText())
                && !TextUtils.isEmpty(findBean(yearlyNetIncomeTag).getUiObTextLayoutBean().getText())
                && !TextUtils.isEmpty(findBean(sourceOfIncomeTag).getUiObTextLayoutBean().getText());
    }

    private void clearFinancialInfo(Context context) {
        CacheUserInputRequestBean userInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        FinancialInformationRB financialInformationRB = userInputRequestBean.getFinancialInformation();

        // Only the cache is blanked; financialInfo keeps its values, and the activity finishes
        // right after.
        financialInformationRB.setMonthlyNetIncome("");
        financialInformationRB.setYearlyNetIncome("");
        financialInformationRB.setYearlyAdditionalIncome("");
        financialInformationRB.setSourceOfIncome("");

        OnboardingCache.UserInputCache.saveUserInputCache(context, userInputRequestBean);
    }

    private void openNextScreen(Context context) {
        Intent intent = new Intent(context, ShareUi1Activity.class);
        // Two controllers share the simple name WorkInfoController, so the card one is written
        // with its full package. A product key matching neither case still starts the activity,
        // with no controller extra; a null key makes the string switch throw NullPointerException.
        switch (productKey) {
            case "CREDITCARD_KEY":
                intent.putExtra("ui controller"
                        , new com.norlanix.brivevex.accountonboarding.uiController.card.WorkInfoController(context));
                break;
            case "KTA_KEY":
                intent.putExtra("ui controller"
                        , new WorkInfoController(context));
                break;
        }
        context.startActivity(intent);
    }


}
