/*
 * Gallery picker for the KTP document type: it wraps the picked files in an ImageInfoListRB tagged
 * with the type's enum name and returns it as an OK result, then closes.
 */
package com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.gallery;

import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class NtiKTPGalleryActivity extends NtiEOImgGalleryActivityBase {
    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.KTP;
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
        // Callers must read the returned bean under this same extra key.
        return "key ktp result bean";
    }
}
