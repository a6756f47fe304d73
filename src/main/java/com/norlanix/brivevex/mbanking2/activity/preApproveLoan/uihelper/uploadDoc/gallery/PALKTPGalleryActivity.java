/*
 * Gallery screen for choosing a KTP image. onResult takes the selected files, wraps them in an
 * ImageInfoListRB tagged with the KTP doc type name, and returns it as RESULT_OK under "key ktp
 * result bean" before finishing.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery;

import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class PALKTPGalleryActivity extends PALEOImgGalleryActivityBase {
    @Override
    public String getOnKeyInput() {
        return "key ktp result bean";
    }

    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.KTP;
    }

    @Override
    public void onResult(SHFiles data) {

        Intent intent = new Intent();
        intent.putExtra(getOnKeyInput(), new ImageInfoListRB(data, getOnDocType().name()));
        setResult(RESULT_OK, intent);
        finish();
    }

}
