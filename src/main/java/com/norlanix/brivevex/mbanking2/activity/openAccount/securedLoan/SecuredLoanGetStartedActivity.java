/*
 * Runs the start screen of the secured loan flow, which shows intro pages fetched from a web
 * service and then sends the user to email input. setupData takes the status inquiry and loan type
 * from the saved state after recreation, or otherwise from the launching intent, and builds an
 * anonymous pager that supplies button text, swipe hint and the forward action. setupLayout hides
 * the top bar and starts fetchIntro, whose callback stores the intro data and hands it to the
 * pager together with the back handler. Dialog button clicks arrive through onActionClickListener.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLStatusInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Util;

public class SecuredLoanGetStartedActivity extends BaseSecuredLoanActivity implements BaseDialogFragment.ButtonActionListener {
    /**
     * Stays null until the fetchIntro callback stores the service response.
     */
    private SGetStartIntro sGetStartIntro;
    private GetStartedIntroPager introActivityUiHelper;
    /**
     * Received from the previous screen and passed unchanged to EmailInputActivity, as is
     * typeProductLoan.
     */
    private SSLStatusInquiry sslStatusInquiry;
    private String typeProductLoan;

    /**
     * Passed to the pager in showGetStarted and used for its back action, which refreshes the
     * session while going back.
     */
    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backWithRefreshSession();
        }
    };

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones setupData reads, or the values come back null after the
        // activity is recreated.
        introActivityUiHelper.onSaveInstanceState(outState);
        outState.putSerializable("response status inquiry",sslStatusInquiry);
        outState.putString("key type product loan", typeProductLoan);
    }

    @Override
    protected void setupData() {
        // Saved state is read first, so values kept across a recreation win over the original
        // intent extras.
        if (savedInstanceState != null) {
            sslStatusInquiry = (SSLStatusInquiry) savedInstanceState.getSerializable("response status inquiry");
            typeProductLoan = savedInstanceState.getString("key type product loan");
        }else {
            sslStatusInquiry = (SSLStatusInquiry) getIntent().getSerializableExtra("response status inquiry");
            typeProductLoan = getIntent().getStringExtra("key type product loan");
        }
        // fetchIntro sends this code with its request, so it must be set before the intro is
        // fetched.
        productType = getProductTypeCode(sProductList);
        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public String setButtonText() {
                return getString(R.string.mb2_share_lbl_registerNowCaps);
            }

            @Override
            public void onGetStartedClick(String productCode) {
                // Forwards the same two values under the same keys, so the next screen reads them
                // exactly as this one did.
                Intent intent = new Intent(SecuredLoanGetStartedActivity.this, EmailInputActivity.class);
                intent.putExtra("response status inquiry", sslStatusInquiry);
                intent.putExtra("key type product loan", typeProductLoan);

                nextWithRefreshSession(intent);
            }

            @Override
            public String setSwipeDesc() {
                return getString(R.string.mb2_getStart_lbl_swipeToLearnMoreSyariah);
            }

            @Override
            public boolean hasSwipeDesc() {
                // Reads the intro stored by the fetchIntro callback; a single page hides the swipe
                // hint, while two or more pages show it.
                return sGetStartIntro.getLsIntroPage().size() > 1;
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SecuredLoanGetStartedActivity.this;
            }


        };
        introActivityUiHelper.setupData();
        introActivityUiHelper.setButtonText();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        fetchIntro();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void fetchIntro() {
        // The loading indicator is cancelled only in the result callback, after the pager has
        // shown the intro.
        Loading.showLoading(this);
        SetupWS ws = new SetupWS();

        ws.retrieveIntroPageKTA(new SimpleSoapResult<SGetStartIntro>(SecuredLoanGetStartedActivity.this) {

            @Override
            public void taskEndResult(SGetStartIntro sGetStartIntro) {
                // Kept in a field so hasSwipeDesc can count the intro pages later.
                SecuredLoanGetStartedActivity.this.sGetStartIntro = sGetStartIntro;
                introActivityUiHelper.showGetStarted(sGetStartIntro, onBackClicked);
                Loading.cancelLoading();
            }

        },productType);
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        // Dialogs are told apart by tag and their buttons by action id; ids are compared ignoring
        // case, and unknown tags fall through with no effect.
        switch (uiDialogBeanBase.getTag()) {
            case "key dialog unable to verify data":
                if(uiDialogBeanBase.getActionId().equalsIgnoreCase("key action contact customer support")){
                    // An ACTION_CALL intent needs the CALL_PHONE permission, so the call is
                    // started only when it is already granted; otherwise an error dialog is shown.
                    if (ActivityCompat.checkSelfPermission(SecuredLoanGetStartedActivity.this,
                            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                        phoneIntent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
                        startActivity(phoneIntent);
                    }else{
                        SHAlert.showErrorDialog(this, "Permission required.");
                    }
                }else if(uiDialogBeanBase.getActionId().equalsIgnoreCase("key action try again later")){

                }
                break;
            case "key dialog style 2":
                // Only the ok action closes this dialog; any other action id leaves it open.
                if(uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")){
                    dialogDismiss();
                }

                break;
        }
    }
}
