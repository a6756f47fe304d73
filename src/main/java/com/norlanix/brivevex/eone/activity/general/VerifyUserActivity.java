/*
 * Collects a user ID, then runs VerificationFlow and stores the verified user's details in the
 * onboarding cache. Typing toggles the Continue button. A tap saves the typed ID to cacheBean and
 * the cache store, then builds a flow whose onUserVerified calls saveAccountInfo. saveAccountInfo
 * records cif, user id and phone number, then calls checkOnBoardingCompletion. onActivityResult
 * serves both the registration launcher and the flow. A contact dialog action triggers an
 * account-creation call followed by logout.
 */
package com.norlanix.brivevex.eone.activity.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.funding.BaseFundingActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.activity.registration.landing.RegLandingLauncher;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.share.SCreateAccountDL;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOEditText;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

public class VerifyUserActivity extends BaseFundingActivity implements ShareDialogFragment.ShareDialogCallback {


    private GreatEOEditText userIdInput;

    /**
     * Created on each Continue tap and kept so onActivityResult can forward pass-code results to
     * it. It stays null until the first tap.
     */
    private VerificationFlow verificationFlow;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_verify_user_id;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_verifyWithUserId));

        // The top-bar back button refreshes the session and finishes, while the Cancel button
        // below logs out, so the two exits differ.
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });

        userIdInput = (GreatEOEditText) findViewById(R.id.getUser);
        userIdInput.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateContinueButton();
            }
        });

        // Typed letters become upper case and input stops at 12 characters. setFilters replaces
        // any filters the view already had.
        userIdInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});

        findViewById(R.id.gbvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToLogout();
            }
        });

        ((GreatEOTextView)findViewById(R.id.gtvDeditCard)).setText(buildRegisterHint());
        findViewById(R.id.gtvDeditCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegLandingLauncher.launch(VerifyUserActivity.this, ISubject.getInstance().getLanguage());
            }
        });
        // Called once here so the button starts disabled when the field begins empty.
        updateContinueButton();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes through both handlers, the launcher's parse first and then the flow,
        // so a result meant for one is also seen by the other.
        RegLandingLauncher.RegStatus regStatus = RegLandingLauncher.parseResult(requestCode, resultCode, data);

        switch (regStatus) {
            case LOGIN:
                checkOnBoardingCompletion((Context) this);
                break;
            case LOGOUT:
                navigateToLogout();
                break;
            default:
                break;
        }

        if (verificationFlow != null) {
            verificationFlow.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActionSelected(UIDialogBeanBase uiDialogBeanBase) {
        // Only the dialog tagged "key dialog contact" triggers anything, and the tag must be
        // non-null. The response is cast to SCreateAccountDL but its content is not read: once the
        // call returns, loading is hidden and the user is logged out.
        if (uiDialogBeanBase.getTag().equalsIgnoreCase("key dialog contact")) {
            Loading.showLoading(this);
            new SetupWS().accountOnBoardingCreateAccountDL(cacheBean, new SimpleSoapResult(this) {
                @Override
                public void taskEndResult(SoapShareBaseBean bean) {
                    onAccountCreated((SCreateAccountDL) bean);
                }

                public void onAccountCreated(SCreateAccountDL bean) {
                    Loading.cancelLoading();
                    navigateToLogout();
                }
            });
        }
    }

    /**
     * Builds the eo_lbl_dontHaveUser text followed by the register label. The whole second part is
     * coloured red, and the first part keeps the view's own colour.
     */
    private SpannableStringBuilder buildRegisterHint() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(new SpannableString(getString(R.string.eo_lbl_dontHaveUser)));

        SpannableString registerText = new SpannableString(getString(R.string.eo_lbl_registerNow));
        final int txtColor = Color.RED;

        registerText.setSpan(new ForegroundColorSpan(txtColor), 0, registerText.length(), 0);
        text.append(registerText);

        return text;
    }

    /**
     * Runs on every edit. With text present it enables the button and attaches a fresh listener.
     * With an empty field it disables the button and removes the listener, so taps do nothing.
     */
    private void updateContinueButton() {
        GreatEOButtonView gbvContinue = (GreatEOButtonView) findViewById(R.id.gbvContinue);

        if (isUserIdEntered()) {
            gbvContinue.setDisabledState(false);
            gbvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps for which isRapidClick reports true are ignored.
                    if (!isRapidClick()) {
                        // The typed ID is saved to the cache before verification starts, so it
                        // stays stored even if the flow is cancelled.
                        cacheBean.setUserId(userIdInput.getText().toString());
                        CacheStore.UserInputCache.saveUserInput(VerifyUserActivity.this, cacheBean);

                        // Building the flow is what starts verification, and its pass-code result
                        // comes back through onActivityResult.
                        verificationFlow = new VerificationFlow(VerifyUserActivity.this, cacheBean.getUserId()) {
                            @Override
                            public void onUserVerified(Activity activity, String userId, String cif, String phoneNumber) {
                                saveAccountInfo(activity, userId, cif, phoneNumber);
                            }
                        };
                    }
                }
            });
        } else {
            gbvContinue.setDisabledState(true);
            gbvContinue.setOnClickListener(null);
        }
    }

    private boolean isUserIdEntered() {
        return !TextUtils.isEmpty(userIdInput.getText());
    }

    /**
     * Reads the cached input back and overwrites cif and userId with the values from the flow.
     * Those values come from the signed-in user, not the typed field. It then stores the input and
     * checks onboarding. getGeneralInfo must return non-null.
     */
    public void saveAccountInfo(Activity activity, String userId, String cif, String phoneNumber) {
        CacheUserInputRequestBean userInputRequestBean = CacheStore.UserInputCache.getUserInput(activity);

        userInputRequestBean.setCif(cif);
        userInputRequestBean.setUserId(userId);
        userInputRequestBean.getGeneralInfo().setPhoneNumber(phoneNumber);

        CacheStore.UserInputCache.saveUserInput(activity, userInputRequestBean);
        checkOnBoardingCompletion(activity);
    }

    @Override
    public String getModuleType() {
        // Reports the "VU" page tag as this screen's module type.
        return getPageTag();
    }

    public void onCancelClicked() {
        refreshSessionAndFinish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // This override and each lifecycle override below call the Callback hook before the
        // superclass.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

    public String getPageTag() {
        return "VU";
    }
}
