/*
 * Shows the applicant's secured-loan information read-only, from an SSLGetMyInformation bean taken
 * from saved state or from the launching intent. setupData picks the bean, and setupLayout binds
 * 20 rows from its personal, work and emergency-contact sections. Ok goes back with a session
 * refresh, and Cancel uses the inherited onCancelClick. onSaveInstanceState stores the bean under
 * the same key, so a recreated screen shows the same data.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetMyInformation;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

public class SecuredLoanViewYourInformationActivity extends BaseSecuredLoanActivity {
    /**
     * Serves both as the intent extra key and as the saved-state key. SecuredLoanUploadDocActivity
     * puts its fetched bean under the same string.
     */
    protected static final String KEY_SECURED_LOAN_VIEW_MY_INFORMATION_BEAN = "KEY_SECURED_LOAN_VIEW_MY_INFORMATION_BEAN";

    GreatMBTextView3T gtv3FullName;
    GreatMBTextView3T gtv3PlaceOfBirth;
    GreatMBTextView3T gtv3DateOfBirth;
    GreatMBTextView3T gtv3Address;
    GreatMBTextView3T gtv3Province;
    GreatMBTextView3T gtv3Kabupatan;
    GreatMBTextView3T gtv3Kecamatan;
    GreatMBTextView3T gtv3Kelurahan;
    GreatMBTextView3T gtv3PostalCode;
    GreatMBTextView3T gtv3CompanyName;
    GreatMBTextView3T gtv3CompanyAddress;
    GreatMBTextView3T gtv3CompanyProvince;
    GreatMBTextView3T gtv3CompanyKabupaten;
    GreatMBTextView3T gtv3CompanyKecamatan;
    GreatMBTextView3T gtv3CompanyKelurahan;
    GreatMBTextView3T gtv3CompanyPostalCode;
    GreatMBTextView3T gtv3EmergencyContactName;
    GreatMBTextView3T gtv3EmergencyContactPhone;
    GreatMBTextView3T gtv3EmergencyRelationship;
    GreatMBTextView3T gtv3EmergencyAddress;

    /**
     * Set in setupData and read by setupLayout, so setupData must run first.
     */
    private SSLGetMyInformation information;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_view_your_information;
    }

    @Override protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SECURED_LOAN_VIEW_MY_INFORMATION_BEAN, information);
    }

    @Override
    protected void setupData() {
        // Saved state takes priority over the intent, so after recreation the bean comes from
        // onSaveInstanceState rather than from the original extra.
        if(savedInstanceState != null) {
            information = (SSLGetMyInformation) savedInstanceState.getSerializable(KEY_SECURED_LOAN_VIEW_MY_INFORMATION_BEAN);
        } else {
            information = (SSLGetMyInformation) getIntent().getSerializableExtra(KEY_SECURED_LOAN_VIEW_MY_INFORMATION_BEAN);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_securedloan_lbl_vi_title));

        gtv3FullName = findViewById(R.id.gtv3FullName);
        gtv3PlaceOfBirth = findViewById(R.id.gtv3PlaceOfBirth);
        gtv3DateOfBirth = findViewById(R.id.gtv3DateOfBirth);
        gtv3Address = findViewById(R.id.gtv3Address);
        gtv3Province = findViewById(R.id.gtv3Province);
        gtv3Kabupatan = findViewById(R.id.gtv3Kabupatan);
        gtv3Kecamatan = findViewById(R.id.gtv3Kecamatan);
        gtv3Kelurahan = findViewById(R.id.gtv3Kelurahan);
        gtv3PostalCode = findViewById(R.id.gtv3PostalCode);
        gtv3CompanyName = findViewById(R.id.gtv3CompanyName);
        gtv3CompanyAddress = findViewById(R.id.gtv3CompanyAddress);
        gtv3CompanyProvince = findViewById(R.id.gtv3CompanyProvince);
        gtv3CompanyKabupaten = findViewById(R.id.gtv3CompanyKabupaten);
        gtv3CompanyKecamatan = findViewById(R.id.gtv3CompanyKecamatan);
        gtv3CompanyKelurahan = findViewById(R.id.gtv3CompanyKelurahan);
        gtv3CompanyPostalCode = findViewById(R.id.gtv3CompanyPostalCode);
        gtv3EmergencyContactName = findViewById(R.id.gtv3EmergencyContactName);
        gtv3EmergencyContactPhone = findViewById(R.id.gtv3EmergencyContactPhone);
        gtv3EmergencyRelationship = findViewById(R.id.gtv3EmergencyRelationship);
        gtv3EmergencyAddress = findViewById(R.id.gtv3EmergencyAddress);

        // Cancel uses the handler inherited from the base class. Ok returns through
        // backWithRefreshSession and saves nothing on this screen.
        findViewById(R.id.gbtnCancel).setOnClickListener(onCancelClick);
        findViewById(R.id.gbtnOk).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                backWithRefreshSession();
            }
        });

        // The bean and all three of its sections must be non-null here, because each getter is
        // called without a check. Each row shows one value as its middle text, in layout order.
        gtv3FullName.setMiddleText(information.getPersonalInformation().getFullName());
        gtv3PlaceOfBirth.setMiddleText(information.getPersonalInformation().getPlaceofBirth());
        gtv3DateOfBirth.setMiddleText(information.getPersonalInformation().getDateofBirth());
        gtv3Address.setMiddleText(information.getPersonalInformation().getAddressbasedonID());
        gtv3Province.setMiddleText(information.getPersonalInformation().getProvince());
        gtv3Kabupatan.setMiddleText(information.getPersonalInformation().getKabupaten());
        gtv3Kecamatan.setMiddleText(information.getPersonalInformation().getKecamatan());
        gtv3Kelurahan.setMiddleText(information.getPersonalInformation().getKelurahan());
        gtv3PostalCode.setMiddleText(information.getPersonalInformation().getPostalCode());
        gtv3CompanyName.setMiddleText(information.getWorkInformation().getCompanyName());
        gtv3CompanyAddress.setMiddleText(information.getWorkInformation().getCompanyAddress());
        gtv3CompanyProvince.setMiddleText(information.getWorkInformation().getProvinceCompany());
        gtv3CompanyKabupaten.setMiddleText(information.getWorkInformation().getKabupatenCompany());
        gtv3CompanyKecamatan.setMiddleText(information.getWorkInformation().getKecamatanCompany());
        gtv3CompanyKelurahan.setMiddleText(information.getWorkInformation().getKelurahanCompany());
        gtv3CompanyPostalCode.setMiddleText(information.getWorkInformation().getPostalCodeCompany());
        gtv3EmergencyContactName.setMiddleText(information.getEmergencyContactInfo().getEmergencyContactName());
        gtv3EmergencyContactPhone.setMiddleText(information.getEmergencyContactInfo().getEmergencyContactPhoneNumber());
        gtv3EmergencyRelationship.setMiddleText(information.getEmergencyContactInfo().getEmergencyContactRelationship());
        gtv3EmergencyAddress.setMiddleText(information.getEmergencyContactInfo().getEmergencyContactAddress());
    }
}
