/*
 * Collects four financial answers (source of funds, purpose, monthly income, monthly spending) and
 * a credit-card opt-in, mirrored between the cached user input and a local
 * FinancialInformationBean. loadData copies the cached values into that bean, buildUi renders
 * them, and each selection updates both the visible text and the bean. saveData writes the bean
 * back before continuing or cancelling. Source of funds is picked on a separate search screen
 * whose result returns through onActivityResult with request code 104; the other three use an
 * in-page popup menu. Continue is enabled only while all four texts are non-empty, and on success
 * it refreshes the session before opening the next main activity.
 */
package com.norlanix.brivevex.accountonboarding.uiController.tnc;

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
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObCheckBoxBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.FinancialInformationBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.InviteHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class NiFinancialInfoController extends BaseUiController {

    /**
     * Tags double as findBean keys and onUiChange case labels, so they must remain final string
     * literals to stay constant expressions valid in a switch.
     */
    private final String cancelTag = "btnCancel";
    private final String continueTag = "btnContinue";
    private final String checkboxTag = "checkbox";
    private final String headerTag = "header";

    private final String sourceOfFundTag = "sourceOfFund";
    private final String purposeTag = "purpose";
    private final String monthlyIncomeTag = "monthlyIncome";
    private final String monthlySpendingTag = "monthlySpending";


    /**
     * Lookup lists for the four dropdowns, taken from the product cache; each selection handler
     * reads its own list from here.
     */
    private SRetrieveParams lookupParams;
    /**
     * Working copy of the user's answers. It holds the stored form produced by toPipeString, while
     * the layout beans hold only the display value, so the two must be updated together.
     */
    private FinancialInformationBean financialInfo;

    public NiFinancialInfoController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        lookupParams = OnboardingCache.ProductCache.getParams(context);

        financialInfo = new FinancialInformationBean();
        CacheUserInputRequestBean requestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        // Restores earlier answers, so returning to this page shows them pre-filled; getValuePart
        // in buildUi turns each stored value back into display text.
        financialInfo.setCheck(requestBean.isCreditCardFlag());
        GeneralInfoRB genInfo = requestBean.getGeneralInfo();
        financialInfo.setSourceOfFund(genInfo.getSourceOfFund());
        financialInfo.setPurpose(genInfo.getPurpose());
        financialInfo.setMonthlyIncome(genInfo.getMonthlyIncome());
        financialInfo.setMonthlySpending(genInfo.getMonthlySpending());
    }

    @Override
    protected void buildUi(Context context) {


        UiBean header = new UiBean<>(headerTag,
                new UiObHeaderBean(
                        context.getString(R.string.ob_lbl_financial_info_caps),
                        context.getString(R.string.ob_lbl_three_of_three),
                        true,
                        UiObHeaderBean.TypeActionClick.BACK)
        );
        header.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(header);

        UiBean sh1 = new UiBean(
                "ui tag none",
                new UiObSubHeaderBean(context.getString(R.string.ob_lbl_financial_info_caps))
        );
        addContent(sh1);

        UiBean sourceFund = new UiBean<>(sourceOfFundTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_tanda_source_fund),
                getValuePart(financialInfo.getSourceOfFund()),
                context.getString(R.string.ob_hint_source_fund),
                R.drawable.ic_chevron_down_red)
        );
        sourceFund.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(sourceFund);

        UiBean tandaPurpose = new UiBean<>(purposeTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_tanda_purpose),
                getValuePart(financialInfo.getPurpose()),
                context.getString(R.string.ob_hint_select_purpose),
                R.drawable.ic_chevron_down_red)
        );
        tandaPurpose.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(tandaPurpose);

        UiBean monthlyIncome = new UiBean<>(monthlyIncomeTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_monthly_income),
                getValuePart(financialInfo.getMonthlyIncome()),
                context.getString(R.string.ob_hint_monthly_income),
                R.drawable.ic_chevron_down_red)
        );
        monthlyIncome.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(monthlyIncome);

        UiBean monthlySpending = new UiBean<>(monthlySpendingTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_monthly_spending),
                getValuePart(financialInfo.getMonthlySpending()),
                context.getString(R.string.ob_hint_monthly_spending),
                R.drawable.ic_chevron_down_red)
        );
        monthlySpending.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(monthlySpending);

        addContent(new UiBean("ui tag none",
                UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_activate_acc), Gravity.START | Gravity.LEFT))
        );

        UiBean checkboxContent = new UiBean<>(checkboxTag, new UiObCheckBoxBean(context.getString(R.string.ob_lbl_like_cc)));
        checkboxContent.setUiAction(UiBean.Ui1Action.CLICK);
        checkboxContent.setMargin(new Margin(6, 10, 6, 10));
        // The checkbox starts from the restored credit-card flag instead of unticked.
        checkboxContent.getUiObCheckBoxBean().setChecked(financialInfo.isCheck());
        addFooter(checkboxContent);

        UiBean btnCancel = new UiBean<>(cancelTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        btnCancel.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean btnConfirm = new UiBean<>(continueTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        addFooter(btnCancel, btnConfirm);

        // Called with null views so the continue button's initial enabled state reflects any
        // pre-filled answers before views exist.
        onUiClick(null, null, context, btnConfirm, null);
    }

    @Override
    public void onUiClick(ViewGroup[] viewGroups, View view, Context context, UiBean contentUiBean, DialogResultListener dialogResultListener) {
        super.onUiClick(viewGroups, view, context, contentUiBean, dialogResultListener);
        UiBean btnConfirm = findBean(continueTag);

        // Enablement depends only on the four displayed texts, not on the checkbox.
        setBeanEnabled(viewGroups, btnConfirm, allFieldsFilled());
    }

    @Override
    protected void saveData(Context context) {
        // Copies all five values from the working bean into the cached request and saves it.
        // Continue and cancel both call this, so their answers persist; header back instead clears
        // them through resetFinancialInfo.
        CacheUserInputRequestBean requestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        requestBean.setCreditCardFlag(financialInfo.isCheck());
        GeneralInfoRB genInfo = requestBean.getGeneralInfo();
        genInfo.setSourceOfFund(financialInfo.getSourceOfFund());
        genInfo.setPurpose(financialInfo.getPurpose());
        genInfo.setMonthlyIncome(financialInfo.getMonthlyIncome());
        genInfo.setMonthlySpending(financialInfo.getMonthlySpending());
        OnboardingCache.UserInputCache.saveUserInputCache(context, requestBean);
    }

    @Override
    public void onUiChange(ViewGroup[] viewGroups, View view, Context context, UiBean uiBean, DialogResultListener dialogResultListener) {
        switch (uiBean.getTag()) {
            case headerTag: {
                // Back clears the cached financial answers before closing, so reopening the page
                // starts empty, unlike cancel, which saves them.
                if (uiBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    resetFinancialInfo(context);
                    ((BaseActivity) context).finish();
                }
                break;
            }
            case continueTag: {
                //save to cache
                saveData(context);

                LoadingDialog.show(context);
                SetupWS setupWS = new SetupWS();
                setupWS.accountOnBoardingRefreshSession(new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean obj) {
                        // The loading dialog is dismissed and navigation happens only once a
                        // result arrives; the contents of the refreshed session are not inspected.
                        handleSession((SRefreshSession) obj);
                    }

                    public void handleSession(SRefreshSession result) {
                        LoadingDialog.dismiss();
                        Intent intent = new Intent(context, ObGPNMainActivity.class);
                        startIntent((BaseActivity) context, intent);
                    }
                });

                break;
            }
            case cancelTag: {
                saveData(context);
                dialogResultListener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            }
            case checkboxTag: {

                // Flips the box and mirrors its state into the working bean. An analytics event is
                // logged only on ticking, not on unticking. onUiClick is not called because the
                // checkbox does not affect whether continue is enabled.
                uiBean.getUiObCheckBoxBean().setChecked(!uiBean.getUiObCheckBoxBean().isChecked());
                financialInfo.setCheck(uiBean.getUiObCheckBoxBean().isChecked());

                if (uiBean.getUiObCheckBoxBean().isChecked()) {
                    new InviteHelper(context).logEvent2("NyalaIndividual_wantcc");
                }

                uiListener.buildViews(viewGroups, uiBean);
                break;
            }
            case sourceOfFundTag: {
                // Opens the search screen with request code 104; onActivityResult handles only
                // that code, so the two values must match.
                openSearch(context, context.getString(R.string.ob_lbl_tanda_source_fund), lookupParams.getLsParamSourceOfFund().getMapPojo(), 104);
                break;
            }
            case purposeTag: {
                showSelectionDialog(context, viewGroups, view, uiBean, lookupParams.getLsParamPurpose().getMapPojo(), purposeTag);
                break;
            }
            case monthlyIncomeTag: {
                showSelectionDialog(context, viewGroups, view, uiBean, lookupParams.getLsParamMonthlySalary().getMapPojo(), monthlyIncomeTag);
                break;
            }
            case monthlySpendingTag: {
                showSelectionDialog(context, viewGroups, view, uiBean, lookupParams.getLsParamMonthlySpending().getMapPojo(), monthlySpendingTag);
                break;
            }
            default: break;
        }
    }

    /**
     * Popup selection for purpose, income, and spending. It sets the display text, redraws the
     * bean, refreshes the continue button, and then stores the chosen entry's pipe form under the
     * field named by seletedTag. A tag outside the three cases updates only the display.
     */
    private void showSelectionDialog(final Context context, final ViewGroup[] viewGroups, final View view, final UiBean seletedBean, ArrayList<MapPojo> mapPojos, final String seletedTag) {
        PopupMenuHelper menuHelper = new PopupMenuHelper(context, view, mapPojos, new PopupMenuHelper.OnMapPojoSelectedListener() {
            @Override
            public void onItemSelected(int position, MapPojo result) {
                seletedBean.getUiObTextLayoutBean().setText(result.getValue());
                uiListener.buildViews(viewGroups, seletedBean);
                onUiClick(viewGroups, view, context, seletedBean, null);

                switch (seletedTag) {
                    case purposeTag: {
                        financialInfo.setPurpose(toPipeString(result));
                        break;
                    }
                    case monthlyIncomeTag: {
                        financialInfo.setMonthlyIncome(toPipeString(result));
                        break;
                    }
                    case monthlySpendingTag: {
                        financialInfo.setMonthlySpending(toPipeString(result));
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(ViewGroup[] viewGroups, Context context, int requestCode, int resultCode, Intent data) {
        // Ignored unless the result is OK and carries a "key search bean" extra.
        if (resultCode == Activity.RESULT_OK) {

            if (data.hasExtra("key search bean")) {

                SearchBean result = (SearchBean) data.getSerializableExtra("key search bean");

                // For the source-of-funds search, the stored pipe form goes to the working bean
                // and the display value to the layout bean. The bean is then redrawn and continue
                // re-evaluated, matching what the popup path does for the other fields.
                if (requestCode == 104) {
                    financialInfo.setSourceOfFund(toPipeString(result.getMapPojo()));
                    findBean(sourceOfFundTag).getUiObTextLayoutBean().setText(result.getMapPojo().getValue());
                    uiListener.buildViews(viewGroups, findBean(sourceOfFundTag));
                    onUiClick(viewGroups, null, context, findBean(sourceOfFundTag), null);
                }
            }
        }
    }

    @Override
    public void dismissDialog(ViewGroup[] viewGroups, Context context, FrameLayout itemView, UiDialogBaseBean uiDialogBaseBean, String tag) {
        itemView.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, uiDialogBaseBean, tag);
    }

    @Override
    public String getPageName() {
        return "NIFinancialI";
    }

    private boolean allFieldsFilled() {
        // Checks the displayed texts rather than financialInfo. Pre-filled values count once
        // getValuePart yields non-empty text, and an empty string in any of the four keeps
        // continue disabled.
        return !TextUtils.isEmpty(findBean(sourceOfFundTag).getUiObTextLayoutBean().getText())
                && !TextUtils.isEmpty(findBean(purposeTag).getUiObTextLayoutBean().getText())
                && !TextUtils.isEmpty(findBean(monthlyIncomeTag).getUiObTextLayoutBean().getText())
                && !TextUtils.isEmpty(findBean(monthlySpendingTag).getUiObTextLayoutBean().getText());
    }

    /**
     * Writes false and empty strings into the cached request only. financialInfo in memory is left
     * as it was, which is acceptable here because the caller finishes the activity right after.
     */
    private void resetFinancialInfo(Context context) {
        CacheUserInputRequestBean requestBean = OnboardingCache.UserInputCache.getUserInputCache(context);

        boolean creditCardFlag = false;
        requestBean.setCreditCardFlag(creditCardFlag);

        GeneralInfoRB generalInfoRB = requestBean.getGeneralInfo();
        String sourceOfFund = "";
        generalInfoRB.setSourceOfFund(sourceOfFund);
        String purpose = "";
        generalInfoRB.setPurpose(purpose);
        String monthlyIncome = "";
        generalInfoRB.setMonthlyIncome(monthlyIncome);
        String monthlySpending = "";
        generalInfoRB.setMonthlySpending(monthlySpending);

        OnboardingCache.UserInputCache.saveUserInputCache(context, requestBean);
    }
}
