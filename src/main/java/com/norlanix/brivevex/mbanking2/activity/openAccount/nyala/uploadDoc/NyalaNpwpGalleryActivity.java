package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc;

import android.content.Intent;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

/**
 * Serves as the NPWP variant of the gallery picker. When the base supplies the chosen file,
 * onResult wraps it with type "NPWP" under KEY_DATA_NYALA_NPWP and finishes with RESULT_OK.
 */
public class NyalaNpwpGalleryActivity extends BaseNyalaGalleryShareActivity {


    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.NPWP;
    }

    @Override
    public void onResult(SHFiles shFiles) {
        Intent intent = new Intent();
        // The key and type name match what the upload screen reads back for its gallery request.
        intent.putExtra(getOnKeyInput(), new ImageInfoListRB(shFiles, getOnDocType().name()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getOnKeyInput() {
        return "KEY_DATA_NYALA_NPWP";
    }
}
