/*
 * Gallery picker for NPWP images. When onFilesSelected gets the chosen files, it wraps them with
 * the NPWP doc type name in an ImageInfoListRB, returns that as an OK result under getResultKey's
 * key, and closes the activity.
 */
package com.norlanix.brivevex.eone.activity.general.gallery;

import android.content.Intent;

import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;

public class NPWPGalleryActivity extends EOImgGalleryActivityBase {

    @Override
    public GreatEODocumentSelected.DocType getDocumentType() {
        return GreatEODocumentSelected.DocType.NPWP;
    }

    @Override
    public void onFilesSelected(SHFiles images) {
        Intent result = new Intent();
        result.putExtra(getResultKey(), new ImageInfoListRB(images, getDocumentType().name()));
        setResult(RESULT_OK, result);
        finish();
    }

    public String getResultKey() {
        return "key data npwp";
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
