/*
 * Gallery screen for the KK document type: onResult packs the chosen SHFiles and the type's enum
 * name, "KK", into an ImageInfoListRB, stores it as an extra under this class's key and finishes
 * with RESULT_OK.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery;

import android.app.Activity;
import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class SecuredLoanKKGalleryActivity extends SecuredLoanEOImgGalleryActivityBase{

    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.KK;
    }

    @Override
    public void onResult(SHFiles shFiles) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(getOnKeyInput(), new ImageInfoListRB(shFiles, getOnDocType().name()));
        // Called before finish, so the result is already set when the launching screen receives
        // it.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public String getOnKeyInput() {
        return "key kartu keluarga result bean";
    }

}
