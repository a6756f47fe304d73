/*
 * Collects the applicant's name, email, phone number and referral code during funding onboarding,
 * submits the phone number to the onboarding service and then opens code verification.
 * inflateContent copies the cached general info into a YourInfoBean, initViews fills the four
 * inputs from it, and each text watcher writes its field back into the bean and recomputes the
 * Continue button. The bean is the shared working state: onFundingFinished copies it back into
 * cacheBean and saves it, while onFundingReset blanks the cached fields. Continue validates the
 * fields first and calls the web service only if they pass; the success callback stores the
 * returned reference number before starting the next screen.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.request.YourInfoBean;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SAccInfoInput;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.net.background.UpdateUserInputData;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.eone.util.Validate;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

public class YourInfoActivity extends BaseFundingActivity implements ShareDialogFragment.ShareDialogCallback {

    /**
     * Working copy of the form, built by inflateContent; initViews reads it to prefill the inputs,
     * so it must already exist when the views are set up.
     */
    private YourInfoBean infoBean;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_your_info;
    }

    @Override
    protected void setupData() {
        inflateContent();
    }

    @Override
    public void inflateContent() {
        // Cached general info is only read here, so edits stay in infoBean until onFundingFinished
        // writes them back.
        GeneralInfoRB generalInfo = cacheBean.getGeneralInfo();
        infoBean = new YourInfoBean();
        infoBean.setPhoneNo(generalInfo.getPhoneNumber());
        infoBean.setEmail(generalInfo.getEmail());
        infoBean.setName(generalInfo.getFullName());
        infoBean.setReferralCode(generalInfo.getReferralCode());
    }

    @Override
    public void onFundingFinished() {
        // Copies every bean field back onto the cached general info, also sets the display name
        // from the entered name, then saves the whole cache; runs after a successful submit and
        // from the "quit and cache" dialog action.
        GeneralInfoRB generalInfo = cacheBean.getGeneralInfo();
        generalInfo.setPhoneNumber(infoBean.getPhoneNo());
        generalInfo.setEmail(infoBean.getEmail());
        generalInfo.setFullName(infoBean.getName());
        generalInfo.setReferralCode(infoBean.getReferralCode());
        cacheBean.setDisplayName(infoBean.getName());
        CacheStore.UserInputCache.save(this, cacheBean);
    }

    @Override
    public void onFundingReset() {
        // Blanks the four cached fields to empty strings, not null, and saves; infoBean itself
        // keeps the typed values.
        GeneralInfoRB generalInfo = cacheBean.getGeneralInfo();
        generalInfo.setPhoneNumber("");
        generalInfo.setEmail("");
        generalInfo.setFullName("");
        generalInfo.setReferralCode("");
        CacheStore.UserInputCache.save(this, cacheBean);
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_yourInformation));
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset runs before the session refresh, so the cache is already blank when
                // the screen closes.
                onFundingReset();
                refreshSessionAndFinish();
            }
        });
        final GreatEOInputLayout mGilName = findViewById(R.id.gilName);
        // Each input gets a type and maximum length: name and email 100, phone 13, referral code
        // 12.
        mGilName.setInputTypeWithLength(GreatEOInputLayout.InputType.NORMAL, 100);
        mGilName.setInputText(infoBean.getName());
        // Every edit is written straight into infoBean and the button is re-evaluated, so the bean
        // always matches what is on screen.
        mGilName.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                infoBean.setName(editable.toString());
                updateContinueButton();
            }
        });

        final GreatEOInputLayout mGilEmail = findViewById(R.id.gilEmail);
        mGilEmail.setInputTypeWithLength(GreatEOInputLayout.InputType.EMAIL, 100);
        mGilEmail.setInputText(infoBean.getEmail());
        mGilEmail.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                infoBean.setEmail(editable.toString());
                updateContinueButton();
            }
        });

        final GreatEOInputLayout mGilNumber = findViewById(R.id.gilNumber);
        mGilNumber.setInputTypeWithLength(GreatEOInputLayout.InputType.NUMBER, 13);
        // The phone sub-header message is drawn in red.
        mGilNumber.getGtvSubHeader().setTextColor(ContextCompat.getColor(this, R.color.textRed));
        mGilNumber.setInputText(infoBean.getPhoneNo());
        mGilNumber.setSubHeader(getString(R.string.eo_lbl_phoneMsg));
        mGilNumber.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                infoBean.setPhoneNo(editable.toString());
                updateContinueButton();
            }
        });

        final GreatEOInputLayout referralCode = findViewById(R.id.gilReferralCode);
        referralCode.setInputTypeWithLength(GreatEOInputLayout.InputType.NORMAL, 12);
        referralCode.setInputText(infoBean.getReferralCode());
        referralCode.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                infoBean.setReferralCode(editable.toString());
                updateContinueButton();
            }
        });

        findViewById(R.id.gbvCancel).setOnClickListener(clickListener);
        // Sets the button from the prefilled values; for example, a cache that already holds a
        // name, email and phone enables Continue at once.
        updateContinueButton();
    }

    @Override
    public void onActionSelected(UIDialogBeanBase bean) {
        // Tags that match no case do nothing; a null tag would throw, because switching on a
        // String dereferences it.
        String tag = bean.getTag();
        switch (tag) {
            case "key dialog invalid phone":
                clearDialogs();
                break;
            case "key dialog quit and cache":
                // Saves this screen's entries into the cache first, so the upload that follows
                // includes them.
                onFundingFinished();
                UpdateUserInputData.uploadCacheUserInputIfNeeded(this, bean);
                clearDialogs();
                break;
            case "key dialog too many time":
                navigateToLogout();
                break;
        }
    }

    private boolean isFormComplete() {
        // The referral code is not required to enable Continue; only email, name and phone must be
        // non-empty, and whitespace-only text counts as filled because TextUtils.isEmpty checks
        // only null or zero length.
        return !TextUtils.isEmpty(infoBean.getEmail()) && !TextUtils.isEmpty(infoBean.getName()) && !TextUtils.isEmpty(infoBean.getPhoneNo());
    }

    //region ================== Button ==================
    private boolean openExitBusinessInfo(Context context) {
        // Checks run in the order name, email, phone, referral code and stop at the first failure,
        // so only one error dialog appears; a bad name plus a bad email reports just the name. The
        // referral code is checked even when it is blank.
        if (!Validate.isValidAlphabet(infoBean.getName())) {
            SHAlert.showErrorDialog(context, context.getString(R.string.eo_err_enterValidName));
            return false;
        } else if (!Validate.isValidEmail(context, infoBean.getEmail(), false)) {
            SHAlert.showErrorDialog(context, context.getString(R.string.eo_err_enterValidEmailAdd));
            return false;
        } else if (!Validate.isValidPhoneNum(context, infoBean.getPhoneNo())) {
            SHAlert.showErrorDialog(context, context.getString(R.string.eo_err_enterValidPhoneNumber));
            return false;
        } else if (!Validate.isValidAlphaNumeric(infoBean.getReferralCode())) {
            SHAlert.showErrorDialog(context, context.getString(R.string.eo_err_enterReferralCode));
            return false;
        }
        return true;
    }

    private void updateContinueButton() {
        // The listener is replaced on every call; clearing it when the form is incomplete makes
        // taps on the disabled button do nothing, whatever setDisabledState does.
        final GreatEOButtonView continueButton = findViewById(R.id.gbvContinue);
        if (isFormComplete()) {
            continueButton.setDisabledState(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // True only when every field passed validation.
                    final boolean lostFocus = openExitBusinessInfo(YourInfoActivity.this);
                    if (lostFocus){
                        submitOnBoarding();
                    }
                }
            });
        } else {
            continueButton.setDisabledState(true);
            continueButton.setOnClickListener(null);
        }
    }
    //endregion

    private void submitOnBoarding(){
        // The loading indicator stays up until a callback cancels it.
        Loading.showLoading(YourInfoActivity.this);
        // Only the phone number is sent, read from the input view rather than from infoBean; the
        // name, email and referral code stay in the local cache.
        new SetupWS().accountOnBoardingInfoInput(((GreatEOInputLayout) findViewById(R.id.gilNumber)).getInputText(), new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean bean) {
                SAccInfoInput result = (SAccInfoInput) bean;

                // The entries are saved first, then the cache is saved a second time once the
                // returned reference number has been added.
                onFundingFinished();
                Loading.cancelLoading();
                cacheBean.getGeneralInfo().setReferenceNumber(result.getAccountOnBoarding().getReferenceNumber());
                CacheStore.UserInputCache.save(YourInfoActivity.this, cacheBean);
                Intent intent = new Intent(YourInfoActivity.this, VerificationCodeActivity.class);
                startActivity(intent);
            }

            // Field of the anonymous result object; it starts false and becomes true once
            // taskEndServerError has shown its own dialog, and isSkipError returns it.
            boolean skipError = false;

            @Override
            public boolean isSkipError() {
                return skipError;
            }

            @Override
            public void taskEndServerError(SoapShareBaseBean bean, boolean showRetryDialog) {
                SAccInfoInput result = (SAccInfoInput) bean;

                // Two status codes get their own dialogs, invalid phone and too many attempts, the
                // latter using the server's error title and content; any other code leaves
                // skipError false and does not touch the loading indicator here.
                if (result.getObHeader().getStatusCode().equals("omni.003")) {
                    showDialog(DialogFactory.invalidPhoneDialog(YourInfoActivity.this));
                    Loading.cancelLoading();
                    skipError = true;
                } else if (result.getObHeader().getStatusCode().equals("omni.00031")){
                    Loading.cancelLoading();
                    showDialog(DialogFactory.tooManyTimeDialog(YourInfoActivity.this,result.getErrorTitle(),result.getErrorContent()));
                    skipError = true;
                }
            }
        });
    }

    @Override
    public String getModuleType() {
        // Module identifier reported to the base funding activity.
        return "YI";
    }
}
