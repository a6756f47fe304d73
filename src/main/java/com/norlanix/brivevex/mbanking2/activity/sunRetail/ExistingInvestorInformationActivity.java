package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SBondsInquiryRegisterInvestor;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

/**
 * The registered investor's details, read-only, from the registration inquiry. Continue changes
 * the related (settlement) account: possible only when the customer has another account to relate,
 * otherwise a notice says so.
 */
public class ExistingInvestorInformationActivity extends BaseSunRetailActivity {

    private SBondsInquiryRegisterInvestor investor;

    @Override
    protected int innerContentId() {
        return R.layout.activity_register_as_investor;
    }

    @Override
    protected void setupData() {
        investor = sunRetailResultBean.getsBondsInquiryRegisterInvestor();
    }

    @Override
    protected void setupLayout() {
        showTitle(getString(R.string.mb2_sr_btn_viewinvestorinfo));
        setTopbarWhite();
        showBack();

        GreatMBInputLayout gilEmail = findViewById(R.id.gilEmail);
        GreatMBInputLayout gilMobileNumber = findViewById(R.id.gilMobileNumber);
        gilEmail.getContentInput().setText(investor.getEmail());
        gilEmail.setContentDisableClick();
        gilMobileNumber.getContentInput().setText(investor.getNoHp());
        gilMobileNumber.setContentDisableClick();

        ((GreatMBTextView3T) findViewById(R.id.gtv3TSID)).setMiddleText(investor.getSid());
        ((GreatMBTextView3T) findViewById(R.id.gtv3TInvestorName)).setMiddleText(investor.getInvestorName());
        ((GreatMBTextView3T) findViewById(R.id.gtv3TRiskProfile)).setMiddleText(investor.getRiskProfile());
        ((GreatMBTextView3T) findViewById(R.id.gtv3TIDNumber)).setMiddleText(investor.getNoID());
        ((GreatMBTextView3T) findViewById(R.id.gtv3TPlaceOfBirth)).setMiddleText(investor.getTempatLahir());
        ((GreatMBTextView3T) findViewById(R.id.gtv3TBirthdate)).setMiddleText(investor.getTglLahir());
        ((GreatMBTextView3T) findViewById(R.id.gtv3TGender)).setMiddleText(investor.getGender());
        ((GreatMBTextView3T) findViewById(R.id.gtv3TOccupation)).setMiddleText(investor.getOccupation());
        ((GreatMBTextView3T) findViewById(R.id.gtv3TAddress)).setMiddleText(investor.getAlamat());
        ((GreatMBTextView3T) findViewById(R.id.gtv3TProvince)).setMiddleText(investor.getProvinsi());
        ((GreatMBTextView3T) findViewById(R.id.gtv3TCity)).setMiddleText(investor.getKota());
        ((GreatMBTextView3T) findViewById(R.id.gtv3TSecurityAccountNumber)).setMiddleText(investor.getSecurittiesAccountNumber());

        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);
        GreatMBButtonView gbvContinue = findViewById(R.id.gobvContinue);
        gbvContinue.setText(getString(R.string.mb2_sr_change_lbl));
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextWithRefreshSession(new Intent(ExistingInvestorInformationActivity.this, hasOtherAccount()
                        ? ExistingChangeRelatedAccountActivity.class : ExistingDisableChangeRelatedAccountActivity.class));
            }
        });
    }

    private boolean hasOtherAccount() {
        if (investor.getListAccount() == null) {
            return false;
        }
        for (SListAccountBean account : investor.getListAccount()) {
            String number = account.getAccountNumber() == null ? "" : account.getAccountNumber().replace("-", "");
            if (!number.equals(investor.getDefaultAccountNo())) {
                return true;
            }
        }
        return false;
    }
}
