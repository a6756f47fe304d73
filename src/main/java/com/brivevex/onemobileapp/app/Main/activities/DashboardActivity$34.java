package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;

import com.lib.ocbcnispcore.util.DialogUtil;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;

/**
 * Outcome of the software token flow started from the dashboard.
 */
class DashboardActivity$34 implements SoftwareTokenUtils.MethoDCallerInterface {
    final DashboardActivity this$0;

    DashboardActivity$34(DashboardActivity dashboardActivity) {
        this.this$0 = dashboardActivity;
    }

    @Override // com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils.MethoDCallerInterface
    public void onFailure(final Activity activity) {
        // On failure the user sees a session-timeout dialog. Dismissing it always forces a logout.
        DialogUtil.sessionTimeout(
                activity,
                this.this$0.toTranslate(R.string.session_timeout),
                this.this$0.getLanguage(),
                dialog -> {
                    dialog.dismiss();
                    this.this$0.forceLogout(activity);
                });
    }

    @Override // com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils.MethoDCallerInterface
    public void onSuccess(final Activity activity) {
        // When a task list is present, it must have a non-null task list and token flag.
        if (this.this$0._dashboardRetrieveTaskList != null) {
            // The flag is compared ignoring case, so "TRUE" also counts as done. Any other value,
            // or no task list at all, leads to updating the software token task.
            if (!this.this$0._dashboardRetrieveTaskList.getTaskList().getTaskSoftwareToken().equalsIgnoreCase("true")) {
                this.this$0.updateSoftwareTokenTaskList(activity);
                return;
            } else {
                this.this$0.onSoftwareTokenDone(activity);
                return;
            }
        }
        this.this$0.updateSoftwareTokenTaskList(activity);
    }
}
