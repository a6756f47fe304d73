package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.listener;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

/**
 * Per-document gallery hook that names the document type and the result extra key.
 */
public interface GMController {

    GreatMBDoc.DocType getOnDocType();

    String getOnKeyInput();

    /**
     * Delivers the selected {@link SHFiles}.
     *
     * @param data the selected files
     */
    void onResult(SHFiles data);

}
