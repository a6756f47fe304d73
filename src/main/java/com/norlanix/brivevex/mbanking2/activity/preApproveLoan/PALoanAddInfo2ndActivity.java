/*
 * Shows the updated monthly installment and tenor held by ISubject, lets the user choose a
 * disbursement account from MspalStep2's account list, and checks an optional reference code
 * before moving on to the document upload page. The isFirstTime flag comes from the launching
 * intent on a fresh start, or from the saved state after recreation. It is passed on to the upload
 * page. Continue and Cancel both close the earlier plafon and tenure pages through their static
 * activity references. Any chosen account's type and number are written into ISubject.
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
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderText;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class PALoanAddInfo2ndActivity extends BasePreApprLoanActivity {

    private GreatMBHeaderText ghtAddInfoHeader;
    private GreatMBTextView gtvAmount;
    private GreatMBTextView gtvDisplayTenor;
    private GreatMBTextLayout gtlDisburseAccDropDown;
    private GreatMBInputLayout gilReferenceCode;
    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;

    /**
     * Defaults to true. setupData overwrites it, onSaveInstanceState keeps it across recreation,
     * and Continue forwards it as the intent extra.
     */
    private boolean isFirstTime = true;


    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_add_info;
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in setupData and the intent extra, or the flag falls
        // back to its default after recreation.
        outState.putBoolean("is first time upload", isFirstTime);
    }

    @Override
    protected void setupData() {
        // On a fresh launch the intent extra is used, and it is true when absent. After recreation
        // the saved value is used, which onSaveInstanceState always writes.
        if(savedInstanceState == null) {
            isFirstTime = getIntent().getBooleanExtra("is first time upload", true);
        }else {
            isFirstTime = savedInstanceState.getBoolean("is first time upload");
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
        // The amount text is "IDR " followed by ISubject's update installment, formatted by
        // SHFormatter.Amount.
        gtvAmount.setText("IDR " + SHFormatter.Amount.format(ISubject.getInstance().getUpdateMonthlyInstallment()));

        gtvDisplayTenor = findViewById(R.id.gtvDisplayTenor);
        gtvDisplayTenor.setText(getString(R.string.mb2_ao_lbl_tenorMonthlyPayment,
                ISubject.getInstance().getUpdateTenorValue()));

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
                // Only the reference code is checked here. An invalid non-empty code stops
                // navigation.
                if(!localValidation()){
                    return;
                }
                // Any earlier upload page is finished before a new one is started, so only one
                // instance stays open. A static activity reference is unset after a process
                // restore, so each one is checked first.
                if (PALoanUploadDocActivity.activity != null) {
                    PALoanUploadDocActivity.activity.finish();
                }
                Intent intent = new Intent(PALoanAddInfo2ndActivity.this, PALoanUploadDocActivity.class);
                intent.putExtra("is first time upload", isFirstTime);
                nextWithRefreshSessionFinish(intent);
                // The plafon and tenure pages are finished after the upload page is started, so
                // they are not left behind it in the back stack.
                if (PALoanPlafonNeeded2ndActivity.activity != null) {
                    PALoanPlafonNeeded2ndActivity.activity.finish();
                }
                if (PALoanChooseTenure2ndActivity.activity != null) {
                    PALoanChooseTenure2ndActivity.activity.finish();
                }
            }
        });

        // With exactly one account, it is preselected, its type and number go into ISubject, and
        // Continue is coloured enabled. With any other count, the field stays empty until the user
        // picks from the popup.
        if(MspalStep2.getAccountList().size() == 1){
            gtlDisburseAccDropDown.setContentText(MspalStep2.getAccountList().get(0).getProductName()+" ("+MspalStep2.getAccountList().get(0).getAccountNo()+")");
            ISubject.getInstance().setUpdateAccountType(MspalStep2.getAccountList().get(0).getAccountType());
            ISubject.getInstance().setUpdateAccountNo(MspalStep2.getAccountList().get(0).getAccountNo());
            gobvContinue.updateEnabledColor(true);
        }


        govCancelClick = findViewById(R.id.govCancelClick);
        govCancelClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the plafon and tenure pages together with this one, without
                // starting the upload page.
                if (PALoanPlafonNeeded2ndActivity.activity != null) {
                    PALoanPlafonNeeded2ndActivity.activity.finish();
                }
                if (PALoanChooseTenure2ndActivity.activity != null) {
                    PALoanChooseTenure2ndActivity.activity.finish();
                }
                finish();
            }
        });
    }


    /**
     * Labels are built in list order as "productName (accountNo)", so the popup position indexes
     * the same element of getAccountList. For example, picking position 1 stores the second
     * account's type and number.
     */
    private void callDisburseAccountDropDown(View v) {
        ArrayList<String> accountList = new ArrayList<>();

        for(int i=0; i<MspalStep2.getAccountList().size(); i++){
            accountList.add(MspalStep2.getAccountList().get(i).getProductName()+" ("+MspalStep2.getAccountList().get(i).getAccountNo()+")");
        }

        new PopListView(PALoanAddInfo2ndActivity.this, v, accountList, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String content) {
                gtlDisburseAccDropDown.setContentText(MspalStep2.getAccountList().get(position).getProductName()+" ("+MspalStep2.getAccountList().get(position).getAccountNo()+")");
                ISubject.getInstance().setUpdateAccountType(MspalStep2.getAccountList().get(position).getAccountType());
                ISubject.getInstance().setUpdateAccountNo(MspalStep2.getAccountList().get(position).getAccountNo());
                gobvContinue.updateEnabledColor(true);
            }
        });
    }


    /**
     * An empty reference code passes. A non-empty one must pass MB2Validate.isValidSymbolAlias.
     */
    private boolean localValidation() {
        if(!TextUtils.isEmpty(gilReferenceCode.getContentInput().getText().toString())
                && !MB2Validate.isValidSymbolAlias(PALoanAddInfo2ndActivity.this, gilReferenceCode.getContentInput().getText().toString()))
            return false;

        return true;
    }

}
