/*
 * Shows the investor details returned by the registration inquiry and lets the user confirm an
 * email and mobile number before choosing a related account. setupData takes the inquiry result
 * from the shared sunRetailResultBean. setupLayout fills read-only rows from it, pre-fills the two
 * inputs and keeps the bean's email and mobile number in step with what is typed. The Continue
 * button's colour follows a simple non-empty check, while its click runs the full phone and email
 * validation before the next screen opens with a session refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SBondsInquiryRegisterInvestor;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

public class RegisterAsInvestorActivity extends BaseSunRetailActivity {

    /**
     * Inquiry result read in setupData; setupLayout needs it non-null, since every detail row and
     * the email prefill read from it.
     */
    private SBondsInquiryRegisterInvestor sBondsInquiryRegisterDetails;
    private GreatMBInputLayout gilEmail;
    private GreatMBInputLayout gilMobileNumber;
    private GreatMBButtonView gbvContinue;

    @Override
    protected int innerContentId() {
        return R.layout.activity_register_as_investor;
    }

    /**
     * Saves nothing of its own; the email and mobile number live in sunRetailResultBean rather
     * than in this bundle.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        sBondsInquiryRegisterDetails = sunRetailResultBean.getsBondsInquiryRegisterInvestor();
    }

    @Override
    protected void setupLayout() {
        showTitle(getString(R.string.mb2_sr_register_lbl));
        setTopbarWhite();
        showBack();

        gilEmail = (GreatMBInputLayout) findViewById(R.id.gilEmail);
        gilMobileNumber = (GreatMBInputLayout) findViewById(R.id.gilMobileNumber);

        GreatMBTextView3T gtv3TSID = (GreatMBTextView3T) findViewById(R.id.gtv3TSID);
        GreatMBTextView3T gtv3TInvestorName = (GreatMBTextView3T) findViewById(R.id.gtv3TInvestorName);
        GreatMBTextView3T gtv3TRiskProfile = (GreatMBTextView3T) findViewById(R.id.gtv3TRiskProfile);
        GreatMBTextView3T gtv3TIDNumber = (GreatMBTextView3T) findViewById(R.id.gtv3TIDNumber);
        GreatMBTextView3T gtv3TPlaceOfBirth = (GreatMBTextView3T) findViewById(R.id.gtv3TPlaceOfBirth);
        GreatMBTextView3T gtv3TBirthdate = (GreatMBTextView3T) findViewById(R.id.gtv3TBirthdate);
        GreatMBTextView3T gtv3TGender = (GreatMBTextView3T) findViewById(R.id.gtv3TGender);
        GreatMBTextView3T gtv3TOccupation = (GreatMBTextView3T) findViewById(R.id.gtv3TOccupation);
        GreatMBTextView3T gtv3TAddress = (GreatMBTextView3T) findViewById(R.id.gtv3TAddress);
        GreatMBTextView3T gtv3TProvince = (GreatMBTextView3T) findViewById(R.id.gtv3TProvince);
        GreatMBTextView3T gtv3TCity = (GreatMBTextView3T) findViewById(R.id.gtv3TCity);
        GreatMBTextView3T gtv3TSecurityAccountNumber = (GreatMBTextView3T) findViewById(R.id.gtv3TSecurityAccountNumber);

        gbvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);

        // The inputs are pre-filled before any text watcher is attached, so these calls do not
        // update the bean; the lines at the end of this method do that instead.
        gilEmail.getContentInput().setText(sBondsInquiryRegisterDetails.getEmail());
        gilMobileNumber.getContentInput().setText(ISubject.getInstance().getPhoneNumber());

        gtv3TSID.setMiddleText(sBondsInquiryRegisterDetails.getSid());
        gtv3TInvestorName.setMiddleText(sBondsInquiryRegisterDetails.getInvestorName());
        gtv3TRiskProfile.setMiddleText(sBondsInquiryRegisterDetails.getRiskProfile());
        gtv3TIDNumber.setMiddleText(sBondsInquiryRegisterDetails.getNoID());
        gtv3TPlaceOfBirth.setMiddleText(sBondsInquiryRegisterDetails.getTempatLahir());
        gtv3TBirthdate.setMiddleText(sBondsInquiryRegisterDetails.getTglLahir());
        gtv3TGender.setMiddleText(sBondsInquiryRegisterDetails.getGender());
        gtv3TOccupation.setMiddleText(sBondsInquiryRegisterDetails.getOccupation());
        gtv3TAddress.setMiddleText(sBondsInquiryRegisterDetails.getAlamat());
        gtv3TProvince.setMiddleText(sBondsInquiryRegisterDetails.getProvinsi());
        gtv3TCity.setMiddleText(sBondsInquiryRegisterDetails.getKota());
        gtv3TSecurityAccountNumber.setMiddleText(sBondsInquiryRegisterDetails.getSecurittiesAccountNumber());

        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

        // Each edit copies the text into the shared bean and recomputes the button colour, so the
        // bean holds the latest values even before Continue is pressed.
        gilEmail.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                sunRetailResultBean.setEmail(s.toString());
                isEnableButton();
            }
        });
        gilMobileNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                sunRetailResultBean.setMobileNumber(s.toString());
                isEnableButton();
            }
        });
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation errors stop navigation here; the button's colour alone does not block
                // the click.
                if (checkValidation()) {
                    sunRetailResultBean.setEmail(gilEmail.getContentInput().getText().toString());
                    sunRetailResultBean.setMobileNumber(gilMobileNumber.getContentInput().getText().toString());
                    nextWithRefreshSession(new Intent(RegisterAsInvestorActivity.this, RegisterRelatedAccountActivity.class));
                }
            }
        });

        // Mirrors the prefilled values into the bean and sets the initial button colour, since the
        // watchers above only react to later edits.
        sunRetailResultBean.setEmail(sBondsInquiryRegisterDetails.getEmail());
        sunRetailResultBean.setMobileNumber(ISubject.getInstance().getPhoneNumber());
        isEnableButton();
    }

    /**
     * Only changes how the button looks: the enabled colour when both bean fields are non-empty,
     * the disabled colour otherwise.
     */
    private void isEnableButton() {
        if(isInputValidated())
            gbvContinue.updateEnabledColor(true);
        else gbvContinue.updateEnabledColor(false);
    }

    /**
     * Checks emptiness only, and reads the bean values kept current by the watchers rather than
     * the input fields directly.
     */
    private boolean isInputValidated() {
        if (TextUtils.isEmpty(sunRetailResultBean.getEmail()))
            return false;
        if (TextUtils.isEmpty(sunRetailResultBean.getMobileNumber()))
            return false;
        return true;
    }

    /**
     * The phone number is checked first and && short-circuits, so the email is validated only when
     * the phone number passes.
     */
    private boolean checkValidation() {
        return MB2Validate.isValidPhoneNum(this, gilMobileNumber.getContentInput().getText().toString(), true)
                && MB2Validate.isValidEmail(this, gilEmail.getContentInput().getText().toString(), true);

    }
}
