/*
 * Gallery screen for pay slips: it returns the picked SHFiles to the caller as an ImageInfoListRB
 * extra under "KEY_DATA_SECURED_LOAN_PAYSLIP" and finishes with RESULT_OK.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery;

import android.app.Activity;
import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class SecuredLoanPaySlipGalleryActivity extends SecuredLoanEOImgGalleryActivityBase{
    @Override
    public GreatMBDoc.DocType getOnDocType() {
        // The type is INCOMEDOC, so onResult tags the bean with "INCOMEDOC" rather than a pay-slip
        // label, and a reader matching on the type name must expect that string.
        return GreatMBDoc.DocType.INCOMEDOC;
    }

    @Override
    public void onResult(SHFiles items) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(getOnKeyInput(), new ImageInfoListRB(items, getOnDocType().name()));
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public String getOnKeyInput() {
        return "KEY_DATA_SECURED_LOAN_PAYSLIP";
    }

}
