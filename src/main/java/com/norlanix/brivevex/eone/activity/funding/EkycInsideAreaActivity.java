/*
 * Shows the last onboarding step for an applicant inside the service area and offers three routes:
 * booking a later video call, starting one now through a WhatsApp number dialog, or meeting an
 * agent. The cut-off time bean arrives in the launching intent and is kept across recreation
 * through the saved-state bundle. initViews uses it to decide whether the call-now button is
 * usable, and it reads cutOffTime, which only setupData assigns, so that field must be set before
 * the views are built. The later-call route fetches public holidays and opens the available-time
 * screen with them. The call-now and meet-agent routes end in navigateToAvailableTime, which uses
 * the cached user input to choose between the inherited SMS-token and fund-account helpers.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SCutOffTimeBean;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SPublicHolidayBean;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.bean.uibean.dialog.InputUiDialogBean;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;

/**
 * Activity for E-KYC One Last Step Inside Service Area
 */
public class EkycInsideAreaActivity extends BaseFundingActivity implements ShareDialogFragment.ShareDialogCallback {

    private GreatEOButtonView videoCallLaterButton;
    private GreatEOButtonView videoCallNowButton;
    private GreatEOTextView meetAgentText;

    /**
     * Cut-off data from the previous screen; its allow-process flag gates the call-now button, and
     * its header response time supplies the date and time that navigateToAvailableTime passes on.
     */
    public SCutOffTimeBean cutOffTime;
    /**
     * Reloaded from CacheStore on every navigation instead of once at start, so each click sees
     * the current cached input.
     */
    private CacheUserInputRequestBean cacheUserInput;


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that setupData reads, so a recreated activity restores the
        // bean from the bundle instead of the intent.
        outState.putSerializable("KEY_CUT_OFF_TIME_BEAN", cutOffTime);
    }

    @Override
    protected void setupData() {
        // savedState is null on first creation, so the intent extra is used; after recreation, the
        // bundle written in onSaveInstanceState is used instead.
        if (savedState == null) {
            cutOffTime = (SCutOffTimeBean) getIntent().getSerializableExtra("KEY_CUT_OFF_TIME_BEAN");
        } else {
            cutOffTime = (SCutOffTimeBean) savedState.getSerializable("KEY_CUT_OFF_TIME_BEAN");
        }
    }

    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_one_last_step_inside_service_area;
    }

    @Override
    public void initViews() {
        videoCallLaterButton = findViewById(R.id.gobvVideoCallLater);
        videoCallNowButton = findViewById(R.id.gobvVideoCallNow);
        meetAgentText = findViewById(R.id.gtvIWantMeetTheAgent);

        // Enabled state and text color are set together so that a disabled button also looks grey;
        // the later-call and meet-agent routes stay available either way.
        if(cutOffTime.isAllowProcess()){
            videoCallNowButton.setEnabled(true);
            videoCallNowButton.setTextColor(ContextCompat.getColor(EkycInsideAreaActivity.this,R.color.colorWhite));
        } else {
            videoCallNowButton.setTextColor(ContextCompat.getColor(EkycInsideAreaActivity.this,R.color.colorGrey));
            videoCallNowButton.setEnabled(false);
        }
        setupClickListeners();

    }

    private void setupClickListeners() {
        videoCallLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is cancelled only in the success callback below.
                Loading.showLoading(EkycInsideAreaActivity.this);
                // The SOAP result is cast to SPublicHolidayBean, so this request must answer with
                // that type; the whole bean is forwarded to the next screen.
                new SetupWS().accountOnBoardingGetPublicHoliday(new SimpleSoapResult(EkycInsideAreaActivity.this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        onPublicHolidayLoaded((SPublicHolidayBean) soapShareBaseBean);
                    }

                    public void onPublicHolidayLoaded(SPublicHolidayBean bean) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(EkycInsideAreaActivity.this, EkycAvailableTimeActivity.class);
                        intent.putExtra("KEY_CUT_OFF_TIME_BEAN", cutOffTime);
                        // The area tag "inside" tells the time screen which flow launched it; the
                        // outside screen sends "outside" under the same key.
                        intent.putExtra("KEY_SERVICE_AREA", "inside");
                        intent.putExtra("KEY_PUBLIC_HOLIDAY_LIST", bean);
                        EkycInsideAreaActivity.this.startActivity(intent);
                    }
                });

            }
        });

        videoCallNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SHLog.i("video call now onClick");
                // The last argument is the meet-the-agent label; onActionSelected later compares
                // the returned action id against this same string to detect that choice.
                InputUiDialogBean inputUiDialogBean = DialogFactory.whatsappInputDialog(
                        EkycInsideAreaActivity.this,
                        getString(R.string.eo_dialog_enter_whatsapp_number_cap),
                        buildWhatsappMessage(),
                        true,
                        getString(R.string.eo_dialog_whatsapp_number),
                        getString(R.string.eo_dialog_enter_whatsapp_number_hint),
                        getString(R.string.eo_dialog_meet_the_agent));
                showDialog(inputUiDialogBean);
            }
        });

        meetAgentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Meeting the agent needs no phone number, so an empty string is passed as the
                // mobile number.
                navigateToAvailableTime("meetAgent", "");
            }
        });

    }

    private String buildWhatsappMessage() {
        String desc = getString(R.string.eo_dialog_enter_whatsapp_number_desc);
        // Wraps the keyword in a font tag whose color attribute is the integer returned for the
        // red color resource, so the keyword can stand out between the two description parts once
        // the markup is rendered.
        String keyword = "<font color='" + ContextCompat.getColor(EkycInsideAreaActivity.this, R.color.colorRed) + "'>" + getString(R.string.eo_dialog_whatsapp_keyword) + "</font>";
        String desc2 = getString(R.string.eo_dialog_enter_whatsapp_number_desc2);

        return desc + " " + keyword + " " + desc2;
    }

    @Override
    public void onActionSelected(UIDialogBeanBase uiDialogBeanBase) {
        // Only the WhatsApp dialog is handled; the tag and the action ids are matched
        // case-insensitively, and any other tag is ignored.
        if (uiDialogBeanBase.getTag().equalsIgnoreCase("key dialog whatsapp")) {
            SHLog.i("onActionClickListener");
            if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action continue")) {
                SHLog.i("Confirm Button Click");
                // The number typed into the dialog becomes the mobile number, with "now" as the
                // origin.
                navigateToAvailableTime("now", uiDialogBeanBase.getResultInputValue());
            }else if (uiDialogBeanBase.getActionId().equalsIgnoreCase(getString(R.string.eo_dialog_meet_the_agent))){
                SHLog.i("I want met the agent click");
                navigateToAvailableTime("meetAgent", "");
            }
        }
    }

    private void navigateToAvailableTime(String from, String mobileNumber){
        this.cacheUserInput = CacheStore.getCacheUserInputRequest(EkycInsideAreaActivity.this);
        SHLog.i("navigateToAvailableTime from " + from);

        // If a cached user exists, requireSmsToken is used; otherwise submitFundAccount runs with
        // this activity as context. Both receive the origin, the date and the time formatted from
        // the cut-off header's response time, the mobile number and the area "inside".
        if (cacheUserInput.isExisting()) {
            requireSmsToken(from, formatDate(cutOffTime.getObHeader().getResponseTime()), formatTime(cutOffTime.getObHeader().getResponseTime()), mobileNumber, "inside");
        } else {
            submitFundAccount(EkycInsideAreaActivity.this, from, formatDate(cutOffTime.getObHeader().getResponseTime()), formatTime(cutOffTime.getObHeader().getResponseTime()), mobileNumber, "inside");
        }
    }
}
