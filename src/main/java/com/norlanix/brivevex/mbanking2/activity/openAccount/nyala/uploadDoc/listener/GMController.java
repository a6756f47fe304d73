/*
 * Contract that supplies a GreatMBDoc.DocType and an input key string, and receives a resulting
 * SHFiles file.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc.listener;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public interface GMController {

    GreatMBDoc.DocType getOnDocType();

    String getOnKeyInput();

    void onResult(SHFiles file);

}
