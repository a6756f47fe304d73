/*
 * Shows the last onboarding step for a customer outside the service area, with two ways forward: a
 * video call later or a video call now. Setup reads a cut-off-time bean from the launching intent
 * or from saved state, and the layout enables the video-call-now button only when that bean allows
 * processing. Calling later fetches public holidays and opens ObAvailableTimeActivity with the
 * bean, an "outside" service area and the holiday list. Calling now shows a WhatsApp-number dialog
 * inside the layout; its confirm action comes back through onDialogAction and creates the account,
 * whose result is cached before AckStyle1Activity opens.
 */
package com.norlanix.brivevex.accountonboarding.activity.EKYC;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase_aob.shutil.SHLog;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle1Activity;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SCutOffTimeBean;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SPublicHolidayBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiDialogStyle4Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.GreatOBButtonView;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;

import java.util.ArrayList;

/**
 * Implements DialogActionListener so that taps on the dialog placed in dialogContainer come back
 * to onDialogAction.
 */
public class ObOneLastStepOutsideServiceAreaActivity extends BaseEKYCActivity implements OnboardingDialogFragment.DialogActionListener {
    
    private GreatOBButtonView videoCallLaterButton;
    /**
     * Enabled with white text only when the cut-off bean allows processing; otherwise it is
     * disabled with grey text.
     */
    private GreatOBButtonView videoCallNowButton;
    
    /**
     * Made visible by showDialogFragment just before the dialog fragment is placed in it.
     */
    private FrameLayout dialogContainer;
    
    /**
     * Tags the WhatsApp dialog so that onDialogAction ignores actions from a dialog with any other
     * id.
     */
    private final String dialogId = "dialog id enter whatsapp number";
    
    @Override
    protected int setContentView() {
        return R.layout.ob_activity_one_last_step_outside_service_area;
    }
    
    @Override
    public String getScreenTitle() {
        return null;
    }
    
    /**
     * setupLayout dereferences cutOffTimeBean, so this method has to fill it first.
     */
    @Override
    protected void setupData() {
        // On first launch the bean comes from the intent; after recreation it is read from the
        // saved state under the same key.
        if (savedInstanceState == null) {
            cutOffTimeBean = (SCutOffTimeBean) getIntent().getSerializableExtra("KEY_CUT_OFF_TIME_BEAN");
        } else {
            cutOffTimeBean = (SCutOffTimeBean) savedInstanceState.getSerializable("KEY_CUT_OFF_TIME_BEAN");
        }
    }
    
    @Override
    protected void setupLayout() {
        
        videoCallLaterButton = findViewById(R.id.gobvVideoCallLater);
        videoCallNowButton = findViewById(R.id.gobvVideoCallNow);
        
        dialogContainer = (FrameLayout) findViewById(R.id.flDialogContainer);
        
        // Both branches set the enabled state and the text colour together, so grey text always
        // goes with a disabled button.
        if (cutOffTimeBean.isAllowProcess()) {
            videoCallNowButton.setEnabled(true);
            videoCallNowButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            videoCallNowButton.setEnabled(false);
            videoCallNowButton.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        }
        
        setupClickListeners();
        
        GreatTextView greatTextView = findViewById(R.id.gtvContentMessage);
        // The message is passed through highlightKeyword for "video call" and then parsed as HTML,
        // so markup in the returned string is rendered as styling.
        greatTextView.setText(Html.fromHtml(highlightKeyword(getString(R.string.ob_lbl_one_last_step_osa_msg), "video call")));
    }
    
