/*
 * Shows the terms-and-conditions step for an investment option (unit trust, bonds or both) and,
 * after verification, submits the acknowledgement. checkActionCode decides which document links
 * are visible and sets neededStepToComplete. Opening a link or toggling the checkbox updates a
 * flag and calls checkUserAction, which recolours the Agree button when the flags add up to that
 * count. Agree starts verification with a VerificationNTI callback, which reaches this activity
 * through the static context field and calls ntiConfirmation. That call sends the request and
 * opens the completion page, recording the outcome in the static IS_SUCCESS.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.nti.bean.IntentResultBean;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PdfDownloaderURL;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NtiTncActivityV2_Page8 extends BaseNtiActivity implements BaseDialogFragment.ButtonActionListener {

    private ArrayList<BeanTNC> arrayListTnc = new ArrayList<BeanTNC>();

    /**
     * Set once link 1 is tapped and never cleared; checkUserAction counts it as one completed
     * step.
     */
    public boolean tnc1Clicked = false;

    public boolean tnc2Clicked = false;

    GreatMBButtonView gbtnAgree;
    GreatMBButtonView gbtnNotAgree;

    GreatMBTextView gtvViewAll1;
    GreatMBTextView gtvTNCClick1;
    GreatMBTextView gtvTNCClick2;
    GreatMBHeaderWithArrow gmbhwaTitle;

    /**
     * Mirrors the checkbox state: set and cleared by the checkbox listener, unlike the link flags.
     */
    public boolean checkboxClicked = false;

    /**
     * Assigned in setupData to the most recently set-up instance. VerificationNTI is a static
     * nested class with no outer instance, so it casts this field to call ntiConfirmation.
     */
    private static Context context;

    private class BeanTNC {
        private String tncHeader;
        private String tncContent;
        private String tncWebViewContent;

        public BeanTNC(String tncHeader, String tncContent, String tncWebViewContent) {
            this.tncHeader = tncHeader;
            this.tncContent = tncContent;
            this.tncWebViewContent = tncWebViewContent;
        }

        public String getTncHeader() {
            return tncHeader;
        }

        public String getTncContent() {
            return tncContent;
        }

        public String getTncWebViewContent() {
            return tncWebViewContent;
        }
    }

    /**
     * Set by checkActionCode to 2 when one option is shown (one link plus the checkbox) or 3 when
     * both are; stays 0 until then.
     */
    public int neededStepToComplete = 0;

    HtmlTextView htvApplicantStatement;

    private GreatMBCheckBoxView gcbvAgreeTnC;

    /**
     * True when "NTITnC" was already in pageCacheList on entry, which keeps the key from being
     * added twice.
     */
    private boolean fromCache = false;

    public static final String E3706_FAILED_SCREEN = "E3706";

    /**
     * Static, so it outlives this activity; written just before the completion page is started,
     * true on success and false on E3706.
     */
    public static boolean IS_SUCCESS = true;

    /**
     * Not Agree opens the quit-or-cache dialog; the user's choice comes back through
     * onActionClickListener with the tag "key dialog quit and cache".
     */
    public View.OnClickListener onClickListener_cache = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialogShow(UiDialogHelper.goPopOutQuitCacheMB2(NtiTncActivityV2_Page8.this,
                    getString(R.string.mb2_dialog_continue_start_over_desc_2)));
        }
    };

    private View.OnClickListener onClickViewAll1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Integer.MAX_VALUE marks the expanded state, so any other limit, including the
            // initial 7, counts as collapsed.
            if (htvApplicantStatement.getMaxLines() != Integer.MAX_VALUE) {
                htvApplicantStatement.setMaxLines(Integer.MAX_VALUE);
                gtvViewAll1.setText(getString(R.string.mb2_pal_terms_and_conditions_view_less));
            } else {
                htvApplicantStatement.setMaxLines(7);
                gtvViewAll1.setText(getString(R.string.mb2_pal_terms_and_conditions_learn_more));
            }
        }
    };

    private View.OnClickListener onClickTNCClick1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The step counts as done on the tap itself, before the user answers the download
            // dialog, so declining still sets the flag.
            clickLinkAction(1);
            tnc1Clicked = true;
            checkUserAction();
        }
    };

    private View.OnClickListener onClickTNCClick2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickLinkAction(2);
            tnc2Clicked = true;
            checkUserAction();
        }
    };

    private View.OnClickListener onClickAgree = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // LOCAL, PHILEO, SIT and vSIT open VerificationCodeActivityMB2 directly, with the
            // callback in the "key call back" extra and a session refresh. UAT, vUAT and PRO go
            // through VerificationCodeHelper. Any other server type does nothing.
            SHEServerType serverType = NetProperty.getInstance().getServerType();
            switch (serverType) {
                case LOCAL:
                case PHILEO:
                case SIT:
                case vSIT: {
                    Intent intent = new Intent(NtiTncActivityV2_Page8.this, VerificationCodeActivityMB2.class);
                    intent.putExtra("key call back", new NtiTncActivityV2_Page8.VerificationNTI());
                    nextWithRefreshSession(intent);
                    break;
                }
                case UAT:
                case vUAT:
                case PRO:
                    VerificationCodeHelper.goVerification(NtiTncActivityV2_Page8.this, new NtiTncActivityV2_Page8.VerificationNTI());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_terms_and_conditions;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        pageCache = "NTITnC";

        // The key is compared case-insensitively. A missing list is created so the add below has
        // somewhere to go.
        if (pageCacheList != null) {
            for (int i = 0; i < pageCacheList.size(); i++) {
                if (pageCacheList.get(i).equalsIgnoreCase("NTITnC")) {
                    fromCache = true;
                }
            }
        } else {
            pageCacheList = new ArrayList<>();
        }

        if (!fromCache) {
            pageCacheList.add("NTITnC");
        }

        context = NtiTncActivityV2_Page8.this;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_pal_terms_and_conditions_title));
        setTopbarWhite();

        gmbhwaTitle = findViewById(R.id.gmbhwaTitle);

        htvApplicantStatement = findViewById(R.id.htvApplicantStatement);
        gtvViewAll1 = findViewById(R.id.gtvViewAll1);
        gtvTNCClick1 = findViewById(R.id.gtvTNCClick1);
        gtvTNCClick2 = findViewById(R.id.gtvTNCClick2);
        gbtnNotAgree = findViewById(R.id.gbtnNotAgree);
        gbtnAgree = findViewById(R.id.gbtnAgree);

        gtvViewAll1.setOnClickListener(onClickViewAll1);
        gtvTNCClick1.setOnClickListener(onClickTNCClick1);
        gtvTNCClick2.setOnClickListener(onClickTNCClick2);
        gbtnNotAgree.setOnClickListener(onClickListener_cache);
        gbtnAgree.setOnClickListener(onClickAgree);

        // Starts collapsed at the same 7 lines that onClickViewAll1 restores, so the first tap on
        // View All expands.
        htvApplicantStatement.setMaxLines(7);


        gcbvAgreeTnC = findViewById(R.id.gcbvAgreeTnC);

        // Uses the first checkbox entry from the intent bean. Any exception, such as a missing
        // bean or an empty list, falls back to the default agreement text.
        try {
            gcbvAgreeTnC.setDescription(iniIntentBean().getTnc().getTncCheckboxList().get(0).getContent());
        } catch (Exception e) {
            gcbvAgreeTnC.setDescription(getString(R.string.mb2_nti_lbl_tnc_agree));
        }

        // The listener flips the check state itself, keeping checkboxClicked in step with it and
        // recolouring the Agree button through checkUserAction.
        gcbvAgreeTnC.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!gcbvAgreeTnC.isChecked()) {
                    gcbvAgreeTnC.setChecked(true);
                    checkboxClicked = true;
                    checkUserAction();
                } else {
                    gcbvAgreeTnC.setChecked(false);
                    checkboxClicked = false;
                    checkUserAction();
                }
            }
        });

        // Runs after the views above are bound, since it writes to gmbhwaTitle and the link views
        // and sets the step count checkUserAction compares against.
        checkActionCode();
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        // Only the quit-and-cache dialog is handled: the quit action saves the cache first, and
        // any action on it dismisses the dialog. Other tags are ignored.
        switch (uiDialogBeanBase.getTag()) {
            case "key dialog quit and cache":
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action quit")) {
                    saveCache();
                }
                dialogDismiss();
                break;
        }
    }

    /**
     * Posts two delayed tasks on a Handler for the calling thread's looper: the loading indicator
     * at 200 ms, then the request at 1000 ms. The context passed in is the verification activity,
     * and the same context backs the loading call and the result handler.
     */
    private void ntiConfirmation(Context context, String verificationCode) {

        final Context ctx = context;

        final String token = verificationCode;

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Loading.showLoading(ctx);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // Sends the verification code and the intent bean; on success the loading
                // indicator is cancelled, IS_SUCCESS is set to true and the completion page opens.
                new SetupWS().ntiAcknowledgement(token, iniIntentBean(), new SimpleSoapResult<SNtiAcknowledgement>(ctx) {

                    @Override
                    public void taskEndResult(SNtiAcknowledgement mResult) {
                        Loading.cancelLoading();

                        Intent intent = new Intent(ctx, NtiAcknowledgementActivity_Page9Completed.class);
                        IS_SUCCESS = true;
                        startActivity(intent);

                    }

                    @Override
                    public void taskEndServerError(SNtiAcknowledgement mResult, boolean isServerError) {

                        // E3706 still leads to the completion page, flagged as failed
                        if (mResult.getObHeader().getStatusCode().equalsIgnoreCase(E3706_FAILED_SCREEN)) {
                            Loading.cancelLoading();
                            Intent intent = new Intent(ctx, NtiAcknowledgementActivity_Page9Completed.class);
                            IS_SUCCESS = false;
                            startActivity(intent);
                        } else {
                            // Any other status code falls through to SimpleSoapResult's default
                            // server-error handling.
                            super.taskEndServerError(mResult, isServerError);
                        }
                    }

                    @Override
                    public boolean isSkipError() {
                        return false;
                    }

                });
            }
        }, 1000);

    }

    /**
     * Serializable callback handed to the verification flow, either as an intent extra or through
     * VerificationCodeHelper. Both result overloads forward the verification activity and a code
     * string to ntiConfirmation on the activity held in context.
     */
    private static class VerificationNTI extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationNTI(Serializable... params) {
            super(params);
        }

        @Override
        public void result(Intent intent, Activity act, String el) {
            ((NtiTncActivityV2_Page8) context).ntiConfirmation(act, el);
        }

        @Override
        public void result(Intent intent, Activity act, BaseResponse response) {
            ((NtiTncActivityV2_Page8) context).ntiConfirmation(act, TextUtils.isEmpty(response.getResponseBody().getResponseCode()) ? "" : response.getResponseBody().getResponseCode());
        }
    }

    /**
     * UNIT_TRUST shows only link 1 and BONDS only link 2; any other value shows both and needs 3
     * steps. For example, with BONDS, link 1 is hidden, so completion means tnc2Clicked plus
     * checkboxClicked, which is 2.
     */
    public void checkActionCode() {

        if (intentResultBean.getInvestmentOption().equalsIgnoreCase(IntentResultBean.UNIT_TRUST)) {
            gmbhwaTitle.getGtvHeader().setText(getString(R.string.mb2_nti_lbl_intro_unitTrust));

            GreatMBTextView gtvTncContent = findViewById(R.id.gmbtvContent);
            gtvTncContent.setText(getString(R.string.mb2_nti_lbl_tnc_desc_U));

            gtvTNCClick1.setText(getString(R.string.mb2_nti_lbl_tnc_link_U));
            gtvTNCClick2.setVisibility(View.GONE);
            neededStepToComplete = 2;

        } else if (intentResultBean.getInvestmentOption().equalsIgnoreCase(IntentResultBean.BONDS)) {
            gmbhwaTitle.getGtvHeader().setText(getString(R.string.mb2_nti_lbl_intro_bonds));

            GreatMBTextView gtvTncContent = findViewById(R.id.gmbtvContent);
            gtvTncContent.setText(getString(R.string.mb2_nti_lbl_tnc_desc_B));

            gtvTNCClick2.setText(getString(R.string.mb2_nti_lbl_tnc_link_B));
            gtvTNCClick1.setVisibility(View.GONE);
            neededStepToComplete = 2;

        } else {
            gmbhwaTitle.getGtvHeader().setText(getString(R.string.mb2_nti_lbl_intro_unitTrust_bonds));

            GreatMBTextView gtvTncContent = findViewById(R.id.gmbtvContent);
            gtvTncContent.setText(getString(R.string.mb2_nti_lbl_tnc_desc_UB));

            gtvTNCClick1.setText(getString(R.string.mb2_nti_lbl_tnc_link_U));
            gtvTNCClick2.setText(getString(R.string.mb2_nti_lbl_tnc_link_B));
            neededStepToComplete = 3;
        }
    }

    public void calculateTodayAfterDay(int turn, int date) {
    }

    public void checkUserAction() {

        // Example with both options (3 needed): link 1 opened and checkbox ticked gives 2, so the
        // button stays in its disabled colour. Opening link 2 makes it 3, which enables it, and
        // unticking drops it back to 2.
        int countUserAction = 0;

        if (tnc1Clicked) {
            countUserAction++;
        }
        if (tnc2Clicked) {
            countUserAction++;
        }
        if (checkboxClicked) {
            countUserAction++;
        }

        // An exact match is enough because hidden links cannot be tapped, so the count cannot pass
        // the needed value.
        if (countUserAction == neededStepToComplete) {
            gbtnAgree.updateEnabledColor(true);
        } else {
            gbtnAgree.updateEnabledColor(false);
        }

    }

    /**
     * Position 1 always takes the first URL in getListTnC, labelled UNIT_TRUST. Position 2 takes
     * index 0 when only bonds are offered, since bonds is then the sole document, or index 1 for
     * unit trust and bonds. Any other option value downloads nothing.
     */
    public void clickLinkAction(int position) {

        if (position == 1) {
            downloadAlertDialog(intentResultBean.getTnc().getListTnC().get(0), IntentResultBean.UNIT_TRUST);
        } else if (position == 2) {
            if (iniIntentBean().getInvestmentOption().equalsIgnoreCase(IntentResultBean.BONDS)) {
                downloadAlertDialog(intentResultBean.getTnc().getListTnC().get(0), IntentResultBean.BONDS);
            } else if (iniIntentBean().getInvestmentOption().equalsIgnoreCase(IntentResultBean.UNIT_TRUST_AND_BONDS)) {
                downloadAlertDialog(intentResultBean.getTnc().getListTnC().get(1), IntentResultBean.BONDS);

            }
        }
    }

    /**
     * The dialog is dismissed on any button; only POSITIVE starts PdfDownloaderURL, with the URL
     * and a name of "NTI_" followed by the option constant.
     */
    private void downloadAlertDialog(final String url, final String name) {

        SHAlert.showAlertDialog(
                NtiTncActivityV2_Page8.this,
                null,
                getString(R.string.mb2_common_alert_download),
                getString(R.string.mb2_common_alert_yesBtn),
                getString(R.string.mb2_common_alert_noBtn),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (which.equals(DialogAction.POSITIVE)) {
                            new PdfDownloaderURL(NtiTncActivityV2_Page8.this).execute(url, "NTI_" + name);
                        }
                    }
                }
        );
    }
}
