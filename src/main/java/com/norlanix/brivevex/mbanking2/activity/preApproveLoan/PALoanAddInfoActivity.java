/*
 * Shows the monthly installment and tenor from the confirmation bean, lets the user choose a
 * disbursement account, and takes an optional referral code before opening the document upload
 * page. The chosen account and referral code are written into MpalConfirmationBean's general info.
 * setupData records this page in pageCacheList, and if the key is already there, it marks the page
 * as resumed from cache. In that case setupLayout restores the earlier account and referral code
 * and clears the stored Nik. The cancel button uses the base class's cache listener, and the
 * quit-and-cache dialog result comes back through onActionClickListener, which saves the referral
 * code and calls storeCachePAL.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderText;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class PALoanAddInfoActivity extends BasePreApprLoanActivity implements BaseDialogFragment.ButtonActionListener{

    private GreatMBHeaderText ghtAddInfoHeader;
    private GreatMBTextView gtvAmount;
    private GreatMBTextView gtvDisplayTenor;
    private GreatMBTextLayout gtlDisburseAccDropDown;
    private GreatMBInputLayout gilReferenceCode;
    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;

    /**
     * Set by setupData when pageCacheList already holds this page's key. setupLayout reads it to
     * decide whether to restore cached values.
     */
    private boolean fromCache = false;

    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_add_info;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only defers to the superclass, so fromCache is recomputed from pageCacheList in
        // setupData rather than saved here.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        pageCache = "PAL_ADDINFOACTIVITY";

        // The loop does not stop at the first match; any case-insensitive match sets the flag.
        for(int i=0; i<pageCacheList.size(); i++){
            if(pageCacheList.get(i).equalsIgnoreCase("PAL_ADDINFOACTIVITY")){
                fromCache = true;
            }
        }

        // When resuming from cache, rebuild the page trail up to this page
        if(!fromCache){
            pageCacheList.add("PAL_ADDINFOACTIVITY");
        }else {
            // A resumed page replaces the whole list with this fixed four-page trail, dropping any
            // other entries. A first visit only appends this page's key.
            pageCacheList = new ArrayList<>();
            pageCacheList.add("PAL_INTROACTIVITY");
            pageCacheList.add("PAL_PLAFONDACTIVITY");
            pageCacheList.add("PAL_TENUREACTIVITY");
            pageCacheList.add("PAL_ADDINFOACTIVITY");
        }
    }


    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_pal_lbl_yourInstallmentCaps));
        showBack();

        ghtAddInfoHeader = findViewById(R.id.ghtAddInfoHeader);
        ghtAddInfoHeader.setTextColor(ContextCompat.getColor(this, R.color.colorFF333333));
        ghtAddInfoHeader.setTypeface("TheSans-B8ExtraBold.otf");
        ghtAddInfoHeader.setTextSize(12);

        gtvAmount = findViewById(R.id.gtvAmount);
        gtvAmount.setTextColor(ContextCompat.getColor(this, R.color.colorFF333333));
        gtvAmount.setTypeface("TheSans-B8ExtraBold.otf");
        // Installment and tenor come from the confirmation bean's additional-information part, and
        // the amount is prefixed with "IDR ".
        gtvAmount.setText("IDR " + SHFormatter.Amount.format(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getMonthlyInstallment()));

        gtvDisplayTenor = findViewById(R.id.gtvDisplayTenor);
        gtvDisplayTenor.setText(getString(R.string.mb2_ao_lbl_tenorMonthlyPayment,
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().getTenorValue()));

        gtlDisburseAccDropDown = findViewById(R.id.gtlDisburseAccDropDown);
        gtlDisburseAccDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDisburseAccountDropDown(v);
            }
        });

        gilReferenceCode = findViewById(R.id.gilReferenceCode);

        gobvContinue = findViewById(R.id.gobvContinue);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!localValidation()){
                    return;
                }

                // A referral code is stored only when non-empty. Leaving the field blank keeps
                // whatever value the bean already holds.
                if(gilReferenceCode.getContentInput().getText().toString().length() > 0){
                    MpalConfirmationBean.getSubBeanGeneralInfo().setReferralCode(gilReferenceCode.getContentInput().getText().toString());
                }

                Intent intent = new Intent(PALoanAddInfoActivity.this, PALoanUploadDocActivity.class);
                // The upload page is started without extras.
                nextWithRefreshSession(intent);
            }
        });

        // With exactly one account, it is preselected, its type and number go into the bean, and
        // Continue is coloured enabled.
        if(MspalStep2.getAccountList().size() == 1){
            gtlDisburseAccDropDown.setContentText(MspalStep2.getAccountList().get(0).getProductName()+" ("+MspalStep2.getAccountList().get(0).getAccountNo()+")");
            MpalConfirmationBean.getSubBeanGeneralInfo().setAccountType(MspalStep2.getAccountList().get(0).getAccountType());
            MpalConfirmationBean.getSubBeanGeneralInfo().setAccountNumber(MspalStep2.getAccountList().get(0).getAccountNo());
            gobvContinue.updateEnabledColor(true);
        }



        govCancelClick = findViewById(R.id.govCancelClick);
        // The click handler comes from the base class. The dialog result it leads to is handled in
        // onActionClickListener.
        govCancelClick.setOnClickListener(onClickListener_cache);

        if(fromCache){
            // The stored Nik is cleared on every resume from cache.
            if(MpalConfirmationBean.getSubBeanGeneralInfo().getNik() != null){
                MpalConfirmationBean.getSubBeanGeneralInfo().setNik(null);
            }

            if(MpalConfirmationBean.getSubBeanGeneralInfo().getAccountNumber() != null){
                // counter starts at 0, so an empty stored number, or one that matches nothing,
                // shows the first account. With several matches the last one wins. For example, a
                // stored number equal to the third account's gives counter 2.
                int counter = 0;
                if(MpalConfirmationBean.getSubBeanGeneralInfo().getAccountNumber().length() > 0){
                    for(int i=0; i<MspalStep2.getAccountList().size(); i++){
                        if(MpalConfirmationBean.getSubBeanGeneralInfo().getAccountNumber().equalsIgnoreCase(MspalStep2.getAccountList().get(i).getAccountNo())){
                            counter = i;
                        }
                    }
                }

                gtlDisburseAccDropDown.setContentText(MspalStep2.getAccountList().get(counter).getProductName()+" ("+MspalStep2.getAccountList().get(counter).getAccountNo()+")");
            }

            // Continue is enabled when both installment and tenor are set, whether or not an
            // account is restored.
            if(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getMonthlyInstallment() != null &&
                    MpalConfirmationBean.getSubBeanKprAdditionalInformation().getTenorValue() != null){
                gobvContinue.updateEnabledColor(true);
            }

            // A cached referral code is put back into the input so it can be edited or
            // resubmitted.
            if(MpalConfirmationBean.getSubBeanGeneralInfo().getReferralCode() != null){
                gilReferenceCode.getContentInput().setText(MpalConfirmationBean.getSubBeanGeneralInfo().getReferralCode());
            }
        }
    }

    /**
     * Labels follow getAccountList order, so the selected position picks the matching account. Its
     * number and type replace those in the bean.
     */
    private void callDisburseAccountDropDown(View v) {
        ArrayList<String> accountList = new ArrayList<>();

        for(int i=0; i<MspalStep2.getAccountList().size(); i++){
            accountList.add(MspalStep2.getAccountList().get(i).getProductName()+" ("+MspalStep2.getAccountList().get(i).getAccountNo()+")");
        }

        new PopListView(PALoanAddInfoActivity.this, v, accountList, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String content) {
                gtlDisburseAccDropDown.setContentText(MspalStep2.getAccountList().get(position).getProductName()+" ("+MspalStep2.getAccountList().get(position).getAccountNo()+")");
                MpalConfirmationBean.getSubBeanGeneralInfo().setAccountNumber(MspalStep2.getAccountList().get(position).getAccountNo());
                MpalConfirmationBean.getSubBeanGeneralInfo().setAccountType(MspalStep2.getAccountList().get(position).getAccountType());
                gobvContinue.updateEnabledColor(true);
            }
        });
    }

    /**
     * The dialog tag is first mapped to a result code. Only "key dialog quit and cache" maps to 0.
     * Any other tag leaves -1, and then nothing happens, not even dismissal.
     */
    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        String tag = uiDialogBeanBase.getTag();
        int result = -1;

        switch (tag){
            case "key dialog quit and cache":
                result = 0;
                break;
        }

        switch (result){
            case 0:
                // For the quit action, a non-empty referral code is saved to the bean before
                // storeCachePAL, so it is part of the cache. Any other action of this dialog only
                // dismisses it.
                if(uiDialogBeanBase.getActionId().equalsIgnoreCase("key action quit")){
                    if(gilReferenceCode.getContentInput().getText().toString().length() > 0){
                        MpalConfirmationBean.getSubBeanGeneralInfo().setReferralCode(gilReferenceCode.getContentInput().getText().toString());
                    }
                    storeCachePAL();
                }
                dialogDismiss();
                break;
        }
    }

    /**
     * An empty referral code passes. A non-empty one must pass MB2Validate.isValidSymbolAlias.
     */
    private boolean localValidation() {
        if(!TextUtils.isEmpty(gilReferenceCode.getContentInput().getText().toString())
                && !MB2Validate.isValidSymbolAlias(PALoanAddInfoActivity.this, gilReferenceCode.getContentInput().getText().toString()))
            return false;
        
        return true;
    }

}
