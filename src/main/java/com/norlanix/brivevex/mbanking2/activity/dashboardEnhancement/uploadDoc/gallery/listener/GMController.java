/*
 * Contract for a gallery screen: how it handles the chosen SHFiles, which extra key carries its
 * result, and which document type it serves.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.gallery.listener;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public interface GMController {
    public void onResult(SHFiles shFiles);
    public String getOnKeyInput();
    public GreatMBDoc.DocType getOnDocType();
}
