/*
 * Shows the spouse identity data returned by an earlier identity check as read-only labelled rows,
 * then moves the flow on to the optional document upload step. setupData takes the record from
 * slResultBean, which comes from the base class, and falls back to an empty record when no check
 * result is present. The static activity field lets other screens reach the current instance. On
 * confirm, the handler closes the preview, upload and confirm screens through their static
 * references and opens a fresh upload screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewSKTPActivity;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SDukcapilData;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

public class SecuredLoanConfirmSpouseIdentityActivity extends BaseSecuredLoanActivity
{

    /**
     * Holds the last created instance, set in setupData, so the confirm handler and other screens
     * can finish it; it is not cleared here.
     */
    public static Activity activity;
    private SDukcapilData sDukcapilData;
    private GreatMBTextView3T gtv3FullName;
    private GreatMBTextView3T gtv3PlaceOfBirth;
    private GreatMBTextView3T gtv3DateOfBirth;
    private GreatMBTextView3T gtv3Address;
    private GreatMBTextView3T gtv3Province;
    private GreatMBTextView3T gtv3Kebupaten;
    private GreatMBTextView3T gtv3Kecamatan;
    private GreatMBTextView3T gtv3Kelurahan;
    private GreatMBTextView3T gtv3RT;
    private GreatMBTextView3T gtv3RW;
    private GreatMBTextView3T gtv3PostalCode;

    @Override
    protected int innerContentId()
    {
        return R.layout.activity_secured_loan_confirm_spouse_identity;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState)
    {
        // Only calls super: the data is reread from slResultBean on recreation, so nothing of this
        // screen's own is saved.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData()
    {
        activity = this;

        // Without a check result, an empty record is used so that the row setters below still have
        // an object to read from.
        if (slResultBean.getSslInquiryCheckNikOptCheckSKTP() != null)
        {
            sDukcapilData = slResultBean.getSslInquiryCheckNikOptCheckSKTP().getDukcapilData();
        }
        else
        {
            sDukcapilData = new SDukcapilData();
        }
    }

    @Override
    protected void setupLayout()
    {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_securedloan_lbl_confirmSpouseIdentity));

        gtv3FullName = findViewById(R.id.gtv3FullName);
        gtv3PlaceOfBirth = findViewById(R.id.gtv3PlaceOfBirth);
        gtv3DateOfBirth = findViewById(R.id.gtv3DateOfBirth);
        gtv3Address = findViewById(R.id.gtv3Address);
        gtv3Province = findViewById(R.id.gtv3Province);
        gtv3Kebupaten = findViewById(R.id.gtv3Kebupaten);
        gtv3Kecamatan = findViewById(R.id.gtv3Kecamatan);
        gtv3Kelurahan = findViewById(R.id.gtv3Kelurahan);
        gtv3RT = findViewById(R.id.gtv3RT);
        gtv3RW = findViewById(R.id.gtv3RW);
        gtv3PostalCode = findViewById(R.id.gtv3PostalCode);

        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each static reference is checked for null because it is only set once that
                // screen has been created in this process.
                if (SecuredLoanPicViewSKTPActivity.activity != null)
                {
                    SecuredLoanPicViewSKTPActivity.activity.finish();
                }
                if (SecuredLoanOptionalUploadDocActivity.activity != null)
                {
                    SecuredLoanOptionalUploadDocActivity.activity.finish();
                }
                if (SecuredLoanConfirmSpouseIdentityActivity.activity != null)
                {
                    // This normally finishes the current screen, unless a newer instance has since
                    // replaced the static reference.
                    SecuredLoanConfirmSpouseIdentityActivity.activity.finish();
                }

                // The upload screen is started anew after any older instance was finished above,
                // so only one copy stays in the back stack.
                Intent i = new Intent(SecuredLoanConfirmSpouseIdentityActivity.this, SecuredLoanOptionalUploadDocActivity.class);
                nextWithRefreshSession(i);
            }
        });


        // The rows are filled after the listener is set; all eleven rows read from the record
        // chosen in setupData.
        gtv3FullName.setMiddleText(sDukcapilData.getNamaLengkap());
        gtv3PlaceOfBirth.setMiddleText(sDukcapilData.getTempatLahir());
        gtv3DateOfBirth.setMiddleText(sDukcapilData.getTanggalLahir());
        gtv3Address.setMiddleText(sDukcapilData.getAlamat());
        gtv3Province.setMiddleText(sDukcapilData.getProvinsiName());
        gtv3Kebupaten.setMiddleText(sDukcapilData.getKabName());
        gtv3Kecamatan.setMiddleText(sDukcapilData.getKecamatanName());
        gtv3Kelurahan.setMiddleText(sDukcapilData.getKelurahanName());
        gtv3RT.setMiddleText(sDukcapilData.getNoRT());
        gtv3RW.setMiddleText(sDukcapilData.getNoRW());
        gtv3PostalCode.setMiddleText(sDukcapilData.getKodePos());
    }
}
