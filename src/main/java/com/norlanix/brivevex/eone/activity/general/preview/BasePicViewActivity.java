/*
 * Base for image review screens. It adds one helper that resets every image entry of a given
 * document type, so its upload is forgotten.
 */
package com.norlanix.brivevex.eone.activity.general.preview;

import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;

import java.util.ArrayList;

public abstract class BasePicViewActivity extends BaseTopbarActivity {

    /**
     * Matches by doc type name, ignoring case, and clears only uuid and image data. Each row's
     * getImageDocType must be non-null, since equalsIgnoreCase is called on it.
     */
    public void clearUploadedImages(ArrayList<ImageInfoListRB> list, GreatEODocumentSelected.DocType type) {
        for (ImageInfoListRB row : list) {
            if (row.getImageDocType().equalsIgnoreCase(type.name())) {
                row.setUuid("");
                row.setImageData(null);
            }
        }
    }
}
