/*
 * Gallery screen for the NPWP document, built on the same gallery base. It supplies the NPWP type
 * and the result key "key data npwp". onResult wraps the given files with the type name in an
 * ImageInfoListRB, returns it with RESULT_OK and then finishes.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.gallery;

import android.app.Activity;
import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class DashboardNPWPGalleryActivity extends DashboardEOImgGalleryActivityBase {

    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.NPWP;
    }

    @Override
    public void onResult(SHFiles shFiles) {
        Intent returnIntent = new Intent();
        ImageInfoListRB imageInfoListRB = new ImageInfoListRB(shFiles, getOnDocType().name());
        returnIntent.putExtra(getOnKeyInput(), imageInfoListRB);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public String getOnKeyInput() {
        return "key data npwp";
    }
}
