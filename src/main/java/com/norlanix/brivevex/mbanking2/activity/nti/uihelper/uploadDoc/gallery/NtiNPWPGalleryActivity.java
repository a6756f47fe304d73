/*
 * Gallery picker for the NPWP document type: it wraps the picked files in an ImageInfoListRB
 * tagged with the type's enum name, returns it as an OK result and closes.
 */
package com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.gallery;

import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.preview.NtiPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class NtiNPWPGalleryActivity extends NtiEOImgGalleryActivityBase {
    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.NPWP;
    }

    @Override
    public void onResult(SHFiles shFiles) {
        Intent intent = new Intent();
        intent.putExtra(getOnKeyInput(), new ImageInfoListRB(shFiles, getOnDocType().name()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getOnKeyInput() {
        // Reuses the preview screen's constant, so the result lands under the same key
        // NtiPicViewNpwpActivity reads its NPWP results with.
        return NtiPicViewNpwpActivity.KEY_DATA_NPWP;
    }
}
