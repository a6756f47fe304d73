/*
 * Drives the financial-information onboarding page, which has a source of funds, a purpose, a
 * monthly income and a monthly spending choice, plus a checkbox for a credit-card offer. loadData
 * copies the cached user input into financialInfo, and buildUi, which reads financialInfo, then
 * lays out the header, the four fields, the checkbox and the Cancel and Continue buttons.
 * onUiChange sends each tap by tag to a popup picker, a search screen (whose answer comes back
 * through onActivityResult), a save, or navigation. After every selection the Continue button is
 * re-enabled or disabled from the four displayed texts.
 */
package com.norlanix.brivevex.accountonboarding.uiController.financial2;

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
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.ProductCache;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache;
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

public class FinancialInfoController extends BaseUiController {

    /**
     * Working copy of the four answers and the credit-card flag. Each answer is kept in
     * toPipeString form, filled by loadData, changed by the pickers and the search result, and
     * written back by saveData.
     */
    private FinancialInformationBean financialInfo;

    /**
     * Option lists for the four fields, read by onUiChange. It is null until loadData runs.
     */
    private SRetrieveParams retrieveParams;

    /**
     * These tags are case labels in onUiChange's switch. They compile only because each is a final
     * String set from a literal, which makes it a constant, so they must stay final.
     */
    private final String cancelTag = "btnCancel";
    private final String continueTag = "btnContinue";
    private final String checkboxTag = "checkbox";

    private final String headerTag = "header";

    private final String sourceOfFundTag = "sourceOfFund";
    private final String purposeTag = "purpose";
    private final String monthlyIncomeTag = "monthlyIncome";
    private final String monthlySpendingTag = "monthlySpending";

    public FinancialInfoController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(final Context context) {
        // Field option lists come from the product cache, not from the network.
        retrieveParams = ProductCache.getParams(context);

        financialInfo = new FinancialInformationBean();

        final CacheUserInputRequestBean cacheUserInputRequestBean = UserInputCache.getUserInputCache(context);
        // The checkbox starts from the credit-card flag that saveData last stored.
        financialInfo.setCheck(cacheUserInputRequestBean.isCreditCardFlag());

        final GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();
        // The stored answers are copied unchanged, so they stay in pipe form, and buildUi turns
        // them back into display text.
        financialInfo.setSourceOfFund(generalInfoRB.getSourceOfFund());
        financialInfo.setPurpose(generalInfoRB.getPurpose());
        financialInfo.setMonthlyIncome(generalInfoRB.getMonthlyIncome());
        financialInfo.setMonthlySpending(generalInfoRB.getMonthlySpending());
    }

