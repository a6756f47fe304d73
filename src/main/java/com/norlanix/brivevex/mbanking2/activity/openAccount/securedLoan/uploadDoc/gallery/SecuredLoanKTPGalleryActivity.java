/*
 * Returns picked KTP images to the launching screen: onResult bundles the SHFiles with the name
 * "KTP" into an ImageInfoListRB, puts it under the key from getOnKeyInput and finishes with
 * RESULT_OK.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery;

import android.app.Activity;
import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class SecuredLoanKTPGalleryActivity extends SecuredLoanEOImgGalleryActivityBase{

    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.KTP;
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
        // The caller must read the extra with this exact string, or its lookup returns null.
        return "key ktp result bean";
    }

}
