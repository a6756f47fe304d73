/*
 * Builds the terms-and-conditions page from the cached STnC and the product key in the cached user
 * input. The Continue button is enabled only when check boxes 1 and 2 are both ticked. A third
 * box, shown only for TANDA360_KEY, NYALABASIC_KEY and GIROP_KEY, is stored inverted into six
 * US-related flags in the cached user input. Continue calls a web service chosen by product key,
 * saves the returned acknowledgement, and opens AckStyle1Activity or AckStyle2Activity. loadData
 * must run before buildUi, which reads both fields.
 */
package com.norlanix.brivevex.accountonboarding.uiController;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle1Activity;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle2Activity;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.STnC;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObCheckBoxBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObWebViewBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;

public class TncController extends BaseUiController {
    private final String tagHeader = "header";
    private final String tagContinue = "btnContinue";
    private final String tagCancel = "btnCancel";
    private final String tagTncDescription = "tnc description";
    /**
     * Check box tags used in buildUi, in the onUiChange switch, and by the findBean lookups in
     * areChecksAccepted and the Continue case.
     */
    private final String tagCheckBox1 = "ui tag check box 1";
    private final String tagCheckBox2 = "ui tag check box 2";
    private final String tagCheckBox3 = "ui tag check box 3";
    /**
     * Terms content and tick messages, taken from the product cache.
     */
    private STnC tnc;
    /**
     * Key of the selected product. It decides whether the third check box exists and whether the
     * Continue case reads it.
     */
    private String productKey;

    public TncController(Context context){
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        tnc = OnboardingCache.ProductCache.getTnc(context);
        // Both reads come from the cache; neither does network work.
        productKey = OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey();
    }

