/*
 * Shows a terms-and-conditions page built from the cached product terms: a header, an optional
 * expandable HTML description, up to four checkboxes keyed by sequence number, and cancel/continue
 * buttons. loadData must run before buildUi, because the page reads the cached terms and the
 * product key from fields it sets. Every checkbox toggle routes through onUiChange, which flips
 * the bean, redraws it, and calls onUiClick so that continue is enabled only while all four boxes
 * are ticked. Continue writes the six US-person flags into the cached user input and then submits
 * account creation, which opens the acknowledgement activity on success.
 */
package com.norlanix.brivevex.accountonboarding.uiController.financial2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle1NyalaBasicActivity;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SNyalaBisnesTnc;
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
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

public class NyalaBasicTncController extends BaseUiController {

    /**
     * Tags identify beans for findBean and are also the case labels in onUiChange, so they must
     * stay final with literal initializers to remain constant expressions usable in a switch.
     */
    private final String headerTag = "header";
    private final String continueTag = "btnContinue";
    private final String cancelTag = "btnCancel";

    /**
     * Checkbox tags are bound to the terms' sequence numbers "1" to "4" in buildUi;
     * isAllTncChecked looks up all four.
     */
    private final String tncDescriptionTag = "tnc description";
    private final String checkBox1Tag = "ui tag check box 1";
    private final String checkBox2Tag = "ui tag check box 2";
    private final String checkBox3Tag = "ui tag check box 3";
    private final String checkBox4Tag = "ui tag check box 4";

    /**
     * Cached terms content; set in loadData and read by buildUi for the description HTML and the
     * checkbox list.
     */
    private SNyalaBisnesTnc tncBean;
    /**
     * Product key read once from the user input cache; continue compares it with "NYALABASIC_KEY"
     * to decide whether to rewrite the US-person flags from the fourth box.
     */
    private String productKey;

