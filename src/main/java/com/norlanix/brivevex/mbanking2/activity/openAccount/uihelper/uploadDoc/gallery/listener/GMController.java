/*
 * Contract for a gallery screen: the document type it serves, the key for its result extra, and a
 * handler for the chosen files.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery.listener;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public interface GMController {

    void onResult(SHFiles shFiles);

    String getOnKeyInput();

    GreatMBDoc.DocType getOnDocType();

}
