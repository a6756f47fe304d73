/*
 * Returns images chosen for the NPWP document type to the caller as one ImageInfoListRB extra
 * tagged with the enum name "NPWP", then finishes with RESULT_OK.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery;

import android.app.Activity;
import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class SecuredLoanNPWPGalleryActivity extends SecuredLoanEOImgGalleryActivityBase{
    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.NPWP;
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
        // Unlike the lowercase keys of the sibling screens, this key is an upper-case
        // constant-style string, and the caller has to use it verbatim.
        return "KEY_DATA_SECURED_LOAN_NPWP";
    }

}
