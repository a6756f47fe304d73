/*
 * Picks images for the SKTP upload and hands them back: onResult wraps the SHFiles in an
 * ImageInfoListRB tagged with the doc type name and finishes with RESULT_OK under "key sktp result
 * bean".
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery;

import android.app.Activity;
import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class SecuredLoanSKTPGalleryActivity extends SecuredLoanEOImgGalleryActivityBase{
    @Override
    public GreatMBDoc.DocType getOnDocType() {
        // The enum constant is SPKTP, so the bean's type name is "SPKTP" even though the class
        // name says SKTP.
        return GreatMBDoc.DocType.SPKTP;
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
        return "key sktp result bean";
    }

}
