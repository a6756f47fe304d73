/*
 * Gallery screen for the KTP document, built on the shared gallery base. It supplies the KTP type
 * and the result key "key ktp result bean", which is the same string as
 * DashboardPicViewKTPActivity.KEY_DATA_KTP. onResult wraps the given files with the type name,
 * returns them with RESULT_OK and closes the screen.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.gallery;

import android.app.Activity;
import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class DashboardKTPGalleryActivity extends DashboardEOImgGalleryActivityBase {

    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.KTP;
    }

    @Override
    public void onResult(SHFiles shFiles) {
        Intent returnIntent = new Intent();
        ImageInfoListRB imageInfoListRB = new ImageInfoListRB(shFiles, getOnDocType().name());
        returnIntent.putExtra(getOnKeyInput(), imageInfoListRB);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    @Override
    public String getOnKeyInput() {
        return "key ktp result bean";
    }
}
