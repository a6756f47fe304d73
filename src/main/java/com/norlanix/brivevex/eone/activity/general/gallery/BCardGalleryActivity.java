/*
 * Gallery picker for business card images. When onFilesSelected gets the chosen files, it wraps
 * them with the BC doc type name in an ImageInfoListRB, returns that as an OK result under
 * getResultKey's key, and finishes.
 */
package com.norlanix.brivevex.eone.activity.general.gallery;

import android.content.Intent;

import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;

public class BCardGalleryActivity extends EOImgGalleryActivityBase {

    @Override
    public GreatEODocumentSelected.DocType getDocumentType() {
        return GreatEODocumentSelected.DocType.BC;
    }

    @Override
    public void onFilesSelected(SHFiles images) {
        Intent result = new Intent();
        result.putExtra(getResultKey(), new ImageInfoListRB(images, getDocumentType().name()));
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * PicViewBCardActivity reads the returned image under this same key, so the two must stay
     * equal.
     */
    public String getResultKey() {
        return "key data bcard";
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
