/*
 * Handles the login security info response. It closes the loading indicator, reads the comma
 * separated module type flag and picks one of three outcomes. Without the cash loan module and
 * with an empty stored device name, a dialog sends the user to a web browser. Without the module
 * but with a stored name, login runs and is followed by device lookup and the landing login call.
 * With the module, a help screen opens.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.ILoginSuccess;
import com.brivevex.onemobileapp.config.ONeMobileHelpFunctionURL;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.login.SLoginSecurityInfo;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

class LandingOneMobileActivity$33$1$11 extends SimpleSoapResult<SLoginSecurityInfo> {
    final LandingOneMobileActivity$33$1 outer;

    LandingOneMobileActivity$33$1$11(LandingOneMobileActivity$33$1 outer, Context context) {
        super(context);
        this.outer = outer;
    }

    @Override
    public void taskEndResult(SLoginSecurityInfo result) {
        // Closed first so the indicator goes away on every branch below.
        Loading.cancelLoading();

        String moduleTypeFlag = result.getModuleTypeFlag();
        // A flag of "A,B" gives two entries, and each is compared case-insensitively with the cash
        // loan module value.
        String[] arrayModuleTypeFlag = moduleTypeFlag.split(",");

        boolean moduleOnCashLoan = false;
        if (arrayModuleTypeFlag.length > 0) {
            // The loop does not stop on a match, so the flag is true if any entry matches.
            for (String type : arrayModuleTypeFlag) {
                if (BaseTopbarActivity.ModuleEnum.ON_CASH_LOAN.getValue().equalsIgnoreCase(type)) {
                    moduleOnCashLoan = true;
                }
            }
        }
        if (!moduleOnCashLoan) {
            // An empty stored name ends the flow at the dialog; the return below keeps login from
            // starting.
            if (this.outer.outer.landingActivity.isDeviceDataDAOCurNameEmpty()) {
                DialogUtil.dialogNoImage(this.outer.outer.landingActivity, this.outer.outer.landingActivity.getResources().getString(R.string.dialog_title_on_cash_loan_go_web_browser),
                        this.outer.outer.landingActivity.getResources().getString(R.string.dialog_message_on_cash_loan_go_web_browser),
                        this.outer.outer.landingActivity.getResources().getString(R.string.ok_text), new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                dialog.dismiss();
                                //Intent for open browser
                                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cashloan.example"));
                                // NEW_TASK lets the view intent start as its own task from inside
                                // this dialog callback.
                                browse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The intent is first pinned to one package. If no activity is
                                // found, the package is cleared and any app that handles the view
                                // action is tried; a second failure is dropped without a message.
                                browse.setPackage("com.android.chrome");
                                try {
                                    outer.outer.landingActivity.startActivity(browse);
                                } catch (ActivityNotFoundException exception) {
                                    // Chrome is not installed: fall back to any browser
                                    browse.setPackage(null);
                                    try {
                                        outer.outer.landingActivity.startActivity(browse);
                                    } catch (ActivityNotFoundException ignored) {
                                    }
                                }
                            }
                        });
                return;
            }
            outer.outer.landingActivity.loginONeMobile(new ILoginSuccess() {
                @Override
                public void onFinnish(Activity activity, boolean isFrom2FA, final BaseResponse baseResponse) {
                    // Both calls run only after login has reported success, with the device lookup
                    // before the landing login call.
                    outer.outer.landingActivity.findDeviceID();

                    outer.outer.landingActivity.performLoginMlebOnLanding();
                }
            });
        } else {
            Intent helpIntent = new Intent(outer.outer.landingActivity, HelpOneMobileCoreActivity.class);
            // The URL and the title travel as intent extras under these literal keys.
            helpIntent.putExtra("key of help function url", ONeMobileHelpFunctionURL.MODULE_NYALA_BUSINESS);
            helpIntent.putExtra("key of help function title", "ON CASH LOAN");
            this.outer.outer.landingActivity.startActivity(helpIntent);
        }
    }
}
