/*
 * Shows the loan terms and conditions with a checklist, and on agreement runs code verification
 * and then submits the application. The HTML terms from spaLonaTnC are capped at 20 lines until
 * "view more" is tapped, and the Agree button is enabled only once the checklist adapter reports
 * every box checked, or immediately when the checklist is empty. Agree starts a verification flow
 * that depends on the server type and passes a serializable VerificationPAL callback. That
 * callback reaches this activity through the static context field and calls palConfirmation.
 * palConfirmation completes the general info in MpalConfirmationBean, then calls the address
 * comparison and confirmation services in sequence before opening PALoanComplete.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.adapter.TncChecklistAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALpalCompareAddress;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALpalConfirmation;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PALoanTermsAndConditions extends BasePreApprLoanActivity implements
        BaseDialogFragment.ButtonActionListener{

    private HtmlTextView htvApplicantStatement;
    private ScrollView svTncContent;
    private GreatMBTextView gtvViewMore;
    private GreatMBButtonView gbtnNotAgree;
    private GreatMBButtonView gbtnAgree;
    private RecyclerView rvCheckList;
    private TncChecklistAdapter.OnAllCheckedListener onCheckChanged;
    /**
     * True when this page's key was already in pageCacheList, meaning the application is being
     * resumed.
     */
    private boolean fromCache = false;

    /**
     * Set in setupData and cleared when this instance finishes; VerificationPAL casts it back to
     * this activity to continue the submission.
     */
    private static Context context;

    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_terms_and_conditions;
    }

    @Override
    protected void onDestroy() {
        // Clears only when the field still points at this instance, so a reference held by a newer
        // instance is not wiped.
        if (context == this && isFinishing()) {
            context = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setupData() {
        context = this;
        pageCache = "PAL_TERMS_CONDITIONACTIVITY";
        // Expects pageCacheList to exist already, as the plafond screen creates it when it is
        // null.
        for (int i = 0 ; i < pageCacheList.size() ; i++){
            if (pageCacheList.get(i).equalsIgnoreCase("PAL_TERMS_CONDITIONACTIVITY")){
                fromCache = true;
            }
        }

        if (!fromCache){
            pageCacheList.add("PAL_TERMS_CONDITIONACTIVITY");
        } else {
            // On resume the list is rebuilt to hold exactly the pages up to and including this
            // one, in flow order. It picks the payroll or the regular business page from the
            // customer type, compared case-insensitively against "PAYROLL".
            pageCacheList = new ArrayList<>();
            pageCacheList.add("PAL_INTROACTIVITY");
            pageCacheList.add("PAL_PLAFONDACTIVITY");
            pageCacheList.add("PAL_TENUREACTIVITY");
            pageCacheList.add("PAL_ADDINFOACTIVITY");
            pageCacheList.add("PAL_UPLOADDOCACTIVITY");
            if (MspalStep2.getCustomerType().equalsIgnoreCase("PAYROLL")){
                pageCacheList.add("PAL_PAYROLLBUSINESSACTIVITY");
            } else {
                pageCacheList.add("PAL_REGULARBUSINESSACTIVITY");
            }
            pageCacheList.add("PAL_EMERGENCYCONTACTACTIVITY");
            pageCacheList.add("PAL_CONFIRMATIONACTIVITY");
            pageCacheList.add("PAL_TERMS_CONDITIONACTIVITY");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_pal_terms_and_conditions_title));
        setTopbarWhite();
        htvApplicantStatement = (HtmlTextView) findViewById(R.id.htvApplicantStatement);
        gtvViewMore = (GreatMBTextView) findViewById(R.id.gtvViewMore);
        gbtnNotAgree = (GreatMBButtonView) findViewById(R.id.gbtnNotAgree);
        gbtnAgree = (GreatMBButtonView) findViewById(R.id.gbtnAgree);

        svTncContent = (ScrollView) findViewById(R.id.svTncContent);
        // Content scrolling stays off until "view more" is tapped.
        svTncContent.setEnabled(false);
        gtvViewMore.setOnClickListener(onClickListener_viewMore);
        gbtnNotAgree.setOnClickListener(onClickListener_cache);
        gbtnAgree.setOnClickListener(onClickAgree);

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            htvApplicantStatement.setHtml(spaLonaTnC.getTncContent());
        } else {
            htvApplicantStatement.setHtml(spaLonaTnC.getTncContent());
        }
        // Truncates the terms to 20 lines; "view more" lifts the limit to Integer.MAX_VALUE.
        htvApplicantStatement.setMaxLines(20);

        // The adapter reports whether every checklist item is ticked, and Agree's enabled colour
        // follows that value.
        onCheckChanged = new TncChecklistAdapter.OnAllCheckedListener() {
            @Override
            public void allChecked(boolean checked) {
                gbtnAgree.updateEnabledColor(checked);
            }
        };

        rvCheckList = (RecyclerView) findViewById(R.id.rvCheckList);
        TncChecklistAdapter tncChecklistAdapter = new TncChecklistAdapter(spaLonaTnC.getTncCheckboxList(), onCheckChanged);
        rvCheckList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCheckList.setAdapter(tncChecklistAdapter);

        // With no checklist items there is nothing to tick, so Agree starts enabled. For example,
        // 0 items gives true and 3 items gives false until allChecked(true) arrives.
        boolean initBtnAgree = tncChecklistAdapter.getItemCount() == 0;
        gbtnAgree.updateEnabledColor(initBtnAgree);
    }

    private View.OnClickListener onClickListener_viewMore = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            svTncContent.setEnabled(true);
            htvApplicantStatement.setMaxLines(Integer.MAX_VALUE);
            gtvViewMore.setVisibility(View.GONE);
        }
    };

    /**
     * UAT, vUAT and PRO go through VerificationCodeHelper. PHILEO, SIT, vSIT and LOCAL open
     * VerificationCodeActivityMB2 directly, passing the callback under "key call back". Any other
     * server type does nothing.
     */
    private View.OnClickListener onClickAgree = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SHEServerType serverType = NetProperty.getInstance().getServerType();
            switch (serverType) {
                case UAT:
                case vUAT:
                case PRO:
                    VerificationCodeHelper.goVerification(PALoanTermsAndConditions.this, new VerificationPAL(MpalConfirmationBean));
                    break;
                case PHILEO:
                case SIT:
                case vSIT:
                case LOCAL:
                    Intent i = new Intent(PALoanTermsAndConditions.this, VerificationCodeActivityMB2.class);
                    i.putExtra("key call back", new VerificationPAL(MpalConfirmationBean));
                    startActivity(i);
                    break;
                default:
                    break;
            }
        }
    };

    // Continues the submission on the activity kept in the static context
    private static class VerificationPAL extends VerificationCallBack {

        /**
         * A fixed serialVersionUID lets a serialized callback passed through intent extras
         * deserialize against this class.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        /**
         * Forwards the beans, here MpalConfirmationBean, to VerificationCallBack.
         */
        public VerificationPAL(Serializable... bean) {
            super(bean);
        }

        /**
         * Ignores data and response; the verification screen's activity is passed as the Context
         * used for the loading indicator and network callbacks.
         */
        @Override
        public void result(Intent data, Activity activity, BaseResponse response) {
            ((PALoanTermsAndConditions) context).palConfirmation(activity);
        }

        /**
         * Behaves the same as the BaseResponse overload, for results delivered as JSON text.
         */
        @Override
        public void result(Intent data, Activity activity, String jsonValueResponse) {
            ((PALoanTermsAndConditions) context).palConfirmation(activity);
        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase result) {
        String tag = result.getTag();
        switch (tag) {
            case "key dialog quit and cache":
                if (result.getActionId().equalsIgnoreCase("key action quit")) {
                    storeCachePAL();
                }
                dialogDismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the general info with action code "FN", the customer type, name and MSC code from
     * MspalStep2, and the email and phone number from ISubject.
     */
    private void palConfirmation(final Context context) {
        MpalConfirmationBean.getSubBeanGeneralInfo().setActionCode("FN");
        MpalConfirmationBean.setCustomerType(MspalStep2.getCustomerType());
        MpalConfirmationBean.getSubBeanGeneralInfo().setEmail(ISubject.getInstance().getEmail());
        MpalConfirmationBean.getSubBeanGeneralInfo().setFullName(MspalStep2.getFullName());
        MpalConfirmationBean.getSubBeanGeneralInfo().setMscCode(MspalStep2.getMscCode());
        MpalConfirmationBean.getSubBeanGeneralInfo().setPhoneNumber(ISubject.getInstance().getPhoneNumber());
        // A reference number already in the bean is kept; only a null or empty one is taken from
        // MspalStep2.
        if(MpalConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber() == null || MpalConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber().length() == 0 ){
            MpalConfirmationBean.getSubBeanGeneralInfo().setReferenceNumber(MspalStep2.getReferenceNumber());
        }

        // Both handlers post to the current thread's looper: loading appears after 200 ms and the
        // service calls start after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200L);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SetupWS().palCompareAddress(MpalConfirmationBean.getSubBeanMailingAddress(),
                        new SimpleSoapResult<SPALpalCompareAddress>(context) {
                            @Override
                            public void taskEndResult(SPALpalCompareAddress pal) {
                                // Confirmation is sent only from the address-comparison success
                                // callback, so the two calls always run in this order.
                                new SetupWS().palConfirmation("",MpalConfirmationBean, new SimpleSoapResult<SPALpalConfirmation>(context) {
                                    @Override
                                    public void taskEndResult(SPALpalConfirmation result) {
                                        Loading.cancelLoading();
                                        // The intent is built with the passed-in context, but
                                        // startActivity is called on this activity, carrying the
                                        // confirmation result under PAL_CONFIRMATION.
                                        Intent i = new Intent(context, PALoanComplete.class);
                                        i.putExtra(PALoanComplete.PAL_CONFIRMATION, result);
                                        startActivity(i);
                                    }
                                });
                            }
                        });
            }
        }, 1000L);
    }
}
