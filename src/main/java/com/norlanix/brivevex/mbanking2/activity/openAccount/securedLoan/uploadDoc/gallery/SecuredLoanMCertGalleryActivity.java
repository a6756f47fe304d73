/*
 * Reports picked MCERT images back: onResult wraps the SHFiles with getOnDocType().name(), which
 * is "MCERT", in an ImageInfoListRB, sets it as the RESULT_OK extra under "key mcert result bean"
 * and closes the screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery;

import android.app.Activity;
import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class SecuredLoanMCertGalleryActivity extends SecuredLoanEOImgGalleryActivityBase{

    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.MCERT;
    }

    @Override
    public void onResult(SHFiles items) {
        Intent returnIntent = new Intent();
        // The type name comes from getOnDocType, so changing that override also changes the name
        // stored in the bean.
        returnIntent.putExtra(getOnKeyInput(), new ImageInfoListRB(items, getOnDocType().name()));
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public String getOnKeyInput() {
        return "key mcert result bean";
    }

}
