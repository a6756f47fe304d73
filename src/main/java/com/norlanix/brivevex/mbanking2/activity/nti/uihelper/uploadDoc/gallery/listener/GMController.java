/*
 * Hooks a gallery screen uses to learn its document type and result key, and to deliver the picked
 * files.
 */
package com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.gallery.listener;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public interface GMController {
    GreatMBDoc.DocType getOnDocType();
    void onResult(SHFiles shFiles);
    String getOnKeyInput();
}