    @Override
    protected void buildUi(final Context context) {
        UiBean uiBean;

        // A header with a BACK action; onUiChange treats BACK as leaving the page.
        uiBean = new UiBean<>(headerTag, new UiObHeaderBean(context.getString(R.string.ob_lbl_financial_info_caps),
                context.getString(R.string.ob_lbl_three_of_three),
                true, UiObHeaderBean.TypeActionClick.BACK));
        uiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(uiBean);

        // "ui tag none" matches no case in onUiChange, so this subheader, like the text line
        // below, ignores events.
        addContent(new UiBean<>("ui tag none", new UiObSubHeaderBean(context.getString(R.string.ob_lbl_financial_info_caps))));

        // The field stores "key|value" (toPipeString) while the text shows the MapPojo value, so
        // getValuePart turns the stored pair back into display text. The two must stay paired.
        uiBean = new UiBean<>(sourceOfFundTag, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_tanda_source_fund),
                getValuePart(financialInfo.getSourceOfFund()),
                context.getString(R.string.ob_hint_source_fund),
                R.drawable.ic_chevron_down_red));

        uiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiBean);

        uiBean = new UiBean<>(purposeTag, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_tanda_purpose),
                getValuePart(financialInfo.getPurpose()),
                context.getString(R.string.ob_hint_select_purpose),
                R.drawable.ic_chevron_down_red));
        uiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiBean);

        uiBean = new UiBean<>(monthlyIncomeTag, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_monthly_income),
                getValuePart(financialInfo.getMonthlyIncome()),
                context.getString(R.string.ob_hint_monthly_income),
                R.drawable.ic_chevron_down_red));
        uiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiBean);

        uiBean = new UiBean<>(monthlySpendingTag, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_monthly_spending),
                getValuePart(financialInfo.getMonthlySpending()),
                context.getString(R.string.ob_hint_monthly_spending),
                R.drawable.ic_chevron_down_red));
        uiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiBean);

        addContent(new UiBean<>("ui tag none", UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_activate_acc), Gravity.START)));

        uiBean = new UiBean<>(checkboxTag, new UiObCheckBoxBean(context.getString(R.string.ob_lbl_like_cc)));
        uiBean.setUiAction(UiBean.Ui1Action.CLICK);
        uiBean.setMargin(new Margin(6, 10, 6, 10));
        // The checkbox is drawn checked or unchecked from the restored flag.
        uiBean.getUiObCheckBoxBean().setChecked(financialInfo.isCheck());
        addFooter(uiBean);

        final UiBean ui2CancelBean = new UiBean<>(cancelTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        ui2CancelBean.setUiAction(UiBean.Ui1Action.CLICK);

        final UiBean ui2ConfirmBean = new UiBean<>(continueTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));

        addFooter(ui2CancelBean, ui2ConfirmBean);

        // Runs the click handler once with null groups, view and listener, so Continue starts
        // enabled only if all four restored texts are non-empty.
        onUiClick(null, null, context, ui2ConfirmBean, null);
    }

    @Override
    public void onUiClick(final ViewGroup[] groups, final View view, final Context context, final UiBean uiBean, final DialogResultListener uiListener) {
        // The base handling runs first, and then Continue's state is worked out again on every
        // click.
        super.onUiClick(groups, view, context, uiBean, uiListener);

        // Continue is only enabled once all four fields are filled
        final UiBean ui2ConfirmBean = findBean(continueTag);
        setBeanEnabled(groups, ui2ConfirmBean, isFormComplete());
    }

    @Override
    protected void saveData(final Context context) {
        // Reads the whole cached request, overwrites only the flag and the four financial fields,
        // and saves it back, so other cached input is kept.
        final CacheUserInputRequestBean cacheUserInputRequestBean = UserInputCache.getUserInputCache(context);

        cacheUserInputRequestBean.setCreditCardFlag(financialInfo.isCheck());

        final GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();
        generalInfoRB.setSourceOfFund(financialInfo.getSourceOfFund());
        generalInfoRB.setPurpose(financialInfo.getPurpose());
        generalInfoRB.setMonthlyIncome(financialInfo.getMonthlyIncome());
        generalInfoRB.setMonthlySpending(financialInfo.getMonthlySpending());

        UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }

    @Override
    public void onUiChange(final ViewGroup[] groups, final View view, final Context context, final UiBean uiBean, final DialogResultListener uiListener) {
        // Tags not listed here, such as "ui tag none", fall through with no action.
        switch (uiBean.getTag()) {
            case headerTag:
                if (uiBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // The cached answers are wiped before the activity finishes, so coming back to
                    // this page starts blank.
                    clearInput(context);

                    ((BaseActivity) context).finish();
                }
                break;

            case continueTag:
                // Saving before the network call leaves the latest answers in the cache whatever
                // happens next.
                saveData(context);

                // The loading dialog is dismissed inside onRefreshSession just before
                // ObGPNMainActivity is started, so the two steps happen together on a result.
                LoadingDialog.show(context);
                new SetupWS().accountOnBoardingRefreshSession(new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        onRefreshSession((SRefreshSession) soapShareBaseBean);
                    }

                    public void onRefreshSession(final SRefreshSession params) {
                        LoadingDialog.dismiss();

                        final Intent intent = new Intent(context, ObGPNMainActivity.class);
                        FinancialInfoController.this.startIntent((BaseActivity) context, intent);
                    }
                });
                break;

            case cancelTag:
                // Answers are kept before the quit dialog appears. This case uses the uiListener
                // parameter, while the checkbox case uses the inherited field.
                saveData(context);

                uiListener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;

            case checkboxTag:
                // update check checkbox
                uiBean.getUiObCheckBoxBean().setChecked(!uiBean.getUiObCheckBoxBean().isChecked());
                financialInfo.setCheck(uiBean.getUiObCheckBoxBean().isChecked());
                if (uiBean.getUiObCheckBoxBean().isChecked()) {
                    new InviteHelper(context).logEvent2("NyalaBasic_wantcc");
                }

                // Redraws just the checkbox so the new state shows.
                this.uiListener.buildViews(groups, uiBean);

                break;

            case sourceOfFundTag:
                // Source of funds opens a search screen instead of a popup. Request code 104 must
                // match the case in onActivityResult, or the choice is lost.
                openSearch(context, context.getString(R.string.ob_lbl_tanda_source_fund), retrieveParams.getLsParamSourceOfFund().getMapPojo(), 104);
                break;

            case purposeTag:
                // Purpose, income and spending use a popup anchored to the tapped view; the key
                // tells showPicker which field to fill.
                showPicker(context, groups, view, uiBean, retrieveParams.getLsParamPurpose().getMapPojo(), purposeTag);
                break;

            case monthlyIncomeTag:
                showPicker(context, groups, view, uiBean, retrieveParams.getLsParamMonthlySalary().getMapPojo(), monthlyIncomeTag);
                break;

            case monthlySpendingTag:
                showPicker(context, groups, view, uiBean, retrieveParams.getLsParamMonthlySpending().getMapPojo(), monthlySpendingTag);
                break;
        }
    }

    /**
     * Shows a popup of MapPojo options. On a choice, for example a purpose, the text shows
     * mapPojo.getValue(), the view is rebuilt, Continue is checked again, and
     * financialInfo.purpose becomes toPipeString(mapPojo). For a key outside the three cases, only
     * the display changes.
     */
    private void showPicker(
            final Context context,
            final ViewGroup[] groups,
            final View view,
            final UiBean bean,
            ArrayList<MapPojo> list,
            final String key
    ) {
        new PopupMenuHelper(context, view, list, new PopupMenuHelper.OnMapPojoSelectedListener() {
            @Override
            public void onItemSelected(int position, MapPojo mapPojo) {
                // The bean text is updated and refreshed before onUiClick, because isFormComplete
                // reads this text. financialInfo gets the pair only afterwards, so the button
                // state never depends on it.
                bean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                FinancialInfoController.this.uiListener.buildViews(groups, bean);
                FinancialInfoController.this.onUiClick(groups, view, context, bean, null);

                switch (key) {
                    case purposeTag:
                        financialInfo.setPurpose(toPipeString(mapPojo));
                        break;

                    case monthlyIncomeTag:
                        financialInfo.setMonthlyIncome(toPipeString(mapPojo));
                        break;

                    case monthlySpendingTag:
                        financialInfo.setMonthlySpending(toPipeString(mapPojo));
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(final ViewGroup[] groups, final Context context, int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result carrying the "key search bean" extra is handled; anything else
        // leaves the page unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("key search bean")) {
                final SearchBean searchBean = (SearchBean) data.getSerializableExtra("key search bean");
                // Request code 104 is the only one handled; other request codes are ignored.
                switch (requestCode) {

                    // source of fund search
                    case 104:
                        // Source of funds is updated the same way as in showPicker: it stores the
                        // pair, sets the display text, rebuilds the view and checks Continue
                        // again.
                        financialInfo.setSourceOfFund(toPipeString(searchBean.getMapPojo()));

                        findBean(sourceOfFundTag).getUiObTextLayoutBean().setText(searchBean.getMapPojo().getValue());

                        uiListener.buildViews(groups, findBean(sourceOfFundTag));
                        onUiClick(groups, null, context, findBean(sourceOfFundTag), null);
                        break;
                }
            }
        }
    }

    @Override
    public void dismissDialog(final ViewGroup[] groups, final Context context, FrameLayout goneLayout, UiDialogBaseBean baseBean, String result) {
        // Hides the dialog's layout, then passes the dialog bean and its result to
        // UpdateUserInputData.
        goneLayout.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, baseBean, result);
    }

    /**
     * Reads the displayed texts, not financialInfo. TextUtils.isEmpty is true for both null and
     * "", so an unset field counts as empty. For example, three fields filled and spending still
     * blank gives false, and Continue stays disabled.
     */
    private boolean isFormComplete() {
        return !TextUtils.isEmpty(findBean(sourceOfFundTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(purposeTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(monthlyIncomeTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(monthlySpendingTag).getUiObTextLayoutBean().getText());
    }

    /**
     * Resets the flag to false and the four fields to "" in the cache only. financialInfo and the
     * beans are left as they are, which is fine because the activity finishes right after.
     */
    private void clearInput(Context context) {
        final CacheUserInputRequestBean cacheUserInputRequestBean = UserInputCache.getUserInputCache(context);

        cacheUserInputRequestBean.setCreditCardFlag(false);

        final GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();
        generalInfoRB.setSourceOfFund("");
        generalInfoRB.setPurpose("");
        generalInfoRB.setMonthlyIncome("");
        generalInfoRB.setMonthlySpending("");

        UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }

    @Override
    public String getPageName() {
        // A constant name identifying this page.
        return "NBFinancialI";
    }
}
