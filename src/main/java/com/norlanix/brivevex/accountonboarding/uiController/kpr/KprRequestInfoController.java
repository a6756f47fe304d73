/*
 * Runs one page of the onboarding flow where the user sets a requested plafond on a seekbar, picks
 * a tenor and a purpose from lists, can ask the server for an estimated monthly installment, and
 * then continues to the terms screen. loadData gathers product info, retrieved params and the
 * previously cached KPR input into requestInfo. buildUi reads requestInfo, so it relies on
 * loadData having run first, and turns it into tagged UiBeans. Clicks are dispatched by tag in
 * onUiChange, and after every click onUiClick re-checks isFormValid to enable or disable the
 * continue button. saveData writes the seekbar amount and the requestInfo tenor and purpose back
 * into the user-input cache; clearUserInput empties those same three fields.
 */
package com.norlanix.brivevex.accountonboarding.uiController.kpr;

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
     * Bounds for the plafond: 5E07 is 50,000,000 and 1E11 is 100,000,000,000. The same pair sets
     * the seekbar range, fills the label text and is the range enforced by validateInputs.
     */
    private static final double MIN_PLAFOND_AMOUNT = 5E07;
    private static final double MAX_PLAFOND_AMOUNT = 1E11;
    private static final String CURRENCY_CODE = "IDR";
    /**
     * Shared tag for the static text and sub-header beans; no case in onUiChange matches it.
     */
    private static final String TAG_NONE = "ui tag none";

    /**
     * These are final fields initialised with literals, which makes them constant expressions, so
     * they can be used as case labels in the switches of onUiChange and showOptionPicker.
     */
    private final String btnContinueTag = "btnContinue";
    private final String btnCancelTag = "btnCancel";
    private final String headerTag = "header";
    private final String plafondTag = "plafond";
    private final String tenorTag = "tenor";
    private final String purposeTag = "purpose";
    private final String btnCalculateTag = "btnCalculateMonthlyInstallment";
    private final String estimatedInstallmentTag = "estimatedInstallment";

    /**
     * Set in loadData. retrieveParams supplies the tenor and purpose option lists, requestInfo
     * holds the page's working values, and productInfo supplies the product type for the
     * installment request.
     */
    private SRetrieveParams retrieveParams;
    private RequestInformationBean requestInfo;
    private SLsProductInfo productInfo;

    public KprRequestInfoController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context activity) {
        productInfo = OnboardingCache.ProductCache.getProductInfo(activity).getLsProductInfo();
        retrieveParams = OnboardingCache.ProductCache.getParams(activity);

        // A fresh bean is built on each load, so only plafond, tenor and purpose come from the
        // cache.
        requestInfo = new RequestInformationBean();
        KprAdditionalInformationRB kpr = OnboardingCache.UserInputCache
                .getUserInputCache(activity)
                .getKprAdditionalInformation();
        requestInfo.setPlafond(kpr.getPlafonRequested());
        requestInfo.setTenor(kpr.getTenor());
        requestInfo.setPurpose(kpr.getPurpose());
        // The installment is never restored from the cache; "-" is shown until a calculation
        // result replaces it.
        requestInfo.setInstallment("-");
    }

    @Override
    protected void buildUi(Context activity) {
        UiBean header = new UiBean<>(
                headerTag,
                new UiObHeaderBean(
                        activity.getString(R.string.ob_lbl_request_info_caps),
                        activity.getString(R.string.ob_lbl_two_of_two),
                        true,
                        UiObHeaderBean.TypeActionClick.BACK
                )
        );
        // The BACK action type set on the header is what the headerTag case in onUiChange checks
        // before clearing input and finishing.
        header.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(header);

        addContent(
                new UiBean<>(
                        TAG_NONE,
                        new UiObSubHeaderBean(activity.getString(R.string.ob_lbl_request_info_caps))
                )
        );

        addContent(
                new UiBean<>(
                        TAG_NONE,
                        UiObTextBean.newInstanceTextWithMargin(
                                activity.getString(R.string.ob_lbl_plafond_requested_with_min_value,
                                        SHFormatter.Amount.format(Double.valueOf(MIN_PLAFOND_AMOUNT))),
                                -1, Gravity.START,
                                new Margin(10, 10, 10, 0),
                                -1, 12

                        )
                )
        );

        // The seekbar starts at the minimum when no plafond is cached. Otherwise it parses the
        // cached string, which saveData stored after formatRemoveComma; for example, a cached
        // "75000000" starts the bar at 7.5E7. A non-empty cached value must be numeric for
        // parseDouble to succeed.
        UiObSeekbarBean seekbarBean = UiObSeekbarBean.newInstanceValue(
                MIN_PLAFOND_AMOUNT,
                MAX_PLAFOND_AMOUNT,
                TextUtils.isEmpty(requestInfo.getPlafond())
                        ? MIN_PLAFOND_AMOUNT
                        : Double.parseDouble(requestInfo.getPlafond()),
                CURRENCY_CODE,
                ""
        );

        addContent(new UiBean<>(plafondTag, seekbarBean));

        // Displays getValuePart of the stored tenor. CLICK makes onUiChange open the tenor option
        // picker for this bean.
        UiBean tenor = new UiBean<>(
                tenorTag,
                new UiObTextLayoutBean(
                        activity.getString(R.string.ob_lbl_tenor),
                        getValuePart(requestInfo.getTenor()),
                        activity.getString(R.string.ob_hint_select_tenor),
                        R.drawable.ic_chevron_down_red
                )
        );
        tenor.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(tenor);

        UiBean purpose = new UiBean<>(
                purposeTag,
                new UiObTextLayoutBean(
                        activity.getString(R.string.ob_lbl_purpose),
                        getValuePart(requestInfo.getPurpose()),
                        activity.getString(R.string.ob_hint_select_purpose),
                        R.drawable.ic_chevron_down_red
                )
        );
        purpose.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(purpose);

        addContent(
                new UiBean<>(
                        TAG_NONE,
                        UiObTextBean.newInstanceText(activity.getString(R.string.ob_lbl_estimated_installment),
                                Gravity.START
                        )
                )
        );

        // Holds the estimated installment text, initially the "-" placeholder. showInstallment
        // later replaces its text and rebuilds it through the estimatedInstallmentTag lookup.
        UiBean textHint = new UiBean<>(
                estimatedInstallmentTag,
                UiObTextBean.newInstanceTextWithMargin(
                        requestInfo.getInstallment(),
                        ContextCompat.getColor(activity, R.color.textBlack),
                        Gravity.START,
                        new Margin(10, 5, 10, 5),
                        1, 18
                )
        );
        textHint.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(
                textHint
        );
        addContent(
                new UiBean<>(
                        TAG_NONE,
                        UiObTextBean.newInstanceText(
                                activity.getString(R.string.ob_lbl_estimated_installment_note),
                                Gravity.START
                        )
                )
        );

        UiBean calculate = new UiBean<>(
                btnCalculateTag,
                UiObButtonBean.newInstanceType0(
                        activity.getString(R.string.btn_calculate_monthly_installment)
                )
        );
        calculate.setUiAction(UiBean.Ui1Action.CLICK);
        // The calculate button is added to the footer on its own call, before the cancel and
        // continue pair.
        addFooter(calculate);
        UiBean btnCancel = new UiBean<>(
                btnCancelTag,
                UiObButtonBean.newInstanceType0(activity.getString(R.string.btn_cancel))
        );
        btnCancel.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean btnContinue = new UiBean<>(
                btnContinueTag,
                UiObButtonBean.newInstanceType1(activity.getString(R.string.btn_continue))
        );
        btnContinue.setUiAction(UiBean.Ui1Action.CLICK);
        addFooter(
                btnCancel,
                btnContinue
        );

        // Runs the click hook once during building so the continue button's enabled state already
        // matches isFormValid for the loaded values.
        onUiClick(null, null, activity, btnContinue, null);
    }

    @Override
    public void onUiClick(ViewGroup[] vgs, View view, Context context, UiBean uiBean, DialogResultListener dialogResultListener) {
        super.onUiClick(vgs, view, context, uiBean, dialogResultListener);
        // super handles the click first; then the continue button's enabled state is recomputed.
        // The picker callback and showInstallment call this again, so the state follows every
        // change to requestInfo.
        setBeanEnabled(vgs, findBean(btnContinueTag), isFormValid());
    }

    @Override
    protected void saveData(Context activity) {
        // The amount comes from the seekbar, not from requestInfo, while tenor and purpose come
        // from requestInfo. The amount goes through the same formatRemoveComma conversion that
        // validateInputs uses, so the stored text is what buildUi later parses.
        CacheUserInputRequestBean userInput = OnboardingCache.UserInputCache.getUserInputCache(activity);
        KprAdditionalInformationRB kpr = userInput.getKprAdditionalInformation();

        String plafon = findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount();
        String amountString = SHFormatter.Amount.formatRemoveComma(plafon);

        kpr.setPlafonRequested(amountString);
        kpr.setTenor(requestInfo.getTenor());
        kpr.setPurpose(requestInfo.getPurpose());

        OnboardingCache.UserInputCache.saveUserInputCache(activity, userInput);
    }

    @Override
    public void onUiChange(final ViewGroup[] vgs, final View view, final Context context, final UiBean uiBean, final DialogResultListener result) {
        // Each tag set with a CLICK action in buildUi is handled here, except
        // estimatedInstallmentTag. TAG_NONE beans fall through with no action.
        switch (uiBean.getTag()) {
            case headerTag: {
                if (uiBean.getUiObHeaderBean().getTypeActionClick().equals
                        (UiObHeaderBean.TypeActionClick.BACK)) {
                    // Back discards the cached KPR input before finishing, unlike cancel, which
                    // saves it. A later visit therefore starts from the minimum plafond with no
                    // tenor or purpose.
                    clearUserInput(context);
                    ((BaseActivity) context).finish();
                }
                break;
            }
            case btnContinueTag: {
                // Continue only saves and opens the terms after validateInputs passes; on failure,
                // validateInputs has already shown an alert.
                if (validateInputs(context)) {
                    saveData(context);
                    openTnC(context);
                }
                break;
            }
            case btnCancelTag: {
                // Current input is saved before the quit dialog is handed to the result listener,
                // so this path needs a non-null listener.
                saveData(context);
                result.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            }
            case btnCalculateTag: {
                // The calculation request is sent only after the same validation used by continue.
                // It carries the comma-free amount, the key part of the stored tenor and the
                // product type.
                if (validateInputs(context)) {
                    String plafon = findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount();
                    String amountString = SHFormatter.Amount.formatRemoveComma(plafon);

                    fetchInstallmentCalculator(
                            context,
                            amountString,
                            getKeyPart(requestInfo.getTenor()),
                            productInfo.getProductType(),
                            new SimpleSoapResult(context) {
                                @Override
                                public void taskEndResult(SoapShareBaseBean result) {
                                    showInstallment((SInstallmentCalculator) result);
                                }

                                // Stores the returned monthly installment and shows it prefixed
                                // with the currency code. It also relabels the calculate button to
                                // the recalculate text with a new margin and rebuilds both views.
                                // Finally it reruns onUiClick so the continue button state is
                                // refreshed.
                                public void showInstallment(SInstallmentCalculator result) {
                                    requestInfo.setInstallment(result.getMonthlyInstallment());
                                    findBean(estimatedInstallmentTag).getUiObTextBean().setText(CURRENCY_CODE
                                            + " " + SHFormatter.Amount.format(requestInfo.getInstallment()));
                                    UiObButtonBean button = findBean(btnCalculateTag).getUiObButtonBean();
                                    button.setMargin(new Margin(5, 5, 5, 5));
                                    button.setText(context.getString(R.string.btn_recalculate_monthly_installment));
                                    uiListener.buildViews(vgs, findBean(estimatedInstallmentTag));
                                    uiListener.buildViews(vgs, findBean(btnCalculateTag));
                                    onUiClick(vgs, view,
                                            context,
                                            uiBean,
                                            null
                                    );
                                }
                            }
                    );
                }
                break;
            }
            case tenorTag: {
                // Tenor and purpose options come from the retrieved params lists loaded in
                // loadData.
                showOptionPicker(context, vgs, view, uiBean,
                        retrieveParams.getLsTenorKPR().getMapPojo(), tenorTag);
                break;
            }
            case purposeTag: {
                showOptionPicker(context, vgs, view, uiBean,
                        retrieveParams.getLsPurposeKPR().getMapPojo(), purposeTag);
                break;
            }
        }

    }

    // Shows the option list anchored to the view and stores the chosen entry under the given key
    private void showOptionPicker(final Context activity,
                                  final ViewGroup[] vgs, final View view,
                                  final UiBean uiBean,
                                  ArrayList<MapPojo> list,
                                  final String key) {
        // When an item is chosen, the bean shows the item's value and is rebuilt. The toPipeString
        // form of the item is stored in requestInfo under the matching key, and onUiClick is
        // rerun. A key other than tenorTag or purposeTag only updates the displayed text.
        new PopupMenuHelper(activity,
                view,
                list,
                new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int position, MapPojo item) {
                        uiBean.getUiObTextLayoutBean().setText(item.getValue());
                        uiListener.buildViews(vgs, uiBean);

                        switch (key) {
                            case tenorTag: {
                                requestInfo.setTenor(toPipeString(item));
                                onUiClick(vgs, view,
                                        activity,
                                        uiBean,
                                        null
                                );
                                break;
                            }
                            case purposeTag: {
                                requestInfo.setPurpose(toPipeString(item));
                                onUiClick(vgs, view,
                                        activity,
                                        uiBean,
                                        null
                                );
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    public void dismissDialog(ViewGroup[] vgs, Context context, FrameLayout dialogLayout, UiDialogBaseBean uiBean, String tag) {
        // The dialog is hidden first. UpdateUserInputData then decides from the bean and tag
        // whether the cached user input is uploaded.
        dialogLayout.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, uiBean, tag);
    }

    @Override
    public String getPageName() {
        // Fixed identifier returned for this page.
        return "KPRRI";
    }

    private boolean isFormValid() {
        // When no plafond is cached, the current seekbar amount is copied into requestInfo, so
        // this check also fills that field. validateInputs and saveData read the seekbar directly
        // rather than this field, and no range check happens here.
        if (TextUtils.isEmpty(requestInfo.getPlafond()))
            requestInfo.setPlafond(
                    findBean(plafondTag).getUiObSeekbarBean().getSelectedAmount()
            );
        return !(TextUtils.isEmpty(requestInfo.getPlafond()) ||
                TextUtils.isEmpty(requestInfo.getTenor()) ||
                TextUtils.isEmpty(requestInfo.getPurpose()));
    }

    private boolean validateInputs(Context context) {
        boolean isValid;
        // Checks run in order (plafond range, tenor, purpose), and only the first failure raises
        // an alert.
        String plafond = findBean(plafondTag)
                .getUiObSeekbarBean()
                .getSelectedAmount();

        // Both bounds are inclusive: 5E07 exactly passes, while 4.9E7 or anything above 1E11
        // fails. The alert text includes both bounds formatted as amounts.
        if (
                (Double.parseDouble(SHFormatter.Amount.formatRemoveComma(plafond))
                        > MAX_PLAFOND_AMOUNT
                ) ||
                        (Double.parseDouble(SHFormatter.Amount.formatRemoveComma(plafond))
                                < MIN_PLAFOND_AMOUNT)
        ) {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_valid_plafond_request_amount,
                            SHFormatter.Amount.format(Double.valueOf(MIN_PLAFOND_AMOUNT)),
                            SHFormatter.Amount.format(Double.valueOf(MAX_PLAFOND_AMOUNT))
                    )
            );
            isValid = false;
        } else if (TextUtils.isEmpty(requestInfo.getTenor())) {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_valid_tenor_request));
            isValid = false;
        } else if (TextUtils.isEmpty(requestInfo.getPurpose())) {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_valid_purpose_request));
            isValid = false;
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Writes empty strings rather than removing the object. loadData and buildUi then treat these
     * fields as unset, through the TextUtils.isEmpty checks and the seekbar's minimum default.
     */
    private void clearUserInput(Context context) {
        CacheUserInputRequestBean userInput = OnboardingCache.UserInputCache.getUserInputCache(context);
        KprAdditionalInformationRB kpr = userInput.getKprAdditionalInformation();

        kpr.setPlafonRequested("");
        kpr.setTenor("");
        kpr.setPurpose("");

        OnboardingCache.UserInputCache.saveUserInputCache(context, userInput);
    }

    @Override
    public void setButtonsEnabled(ViewGroup[] vgs, boolean enable) {
        // Besides the base buttons, the seekbar's focus follows the same enable flag, and the
        // seekbar is rebuilt so the change appears on screen.
        super.setButtonsEnabled(vgs, enable);
        UiBean item = findBean(plafondTag);
        item.getUiObSeekbarBean().setFocus(enable);
        uiListener.buildViews(vgs, item);
    }
}
