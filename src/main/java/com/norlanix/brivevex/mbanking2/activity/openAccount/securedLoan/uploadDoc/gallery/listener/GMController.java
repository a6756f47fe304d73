/*
 * Declares a callback that receives an SHFiles result and lets the caller query a
 * GreatMBDoc.DocType and a string key.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.listener;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public interface GMController {

    void onResult(SHFiles shFile);

    GreatMBDoc.DocType getOnDocType();

    String getOnKeyInput();

}
