package com.norlanix.brivevex.registration;

import android.content.Intent;
import android.text.TextUtils;

import com.norlanix.brivevex.registration.activity.RegUnderDevelopmentActivity;
import com.norlanix.brivevex.registration.activity.RegisterActivity;
import com.norlanix.brivevex.registration.activity.revamp.RegisterInputActivity;
import com.norlanix.brivevex.registration.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.registration.bean.result.login.SLoginSecurityInfo;
import com.norlanix.brivevex.registration.callback.CallRegistration;
import com.norlanix.brivevex.registration.net.SetupWS;
import com.norlanix.brivevex.registration.net.SimpleSoapResult;
import com.norlanix.brivevex.registration.util.AppSession;
import com.norlanix.brivevex.registration.util.LoadingDialog;

/**
 * The module's entry (CallRegistration.goModule). It starts a session in the caller's language,
 * checks that registration is open (the server's module flag lists the closed modules), starts a
 * registration session and opens the first screen, the revamped one when the caller asks for it.
 * Every way out comes back here as a new intent, and the status goes back to the caller.
 */
public class RegLandingActivity extends BaseActivity {
    /**
     * The module's code in the server's module flag.
     */
    private static final String MODULE_CODE = "REG";

    @Override
    protected int setContentView() {
        return R.layout.activity_reg_landing;
    }

    @Override
    protected void setupData() {
        AppSession.getInstance().init(this, getIntent().getStringExtra("language key"));
    }

    @Override
    protected void setupLayout() {
        if (savedInstanceState != null) {
            return;
        }
        LoadingDialog.showLoading(this);
        new SetupWS().retrieveSecInfo(new SimpleSoapResult<SLoginSecurityInfo>(this) {
            @Override
            public void taskEndResult(SLoginSecurityInfo result) {
                if (!isModuleAllowed(result.getModuleTypeFlag())) {
                    LoadingDialog.dismiss();
                    startActivity(new Intent(RegLandingActivity.this, RegUnderDevelopmentActivity.class));
                    return;
                }
                startRegistration();
            }
        });
    }

    private void startRegistration() {
        new SetupWS().registrationStartSession(new SimpleSoapResult<SRefreshSession>(this) {
            @Override
            public void taskEndResult(SRefreshSession result) {
                LoadingDialog.dismiss();
                boolean isRevamp = getIntent().getBooleanExtra(CallRegistration.KEY_IS_REVAMP, false);
                startActivity(new Intent(RegLandingActivity.this, isRevamp ? RegisterInputActivity.class : RegisterActivity.class));
            }
        });
    }

    static boolean isModuleAllowed(String moduleTypeFlag) {
        if (TextUtils.isEmpty(moduleTypeFlag)) {
            return true;
        }
        for (String code : moduleTypeFlag.split(",")) {
            if (MODULE_CODE.equalsIgnoreCase(code.trim())) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A status to hand back ends the module; anything else leaves the caller waiting.
        if (!CallRegistration.Dortaria.isGoToOneMobileWithStatus(intent, this)) {
            navigateToLogout();
        }
    }
}
