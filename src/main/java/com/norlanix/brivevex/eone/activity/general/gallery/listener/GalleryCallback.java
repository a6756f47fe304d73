/*
 * Contract for a gallery screen: names its document type and receives the files the user selects.
 */
package com.norlanix.brivevex.eone.activity.general.gallery.listener;

import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;

public interface GalleryCallback {

    GreatEODocumentSelected.DocType getDocumentType();
    void onFilesSelected(SHFiles images);
}
