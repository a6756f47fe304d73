/*
 * Runs the supplementary-card page: a relationship input, a phone number input and a limit picker,
 * all seeded from the cached supplement section. When saving, the two text inputs are read
 * straight from their beans, while the limit is kept in the working AdditionalInformationForSupply
 * after each pick. Every click runs isFormComplete again to enable continue, and that check only
 * needs all three fields to be non-empty. The stricter checks in validateInputs run when continue
 * is tapped, and only input that passes them is saved before openTnC.
 */
package com.norlanix.brivevex.accountonboarding.uiController.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.dortaria.greatbase_aob.shutil.SHValidate;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.CcSupplementInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.AdditionalInformationForSupply;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.dialogs.InputPatternValidator;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class CcSupplementInfoController extends BaseUiController {
    //Tags
    private final String continueTag = "btnContinue";
    private final String cancelTag = "btnCancel";
    private final String headerTag = "header";
    /**
     * Each tag is a lookup key for findBean and a case label in onUiChange. limitTag is also the
     * picker tag passed to showLimitPicker.
     */
    private final String limitTag = "cc limit";
    private final String relationTag = "cc relation";
    private final String phoneTag = "cc phone";
    //extra
    private SRetrieveParams retrieveParams;
    /**
     * Seeds all three fields in buildUi. After that, only its limit is kept current and saved;
     * relationship and phone come from the input beans.
     */
    private AdditionalInformationForSupply supplementInfo;

    public CcSupplementInfoController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        SHUtils.forceLocale(context, AppSession.getInstance().getToken());
        retrieveParams = OnboardingCache.ProductCache.getParams(context);
        supplementInfo = new AdditionalInformationForSupply();

        //set init data from the cached user input
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        CcSupplementInformationRB request = cacheUserInputRequestBean.getCcSupplementInformation();
        // The limit stays in the combined cached form, so saving it unchanged keeps the earlier
        // pick.
        supplementInfo.setLimit(request.getLimit());
        supplementInfo.setPhoneNumber(request.getPhoneNumber());
        supplementInfo.setRelationship(request.getRelationship());
    }

    @Override
    protected void buildUi(final Context context) {
        UiBean header = new UiBean<>(headerTag, new UiObHeaderBean(context.getString(R.string.ob_lbl_cc_additional_info),
                context.getString(R.string.ob_lbl_two_of_two), true, UiObHeaderBean.TypeActionClick.BACK));
        header.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(header);

        //Content
        addContent(new UiBean<>("ui tag none",
                new UiObSubHeaderBean(context.getString(R.string.ob_lbl_cc_additional_info))));

        // Relationship and phone are input beans, not pickers. They have no case in onUiChange,
        // and their values are read with getResultInputValue.
        UiBean relationship = new UiBean<>(relationTag,
                UiObInputLayoutBean.newInstanceNormal(context.getString(R.string.ob_lbl_relationship),
                        supplementInfo.getRelationship(), context.getString(R.string.ob_hint_enter_relationship), 20));
        relationship.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(relationship);

        UiBean dropdownPhoneCode = new UiBean<>(phoneTag, UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_phone_number),
                supplementInfo.getPhoneNumber(), context.getString(R.string.ob_hint_phone_number), 13));
        dropdownPhoneCode.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(dropdownPhoneCode);

        // The limit field shows only getValuePart of the stored value.
        UiBean dropdownLimit = new UiBean<>(limitTag, new UiObTextLayoutBean(context.getString(
                R.string.ob_lbl_limit),
                getValuePart(supplementInfo.getLimit()),
                context.getString(R.string.ob_hint_limit),
                R.drawable.ic_chevron_down_red));
        dropdownLimit.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(dropdownLimit);

        //Buttons
        UiBean cancel = new UiBean<>(cancelTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        cancel.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean continueButton = new UiBean<>(continueTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        // The call that follows sets the first enabled state from any values restored from the
        // cache.
        addFooter(cancel, continueButton);

        //text field, set button enable if form complete
        onUiClick(null, null, context, continueButton, null);
    }

    /**
     * After the base handling, the continue button is enabled only when all three fields are
     * non-empty.
     */
    @Override
    public void onUiClick(final ViewGroup[] groups, final View parent, final Context context, UiBean bean, final DialogResultListener listener) {
        super.onUiClick(groups, parent, context, bean, listener);
        UiBean continueButton = findBean(continueTag);
        setBeanEnabled(groups, continueButton, isFormComplete());
    }

    @Override
    protected void saveData(Context context) {
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        CcSupplementInformationRB request = cacheUserInputRequestBean.getCcSupplementInformation();
        // Reads the text as currently typed, not supplementInfo, so typed edits are saved even
        // though no picker updates them.
        request.setRelationship(findBean(relationTag).getUiObInputLayoutBean().getResultInputValue());
        request.setPhoneNumber(findBean(phoneTag).getUiObInputLayoutBean().getResultInputValue());
        // The limit comes from the working copy, which holds the toPipeString form of the last
        // pick.
        request.setLimit(supplementInfo.getLimit());

        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }

    @Override
    public void onUiChange(final ViewGroup[] viewGroups, final View view, final Context context, UiBean viewBean, final DialogResultListener listener) {
        // Only the header, the buttons and the limit picker have cases; taps on the two inputs do
        // nothing here.
        switch (viewBean.getTag()) {
            case headerTag:
                if (viewBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    clearInput(context);
                    ((BaseActivity) context).finish();
                }
                break;
            case continueTag:
                // If validation fails, nothing is saved and the page stays open.
                if (validateInputs(context)) {
                    saveData(context);
                    openTnC(context);
                }
                break;
            case cancelTag:
                // Cancel saves without validateInputs, so input that fails those checks can still
                // reach the cache.
                saveData(context);
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case limitTag:
                showLimitPicker(context, viewGroups, view, viewBean, retrieveParams.getLsSupplementLimit().getMapPojo(), limitTag);
                break;
        }
    }

    /**
     * Same selection pattern as the other pickers, but with one case: the display text is updated
     * first, then the button is checked again, then the working copy is updated.
     */
    private void showLimitPicker(Context context, final ViewGroup[] viewGroups, View anchorView, final UiBean viewBean, ArrayList<MapPojo> data, final String tagForPicker) {
        new PopupMenuHelper(context, anchorView, data, new PopupMenuHelper.OnMapPojoSelectedListener() {
            @Override
            public void onItemSelected(int position, MapPojo value) {
                // isFormComplete reads this text, so setting it before the onUiClick call lets the
                // button reflect the new pick.
                viewBean.getUiObTextLayoutBean().setText(value.getValue());
                uiListener.buildViews(viewGroups, viewBean);
                onUiClick(viewGroups, anchorView, context, viewBean, null);

                //set variable
                switch (tagForPicker) {
                    case limitTag:
                        // toPipeString keeps the key with the value, so the limit can be saved and
                        // shown again later.
                        supplementInfo.setLimit(toPipeString(value));
                        break;
                }
            }
        });
    }

    @Override
    public void dismissDialog(ViewGroup[] viewGroups, Context context, FrameLayout dialogBase, UiDialogBaseBean dialogBean, String tag) {
        dialogBase.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, dialogBean, tag);
    }

    /**
     * isPhoneValid means only non-empty. For example, "12" enables continue here and is then
     * checked by SHValidate.isValidPhoneNum in validateInputs.
     */
    private boolean isFormComplete() {
        boolean hasRelationship = !TextUtils.isEmpty(findBean(relationTag).getUiObInputLayoutBean().getResultInputValue());
        boolean isPhoneValid = !TextUtils.isEmpty(findBean(phoneTag).getUiObInputLayoutBean().getResultInputValue());
        boolean hasLimit = !TextUtils.isEmpty(findBean(limitTag).getUiObTextLayoutBean().getText());

        return hasRelationship && isPhoneValid && hasLimit;
    }

    /**
     * Checks run in order and stop at the first failure, so the phone number is checked only after
     * the relationship passes InputPatternValidator. A failed relationship check shows an alert
     * with the relationship error text.
     */
    private boolean validateInputs(Context context) {
        if (!InputPatternValidator.isMatchingFirstRule(findBean(relationTag).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_relationship));
            return false;
        } else if (!SHValidate.isValidPhoneNum(context, findBean(phoneTag).getUiObInputLayoutBean().getResultInputValue(), true))
            return false;

        return true;
    }


    /**
     * Back uses this to blank the three cached fields and save the cache before the activity
     * finishes. supplementInfo is not touched.
     */
    private void clearInput(Context context) {
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        CcSupplementInformationRB request = cacheUserInputRequestBean.getCcSupplementInformation();
        request.setRelationship("");
        request.setPhoneNumber("");
        request.setLimit("");

        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }

    @Override
    public String getPageName() {
        return "CCSAI";
    }
}
