/*
 * Gallery screen for choosing an NPWP image. onResult wraps the selected files in an
 * ImageInfoListRB tagged with the NPWP doc type name, returns it as RESULT_OK under "key data
 * npwp", then finishes the activity.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery;

import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class PALNPWPGalleryActivity extends PALEOImgGalleryActivityBase {

    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.NPWP;
    }

    @Override
    public void onResult(SHFiles data) {
        Intent intent = new Intent();
        intent.putExtra(getOnKeyInput(), new ImageInfoListRB(data, getOnDocType().name()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getOnKeyInput() {
        return "key data npwp";
    }

}
