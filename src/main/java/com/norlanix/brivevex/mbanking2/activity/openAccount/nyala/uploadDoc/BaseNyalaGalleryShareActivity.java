package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc;

import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery.EOImgGalleryActivityBase;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc.listener.GMController;

/**
 * The gallery picker of the Nyala documents.
 */
public abstract class BaseNyalaGalleryShareActivity extends EOImgGalleryActivityBase implements GMController {
}
