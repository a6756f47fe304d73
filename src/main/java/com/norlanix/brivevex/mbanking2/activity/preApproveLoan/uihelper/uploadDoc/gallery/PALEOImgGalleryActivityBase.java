package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery;

import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery.EOImgGalleryActivityBase;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.listener.GMController;

/**
 * The gallery picker of the pre-approved-loan documents.
 */
public abstract class PALEOImgGalleryActivityBase extends EOImgGalleryActivityBase implements GMController {
}