    @Override
    protected void buildUi(Context context) {
        // Header with the CANCEL action. onUiChange closes the activity for it without asking
        // first.
        UiBean uiBean = new UiBean<>(tagHeader, new UiObHeaderBean(context.getString(R.string.ob_lbl_tnc_), "", false, UiObHeaderBean.TypeActionClick.CANCEL));
        uiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(uiBean);
        // The web view is added only for non-empty content. TextUtils.isEmpty is also true for
        // null, so null content adds no web view.
        if(!TextUtils.isEmpty(tnc.getTncContent())) {
            uiBean = new UiBean<>(tagTncDescription, new UiObWebViewBean(tnc.getTncContent(), true));
            // Clickable, so a tap reaches onUiChange and toggles the view-more state.
            uiBean.setUiAction(UiBean.Ui1Action.CLICK);
            addContent(uiBean);
        }
        // Boxes 1 and 2 are always added, since areChecksAccepted looks up both beans and uses
        // them directly.
        addFooter(new UiBean(tagCheckBox1, new UiObCheckBoxBean(tnc.getTick1Msg()).setMargin(new Margin(0,10,0,0))));
        addFooter(new UiBean(tagCheckBox2, new UiObCheckBoxBean(tnc.getTick2Msg()).setMargin(new Margin(0,10,0,0))));
        // Exact, case-sensitive key match. The Continue case repeats the same three-key test, so
        // box 3 is looked up only when it was added here.
        if(productKey.equals("TANDA360_KEY") || productKey.equals("NYALABASIC_KEY")|| productKey.equals("GIROP_KEY"))
            addFooter(new UiBean(tagCheckBox3, new UiObCheckBoxBean(tnc.getTick3Msg()).setMargin(new Margin(0,10,0,0))));
        uiBean = new UiBean<>(tagCancel, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        uiBean.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean uiBean2 = new UiBean<>(tagContinue, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        // Cancel and Continue are placed together in a single footer row.
        addFooter(uiBean,uiBean2);
        // Applies the check-box gate once at build time, before any tap. It runs with no view
        // groups and uses the boxes' initial state.
        onUiClick(null,null,context, uiBean2,null);
    }

    @Override
    public void onUiClick(ViewGroup[] vgs, View vg, Context context, UiBean uiBean, DialogResultListener loadingWidgetList) {
        // The base handling runs first, and then Continue's enabled state is recomputed.
        super.onUiClick(vgs, vg, context, uiBean, loadingWidgetList);
        UiBean btnContinue = findBean(tagContinue);
        // Only boxes 1 and 2 count; box 3 never affects the gate.
        boolean checkBoxesStatus = areChecksAccepted();
        setBeanEnabled(vgs, btnContinue, checkBoxesStatus);
    }

    @Override
    public void onUiChange(ViewGroup[] vgs, View vg, Context context, UiBean uiBean, DialogResultListener loadingWidgetList) {
        switch (uiBean.getTag()){
            case tagHeader:
                // The header's cancel finishes the activity at once. The Cancel button instead
                // asks for a quit dialog.
                if(uiBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.CANCEL)){
                    ((BaseActivity) context).finish();
                }
                break;
            case tagTncDescription:
                UiObWebViewBean webViewBeanBean = uiBean.getUiObWebViewBean();
                // Flips view-more and rebuilds only this bean's views.
                webViewBeanBean.setViewMore(!webViewBeanBean.isViewMore());
                uiListener.buildViews(vgs, uiBean);
                break;
            case tagCheckBox1:
            case tagCheckBox2:{
                UiObCheckBoxBean checkBoxBean =uiBean.getUiObCheckBoxBean();
                // Flips the box, redraws it, then re-runs onUiClick so Continue follows the new
                // state.
                checkBoxBean.setChecked(!checkBoxBean.isChecked());
                uiListener.buildViews(vgs, uiBean);
                onUiClick(vgs, vg, context, uiBean, loadingWidgetList);
            }
            break;
            case tagCheckBox3: {
                UiObCheckBoxBean checkBoxBean =uiBean.getUiObCheckBoxBean();
                checkBoxBean.setChecked(!checkBoxBean.isChecked());
                // Box 3 writes the US flags to the cache on every toggle, before it is redrawn.
                updateUsStatus(context, checkBoxBean.isChecked());
                uiListener.buildViews(vgs, uiBean);
                onUiClick(vgs, vg, context, uiBean, loadingWidgetList);
            }
            break;
            case tagContinue: {
                // Re-applies box 3 before creation, so the cached flags match the box even if it
                // was never toggled. For example, an unticked box gives isChecked false, and all
                // six flags are saved as true.
                if(productKey.equals("TANDA360_KEY") || productKey.equals("NYALABASIC_KEY")|| productKey.equals("GIROP_KEY")) {
                    UiObCheckBoxBean checkBoxBean = findBean(tagCheckBox3).getUiObCheckBoxBean();
                    updateUsStatus(context, checkBoxBean.isChecked());
                }
                // The account is created only after the US flags have been brought in line with
                // box 3.
                createAccount(context);
            }
            break;
            case tagCancel:
                // saveData is empty, so nothing is stored before the quit dialog is handed back
                // through onResult.
                saveData(context);
                loadingWidgetList.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
        }
    }

    @Override
    public void dismissDialog(ViewGroup[] vgs,Context context, FrameLayout form, UiDialogBaseBean dialogBaseBean, String code) {
        form.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity)context,dialogBaseBean,code);
    }

    @Override
    public String getPageName() {
        return "TNC";
    }

    @Override
    protected void saveData(Context context){}

    private void createAccount(final Context context){
        // The key is read fresh from the cache rather than from the field. For an unmatched key no
        // case runs: no loading dialog and no request.
        switch (OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey()) {
            case "TANDA360_KEY":
                // Every branch shows the loading dialog and sends the whole cached user-input bean
                // to a product-specific call.
                LoadingDialog.show(context);
                // TANDA360_KEY and NYALABASIC_KEY share the FNTD call and the AckStyle1 screen.
                new SetupWS().accountOnBoardingCreateAccountFNTD(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        handleCreateResult((SCacheAndCreateAccountFN) result);
                    }

                    public void handleCreateResult(SCacheAndCreateAccountFN ret){
                        // Dismisses the loading dialog, caches the acknowledgement for the next
                        // screen, then navigates.
                        LoadingDialog.dismiss();
                        OnboardingCache.ProductCache.saveCacheAcknowledgement(context, ret);
                        //next step: ACK
                        Intent intent = new Intent(context, AckStyle1Activity.class);
                        context.startActivity(intent);
                    }
                });
                break;
            case "NYALABASIC_KEY":
                LoadingDialog.show(context);
                // Same call and handling as the TANDA360 branch.
                new SetupWS().accountOnBoardingCreateAccountFNTD(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        handleCreateResult((SCacheAndCreateAccountFN) result);
                    }

                    public void handleCreateResult(SCacheAndCreateAccountFN ret){
                        LoadingDialog.dismiss();
                        OnboardingCache.ProductCache.saveCacheAcknowledgement(context, ret);
                        //next step: ACK
                        Intent intent = new Intent(context, AckStyle1Activity.class);
                        context.startActivity(intent);
                    }
                });
                break;
            case "GIROP_KEY":
                LoadingDialog.show(context);
                // GIROP_KEY uses its own FNGP call but the same AckStyle1 screen.
                new SetupWS().accountOnBoardingCreateAccountFNGP(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        handleCreateResult((SCacheAndCreateAccountFN) result);
                    }

                    public void handleCreateResult(SCacheAndCreateAccountFN ret){
                        LoadingDialog.dismiss();
                        OnboardingCache.ProductCache.saveCacheAcknowledgement(context, ret);
                        //next step: ACK
                        Intent intent = new Intent(context, AckStyle1Activity.class);
                        context.startActivity(intent);
                    }
                });
                break;
            case "CREDITCARD_KEY":
                LoadingDialog.show(context);
                // The remaining keys lead to AckStyle2Activity; credit cards use the FNCC call.
                new SetupWS().accountOnBoardingCreateAccountFNCC(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        handleCreateResult((SCacheAndCreateAccountFN) result);
                    }

                    public void handleCreateResult(SCacheAndCreateAccountFN ret){
                        LoadingDialog.dismiss();
                        OnboardingCache.ProductCache.saveCacheAcknowledgement(context, ret);
                        //next step: ACK
                        Intent intent = new Intent(context, AckStyle2Activity.class);
                        context.startActivity(intent);
                    }
                });
                break;
            case "GIROB_KEY":
                LoadingDialog.show(context);
                // Business giro uses the FNGB call.
                new SetupWS().accountOnBoardingCreateAccountFNGB(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        handleCreateResult((SCacheAndCreateAccountFN) result);
                    }

                    public void handleCreateResult(SCacheAndCreateAccountFN ret){
                        LoadingDialog.dismiss();
                        OnboardingCache.ProductCache.saveCacheAcknowledgement(context, ret);
                        //next step: ACK
                        Intent intent = new Intent(context, AckStyle2Activity.class);
                        context.startActivity(intent);
                    }
                });
                break;
            case "KPM_KEY":
                LoadingDialog.show(context);
                // KPM_KEY and KPR_KEY share one call, with identical handling.
                new SetupWS().accountOnBoardingCreateAccountFNKPMAndKPR(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        handleCreateResult((SCacheAndCreateAccountFN) result);
                    }

                    public void handleCreateResult(SCacheAndCreateAccountFN ret){
                        LoadingDialog.dismiss();
                        OnboardingCache.ProductCache.saveCacheAcknowledgement(context, ret);
                        //next step: ACK
                        Intent intent = new Intent(context, AckStyle2Activity.class);
                        context.startActivity(intent);
                    }
                });
                break;
            case "KPR_KEY":
                LoadingDialog.show(context);
                new SetupWS().accountOnBoardingCreateAccountFNKPMAndKPR(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        handleCreateResult((SCacheAndCreateAccountFN) result);
                    }

                    public void handleCreateResult(SCacheAndCreateAccountFN ret){
                        LoadingDialog.dismiss();
                        OnboardingCache.ProductCache.saveCacheAcknowledgement(context, ret);
                        //next step: ACK
                        Intent intent = new Intent(context, AckStyle2Activity.class);
                        context.startActivity(intent);
                    }
                });
                break;
            case "KTA_KEY":
                LoadingDialog.show(context);
                // KTA_KEY has its own creation call, and the rest of its handling matches the
                // branches above.
                new SetupWS().accountOnBoardingCreateAccountKTA(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        handleCreateResult((SCacheAndCreateAccountFN) result);
                    }

                    public void handleCreateResult(SCacheAndCreateAccountFN ret){
                        LoadingDialog.dismiss();
                        OnboardingCache.ProductCache.saveCacheAcknowledgement(context, ret);
                        //next step: ACK
                        Intent intent = new Intent(context, AckStyle2Activity.class);
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Looks up boxes 1 and 2 and returns true only when both are ticked. Each lookup is
     * dereferenced, so both beans must exist.
     */
    private boolean areChecksAccepted(){
        UiBean uiBean = findBean(tagCheckBox1);
        UiObCheckBoxBean checkBoxBean =uiBean.getUiObCheckBoxBean();
        boolean check1 = checkBoxBean.isChecked();
        uiBean = findBean(tagCheckBox2);
        checkBoxBean =uiBean.getUiObCheckBoxBean();
        boolean check2 = checkBoxBean.isChecked();
        return check1 && check2;
    }

    /**
     * Loads the cached user input, sets six general-info flags, and saves the whole bean back.
     */
    private void updateUsStatus(Context context, boolean answer){
        CacheUserInputRequestBean userInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = userInputRequestBean.getGeneralInfo();
        // Each flag stores the negation of the answer. A ticked box (answer true) saves all six as
        // false, and an unticked box saves all six as true.
        generalInfoRB.setUSGreenCard(!answer);
        generalInfoRB.setBirthInUS(!answer);
        generalInfoRB.setUSResidence(!answer);
        generalInfoRB.setStandingInstructionUS(!answer);
        generalInfoRB.setHoldMailInUS(!answer);
        generalInfoRB.setUsAttorney(!answer);
        // The whole user-input bean is written back, so other fields keep their cached values.
        OnboardingCache.UserInputCache.saveUserInputCache(context, userInputRequestBean);
    }
}
