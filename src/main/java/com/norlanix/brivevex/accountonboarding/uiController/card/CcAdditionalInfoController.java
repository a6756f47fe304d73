/*
 * Runs the credit-card additional-information page. It seeds a working AdditionalInformation from
 * the cached user input, shows four picker fields and a supplementary-card checkbox, and writes
 * the picks back to the same cache. Taps reach onUiChange, which opens a PopupMenuHelper list from
 * the cached product params for each picker, and each pick updates both the on-screen bean and the
 * working copy. onUiClick runs again after every change, so the continue button is enabled only
 * while isFormComplete holds. The hard-copy picker is shown and required only while the statement
 * choice has key "B". Continue saves, then either fetches the supplementary document list and
 * opens ShareUi1Activity, or calls openTnC.
 */
package com.norlanix.brivevex.accountonboarding.uiController.card;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.CcAdditionalInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObCheckBoxBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.AdditionalInformation;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class CcAdditionalInfoController extends BaseUiController {

    //Tags
    private final String continueTag = "btnContinue";
    /**
     * Each tag is both the lookup key that findBean uses and a case label in onUiChange and
     * showPicker. Being final and set from literals makes them constants, which a String switch
     * needs.
     */
    private final String cancelTag = "btnCancel";
    private final String checkboxTag = "checkbox";
    private final String headerTag = "header";
    private final String ccOwnedTag = "ccOwned";
    private final String cardDeliveryTag = "cardDeliveryLocation";
    private final String statementDeliveryTag = "statementDeliveryLocation";
    private final String hardCopyDeliveryTag = "hardCopyDeliveryLocation";

    //Hard copy delivery location required value
    private final String hardCopyRequiredValue = "B";

    /**
     * Holds the product params read in loadData. Every picker takes its option list from one of
     * these lists, so loadData must run before any picker opens.
     */
    private SRetrieveParams retrieveParams;
    /**
     * Starts false on each new controller and changes only in the checkbox case. It is never read
     * from or written to the cache, so the continue branch depends only on the tick made on this
     * screen.
     */
    private boolean suppCardChecked;

    //Data
    private AdditionalInformation additionalInfo;

    public CcAdditionalInfoController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        retrieveParams = OnboardingCache.ProductCache.getParams(context);
        // The working copy keeps each stored value in its combined form. buildUi shows it through
        // getValuePart, and saveData can write it back unchanged if the user picks nothing.
        additionalInfo = new AdditionalInformation();

        //set init data from the cached user input
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        CcAdditionalInformationRB request = cacheUserInputRequestBean.getCcAdditionalInformation();
        additionalInfo.setNoOfCcOwned(request.getNoOfCCOwn());
        additionalInfo.setCardDelivery(request.getCcDeliveryLocation());
        additionalInfo.setStatementDeliveryLocation(request.getCcStatementDelivery());
        additionalInfo.setHardCopyDeliveryLocation(request.getHardCopyDeliveryLocation());
    }

    /**
     * Relies on additionalInfo from loadData to prefill each dropdown.
     */
    @Override
    protected void buildUi(final Context context) {
        UiBean header = new UiBean<>(headerTag, new UiObHeaderBean(context.getString(R.string.ob_lbl_cc_additional_info),
                context.getString(R.string.ob_lbl_six_of_six), true, UiObHeaderBean.TypeActionClick.BACK));
        header.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(header);

        //Content
        addContent(new UiBean<>("ui tag none",
                new UiObSubHeaderBean(context.getString(R.string.ob_lbl_cc_additional_info))));

        // Each dropdown shows getValuePart of the stored value. Its on-screen text, not
        // additionalInfo, is what isFormComplete checks.
        UiBean dropdownNoCcOwned = new UiBean<>(ccOwnedTag,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_no_of_cc_owned),
                        getValuePart(additionalInfo.getNoOfCcOwned()),
                        context.getString(R.string.eo_hint_card_delivery),
                        R.drawable.ic_chevron_down_red));
        dropdownNoCcOwned.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(dropdownNoCcOwned);

        UiBean dropdownCardDeliveryLocation = new UiBean<>(cardDeliveryTag, new UiObTextLayoutBean(context.getString(
                R.string.ob_lbl_card_delivery_location),
                getValuePart(additionalInfo.getCardDelivery()),
                context.getString(R.string.eo_hint_card_delivery_location),
                R.drawable.ic_chevron_down_red));
        dropdownCardDeliveryLocation.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(dropdownCardDeliveryLocation);

        UiBean dropdownStatementDeliveryLocation = new UiBean<>(statementDeliveryTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_cc_statement),
                getValuePart(additionalInfo.getStatementDeliveryLocation()),
                context.getString(R.string.eo_hint_card_statement),
                R.drawable.ic_chevron_down_red));
        dropdownStatementDeliveryLocation.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(dropdownStatementDeliveryLocation);

        UiBean dropdownHardCopyDeliveryLocation = new UiBean<>(hardCopyDeliveryTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_hardcopy_delivery_location),
                getValuePart(additionalInfo.getHardCopyDeliveryLocation()),
                context.getString(R.string.eo_hint_hardcopy_statement_location),
                R.drawable.ic_chevron_down_red));
        dropdownHardCopyDeliveryLocation.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(dropdownHardCopyDeliveryLocation);

        //Text note
        addContent(new UiBean<>("ui tag none",
                UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_cc_footnote), Gravity.START)));

        // The tick state lives in the checkbox bean, and the checkbox case in onUiChange mirrors
        // it into suppCardChecked.
        UiBean checkbox = new UiBean<>(checkboxTag, new UiObCheckBoxBean(context.getString(R.string.ob_lbl_supp_card_title)));
        checkbox.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(checkbox);
        addContent(new UiBean<>("ui tag none",
                UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_supp_card_msg), Gravity.START)));

        //Buttons
        UiBean cancel = new UiBean<>(cancelTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        cancel.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean continueButton = new UiBean<>(continueTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        // After the footer, visibility is set from the restored statement key; for example, a
        // cached key of "b" shows the hard-copy picker. Visibility has to be set before the enable
        // check, because isFormComplete requires the hard-copy text only while that picker is
        // visible.
        addFooter(cancel, continueButton);


        //hide the hard copy delivery spinner if keys statement spinner is not B
        setBeanVisible(null, dropdownHardCopyDeliveryLocation, getKeyPart(additionalInfo.getStatementDeliveryLocation()).equalsIgnoreCase("B"));

        //start set button enable if form complete
        onUiClick(null, null, context, continueButton, null);
    }

    /**
     * Each click first goes through the base handling, then the continue button's enabled state is
     * worked out again. buildUi calls this with null groups and a null listener to set the first
     * state.
     */
    @Override
    public void onUiClick(final ViewGroup[] groups, final View parent, final Context context, UiBean bean, final DialogResultListener listener) {
        super.onUiClick(groups, parent, context, bean, listener);
        UiBean continueButton = findBean(continueTag);
        setBeanEnabled(groups, continueButton, isFormComplete());
    }

    /**
     * The hard-copy location is written only when the stored statement key equals "B" ignoring
     * case; otherwise the cached hard-copy value is left as it was.
     */
    @Override
    protected void saveData(Context context) {
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        CcAdditionalInformationRB request = cacheUserInputRequestBean.getCcAdditionalInformation();
        request.setNoOfCCOwn(additionalInfo.getNoOfCcOwned());
        request.setCcDeliveryLocation(additionalInfo.getCardDelivery());
        request.setCcStatementDelivery(additionalInfo.getStatementDeliveryLocation());
        if (getKeyPart(additionalInfo.getStatementDeliveryLocation()).equalsIgnoreCase(hardCopyRequiredValue))
            request.setHardCopyDeliveryLocation(additionalInfo.getHardCopyDeliveryLocation());

        // The sub-bean is put back into the same cache object and the whole object is saved, so
        // the other cached sections that were read with it are kept.
        cacheUserInputRequestBean.setCcAdditionalInformation(request);
        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }

    /**
     * Dispatches on the bean tag. Tags with no case here, such as the "ui tag none" beans, do
     * nothing.
     */
    @Override
    public void onUiChange(final ViewGroup[] viewGroups, final View view, final Context context, UiBean viewBean, final DialogResultListener listener) {
        switch (viewBean.getTag()) {
            case headerTag:
                if (viewBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Back wipes this page's cached answers before closing. Cancel does the
                    // opposite: it saves them before offering to quit.
                    clearUserInput(context);
                    ((BaseActivity) context).finish();
                }
                break;
            case continueTag:
                // Saving first lets both the share flow and the terms step find this page's
                // answers in the cache.
                saveData(context);
                if (suppCardChecked) startShareFlow(context);
                else openTnC(context);
                break;
            case cancelTag:
                saveData(context);
                // The quit dialog is handed back through listener, so this path needs a non-null
                // listener.
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case checkboxTag:
                // Flips from the bean's current state (for example, unchecked becomes true), then
                // writes it back so the redraw shows the new tick.
                suppCardChecked = !viewBean.getUiObCheckBoxBean().isChecked();
                viewBean.getUiObCheckBoxBean().setChecked(suppCardChecked);
                uiListener.buildViews(viewGroups, viewBean);
                break;
            case ccOwnedTag:
                // Each picker case passes its own tag, so the shared showPicker callback knows
                // which field to store.
                showPicker(context, viewGroups, view, viewBean, retrieveParams.getLsNoOfCreditCardOwned().getMapPojo(), ccOwnedTag);
                break;
            case cardDeliveryTag:
                showPicker(context, viewGroups, view, viewBean, retrieveParams.getLsCardDeliveryLocation().getMapPojo(), cardDeliveryTag);
                break;
            case statementDeliveryTag:
                showPicker(context, viewGroups, view, viewBean, retrieveParams.getLsCreditCardStatement().getMapPojo(), statementDeliveryTag);
                break;
            case hardCopyDeliveryTag:
                showPicker(context, viewGroups, view, viewBean, retrieveParams.getLsHardcopyDeliveryLocation().getMapPojo(), hardCopyDeliveryTag);
                break;
        }
    }

    /**
     * Opens a popup anchored at the tapped view. The selection callback runs later, so it captures
     * the view groups, the bean and the tag.
     */
    private void showPicker(Context context, final ViewGroup[] viewGroups, View anchorView, final UiBean viewBean, ArrayList<MapPojo> data, final String tagForPicker) {
        new PopupMenuHelper(context, anchorView, data, new PopupMenuHelper.OnMapPojoSelectedListener() {
            @Override
            public void onItemSelected(int position, MapPojo value) {
                // Shows the display value, redraws and checks the button again before the working
                // copy is updated. That order works because isFormComplete reads the beans' text,
                // not additionalInfo.
                viewBean.getUiObTextLayoutBean().setText(value.getValue());
                uiListener.buildViews(viewGroups, viewBean);
                onUiClick(viewGroups, anchorView, context, viewBean, null);

                //set variable
                switch (tagForPicker) {
                    case ccOwnedTag:
                        // Stores the key and value together with toPipeString, so getKeyPart in
                        // saveData and buildUi can recover the key later.
                        additionalInfo.setNoOfCcOwned(toPipeString(value));
                        break;
                    case cardDeliveryTag:
                        additionalInfo.setCardDelivery(toPipeString(value));
                        break;
                    case statementDeliveryTag:
                        additionalInfo.setStatementDeliveryLocation(toPipeString(value));

                        //set default value
                        if (value.getKey().equalsIgnoreCase(hardCopyRequiredValue)) {
                            additionalInfo.setHardCopyDeliveryLocation("");
                            findBean(hardCopyDeliveryTag).getUiObTextLayoutBean().setText("");
                            uiListener.buildViews(viewGroups, findBean(hardCopyDeliveryTag));
                        }

                        //set visible hard copy delivery
                        UiBean beanHard = findBean(hardCopyDeliveryTag);
                        // For example, choosing key "B" clears and shows the hard-copy picker, and
                        // continue stays disabled until it is filled. Any other key hides it and
                        // removes it from isFormComplete.
                        setBeanVisible(viewGroups, beanHard, value.getKey().equalsIgnoreCase(hardCopyRequiredValue));
                        // A second check is needed because the first one ran before the hard-copy
                        // visibility changed.
                        onUiClick(viewGroups, anchorView, context, viewBean, null);

                        break;
                    case hardCopyDeliveryTag:
                        additionalInfo.setHardCopyDeliveryLocation(toPipeString(value));
                        break;
                }
            }
        });
    }

    /**
     * Hides the dialog container, then lets UpdateUserInputData decide from the dialog bean and
     * tag whether to upload the cached input.
     */
    @Override
    public void dismissDialog(ViewGroup[] viewGroups, Context context, FrameLayout dialogBase, UiDialogBaseBean dialogBean, String tag) {
        dialogBase.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, dialogBean, tag);
    }

    /**
     * Requests the document list for the "SUPPPROD" code. The next screen is opened from the
     * result callback, not from this method.
     */
    private void startShareFlow(final Context context) {
        LoadingDialog.isShowing();
        new SetupWS().accountOnBoardingRetrieveDocList("SUPPPROD", new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean bean) {
                // The cast expects the response for this request to be an SRetrieveDocList.
                handleDocList((SRetrieveDocList) bean);
            }

            public void handleDocList(SRetrieveDocList bean) {
                //save doc list credit card into cache
                OnboardingCache.ProductCache.saveCcDocList(context, bean);

                LoadingDialog.dismiss();

                Intent openMe = new Intent(context, ShareUi1Activity.class);
                // The next activity gets a new DocumentUploadUi controller under the "ui
                // controller" extra.
                openMe.putExtra("ui controller", new DocumentUploadUi(context));
                context.startActivity(openMe);
            }
        });
    }

    /**
     * Example: with owned cards, card delivery and statement filled and the hard-copy picker
     * hidden, the result is true. If the picker is visible and its text is empty, the result is
     * false.
     */
    private boolean isFormComplete() {
        UiBean hardCopyBean = findBean(hardCopyDeliveryTag);
        boolean hardCopyNotSelected = false;
        if (hardCopyBean.getVisible() == View.VISIBLE)
            hardCopyNotSelected = TextUtils.isEmpty(findBean(hardCopyDeliveryTag).getUiObTextLayoutBean().getText());
        return !TextUtils.isEmpty(findBean(ccOwnedTag).getUiObTextLayoutBean().getText())
                && !TextUtils.isEmpty(findBean(cardDeliveryTag).getUiObTextLayoutBean().getText())
                && !TextUtils.isEmpty(findBean(statementDeliveryTag).getUiObTextLayoutBean().getText())
                && !hardCopyNotSelected;
    }

    /**
     * Blanks the four fields of this page in the cache and saves it. additionalInfo and the
     * on-screen beans are left as they are.
     */
    private void clearUserInput(Context context) {
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        CcAdditionalInformationRB request = cacheUserInputRequestBean.getCcAdditionalInformation();
        request.setNoOfCCOwn("");
        request.setCcDeliveryLocation("");
        request.setCcStatementDelivery("");
        request.setHardCopyDeliveryLocation("");

        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
