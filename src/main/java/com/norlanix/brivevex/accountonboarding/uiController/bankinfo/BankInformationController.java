/*
 * Drives the bank-details onboarding screen, where the user picks a bank from a search list and
 * enters an account number and name. loadData copies the cached bank details into the working bean
 * bankInfo and fetches the cached bank list, and buildUi then draws the fields from that bean.
 * Clicks go to onUiChange by tag, the bank picker returns through onActivityResult under request
 * code 105, and each click refreshes whether Continue is enabled. Continue validates the account
 * name, looks up the branch for the chosen bank code, saves everything to the user-input cache and
 * opens the terms screen.
 */
package com.norlanix.brivevex.accountonboarding.uiController.bankinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.SearchBean;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.BankInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveBankBranch;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveBankList;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.BankInformationBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.ProductCache;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.InputPatternValidator;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

public class BankInformationController extends BaseUiController {
    /**
     * Tags that identify each UI bean for findBean and the switch in onUiChange. They must stay
     * final and set from literals so they count as constants that a switch case can use.
     */
    private final String
            tagContinue = "btnContinue",
            tagCancel = "btnCancel",
            tagHeader = "header",
            tagBankList = "bankList",
            tagAccNumber = "accNumber",
            tagAccName = "accName";

    /**
     * Cached bank list whose map of entries feeds the bank search screen.
     */
    private SRetrieveBankList bankListResult;
    /**
     * Working copy of the bank details. Bank name, code and branch live only here until saveData
     * runs, while account number and name are read from the input beans.
     */
    private BankInformationBean bankInfo;

    public BankInformationController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        // buildUi and onUiChange read these fields, so loadData has to fill them before either
        // runs.
        bankListResult = ProductCache.getBankList(context);

