/*
 * Shows the end screen of the VKYC scheduler flow and sends the user on from it. Every decision
 * compares the intent's title text, ignoring case, with string resources. getExtras copies the
 * title, desc and desc2 extras into the FailView holder. onCreate draws them and picks the icon,
 * and the OK button calls goTo. goTo has three outcomes: it fetches the schedule again and opens
 * ChooseScheduleActivity, it reopens this screen with the full-schedule texts on one server status
 * code, or it returns to DashboardActivity, with the VKYC_POPUP flag set only for the success and
 * created-schedule titles.
 */
package com.brivevex.onemobileapp.app.VKYCScheduler.activities;

import android.content.Intent;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.VKYCScheduler.views.FailView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn.SVKYCSchedule;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

public class FailActivity extends BaseActivity {
    /**
     * Extra key for the boolean that goTo sends to DashboardActivity. It is set to true only after
     * a success or created-schedule title.
     */
    public static String VKYC_POPUP = "VKYCPOPUP";
    FailView failView;
    private SVKYCSchedule svkycSchedule =  new SVKYCSchedule();

    @Override
    public int setLayout() {
        return R.layout.activity_fail;
    }

    @Override
    public void setViewHolder() {
        failView = ViewHolder(FailView.class);
    }

    @Override
    public void onCreate() {
        // Reads the title stored by getExtras, so getExtras has to run first. The success and
        // created-schedule titles both get the success icon, and any other title keeps the icon
        // set in the layout.
        if (failView.title.equalsIgnoreCase(getResources().getString(R.string.one_mobile_vkyc_scheduler_error_createdschedule_title)) || failView.title.equalsIgnoreCase(getResources().getString(R.string.one_mobile_vkyc_scheduler_success_title))) {
            failView.getIvLogo().setImageDrawable(getDrawable(R.drawable.ic_success));
        }

        failView.getTvTitle().setText(failView.title);
        failView.getTvDesc().setText(failView.description);

        // Only the created-schedule title shows the second description; for any other title a
        // desc2 extra is ignored.
        if (failView.title.equalsIgnoreCase(getResources().getString(R.string.one_mobile_vkyc_scheduler_error_createdschedule_title))) {
            failView.getTvDesc2().setText(failView.description2);
        }

        failView.getBtnOk().setOnClickListener(view -> goTo());
    }

    @Override
    public void getExtras() {
        failView.title = getIntent().getStringExtra("title");
        failView.description = getIntent().getStringExtra("desc");
        failView.description2 = getIntent().getStringExtra("desc2");
        svkycSchedule = (SVKYCSchedule) getIntent().getSerializableExtra("listSchedule");
    }

    public void goTo() {
        // The titles are tested in this order. A title that matches none of the resources falls
        // through to the plain dashboard return in the last branch.
        if (failView.title.equalsIgnoreCase(getResources().getString(R.string.one_mobile_vkyc_scheduler_error_notavailable_title))) {
            Loading.showLoading(FailActivity.this);
            Fetch.checkVKYCSchedule(this, new SimpleSoapResult<SVKYCSchedule>(this) {
                @Override
                public void taskEndResult(SVKYCSchedule result) {
                    Loading.cancelLoading();
                    Intent intent = new Intent();
                    intent.setClass(FailActivity.this, ChooseScheduleActivity.class);
                    // Passes the fetched schedule under the same listSchedule key that getExtras
                    // reads.
                    intent.putExtra("listSchedule", result);
                    startActivity(intent);
                    finish();
                }
            }, new Fetch.IFetchErrorHandler() {
                @Override
                public void errorFromServer(SoapShareBaseBean sSVKYCInfoBase, boolean handledByModule) {
                    // The status code read here comes from the error returned by the server.
                    // Only this code reopens this screen with the
                    // full-schedule texts. No "desc2" is sent, so that screen shows no second
                    // description.
                    Loading.cancelLoading();
                    if (sSVKYCInfoBase.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000181")) {
                        Intent intent = new Intent();
                        intent.setClass(FailActivity.this, FailActivity.class);
                        intent.putExtra("title", getResources().getString(R.string.one_mobile_vkyc_scheduler_error_fullschedule_title));
                        intent.putExtra("desc", getResources().getString(R.string.one_mobile_vkyc_scheduler_error_fullschedule_description));
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void localError(SHENetErrorType shENetErrorType) {
                    // A local network error only closes the loading indicator, which leaves the
                    // user on this screen to tap OK again.
                    Loading.cancelLoading();
                }
            });
        } else if (failView.title.equalsIgnoreCase(getResources().getString(R.string.one_mobile_vkyc_scheduler_success_title)) || failView.title.equalsIgnoreCase(getResources().getString(R.string.one_mobile_vkyc_scheduler_error_createdschedule_title))) {
            // With FLAG_ACTIVITY_CLEAR_TOP, if a DashboardActivity is already in the task, the
            // activities above it are cleared.
            startActivity(new Intent(this, DashboardActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra(VKYC_POPUP, true));
            finish();
        } else {
            startActivity(new Intent(this, DashboardActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

}