    public NyalaBasicTncController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        tncBean = OnboardingCache.ProductCache.getNyalaBisnesTnc(context);
        CacheUserInputRequestBean requestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        productKey = requestBean.getProductKey();
    }

    @Override
    protected void buildUi(Context context) {

        String header = context.getString(R.string.ob_lbl_tnc_);

        UiBean uiHeader = new UiBean<>(
                headerTag,
                new UiObHeaderBean(header, "", false, UiObHeaderBean.TypeActionClick.CANCEL)
        );
        uiHeader.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(uiHeader);


        // The description block is added only when the terms HTML is non-empty, so a page may have
        // no tncDescriptionTag bean; the checkboxes are still built.
        if (!TextUtils.isEmpty(tncBean.getListTnC())) {
            UiBean tncDescriptionBean = new UiBean<>(
                    tncDescriptionTag,
                    new UiObWebViewBean(tncBean.getListTnC(), true)
            );
            tncDescriptionBean.setUiAction(UiBean.Ui1Action.CLICK);
            addContent(tncDescriptionBean);
        }

        // Each checkbox's tag comes from its seqNo rather than its list position, so a list
        // ordered 2,1,4,3 still maps box "1" to checkBox1Tag. seqNo must be non-null here, and a
        // value outside "1" to "4" leaves the tag empty, which matches no case in onUiChange.
        for (int i = 0; i < tncBean.getTncCheckboxList().size(); i++) {
            String seqNo = tncBean.getTncCheckboxList().get(i).getSeqNo();
            String checkBoxTag = "";
            if (seqNo.equalsIgnoreCase("1"))
                checkBoxTag = checkBox1Tag;
            else if (seqNo.equalsIgnoreCase("2"))
                checkBoxTag = checkBox2Tag;
            else if (seqNo.equalsIgnoreCase("3"))
                checkBoxTag = checkBox3Tag;
            else if (seqNo.equalsIgnoreCase("4"))
                checkBoxTag = checkBox4Tag;

            UiBean cb = new UiBean<>(checkBoxTag,
                    new UiObCheckBoxBean(tncBean.getTncCheckboxList().get(i).getContent()).setMargin(new Margin(0, 10, 0, 0))
            );
            addFooter(cb);
        }

        UiBean btnCancel = new UiBean<>(cancelTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        btnCancel.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean btnConfirm = new UiBean<>(continueTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        addFooter(btnCancel, btnConfirm);

        // Called with null views during construction, so the continue button's enabled state
        // starts from the initial checkbox values (unticked, meaning disabled) before any views
        // exist.
        onUiClick(null, null, context, btnConfirm, null);
    }

    @Override
    public void onUiClick(ViewGroup[] viewGroups, View view, Context context, UiBean contentUiBean, DialogResultListener dialogResultListener) {
        // The base handling runs first; then continue is re-enabled or disabled from the current
        // state of the four checkboxes.
        super.onUiClick(viewGroups, view, context, contentUiBean, dialogResultListener);
        setBeanEnabled(viewGroups, findBean(continueTag), isAllTncChecked());
    }

    @Override
    protected void saveData(Context context) {

    }

    @Override
    public void onUiChange(ViewGroup[] viewGroups, View view, Context context, UiBean uiBean, DialogResultListener dialogResultListener) {
        switch (uiBean.getTag()) {
            case headerTag: {
                if (uiBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.CANCEL)) {
                    ((BaseActivity) context).finish();
                }
                break;
            }
            case tncDescriptionTag: {
                // Toggles the description between collapsed and expanded, then redraws only that
                // bean.
                uiBean.getUiObWebViewBean().setViewMore(!uiBean.getUiObWebViewBean().isViewMore());
                uiListener.buildViews(viewGroups, uiBean);
                break;
            }
            case checkBox1Tag:
            case checkBox2Tag: {

                // Boxes 1 and 2 only flip their own state and refresh the continue button; they do
                // not touch the cached user input.
                uiBean.getUiObCheckBoxBean().setChecked(!uiBean.getUiObCheckBoxBean().isChecked());

                uiListener.buildViews(viewGroups, uiBean);
                onUiClick(viewGroups, view, context, uiBean, dialogResultListener);
                break;
            }
            case checkBox3Tag:
            case checkBox4Tag: {

                // Boxes 3 and 4 each rewrite the US-person flags from their own new state, so the
                // flags follow whichever of the two was clicked last. Continue may overwrite them
                // again from box 4.
                uiBean.getUiObCheckBoxBean().setChecked(!uiBean.getUiObCheckBoxBean().isChecked());

                boolean usPerson = uiBean.getUiObCheckBoxBean().isChecked();
                setUsPersonFlags(context, usPerson);

                uiListener.buildViews(viewGroups, uiBean);
                onUiClick(viewGroups, view, context, uiBean, dialogResultListener);
                break;
            }
            case continueTag: {

                // For "NYALABASIC_KEY" the flags are recomputed from box 4 just before submitting,
                // so the cache reflects box 4 whatever order the boxes were clicked in.
                if (productKey.equals("NYALABASIC_KEY")) {
                    boolean isUsPerson = findBean(checkBox4Tag).getUiObCheckBoxBean().isChecked(); // setting for NYALA ONLY (4th cb)
                    setUsPersonFlags(context, isUsPerson);
                }

                submitCreateAccount(context);
                break;
            }
            case cancelTag: {

                saveData(context);
                dialogResultListener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            }
            default: break;
        }
    }

    @Override
    public void dismissDialog(ViewGroup[] viewGroups, Context context, FrameLayout itemView, UiDialogBaseBean uiDialogBaseBean, String tag) {
        itemView.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, uiDialogBaseBean, tag);
    }

    @Override
    public String getPageName() {
        return "NYALABASICTNC";
    }

    private void submitCreateAccount(Context context) {

        CacheUserInputRequestBean requestBean = OnboardingCache.UserInputCache.getUserInputCache(context);

        // The product key is read again from the cache, not from the field. The hash-code switch
        // followed by equals gives intentId 0 only for "NYALABASIC_KEY"; every other key,
        // including one with a colliding hash, takes the default branch.
        String productKey = requestBean.getProductKey();
        int intentId = -1;
        switch (productKey.hashCode()) {
            case 749399843:
                if (productKey.equals("NYALABASIC_KEY")) {
                    intentId = 0;
                }
                break;
        }

        switch (intentId) {
            case 0: {

                // Both branches make the same create-account call with the current user input
                // cache, save the result as the acknowledgement, dismiss the loading dialog, and
                // start AckStyle1NyalaBasicActivity.
                LoadingDialog.show(context);
                SetupWS setupWS = new SetupWS();
                setupWS.accountOnBoardingCreateAccountFNTD(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {

                    @Override
                    public void taskEndResult(SoapShareBaseBean obj) {
                        handleResult((SCacheAndCreateAccountFN) obj);
                    }

                    public void handleResult(SCacheAndCreateAccountFN result) {
                        LoadingDialog.dismiss();

                        OnboardingCache.ProductCache.saveCacheAcknowledgement(context, result);

                        Intent intent = new Intent(context, AckStyle1NyalaBasicActivity.class);
                        context.startActivity(intent);
                    }
                });
                break;
            }
            default: {

                LoadingDialog.show(context);
                SetupWS setupWS = new SetupWS();

                setupWS.accountOnBoardingCreateAccountFNTD(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {

                    @Override
                    public void taskEndResult(SoapShareBaseBean obj) {
                        handleResult((SCacheAndCreateAccountFN) obj);
                    }

                    public void handleResult(SCacheAndCreateAccountFN result) {
                        LoadingDialog.dismiss();

                        OnboardingCache.ProductCache.saveCacheAcknowledgement(context, result);

                        Intent intent = new Intent(context, AckStyle1NyalaBasicActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    private boolean isAllTncChecked() {
        // Evaluated from left to right and stops at the first unticked box. All four tagged beans
        // must exist for the lookups to succeed.
        return findBean(checkBox1Tag).getUiObCheckBoxBean().isChecked()
                && findBean(checkBox2Tag).getUiObCheckBoxBean().isChecked()
                && findBean(checkBox3Tag).getUiObCheckBoxBean().isChecked()
                && findBean(checkBox4Tag).getUiObCheckBoxBean().isChecked()
                ;
    }

    /**
     * Each of the six flags is set to the negation of isUsPerson. For example, a ticked box (true)
     * stores false in all six, and an unticked box stores true. The modified request bean is then
     * saved back so later pages and the submit call see it.
     */
    private void setUsPersonFlags(Context context, boolean isUsPerson) {
        CacheUserInputRequestBean requestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB genInfo = requestBean.getGeneralInfo();

        genInfo.setUSGreenCard(!isUsPerson);
        genInfo.setBirthInUS(!isUsPerson);
        genInfo.setUSResidence(!isUsPerson);
        genInfo.setStandingInstructionUS(!isUsPerson);
        genInfo.setHoldMailInUS(!isUsPerson);
        genInfo.setUsAttorney(!isUsPerson);

        OnboardingCache.UserInputCache.saveUserInputCache(context, requestBean);
    }
}
