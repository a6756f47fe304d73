/*
 * Collects a six-digit verification code, checks it with the server, then asks for the user's
 * nationality and routes them according to the answer. initViews wires the input so that each edit
 * re-runs updateContinueButton, which arms or disarms the Continue button. A valid code opens the
 * nationality dialog. Every dialog's answer comes back through onActionSelected, keyed by the
 * dialog's tag. An eligible nationality leads to retrieveDocList, which saves the document list
 * and the edited cacheRequest before opening the upload screen. The cached product list and user
 * input must be loaded by setupData before initViews reads generalInfo.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.funding.NationalityInfo;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.eone.bean.result.share.SCreateAccountDL;
import com.norlanix.brivevex.eone.bean.result.share.SExitCustomer;
import com.norlanix.brivevex.eone.bean.result.share.SResendPassCode;
import com.norlanix.brivevex.eone.bean.result.share.SVeriPassCode;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.bean.uibean.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.eone.bean.uibean.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOEditText;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.net.background.UpdateUserInputData;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

import java.util.ArrayList;

public class VerificationCodeActivity extends BaseTopbarActivity implements ShareDialogFragment.ShareDialogCallback {

    /**
     * Tag given to the nationality dialog; onActionSelected matches it through the literal "key
     * dialog nationally" case, so the two strings must stay identical.
     */
    private final String nationalityDialogKey = "key dialog nationally";
    private CacheUserInputRequestBean cacheRequest;
    private GeneralInfoRB generalInfo;

    GreatEOEditText codeInput;
    GreatEOTextView errorMessageView;
    GreatEOTextView resendCodeView;

    /**
     * Last resend count reported by the server rather than counted locally; it feeds the "n/2"
     * label and disables resending once it goes above 2.
     */
    private int resendCount;
    /**
     * Number of invalid-code responses seen by this activity instance; the Continue click stops
     * sending codes to the server once this passes 1.
     */
    private int attemptCount = 0;
    private SProductList productList;
    /**
     * Nationality choices offered in the dialog, taken only from the first product in the cached
     * list.
     */
    private ArrayList<NationalityInfo> nationalityInfos;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_verify_code;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        productList = CacheStore.ProductCache.getProductList(this);
        // Assumes the cached list holds at least one product; on an empty list get(0) throws
        // IndexOutOfBoundsException.
        nationalityInfos = productList.getLsProductInfo().get(0).getLsNationalityInfo();
        cacheRequest = CacheStore.UserInputCache.get(this);
        // generalInfo and cacheRequest.getGeneralInfo() are the same object, so the nationality
        // set later in onActionSelected is visible through both.
        generalInfo = cacheRequest.getGeneralInfo();
    }

    @Override
    public void initViews() {
        showBackButton();
        setTitle2(getString(R.string.eo_lbl_verificationCodeCaps));

        // A null or empty phone becomes "" so that mobileNumb.length() below cannot throw; for a
        // 10-character number the mask is called with 2 and 6.
        String mobileNumb = TextUtils.isEmpty(generalInfo.getPhoneNumber()) ? "" : generalInfo.getPhoneNumber();
        GreatEOTextView gtvSubHeader = (GreatEOTextView) findViewById(R.id.gtvSubHeader);
        gtvSubHeader.setText(getString(R.string.eo_lbl_verificationCodeSubHeader,
                SHFormatter.Mask.phoneNumber(mobileNumb, 2, mobileNumb.length() - 4))
        );

        codeInput = (GreatEOEditText) findViewById(R.id.gtvVerificationCode);
        codeInput.isNumeric();
        codeInput.setMaxLength(6);
        // Re-evaluating on every edit keeps the Continue button's enabled state and click listener
        // in step with whether any text is present.
        codeInput.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        });

        resendCodeView = (GreatEOTextView) findViewById(R.id.gtvResendCode);
        resendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendPassCode();
            }
        });

        findViewById(R.id.gbvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's answer returns through onActionSelected under the "key dialog quit
                // and cache" tag.
                showDialog(DialogFactory.quitAndCacheDialog(VerificationCodeActivity.this));
            }
        });
        errorMessageView = findViewById(R.id.gtvErrorMessage);
        // Runs once with the still-empty input so the button starts out disabled with no listener.
        updateContinueButton();
    }

    /**
     * Routes each dialog answer by the dialog's tag; tags with no matching case are ignored.
     */
    @Override
    public void onActionSelected(UIDialogBeanBase beanBase) {
        switch (beanBase.getTag()) {
            case "key dialog quit and cache": {
                // Passes the whole dialog bean on, letting the upload step see which action was
                // chosen, then closes any open dialogs.
                UpdateUserInputData.uploadCacheUserInputIfNeeded(this, beanBase);
                clearDialogs();
                break;
            }
            case "key dialog branch": {
                // Only the OK action creates the account with the cached inputs and then logs out;
                // every other action just leaves the dialog handled.
                if (beanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    Loading.showLoading(this);
                    new SetupWS().accountOnBoardingCreateAccountDL(
                            cacheRequest,
                            new SimpleSoapResult(this) {
                                public void taskEndResult(SoapShareBaseBean baseBean) {
                                    onCreateAccountDl((SCreateAccountDL) baseBean);
                                }

                                public void onCreateAccountDl(SCreateAccountDL bean) {
                                    Loading.cancelLoading();
                                    navigateToLogout();
                                }
                            }
                    );
                }
                break;
            }
            case "key dialog nationally": {
                if (beanBase.getActionId().equalsIgnoreCase("_exit")) {
                    finish();
                }
                // Action IDs in the nationality dialog are nationality codes (see
                // showNationalityDialog), so a matching code records that nationality in the
                // cached general info and branches on its eligibility.
                for (int i = 0; i < nationalityInfos.size(); i++) {
                    if (beanBase.getActionId().equalsIgnoreCase(nationalityInfos.get(i).getNationalityCode())) {
                        cacheRequest.getGeneralInfo().setNationality(nationalityInfos.get(i).getNationalityCode());
                        if (nationalityInfos.get(i).isEligible()){
                            // retrieve document list, save cache info & navigate to upload
                            retrieveDocList();
                        } else {
                            // For an ineligible nationality, the dialog title and text come from
                            // the product list rather than from string resources.
                            NormalUiDialogBean uiDialogBean = DialogFactory.branchVisitDialog(this, productList.getMsgTitle(),
                                    productList.getMsgContent(), false);
                            showDialog(uiDialogBean);
                        }
                    }
                }
                break;
            }
            case "key dialog too many": {
                if (beanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    // OK on this dialog logs the user out instead of letting them try again.
                    navigateToLogout();
                }
                break;
            }
        }
    }

    private void showNationalityDialog(){
        // The dialog gets its tag from nationalityDialogKey, with empty strings passed for the two
        // remaining text arguments.
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceWithoutResId(nationalityDialogKey,
                getString(R.string.eo_dialog_nationallyQuestion), "", "");
        uiDialogBean.setCrossAction(true);
        for (int i = 0; i < nationalityInfos.size(); i++) {
            // Each button shows the nationality name and carries its code as the action ID;
            // onActionSelected compares that ID against every code.
            uiDialogBean.addButtonSingleRow(
                    new ButtonStyleDialog(nationalityInfos.get(i).getNationality(), nationalityInfos.get(i).getNationalityCode()
                            , GreatEOButtonView.ButtonType.TYPE_0));
        }
        showDialog(uiDialogBean);
    }

    private void resendPassCode() {
        Loading.showLoading(this);
        // The server's reply carries the updated resend count, which updateResendCount applies to
        // the label and the lock-out.
        new SetupWS().accountOnBoardingResendPasscode(
                new SimpleSoapResult(this) {
                    public void taskEndResult(SoapShareBaseBean baseBean) {
                        onResendResult((SResendPassCode) baseBean);
                    }

                    public void onResendResult(SResendPassCode bean) {
                        Loading.cancelLoading();
                        updateResendCount(bean);
                    }
                }
        );
    }

    /**
     * Sends the current input text. A success opens the nationality dialog; a server error goes to
     * onValidateError, where only two status codes get their own handling.
     */
    private void validatePassCode() {
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingValidatePasscode(
                codeInput.getText().toString(),
                new SimpleSoapResult(this) {
                    // Per-request flag returned through isSkipError; it starts false and is
                    // changed only in onValidateError.
                    boolean skipError = false;

                    public void taskEndResult(SoapShareBaseBean baseBean) {
                        onValidateResult((SVeriPassCode) baseBean);
                    }

                    public void taskEndServerError(SoapShareBaseBean baseBean, boolean b) {
                        onValidateError((SVeriPassCode) baseBean, b);
                    }

                    public void onValidateResult(SVeriPassCode bean) {
                        Loading.cancelLoading();
                        showNationalityDialog();
                    }

                    @Override
                    public boolean isSkipError() {
                        return skipError;
                    }

                    public void onValidateError(SVeriPassCode bean, boolean b) {
                        Loading.cancelLoading();
                        skipError = true;
                        // Maps the server status to a local case: "omni.00025" to 0, "omni.00031"
                        // to 1, and anything else stays -1 and falls to default.
                        int errorCode = -1;
                        switch (bean.getObHeader().getStatusCode()) {
                            case "omni.00025": {
                                errorCode = 0;
                                break;
                            }
                            case "omni.00031": {
                                errorCode = 1;
                                break;
                            }
                        }
                        switch (errorCode) {
                            // Invalid-code case: shows the inline error and counts the attempt.
                            // After two such responses attemptCount is 2, and the next Continue
                            // click shows the too-many dialog.
                            case 0: {
                                Loading.cancelLoading();
                                findViewById(R.id.llErrorMessage).setVisibility(View.VISIBLE);
                                errorMessageView.setText(getString(R.string.eo_err_invalidCode));
                                attemptCount++;
                                break;
                            }
                            case 1: {
                                // show dialog
                                showDialog(DialogFactory.tooManyDialog(VerificationCodeActivity.this,
                                        getString(R.string.eo_dialog_comeAttemptTitle),
                                        getString(R.string.eo_dialog_comeToBranch)));
                                break;
                            }
                            default: {
                                // Statuses without a case set skipError back to false, so
                                // isSkipError reports false for them.
                                skipError = false;
                            }
                        }
                    }
                }
        );
    }

    /**
     * Reads the count string from either bean type; any other type leaves resendCount unchanged.
     * Integer.parseInt throws NumberFormatException on a non-numeric count.
     */
    private void updateResendCount(SoapShareBaseBean bean) {
        if (bean instanceof SExitCustomer) {
            resendCount = Integer.parseInt(((SExitCustomer) bean).getResendTagCount());
        } else if (bean instanceof SResendPassCode) {
            resendCount = Integer.parseInt(((SResendPassCode) bean).getResendTagCount());
        }

        // The label is rebuilt on every reply. A count of 2 shows "2/2" and keeps the link. A
        // count of 3 shows "3/2" and then hides it.
        resendCodeView.setText(getString(R.string.eo_lbl_resendVerificationCode) + " " + resendCount + "/2");
        if (resendCount > 2) {
            // can't resend
            findViewById(R.id.llErrorMessage).setVisibility(View.VISIBLE);
            errorMessageView.setText(getString(R.string.eo_lbl_youCantResendPassCode));

            // Hiding the view and removing its listener together means no further resend call can
            // be started from this screen.
            resendCodeView.setVisibility(View.GONE);
            resendCodeView.setOnClickListener(null);
        }
    }

    /**
     * Looks the button up on each call. A non-empty input gets a fresh listener; an empty one
     * clears the listener and disables the button, so a disabled look always comes with no click
     * handling.
     */
    private void updateContinueButton() {
        GreatEOButtonView gbvContinue = (GreatEOButtonView) findViewById(R.id.gbvContinue);
        if (isCodeEntered()) {
            // enable Continue button
            gbvContinue.setDisabledState(false);
            gbvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // attemptCount is read at click time, not when the listener is created, so a
                    // failed attempt counted after the last edit still applies.
                    if (attemptCount > 1) {
                        // show alert dialog
                        showDialog(DialogFactory.tooManyDialog(VerificationCodeActivity.this,
                                getString(R.string.eo_dialog_comeAttemptTitle),
                                getString(R.string.eo_dialog_comeToBranch)));
                    } else if (isCodeLengthValid()) {
                        hideSoftInput(v);
                        validatePassCode();
                    }
                }
            });
        } else {
            gbvContinue.setOnClickListener(null);
            gbvContinue.setDisabledState(true);
        }
    }

    private boolean isCodeEntered() {
        return !TextUtils.isEmpty(codeInput.getText().toString());
    }

    /**
     * Together with setMaxLength(6), only a code of exactly six characters passes; a shorter one
     * shows an error dialog and returns false.
     */
    private boolean isCodeLengthValid() {
        if (codeInput.getText().toString().length() < 6) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_dialog_verificationCode));
            return false;
        }
        return true;
    }

    private void retrieveDocList() {
        Loading.showLoading(this);
        // Passes the cached product key, null for the second argument and whether business info
        // exists; the reply carries the list of documents to upload.
        new SetupWS().accountOnBoardingRetrieveDocList(
                cacheRequest.getProductKey(),
                null,
                cacheRequest.hasBusinessInfo(),
                new SimpleSoapResult(this) {
                    public void taskEndResult(SoapShareBaseBean baseBean) {
                        onDocListRetrieved((SRetrieveDocList) baseBean);
                    }

                    public void onDocListRetrieved(SRetrieveDocList bean) {
                        // Both caches are saved before the upload screen starts, so it can read
                        // the document list and the chosen nationality.
                        CacheStore.ProductCache.saveDocList(VerificationCodeActivity.this, bean);
                        CacheStore.UserInputCache.save(VerificationCodeActivity.this, cacheRequest);
                        Loading.cancelLoading();
                        Intent openDocListPage = new Intent(VerificationCodeActivity.this, UploadDocumentActivity.class);
                        startActivity(openDocListPage);
                        // Finishing removes this screen from the back stack, so Back from the
                        // upload screen does not return to code entry.
                        finish();
                    }
                });
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
