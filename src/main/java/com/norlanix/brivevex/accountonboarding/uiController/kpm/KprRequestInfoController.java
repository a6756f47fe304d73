/*
 * Runs an onboarding screen where the user picks a plafond amount on a slider, chooses tenor and
 * purpose from lists held in the cached retrieve params, and can fetch an estimated monthly
 * installment and down payment. loadData copies earlier answers from OnboardingCache into the
 * in-memory requestInfo, and buildUi turns them into tagged UiBeans. onUiChange then sends each
 * click to its handler by tag. The pickers and the calculator callback write into requestInfo, and
 * saveData writes plafond, tenor and purpose back to the user-input cache. Every click ends in
 * onUiClick, which decides again whether Continue is enabled.
 */
package com.norlanix.brivevex.accountonboarding.uiController.kpm;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.dortaria.greatbase_aob.shutil.SHFormatter;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.KprAdditionalInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsProductInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SInstallmentCalculator;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSeekbarBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.RequestInformationBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class KprRequestInfoController extends BaseUiController {

    /**
     * Tags name each UiBean so findBean can look it up and onUiChange can switch on it. Being
     * final fields set from literals, they are constant expressions and can serve as case labels.
     */
    private final String continueTag = "btnContinue";
    private final String cancelTag = "btnCancel";

    private final String headerTag = "header";
    private final String plafondTag = "plafond";
    private final String tenorTag = "tenor";
    private final String purposeTag = "purpose";
    private final String calculateTag = "btnCalculateMonthlyInstallment";
    private final String installmentTag = "estimatedInstallment";
    private final String downPaymentTag = "downPayment";

    /**
     * Working copy of the request. Tenor and purpose hold the strings built by toPipeString;
     * installment and down payment hold the last calculator result or the dash placeholder.
     */
    private RequestInformationBean requestInfo;
    private SRetrieveParams retrieveParams;
    private SLsProductInfo productInfo;

    public KprRequestInfoController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        productInfo = OnboardingCache.ProductCache.getProductInfo(context).getLsProductInfo();
        retrieveParams = OnboardingCache.ProductCache.getParams(context);
        // A fresh bean is built on each load, so only plafond, tenor and purpose carry over from
        // the cache; a result computed earlier is not restored.
        requestInfo = new RequestInformationBean();
        KprAdditionalInformationRB kpm = OnboardingCache.UserInputCache.getUserInputCache(context).getKprAdditionalInformation();
        requestInfo.setPlafond(kpm.getPlafonRequested());
        requestInfo.setTenor(kpm.getTenor());
        requestInfo.setPurpose(kpm.getPurpose());
        // buildUi renders these values directly, so the dash is what the installment and down
        // payment rows show until a calculation succeeds.
        requestInfo.setInstallment("-");
        requestInfo.setDownPayment("-");
    }

    @Override
    protected void buildUi(Context context) {
        UiObHeaderBean headerBean = new UiObHeaderBean(context.getString(R.string.ob_lbl_request_info_caps),
            context.getString(R.string.ob_lbl_two_of_two), true,
            UiObHeaderBean.TypeActionClick.BACK);
        UiBean<UiObHeaderBean> uiObHeaderBeanUiBean = new UiBean<>(headerTag, headerBean);
        uiObHeaderBeanUiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(uiObHeaderBeanUiBean);

        UiObSubHeaderBean subHeaderBean = new UiObSubHeaderBean(context.getString(R.string.ob_lbl_request_info_caps));
        addContent(new UiBean<>("ui tag none", subHeaderBean));
        // The title shows the same minimum that the slider and validateInputs use.
        UiObTextBean plafondTitle = UiObTextBean.newInstanceTextWithMargin(context.getString(
            R.string.ob_lbl_plafond_requested_with_min_value, SHFormatter.Amount.format(Double.valueOf(5E07))),
            -1, Gravity.START, new Margin(10, 10, 10, 0), -1, 12);
        addContent(new UiBean<>("ui tag none", plafondTitle));

        // The slider starts at the minimum unless a plafond was cached; a cached "120000000", for
        // example, opens it at 1.2E08.
        Double min = 5E07;
        Double max = 5E09;
        Double def = min;

        if (!TextUtils.isEmpty(requestInfo.getPlafond()))
            def = Double.parseDouble(requestInfo.getPlafond());

        UiObSeekbarBean item = UiObSeekbarBean.newInstanceValue(min, max, def, "IDR", "");

        addContent(new UiBean<>(plafondTag, item));

        // getValuePart takes the part of the stored tenor string that is shown in the field.
        UiObTextLayoutBean itemLayout02 = new UiObTextLayoutBean(context.getString(R.string.ob_lbl_tenor), getValuePart(requestInfo.getTenor()),
            context.getString(R.string.ob_hint_select_tenor), R.drawable.ic_chevron_down_red);

        UiBean<UiObTextLayoutBean> bean = new UiBean<>(tenorTag, itemLayout02);
        bean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(bean);

        UiObTextLayoutBean itemLayout = new UiObTextLayoutBean(context.getString(R.string.ob_lbl_purpose),
            getValuePart(requestInfo.getPurpose()), context.getString(R.string.ob_hint_select_purpose), R.drawable.ic_chevron_down_red);

        UiBean<UiObTextLayoutBean> bean1 = new UiBean<>(purposeTag, itemLayout);
        bean1.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(bean1);

        UiObTextBean text123 = UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_estimated_installment), 3);
        addContent(new UiBean<>("ui tag none", text123));

        // On first build this shows the dash from loadData; applyCalculator later replaces it in
        // place.
        UiObTextBean same = UiObTextBean.newInstanceTextWithMargin(requestInfo.getInstallment(),
            ContextCompat.getColor(context, R.color.textBlack), Gravity.START, new Margin(10, 5, 10, 5), 1, 18);
        UiBean<UiObTextBean> uiObTextBeanUiBean = new UiBean<UiObTextBean>(installmentTag, same);
        uiObTextBeanUiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiObTextBeanUiBean);

        UiObTextBean downPayment = UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_down_payment), 3);
        addContent(new UiBean<>("ui tag none", downPayment));

        UiObTextBean downPayment2 = UiObTextBean.newInstanceTextWithMargin(requestInfo.getDownPayment(),
            ContextCompat.getColor(context, R.color.textBlack), Gravity.START, new Margin(10, 5, 10, 5), 1, 18);
        UiBean<UiObTextBean> uiObTextBeanUiBean2 = new UiBean<UiObTextBean>(downPaymentTag, downPayment2);
        uiObTextBeanUiBean2.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiObTextBeanUiBean2);

        UiObTextBean text1234 = UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_estimated_installment_note), 3);
        addContent(new UiBean<>("ui tag none", text1234));

        // The calculate button sits in the footer, and its label changes to the recalculate text
        // after the first result.
        UiObButtonBean installmentButton = UiObButtonBean.newInstanceType0(context.getString(R.string.btn_calculate_monthly_installment_dp));
        UiBean<UiObButtonBean> installBtnBean = new UiBean<>(calculateTag, installmentButton);
        installBtnBean.setUiAction(UiBean.Ui1Action.CLICK);
        addFooter(installBtnBean);

        UiObButtonBean button2 = UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel));
        UiBean<UiObButtonBean> bean12 = new UiBean<>(cancelTag, button2);
        bean12.setUiAction(UiBean.Ui1Action.CLICK);
        UiObButtonBean button = UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue));
        UiBean<UiObButtonBean> bean23 = new UiBean<>(continueTag, button);

        addFooter(bean12, bean23);
        // Runs the click handler once with the Continue bean and no parent, so setBeanEnabled
        // gives Continue its starting state from isRequestComplete; with no cached tenor, for
        // example, it starts disabled.
        onUiClick(null, null, context, bean23, null);
    }

    @Override
    public void onUiClick(ViewGroup[] parent, View itemView, Context context, UiBean bean, DialogResultListener listener) {
        super.onUiClick(parent, itemView, context, bean, listener);
        // Because every click passes through here, Continue stays enabled only while plafond,
        // tenor and purpose are all non-empty.
        setBeanEnabled(parent, findBean(continueTag), this.isRequestComplete());
    }

    @Override
    public void onUiChange(ViewGroup[] parent, View itemView, Context context, UiBean bean, DialogResultListener listener) {
        switch (bean.getTag()) {
            case headerTag:
                if (bean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Back wipes the cached answers before closing, so the next visit starts at
                    // the slider minimum with empty pickers. Cancel, by contrast, keeps them.
                    clearInputs(context);
                    ((BaseActivity) context).finish();
                }
                break;
            case continueTag:
                // Nothing is saved and the next page does not open unless all three checks in
                // validateInputs pass.
                if (validateInputs(context)) {
                    saveData(context);
                    openTnC(context);
                }
                break;
            case cancelTag:
                // Saves first so the answers are kept whichever choice the user makes in the quit
                // dialog. This path needs a non-null listener to hand the dialog back.
                saveData(context);
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case tenorTag:
                // The key passed must match the literals tested in showPicker, or the selection
                // will not reach requestInfo.
                showPicker(context, parent, itemView, bean, retrieveParams.getLsTenorKPM().getMapPojo(), tenorTag);
                break;
            case purposeTag:
                showPicker(context, parent, itemView, bean, retrieveParams.getLsPurposeKPM().getMapPojo(), purposeTag);
                break;
            case calculateTag:
                if (validateInputs(context)) {
                    // The amount is read from the slider's current position rather than from
                    // requestInfo and sent with its commas removed, together with the key part of
                    // the tenor and the product type.
                    String reqAmount = SHFormatter.Amount.formatRemoveComma(findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount());
                    fetchInstallmentCalculator(context, reqAmount, getKeyPart(requestInfo.getTenor()), productInfo.getProductType(), new SimpleSoapResult(context) {

                        @Override
                        public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                            // The callback treats any result as an installment calculator result.
                            applyCalculator((SInstallmentCalculator) soapShareBaseBean);
                        }

                        public void applyCalculator(SInstallmentCalculator calculator) {
                            requestInfo.setInstallment(calculator.getMonthlyInstallment());
                            requestInfo.setDownPayment(calculator.getDownpayment());

                            UiBean uiBeanInstall = findBean(installmentTag);
                            // Amounts are shown as "IDR" directly followed by the formatted
                            // number, with no space.
                            uiBeanInstall.getUiObTextBean().setText("IDR" + SHFormatter.Amount.format(requestInfo.getInstallment()));

                            findBean(downPaymentTag).getUiObTextBean().setText("IDR" + SHFormatter.Amount.format(requestInfo.getDownPayment()));

                            findBean(calculateTag).getUiObButtonBean().setText(context.getString(R.string.btn_recalculate_monthly_installment_dp));

                            // Each changed bean is rebuilt on its own so its view picks up the new
                            // text or label.
                            uiListener.buildViews(parent, findBean(installmentTag));
                            uiListener.buildViews(parent, findBean(calculateTag));
                            uiListener.buildViews(parent, findBean(downPaymentTag));

                            // Refreshes the enabled state of Continue now that the layout has been
                            // redrawn.
                            onUiClick(parent, itemView, context, bean, null);
                        }

                    });
                }
                break;
        }
    }

    @Override
    protected void saveData(Context context) {
        CacheUserInputRequestBean cacheBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        KprAdditionalInformationRB kpm = cacheBean.getKprAdditionalInformation();
        // The plafond comes from the slider rather than requestInfo, because isRequestComplete
        // only fills requestInfo's plafond while it is empty.
        kpm.setPlafonRequested(SHFormatter.Amount.formatRemoveComma(findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount()));
        kpm.setTenor(requestInfo.getTenor());
        kpm.setPurpose(requestInfo.getPurpose());
        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheBean);
    }

    /**
     * Opens a popup over itemView. On selection the field shows the item's value, the bean is
     * redrawn, and requestInfo stores the item through toPipeString. A key other than "tenor" or
     * "purpose" only updates the text and skips both the store and the Continue refresh.
     */
    private void showPicker(Context context, ViewGroup[] parent, View itemView, UiBean bean, ArrayList<MapPojo> mapPojo, String key) {
        new PopupMenuHelper(
            context, itemView, mapPojo, (position, item) -> {
            bean.getUiObTextLayoutBean().setText(item.getValue());
            uiListener.buildViews(parent, bean);
            switch (key) {
                case "tenor":
                    requestInfo.setTenor(toPipeString(item));
                    onUiClick(parent, itemView, context, bean, null);
                    break;
                case "purpose":
                    requestInfo.setPurpose(toPipeString(item));
                    onUiClick(parent, itemView, context, bean, null);
                    break;
            }
        });
    }

    @Override
    public void dismissDialog(ViewGroup[] parent, Context context, FrameLayout popupLayout, UiDialogBaseBean dialog, String dialogTag) {
        // Hides the popup first, then passes the dialog and its tag to UpdateUserInputData, which
        // decides whether the cached input is uploaded.
        popupLayout.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, dialog, dialogTag);
    }

    @Override
    public String getPageName() {
        return "KPMRI";
    }

    /**
     * This check has a side effect. When the plafond is empty it is filled from the slider, so on
     * a fresh start the slider's default counts as a chosen amount and only tenor or purpose can
     * keep Continue disabled.
     */
    private boolean isRequestComplete() {
        if (TextUtils.isEmpty(requestInfo.getPlafond()))
            requestInfo.setPlafond(findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount());

        return !(TextUtils.isEmpty(requestInfo.getPlafond()) ||
            TextUtils.isEmpty(requestInfo.getTenor()) ||
            TextUtils.isEmpty(requestInfo.getPurpose()));
    }

    /**
     * Checks the plafond range, then tenor, then purpose, and shows one alert for the first that
     * fails. The comparisons are strict, so both bounds are accepted: a slider value of
     * 5,000,000,000 passes, and any amount above it fails.
     */
    private boolean validateInputs(Context context) {
        // plafond must lie between 50,000,000 and 5,000,000,000
        boolean aboveMax = Double.parseDouble(SHFormatter.Amount.formatRemoveComma(
            findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount())) > 5E09;
        boolean belowMin = Double.parseDouble(SHFormatter.Amount.formatRemoveComma(
            findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount())) < 5E07;
        if (aboveMax || belowMin) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                context.getString(R.string.ob_err_please_enter_valid_plafond_request_amount,
                    SHFormatter.Amount.format(Double.valueOf(5E07)),
                    SHFormatter.Amount.format(Double.valueOf(5E09))));
            return false;
        } else if (TextUtils.isEmpty(requestInfo.getTenor())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                context.getString(R.string.ob_err_please_enter_valid_tenor_request));
            return false;
        } else if (TextUtils.isEmpty(requestInfo.getPurpose())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                context.getString(R.string.ob_err_please_enter_valid_purpose_request));
            return false;
        }
        return true;
    }

    /**
     * Empties the three cached fields rather than removing the additional-information object, so
     * loadData on a later visit still finds it and reads blanks.
     */
    private void clearInputs(Context context) {
        CacheUserInputRequestBean cacheBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        KprAdditionalInformationRB kpm = cacheBean.getKprAdditionalInformation();
        kpm.setPlafonRequested("");
        kpm.setTenor("");
        kpm.setPurpose("");
        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheBean);
    }

    @Override
    public void setButtonsEnabled(ViewGroup[] parent, boolean isEnabled) {
        super.setButtonsEnabled(parent, isEnabled);
        UiBean plafond = findBean(plafondTag);
        plafond.getUiObSeekbarBean().setFocus(isEnabled);
        uiListener.buildViews(parent, plafond);
    }
}