    private void setupClickListeners() {
        
        videoCallLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                // The loading dialog stays up until the holiday result arrives and
                // startAvailableTimeScreen dismisses it.
                LoadingDialog.show(ObOneLastStepOutsideServiceAreaActivity.this);
                
                new SetupWS().accountOnBoardingGetPublicHoliday(new SimpleSoapResult(ObOneLastStepOutsideServiceAreaActivity.this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean sreturnBasedBean) {
                        // The result is cast to SPublicHolidayBean, so this callback depends on
                        // the holiday call returning that type.
                        startAvailableTimeScreen((SPublicHolidayBean) sreturnBasedBean);
                    }
                    
                    private void startAvailableTimeScreen(SPublicHolidayBean sPublicHolidayBean) {
                        LoadingDialog.dismiss();
                        
                        // serviceArea is a field inherited from the base activity; it is set to
                        // "outside" just before it is sent on as KEY_SERVICE_AREA.
                        serviceArea = "outside";
                        Intent intent = new Intent(ObOneLastStepOutsideServiceAreaActivity.this, ObAvailableTimeActivity.class);
                        intent.putExtra("KEY_CUT_OFF_TIME_BEAN", cutOffTimeBean);
                        intent.putExtra("KEY_SERVICE_AREA", serviceArea);
                        intent.putExtra("KEY_PUBLIC_HOLIDAY_LIST", sPublicHolidayBean);
                        ObOneLastStepOutsideServiceAreaActivity.this.startActivity(intent);
                    }
                });
            }
        });
        
        videoCallNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SHLog.i("OnClick listener video call now");
                // Android does not deliver clicks to a disabled view, so this runs only when the
                // cut-off bean allows processing.
                showWhatsappDialog();
            }
        });
    }
    
    private void showWhatsappDialog() {
        
        ArrayList<UiBaseButtonStyle> buttons = new ArrayList<>();
        // The dialog's single confirm button carries the label that onDialogAction matches
        // exactly.
        buttons.add(new UiButtonStyle2Bean(getString(R.string.ob_dialog_confirm2), UiObButtonBean.ButtonType.TYPE_1, true));
        
        // An empty string is passed where the inside-area screen passes a meet-agent label, and
        // onDialogAction here handles only the confirm tag.
        UiDialogStyle4Bean dialogStyle4Bean = UiDialogStyle4Bean.newInstanceWithEditText(dialogId,
                getString(R.string.ob_dialog_enter_whatsapp_number_cap),
                buildDialogDescription(),
                true,
                buttons,
                "",
                getString(R.string.ob_dialog_whatsapp_number),
                getString(R.string.ob_dialog_enter_whatsapp_number_hint));
        dialogStyle4Bean.setStyle(2);
        // The WhatsApp number field accepts at most 13 characters.
        dialogStyle4Bean.setMaxLength(13);
        dialogStyle4Bean.setValidatephoneNumber(true);
        
        showDialogFragment(dialogStyle4Bean);
    }
    
    /**
     * replace, rather than add, means a repeated tap swaps in a fresh dialog fragment instead of
     * stacking a second one in the container.
     */
    private void showDialogFragment(UiDialogBaseBean dialogBase) {
        dialogContainer.setVisibility(View.VISIBLE);
        OnboardingDialogFragment dialogFragment = OnboardingDialogFragment.newInstance(dialogBase);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(dialogContainer.getId(), dialogFragment);
        transaction.commit();
    }
    
    /**
     * Joins three pieces with single spaces: the first description with "video call" highlighted,
     * then the WhatsApp keyword in a font tag coloured with the colorRed value, then the second
     * description as plain text.
     */
    private String buildDialogDescription() {
        String desc1Html = highlightKeyword(getString(R.string.ob_dialog_enter_whatsapp_number_desc), "video call");
        String desc2Html = "<font color='" + ContextCompat.getColor(this, R.color.colorRed) + "'>" + getString(R.string.ob_dialog_whatsapp_keyword) + "</font>";
        String desc3Html = getString(R.string.ob_dialog_enter_whatsapp_number_desc2);
        
        return desc1Html + " " + desc2Html + " " + desc3Html;
    }
    
    @Override
    public void onDialogAction(UiDialogBaseBean dialogBaseBean, String buttonTag) {
        // Actions from a dialog with any other id are ignored, and so is any tag other than
        // confirm.
        if (dialogBaseBean.getDialogId().equals(dialogId)) {
            
            if (buttonTag.equals(getString(R.string.ob_dialog_confirm2))) {
                
                // Date and time are both taken from the response time in the cut-off bean's
                // header; the entered text is sent as the WhatsApp number and the area is
                // "outside".
                new CreateAccountTask(ObOneLastStepOutsideServiceAreaActivity.this,
                        "now",
                        formatDate(cutOffTimeBean.getObHeader().getResponseTime()),
                        formatTime(cutOffTimeBean.getObHeader().getResponseTime()),
                        dialogBaseBean.getResultInputValue(),
                        "outside") {
                    @Override
                    public void onCreateAccountResult(SCacheAndCreateAccountFN data) {
                        
                        // AckStyle1Activity is started with no extras, so the cached result is the
                        // only data this path passes to it.
                        OnboardingCache.ProductCache.saveCacheAcknowledgement(ObOneLastStepOutsideServiceAreaActivity.this, data);
                        
                        Intent intent = new Intent(ObOneLastStepOutsideServiceAreaActivity.this, AckStyle1Activity.class);
                        ObOneLastStepOutsideServiceAreaActivity.this.startActivity(intent);
                    }
                };
            }
        }
    }
    
    // Lifecycle events are reported to Dynatrace before the default handling
    @Override
    protected void onCreate(Bundle bundle) {
        Callback.onCreate(this);
        super.onCreate(bundle);
    }
    
    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }
    
    @Override
    protected void onPostCreate(Bundle bundle) {
        Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }
    
    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }
    
    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }
    
    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
