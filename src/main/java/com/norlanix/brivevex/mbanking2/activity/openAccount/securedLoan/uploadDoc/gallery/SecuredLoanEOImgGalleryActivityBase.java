package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery;

import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery.EOImgGalleryActivityBase;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.listener.GMController;

/**
 * The gallery picker of the secured-loan documents.
 */
public abstract class SecuredLoanEOImgGalleryActivityBase extends EOImgGalleryActivityBase implements GMController {
}