        bankInfo = new BankInformationBean();
        // Copies each cached field into the working bean, so edits on this screen don't touch the
        // cache until saveData or clearBankInformation writes it back.
        BankInformationRB bankInformationRB = UserInputCache.getUserInputCache(context).getBankInformation();
        bankInfo.setBank(bankInformationRB.getBankName());
        bankInfo.setAccNumber(bankInformationRB.getAccountNumber());
        bankInfo.setAccName(bankInformationRB.getAccountName());
        bankInfo.setBankCode(bankInformationRB.getBankCode());
        bankInfo.setBankBranch(bankInformationRB.getBankBranch());
    }

    @Override
    protected void buildUi(Context context) {
        UiBean uiHeader = new UiBean<>(
                tagHeader,
                new UiObHeaderBean(
                        context.getString(R.string.ob_lbl_bankinfo_caps),
                        context.getString(R.string.ob_lbl_six_of_six),
                        true,
                        UiObHeaderBean.TypeActionClick.BACK
                )
        );
        // Marks the header as clickable, so a back tap reaches onUiChange under tagHeader.
        uiHeader.setUiAction(UiBean.Ui1Action.CLICK);

        addHeader(uiHeader);
        addContent(new UiBean("ui tag none", UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_business_des),
                Gravity.CENTER)));

        //Bank Information
        addContent(new UiBean("ui tag none", new UiObSubHeaderBean(context.getString(R.string.ob_lbl_bank_information))));
        // The bank row is a read-only text layout, not an input. Tapping it opens the search
        // screen, and its starting text comes from getValuePart applied to the stored bank code.
        UiBean uiBankList = new UiBean<>(
                tagBankList,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_bank),
                        getValuePart(bankInfo.getBankCode()),
                        context.getString(R.string.ob_hint_bank),
                        R.drawable.ic_chevron_down_red
                )
        );
        // Makes a tap on the bank row reach onUiChange, which then opens the bank search.
        uiBankList.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiBankList);
        addContent(new UiBean(
                tagAccNumber,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_account_no),
                        bankInfo.getAccNumber(),
                        context.getString(R.string.ob_hint_account_no_prompt),
                        20
                )
        ));
        addContent(new UiBean(
                tagAccName,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_account_name),
                        bankInfo.getAccName(),
                        context.getString(R.string.ob_hint_account_name_prompt),
                        20
                )
        ));

        UiBean uiCancel = new UiBean<>(
                tagCancel,
                UiObButtonBean.newInstanceType0(
                        context.getString(R.string.btn_cancel)
                )
        );
        uiCancel.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean uiContinue = new UiBean<>(
                tagContinue,
                UiObButtonBean.newInstanceType1(
                        context.getString(R.string.btn_continue)
                )
        );
        addFooter(uiCancel, uiContinue);

        // Runs the click handler once with no views, so the Continue button gets its first enabled
        // state from the restored values.
        onUiClick(null, null, context, uiContinue, null);
    }

    @Override
    public void onUiClick(ViewGroup[] parentViews, View currentView, Context context, UiBean uiBean, DialogResultListener dialogResultListener) {
        super.onUiClick(parentViews, currentView, context, uiBean, dialogResultListener);

        // Runs after every click handled here, so Continue turns on only when all three fields are
        // filled.
        setBeanEnabled(parentViews, findBean(tagContinue), isContinueEnabled());
    }

    @Override
    protected void saveData(Context context) {
        // Writes the working bean and the current input values back into the shared cache object,
        // then saves it so later screens and an upload can read them.
        CacheUserInputRequestBean s = UserInputCache.getUserInputCache(context);
        BankInformationRB rB = s.getBankInformation();

        rB.setBankName(bankInfo.getBank());
        rB.setAccountNumber(findBean(tagAccNumber).getUiObInputLayoutBean().getResultInputValue());
        rB.setAccountName(findBean(tagAccName).getUiObInputLayoutBean().getResultInputValue());
        rB.setBankCode(bankInfo.getBankCode());
        rB.setBankBranch(bankInfo.getBankBranch());

        UserInputCache.saveUserInputCache(context, s);
    }

    @Override
    public void onUiChange(ViewGroup[] parentViews, View currentView, Context context, UiBean uiBean, DialogResultListener dialogResultListener) {
        // Sends each clickable bean to its action by its tag. Beans with any other tag do nothing.
        switch (uiBean.getTag()) {
            case tagHeader:
                if (uiBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Going back wipes the cached bank details before the activity closes, so the
                    // screen opens empty the next time.
                    clearBankInformation(context);
                    ((BaseActivity) context).finish();
                }
                break;
            case tagBankList:
                // Request code 105 must match the case in onActivityResult that applies the chosen
                // bank.
                openSearch(context, context.getString(R.string.ob_lbl_bank), bankListResult.getListBank().getMapPojo(), 105);
                break;
            case tagCancel:
                // Input is saved before the quit dialog is handed to the listener, so cancelling
                // keeps what the user typed. This case needs a non-null listener.
                saveData(context);
                dialogResultListener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case tagContinue:
                // If the name fails validation, an alert is shown and no branch lookup is made.
                if (validateAccountName(context)) {
                    LoadingDialog.show(context);
                    SetupWS setupWS = new SetupWS();
                    // Looks up the branch for the chosen bank code while the loading dialog is
                    // shown. The result handler closes the dialog, stores the branch code and
                    // saves before opening the terms.
                    setupWS.accountOnBoardingRetrieveBankBranch(bankInfo.getBankCode(), new SimpleSoapResult(context) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                            // Casts the result to the branch type, which assumes this call always
                            // returns SRetrieveBankBranch.
                            handleBranch((SRetrieveBankBranch) soapShareBaseBean);
                        }

                        public void handleBranch(SRetrieveBankBranch sRetrieveBankBranch) {
                            LoadingDialog.dismiss();
                            bankInfo.setBankBranch(sRetrieveBankBranch.getBranchCode());
                            saveData(context);
                            openTnC(context);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(ViewGroup[] parentViews, Context context, int requestCode, int resultCode, Intent data) {
        // Acts only on a successful return that carries a search bean. A cancelled search leaves
        // the current selection as it was.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("key search bean")) {
            final SearchBean searchBean = ((SearchBean) data.getSerializableExtra("key search bean"));

            switch (requestCode) {
                case 105:
                    // The chosen entry's value is shown and kept as the bank name, and its key
                    // becomes the bank code. For example, an entry with key "X" and value "Y"
                    // shows "Y" and stores code "X".
                    findBean(tagBankList).getUiObTextLayoutBean().setText(searchBean.getMapPojo().getValue());
                    bankInfo.setBankCode(searchBean.getMapPojo().getKey());
                    bankInfo.setBank(searchBean.getMapPojo().getValue());

                    // Rebuilds the bank row view so the new text appears, then runs the click
                    // handler to refresh the Continue state.
                    uiListener.buildViews(parentViews, findBean(tagBankList));
                    onUiClick(parentViews, null, context, findBean(tagBankList), null);
                    break;

            }
        }
    }

    @Override
    public void dismissDialog(ViewGroup[] parentViews, Context context, FrameLayout dialogContainer, UiDialogBaseBean uiDialogBaseBean, String tagDialog) {
        // Hides the dialog, then hands the dialog bean and tag to the upload helper, which decides
        // whether the cached input needs uploading.
        dialogContainer.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, uiDialogBaseBean, tagDialog);
    }

    private boolean isContinueEnabled() {
        // TextUtils.isEmpty counts null as empty, so an unset field also keeps Continue off. For
        // example, a bank chosen and number "123" with a blank name gives false.
        return !TextUtils.isEmpty(findBean(tagBankList).getUiObTextLayoutBean().getText())
                && !TextUtils.isEmpty(findBean(tagAccNumber).getUiObInputLayoutBean().getResultInputValue())
                && !TextUtils.isEmpty(findBean(tagAccName).getUiObInputLayoutBean().getResultInputValue());
    }

    private boolean validateAccountName(Context context) {
        // Only the account name is checked against the validator's first rule. The account number
        // gets no pattern check here.
        if (!InputPatternValidator.isMatchingFirstRule(findBean(tagAccName).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_your_acc_name));
            return false;
        }

        return true;
    }

    private void clearBankInformation(Context context) {
        CacheUserInputRequestBean s = UserInputCache.getUserInputCache(context);
        BankInformationRB rB = s.getBankInformation();

        // Fields are set to empty strings rather than the object being removed, so later reads of
        // the bank information still find an object.
        rB.setBankName("");
        rB.setAccountNumber("");
        rB.setAccountName("");
        rB.setBankCode("");
        rB.setBankBranch("");

        UserInputCache.saveUserInputCache(context, s);
    }

    @Override
    public String getPageName() {
        // Fixed page identifier, returned as is.
        return "KTABI";
    }

}
