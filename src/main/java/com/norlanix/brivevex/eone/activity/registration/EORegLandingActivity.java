/*
 * Entry screen for registration, which chains two service calls behind a loading indicator. It
 * first retrieves security info and stores its module-type flag in the ISubject singleton. If the
 * REG module is not allowed it opens RegUnderDevelopmentActivity, and otherwise it starts a
 * registration session and then opens RegisterActivity. A later intent delivered to this activity
 * either hands control to RegLandingNavigator or reopens registration.
 */
package com.norlanix.brivevex.eone.activity.registration;

import android.content.Intent;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseActivity;
import com.norlanix.brivevex.eone.activity.funding.BaseFundingActivity;
import com.norlanix.brivevex.eone.activity.registration.landing.RegLandingLauncher.RegLandingNavigator;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.share.SRefreshSession;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveSecure;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;

public class EORegLandingActivity extends BaseFundingActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_registration;
    }

    @Override
    public void initViews() {
        Loading.showLoading(this);
        new SetupWS().retrieveSecInfo(new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                onSecureInfoRetrieved((SRetrieveSecure) result);
            }

            public void onSecureInfoRetrieved(SRetrieveSecure result) {
                // The flag is stored in the shared instance before the REG check that follows.
                ISubject.getInstance().setModuleTypeFlag(result.getModuleTypeFlag());

                if (!isModuleAllowed(BaseActivity.ModuleType.REG)) {
                    // The loading indicator is cancelled only after the next screen has been
                    // started, in both branches.
                    startActivity(new Intent(EORegLandingActivity.this, RegUnderDevelopmentActivity.class));
                    Loading.cancelLoading();
                } else {
                    // The session call is nested, so it runs only after the security info arrives
                    // and only when REG is allowed, with loading shown throughout.
                    new SetupWS().registrationStartSession(new SimpleSoapResult(EORegLandingActivity.this) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean result) {
                            onSessionStarted((SRefreshSession) result);
                        }

                        public void onSessionStarted(SRefreshSession result) {
                            startActivity(new Intent(EORegLandingActivity.this, RegisterActivity.class));
                            Loading.cancelLoading();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the navigator handles the intent and returns true, nothing else runs; otherwise
        // openRegistration is called.
        if(RegLandingNavigator.returnStatusAndFinish(intent, this)) return;
        openRegistration();
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
