package com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.gallery;

import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery.EOImgGalleryActivityBase;
import com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.gallery.listener.GMController;

/**
 * The gallery picker of the NTI documents.
 */
public abstract class NtiEOImgGalleryActivityBase extends EOImgGalleryActivityBase implements GMController {
}
