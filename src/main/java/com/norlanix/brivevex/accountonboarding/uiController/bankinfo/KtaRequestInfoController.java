/*
 * Runs one step of a loan-request form: a plafond seekbar bounded to 5,000,000–200,000,000, tenor
 * and purpose pickers, an estimated monthly installment and cancel/continue buttons. loadData
 * fills requestInformation from the cached user input, and buildUi turns it into header, content
 * and footer beans addressed by the tag constants. onUiChange routes each tap by tag to the
 * pickers, the installment web service, the quit dialog or the bank-list fetch that opens the next
 * screen. Tenor and purpose are held as pipe strings so both the key and the shown value survive a
 * round trip. After each change onUiClick re-runs isFieldsFilled to enable or disable continue,
 * and saveData writes the state back to the cache.
 */
package com.norlanix.brivevex.accountonboarding.uiController.bankinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.KprAdditionalInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsProductInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SInstallmentCalculator;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveBankList;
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
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.ProductCache;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class KtaRequestInfoController extends BaseUiController {
    /**
     * The tag constants are compile-time constant strings, which lets onUiChange and
     * showSelectionDialog use them as switch case labels; each must match the tag given to its
     * bean in buildUi or its clicks fall through unhandled.
     */
    private final String btnContinueTag = "btnContinue";
    private final String btnCancelTag = "btnCancel";
    private final String headerTag = "header";
    private final String plafondTag = "plafond";
    private final String tenorTag = "tenor";
    private final String purposeTag = "purpose";
    private final String calculateInstallmentTag = "btnCalculateMonthlyInstallment";
    private final String estimatedInstallmentTag = "estimatedInstallment";

    /**
     * Supplies the product type sent with the installment calculation.
     */
    private SLsProductInfo productInfo;
    /**
     * Holds the tenor and purpose option lists that the selection popups show.
     */
    private SRetrieveParams retrieveParams;
    /**
     * Working copy of the form: plafond as a formatted amount, tenor and purpose as pipe strings
     * built by toPipeString, and the last calculated installment.
     */
    private RequestInformationBean requestInformation;

    public KtaRequestInfoController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        // Requires the product info and the cached user input with its additional-information
        // block to exist before this screen opens, since their getters are dereferenced without
        // null checks.
        productInfo = ProductCache.getProductInfo(context).getLsProductInfo();
        retrieveParams = ProductCache.getParams(context);
        requestInformation = new RequestInformationBean();

        CacheUserInputRequestBean bean = UserInputCache.getUserInputCache(context);
        KprAdditionalInformationRB kprAdditionalInformation = bean.getKprAdditionalInformation();

        requestInformation.setPlafond(kprAdditionalInformation.getPlafonRequested());
        requestInformation.setTenor(kprAdditionalInformation.getTenor());
        requestInformation.setPurpose(kprAdditionalInformation.getPurpose());
        // Shows a dash until the first successful installment calculation replaces it.
        requestInformation.setInstallment("-");
    }

    @Override
    protected void buildUi(final Context context) {

        UiBean header = new UiBean<>("header", new UiObHeaderBean(
                context.getString(R.string.ob_lbl_request_info_caps),
                context.getString(R.string.ob_lbl_five_of_six), true,
                UiObHeaderBean.TypeActionClick.BACK)
        );
        header.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(header);

        UiBean subHeader = new UiBean<>("ui tag none", new UiObSubHeaderBean(
                context.getString(R.string.ob_lbl_request_info_caps))
        );
        addContent(subHeader);

        // The label shows the upper bound formatted as an amount, so the figure stays in step with
        // the seekbar maximum and the range check in validateInput.
        UiBean plafondLabel = new UiBean<>("ui tag none", UiObTextBean.newInstanceTextWithMargin(
                context.getString(R.string.ob_lbl_plafond_requested_with_max_value,
                        SHFormatter.Amount.format(Double.valueOf(200000000d))),
                        -1,
                        Gravity.START,
                        new Margin(10,10,10,0),
                        -1,
                        12)
        );
        addContent(plafondLabel);

        // The default equals the seekbar minimum and is used when nothing is cached. Commas are
        // stripped from a cached plafond before parsing, because Double.parseDouble throws on
        // them.
        Double amount = 5000000d;
        if(!TextUtils.isEmpty(requestInformation.getPlafond())) {
            amount = Double.parseDouble(SHFormatter.Amount.formatRemoveComma(requestInformation.getPlafond()));
        }

        // The seekbar clamps the choice to the same 5,000,000–200,000,000 range that validateInput
        // checks, and starts at the cached amount or the minimum.
        UiBean plafond = new UiBean<>(plafondTag, UiObSeekbarBean.newInstanceValue(
                5000000d, 200000000d,
                amount.doubleValue(),
                "IDR", "")
        );
        addContent(plafond);

        // getValuePart pulls the display half out of the stored pipe string, so a previously
        // chosen tenor is shown again when the screen is rebuilt.
        UiBean tenor = new UiBean<>(tenorTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_tenor),
                getValuePart(requestInformation.getTenor()),
                context.getString(R.string.ob_hint_select_tenor),
                R.drawable.ic_chevron_down_red)
        );
        tenor.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(tenor);

        UiBean purpose = new UiBean<>(purposeTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_tanda_purpose),
                getValuePart(requestInformation.getPurpose()),
                context.getString(R.string.ob_hint_select_purpose),
                R.drawable.ic_chevron_down_red
        ));
        purpose.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(purpose);

        addContent(new UiBean<>("ui tag none",
                UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_estimated_installment), Gravity.START)));
        // Carries the tag so the calculation result can find this bean later, update its text and
        // rebuild only this view.
        UiBean estimatedInstallment = new UiBean<>(estimatedInstallmentTag,
                UiObTextBean.newInstanceTextWithMargin(requestInformation.getInstallment(),
                        ContextCompat.getColor(context, R.color.textBlack),
                        Gravity.START,
                        new Margin(10,5,10,5),
                        Typeface.BOLD,
                        18)
        );
        estimatedInstallment.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(estimatedInstallment);
        addContent(new UiBean<>("ui tag none",
                UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_estimated_installment_note), Gravity.START)));

        // Sits in a footer row of its own; its label changes to "recalculate" after the first
        // successful result.
        UiBean btnCalculateInstallment = new UiBean<>(calculateInstallmentTag,
                UiObButtonBean.newInstanceType0(context.getString(R.string.btn_calculate_monthly_installment)));
        btnCalculateInstallment.setUiAction(UiBean.Ui1Action.CLICK);
        addFooter(btnCalculateInstallment);

        UiBean btnCancel = new UiBean<>(btnCancelTag,
                UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel))
        );
        btnCancel.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean btnContinue = new UiBean<>(btnContinueTag,
                UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));

        addFooter(btnCancel, btnContinue);

        // Sets the initial enabled state of the continue button
        onUiClick(null, null, context, btnContinue, null);
    }

    @Override
    public void onUiClick(ViewGroup[] vg, View v, Context context, UiBean bean, DialogResultListener listener) {
        super.onUiClick(vg, v, context, bean, listener);
        setBeanEnabled(vg, findBean(btnContinueTag), isFieldsFilled());
    }

    @Override
    protected void saveData(Context context) {
        // Reads the plafond from the seekbar rather than from requestInformation, so a value the
        // user has dragged to is saved even if isFieldsFilled has not refreshed the working copy.
        CacheUserInputRequestBean bean = UserInputCache.getUserInputCache(context);
        KprAdditionalInformationRB kprAdditionalInformation = bean.getKprAdditionalInformation();

        kprAdditionalInformation.setPlafonRequested(findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount());
        kprAdditionalInformation.setTenor(requestInformation.getTenor());
        kprAdditionalInformation.setPurpose(requestInformation.getPurpose());

        UserInputCache.saveUserInputCache(context, bean);
    }

    @Override
    public void onUiChange(final ViewGroup[] vg, final View view, final Context context, final UiBean bean, DialogResultListener listener) {
        switch (bean.getTag()) {
            case headerTag: {
                // Going back discards this step's input from the cache before closing, whereas
                // cancel keeps it by saving first.
                if (bean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    clearUserInput(context);
                    ((BaseActivity) context).finish();
                }
                break;
            }
            case btnCancelTag: {
                saveData(context);
                // The quit dialog is handed to the listener to display, so this branch assumes a
                // non-null listener.
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            }
            case btnContinueTag: {
                // Validation comes first so that nothing is saved or fetched while the plafond is
                // out of range or a picker is empty.
                if (validateInput(context)) {
                    saveData(context);
                    LoadingDialog.showWithMessage(context, context.getString(R.string.loading));
                    SetupWS setupWS = new SetupWS();
                    // The bank list is fetched and cached here because the next screen,
                    // BankInformationController, reads it from ProductCache.
                    setupWS.accountOnBoardingRetrieveBankList(new SimpleSoapResult(context) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean beanResult) {
                            handleBankList((SRetrieveBankList) beanResult);
                        }

                        public void handleBankList(SRetrieveBankList sRetrieveBankList) {
                            // The loading dialog shown before the request is dismissed only in
                            // this success path.
                            LoadingDialog.dismiss();
                            ProductCache.saveBankList(context, sRetrieveBankList);
                            Intent i = new Intent(context, ShareUi1Activity.class);
                            i.putExtra("ui controller", new BankInformationController(context));
                            context.startActivity(i);
                        }
                    });
                }
                break;
            }
            case calculateInstallmentTag: {
                if (validateInput(context)) {
                    // Sends the plafond with commas removed and only the key half of the tenor
                    // pipe string, e.g. a seekbar value "10,000,000" is sent as "10000000".
                    fetchInstallmentCalculator(context, SHFormatter.Amount.formatRemoveComma(findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount()),
                            getKeyPart(requestInformation.getTenor()), productInfo.getProductType(), new SimpleSoapResult(context) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean beanResult) {
                            showResult((SInstallmentCalculator) beanResult);
                        }

                        public void showResult(final SInstallmentCalculator result) {
                            // Stores the raw installment, then shows it with an "IDR" prefix and
                            // formatted as an amount; both beans are rebuilt because changing bean
                            // text alone does not redraw the views.
                            requestInformation.setInstallment(result.getMonthlyInstallment());
                            findBean(estimatedInstallmentTag).getUiObTextBean().setText("IDR" + SHFormatter.Amount.format(requestInformation.getInstallment()));
                            findBean(calculateInstallmentTag).getUiObButtonBean().setText(context.getString(R.string.btn_recalculate_monthly_installment));
                            uiListener.buildViews(vg, findBean(estimatedInstallmentTag));
                            uiListener.buildViews(vg, findBean(calculateInstallmentTag));

                            // Re-evaluates the continue button after the views are rebuilt, using
                            // a null listener because onUiClick only passes it to the base
                            // handler.
                            onUiClick(vg, view, context, bean, null);
                        }
                    });
                }
                break;
            }
            case tenorTag: {
                // Both pickers share showSelectionDialog; the key argument decides which field of
                // requestInformation the choice is written to.
                showSelectionDialog(context, vg, view, bean, retrieveParams.getLsTenorKTA().getMapPojo(), tenorTag);
                break;
            }
            case purposeTag: {
                showSelectionDialog(context, vg, view, bean, retrieveParams.getLsPurposeKTA().getMapPojo(), purposeTag);
                break;
            }
        }
    }

    /**
     * Opens a popup anchored at the tapped view and, on a choice, updates the bean's visible text
     * to the option's value, rebuilds that view and stores key and value together as a pipe string
     * in requestInformation.
     */
    private void showSelectionDialog(final Context context, final ViewGroup[] vg, final View view, final UiBean bean, ArrayList<MapPojo> mapPojo, final String key) {
        new PopupMenuHelper(context, view, mapPojo,
                new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int position, MapPojo data) {
                        bean.getUiObTextLayoutBean().setText(data.getValue());
                        uiListener.buildViews(vg, bean);

                        switch (key) {
                            case tenorTag: {
                                // The pipe string keeps the key that is later split off by
                                // getKeyPart for the installment request and the value that
                                // getValuePart splits off for display when the screen is built
                                // again.
                                requestInformation.setTenor(toPipeString(data));
                                onUiClick(vg, view, context, bean, null);
                                break;
                            }
                            case purposeTag: {
                                requestInformation.setPurpose(toPipeString(data));
                                onUiClick(vg, view, context, bean, null);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void dismissDialog(ViewGroup[] vg, Context context, FrameLayout dialogLayout, UiDialogBaseBean dialogBean, String tag) {
        // Hides the dialog overlay, then lets UpdateUserInputData decide from the dialog bean and
        // tag whether the cached input must be uploaded.
        dialogLayout.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, dialogBean, tag);
    }

    /**
     * Has a side effect: an empty plafond is filled from the seekbar's selected amount, so the
     * plafond condition passes as soon as the seekbar returns a non-empty value, and in practice
     * continue is gated by tenor and purpose.
     */
    private boolean isFieldsFilled() {
        if(TextUtils.isEmpty(requestInformation.getPlafond())) {
            requestInformation.setPlafond(findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount());
        }

        return !TextUtils.isEmpty(requestInformation.getPlafond())
                && !TextUtils.isEmpty(requestInformation.getTenor())
                && !TextUtils.isEmpty(requestInformation.getPurpose());
    }

    private boolean validateInput(Context context) {
        // Checks run in order: plafond range, then tenor, then purpose, and only the first failure
        // is reported; e.g. 4,500,000 parses to 4500000.0, is below 5000000 and triggers the range
        // alert naming both bounds.
        if(Double.parseDouble(SHFormatter.Amount.formatRemoveComma(findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount())) > 200000000
            || Double.parseDouble(SHFormatter.Amount.formatRemoveComma(findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount())) < 5000000) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_valid_plafond_request_amount,
                            SHFormatter.Amount.format(Double.valueOf(5000000d)), SHFormatter.Amount.format(Double.valueOf(200000000d))));
            return false;
        } else if(TextUtils.isEmpty(requestInformation.getTenor())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_valid_tenor_request));
            return false;
        } else if(TextUtils.isEmpty(requestInformation.getPurpose())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_valid_purpose_request));
            return false;
        }

        return true;
    }

    private void clearUserInput(Context context) {
        // Blanks the three fields and saves, so on the next visit loadData reads empty strings and
        // buildUi falls back to the seekbar minimum with no tenor or purpose.
        CacheUserInputRequestBean bean = UserInputCache.getUserInputCache(context);
        KprAdditionalInformationRB kprAdditionalInformation = bean.getKprAdditionalInformation();

        kprAdditionalInformation.setPlafonRequested("");
        kprAdditionalInformation.setTenor("");
        kprAdditionalInformation.setPurpose("");

        UserInputCache.saveUserInputCache(context, bean);
    }

    @Override
    public void setButtonsEnabled(ViewGroup[] vg, boolean b) {
        // Besides the buttons, the seekbar's focus follows the enabled flag and its view is
        // rebuilt so the change takes effect.
        super.setButtonsEnabled(vg, b);

        UiBean bean = findBean(plafondTag);
        bean.getUiObSeekbarBean().setFocus(b);
        uiListener.buildViews(vg, bean);
    }

    @Override
    public String getPageName() {
        // Returns the fixed identifier that reports this screen to the base controller.
        return "KTARI";
    }
}
